/*
 * Shows one InvectorModel.DataBean that InvectorActivity sends under the "data" extra. onCreate
 * sets the layout and binds the view fields before the superclass runs. initView puts the item's
 * name in the title and its position, company, city, field, lines, personal, phase and region text
 * into the matching views, then loads its image as a circle. initTitle makes the left title button
 * go back.
 */
package cn.selnevik.v.view_impl.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.m.InvectorModel;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.utils.GlideUtils;

public class InvectorDetailActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.id_tx)
    ImageView idTx;
    @Bind(R.id.id_position)
    TextView idPosition;
    @Bind(R.id.id_company)
    TextView idCompany;
    @Bind(R.id.id_text_address)
    TextView idTextAddress;
    @Bind(R.id.id_personal)
    TextView idPersonal;
    @Bind(R.id.id_field)
    TextView idField;
    @Bind(R.id.id_phase)
    TextView idPhase;
    @Bind(R.id.id_lines)
    TextView idLines;
    @Bind(R.id.id_region)
    TextView idRegion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_invector_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The cast requires the sender to put an InvectorModel.DataBean under "data", which
        // InvectorActivity does.
        InvectorModel.DataBean data = (InvectorModel.DataBean) getIntent().getSerializableExtra("data");
        title.setBTitle(data.getName());
        idPosition.setText(data.getPosition());
        idCompany.setText(data.getCompany());
        // The address view shows the city value.
        idTextAddress.setText(data.getCity());
        idField.setText(data.getField());
        idLines.setText(data.getLines());
        idPersonal.setText(data.getPersonal());
        idPhase.setText(data.getPhase());
        idRegion.setText(data.getRegion());
        // The image is loaded into idTx through GlideUtils, with this activity as the context.
        GlideUtils.LoadCircleImage(this,data.getImageurl(),idTx);
    }



    @Override
    public void initTitle() {
        title.clickLeftGoBack(getWContext());
    }
}
