/*
 * Edits two emergency contacts. Each contact is a relation picked from RELATIONS, a name and a
 * mobile number, held at the same index in three parallel two-element arrays. Saved contacts are
 * loaded into the form unless the "first" extra is set. On submit, every field must be filled. The
 * form is then flattened into one map and sent, and the screen closes once the save succeeds.
 */
package cn.selnevik.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.RelationEntity;
import cn.selnevik.presenter.RelationPresenter;
import cn.selnevik.v.view_interface.IRelationShipView;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.wheelPicker.picker.OptionPicker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ButtonClickUtil;
import util.StrUtils;

/**
 * 紧急联系人: two contacts, each with a relation type, a name and a phone number. They are sent as
 * one map whose keys end in the contact's number (relation1, name1, mobile1, relation2, ...).
 */
public class RelationShipActivity extends BaseActivity implements IRelationShipView, View.OnClickListener {

    /**
     * These are the only choices the picker offers. The relation text view can therefore only hold
     * one of them, or whatever the server returned.
     */
    private static final String[] RELATIONS = {"父母", "朋友", "同事", "亲戚"};

    private TitleView title;
    /**
     * Index 0 is contact 1 and index 1 is contact 2 in relations, names and mobiles alike;
     * updateRelation turns index i into key suffix i + 1.
     */
    private TextView[] relations;
    private EditText[] names;
    private EditText[] mobiles;
    private RelationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_relation_ship);
        title = (TitleView) findViewById(R.id.title);
        relations = new TextView[]{(TextView) findViewById(R.id.relation1), (TextView) findViewById(R.id.relation2)};
        names = new EditText[]{(EditText) findViewById(R.id.name1), (EditText) findViewById(R.id.name2)};
        mobiles = new EditText[]{(EditText) findViewById(R.id.mobile1), (EditText) findViewById(R.id.mobile2)};
        findViewById(R.id.relation1_lay).setOnClickListener(this);
        findViewById(R.id.relation2_lay).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        super.onCreate(savedInstanceState);
        presenter = new RelationPresenter();
        presenter.attachView(this);
        // "first" comes while no contact is saved yet: there is nothing to load.
        if (!getIntent().getBooleanExtra("first", false)) {
            getRelationInfo();
        }
    }

    @Override
    public void initTitle() {
        title.setBTitle("紧急联系人");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the progress dialog from updateRelation if the screen is destroyed while a submit
        // is still in flight.
        hideProgress();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relation1_lay:
                relationChoose(relations[0]);
                break;
            case R.id.relation2_lay:
                relationChoose(relations[1]);
                break;
            case R.id.submit:
                // updateCheck runs first, so an incomplete form shows its message even on a fast
                // second tap. Only a complete form reaches the double-click guard and is
                // submitted.
                if (updateCheck() && !ButtonClickUtil.isFastDoubleClick(1)) {
                    updateRelation();
                }
                break;
        }
    }

    private void relationChoose(final TextView target) {
        OptionPicker picker = new OptionPicker(this, RELATIONS);
        // The picker opens on the relation currently shown, and a choice is written back into the
        // same TextView that opened it.
        picker.setSelectedItem(target.getText().toString());
        picker.setTextSize(18);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                target.setText(option);
            }
        });
        picker.show();
    }

    private boolean updateCheck() {
        for (int i = 0; i < relations.length; i++) {
            // Names and mobiles are trimmed, so a field holding only spaces counts as empty. For
            // example, if contact 2 has a name but a blank mobile, the message shows, false is
            // returned and nothing is sent.
            if (StrUtils.isEmpty(relations[i].getText().toString()) || StrUtils.isEmpty(names[i].getText().toString().trim())
                    || StrUtils.isEmpty(mobiles[i].getText().toString().trim())) {
                showMessage("您所填写的联系人信息不完整");
                return false;
            }
        }
        return true;
    }

    @Override
    public void getRelationInfo() {
        presenter.getUserRelationInfo(this);
    }

    @Override
    public void getRelationInfoSuccess(List<RelationEntity> entities) {
        // Fills at most two rows, namely the smaller of the list size and the array length. A null
        // list changes nothing, and entries past the second are ignored.
        for (int i = 0; entities != null && i < entities.size() && i < relations.length; i++) {
            relations[i].setText(entities.get(i).getRelation());
            names[i].setText(entities.get(i).getName());
            mobiles[i].setText(entities.get(i).getMobile());
        }
    }

    @Override
    public void updateRelation() {
        // Produces six keys, for example relation1=父母, name1, mobile1, relation2=朋友, name2,
        // mobile2. The values are trimmed the same way updateCheck trimmed them when it checked.
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < relations.length; i++) {
            map.put("relation" + (i + 1), relations[i].getText().toString());
            map.put("name" + (i + 1), names[i].getText().toString().trim());
            map.put("mobile" + (i + 1), mobiles[i].getText().toString().trim());
        }
        showProgress("提交中...");
        presenter.updateRelation(this, map);
    }

    @Override
    public void updateRelationSuccess() {
        showMessage("联系人信息保存成功");
        // finish() is called here on success only; updateRelationFinish hides the progress dialog
        // separately.
        finish();
    }

    @Override
    public void updateRelationFinish() {
        hideProgress();
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void showMessage(String msg) {
        // An empty message shows no toast.
        if (!"".equals(msg)) {
            MyToast.toast(msg);
        }
    }
}
