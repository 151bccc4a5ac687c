/*
 * Screen for replacing the user's bound bank card. On creation it attaches a presenter and
 * requests the bank list. When the list arrives, a picker is built; picking a bank shows its name
 * and keeps the chosen item. Submit checks that both fields are filled and filters rapid repeat
 * clicks. It then sends the card number, the saved phone, and the chosen bank's id and code
 * through the presenter. The presenter answers through the view callbacks, and the success
 * callbacks close the screen.
 */
package cn.selnevik.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.BankBindEntity;
import cn.selnevik.m.respEntity.BankItem;
import cn.selnevik.m.respEntity.UserBankInfo;
import cn.selnevik.presenter.ReBankCardPresenter;
import cn.selnevik.v.view_interface.IBankCardView;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.wheelPicker.picker.BankPicker;

import java.util.ArrayList;
import java.util.List;

import util.ButtonClickUtil;
import util.SPUtils;
import util.StrUtils;

public class ReBankActivity extends BaseActivity implements IBankCardView, View.OnClickListener {

    private EditText card;
    private TextView bank;
    private Button submit;
    private TitleView title;
    private String phone;
    private String id = "";
    private String code = "";
    private ImageView imgBack;
    private String noOrder;
    private BankItem bankItem;
    private BankPicker bankPicker;
    private RelativeLayout rl;
    /**
     * Read from the launching intent and false when absent; while true, tapping the bank row never
     * opens the picker.
     */
    private boolean bankflag;

    private ReBankCardPresenter reBankCardPresenter;
    private List<BankItem> bankItemList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rebank_layout);
        title = (TitleView) findViewById(R.id.title);
        card =(EditText)findViewById(R.id.card);
        bank=(TextView)findViewById(R.id.bank);
        submit=(Button)findViewById(R.id.submit);
        rl = (RelativeLayout) findViewById(R.id.rebank_select_rl);
        submit.setOnClickListener(this);
        rl.setOnClickListener(this);
        bankflag = getIntent().getBooleanExtra("bankflag", false);
        super.onCreate(savedInstanceState);
        // The presenter must be created and attached here, before getBankList, because every
        // request in this class goes through this field.
        reBankCardPresenter = new ReBankCardPresenter();
        reBankCardPresenter.attachView(this);
        getBankList();
    }

    @Override
    public void initData(){
       // Falls back to a fixed default string when no phone has been saved; this value is sent
       // unchanged with every bind request.
       phone = (String) SPUtils.get(this, "phone", "130****0000");
    }


    @Override
    public void initView() {
        title.setBTitle("更换银行卡");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void getBankList() {
        reBankCardPresenter.getBankList(this);
    }

    @Override
    public void getBankListSuccess(List<BankItem> bankList) {
        // The field is replaced even by a null or empty list, but the picker is built only for a
        // non-empty one. Until then bankPicker stays null and taps on the bank row do nothing.
        bankItemList = bankList;
        if (bankList != null && bankList.size() > 0) {
            initPicker();
        }
    }

    public void initPicker() {
         bankPicker = null;
        bankPicker = new BankPicker(this, bankItemList);
        // With these settings the wheel shows two extra rows on each side and starts on the second
        // bank, index 1, rather than the first.
        bankPicker.setOffset(2);
        bankPicker.setSelectedIndex(1);
        bankPicker.setTextSize(18);
        bankPicker.setOnOptionPickListener(new BankPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, BankItem item) {
                bank.setText(item.getBankName());
                // The chosen item is kept so that bindBankCard can read its id and code later.
                bankItem = item;
            }
        });
    }

    @Override
    public void bindBankCard() {
        String bno = card.getText().toString();
        // With no pick made, id and code keep their previous values, which start as empty strings.
        // Each field also becomes empty when the picked item returns null for it.
        if (bankItem != null) {
            id = bankItem.getId() != null ? bankItem.getId() : "";
            code = bankItem.getBankCode() != null ? bankItem.getBankCode() : "";
        }
        reBankCardPresenter.bindBankCard(this,"0", bno,phone,id,code);
    }

    @Override
    public void bindBankCardSuccess(BankBindEntity result) {
        finish();
    }

    @Override
    public void bankConfirm(String retCode, String retMsg, String userId, String noAgree) {
        // Forwards the confirmation results with this screen's noOrder field, which is sent as it
        // stands.
        reBankCardPresenter.bindBankCardConfirm(this,retCode,retMsg,noOrder,userId,noAgree);
    }

    @Override
    public void bankConfirmSuccess() {
        showMessage("绑卡成功");
        finish();
    }

    @Override
    public void bankConfirmFalse() {

    }

    @Override
    public void getBankInfo() {
        reBankCardPresenter.getUserBankInfo(this);
    }

    @Override
    public void getBankInfoSuccess(UserBankInfo result) {
        // A null result leaves both fields unchanged.
        if (result != null) {
            card.setText(result.getCardNo());
            bank.setText(result.getBankName());
        }
    }

    private boolean bindCheck() {
        boolean result = true;
        String bno = card.getText().toString();
        String bankDetail = bank.getText().toString();
        // Both the typed card number and the bank label must be non-empty. The label can also be
        // filled by getBankInfoSuccess without any pick, in which case bankItem may still be null.
        if (StrUtils.isEmpty(bno) || StrUtils.isEmpty(bankDetail)) {
            showMessage("请填写完整信息");
            result = false;
        }
        return result;
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String str) {
        // Only an empty string is suppressed; every other message is passed to the toast.
        if(!"".equals(str)) {
            MyToast.toast(str);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Validation runs before the double-click filter, so an incomplete form shows its
                // message on every tap.
                if (bindCheck()) {
                    if (!ButtonClickUtil.isFastDoubleClick(1L)) {
                        bindBankCard();
                    }
                }
                break;
            case R.id.rebank_select_rl:
                if (null != bankPicker) {
                    if (!bankflag) {
                        bankPicker.show();
                    }
                }
                break;
        }
    }
}
