package cn.selnevik.m;

/**
 * A coupon of the user.
 */
public class CouponData {
    private String money;

    public String getMoney() {
        return money;
    }
}
