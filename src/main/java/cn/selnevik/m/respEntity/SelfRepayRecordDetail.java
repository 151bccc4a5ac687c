/*
 * Carries the detail of one repayment record as ten String properties, each with a plain setter
 * and getter and no logic between them. Values are stored and returned unchanged, so an unset
 * field reads as null and any number or time must be parsed by the caller. Nine of the property
 * names match fields of SelfRepayMentList.ListEntity; borrowAddtime has no counterpart there.
 */
package cn.selnevik.m.respEntity;

public class SelfRepayRecordDetail {

    private String id;
    private String timeLimit;
    private String isday;
    private String repOrder;
    private String borrowName;
    private String interest;
    private String account;
    /**
     * The only property here without a same-named field in SelfRepayMentList.ListEntity.
     */
    private String borrowAddtime;

    
    /**
     * Stored as given, with no rule tying this value to account or interest.
     */
    private  String repaymentAccount;
    private String repaymentTime;
    
    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsday(String isday) {
        this.isday = isday;
    }

    public void setRepOrder(String repOrder) {
        this.repOrder = repOrder;
    }

    public void setBorrowName(String borrowName) {
        this.borrowName = borrowName;
    }



    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setRepaymentAccount(String repaymentAccount) {
        this.repaymentAccount = repaymentAccount;
    }

    public void setRepaymentTime(String repaymentTime) {
        this.repaymentTime = repaymentTime;
    }

    public void setBorrowAddtime(String borrowAddtime) {
        this.borrowAddtime = borrowAddtime;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public String getId() {
        return id;
    }

    public String getIsday() {
        return isday;
    }

    public String getRepOrder() {
        return repOrder;
    }

    public String getBorrowName() {
        return borrowName;
    }

    public String getInterest() {
        return interest;
    }

    public String getAccount() {
        return account;
    }

    public String getRepaymentAccount() {
        return repaymentAccount;
    }

    public String getRepaymentTime() {
        return repaymentTime;
    }

    public String getBorrowAddtime() {
        return borrowAddtime;
    }
}
