/*
 * Contract for fragment views: ending a refresh, showing a message, and RxLifecycle transformers
 * that tie an Observable to the fragment's lifecycle or to a chosen FragmentEvent.
 */
package cn.selnevik.v;

import com.trello.rxlifecycle.FragmentEvent;

import rx.Observable;

public interface IBaseFragmentView {

    void finishRefresh();

    void showMessage(String message);

    <T> Observable.Transformer<T, T> bindToLifecycle();

    <T> Observable.Transformer<T, T> bindUntilEvent(FragmentEvent event);

}
