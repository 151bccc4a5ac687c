/*
 * Shows a titled screen with a back action and a line reading 版本号： followed by the app's version
 * name.
 */
package cn.selnevik.v.view_impl.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.selnevik.R;
import cn.selnevik.view.DeviceUtil;
import cn.selnevik.view.TitleView;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    private TitleView title;
    private TextView version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and fields are set before super.onCreate so they are ready for any override
        // the superclass runs during its own onCreate.
        setContentView(R.layout.activity_about_us);
        title = (TitleView) findViewById(R.id.title);
        version = (TextView) findViewById(R.id.about_version);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initTitle() {
        title.setBTitle("关于我们");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void initView() {
        version.setText("版本号：" + DeviceUtil.getVersionName(this));
    }

    @Override
    public void initData() {
    }
}
