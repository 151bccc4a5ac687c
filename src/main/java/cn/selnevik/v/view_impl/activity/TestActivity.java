/*
 * Bare screen with a title bar that has a blank title and a back action, plus a range seek bar
 * that starts not activated. It also reports page start and page end to the analytics agent as the
 * screen resumes and pauses.
 */
package cn.selnevik.v.view_impl.activity;

import android.os.Bundle;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.view.RangeSeekBar;
import cn.selnevik.view.TitleView;

import com.umeng.analytics.MobclickAgent;

public class TestActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.seekbar1)
    RangeSeekBar seekbar1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window title has to be dropped before setContentView, since window features can't be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        seekbar1.setActivated(false);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initTitle() {
        title.setBTitle(" ");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TestActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TestActivity");
    }
}
