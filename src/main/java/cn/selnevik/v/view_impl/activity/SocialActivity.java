/*
 * Screen for viewing and saving the user's QQ and WeChat handles. onCreate binds views, attaches a
 * SocialInfoPresenter to this view and asks it to load any existing info. The presenter then calls
 * back getUserSocialInfoSuccess, which fills both fields and locks the submit button. Tapping
 * submit validates both fields and sends them with the stored token through the presenter, whose
 * success callback shows a toast and closes the screen.
 */
package cn.selnevik.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.UserSocialInfo;
import cn.selnevik.presenter.SocialInfoPresenter;
import cn.selnevik.v.view_interface.ISocialView;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import util.ButtonClickUtil;
import util.SPUtils;
import util.StrUtils;

public class SocialActivity extends BaseActivity implements ISocialView {


    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.wx_card)
    EditText wxText;
    @Bind(R.id.qq_card)
    EditText qq;

    private SocialInfoPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.social_info);
        // Views are bound before super.onCreate, so anything the base onCreate reaches, such as
        // initTitle, already sees the fields.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        presenter = new SocialInfoPresenter();
        // The presenter must be attached before getUserSocialInfo runs, since that call and its
        // callbacks go through it.
        presenter.attachView(this);
        getUserSocialInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initTitle() {
        if (title != null) {
            title.setBTitle("社交信息");
            title.clickLeftGoBack(getWContext());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgress();
    }


    @Override
    public void getUserSocialInfo() {
        presenter.getSocialInfo(this);
    }

    @Override
    public void getUserSocialInfoSuccess(UserSocialInfo userSocialInfo) {
        if (userSocialInfo != null) {
            qq.setText(userSocialInfo.getQq());
            wxText.setText(userSocialInfo.getWeixin());

            title.setBTitle("社交信息");
            // Existing info counts as verified: the button is relabelled and disabled, so the form
            // can't be sent again from this screen.
            submit.setText("已认证");
            submit.setEnabled(false);
        }
    }

    @Override
    public void updateUserSocialInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("qq", qq.getText().toString());
        map.put("weixin", wxText.getText().toString());
        // The token is read from shared preferences; an empty string is sent when none is saved.
        map.put("token", (String) SPUtils.get(this, "token", ""));
        presenter.addUserSocialInfo(this, map);
    }

    @Override
    public void updateUserSocialSuccess() {
        showMessage("社交信息保存成功");
        finish();
    }

    @Override
    public void updateUserSocialError() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        // Empty messages are dropped so no blank toast appears.
        if (!"".equals(message)) {
            MyToast.toast(message);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SocialActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SocialActivity");
    }

    @OnClick({R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Validation runs first, and the save is skipped when ButtonClickUtil reports a
                // fast repeat click.
                if (updateCheek() && !ButtonClickUtil.isFastDoubleClick(1)) {
                    updateUserSocialInfo();
                }
                break;
        }
    }

    private boolean updateCheek() {
        wxText.clearFocus();
        qq.clearFocus();

        String wx = wxText.getText().toString();
        String q = qq.getText().toString();

        // Both handles are required; if either is empty the user gets a toast and nothing is sent.
        if (StrUtils.isEmpty(wx) ||
                StrUtils.isEmpty(q)) {
            showMessage("您所填写的社交信息不完整");
            return false;
        }

        return true;
    }
}
