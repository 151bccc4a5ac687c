/*
 * The "my" page: it shows the stored phone number or a not-logged-in label, and sends taps to
 * login, the user's activities, advice and about screens. onResume reads the stored "isLogin" flag
 * and phone through SPUtils and sets the labels. onViewClicked then branches on the isLogin value
 * read there, so a click depends on onResume having run first. When the user is logged in, the
 * login button calls SPUtils.clear before it opens LoginActivity.
 */
package cn.selnevik.v.view_impl.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.v.view_impl.activity.AboutUsActivity;
import cn.selnevik.v.view_impl.activity.AdviceActivity;
import cn.selnevik.v.view_impl.activity.LoginActivity;
import cn.selnevik.v.view_impl.activity.MyActActivity;

import com.blankj.utilcode.util.ToastUtils;

import util.SPUtils;

/**
 * The layout is inflated and bound here in onCreateView rather than given through
 * setLayoutResouceId as on the other pages.
 */
public class MjMyFragment extends BaseFragment {

    private View mParent, rootView;


    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.my_phone)
    TextView mTxtPhone;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated once and kept in rootView. Later calls return that same view.
        // ButterKnife is bound to it on every call because onDestroyView unbinds it each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fm_mj_my, container, false);

        }

        mParent = rootView;
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private String isLogin;
    private boolean land;

    @Override
    public void onResume() {
        super.onResume();
        // With the "" default, only a stored "1" counts as logged in. The value is read again on
        // each resume, so the page follows a login or logout made on LoginActivity.
        isLogin = (String) SPUtils.get(getActivity(), "isLogin", "");
        String phone = (String) SPUtils.get(getActivity(), "phone", "");
        // The phone is shown only when logged in. Otherwise the layout's text comes back.
        if (isLogin.equals("1")) {
            mTxtPhone.setText(phone);
            btnLogin.setText("退出登录");
        } else {
            mTxtPhone.setText("未登录");
            btnLogin.setText("立即登录");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears btnLogin and mTxtPhone and matches the bind in onCreateView.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.btn_login, R.id.rl_lq, R.id.rl_act, R.id.rl_ques, R.id.rl_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The "login" key is written before the branch. In the logged-in branch,
                // SPUtils.clear runs after that write.
                SPUtils.put(getActivity(), "login", "1");
                if (isLogin.equals("1")) {
                    SPUtils.clear(getActivity());
                    // Both branches open LoginActivity with the same "login" extra. They differ
                    // only in whether SPUtils.clear runs first.
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("login","1"));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("login","1"));
                }
                break;
            case R.id.rl_lq:
                // This row only shows a toast and opens no screen.
                ToastUtils.showShort("暂未开放");
                break;
            case R.id.rl_act:
                startActivity(new Intent(getActivity(), MyActActivity.class));
                break;
            case R.id.rl_ques:
                startActivity(new Intent(getActivity(), AdviceActivity.class));
                break;
            case R.id.rl_us:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
        }
    }
}
