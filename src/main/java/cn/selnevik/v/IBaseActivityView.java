package cn.selnevik.v;

import cn.selnevik.v.view_interface.IBaseView;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Observable;

/**
 * Activity view contract; bindUntilEvent ties Rx subscriptions to the activity lifecycle.
 */
public interface IBaseActivityView extends IBaseView {

    <T> Observable.Transformer<T, T> bindUntilEvent(ActivityEvent event);
}
