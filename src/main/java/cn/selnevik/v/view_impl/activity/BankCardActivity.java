/*
 * Lets a user bind a bank card for receiving payments or, when the launching intent says a card
 * already exists, unbind it. onCreate starts three loads: the bank list (which builds the bank
 * picker), the user's card info (which fills the form) and the trade-password state. Binding takes
 * two steps: requesting an SMS code sends card, bank name, phone and bankId and keeps the returned
 * mchntSsn, then submit sends that mchntSsn with the entered code. After a successful bind, a
 * trade-password state of "0" opens PayPwdActivity before the screen closes.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.ApiException;
import cn.selnevik.m.BankCodeResponse;
import cn.selnevik.m.HttpResponseFunc;
import cn.selnevik.m.ResponseNewFunc;
import cn.selnevik.m.ResponseStringNewFunc;
import cn.selnevik.m.TradePwdStateResponse;
import cn.selnevik.m.respEntity.BankBindEntity;
import cn.selnevik.m.respEntity.BankItem;
import cn.selnevik.m.respEntity.UserBankInfo;
import cn.selnevik.presenter.BankCardPresenter;
import cn.selnevik.service.RxServiceNew;
import cn.selnevik.service.UserService;
import cn.selnevik.v.view_interface.IBankCardView;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.myview.MyCountTimer;
import cn.selnevik.view.wheelPicker.picker.BankPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.ButtonClickUtil;
import util.SPUtils;
import util.StrUtils;

/**
 * 银行卡信息界面
 */

