/*
 * Shows review progress as a list of steps. onActivityCreated creates and attaches AuditPresenter,
 * then sets up stepView with a linear layout manager and a StepAdapter. onStart fetches progress
 * only when MainActivity's last id is 1, and a reply that has a progress list replaces the
 * adapter's items and puts the remark into goActivate. The inflated root view is kept across view
 * recreation and bound again in each onCreateView.
 */
package cn.selnevik.v.view_impl.Fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.adapter.StepAdapter;
import cn.selnevik.m.respEntity.BorrowProgressInfo;
import cn.selnevik.presenter.AuditPresenter;
import cn.selnevik.v.view_impl.activity.MainActivity;
import cn.selnevik.v.view_interface.IStateFragment;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.stepview.StepView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import util.StrUtils;

/**
 * Description:审核进度
 */
public class ToAuditFragment extends BaseFragment implements IStateFragment {
    private View mParent;
    private View rootView;
    private AuditPresenter presenter;
    private StepAdapter adapter;
    private String repayId;

    @Bind(R.id.go_activate)
    TextView goActivate;
    @Bind(R.id.stepView)
    StepView stepView;

    /**
     * Starts as an empty list and is replaced, not appended to, by each progress reply.
     */
    List<BorrowProgressInfo.ProgressEntity> datas = new ArrayList<>();
    public ToAuditFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives onDestroyView, so a recreated view reuses the same tree while bind
        // refills the fields that unbind cleared.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_audti,container, false);
        }

        mParent = rootView;
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mParent = getView();

        presenter = new AuditPresenter();
        presenter.attachView(this);
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ToAuditFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ToAuditFragment");
    }

    private void initView(){
        adapter = new StepAdapter(getContext());
        // A fixed size tells the list that its own size does not depend on its contents, and with
        // the adapter set before any data arrives the list stays empty until the first reply.
        stepView.setHasFixedSize(true);
        stepView.setLayoutManager(new LinearLayoutManager(getContext()));
        stepView.setAdapter(adapter);
        initData();
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void showMessage(String msg) {
        if (!StrUtils.isEmpty(msg))
            MyToast.toast(msg);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The host must be MainActivity for this cast, and the fetch relies on the presenter that
        // onActivityCreated has already created.
        int lastId = ((MainActivity)getActivity()).getLastId();
        MainActivity activity = (MainActivity)getActivity();
        switch (lastId){
            case 1:getBorrowProgress();break;
        }
    }


    @OnClick(R.id.go_activate)
    public void onClick(View v) {
        v.getId();
    }

    private void initData(){

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void getBorrowProgress() {
        presenter.getBorrowProgress(getContext());
    }

    @Override
    public void getBorrowProgressSuccess(BorrowProgressInfo progressInfo) {
        // A null progress list leaves the earlier items and remark on screen. notifyDataSetChanged
        // redraws every row after setItems swaps the new list in.
        if (progressInfo.getProgress()!=null){
            datas = progressInfo.getProgress();
            adapter.setItems(datas);
            adapter.notifyDataSetChanged();
            goActivate.setText(progressInfo.getRemark());
        }
    }

    @Override
    public void doConfirm() {

    }

    @Override
    public void doConfirmSuccess() {

    }
}
