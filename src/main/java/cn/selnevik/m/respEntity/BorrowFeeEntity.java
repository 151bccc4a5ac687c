/*
 * Holds the figures of a borrow fee quote: capital, total money, interest and loan term as
 * strings, and hand fee and rate as doubles. Each field has a plain setter and getter that store
 * and return the value unchanged.
 */
package cn.selnevik.m.respEntity;

public class BorrowFeeEntity {
    private String borrowCapital;
    private String totalMoney;
    private String interest;
    private String loanTerm;
    /**
     * The two doubles read 0.0 when never set, while the string fields read null.
     */
    private double handFee;
    private double rate;

    public void setBorrowCapital(String borrowCapital) {
        this.borrowCapital = borrowCapital;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setLoanTerm(String loanTerm) {
        this.loanTerm = loanTerm;
    }

    public String getBorrowCapital() {
        return borrowCapital;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getInterest() {
        return interest;
    }

    public double getRate() {
        return rate;
    }

    public String getLoanTerm() {
        return loanTerm;
    }

    public double getHandFee() {
        return handFee;
    }

    public void setHandFee(double handFee) {
        this.handFee = handFee;
    }
}
