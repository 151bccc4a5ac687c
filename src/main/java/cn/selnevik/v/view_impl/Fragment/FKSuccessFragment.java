/*
 * Shows the loan-disbursed state: the progress steps, the server remark, a one-time dialog with
 * the amount and repayment day, and a confirm button. onStart requests progress through
 * AuditPresenter when the host MainActivity reports last ID 3. The response fills the list, stores
 * borrowId and shows the dialog. Confirm sends doPayConfirm with that borrowId, and
 * doConfirmSuccess switches the host to fragment 4.
 */
package cn.selnevik.v.view_impl.Fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import cn.selnevik.view.mydialog.DialogManager;
import cn.selnevik.view.stepview.StepView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import util.ButtonClickUtil;
import util.NumberUtils;
import util.StrUtils;
import util.TimeUtil;

/**
 * 类功能描述：放款成功界面
 */
public class FKSuccessFragment extends BaseFragment implements IStateFragment{
    @Bind(R.id.go_activate)
    TextView goActivate;
    @Bind(R.id.stepView)
    StepView stepView;
    @Bind(R.id.ok)
    Button ok;
    private View rootView;
    private View mParent;
    private AuditPresenter presenter;
    private String borrowId;
    private StepAdapter adapter;
    List<BorrowProgressInfo.ProgressEntity> datas = new ArrayList<>();
    private int status;
    private boolean isFirst=true;//借款提示框只显示一次

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and cached; later onCreateView calls reuse and rebind the same views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fksuccess, container, false);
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
        MobclickAgent.onPageStart("FKSuccessFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FKSuccessFragment");
    }
    private void initView() {
        adapter = new StepAdapter(getContext());
        stepView.setHasFixedSize( true);
        stepView.setLayoutManager(new LinearLayoutManager(getContext()));
        stepView.setAdapter(adapter);
        initData();
    }


    @Override
    public void finishRefresh() {
    }

    @Override
    public void showMessage(String text) {
        if (!StrUtils.isEmpty(text)) {
            MyToast.toast(text);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The host must be MainActivity or the cast throws. Progress is requested only when its
        // last ID is 3, so every onStart in that state fetches it again.
        int lastId=((MainActivity )getActivity()).getLastId();
        MainActivity mainActivity= (MainActivity) getActivity();
        if(lastId==3){
            getBorrowProgress();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                // The tap is dropped when isFastDoubleClick(1) reports a fast repeat.
                if(!ButtonClickUtil.isFastDoubleClick(1)) {
                   doConfirm();
                }
                break;
            default:
                break;
        }
    }


    private void initData() {

    }

    @Override
    public void getBorrowProgress() {
        presenter.getBorrowProgress(getContext());
    }

    /**
     * Steps and data are checked separately, so a response may update the list and status without
     * touching the remark or borrowId, or the reverse.
     */
    @Override
    public void getBorrowProgressSuccess(BorrowProgressInfo progressInfo) {
        if(progressInfo.getProgress()!=null){
            datas=progressInfo.getProgress();
            adapter.setItems(datas);
            adapter.notifyDataSetChanged();
            status=progressInfo.getStatus();
        }
        // borrowId stays null until a response that carries data arrives. Until then doConfirm
        // sends nothing.
        if(progressInfo.getData()!=null){
            borrowId = progressInfo.getData().getId();
            goActivate.setText(progressInfo.getRemark());
            // isFirst is kept on the instance and is not reset in onDestroyView, so the dialog
            // appears once per fragment object across view recreations and refetches.
            if(isFirst){
                // The amount is the capital parsed as a double and formatted by
                // StrUtils.formatAmountClearZero. The day is the repayment date parsed as a long
                // and turned into month and day by TimeUtil.getMonthDay.
                final String content = "本期借款"
                        + StrUtils.formatAmountClearZero(
                        NumberUtils.parseDouble(progressInfo.getData().getCapital())) + "元，已打入您的绑定银行卡，" +
                        "还款日为"  +TimeUtil.getMonthDay( NumberUtils.parseLong(progressInfo.getData().getRepaymentDate())
                 )+ "，请您于还款日24:00之前还款";
                isFirst=false;
                DialogManager.showMessageDialog(getContext(), content,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancels the dialog through DialogManager's static msgdlg and
                                // resets hasDlgShow and msgdlg, so the shared state no longer
                                // points at a dialog.
                                if (DialogManager.msgdlg != null) {
                                    DialogManager.hasDlgShow = false;
                                    DialogManager.msgdlg.cancel();
                                    DialogManager.msgdlg = null;
                                }
                            }
                        });
            }
        }

    }

    @Override
    public void doConfirm() {
        if (borrowId != null) {
            presenter.doPayConfirm(getContext(),borrowId);
        }

    }

    /**
     * Switches the host MainActivity to its fragment at index 4.
     */
    @Override
    public void doConfirmSuccess() {
        ((MainActivity) getActivity()).switchFragment(4);
    }

}
