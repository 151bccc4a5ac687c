/*
 * Pairs an int flag with a double money amount; both read 0 until set, and the double keeps
 * decimals only approximately.
 */
package cn.selnevik.m.respEntity;

public class RpConfirmEntity {
    private int flag;
    private double money;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getFlag() {
        return flag;
    }

    public double getMoney() {
        return money;
    }
}
