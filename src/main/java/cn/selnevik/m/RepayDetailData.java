package cn.selnevik.m;

/**
 * Data of auth/repayment-detail. status "0" is 待还款, any other value 已逾期; the four times are
 * epoch milliseconds.
 */
public class RepayDetailData {
    public String capital;
    public String interest;
    public String overdueFee;
    public String totalFee;
    public String bankCardName;
    public String bankCardNo;
    public String loanTerm;
    public String overdueDay;
    public String status;
    public String addTime;
    public String applyTime;
    public String planDate;
    public String verifyTime;
}
