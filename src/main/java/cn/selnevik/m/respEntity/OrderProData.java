package cn.selnevik.m.respEntity;

/**
 * An order of auth/order/list. status: 1 申请中, 2 可转让, 3 申请失败, 4 转让中, 5 转让失败, 6 交易成功; applyTime in epoch milliseconds.
 */
public class OrderProData {
    private long id;
    private double capital;
    private int status;
    private String applyTime;
    private String prodName;
    private String prodImg;
    private double totalMoney;

    public long getId() {
        return id;
    }

    public double getCapital() {
        return capital;
    }

    public int getStatus() {
        return status;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getProdName() {
        return prodName;
    }

    public String getProdImg() {
        return prodImg;
    }

    public double getTotalMoney() {
        return totalMoney;
    }
}
