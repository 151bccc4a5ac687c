/*
 * Feeds a recycling pager gallery with rounded images built from a list of LoopData entries.
 * addAll appends entries and refreshes the pager. getView reuses the view it is handed or makes a
 * new XCRoundRectImageView, loads the entry's picture into it with Glide, and sets a click handler
 * that opens PngWebViewActivity with the entry's subtitle and point URL as extras.
 */
package cn.selnevik.m.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.selnevik.m.respEntity.LoopData;
import cn.selnevik.v.view_impl.activity.PngWebViewActivity;
import cn.selnevik.view.XCRoundRectImageView;
import cn.selnevik.view.viewpagerGallery.RecyclingPagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:RecyclingPagerAdapter 的使用实例
 */
public class ViewpagerAdapter extends RecyclingPagerAdapter {
    private final List<LoopData> mList = new ArrayList<LoopData>();
    private final Context mContext;

    public ViewpagerAdapter(Context ctx) {
        mContext = ctx;
    }

    public void addAll(List<LoopData> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        XCRoundRectImageView holder;
        // A non-null view comes back from the recycler and is cast to XCRoundRectImageView, which
        // holds because this adapter creates no other kind of view.
        if (view == null) {
            holder = new XCRoundRectImageView(mContext);
            view = holder;
        } else {
            holder = (XCRoundRectImageView) view;
        }

        holder.setTag(null);

        Glide.with(mContext).load(mList.get(position).getPicUrl()).into(holder);

        // Each call replaces the old listener, so a reused view opens the page for the position it
        // now shows. The Intent carries no new-task flag, so mContext has to be an Activity for
        // startActivity to succeed.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,PngWebViewActivity.class);
                intent.putExtra("html_title",mList.get(position).getSubTitle());
                intent.putExtra("html_url",mList.get(position).getPointUrl());
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
