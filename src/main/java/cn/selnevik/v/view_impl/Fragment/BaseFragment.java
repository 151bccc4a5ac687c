package cn.selnevik.v.view_impl.Fragment;

import cn.selnevik.v.view_impl.Operation;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base of the loan app's fragments; bindUntilEvent and bindToLifecycle come from RxFragment.
 */
public abstract class BaseFragment extends RxFragment {
    private Operation operation;

    public Operation getOperation() {
        if (operation == null) {
            operation = new Operation(getActivity());
        }
        return operation;
    }
}
