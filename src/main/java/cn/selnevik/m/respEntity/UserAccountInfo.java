/*
 * The logged-in user's account, read-only through getters: identity, credit state and amounts, and
 * the last order with its product. ShopMainPresenter.getUserInfo copies id, mobile, username,
 * userNo, status, creditLevel, creditMoney, idcard and realname into shared preferences before
 * handing the whole object to the view. Later requests read the stored id from there, not from
 * this object.
 */
package cn.selnevik.m.respEntity;

/**
 * Data of auth/user/info. status 4: credit frozen; borrowStatus 1: credit line active;
 * lastOrderStatus: the state of the last order (0 none), with currentProduct set for 2 and 5.
 */
public class UserAccountInfo {
    /**
     * Stored under the preference key "id", which ShopMainPresenter then sends as the userId of
     * several requests.
     */
    private String id;
    private String mobile;
    private String username;
    private String userNo;
    private String idcard;
    private String realname;
    private int status;
    private String creditLevel;
    /**
     * The money amounts are strings, and nothing in this class parses them.
     */
    private String creditMoney;
    private String usedMoney;
    private String shouldRepayMoney;
    private int lastOrderStatus;
    /**
     * repayId and orderId are primitive longs, so an absent value reads as 0 rather than null.
     */
    private long repayId;
    private long orderId;
    private int borrowStatus;
    /**
     * Set only for some values of lastOrderStatus, so it can be null otherwise.
     */
    private CurrentProductEntity currentProduct;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getRealname() {
        return realname;
    }

    public int getStatus() {
        return status;
    }

    public String getCreditLevel() {
        return creditLevel;
    }

    public String getCreditMoney() {
        return creditMoney;
    }

    public String getUsedMoney() {
        return usedMoney;
    }

    public String getShouldRepayMoney() {
        return shouldRepayMoney;
    }

    public int getLastOrderStatus() {
        return lastOrderStatus;
    }

    public long getRepayId() {
        return repayId;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getBorrowStatus() {
        return borrowStatus;
    }

    public CurrentProductEntity getCurrentProduct() {
        return currentProduct;
    }

    /**
     * The product of the current order: a product record like ProData.
     */
    public static class CurrentProductEntity extends ProData {
    }
}
