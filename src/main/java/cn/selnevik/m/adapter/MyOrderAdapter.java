/*
 * Supplies the rows of a list-based view of OrderProData records, one inflated myorder_item layout
 * per row. Callers fill the internal list through clearItems, addItems or setItems. None of these
 * notify the list view, so the caller must request a refresh after changing the data. getView
 * reuses a recycled row when one is passed in and reads its ViewHolder from the row tag. It then
 * maps the record's numeric status to a label and to the visibility of the line and tvTrans views,
 * and fills in the time, name, amount and image.
 */
package cn.selnevik.m.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class MyOrderAdapter extends BaseAdapter{

    private Context mContext = null;
    private LayoutInflater layoutInflater = null;
    /**
     * The adapter owns this list. addItems and setItems copy the elements in, so later changes to
     * the caller's list do not reach it.
     */
    private List<OrderProData> list;
    private DecimalFormat df;
    public MyOrderAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
        this.list = new ArrayList<>();
        df = new DecimalFormat("##0.00");
    }

    public void clearItems(){
        list.clear();
    }
    public void addItems(List<OrderProData> items){
        list.addAll(items);
    }
    /**
     * Replaces the whole content. A null argument fails in addAll after clear has already emptied
     * the list.
     */
    public void setItems(List<OrderProData> items){
        list.clear();
        list.addAll(items);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when items are inserted or removed ahead of a
        // row.
        return position;
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available. The new row stores its holder as
        // its tag, so later reuse can skip the view lookups.
        if (convertView == null) {
           convertView = layoutInflater.inflate(R.layout.myorder_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps whatever the previous item set. For that reason every status
            // branch below sets both visibilities and the label rather than relying on layout
            // defaults.
            holder = (ViewHolder) convertView.getTag();
        }
        OrderProData entity=list.get(position);
        // Status 2 and 5 show the line and tvTrans. Status 1, 3, 4, 6 and any unknown code hide them.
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
        // The total amount is converted with Double.valueOf, formatted by
        // StrUtils.formatAmountClearZero and prefixed with the ¥ sign.
        holder.tvMount.setText("¥"+StrUtils.formatAmountClearZero(Double.valueOf(entity.getTotalMoney())));
        // The image path is the fixed server image prefix plus prodImg. default_icon is shown
        // while loading and also when the load fails, and Glide ties the request to mContext.
        Glide.with(mContext).load("http://gateway.example:8888/Api-App/image/"+ entity.getProdImg()) .asBitmap() .fitCenter().placeholder(R.drawable.default_icon).error(R.drawable.default_icon).into(holder.ivIcon);
        return convertView;
    }
    static class ViewHolder {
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
        /**
         * Binding happens once per inflated row, in getView's branch for a null convertView.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}
