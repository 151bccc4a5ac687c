/*
 * Lets the user submit a phone service password and then answer any follow-up code requests from
 * the server. onCreate attaches a PhoneApprovePresenter and reads the phoneCertFlag extra and the
 * stored user id. initView fills in the stored phone number and keeps submit enabled only while
 * both fields are non-blank and the flag is false. Each success callback stores the reply's
 * message, account, website, password and token in fields. Depending on the reply's code, it opens
 * a code-entry dialog, whose submit sends those fields back through getAcquireData, or finishes
 * with result 2. The loop repeats until a code outside both sets comes back.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.PhoneCertEntity;
import cn.selnevik.presenter.PhoneApprovePresenter;
import cn.selnevik.v.view_interface.IPhoneApproveView;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.utils.ZgqbLogger;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import util.ButtonClickUtil;
import util.SPUtils;
import util.StrUtils;

public class PhoneApproveActivity extends BaseActivity implements IPhoneApproveView {

    @Bind(R.id.title)
    TitleView titleView;
    @Bind(R.id.approve_phone)
    TextView approvePhone;
    @Bind(R.id.approve_password)
    MaterialEditText approvePassword;
    @Bind(R.id.agreement_checkbox)
    ToggleButton agreementCheckbox;
    @Bind(R.id.agreement_label_textview)
    TextView agreementLabelTextview;
    @Bind(R.id.agreement_textview)
    TextView agreementTextview;
    @Bind(R.id.submit)
    Button submitBtn;
    @Bind(R.id.find_pwd)
    TextView findPwd;
    /**
     * Receives this activity as its view in onCreate. Every request goes through it and returns
     * through the getInitMobileData and getAcquireData callbacks.
     */
    private PhoneApprovePresenter presenter;

    private String userId;

    /**
     * The latest code-entry dialog. It is replaced on each showConfirmDialog call and dismissed on
     * a successful reply or in onDestroy.
     */
    public AlertDialog msgdlg;
    /**
     * These fields hold the last server reply. getAcquireData sends account, password, website and
     * tokenStr back unchanged, and a success callback always sets them before the dialog can
     * submit.
     */
    private String code;
    private String msg;
    private String phoneLocation;
    private String password;
    private String website;
    private String account;
    private String tokenStr;
    private String vcode;
    private String mcode;
    /**
     * When true, the submit button stays disabled whatever is typed.
     */
    private boolean phoneCertFlag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phone_approve);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // 设置数据
        presenter = new PhoneApprovePresenter();
        presenter.attachView(this);
        // Defaults to false when the caller passes no extra, which leaves submit usable.
        phoneCertFlag = getIntent().getBooleanExtra("phoneCertFlag",false);
        // Disabled here at once; buttonStateChange applies the same flag again on each password
        // edit.
        submitBtn.setEnabled(!phoneCertFlag);
        // An empty string when no id has been stored; it is sent as-is with both requests.
        userId = (String) SPUtils.get(this, "id", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PhoneApproveActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PhoneApproveActivity");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        String phone = (String) SPUtils.get(this, "phone", "");
        approvePhone.setText(phone);
        // The agreement starts checked; check() still refuses a submit if the user unchecks it.
        agreementCheckbox.setChecked(true);
        agreementCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        approvePassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return false;
            }
        });
        // Each password edit re-runs buttonStateChange through afterTextChanged.
        approvePassword.addTextChangedListener(watcher);
        // Sets the first state for the pre-filled phone and the empty password, which leaves
        // submit disabled.
        buttonStateChange();
    }

    @Override
    public void initTitle() {
        titleView.setBTitle("手机认证");
        titleView.clickLeftGoBack(getWContext());
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            buttonStateChange();
        }
    };

    /**
     * 判断提交按钮的状态
     */
    private void buttonStateChange() {
        // Example: a phone number is shown and the password is three spaces, so trim gives "" and
        // submit is disabled. With "abc" it is enabled, unless phoneCertFlag is true.
        String pwd = approvePassword.getText().toString();
        String phone = approvePhone.getText().toString();
        if ("".equals(pwd.trim()) || "".equals(phone.trim())) {
            submitBtn.setEnabled(false);
        } else {
            if(phoneCertFlag){
                submitBtn.setEnabled(false);
            }else {
                submitBtn.setEnabled(true);
            }
        }
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void showMessage(String str) {
        // Empty messages are skipped, so a blank text shows no toast.
        if (!"".equals(str)) {
            MyToast.toast(str);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the progress indicator and dismisses any open dialog so neither outlives the
        // activity's window.
        hideProgress();
        if (msgdlg != null) {
            msgdlg.dismiss();
        }
    }

    @OnClick({R.id.submit, R.id.agreement_textview, R.id.find_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // && short-circuits, so check() runs first and shows its own toast.
                // isFastDoubleClick is consulted only once check() passes.
                if (check() && !ButtonClickUtil.isFastDoubleClick(1L)) {
                    getInitMobileData();
                }
                break;
            case R.id.agreement_textview:
                // Both links open PngWebViewActivity, passing a page title and address as
                // parameters through getOperation().
                getOperation().addParameter("html_title", "服务条款");
                getOperation().addParameter("html_url", "http://api.example:8888/Api-App/page/contractOperator");
                getOperation().forward(PngWebViewActivity.class);
                break;
            case R.id.find_pwd:
                getOperation().addParameter("html_title", "找回服务密码");
                getOperation().addParameter("html_url", "http://api.example:8888/Api-App/page/operatorIntro");
                getOperation().forward(PngWebViewActivity.class);
                break;
        }
    }


    private boolean check() {
        boolean flag;
        // Only the password and the agreement toggle are validated here; the phone field is not.
        String str = approvePassword.getText().toString();
        if (StrUtils.isEmpty(str)) {
            showMessage("请填写完整信息");
            flag = false;
        } else if (!agreementCheckbox.isChecked()) {
            showMessage("请先同意服务条款");
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }


    @Override
    public void getInitMobileData() {
        // The progress indicator stays up until getInitMobileDataSuccess or
        // getInitMobileDataFailed hides it.
        showProgress("认证中，请耐心等待。。。");
        String password = approvePassword.getText().toString();
        // The typed password goes to the presenter. The password field that getAcquireData sends
        // later comes from the reply instead.
        presenter.getInitMobileData(this,userId, password);
    }



    @Override
    public void getInitMobileDataSuccess(PhoneCertEntity bean) {
        hideProgress();
        // A null reply only hides the progress indicator; nothing is shown and the screen stays
        // open.
        if (bean != null) {
            ZgqbLogger.log(bean.toString());
            msg = bean.getMsg();
            password = bean.getPassword();
            website = bean.getWebsite();
            code = bean.getCode();
            account = bean.getAccount();
            tokenStr = bean.getTokenStr();
            // Example: code "10017" opens the dialog with flag 1, so the entered text is sent as
            // captcha. "10023" uses flag 2 and sends it as queryPwd. Any other code, including
            // null, ends the flow with result 2.
            if ("10001".equals(code) || "10002".equals(code) || "10004".equals(code) || "10006".equals(code) || "10017".equals(code) || "10018".equals(code)) {
                showConfirmDialog(1);
            } else if ("10022".equals(code) || "10023".equals(code)) {
                showConfirmDialog(2);
            } else {
                showMessage("服务密码提交成功");
                Intent intent = new Intent();
                // Result code 2 with an empty intent tells the caller this step is done.
                setResult(2, intent);
                finish();
            }
        }

    }

    /**
     * 弹出提示信息并输入验证码
     */
    public void showConfirmDialog(final int flag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PhoneApproveActivity.this, R.style.MyDialog);
        View view = LayoutInflater.from(PhoneApproveActivity.this).inflate(R.layout.phone_cert_dialog, null);//定义布局
        builder.setView(view);
        final EditText vcode = (EditText) view.findViewById(R.id.vcode_input);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView submit = (TextView) view.findViewById(R.id.submit);
        // The dialog title is the message from the most recent reply.
        title.setText(msg);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Closes the dialog without sending a request; the screen stays open, and the user
                // can submit the password again.
                msgdlg.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String str = vcode.getText().toString();
                // Example: "123" is refused with a toast and the dialog stays open. "1234" with
                // flag 1 calls getAcquireData("1234", "").
                if (str.length() < 4) {
                    showMessage("验证码格式输入不正确");
                } else {
                    if (flag == 1) {
                        getAcquireData(str, "");
                    } else {
                        getAcquireData("", str);
                    }
                }
            }
        });
        builder.setCancelable(false);
        msgdlg = null;
        // A new dialog replaces the reference each time. When this is reached from
        // getAcquireDataSuccess, the previous dialog was already dismissed there.
        msgdlg = builder.create();
        // Back presses and taps outside cannot close it; only cancel, a successful reply or
        // onDestroy does.
        msgdlg.setCancelable(false);
        msgdlg.setCanceledOnTouchOutside(false);
        msgdlg.show();
    }

    @Override
    public void getInitMobileDataFailed() {
        // Only hides the progress indicator, so the user can submit again.
        hideProgress();
    }


    @Override
    public void getAcquireData(String captcha, String queryPwd) {
        showProgress("认证中，请耐心等待。。。");
        // 设置网络获取的参数
        Map<String, String> params = new HashMap<>();
        // When called from the dialog, exactly one of captcha and queryPwd is non-empty, chosen by
        // the dialog's flag; the other is sent as an empty string.
        params.put("userId", userId);
        params.put("tokenStr", tokenStr);
        params.put("account", account);
        params.put("password", password);
        params.put("website", website);
        params.put("captcha", captcha);
        params.put("queryPwd", queryPwd);
        // The stored login token, or an empty string if none is stored.
        params.put("token", (String) SPUtils.get(this, "token", ""));
        presenter.getAcquireData(this, params);
    }


    @Override
    public void getAcquireDataSuccess(PhoneCertEntity bean) {
        hideProgress();
        // Dismissed before the reply is read, so a new dialog from showConfirmDialog does not
        // stack on top of the old one.
        if (msgdlg != null) {
            msgdlg.dismiss();
        }
        if (bean != null) {
            ZgqbLogger.log(bean.toString());
            msg = bean.getMsg();
            password = bean.getPassword();
            website = bean.getWebsite();
            code = bean.getCode();
            account = bean.getAccount();
            tokenStr = bean.getTokenStr();
            // Uses the same code sets and outcomes as getInitMobileDataSuccess, so code entry
            // repeats for as many rounds as the server asks.
            if ("10001".equals(code) || "10002".equals(code) || "10004".equals(code) || "10006".equals(code) || "10017".equals(code) || "10018".equals(code)) {
                showConfirmDialog(1);
            } else if ("10022".equals(code) || "10023".equals(code)) {
                showConfirmDialog(2);
            } else {
                showMessage("服务密码提交成功");
                Intent intent = new Intent();
                setResult(2, intent);
                finish();
            }
        }
    }

    @Override
    public void getAcquireDataFailed() {
        // The dialog stays open on failure, so the user can retry the same code or cancel.
        hideProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
