/*
 * Collects an SMS code, an image code or both, depending on the "code" extra, and returns them to
 * the caller. initView chooses which input rows to show and decodes the Base64 auth_code extra
 * into the image view. onCreate then starts a countdown on btnGet. Submit checks the inputs that
 * the code requires and finishes with result 200 carrying "mcode" and "vcode" extras, while cancel
 * finishes without setting a result. btnGet asks the server to resend for task_id and restarts the
 * countdown when that succeeds.
 */
package cn.selnevik.v.view_impl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.ApiException;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.respEntity.PhoneCertEntity;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.myview.MyCountTimer;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.SPUtils;
import util.StrUtils;

public class PhoneCertMCodeActivity extends Activity {

    @Bind(R.id.btn_get)
    TextView btnGet;
    @Bind(R.id.mcode_input)
    EditText mcodeInput;
    @Bind(R.id.mcode_lay)
    RelativeLayout mcodeLay;
    @Bind(R.id.vcode_img)
    ImageView vcodeImg;
    @Bind(R.id.vcode_input)
    EditText vcodeInput;
    @Bind(R.id.vcode_lay)
    RelativeLayout vcodeLay;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.cancel)
    TextView cancel;
    /**
     * Counts down on btnGet. It is started in onCreate and again after each successful resend, and
     * cancelled in onDestroy.
     */
    private MyCountTimer countTimer;
    /**
     * Selects the layout and the validation: "105" shows the SMS row, "101" the image row, and
     * "123" both.
     */
    private String code;
    private String auth_code;
    private String task_id;
    /**
     * Holds the latest resend request so onDestroy can unsubscribe it.
     */
    private Subscription subscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.phone_cert_mcode_dialog);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
        countTimer = new MyCountTimer(btnGet, R.string.regist_vailde_string, 0xff333333, 0xff333333);
        countTimer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PhoneCertMCodeActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PhoneCertMCodeActivity");
    }

    private void initView() {
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        auth_code = intent.getStringExtra("auth_code");
        task_id = intent.getStringExtra("task_id");
        // Any other code leaves both rows as the layout declares them, and submitCheck then
        // accepts any input.
        if ("105".equals(code)) {
            mcodeLay.setVisibility(View.VISIBLE);
            vcodeLay.setVisibility(View.GONE);
        } else if ("101".equals(code)) {
            mcodeLay.setVisibility(View.GONE);
            vcodeLay.setVisibility(View.VISIBLE);
        } else if ("123".equals(code)) {
            mcodeLay.setVisibility(View.VISIBLE);
            vcodeLay.setVisibility(View.VISIBLE);
        }
        // Glide decodes the Base64-decoded bytes as an image into vcodeImg. A missing or empty
        // extra leaves the image unset.
        if (!StrUtils.isEmpty(auth_code)) {
            byte[] bGoodBitmap = Base64.decode(auth_code, Base64.NO_WRAP);
            Glide.with(this).load(bGoodBitmap).into(vcodeImg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and drops a resend reply still on its way, so neither updates a
        // destroyed screen.
        if (countTimer != null) {
            countTimer.cancel();
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }



    @OnClick({R.id.submit, R.id.cancel, R.id.btn_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                if (submitCheck()) {
                    String mcode = mcodeInput.getText().toString();
                    String vcode = vcodeInput.getText().toString();
                    Intent intent = new Intent();
                    intent.putExtra("mcode", mcode);
                    intent.putExtra("vcode", vcode);
                    // Both extras are always sent; a hidden row's input is sent as whatever it
                    // holds, normally empty.
                    setResult(200, intent);
                    // The keyboard is hidden for both inputs before finishing, since either one
                    // may have focus.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mcodeInput.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(vcodeInput.getWindowToken(), 0);
                    finish();
                }
                break;
            case R.id.cancel:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mcodeInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(vcodeInput.getWindowToken(), 0);
                // No result is set here, so the caller receives the default canceled result.
                finish();
                break;
            case R.id.btn_get:
                getMessageCode();
                break;
        }
    }

    private boolean submitCheck() {
        boolean flag;
        String mcode = mcodeInput.getText().toString();
        String vcode = vcodeInput.getText().toString();
        // Example: code "123" with an SMS code typed and the image code empty fails the third test
        // and shows a toast. Code "105" accepts an empty image code.
        if ("105".equals(code) && StrUtils.isEmpty(mcode)) {
            flag = false;
            MyToast.toast("请输入短信验证码");
        } else if ("101".equals(code) && StrUtils.isEmpty(vcode)){
            flag = false;
            MyToast.toast("请输入图形验证码");
        } else if ("123".equals(code) && (StrUtils.isEmpty(mcode) || StrUtils.isEmpty(vcode))) {
            flag = false;
            MyToast.toast("请填写完整信息");
        } else {
            flag = true;
        }
        return flag;
    }

    private void getMessageCode() {
        // The request runs on the io scheduler, and its results arrive on the main thread.
        // ResponseNewFunc maps each response to a PhoneCertEntity, and errors go to
        // HttpResponseFunc through onErrorResumeNext.
        subscription = new RxServiceNew().with(this).createApi(UserService.class).
                retryIdentifyingCode(task_id, (String) SPUtils.get(this, "token", "")).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                map(new ResponseNewFunc<PhoneCertEntity>()).onErrorResumeNext(new HttpResponseFunc())
                .subscribe(new Subscriber<PhoneCertEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only ApiException messages are shown; other errors produce no toast.
                        if (e instanceof ApiException) {
                            MyToast.toast(((ApiException) e).message);
                        }
                    }

                    @Override
                    public void onNext(PhoneCertEntity bean) {
                        MyToast.toast("短信发送成功");
                        // The countdown restarts only after the server confirms the resend.
                        countTimer.start();
                    }
                });
    }
}
