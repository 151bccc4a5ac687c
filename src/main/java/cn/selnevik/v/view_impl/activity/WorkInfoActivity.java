/*
 * Screen for viewing and saving the user's work details: industry, job title, company name,
 * company region, street address and phone. onCreate binds views and has a WorkInfoPresenter load
 * stored info, which getUserWorkInfoSuccess writes into the fields before locking submit. Company
 * name and street address show a shortened form when not focused, so their full text is kept in
 * companyName and aDetail, which focus listeners keep in step. The region comes from an address
 * picker built from a bundled JSON asset read off the main thread. Submit validates and then sends
 * the full values with the stored token.
 */
package cn.selnevik.v.view_impl.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.G;
import cn.selnevik.m.respEntity.UserWorkInfo;
import cn.selnevik.presenter.WorkInfoPresenter;
import cn.selnevik.v.view_interface.IWorkInfoView;
import cn.selnevik.view.MyToast;
import cn.selnevik.view.TitleView;
import cn.selnevik.view.myview.SpecialEditText;
import cn.selnevik.view.wheelPicker.ConvertUtils;
import cn.selnevik.view.wheelPicker.entity.City;
import cn.selnevik.view.wheelPicker.entity.County;
import cn.selnevik.view.wheelPicker.entity.Province;
import cn.selnevik.view.wheelPicker.picker.AddressPicker;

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

public class WorkInfoActivity extends BaseActivity implements IWorkInfoView {

    @Bind({R.id.title})
    TitleView title;
    @Bind(R.id.industry)
    SpecialEditText industry;
    @Bind(R.id.live_city_lay)
    RelativeLayout liveCityLay;
    @Bind(R.id.station)
    SpecialEditText station;
    @Bind(R.id.company)
    SpecialEditText company;
    @Bind(R.id.live_area)
    TextView liveArea;
    @Bind(R.id.company_address_lay)
    RelativeLayout companyAddressLay;
    @Bind(R.id.address_detail)
    SpecialEditText addressDetail;
    @Bind(R.id.company_phone)
    EditText companyPhone;
    @Bind(R.id.submit)
    Button submit;

    private AddressPicker addressPicker;
    /**
     * province, city and area hold the last picked region and seed the picker's selection the next
     * time it opens; address is the space-joined region text that updateCheek checks.
     */
    private String province, city, area, address;
    /**
     * Full company name; the company field may show only a shortened copy.
     */
    private String companyName;
    private String id;

