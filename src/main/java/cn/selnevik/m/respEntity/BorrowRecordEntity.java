/*
 * A borrow record as shown in the transfer and apply lists. Every field is a string read through a
 * getter, so amounts, term, times, overdue days and fee must be parsed by whoever displays them.
 */
package cn.selnevik.m.respEntity;

/**
 * A borrow record of auth/borrow-list. status "1" is 转让中, "2" 转让失败; times are epoch milliseconds.
 */
public class BorrowRecordEntity {
    private String id;
    private String capital;
    private String loanTerm;
    private String interest;
    private String fangTime;
    private String repaymentDate;
    private String realRepaymentTime;
    private String overdueDay;
    private String overdueFee;
    /**
     * Kept as text: compare it with "1" or "2" as strings, not as numbers.
     */
    private String status;

    public String getId() {
        return id;
    }

    public String getCapital() {
        return capital;
    }

    public String getLoanTerm() {
        return loanTerm;
    }

    public String getInterest() {
        return interest;
    }

    public String getFangTime() {
        return fangTime;
    }

    public String getRepaymentDate() {
        return repaymentDate;
    }

    public String getRealRepaymentTime() {
        return realRepaymentTime;
    }

    public String getOverdueDay() {
        return overdueDay;
    }

    public String getOverdueFee() {
        return overdueFee;
    }

    public String getStatus() {
        return status;
    }
}
