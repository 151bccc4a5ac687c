/*
 * Screen for viewing and submitting the user's residence details and marital status, with entry
 * rows to the work, contact, social-security and bank-card screens. Data comes through a
 * PersonalInfoPresenter attached in onCreate: getUserAddressInfo and getUserAuthInfo ask it for
 * data, and the *Success callbacks take the results. Those callbacks fill the shared fields
 * province, city, area, years, aDetail and id and the certification flags. Pickers and the street
 * field write into the same fields, and updateUserAddressInfo sends them back. When saved address
 * data arrives, submit is disabled and relabelled, and a successful save closes the screen.
 */
package cn.selnevik.v.view_impl.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.G;
import cn.selnevik.m.respEntity.UserAddressInfo;
import cn.selnevik.m.respEntity.UserAuthInfo;
import cn.selnevik.presenter.PersonalInfoPresenter;
import cn.selnevik.v.view_interface.IPersonalView;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.myview.SpecialEditText;
import cn.selnevik.view.wheelPicker.ConvertUtils;
import cn.selnevik.view.wheelPicker.entity.City;
import cn.selnevik.view.wheelPicker.entity.County;
import cn.selnevik.view.wheelPicker.entity.Province;
import cn.selnevik.view.wheelPicker.picker.AddressPicker;
import cn.selnevik.view.wheelPicker.picker.OptionPicker;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import util.ButtonClickUtil;
import util.MyViewUtils;
import util.SPUtils;
import util.StrUtils;

/**
 * 个人信息
 */

