package cn.selnevik.m.requestEntity;

/**
 * Data of auth/credit-limit/credit-amount and auth/fund/v1/funds: the housing-fund proof's state (as
 * AuthData.status) and the credit limit after it.
 */
public class GongjjData {
    public int status;
    public String creditMoney;
}
