/*
 * View contract whose one callback receives the loaded coupons, the same list type CouponAdapter
 * displays.
 */
package cn.selnevik.v.view_interface;

import cn.selnevik.m.CouponData;
import cn.selnevik.v.IBaseActivityView;

import java.util.List;

public interface ICouponView extends IBaseActivityView{
    void getCouponSuccess(List<CouponData> datas);
}
