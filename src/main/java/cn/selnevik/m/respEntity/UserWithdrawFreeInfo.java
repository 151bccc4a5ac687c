/*
 * Plain holder for three withdrawal values, freeAmount, freeTimes and cashFee, all kept as Strings
 * and null until set; the class does no parsing or arithmetic on them.
 */
package cn.selnevik.m.respEntity;

public class UserWithdrawFreeInfo {
    private String freeAmount, freeTimes,cashFee;

    public void setFreeAmount(String freeAmount) {
        this.freeAmount = freeAmount;
    }

    public void setFreeTimes(String freeTimes) {
        this.freeTimes = freeTimes;
    }

    public String getFreeAmount() {
        return freeAmount;
    }

    public String getFreeTimes() {
        return freeTimes;
    }

    public String getCashFee() {
        return cashFee;
    }

    public void setCashFee(String cashFee) {
        this.cashFee = cashFee;
    }
}
