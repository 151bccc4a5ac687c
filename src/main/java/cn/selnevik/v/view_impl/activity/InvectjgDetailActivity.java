/*
 * Shows one InvectjgModel.DataBean passed in by intent: a round image, the name, case,
 * introduction and phase text, and a list of the item's personal entries. onCreate sets the layout
 * and binds the annotated fields before the superclass runs. initView reads the "data" extra,
 * fills the views, keeps the personal list in a field and then builds the list from it. initTitle
 * makes the title bar's left button go back.
 */
package cn.selnevik.v.view_impl.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.m.InvectjgModel;
import cn.selnevik.m.adapter.MyAdapter;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.utils.GlideUtils;

import java.util.List;

public class InvectjgDetailActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.jg_tx)
    ImageView jgTx;
    @Bind(R.id.jg_name)
    TextView jgName;
    @Bind(R.id.jg_introduce)
    TextView jgIntroduce;
    @Bind(R.id.jg_phase)
    TextView jgPhase;
    @Bind(R.id.jg_case)
    TextView jgCase;
    @Bind(R.id.jg_recycler)
    RecyclerView jgRecycler;
    /**
     * initView sets this field and initRecycler reads it, so initRecycler has to run after the
     * field is set.
     */
    private List<InvectjgModel.DataBean.PersonalBean> personal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields are bound before super.onCreate, so any setup the
        // superclass runs from there sees bound views.
        setContentView(R.layout.act_invectjg_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The extra is cast to InvectjgModel.DataBean, so the sender must put that type under the
        // "data" key.
        InvectjgModel.DataBean data = (InvectjgModel.DataBean) getIntent().getSerializableExtra("data");
        title.setBTitle(data.getName());
        personal = data.getPersonal();
        GlideUtils.LoadCircleImage(this,data.getImageurl(), jgTx);
        jgName.setText(data.getName());
        jgCase.setText(data.getCaseX());
        jgIntroduce.setText(data.getIntroduce());
        jgPhase.setText(data.getPhase());
        initRecycler();
    }

    @Override
    public void initTitle() {
        title.clickLeftGoBack(getWContext());
    }

    private void initRecycler() {
        jgRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Each row of the list comes from one personal entry and uses the item_invector layout.
        jgRecycler.setAdapter(new MyAdapter(R.layout.item_invector, personal));
    }
}
