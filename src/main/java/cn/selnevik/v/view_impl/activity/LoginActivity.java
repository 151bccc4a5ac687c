package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.selnevik.R;
import cn.selnevik.presenter.LoginPresenter;
import cn.selnevik.v.view_interface.ILoginView;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;

import util.SPUtils;
import util.StrUtils;

/**
 * Login screen: phone + password through LoginPresenter. The register and find-password screens
 * start from here. After login it closes and so returns to the screen that opened it; opened as
 * the first screen of the task (nothing below it), it goes on to MainActivity.
 * Callers' extras (fromMain, login) need nothing else: each caller stays below this screen.
 */
public class LoginActivity extends BaseActivity implements ILoginView, View.OnClickListener {

    private TitleView title;
    private EditText phoneInput;
    private EditText pwdInput;
    private Button login;
    private TextView register;
    private TextView findPwd;

    private static final int REQUEST_REGISTER = 1;

    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        title = (TitleView) findViewById(R.id.title);
        phoneInput = (EditText) findViewById(R.id.phone);
        pwdInput = (EditText) findViewById(R.id.password);
        login = (Button) findViewById(R.id.login_button);
        register = (TextView) findViewById(R.id.register);
        findPwd = (TextView) findViewById(R.id.find_password);
        login.setOnClickListener(this);
        register.setOnClickListener(this);
        findPwd.setOnClickListener(this);
        super.onCreate(savedInstanceState);
        presenter = new LoginPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initTitle() {
        title.setBTitle("登录");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void initView() {
    }

    /** Shows the phone last registered, reset or logged in with (SP mobile). */
    @Override
    public void initData() {
        if (phoneInput.length() == 0) {
            phoneInput.setText((String) SPUtils.get(this, "mobile", ""));
        }
    }

    /** Registration logs in by itself: load the account as after a login here, then go on. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            presenter.getUserInfo(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_button:
                String phone = phoneInput.getText().toString().trim();
                String pwd = pwdInput.getText().toString();
                if (StrUtils.isEmpty(phone)) {
                    showMessage("请输入手机号");
                } else if (StrUtils.isEmpty(pwd)) {
                    showMessage("请输入密码");
                } else {
                    showProgress("登录中...");
                    presenter.onPerformLogin(this, phone, pwd, "");
                }
                break;
            case R.id.register:
                startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
                break;
            case R.id.find_password:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
        }
    }

    @Override
    public void loginSuccess() {
        hideProgress();
        showMessage("登录成功");
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void loginFailed(String msg) {
        hideProgress();
        showMessage(msg);
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void showMessage(String msg) {
        hideProgress();
        MyToast.toast(msg);
    }
}
