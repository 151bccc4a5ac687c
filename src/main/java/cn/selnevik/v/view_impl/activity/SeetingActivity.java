/*
 * Settings screen that shows the app version, asks the server for the trade-password state and
 * labels the pay password row from the reply. It routes row clicks to feedback, pay password setup
 * or change, forgotten password, or logout. reqdata stores the state string in the state field,
 * and onViewClicked later reads it to choose the PayPwdActivity type. A click that comes before
 * the reply is therefore handled the same as state "0".
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseStringNewFunc;
import cn.selnevik.m.TradePwdStateResponse;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.view.DeviceUtil;
import cn.selnevik.view.TitleView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;

public class SeetingActivity extends BaseActivity {

    @Bind(R.id.seeting_text_versionName)
    TextView seetingTextVersionName;
    @Bind(R.id.seeting_rl_aboutus)
    RelativeLayout seetingRlAboutus;
    @Bind(R.id.seeting_rl_feedback)
    RelativeLayout seetingRlFeedback;
    @Bind(R.id.seeting_text_paypwd)
    TextView seetingTextPaypwd;
    @Bind(R.id.title)
    TitleView titleView;
    /**
     * null until reqdata's onNext runs; after that it holds whatever state string the server
     * returned.
     */
    private String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate, so the bound fields are set while the
        // base class's onCreate runs.
        setContentView(R.layout.activity_seeting);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        reqdata();


    }


    @Override
    public void initView() {
        seetingTextVersionName.setText(DeviceUtil.getVersionName(this));

    }

    @Override
    public void initTitle() {
        titleView.setBTitle("设置");
        titleView.clickLeftGoBack(getWContext());

    }

    public int payType = 1;

    @OnClick({R.id.seeting_rl_feedback, R.id.seeting_rl_updatepaypwd, R.id.seeting_rl_forgetpaypwd, R.id.seeting_rl_logout, R.id.seeting_rl_aboutus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.seeting_rl_feedback:
                startActivity(new Intent(this, AdviceActivity.class));
                break;
            case R.id.seeting_rl_updatepaypwd:
                // Mapping: null or "0" opens PayPwdActivity with type 0. Any other value opens it
                // with type 1, including a value the label code does not recognize.
                if (state == null) {
                    startActivity(new Intent(this, PayPwdActivity.class).putExtra("type", 0));
                } else {
                    if (state.equals("0")) {//设置支付密码
                        startActivity(new Intent(this, PayPwdActivity.class).putExtra("type", 0));
                    } else {//修改支付密码
                        startActivity(new Intent(this, PayPwdActivity.class).putExtra("type", 1));

                    }
                }
                break;
            case R.id.seeting_rl_forgetpaypwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.seeting_rl_logout:

                // Stored preferences are cleared first. Then the ChatClient logout is started with
                // a callback that only logs on success.
                SPUtils.clear(this);
                //退出登陆
                ChatClient.getInstance().logout(true, new Callback() {
                    @Override
                    public void onSuccess() {
                        LogUtils.d("success");
                    }

                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
                Intent intent = new Intent(this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the login screen
                // cannot return to settings or earlier screens; finish also closes this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            // The aboutus row receives clicks through the binder but does nothing here.
            case R.id.seeting_rl_aboutus:
                break;
        }
    }

    public void reqdata() {
        // The request runs on an io thread and delivers on the main thread, so onNext can update
        // seetingTextPaypwd directly. The token is read from SPUtils with an empty default.
        new RxServiceNew().with(this).createApi(UserService.class)
                .getTradePwdState((String) SPUtils.get(this, "token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseStringNewFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribe(new Subscriber<TradePwdStateResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        // Only ApiException errors are shown as a toast. Other errors end the
                        // request silently and leave state unchanged.
                        if (error instanceof ApiException) {
                            ToastUtils.showShort(((ApiException) error).message);
                        }
                    }

                    @Override
                    public void onNext(TradePwdStateResponse data) {
                        state = data.getState();
                        // "0" and "1" each set the label. Any other value leaves the label as it
                        // was, while state still records it.
                        if (state.equals("0")) {//设置支付密码
                            seetingTextPaypwd.setText("设置交易密码");
                        } else if (state.equals("1")) {//修改支付密码
                            seetingTextPaypwd.setText("修改交易密码");

                        }
                    }
                });
    }
}
