/*
 * Shows three drawable ids for one sport category, chosen by the "type" intent extra, under a
 * matching title in a vertical list. initView fills the list from the type and then attaches the
 * adapter, whose items only show a not-yet-available toast.
 */
package cn.selnevik.v.view_impl.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.m.adapter.DetailAdapter;
import cn.selnevik.view.TitleView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView titleView;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    /**
     * Drawable resource ids fed to DetailAdapter; the list is only appended to, so each call of
     * initView adds three more entries.
     */
    private List<Integer> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // getStringExtra gives null when the extra is missing, and type.equals then throws; an
        // unrecognised value leaves the title unset and the list empty.
        String type = getIntent().getStringExtra("type");
        if (type.equals("shui")) {
            titleView.setBTitle("水面运动");
            list.add(R.drawable.icon_shui1);
            list.add(R.drawable.icon_shui2);
            list.add(R.drawable.icon_shui3);
        } else if (type.equals("lu")) {
            titleView.setBTitle("陆地运动");
            list.add(R.drawable.icon_ludi1);
            list.add(R.drawable.icon_ludi2);
            list.add(R.drawable.icon_ludi3);
        } else if (type.equals("che")) {
            titleView.setBTitle("单车运动");
            // For "che" the third item reuses the first image, so only two distinct pictures
            // appear.
            list.add(R.drawable.icon_danche1);
            list.add(R.drawable.icon_danche2);
            list.add(R.drawable.icon_danche1);
        } else if (type.equals("shan")) {
            titleView.setBTitle("山地运动");
            list.add(R.drawable.icon_shandi1);
            list.add(R.drawable.icon_shandi2);
            list.add(R.drawable.icon_shandi3);
        }
        recycler.setLayoutManager(new LinearLayoutManager(this));
        DetailAdapter adapter = new DetailAdapter(R.layout.item_detail,list);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every item shows the same toast, whatever position was tapped.
                ToastUtils.showShort("暂未开放");
            }
        });
    }

    @Override
    public void initTitle() {
        // Only the back action is wired here; the title text is set in initView from the type.
        titleView.clickLeftGoBack(getWContext());
    }
}