public class BankCardActivity extends BaseActivity implements IBankCardView {
    /**
     * Replaced whole by getBankListSuccess; the picker is built from whatever list this holds at
     * that moment.
     */
    private List<BankItem> bankItemList = new ArrayList<>();
    private BankCardPresenter presenter;
    private boolean isTestServer = false;//区分测试和正式服
    /**
     * Stays null until a non-empty bank list arrives, so tapping the bank chooser does nothing
     * before then.
     */
    private BankPicker bankPicker;
    /**
     * Read once in onCreate; true puts the screen in unbind mode: the card is fixed, the code and
     * bank rows are hidden and submit unbinds.
     */
    private boolean bankflag;
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.card)
    EditText card;
    @Bind(R.id.bank)
    TextView bank;
    @Bind(R.id.bank_choose_lay)
    RelativeLayout bankChooseLay;
    @Bind(R.id.bindcard_rl_code)
    RelativeLayout mRlcode;
    @Bind(R.id.phone)
    EditText phoneEdit;
    private String smobile;
    /**
     * id and code are overwritten only when bankItem is set, so without a picked bank they keep
     * their previous values.
     */
    private String id = "";
    private String code = "";
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.tt)
    TextView tt;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.tv_update_bankcard)
    TextView tvUpdateBankcard;
    private String noOrder;
    /**
     * Last bank picked in the picker; bindBankCard reads its id and bank code.
     */
    private BankItem bankItem;
    private PAYHandle payHandle;
    private String userId;
    private String token;
    /**
     * Trade-password state from reqdata; it stays null until that request answers, and submit
     * opens PayPwdActivity only when it is "0".
     */
    private String state;

    /**
     * 盟生银行卡前验证 需要的参数
     **/
    @Bind(R.id.bank_text_getcode)
    TextView mTextCode;
    @Bind(R.id.msgcode)
    EditText mEditCode;
    /**
     * Parsed from the picked bank's id; stays 0 if a code is requested before any bank is picked.
     */
    private int bankId;
    /**
     * Set from the code request's response and sent back with the bind; null until a code has been
     * requested.
     */
    private String mchntSsn;
    private String msgCode;
    /**
     * Counts down on mTextCode; cancelled in onDestroy so it stops touching the view once the
     * activity is gone.
     */
    private MyCountTimer countTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bindcard_info);
        ButterKnife.bind(this);
        bankflag=getIntent().getBooleanExtra("bankflag",false);//用户是否有银行卡 true 有
        super.onCreate(savedInstanceState);
        presenter = new BankCardPresenter();
        presenter.attachView(this);
        payHandle = new PAYHandle(this);
        countTimer = new MyCountTimer(mTextCode, R.string.regist_vailde_string, 0xff00c4c4, 0xff00c4c4);//倒计时
        getBankList();
        getBankInfo();
        // reqdata is asynchronous, so state may still be null if a bind succeeds before it
        // answers.
        reqdata();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The card number is editable only when the user has no card yet.
        card.setFocusable(bankflag?false:true);
        card.setEnabled(bankflag?false:true);
        // The phone field is never editable here; its text comes from local storage or the server.
        phoneEdit.setEnabled(false);
        phoneEdit.setFocusable(false);
        tvUpdateBankcard.setEnabled(true);
        // Shows the locally saved phone, or a masked placeholder if none is stored;
        // getBankInfoSuccess overwrites it with the card's mobile when that info arrives.
        phoneEdit.setText((String) SPUtils.get(this, "phone", "138****0000"));
        ll.setVisibility(bankflag?View.GONE:View.VISIBLE);
        tt.setVisibility(bankflag?View.GONE:View.VISIBLE);
        imageView.setVisibility(bankflag?View.GONE:View.VISIBLE);
        mRlcode.setVisibility(bankflag?View.GONE:View.VISIBLE);
        if (bankflag){
            submit.setText("取消绑定");
        }else {
            submit.setText("提交");
        }
    }

    @Override
    public void initTitle() {
        title.setBTitle("收款信息");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BankCardActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BankCardActivity");
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        // Empty messages are skipped; a null message is not caught by this check.
        if (!"".equals(message)) {
            MyToast.toast(message);
        }
    }

    @OnClick({R.id.submit, R.id.bank_choose_lay,R.id.bank_text_getcode,R.id.tv_update_bankcard})
    public void onClick(View view) {
        // One handler for all four clickable views; the view id picks the action.
        switch (view.getId()) {
            case R.id.submit:
                // These are read fresh on every submit so they reflect the latest input and stored
                // login.
                smobile = phoneEdit.getText().toString();
                userId = (String) SPUtils.get(this, "id", "");
                token = (String) SPUtils.get(this, "token", "");
                msgCode = mEditCode.getText().toString();
                // With a card already bound, submit unbinds instead; the break keeps the bind flow
                // below from running as well.
                if (bankflag){
                    new RxServiceNew().with(this)
                            .createApi(UserService.class)
                            .unbind(userId,token)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(new ResponseNewFunc<String>())
                            .onErrorResumeNext(new HttpResponseFunc())
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {
                                }
                                @Override
                                public void onError(Throwable e) {
                                    // Only an ApiException carries a server message to show; other
                                    // errors show nothing.
                                    if (e instanceof ApiException) {
                                        ToastUtils.showShort(((ApiException) e).message);
                                    }
                                }

                                @Override
                                public void onNext(String data) {
                                    Toast.makeText(BankCardActivity.this,"解绑成功",Toast.LENGTH_LONG).show();
                                    finish();
                                }
                            });
                    break;
                }
                // bindCheck requires only card number and bank name; the double-click guard then
                // stops a quick second tap from sending a second bind.
                if (bindCheck()) {
                    if (!ButtonClickUtil.isFastDoubleClick(1)) {
                        new RxServiceNew().with(this)
                                .createApi(UserService.class)
                                .bankSaveOrUpdate(mchntSsn,userId,smobile,msgCode,token)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new ResponseNewFunc<String>())
                                .onErrorResumeNext(new HttpResponseFunc())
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
                                        Toast.makeText(BankCardActivity.this,"提交成功",Toast.LENGTH_LONG).show();
                                        // "0" opens PayPwdActivity with type 0; any other state,
                                        // including null, just closes this screen.
                                        if ("0".equals(state)){
                                            startActivity(new Intent(BankCardActivity.this,PayPwdActivity.class).putExtra("type",0));
                                        }
                                        finish();
                                    }
                                });
                    }
                }

                break;
            case R.id.bank_choose_lay:
                // Ignored while the picker has not been built or when a card is already bound.
                if (bankPicker != null && !bankflag) {
                    bankPicker.show();
                }
                break;
            case R.id.bank_text_getcode://发送验证码
                if (!ButtonClickUtil.isFastDoubleClick(1)) {
                    // The countdown starts before the request is sent, so it runs even if the
                    // request fails.
                    countTimer.start();//计时
                    String scard=card.getText().toString();
                    String sbank=bank.getText().toString();
                    // This local smobile shadows the field, which is only set on submit.
                    String smobile=phoneEdit.getText().toString();
                    userId=(String)SPUtils.get(this,"id","");
                    token=(String)SPUtils.get(this,"token","");
                   new RxServiceNew().with(this)
                           .createApi(UserService.class)
                           .getBankCardCode(scard,userId,smobile,sbank,bankId,token)
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .map(new ResponseNewFunc<BankCodeResponse>())
                           .onErrorResumeNext(new HttpResponseFunc())
                           .subscribe(new Subscriber<BankCodeResponse>() {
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
                               public void onNext(BankCodeResponse data) {
                                   phoneEdit.getText().toString().replace(" ","");
                                   Toast.makeText(BankCardActivity.this,data.getResponseMsg(),Toast.LENGTH_LONG).show();
                                   // Keeps the returned mchntSsn for the later submit; requesting
                                   // a new code replaces it.
                                   mchntSsn=data.getMchntSsn();
                               }
                           });
                }
                break;
            case R.id.tv_update_bankcard:
                Intent rebank=new Intent(this,ReBankActivity.class);
                startActivity(rebank);
                break;
        }
    }


    /**
     * Fetches the trade-password state with the stored token and keeps it in state; a failed
     * request leaves state unchanged.
     */
    public  void reqdata(){
        new RxServiceNew().with(this)
                .createApi(UserService.class)
                .getTradePwdState((String) SPUtils.get(this, "token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseStringNewFunc<TradePwdStateResponse>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribe(new Subscriber<TradePwdStateResponse>() {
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
                    public void onNext(TradePwdStateResponse data) {
                        state = data.getState();
                    }
                });
    }

    @Override
    public void getBankList() {
        presenter.getBankList(this);
    }

    @Override
    public void getBankListSuccess(List<BankItem> list) {
        this.bankItemList = list;
        if (list != null && list.size() > 0) {
            initPicker();
        }
    }

    public void initPicker() {
        // Drops any earlier picker so each non-empty list gets a fresh one.
        bankPicker = null;
        bankPicker = new BankPicker(this, bankItemList);
        bankPicker.setOffset(2);
        bankPicker.setSelectedIndex(1);
        bankPicker.setTextSize(18);
        bankPicker.setOnOptionPickListener(new BankPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, BankItem option) {
                bank.setText(option.getBankName());
                bankId=Integer.parseInt(option.getId());
                bankItem = option;
            }
        });
    }

    /**
     * check 表单输入
     */
    private boolean bindCheck() {
        // Shows a prompt and returns false if the card number or bank name is empty; phone and SMS
        // code are not checked.
        boolean flag = true;
        phoneEdit.getText().toString();
        String bno = card.getText().toString();
        String bankDetail = bank.getText().toString();
        if (StrUtils.isEmpty(bno) || StrUtils.isEmpty(bankDetail)) {
            showMessage("请填写完整信息");
            flag = false;
        }
        return flag;
    }

    @Override
    public void bindBankCard() {
        String phone = phoneEdit.getText().toString();
        String bno = card.getText().toString();
        if (bankItem != null) {
            id = bankItem.getId() != null ? bankItem.getId() : "";
            code = bankItem.getBankCode() != null ? bankItem.getBankCode() : "";
        }
        presenter.bindBankCard(this, "0", bno, phone, id, code);
    }

    @Override
    public void bindBankCardSuccess(BankBindEntity entity) {
        finish();
    }

    @Override
    public void bankConfirm(String retCode, String retMsg, String userId, String noAgree) {
        presenter.bindBankCardConfirm(this, retCode, retMsg, noOrder, userId, noAgree);
    }

    @Override
    public void bankConfirmSuccess() {
        showMessage("绑卡成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists once onCreate has run, but the check also covers a destroy before that
        // point.
        if (countTimer != null) {
            countTimer.cancel();
        }
        hideProgress();
    }

    /**
     * 绑卡验证失败
     */
    @Override
    public void bankConfirmFalse() {
    }

    @Override
    public void getBankInfo() {
        presenter.getUserBankInfo(this);
    }

    @Override
    public void getBankInfoSuccess(UserBankInfo userBankInfo) {
        if (userBankInfo != null) {
            card.setText(userBankInfo.getCardNo());
            phoneEdit.setText(userBankInfo.getCardMobile());
            bank.setText(userBankInfo.getBankName());
        }
    }

    /**
     * Static, and holding the activity only weakly, so queued messages do not keep a finished
     * activity alive.
     */
    static class PAYHandle extends Handler {
        WeakReference<BankCardActivity> mReference;

        public PAYHandle(BankCardActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be a String, otherwise this cast throws ClassCastException.
            String strRet = (String) msg.obj;
            switch (msg.what) {
                // Messages 1 and 3 are handled the same way; any other what is ignored.
                case 1:
                case 3:
                    if (strRet != null) {
                        // The payload is a JSON object: ret_code "0000" leads to bankConfirm with
                        // the returned user_id and no_agree, and any other code shows ret_msg.
                        JSONObject objContent = JSON.parseObject(strRet);
                        String retCode = objContent.getString("ret_code");
                        String retMsg = objContent.getString("ret_msg");
                        if ("0000".equals(retCode)) {
                            String noAgree = objContent.getString("no_agree");
                            String userId = objContent.getString("user_id");
                            mReference.get().bankConfirm(retCode, retMsg, userId, noAgree);
                        } else {
                            mReference.get().showMessage(retMsg);
                        }
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
