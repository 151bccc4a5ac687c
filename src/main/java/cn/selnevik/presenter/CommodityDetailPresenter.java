/*
 * Presenter for ICommodityDetailActivity, adding nothing to what BaseActivityPresenter provides.
 */
package cn.selnevik.presenter;

import cn.selnevik.v.view_interface.ICommodityDetailActivity;

public class CommodityDetailPresenter extends BaseActivityPresenter<ICommodityDetailActivity>{
}
