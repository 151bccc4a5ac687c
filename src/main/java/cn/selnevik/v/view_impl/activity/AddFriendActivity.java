/*
 * Posts a moment for the logged-in user. The submit tap reads the comment and the picture links,
 * builds one JSON body in the shape {userId, comment, commentImgs: [{imgUrl}, ...]} and passes it
 * to the presenter. The presenter answers through success, which closes the screen only when the
 * response reports data true.
 */
package cn.selnevik.v.view_impl.activity;

import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.selnevik.R;
import cn.selnevik.m.AddActResponse;
import cn.selnevik.presenter.AddFriendPresenter;
import cn.selnevik.v.AddFriendView;
import cn.selnevik.view.TitleView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import util.SPUtils;

/**
 * Posts a moment of the logged-in user (userId = SP "id"): a comment and its pictures, one picture
 * link a line.
 */
public class AddFriendActivity extends cn.selnevik.server.BaseActivity<AddFriendPresenter> implements AddFriendView {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.add_friend_comment)
    EditText mEdtComment;
    @Bind(R.id.add_friend_imgs)
    EditText mEdtImgs;

    @Override
    protected AddFriendPresenter createPresenter() {
        return new AddFriendPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    public void initView() {
        super.initView();
        title.setBTitle("发布动态");
        title.clickLeftGoBack(getWContext());
    }

    @OnClick(R.id.add_friend_submit)
    public void onViewClicked() {
        List<Map<String, String>> imgs = new ArrayList<>();
        // Splitting on runs of whitespace gives an empty first token when the text starts with a
        // space, and a single empty token when the field is blank. For example " a.jpg\nb.jpg"
        // gives "", "a.jpg", "b.jpg".
        for (String url : mEdtImgs.getText().toString().split("\\s+")) {
            // Empty tokens are dropped here, so the example above yields two imgUrl entries, and a
            // blank field sends an empty commentImgs list.
            if (!url.isEmpty()) {
                imgs.add(Collections.singletonMap("imgUrl", url));
            }
        }
        // A LinkedHashMap keeps the insertion order, so Gson writes userId, comment and
        // commentImgs in that order.
        Map<String, Object> params = new LinkedHashMap<>();
        // The user id comes from the stored "id" preference, with an empty string when none is
        // stored.
        params.put("userId", SPUtils.get(this, "id", ""));
        params.put("comment", mEdtComment.getText().toString().trim());
        params.put("commentImgs", imgs);
        presenter.addFriendData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params)));
    }

    @Override
    public void success(AddActResponse response) {
        // A null response and a response with data false both show the failure toast and leave the
        // screen open.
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
