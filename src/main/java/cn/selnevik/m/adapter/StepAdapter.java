/*
 * Shows a list of borrowing progress steps in a RecyclerView, one step_view_item row per entry.
 * The caller fills the internal list through setItems, addItems or clearItems and then notifies
 * the adapter. onCreateViewHolder inflates a row whose holder binds its three TextViews through
 * ButterKnife, and onBindViewHolder writes the entry's title, time and detail into them, coloring
 * the first row's title differently from the rest.
 */
package cn.selnevik.m.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.BorrowProgressInfo;

import java.util.ArrayList;
import java.util.List;

import util.NumberUtils;
import util.TimeUtil;

public class StepAdapter extends RecyclerView.Adapter<StepAdapter.StepViewHolder> {
    private Context mcontext;

    public StepAdapter(Context context) {
        this.mcontext = context;
    }

    /**
     * Owned by the adapter; the mutators copy the caller's entries into it rather than keeping the
     * caller's list, and getItemCount and onBindViewHolder read only this list.
     */
    private List<BorrowProgressInfo.ProgressEntity> itemDatas = new ArrayList<>();

    @Override
    public StepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.step_view_item, parent, false);
        return new StepViewHolder(view);
    }

    /**
     * None of the three mutators calls a notify method, so the RecyclerView shows the change only
     * after the caller notifies it; passing a null list makes addAll throw.
     */
    public void addItems(List<BorrowProgressInfo.ProgressEntity> Entity) {
        itemDatas.addAll(Entity);
    }

    public void setItems(List<BorrowProgressInfo.ProgressEntity> Entity) {
        itemDatas.clear();
        itemDatas.addAll(Entity);
    }

    public void clearItems() {
        itemDatas.clear();
    }

    @Override
    public void onBindViewHolder(StepViewHolder holder, int position) {
        BorrowProgressInfo.ProgressEntity progressEntity = itemDatas.get(position);
        holder.itemContent.setText(progressEntity.getDetail());
        // The time string is parsed as milliseconds and divided by 1000 before formatting, so for
        // example "12000" is passed on as 12.
        holder.itemTime.setText(TimeUtil.getTimeWithSecond(NumberUtils.parseLong(progressEntity.getTime())/1000));
        holder.itemTitle.setText(progressEntity.getTitle());

        // Both branches set a color because holders are reused: without the else, a row recycled
        // from position 0 would keep the first-row color.
        if (position==0){
            holder.itemTitle.setTextColor(ContextCompat.getColor(mcontext,R.color.color_base));
        }else {
            holder.itemTitle.setTextColor(ContextCompat.getColor(mcontext,R.color.tcolor_b1));
        }

    }

    @Override
    public int getItemCount() {
        return itemDatas.size();
    }

    static class StepViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_title)
        TextView itemTitle;
        @Bind(R.id.item_time)
        TextView itemTime;
        @Bind(R.id.item_content)
        TextView itemContent;

        StepViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
