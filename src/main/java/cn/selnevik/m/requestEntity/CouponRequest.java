/*
 * Carries a single price string for a coupon request and prints it through toString.
 */
package cn.selnevik.m.requestEntity;

public class CouponRequest {
    public CouponRequest(String price){
        this.price = price;
    }
    public String price;

    @Override
    public String toString() {
        return "CouponRequest{" +
                "price='" + price + '\'' +
                '}';
    }
}
