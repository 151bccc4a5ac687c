/*
 * On submit, the five inputs are trimmed and sent with the owner's SP id and phone as one JSON
 * body. The answer closes the screen on success, or leaves it open with a failure toast.
 */
package cn.selnevik.v.view_impl.activity;

import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.AddActResponse;
import cn.selnevik.presenter.AddActPresenter;
import cn.selnevik.v.AddActView;
import cn.selnevik.view.TitleView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import util.SPUtils;

/**
 * Posts an activity of the logged-in user (owner = SP "id"): the fields the activity lists show,
 * times as "yyyy-MM-dd HH:mm:ss". The server checks them and answers data true or false.
 */
public class AddActActivity extends cn.selnevik.server.BaseActivity<AddActPresenter> implements AddActView {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.add_act_name)
    EditText mEdtName;
    @Bind(R.id.add_act_start)
    EditText mEdtStart;
    @Bind(R.id.add_act_end)
    EditText mEdtEnd;
    @Bind(R.id.add_act_place)
    EditText mEdtPlace;
    @Bind(R.id.add_act_img)
    EditText mEdtImg;

    @Override
    protected AddActPresenter createPresenter() {
        return new AddActPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_act;
    }

    @Override
    public void initView() {
        super.initView();
        title.setBTitle("发布活动");
        title.clickLeftGoBack(getWContext());
    }

    @OnClick(R.id.add_act_submit)
    public void onViewClicked() {
        // LinkedHashMap keeps the keys in insertion order, so the JSON object lists them in the
        // order they are put here.
        Map<String, String> params = new LinkedHashMap<>();
        // No field is checked here: an empty input is sent as "", and trim turns "  Run " into
        // "Run".
        params.put("activityTitle", mEdtName.getText().toString().trim());
        params.put("activityStartTime", mEdtStart.getText().toString().trim());
        params.put("activityEndTime", mEdtEnd.getText().toString().trim());
        params.put("activityPlace", mEdtPlace.getText().toString().trim());
        params.put("activityImgUrl", mEdtImg.getText().toString().trim());
        // The "" default is passed to SPUtils.get; the cast needs the value stored under the key
        // to be a String.
        params.put("ownerId", (String) SPUtils.get(this, "id", ""));
        params.put("ownerName", (String) SPUtils.get(this, "phone", ""));
        // Gson writes the map as a flat JSON object of strings, sent with the application/json
        // UTF-8 content type.
        presenter.addActData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params)));
    }

    @Override
    public void success(AddActResponse response) {
        // A null response counts as failure, like data false, and keeps the user on the form with
        // the input still filled in.
        if (response != null && response.isData()) {
            ToastUtils.showShort("发布成功");
            finish();
        } else {
            ToastUtils.showShort("发布失败");
        }
    }

    @Override
    public void fail() {
    }
}
