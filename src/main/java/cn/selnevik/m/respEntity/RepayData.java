package cn.selnevik.m.respEntity;

/**
 * A bill of auth/repay/list. status: 0 未结清, 2 已逾期, 3 已结清, 4 已关闭; dates in epoch milliseconds.
 */
public class RepayData {
    private double totalMoney;
    private double overdueFee;
    private int status;
    private String repaymentDate;
    private String planDate;

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getOverdueFee() {
        return overdueFee;
    }

    public int getStatus() {
        return status;
    }

    public String getRepaymentDate() {
        return repaymentDate;
    }

    public String getPlanDate() {
        return planDate;
    }
}
