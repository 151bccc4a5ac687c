/*
 * Lets the user pick a feedback category, type feedback text and send both through
 * AdvicePresenter. A radio-group listener keeps questionType in step with the checked button. A
 * tap on submit runs adviceCheck and then doAdvice, and doAdviceSuccess handles the success
 * outcome. On success the screen closes and, if the chat client has logged in before, a
 * customer-service chat opens. Page start and page end are reported to the analytics agent from
 * onResume and onPause.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.presenter.AdvicePresenter;
import cn.selnevik.v.view_interface.IAdviceActivity;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.RadioGroupEx;
import cn.selnevik.view.TitleView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.umeng.analytics.MobclickAgent;

import util.StrUtils;

public class AdviceActivity extends BaseActivity implements IAdviceActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.credit)
    RadioButton credit;
    @Bind(R.id.file)
    RadioButton file;
    @Bind(R.id.borrow)
    RadioButton borrow;
    @Bind(R.id.pb)
    RadioButton pb;
    @Bind(R.id.ad)
    RadioButton ad;
    @Bind(R.id.other)
    RadioButton other;
    @Bind(R.id.content)
    EditText contentInput;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.radioGroup)
    RadioGroupEx radioGroupEx;

    private AdvicePresenter presenter;
    /**
     * Defaults to "1", so a submit before any radio change sends the first category; the listener
     * only ever stores "1" to "6".
     */
    private String questionType = "1";   // 类型 1无法授信/2上传文件失败/3修改借款时间/4修改借款金额/5产品建议/6其他问题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate, so the fields are already set when any code in
        // the base class's onCreate runs.
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        presenter = new AdvicePresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AdviceActivity"); // 统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AdviceActivity");
    }

    @Override
    public void initView() {
        // Only changes of the checked id update questionType. An id outside the six cases keeps
        // the previous value. questionType starts at "1" whatever the layout checks first, so the
        // two agree only if the credit button starts checked.
        radioGroupEx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.credit:   //无法授信
                        questionType = "1";
                        break;
                    case R.id.file:    //上传文件失败
                        questionType = "2";
                        break;
                    case R.id.borrow:// 修改借款时间
                        questionType = "3";
                        break;
                    case R.id.pb:// 修改借款金额
                        questionType = "4";
                        break;
                    case R.id.ad:// 产品建议
                        questionType = "5";
                        break;
                    case R.id.other:// 其他问题
                        questionType = "6";
                        break;
                }
            }
        });

    }

    @Override
    public void initTitle() {
        title.setBTitle("意见反馈");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        // An empty string shows no toast, so a caller can pass "" when there is nothing to tell
        // the user.
        if (!"".equals(message)) {
            MyToast.toast(message);
        }
    }

    @OnClick(R.id.submit)
    public void onClick(View view) {
        // Only the submit view is bound to this method, so the submit case is the only one that
        // does anything.
        switch (view.getId()) {
            case R.id.submit:
                if (adviceCheck()) {
                    doAdvice();
                }
                break;
        }
    }

    /**
     * Returns false and shows a prompt when StrUtils.isEmpty judges the text empty; which inputs
     * count as empty is up to that helper.
     */
    private boolean adviceCheck() {

        boolean falg = true;

        String content = contentInput.getText().toString();

        if (StrUtils.isEmpty(content)) {
            showMessage("请输入您的反馈内容");
            falg = false;
        }

        return falg;
    }

    @Override
    public void doAdvice() {
        // Reads the text box again at send time, so it sends whatever the box holds when this is
        // called.
        String content = contentInput.getText().toString();
        presenter.doAdvice(this, questionType, content);
    }

    @Override
    public void doAdviceSuccess() {
        // The toast is shown before finish and the chat is started after it; Android still starts
        // an activity requested by a finishing one, so the chat takes this screen's place.
        showMessage("反馈成功");
        finish();

        if (ChatClient.getInstance().isLoggedInBefore()) {//登录成功过才能进入会话界面
            // IntentBuilder sets the title and service number for the helpdesk chat screen and
            // returns the intent that opens it.
            Intent intent = new IntentBuilder(this)
                    .setTitleName("客服")
                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                    .build();
            startActivity(intent);
        }

    }
}
