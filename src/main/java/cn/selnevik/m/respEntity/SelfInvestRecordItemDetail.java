/*
 * Holds the detail of one investment record as eight String fields, each with its own setter and
 * getter. Amounts, interest and times are not parsed, so any arithmetic or date comparison is left
 * to the caller. The class has no toString, equals or derived values, so two instances with the
 * same content still compare as different objects.
 */
package cn.selnevik.m.respEntity;

/**
 * 自己
 */
public class SelfInvestRecordItemDetail {
    private String timeLimit;
    private String addtime;
    private String borrowName;
    private String interest;
    private String interestTime;
    private String account;
    private String endTime;
    /**
     * Kept apart from addtime; each holds whatever was set for it, and neither is derived from the
     * other.
     */
    private String borrowAddtime;

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setBorrowName(String borrowName) {
        this.borrowName = borrowName;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setInterestTime(String interestTime) {
        this.interestTime = interestTime;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setBorrowAddtime(String borrowAddtime) {
        this.borrowAddtime = borrowAddtime;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getBorrowName() {
        return borrowName;
    }

    public String getInterest() {
        return interest;
    }

    public String getInterestTime() {
        return interestTime;
    }

    public String getAccount() {
        return account;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getBorrowAddtime() {
        return borrowAddtime;
    }
}