public class PersonalInfoActivity extends BaseActivity implements IPersonalView {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.live_area)
    TextView liveArea;
    @Bind(R.id.live_city_lay)
    RelativeLayout liveCityLay;
    @Bind(R.id.live_area_detail)
    SpecialEditText liveAreaDetail;
    @Bind(R.id.live_years)
    TextView liveYears;
    @Bind(R.id.live_years_lay)
    RelativeLayout liveYearsLay;
    @Bind(R.id.relation_mark)
    TextView relationMark;
    @Bind(R.id.work_info_lay)
    RelativeLayout workInfoLay;
    @Bind(R.id.work_mark)
    TextView workMark;
    @Bind(R.id.relation_lay)
    RelativeLayout relationLay;
    @Bind(R.id.social_info_lay)
    RelativeLayout socialInfoLay;
    @Bind(R.id.bank_mark)
    TextView bankMark;
    @Bind(R.id.social_mark)
    TextView socialMark;
    @Bind(R.id.collection_lay)
    RelativeLayout collectionLay;
    @Bind(R.id.submit)
    Button submit;

    private AddressPicker addressPicker;
    private PersonalInfoPresenter personalInfoPresenter;

    /**
     * Set only by getUserAuthInfoSuccess. refreshFlagView turns them into filled or unfilled
     * labels, and onClick passes two of them to the contact and bank screens.
     */
    private boolean workInfoCertFlag;//工作信息认证标识
    private boolean relationCertFlag;//联系人认证标识
    private boolean socialFlag;//社保认证标识
    private boolean paybackCertFlag;//银行卡认证标识
    @Bind(R.id.marry_mark)
    TextView marryMark;
    @Bind(R.id.marry_info_lay)
    RelativeLayout marryInfoLay;
    private String id;

    /**
     * Used as the initial picker selection and sent as residenceTimeValue. Empty until
     * getUserAddressInfoSuccess replaces it with the saved value or a pick replaces it with the
     * chosen label.
     */
    private String years = "";
    /**
     * Holds the full street text while the field shows a shortened copy; see the focus listener in
     * initView.
     */
    private String aDetail;//详细地址
    private String marryMarkDetail;

    /**
     * Names of the picked or saved address levels, used to preselect the address picker and sent
     * as province, city and district.
     */
    private String province;
    private String city;
    private String area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is set, so this must
        // come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.personalinfo);
        // Views are bound before super.onCreate, so the fields are already set if the base class
        // touches them during its own onCreate.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // The presenter keeps this activity as its view; every data request below goes through it.
        personalInfoPresenter = new PersonalInfoPresenter();
        personalInfoPresenter.attachView(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PersonalInfoActivity"); //统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PersonalInfoActivity");
    }

    @Override
    public void initData() {
        getUserAddressInfo();
        getUserAuthInfo();//获取认证信息
    }

    @Override
    public void initView() {
        // The submit button's starting enabled state comes from canEdit; getUserAddressInfoSuccess
        // disables it again once saved data arrives.
        submit.setEnabled(G.canEdit(PersonalInfoActivity.this));
        MyViewUtils.setEditTextInhibitInputSpeChat(liveAreaDetail, 30);
        // While focused, the field shows the full street text. On losing focus, the full text is
        // stored in aDetail and the field shows a shortened copy. Example: a 25-character entry is
        // displayed as its first 17 characters plus "...", 20 characters in all; entries of 20
        // characters or fewer are shown unchanged.
        liveAreaDetail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!StrUtils.isEmpty(aDetail)) {
                        liveAreaDetail.setText(aDetail);
                    }
                } else {
                    aDetail = liveAreaDetail.getText().toString();
                    liveAreaDetail.setText(aDetail.length() > 20 ? aDetail.substring(0, 17) + "..." : aDetail);
                }
            }
        });
    }

    @Override
    public void initTitle() {
        title.setBTitle("个人信息");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void finishRefresh() {

    }

    /**
     * Empty messages are dropped, so callers can pass "" to mean there is nothing to show.
     */
    @Override
    public void showMessage(String str) {
        if (!"".equals(str)) {
            MyToast.toast(str);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgress();
    }


    /**
     * All clickable rows share this handler and are told apart by id; each click has already
     * passed the binder's debouncing.
     */
    @OnClick({R.id.submit, R.id.live_city_lay, R.id.live_years_lay, R.id.work_info_lay, R.id.relation_lay, R.id.social_info_lay, R.id.collection_lay, R.id.marry_info_lay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Validation runs first: it clears focus on the street field, which saves the full
                // street text into aDetail before the request is built. The fast-double-click
                // check then adds a second guard against duplicate submits.
                if (updateCheek()) {
                    if (!ButtonClickUtil.isFastDoubleClick(1L)) {
                        updateUserAddressInfo();
                    }
                }
                break;
            case R.id.live_city_lay:
                // The progress shown here is hidden by the address loader's subscriber on success,
                // completion or error.
                showProgress("加载中...");
                showAddressPicker();
                break;
            case R.id.live_years_lay:
                liveYearsChoose();
                break;
            case R.id.marry_info_lay:
                relationChoose(1);
                break;
            case R.id.work_info_lay:
                getOperation().forward(WorkInfoActivity.class);
                break;
            case R.id.relation_lay:
                // The contact screen gets first=true only while contacts are not yet certified.
                if (!relationCertFlag) {
                    getOperation().addParameter("first", true);
                }
                getOperation().forward(RelationShipActivity.class);
                break;
            case R.id.social_info_lay:
                getOperation().forward(SocialActivity.class);
                break;
            case R.id.collection_lay:
                getOperation().addParameter("bankflag", paybackCertFlag);
                getOperation().forward(BankCardActivity.class);
                break;
            default:
                break;

        }
    }

    /**
     * 关系类型选择器
     */
    public void relationChoose(final int code) {
        OptionPicker picker;
        // Code 1 offers the four marital statuses and writes the pick into marryMark. Any other
        // code offers relationship kinds, and the listener writes nothing for them.
        if (code == 1) {
            picker = new OptionPicker(this, new String[]{
                    "未婚", "已婚", "离异", "丧偶"
            });
        }else{
            picker = new OptionPicker(this, new String[]{
                    "父母", "朋友", "同事", "亲戚"
            });
        }
        picker.setOffset(2);
        picker.setSelectedIndex(1);
        picker.setTextSize(18);

        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                if (code == 1) {
                    marryMark.setText(option);
                }
            }
        });
        picker.show();
    }


    /**
     * 选择居住年限
     */
    public void liveYearsChoose() {
        OptionPicker picker = new OptionPicker(this, new String[]{
                "1年以内", "1-3年", "3-5年", "5-10年", "10年以上"
        });
        picker.setOffset(2);
        picker.setSelectedIndex(1);
        picker.setTextSize(18);
        // A previously saved or picked years label preselects that entry; otherwise the index set
        // above stays.
        if (!StrUtils.isEmpty(years)) {
            picker.setSelectedItem(years);
        }
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, final String option) {
                liveYears.setText(option);
                // The label text itself is kept, not its position; updateCheek tests this field
                // rather than the view.
                years = option;
            }
        });
        picker.show();
    }

    /**
     * 展示地址选择器
     */
    private void showAddressPicker() {

        // Loads the province tree off the main thread: the asset is read and parsed on an io
        // thread, and the picker is built and shown on the main thread. An IOException yields an
        // empty list, so the picker still opens. Any other exception from parsing reaches onError,
        // which only hides the progress.
        Observable.just("city.json")
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, ArrayList<Province>>() {
                    @Override
                    public ArrayList<Province> call(String s) {
                        ArrayList<Province> data = new ArrayList<>();
                        String json;
                        try {
                            json = ConvertUtils.toString(getAssets().open("city.json"));
                            data.addAll(JSON.parseArray(json, Province.class));

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<Province>>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                    }

                    @Override
                    public void onNext(ArrayList<Province> data) {
                        addressPicker = new AddressPicker(PersonalInfoActivity.this, data);
                        // The stored names preselect the picker only when all three are non-empty;
                        // otherwise a fixed default location is selected.
                        if (!StrUtils.isEmpty(province) && !StrUtils.isEmpty(city) && !StrUtils.isEmpty(area)) {
                            addressPicker.setSelectedItem(province, city, area);
                        } else {
                            addressPicker.setSelectedItem("浙江", "杭州", "上城");
                        }
                        addressPicker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                            @Override
                            public void onAddressPicked(Province province, City city, County county) {
                                // The picked names overwrite the shared fields, so the next picker
                                // opening and the submit request both use them. The label joins
                                // them with single spaces.
                                PersonalInfoActivity.this.province = province.getAreaName();
                                PersonalInfoActivity.this.city = city.getAreaName();
                                PersonalInfoActivity.this.area = county.getAreaName();
                                liveArea.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                            }
                        });
                        addressPicker.show();
                        hideProgress();
                    }
                });
    }

    @Override
    public void getUserAuthInfo() {
        personalInfoPresenter.getUserAuthInfo(this);
    }

    @Override
    public void getUserAuthInfoSuccess(UserAuthInfo userAuthInfo) {
        // Each flag comes from one item of the report's personal-info item list, and the labels
        // are refreshed at once.
        this.workInfoCertFlag = userAuthInfo.getAuthReports().getPERSONEL_INFO().getItemList().getCOMPANY_INFO().isAuthed();
        this.relationCertFlag = userAuthInfo.getAuthReports().getPERSONEL_INFO().getItemList().getCONTACT_INFO().isAuthed();
        this.paybackCertFlag = userAuthInfo.getAuthReports().getPERSONEL_INFO().getItemList().getBANKCARD_INFO().isAuthed();
        refreshFlagView();
    }

    @Override
    public void getUserAddressInfo() {
        personalInfoPresenter.getUserAddressInfo(this);
    }

    @Override
    public void getUserAddressInfoSuccess(UserAddressInfo userAddressInfo) {
        // A null result leaves every field and view as it was, and submit keeps its initial state.
        if (userAddressInfo != null) {
            province = userAddressInfo.getProvince();
            city = userAddressInfo.getCity();
            area = userAddressInfo.getDistrict();
            years = userAddressInfo.getResidenceTimeValue();

            liveYears.setText(years);
            liveArea.setText(province + " " + city + " " + area);
            aDetail = userAddressInfo.getStreet();
            // Same shortening as the focus listener: the full street stays in aDetail while the
            // field shows at most 20 characters.
            liveAreaDetail.setText(aDetail.length() > 20 ? aDetail.substring(0, 17) + "..." : aDetail);

            // Statuses 1 to 4 map to the four labels the marital picker offers, in that order; any
            // other value leaves marryMark and marryMarkDetail unchanged.
            int marriageStatus = userAddressInfo.getMarriageStatus();
            if (marriageStatus == 1) {
                marryMarkDetail = "未婚";
                marryMark.setText(marryMarkDetail);
            } else if (marriageStatus == 2) {
                marryMarkDetail = "已婚";
                marryMark.setText(marryMarkDetail);
            } else if (marriageStatus == 3) {
                marryMarkDetail = "离异";
                marryMark.setText(marryMarkDetail);
            } else if (marriageStatus == 4) {
                marryMarkDetail = "丧偶";
                marryMark.setText(marryMarkDetail);
            }
            id = userAddressInfo.getId();

            // Saved data counts as certified: submit is relabelled and disabled, so a disabled
            // button no longer delivers clicks to onClick's submit branch.
            submit.setText("已认证");
            submit.setEnabled(false);
            marryMark.setEnabled(false);
        }
    }

    /**
     * 判断提交信息是否填完整
     */
    private boolean updateCheek() {
        // Clearing focus fires the focus listener, which copies the full street text into aDetail
        // and shortens the displayed text; the emptiness check below still works on the shortened
        // text.
        liveAreaDetail.clearFocus();
        boolean flag = false;
        String addressdetail = liveAreaDetail.getText().toString();
        String liveAreaText = liveArea.getText().toString();
        String marryMarkDetail = marryMark.getText().toString();
        // All four values must be non-empty. years is tested as the stored field, while the others
        // are read from their views.
        if (StrUtils.isEmpty(addressdetail) || StrUtils.isEmpty(years) || StrUtils.isEmpty(liveAreaText) || StrUtils.isEmpty(marryMarkDetail)) {
            showMessage("您所填写的信息不完整");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void updateUserAddressInfo() {
        // Falls back to the field's text when aDetail is still empty, which happens when the field
        // never held focus.
        if (StrUtils.isEmpty(aDetail)) {
            aDetail = liveAreaDetail.getText().toString();
        }
        //1=未婚 2=已婚 3=离异 4=丧偶
        int marriageStatus;
        marryMarkDetail = marryMark.getText().toString();
        // Status is mapped from the label text, not the picker position. These labels must match
        // the picker options and getUserAddressInfoSuccess exactly. Any other label is sent as 4;
        // updateCheek refuses an empty one.
        if (marryMarkDetail.equals("未婚")) {
            marriageStatus = 1;
        } else if (marryMarkDetail.equals("已婚")) {
            marriageStatus = 2;
        } else if (marryMarkDetail.equals("离异")) {
            marriageStatus = 3;
        } else {
            marriageStatus = 4;
        }
        // Keys are the request's field names. district takes the county-level area, and street
        // takes the full, unshortened text.
        Map<String, Object> map = new HashMap<>();
        map.put("province", province);
        map.put("city", city);
        map.put("district", area);
        map.put("street", aDetail);
        map.put("residenceTimeValue", years);
        map.put("marriageStatus", marriageStatus);//1=未婚 2=已婚 3=离异 4=丧偶
        map.put("token", (String) SPUtils.get(PersonalInfoActivity.this, "token", ""));
        personalInfoPresenter.updateUserAddress(this, map);
    }

    /**
     * Confirms and closes the screen; a failed save runs the empty method below and leaves the
     * screen open with its entries.
     */
    @Override
    public void updateUserAddressInfoSuccess() {
        showMessage("个人信息保存成功");
        finish();
    }

    @Override
    public void updateUserAddressInfoFalse() {
    }

    /**
     * 根据标识刷新界面显示
     */
    private void refreshFlagView() {

        // Each mark shows the filled string in the tcolor_b2 colour when its flag is true, and
        // otherwise the unfilled string in color_base.
        workMark.setText(workInfoCertFlag ? R.string.writted : R.string.unwrite);
        workMark.setTextColor(workInfoCertFlag ? ContextCompat.getColor(this, R.color.tcolor_b2) : ContextCompat.getColor(this, R.color.color_base));

        relationMark.setText(relationCertFlag ? R.string.writted : R.string.unwrite);
        relationMark.setTextColor(relationCertFlag ? ContextCompat.getColor(this, R.color.tcolor_b2) : ContextCompat.getColor(this, R.color.color_base));

        bankMark.setText(paybackCertFlag ? R.string.writted : R.string.unwrite);
        bankMark.setTextColor(paybackCertFlag ? ContextCompat.getColor(this, R.color.tcolor_b2) : ContextCompat.getColor(this, R.color.color_base));
    }
}
