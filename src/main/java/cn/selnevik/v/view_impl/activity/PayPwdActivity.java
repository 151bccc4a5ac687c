/*
 * Lets the user set or change a six-digit payment password. The user enters a phone number,
 * requests an SMS code, then submits phone, code and password. Both buttons route through
 * onViewClicked, which checks the input locally and then calls UserService through RxJava, working
 * on an io thread and handling results on the main thread. The code request stores a token in a
 * field and in preferences, and the save request sends that token back, so it is non-null only
 * after a successful code request. A countdown on the code button starts when a send succeeds and
 * is cancelled in onDestroy.
 */
package cn.selnevik.v.view_impl.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseStringNewFunc;
import cn.selnevik.m.respEntity.UserInfo;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.myview.MyCountTimer;

import com.blankj.utilcode.util.ToastUtils;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.MD5;
import util.SPUtils;

public class PayPwdActivity extends BaseActivity{
    @Bind(R.id.title)
        TitleView title;
        @Bind(R.id.paypwd_edit_phonenum)
        MaterialEditText paypwdEditPhonenum;
        @Bind(R.id.paypwd_edit_verifycode)
        MaterialEditText paypwdEditVerifycode;
        @Bind(R.id.paypwd_edit_password)
        MaterialEditText paypwdEditPassword;
        @Bind(R.id.getVerifyCode_btn)
        TextView getVerifyCodeBtn;
    private Dialog mDialog;
    private int step = 0;
    /**
     * token is filled only by a successful getMessageCode response and is read by the save
     * request.
     */
    private String oldpwd,newpwd,mchntSsn,userId, phone,code,token;
    private MyCountTimer countTimer;
    private int payType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields
        // already exist if the base class's onCreate reaches initView.
        setContentView(R.layout.activity_pay_pwd);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // A "type" of 0, which is also the default when the extra is absent, selects the
        // set-password title. Any other value selects the change-password title.
        payType=getIntent().getIntExtra("type",0);
        if(payType==0){
            title.setBTitle("设置交易密码");
        }else {
            title.setBTitle("修改交易密码");
        }
        title.clickLeftGoBack(getWContext());
        // The timer drives getVerifyCodeBtn's countdown. It is started only in the SMS success
        // callback.
        countTimer = new MyCountTimer(getVerifyCodeBtn, R.string.regist_vailde_string, -16726844, -16726844);
    }

    @Override
    public void initTitle() {

    }

    private void reqCheckPwd(String oldPwd){
        Toast.makeText(this,"设置成功",Toast.LENGTH_LONG).show();
    }
    @OnClick({R.id.getVerifyCode_btn, R.id.go_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getVerifyCode_btn:
                /**
                 * 获取验证码
                 */
            phone = paypwdEditPhonenum.getText().toString();
            // Rejects input that fails the edit text's character-count check or is shorter than 11
            // characters. For example, "1380000" has 7 characters, so it shows the invalid-number
            // toast and sends nothing.
            if (!paypwdEditPhonenum.isCharactersCountValid() || phone.length() < 11) {
                ToastUtils.showShort( "请输入正确手机号码");
            } else {
                // The response is mapped by ResponseStringNewFunc, and errors pass through
                // HttpResponseFunc before reaching onError.
                new RxServiceNew()
                        .with(this)
                        .createApi(UserService.class)
                        .getMessageCode(phone, 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new ResponseStringNewFunc<UserInfo>())
                        .onErrorResumeNext(new HttpResponseFunc())
                        .subscribe(new Subscriber<UserInfo>() {
                            @Override
                            public void onCompleted() {
                            }
                            @Override
                            public void onError(Throwable e) {
                                // Only ApiException messages are shown. Any other error ends
                                // without feedback.
                                if (e instanceof ApiException) {
                                    ToastUtils.showShort(((ApiException) e).message);
                                }
                            }
                            @Override
                            public void onNext(UserInfo userInfo) {
                                // Spaces are stripped only for the toast text. The request itself
                                // used the raw phone string.
                                String phone = paypwdEditPhonenum.getText().toString().replace(" ", "");
                                countTimer.start();
                                ToastUtils.showShort("短信已成功发送至" + phone);
                                // The token is kept in the field for the save call and under
                                // "messageToken" in preferences.
                                token = userInfo.getToken();
                                SPUtils.put(PayPwdActivity.this, "messageToken",userInfo.getToken());
                            }
                        });
            }
            break;
            case R.id.go_save:
            /**
             * 保存
             */
                userId=(String)SPUtils.get(this, "id", "");
                phone = paypwdEditPhonenum.getText().toString();
                String code=paypwdEditVerifycode.getText().toString();
                String password=paypwdEditPassword.getText().toString();
                // The checks run in order and stop at the first failure: the phone must be exactly
                // 11 characters, the password exactly 6, and the code at least 6. For example, a
                // 12-character phone is rejected before the password is examined. Unlike the code
                // request, this path has no character-count check.
                if (phone.length() != 11) {
                    ToastUtils.showShort("手机号格式不正确");
                } else if (password.length()!=6) {
                    ToastUtils.showShort("密码必须为6位");
                } else if(code.length()<6){
                    ToastUtils.showShort("短信验证码格式不正确");
                } else {
                    // The password is sent only as its MD5 string. The subscription is bound to
                    // the STOP event, so leaving the screen drops a pending result.
                    new RxServiceNew()
                            .with(this)
                            .createApi(UserService.class)
                            .savePayPwd(userId,token,phone,code,MD5.getMD5ofStr(password))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(new ResponseStringNewFunc<String>())
                            .onErrorResumeNext(new HttpResponseFunc())
                            .compose(this.<String>bindUntilEvent(ActivityEvent.STOP))
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (e instanceof ApiException) {
                                        ToastUtils.showShort(((ApiException) e).message);
                                    }
                                }

                                @Override
                                public void onNext(String data) {
                                    // A successful save closes the screen.
                                    ToastUtils.showShort("保存成功");
                                    finish();
                                }
                            });
                }

            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countTimer is assigned only in initView, hence the null guard. Cancelling stops further
        // ticks from updating the button.
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

}
