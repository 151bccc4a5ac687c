/*
 * Hosts one MjTabFragment. The launching intent's extras become the fragment's arguments, and
 * MiddleProxy.fragmentSwitch places the fragment only when the fragment manager's back stack is
 * empty.
 */
package cn.selnevik.v.view_impl.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.v.view_impl.Fragment.MjTabFragment;
import cn.selnevik.view.MiddleProxy;

import org.greenrobot.eventbus.EventBus;

public class MjTabActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.mjactivity);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();

        // The fragment is built before the back-stack check, so on a recreated activity it is
        // created and then dropped unused.
        MjTabFragment mainRentFragment = new MjTabFragment();
        // When the intent carried no extras, the fragment starts with no arguments.
        if (bundle!=null){
            mainRentFragment.setArguments(bundle);
        }
        // A recreated activity gets its tab fragment back from the manager's restored back stack.
        int n = getSupportFragmentManager().getBackStackEntryCount();
        if (n > 0) {
            return;
        }
        MiddleProxy.fragmentSwitch(this, null, mainRentFragment, true, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
