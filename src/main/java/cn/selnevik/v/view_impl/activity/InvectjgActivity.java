/*
 * Shows a titled list screen: initTitle sets the title text and back navigation, and initView
 * prepares the RecyclerView from JSON read through GsonUtils. Views are bound before
 * super.onCreate, so the fields are already set for the superclass.
 */
package cn.selnevik.v.view_impl.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.m.InvectjgModel;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.utils.GsonUtils;

import com.google.gson.Gson;

public class InvectjgActivity extends BaseActivity {


    @Bind(R.id.title)
    TitleView title;

    @Bind(R.id.invecojg_recycler)
    RecyclerView mRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_invectjg);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initRecycler();
    }

    @Override
    public void initTitle() {
        title.setBTitle("投资机构");
        title.clickLeftGoBack(getWContext());
    }

    private void initRecycler() {
        String jsonString = GsonUtils.togson(this, "tzjg.json");
        final Gson gson = new Gson();
        // The JSON text is parsed into InvectjgModel with a plain Gson instance, and only a
        // vertical LinearLayoutManager is then installed on the list.
        InvectjgModel invectjgModel = gson.fromJson(jsonString, InvectjgModel.class);
        invectjgModel.getData();

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

}
