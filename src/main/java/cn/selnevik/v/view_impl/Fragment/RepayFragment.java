/*
 * Shows the current repayment: it asks RepayFragmentPresenter for borrow progress, fills in the
 * due date, amount and remark from the reply, and sets the repay button's label and enabled state
 * by the returned status. The root view is inflated once and reused across view recreation, bound
 * in onCreateView and unbound in onDestroyView. The presenter is made in onActivityCreated, before
 * onStart fetches progress, and onStart fetches only when MainActivity's last id is 4. Tapping
 * repay forwards the stored id and amount to RepayConfirmActivity, and the status-7 dialog calls
 * doRepayConfirm, whose reply leads back to fragment 0 of MainActivity.
 */
package cn.selnevik.v.view_impl.Fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.BorrowProgressInfo;
import cn.selnevik.m.respEntity.RpConfirmEntity;
import cn.selnevik.presenter.RepayFragmentPresenter;
import cn.selnevik.v.view_impl.activity.MainActivity;
import cn.selnevik.v.view_impl.activity.RepayConfirmActivity;
import cn.selnevik.v.view_interface.IRepayFragment;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.mydialog.DialogManager;

import com.umeng.analytics.MobclickAgent;

import util.ButtonClickUtil;
import util.NumberUtils;
import util.StrUtils;
import util.TimeUtil;

/**
 * Description:还款
 */
public class RepayFragment extends BaseFragment implements IRepayFragment {
    private View mParent;
    private View rootView;
    private RepayFragmentPresenter presenter;
    private String id;
    private String repayNum;
    private int status;


    @Bind(R.id.content)
    TextView contentView;
    @Bind(R.id.l1)
    View l1;
    @Bind(R.id.s2)
    TextView s2;
    @Bind(R.id.pay_day)
    TextView payDay;
    @Bind(R.id.l3)
    RelativeLayout l3;
    @Bind(R.id.to_pay_num)
    TextView toPayNum;
    @Bind(R.id.repay)
    Button repay;

    public RepayFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives onDestroyView, so a recreated view reuses the same inflated tree, and
        // bind runs again each time to refill the fields that unbind nulled.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_repayment,container, false);
        }

        mParent = rootView;
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mParent = getView();

        presenter = new RepayFragmentPresenter();
        presenter.attachView(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RepayFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RepayFragment");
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
        // The host must be MainActivity, or this cast throws ClassCastException.
        int lastId = ((MainActivity)getActivity()).getLastId();
        MainActivity activity = (MainActivity)getActivity();
        switch (lastId){
            case 4:getBorrowProgress();break;
        }
    }


    @OnClick(R.id.repay)
    public void onClick(View v) {
        switch (v.getId()){
            // isFastDoubleClick(1) guards the forward so quick repeat taps don't open the confirm
            // screen twice, and id and repayNum stay null until a progress reply has set them.
            case R.id.repay:if (!ButtonClickUtil.isFastDoubleClick(1)) {
                getOperation().addParameter("repayId",id);
                getOperation().addParameter("repayNum",repayNum);
                getOperation().forward(RepayConfirmActivity.class);
            }break;
        }
    }

    @Override
    public void getBorrowProgress() {
        presenter.getBorrowProgress(getContext());
    }

    @Override
    public void getBorrowProgressSuccess(BorrowProgressInfo progressInfo) {
        // A reply without data leaves every view and field unchanged.
        if (progressInfo.getData()!=null){
            status = progressInfo.getStatus();
            id = progressInfo.getData().getId();
            payDay.setText(TimeUtil.getMonthDay(NumberUtils.parseLong(progressInfo.getData().getPlanDate())));
            // The formatted amount with the 元 suffix is both shown here and passed on as repayNum
            // when repay is tapped.
            repayNum = StrUtils.formatAmountClearZero(NumberUtils.parseDouble(progressInfo.getData().getTotalMoney())) + "元";
            toPayNum.setText(repayNum);
            contentView.setText(progressInfo.getRemark());
            // Status 7 opens the message dialog only while DialogManager.hasDlgShow is false; its
            // button confirms the repayment, cancels the shared msgdlg and resets the flag, and
            // the repay button is disabled in this branch.
            if (status==7&&!DialogManager.hasDlgShow){
                DialogManager.showMessageDialog(getContext(),"【掌上乐园】还款成功!\n您的本期借款已全部还清。", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doRepayConfirm();
                        DialogManager.msgdlg.cancel();
                        DialogManager.hasDlgShow=false;
                    }
                });
                repay.setText("已还款");
                repay.setEnabled(false);
            }else
                if (status==5){
                    // calculateDays gives a signed count from the plan date: -3 shows the overdue
                    // text with 3 days in the overdue color, while 0 or more shows the days left
                    // in the base color.
                    int days = TimeUtil.calculateDays(NumberUtils.parseLong(progressInfo.getData().getPlanDate()));
                    if (days<0){
                        contentView.setTextColor(ContextCompat.getColor(getContext(),R.color.repayovertime));
                        contentView.setText("已逾期"+Math.abs(days)+"天，请尽快还款，否则将承担法律责任!");
                    }else{
                        contentView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_base));
                        contentView.setText("距离本期还款日还有"+Math.abs(days)+"天，请您注意及时还款。");
                    }
                    repay.setText("还款");
                    repay.setEnabled(true);
                }else{
                    repay.setText("还款中...");
                    repay.setEnabled(false);
                }
        }
    }

    @Override
    public void doRepayConfirm() {
        presenter.doRepayConfirm(getContext(),id);
    }

    @Override
    public void doRepayConfirmSuccess(RpConfirmEntity entity) {
        // status is the value kept from the last progress reply, so this acts only when that reply
        // carried 7 and the entity is non-null. Flag 0 shows a dialog with the money amount whose
        // button switches to fragment 0 and cancels msgdlg; any other flag refreshes user info
        // through MainActivity and switches to fragment 0 directly.
        if (status==7&&entity!=null){
            if (entity.getFlag()==0)
                DialogManager.repayLimitChangeDialog(getContext(),entity.getMoney()+"", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MainActivity)getActivity()).switchFragment(0);
                        DialogManager.msgdlg.cancel();
                    }
                });
            else{
                ((MainActivity)getActivity()).getUserInfo();
                ((MainActivity)getActivity()).switchFragment(0);
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }



}
