/*
 * Ties an MjHpView to BasePresenter through the constructor; getHpData has no body and does
 * nothing.
 */
package cn.selnevik.presenter;

import cn.selnevik.server.BasePresenter;
import cn.selnevik.v.MjHpView;

public class ActDetailPresenter extends BasePresenter<MjHpView> {

    public ActDetailPresenter(MjHpView baseView) {
        super(baseView);
    }

    public void getHpData(){
    }
}
