/*
 * Shows a list of InvectorModel.DataBean items read from JSON and opens a detail screen for the
 * row that is tapped. initRecycler gets the text from GsonUtils.togson for the name tzr.json,
 * parses it with Gson into InvectorModel, and gives its data list to an InvectorAdapter in a
 * vertical linear layout. The click listener takes the tapped position in that same list and sends
 * the item to InvectorDetailActivity. initTitle sets the title text and the back action.
 */
package cn.selnevik.v.view_impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.m.InvectorModel;
import cn.selnevik.m.adapter.InvectorAdapter;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.utils.GsonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.List;

public class InvectorActivity extends BaseActivity {
    @Bind(R.id.invecotr_recycler)
    RecyclerView mRecycler;
    @Bind(R.id.title)
    TitleView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view fields are bound before super.onCreate, so any setup the superclass runs from
        // there can use them.
        setContentView(R.layout.act_invector);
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
        title.setBTitle("投资人");
        title.clickLeftGoBack(getWContext());
    }

    private void initRecycler() {
        String result = GsonUtils.togson(this, "tzr.json");

        Gson gson = new Gson();
        // Gson fills InvectorModel by matching JSON keys to field names. The list parsed here is
        // both the adapter's content and the list that clicks look up.
        InvectorModel invectorModel=gson.fromJson(result,InvectorModel.class);
        List<InvectorModel.DataBean> data = invectorModel.getData();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the row layout id and the list; InvectorAdapter decides how each
        // row is filled.
        InvectorAdapter adapter = new InvectorAdapter(R.layout.item_invector, data);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(InvectorActivity.this, InvectorDetailActivity.class);
                // position indexes the same list given to the adapter, so both must hold the same
                // items. InvectorDetailActivity reads this extra under the "data" key.
                intent.putExtra("data", data.get(position));
                // For example, tapping the third row gives position 2, so data.get(2) is what the
                // detail screen receives.
                startActivity(intent);
            }
        });
    }
}
