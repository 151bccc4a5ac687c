/*
 * Resets the password in two steps. The get-code button first checks that a phone is typed and
 * registered, then disables itself and requests an SMS code. On success the countdown starts; on
 * failure the button comes back. The submit button checks that phone and code are present, shows a
 * progress dialog and sends phone, new password and code; success closes the screen. Every step
 * reads the phone field again through phone(), so what is sent is whatever the field holds at that
 * moment.
 */
package cn.selnevik.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.selnevik.R;
import cn.selnevik.presenter.FindPasswordPresenter;
import cn.selnevik.v.view_interface.IFindPasswordActivity;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.myview.MyCountTimer;

import util.StrUtils;

/**
 * Resets the login password, started from LoginActivity: the phone must be registered
 * (checkphone 1), an SMS code (flag 3) is sent, then code + new password are saved. Closes back
 * to LoginActivity, which shows the phone again.
 */
public class FindPasswordActivity extends BaseActivity implements IFindPasswordActivity, View.OnClickListener {

    private TitleView title;
    private EditText phoneInput;
    private EditText codeInput;
    private EditText pwdInput;
    private Button getCode;
    private Button submit;

    private FindPasswordPresenter presenter;
    private MyCountTimer countTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and listeners are set up before super.onCreate because the base onCreate calls
        // initTitle and initView, which use title and getCode.
        setContentView(R.layout.activity_find_password);
        title = (TitleView) findViewById(R.id.title);
        phoneInput = (EditText) findViewById(R.id.phone);
        codeInput = (EditText) findViewById(R.id.code);
        pwdInput = (EditText) findViewById(R.id.password);
        getCode = (Button) findViewById(R.id.get_code);
        submit = (Button) findViewById(R.id.submit);
        getCode.setOnClickListener(this);
        submit.setOnClickListener(this);
        super.onCreate(savedInstanceState);
        presenter = new FindPasswordPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initTitle() {
        title.setBTitle("找回密码");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void initView() {
        // The countdown is tied to the get-code button and starts only in getMessageCodeSuccess.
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
                goFindPWD();
                break;
        }
    }

    private String phone() {
        return phoneInput.getText().toString().trim();
    }

    @Override
    public void checkPhone() {
        // A blank phone stops here, before any request is made.
        if (StrUtils.isEmpty(phone())) {
            showMessage("请输入手机号");
            return;
        }
        presenter.checkPhone(phone(), this);
    }

    @Override
    public void checkPhoneUniq() {
        checkPhone();
    }

    @Override
    public void checkPhoneSuccess(Integer registerStatus) {
        // A null status or any value other than 1 is treated as an unregistered phone, and no code
        // is sent.
        if (registerStatus != null && registerStatus == 1) {
            checkPhoneUniqSuccess();
        } else {
            showMessage("该手机号未注册");
        }
    }

    @Override
    public void checkPhoneUniqSuccess() {
        getMessageCode();
    }

    @Override
    public void getMessageCode() {
        // The button is disabled before the request so repeated taps do not send again. Only
        // getMessageCodeFailed enables it again.
        getCode.setEnabled(false);
        presenter.getMessageCode(phone(), 3, this);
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
    public void goFindPWD() {
        String code = codeInput.getText().toString().trim();
        // The password is neither trimmed nor checked for emptiness; only the phone and the code
        // are required.
        String pwd = pwdInput.getText().toString();
        if (StrUtils.isEmpty(phone())) {
            showMessage("请输入手机号");
        } else if (StrUtils.isEmpty(code)) {
            showMessage("请输入验证码");
        } else {
            // findPWDSuccess and findPWDFailed both hide this dialog.
            showProgress("提交中...");
            presenter.doFindPwd(phone(), pwd, code, this);
        }
    }

    @Override
    public void findPWDSuccess() {
        hideProgress();
        showMessage("密码修改成功，请重新登录");
        // Closing returns to the screen that started this one.
        finish();
    }

    @Override
    public void findPWDFailed() {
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
        // The countdown is cancelled so it stops updating the button once the screen is gone.
        if (countTimer != null) {
            countTimer.cancel();
        }
    }
}