    private WorkInfoPresenter presenter;
    /**
     * Full street address; the addressDetail field may show only a shortened copy.
     */
    private String aDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.workinfo);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        presenter = new WorkInfoPresenter();
        presenter.attachView(this);
        getUserWorkInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WorkInfoActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WorkInfoActivity");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Submit starts enabled only if G.canEdit allows it for this context.
        submit.setEnabled(G.canEdit(this));

        MyViewUtils.setEditTextInhibitInputSpeChat(industry, 10);
        MyViewUtils.setEditTextInhibitInputSpeChat(station, 10);
        MyViewUtils.setEditTextInhibitInputSpeChat(company, 30);
        MyViewUtils.setEditTextInhibitInputSpeChat(addressDetail, 30);

        addressDetail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //文本框获得焦点时显示全文，失去焦点时超过二十个字则截取前十七个字加省略号
                if (hasFocus) {
                    // On focus the full text is put back for editing; the empty check keeps an
                    // unset value from wiping what is in the field.
                    if (!StrUtils.isEmpty(aDetail)) {
                        addressDetail.setText(aDetail);
                    }
                } else {
                    // On losing focus the text is saved in full and then shortened for display: a
                    // 25-character address shows its first 17 characters plus three dots, 20
                    // characters in all, while 20 or fewer are shown unchanged.
                    aDetail = addressDetail.getText().toString();
                    addressDetail.setText(aDetail.length() > 20 ? aDetail.substring(0, 17) + "..." : aDetail);
                }
            }
        });

        company.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!StrUtils.isEmpty(companyName)) {
                        company.setText(companyName);
                    }
                } else {
                    // Same save-then-shorten rule as the street address, so companyName holds the
                    // untruncated text that submit sends.
                    companyName = company.getText().toString();
                    company.setText(companyName.length() > 20 ? companyName.substring(0, 17) + "..." : companyName);
                }
            }
        });
    }

    @Override
    public void initTitle() {
        title.setBTitle("工作信息");
        title.clickLeftGoBack(getWContext());
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showMessage(String message) {
        if (!"".equals(message)) {
            MyToast.toast(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgress();
    }

    @OnClick({R.id.company_address_lay, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.company_address_lay:
                showAddressPicker();
                break;
            case R.id.submit:
                // Submit validates first and is skipped when ButtonClickUtil reports a fast repeat
                // click.
                if (updateCheek() && !ButtonClickUtil.isFastDoubleClick(1)) {
                    updateUserWorkInfo();
                }
                break;
        }
    }

    private void showAddressPicker() {
        // Progress stays visible while the asset is read and parsed; both onCompleted and onError
        // hide it.
        showProgress("加载中...");
        // Reading and parsing run on an io thread, and the result is delivered to the subscriber
        // on the main thread, where the picker can touch views.
        Observable.just("city.json")
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, ArrayList<Province>>() {
                    @Override
                    public ArrayList<Province> call(String s) {
                        ArrayList<Province> data = new ArrayList<>();
                        try {
                            String json = ConvertUtils.toString(getAssets().open("city.json"));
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
                        addressPicker = new AddressPicker(WorkInfoActivity.this, data);

                        // If any of the three region parts is missing, the picker preselects a
                        // fixed default region; otherwise it reopens on the last pick. In either
                        // case address is set as soon as the picker opens, even if the user picks
                        // nothing.
                        if (StrUtils.isEmpty(province) || StrUtils.isEmpty(city) || StrUtils.isEmpty(area)) {

                            addressPicker.setSelectedItem("浙江", "杭州","上城");
                            address = "浙江 杭州 上城";
                        } else {
                            addressPicker.setSelectedItem(province, city, area);
                            address = province + " " + city + " " + area;
                        }

                        addressPicker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                            @Override
                            public void onAddressPicked(Province province, City city, County county) {
                                // The picked names are stored so the next opening starts on them,
                                // and the joined text is shown in liveArea, which is what gets
                                // submitted as companyPlace.
                                WorkInfoActivity.this.province = province.getAreaName();
                                WorkInfoActivity.this.city = city.getAreaName();
                                WorkInfoActivity.this.area = county.getAreaName();

                                address = province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName();
                                liveArea.setText(address);
                            }
                        });
                        addressPicker.show();
                    }
                });
    }

    @Override
    public void getUserWorkInfo() {
        presenter.getWorkInfo(this);
    }

    @Override
    public void getUserWorkInfoSuccess(UserWorkInfo userWorkInfo) {
        if (userWorkInfo != null) {
            industry.setText(userWorkInfo.getIndustry());
            station.setText(userWorkInfo.getJobTitle());
            liveArea.setText(userWorkInfo.getCompanyPlace());
            // address mirrors the loaded region so validation can pass without reopening the
            // picker.
            address = userWorkInfo.getCompanyPlace();
            companyPhone.setText(userWorkInfo.getCompanyTel());
            // The full values go to aDetail and companyName and only the display is shortened, by
            // the same 17-characters-plus-dots rule as the focus listeners.
            aDetail = userWorkInfo.getCompanyAddress();
            addressDetail.setText(aDetail.length() > 20 ? aDetail.substring(0, 17) + "..." : aDetail);
            companyName=userWorkInfo.getCompanyName();
            company.setText(companyName.length() > 20 ? companyName.substring(0, 17) + "..." : companyName);
            id = userWorkInfo.getId();

            // Loaded info is treated as verified: submit is relabelled and disabled regardless of
            // G.canEdit.
            submit.setText("已认证");
            submit.setEnabled(false);
        }
    }

    @Override
    public void updateUserWorkInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("jobTitle", station.getText().toString());
        map.put("industry", industry.getText().toString());
        // companyName and aDetail are sent instead of the field text, because the fields may hold
        // the shortened form with dots.
        map.put("companyName", companyName);
        map.put("companyPlace", liveArea.getText().toString());
        map.put("companyAddress", aDetail);
        map.put("companyTel", companyPhone.getText().toString());
        map.put("token", (String) SPUtils.get(this, "token", ""));
        presenter.updateUserWorkInfo(this, map);
    }

    private boolean updateCheek() {
        // Clearing focus first fires the focus listeners, which copy any just-typed text into
        // aDetail and companyName before they are checked.
        addressDetail.clearFocus();
        company.clearFocus();

        String industryText = industry.getText().toString();
        String stationText = station.getText().toString();
        String liveAreaText = liveArea.getText().toString();


        // All six values must be non-empty; address gets a value only from loaded info or from
        // opening the picker.
        if (StrUtils.isEmpty(industryText) ||
                StrUtils.isEmpty(stationText) ||
                StrUtils.isEmpty(companyName) ||
                StrUtils.isEmpty(address) ||
                StrUtils.isEmpty(aDetail) ||
                StrUtils.isEmpty(liveAreaText) ) {
            showMessage("您所填写的信息不完整");
            return false;
        }

        return true;
    }

    @Override
    public void updateUserWorkInfoSuccess() {
        showMessage("工作信息保存成功");
        finish();
    }

    @Override
    public void updateUserWorkInfoError() {

    }

}
