package cn.selnevik.bean;

/**
 * A withdrawal of the credit line (auth/v2/pre/borrow-apply/). status 0..6 is its stage,
 * buttonState 0/1/2 what its button offers; times are "yyyy-MM-dd HH:mm:ss".
 */
public class WithdrawalMo {
    /** The loan's id (borrowId of auth/pay-confirm). */
    public long id;
    public long usedAmount;
    public int currentCnt;
    public int usedCnt;
    public int buttonState;
    public String applyTime;
    public String payTime;
    public String repaymentTime;
    public boolean isExpend;
    public int status;
    public double interest;
    public int term;
    public int isPayCard;
    public int isPayCardNow;

    public int getIsPayCardNow() {
        return isPayCardNow;
    }
}
