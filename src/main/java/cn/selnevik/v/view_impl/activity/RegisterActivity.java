/*
 * Registers a new account in server steps that chain through this activity's callback methods:
 * checkPhone asks whether the phone is free, checkPhoneSuccess requests an SMS code only for
 * status 0, and goRegist submits phone, password and code. registSuccess goes straight on to
 * goLogin with the same phone and password, and loginSuccess returns RESULT_OK and closes. The
 * progress dialog opened in goRegist stays up across both register and login, and is hidden by
 * registFailed, loginSuccess or loginFailed.
 */
package cn.selnevik.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.selnevik.R;
import cn.selnevik.presenter.RegisterPresenter;
import cn.selnevik.v.view_interface.IRegisterActivity;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.myview.MyCountTimer;

import util.StrUtils;

/**
 * Registration, started from LoginActivity: the phone is checked, an SMS code (flag 2) is sent,
 * then phone + code + password register the account and log it in. On login it closes with
 * RESULT_OK, and LoginActivity carries on as after its own login.
 */
public class RegisterActivity extends BaseActivity implements IRegisterActivity, View.OnClickListener {

    private TitleView title;
    private EditText phoneInput;
    private EditText codeInput;
    private EditText pwdInput;
    private Button getCode;
    private Button submit;

    private RegisterPresenter presenter;
    /**
     * Created in initView and wrapped around the get-code button; it is started only once the SMS
     * has been sent, and cancelled in onDestroy.
     */
    private MyCountTimer countTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        title = (TitleView) findViewById(R.id.title);
        phoneInput = (EditText) findViewById(R.id.phone);
        codeInput = (EditText) findViewById(R.id.code);
        pwdInput = (EditText) findViewById(R.id.password);
        getCode = (Button) findViewById(R.id.get_code);
        submit = (Button) findViewById(R.id.submit);
        getCode.setOnClickListener(this);
        submit.setOnClickListener(this);
        // The presenter is created and attached only after super.onCreate has run, so nothing that
        // super.onCreate calls on this activity can use it yet.
        super.onCreate(savedInstanceState);
        presenter = new RegisterPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initTitle() {
        title.setBTitle("注册");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void initView() {
        countTimer = new MyCountTimer(getCode, R.string.regist_vailde_string, 0xff00C4C4, 0xff00C4C4);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                checkPhone();
                break;
            case R.id.submit:
                goRegist();
                break;
        }
    }

    private String phone() {
        // Each call reads the box again, so each step uses whatever phone is typed at that moment.
        return phoneInput.getText().toString().trim();
    }

    /** The code is sent only to a phone that is not registered yet (checkphone 0). */
    @Override
    public void checkPhone() {
        if (StrUtils.isEmpty(phone())) {
            showMessage("请输入手机号");
            return;
        }
        presenter.checkPhone(phone(), this);
    }

    @Override
    public void checkPhoneSuccess(Integer registerStatus) {
        // A null status falls into the "already registered" branch, the same as any non-zero
        // value. For example, 0 sends the code, while 1 or null shows 该手机号已注册.
        if (registerStatus != null && registerStatus == 0) {
            getMessageCode();
        } else {
            showMessage("该手机号已注册");
        }
    }

    @Override
    public void getMessageCode() {
        // The button is disabled before the request so that repeated taps cannot send a second
        // SMS. Only getMessageCodeFailed enables it again; on success the countdown timer takes
        // over.
        getCode.setEnabled(false);
        presenter.getMessageCode(phone(), 2, this);
    }

    @Override
    public void getMessageCodeSuccess() {
        countTimer.start();
        showMessage("短信已成功发送至" + phone());
    }

    @Override
    public void getMessageCodeFailed() {
        getCode.setEnabled(true);
    }

    @Override
    public void goRegist() {
        String code = codeInput.getText().toString().trim();
        // The password is not trimmed, so spaces count as part of it; goLogin reads it the same
        // untrimmed way, so the login matches what was registered.
        String pwd = pwdInput.getText().toString();
        if (StrUtils.isEmpty(phone())) {
            showMessage("请输入手机号");
        } else if (StrUtils.isEmpty(code)) {
            showMessage("请输入验证码");
        } else {
            showProgress("注册中...");
            presenter.doRegister(phone(), pwd, code, "", this);
        }
    }

    @Override
    public void registSuccess() {
        showMessage("注册成功");
        // The progress dialog from goRegist is left showing here, because the login that follows
        // ends with hideProgress in either of its callbacks.
        goLogin();
    }

    @Override
    public void registFailed() {
        hideProgress();
    }

    @Override
    public void goLogin() {
        presenter.goLogin(this, phone(), pwdInput.getText().toString(), "");
    }

    @Override
    public void loginSuccess() {
        hideProgress();
        // The result must be set before finish() so that the starting activity receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void loginFailed() {
        hideProgress();
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void showMessage(String msg) {
        MyToast.toast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // initView is where the timer is created, so this null check covers a teardown before it
        // exists.
        if (countTimer != null) {
            countTimer.cancel();
        }
    }
}
