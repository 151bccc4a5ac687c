package cn.selnevik.presenter;

import cn.selnevik.v.view_interface.IFeedBackActivity;

//反馈界面Presenter
public class FeedBackPresenter extends BaseActivityPresenter<IFeedBackActivity> {
}
