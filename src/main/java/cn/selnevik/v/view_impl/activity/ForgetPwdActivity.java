/*
 * Resets the transaction password on one screen. The code button checks the phone, asks
 * UserService to text a code, starts the countdown and keeps the returned token. Save checks the
 * inputs and sends the stored user id, that token, the phone, the code and an MD5 of the password,
 * then closes the screen on success. The token field stays null until a code request succeeds in
 * this instance.
 */
package cn.selnevik.v.view_impl.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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

public class ForgetPwdActivity extends BaseActivity {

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

	/**
	 * Countdown shown on the code button after a code is sent; it is cancelled in onDestroy.
	 */
	private MyCountTimer countTimer;
	private Dialog mDialog;
	private int payType;
	private String phone, mobile;
	private String oldpwd;
	private String newpwd;
	private String userId;
	private String code;
	private String token;
	private String mchntSsn;
	private  int step = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_pay_pwd);
		ButterKnife.bind(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {
		title.setBTitle("忘记交易密码");
		title.clickLeftGoBack(getWContext());
		// Built here, after binding, because it wraps getVerifyCodeBtn.
		countTimer = new MyCountTimer(getVerifyCodeBtn,R.string.regist_vailde_string,0xff00C4C4, 0xff00C4C4);
	}

	@Override
	public void initTitle() {

	}

	@OnClick({R.id.getVerifyCode_btn, R.id.go_save})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.getVerifyCode_btn://发送验证码
				phone = paypwdEditPhonenum.getText().toString();
				// Sending accepts 11 or more characters, but save needs exactly 11, so a
				// 12-character entry passes here and fails on save.
				if(paypwdEditPhonenum.isCharactersCountValid()&&phone.length()>=11){
					new RxServiceNew().with(this)
							.createApi(UserService.class)
							.getMessageCode(phone, 1)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.map(new ResponseStringNewFunc<>())
							.onErrorResumeNext(new HttpResponseFunc())
							.subscribe(new Subscriber<UserInfo>() {
								@Override
								public void onCompleted() {

								}

								@Override
								public void onError(Throwable e) {
									// Only an ApiException reaches the user; any other error ends
									// without a message.
									if (e instanceof ApiException) {
										ToastUtils.showShort(((ApiException) e).message);
									}
								}

								@Override
								public void onNext(UserInfo userInfo) {
									// Spaces are stripped only for the toast text; the request
									// used the raw text.
									String phone = paypwdEditPhonenum.getText().toString().replace(" ", "");
									countTimer.start();
									ToastUtils.showShort("短信已成功发送至"+phone);
									// The field feeds savePayPwd below; the copy in shared
									// preferences is stored under messageToken.
									token = userInfo.getToken();
									SPUtils.put(ForgetPwdActivity.this,"messageToken",userInfo.getToken());
								}
							});
				}else{
					ToastUtils.showShort("请输入正确手机号码");
				}
				break;
			case R.id.go_save://完成提交
				userId = (String) SPUtils.get(this,"id","");
				phone = paypwdEditPhonenum.getText().toString();
				// This local hides the field code, which this method leaves unset.
				String code = paypwdEditVerifycode.getText().toString();
				String pwd = paypwdEditPassword.getText().toString();
				// Checks run in order and only the first failure is shown. For example, a 10-digit
				// phone with a 5-digit password reports only the phone.
				if(phone.length()!=11){
					ToastUtils.showShort("手机号格式不正确");
				}else if(pwd.length()!=6){
					ToastUtils.showShort("密码必须为6位");
				}else if(code.length()<6) {
					ToastUtils.showShort("短信验证码格式不正确");
				}else {
					new RxServiceNew().with(this)
							.createApi(UserService.class)
							.savePayPwd(userId, token, phone, code, MD5.getMD5ofStr(pwd))
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.map(new ResponseStringNewFunc<>())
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
									ToastUtils.showShort("保存成功");
									ForgetPwdActivity.this.finish();
								}
							});
				}
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it no longer updates the button after the screen is gone.
		if (countTimer != null)
			countTimer.cancel();

	}
}
