/*
 * Shows a failed loan audit: the progress steps as a list, the server's remark, and either a
 * countdown or a confirm button. onStart asks AuditPresenter for progress when the host
 * MainActivity reports last ID 2, and getBorrowProgressSuccess fills the list and starts a
 * one-second Handler loop while time remains. The loop shares remainSeconds and isfirst with that
 * callback and brings the button back at zero. Confirm sends verifyFailedConfirm, and
 * doConfirmSuccess switches the host to fragment 0.
 */
package cn.selnevik.v.view_impl.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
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

import util.ButtonClickUtil;
import util.StrUtils;
import util.TimeUtil;

/**
 * 类功能描述：审核未通过结果界面
 */
public class AuditFailedFragment extends BaseFragment implements IStateFragment{
    @Bind(R.id.s1)
    TextView s1;
    @Bind(R.id.hour)
    TextView hour;
    @Bind(R.id.s2)
    TextView s2;
    @Bind(R.id.minute)
    TextView minute;
    @Bind(R.id.s3)
    TextView s3;
    @Bind(R.id.second)
    TextView second;
    @Bind(R.id.s4)
    TextView s4;
    @Bind(R.id.stepView)
    StepView stepView;
    @Bind(R.id.go_activate)
    TextView goActivate;
    private View rootView;
    private View mParent;
    @Bind(R.id.waitView)
    TextView waitView;
    @Bind(R.id.timer_lay)
    RelativeLayout timerLay;

    @Bind(R.id.day)
    TextView day;
    @Bind(R.id.ok)
    Button ok;
    private AuditPresenter presenter;
    List<BorrowProgressInfo.ProgressEntity> datas = new ArrayList<>();
    private StepAdapter adapter;
    private int remainDays;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and kept, so a returning fragment reuses the same views
        // and only rebinds them.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_audtifailed, container, false);
        }
        mParent = rootView;
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mParent = getView();
        // The presenter and adapter are created after binding, because initView configures the
        // bound stepView.
        presenter = new AuditPresenter();
        presenter.attachView(this);
        initView();
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AuditFailedFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AuditFailedFragment");
    }
    private void initView() {
        adapter = new StepAdapter(getContext());
        stepView.setHasFixedSize( true);
        // stepView is used as a RecyclerView: a vertical list whose StepAdapter is filled later by
        // the progress callback.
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
        // The host must be MainActivity or the cast throws ClassCastException; progress is
        // requested only when its last ID is 2.
        int lastId=((MainActivity )getActivity()).getLastId();
        MainActivity mainActivity= (MainActivity) getActivity();
        if(lastId==2){
            getBorrowProgress();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending countdown ticks are removed before unbinding, because the runnable writes to
        // day, hour, minute, second and ok, and unbind sets those fields to null. The next
        // positive response posts the runnable again.
        handler.removeCallbacksAndMessages(null);
        isfirst = true;
        ButterKnife.unbind(this);

    }

    @OnClick({R.id.ok, R.id.go_activate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_activate:
                break;
            case R.id.ok:
                // A tap is dropped when isFastDoubleClick(1) returns true, on top of the binder's
                // own debouncing.
                if (!ButtonClickUtil.isFastDoubleClick(1)) {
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
     * Nothing changes when getProgress is null. time / 1000 treats the remaining time as
     * milliseconds, so 90061500 gives 90061 seconds. A positive value hides the confirm button
     * behind the timer, and zero or less shows the button at once.
     */
    @Override
    public void getBorrowProgressSuccess(BorrowProgressInfo progressInfo) {
        if (progressInfo.getProgress() != null) {
            datas = progressInfo.getProgress();
            adapter.setItems(datas);
            adapter.notifyDataSetChanged();
            if (progressInfo.getRemark() != null) {
                goActivate.setText(progressInfo.getRemark());//审核未通过提示
            }
            //倒计时显示
            long time = progressInfo.getData().getRemainTime();
            remainDays = TimeUtil.calculateDays(time, 0);


            if (time > 0) {
                ok.setVisibility(View.GONE);
                waitView.setVisibility(View.VISIBLE);
                timerLay.setVisibility(View.VISIBLE);
                remainSeconds = time / 1000;
                // Only a positive response that finds no countdown running posts the runnable.
                // Refreshes while it runs just reset remainSeconds, and the chain picks up the new
                // value on its next tick.
                if (isfirst) {
                    if (handler != null && runnable != null) {
                        handler.postDelayed(runnable, 1000);
                    }
                }
                isfirst = false;
            } else {
                ok.setVisibility(View.VISIBLE);
                waitView.setVisibility(View.GONE);
                timerLay.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void doConfirm() {
        presenter.verifyFailedConfirm(getContext());

    }

    /**
     * Switches the host MainActivity to its fragment at index 0.
     */
    @Override
    public void doConfirmSuccess() {
        ((MainActivity) getActivity()).switchFragment(0);
    }
    /**
     * Seconds left in the countdown. Each positive response sets it, and the runnable lowers it by
     * one per tick.
     */
    private long remainSeconds;
    /**
     * True while no countdown runs. It gates the first post, and goes back to true at zero and in
     * onDestroyView.
     */
    private boolean isfirst = true;
    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment, and the
     * runnable touches views, so that thread must be the main one.
     */
    Handler handler=new Handler();
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            // remainSeconds is decremented before it is shown, so the first tick, one second after
            // posting, shows 90060 for a start of 90061.
            remainSeconds--;

            // Part 0 goes to day, 1 to hour, 2 to minute and 3 to second; for 90060 the parts are
            // 1, 1, 1 and 0.
            String timeParts[] = formatLongToTimeStr(remainSeconds).split("：");

            for (int i = 0; i < timeParts.length; i++) {
                if (i == 0 && timeParts[0] != null) {
                    day.setText(timeParts[0]);
                }
                if (i == 1 && timeParts[1] != null) {
                    hour.setText(timeParts[1]);
                }
                if (i == 2 && timeParts[2] != null) {
                    minute.setText(timeParts[2]);
                }
                if (i == 3 && timeParts[3] != null) {
                    second.setText(timeParts[3]);
                }
            }
            // The runnable reposts itself every second while remainSeconds is positive. At zero it
            // restores the confirm button and hides the timer.
            if(remainSeconds>0){
                handler.postDelayed(this,1000);
            }else {
                isfirst = true;
                ok.setVisibility(View.VISIBLE);
                waitView.setVisibility(View.GONE);
                timerLay.setVisibility(View.GONE);
            }

        }
    };
        /**
         * Splits a second count into unpadded days, hours, minutes and seconds, joined by the
         * full-width colon "：" that the runnable splits on. A unit carries over only when the
         * lower one reaches its limit, so 59 gives "0：0：0：59". For 90061 it yields minutes 1501
         * and seconds 1, then hours 25 and minutes 1, then days 1 and hours 1, giving "1：1：1：1".
         * The value is narrowed to int first.
         */
        public  String formatLongToTimeStr(Long totalSeconds) {
            int hour = 0;
            int minute = 0;
            int second = 0;
            int day = 0;

            second = totalSeconds.intValue() ;

            if (second >= 60) {

                minute = second / 60;  //取整
                second = second % 60; //取余

            }
            if (minute >= 60) {
                hour = minute / 60;
                minute = minute % 60;
            }
            if (hour >= 24){
                day=hour/24;
                hour=hour%24;
            }
            return day+"："+hour+"：" + minute + "：" + second;
        }

}
