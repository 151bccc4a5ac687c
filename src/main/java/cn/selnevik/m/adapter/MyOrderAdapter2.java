/*
 * Supplies the same order rows as MyOrderAdapter, but for a RecyclerView, which creates holders
 * through onCreateViewHolder and fills them through onBindViewHolder. Data enters through
 * clearItems, addItems and setItems. These do not call any notify method, so the caller must
 * signal changes itself. An optional OnMyItemClickListener receives row taps together with the
 * position the row had when it was bound. The status code of each OrderProData decides the label
 * and whether the line and tvTrans views show.
 */
package cn.selnevik.m.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.OrderProData;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import util.StrUtils;
import util.TimeUtil;

public class MyOrderAdapter2 extends RecyclerView.Adapter<MyOrderAdapter2.ViewHolder> {

    private Context mContext = null;
    private LayoutInflater layoutInflater = null;
    private List<OrderProData> list;
    private DecimalFormat df;
    /**
     * Null until setOnMyItemClickListener is called. onBindViewHolder attaches a click handler
     * only while this is non-null, so rows bound before it is set get none.
     */
    private OnMyItemClickListener listener;

    public MyOrderAdapter2(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
        this.list = new ArrayList<>();
        df = new DecimalFormat("##0.00");
    }

    /**
     * Takes effect for rows bound afterwards. Rows that are already bound are affected only when
     * they are bound again.
     */
    public void setOnMyItemClickListener(OnMyItemClickListener listener){
        this.listener=listener;
    }
    public void clearItems(){
        list.clear();
    }
    public void addItems(List<OrderProData> items){
        list.addAll(items);
    }
    public void setItems(List<OrderProData> items){
        list.clear();
        list.addAll(items);
    }

    @Override
    public MyOrderAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates against parent with attachToRoot false, so the RecyclerView adds the view
        // itself. viewType plays no part because there is a single row layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.myorder_item, parent, false);
        return new MyOrderAdapter2.ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final MyOrderAdapter2.ViewHolder holder, final int position) {
        // A new click handler is created on every bind and replaces the row's previous one.
        if (listener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time, not looked up when the click
                    // happens.
                    listener.myClick(v,position);
                }
            });
        }
        // The holder may have shown another item before, so every field below is set on each bind.
        OrderProData entity=list.get(position);
        // Same status-to-label mapping as MyOrderAdapter. Status 2 and 5 show the line and
        // tvTrans, every other status hides them.
        if(entity.getStatus()==1){
            holder.line.setVisibility(View.GONE);
            holder.tvTrans.setVisibility(View.GONE);
            holder.tvStatus.setText("申请中");
        }else if(entity.getStatus()==2){
            holder.line.setVisibility(View.VISIBLE);
            holder.tvTrans.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("可转让");
        }else if(entity.getStatus()==5){
            holder.line.setVisibility(View.VISIBLE);
            holder.tvTrans.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("转让失败");
        }else if(entity.getStatus()==3){
            holder.line.setVisibility(View.GONE);
            holder.tvTrans.setVisibility(View.GONE);
            holder.tvStatus.setText("申请失败");
        }else if(entity.getStatus()==4){
            holder.line.setVisibility(View.GONE);
            holder.tvTrans.setVisibility(View.GONE);
            holder.tvStatus.setText("转让中");
        }else if(entity.getStatus()==6){
            holder.line.setVisibility(View.GONE);
            holder.tvTrans.setVisibility(View.GONE);
            holder.tvStatus.setText("交易成功");
        }else{
            holder.line.setVisibility(View.GONE);
            holder.tvTrans.setVisibility(View.GONE);
            holder.tvStatus.setText("不可转让");
        }
        holder.tvTime.setText(TimeUtil.getStrTimeYMD(entity.getApplyTime()));
        holder.tvInfo.setText(entity.getProdName());
        // The amount follows the same path as in MyOrderAdapter: Double.valueOf, then
        // StrUtils.formatAmountClearZero, then a ¥ prefix.
        holder.tvMount.setText("¥"+StrUtils.formatAmountClearZero(Double.valueOf(entity.getTotalMoney())));
        // The fixed image prefix plus prodImg is loaded as a bitmap scaled with fitCenter.
        // default_icon is shown while loading and on failure.
        Glide.with(mContext).load("http://gateway.example:8888/Api-App/image/"+ entity.getProdImg()) .asBitmap() .fitCenter().placeholder(R.drawable.default_icon).error(R.drawable.default_icon).into(holder.ivIcon);
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView uses this id only when stable ids are enabled. Here it simply equals the
        // position.
        return position;
    }

    @Override
    public int getItemCount() {
        // The null check yields 0 items; the constructor always assigns a list, though.
        return list == null ? 0 : list.size();
    }

    /**
     * Extends RecyclerView.ViewHolder so that super(view) records the row as itemView, which
     * onBindViewHolder uses for clicks.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_info)
        TextView tvInfo;
        @Bind(R.id.tv)
        TextView tv;
        @Bind(R.id.tv_mount)
        TextView tvMount;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.line)
        TextView line;
        @Bind(R.id.tv_trans)
        TextView tvTrans;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.ll_trans)
        LinearLayout llTrans;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for row events. onBindViewHolder passes the tapped row view and its bound position
     * to myClick.
     */
    public interface OnMyItemClickListener {
        void mLongClick(View v,int position);
        void myClick(View v,int position);
    }
}
