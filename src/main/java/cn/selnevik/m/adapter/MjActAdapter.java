/*
 * Shows one post per FriendModel.DataBean: the user id, two time strings, the comment text, a like
 * label that can be tapped, and a nested three-column grid of the post's comment images. Each bind
 * builds a new grid layout manager and, when there are images, a new inner CommentImgAdapter over
 * that item's list. Because of this, no grid adapter state carries over between recycled rows.
 */
package cn.selnevik.m.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selnevik.R;
import cn.selnevik.m.FriendModel;
import cn.selnevik.v.APP;
import cn.selnevik.view.utils.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MjActAdapter extends BaseQuickAdapter<FriendModel.DataBean, BaseViewHolder> {
    public MjActAdapter(int layoutResId, @Nullable List<FriendModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendModel.DataBean item) {
        // The user id is concatenated into a String before it is set as the row's name text.
        helper.setText(R.id.item_ly_name, item.getUserId() + "")
                .setText(R.id.item_ly_time, item.getCreateTime())
                .setText(R.id.item_lq_addtime, item.getPushDateTime())
                .setText(R.id.item_ly_msg, item.getComment());
        //点赞
        final TextView mLikeStatus = helper.getView(R.id.item_ly_like_status);
        RelativeLayout view = helper.getView(R.id.rl_zan);
        // A reused row starts from the layout's label. Each bind replaces the previous listener.
        // A click only changes this row's label text and sends nothing anywhere else.
        mLikeStatus.setText("点赞");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLikeStatus.setText("已赞");
            }
        });

        RecyclerView recyclerView = helper.getView(R.id.item_lq_recycler);
        // A RecyclerView holds one layout manager, so setting a new three-column GridLayoutManager
        // on every bind replaces the one left by the previous item.
        recyclerView.setLayoutManager(new GridLayoutManager(APP.getInstance(), 3));
        List<FriendModel.DataBean.ImagesBean> gridImages = item.getCommentImgs();
        // An item without comment images gets an empty grid, so a reused row shows no other pictures.
        if (gridImages != null && gridImages.size() > 0) {
            CommentImgAdapter adapter = new CommentImgAdapter(R.layout.item_image, gridImages);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setAdapter(null);
        }

    }

    /**
     * Inner adapter for one post's images. Each cell loads its URL into item_image through
     * GlideUtil.into, passing R.drawable.banner as the extra argument.
     */
    class CommentImgAdapter extends BaseQuickAdapter<FriendModel.DataBean.ImagesBean, BaseViewHolder> {

        public CommentImgAdapter(int layoutResId, @Nullable List<FriendModel.DataBean.ImagesBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FriendModel.DataBean.ImagesBean item) {
            ImageView imageView = helper.getView(R.id.item_image);
            GlideUtil.into(APP.getInstance(),item.getImgUrl(), imageView, R.drawable.banner);
        }
    }
}
