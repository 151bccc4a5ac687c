/*
 * Backs a ListView of repayment bills held in an internal list of RepayData. Callers fill the list
 * through clearItems, addItems or setItems, and the framework then calls getCount and getView.
 * getView reuses recycled rows through a ButterKnife-bound ViewHolder kept in the view tag, and
 * writes the amount, a date line and a colored status. The three mutators change only the list, so
 * a caller must notify the adapter afterwards for the ListView to redraw.
 */
package cn.selnevik.m.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.RepayData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import util.StrUtils;
import util.TimeUtil;

public class MyBillAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater = null;
    private Context mContext;
    /**
     * The adapter owns this list. Items are copied in by addAll, so later changes to a caller's
     * list are not seen here.
     */
    private List<RepayData> list;
    private DecimalFormat df;

    /**
     * 构造函数
     * @param context 上下文
     */
    public MyBillAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        df = new DecimalFormat("##0.00");
    }

    public void clearItems() {
        list.clear();
    }

    public void addItems(List<RepayData> items) {
        list.addAll(items);
    }

    /**
     * Replaces the contents. A null items list makes addAll throw NullPointerException after the
     * old rows have already been cleared.
     */
    public void setItems(List<RepayData> items) {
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
        return position;
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its holder stored in the tag only when the ListView offers
        // no recycled view. Otherwise the holder is read back from the recycled view's tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.mybill_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RepayData entity = list.get(position);

        // Example: totalMoney 100.5 and overdueFee 2.25 give 102.75, which StrUtils.formatTwo then
        // formats for display.
        double money = entity.getTotalMoney()+entity.getOverdueFee();

        holder.tvAmount.setText("结清金额：" + StrUtils.formatTwo(money) + "元");
        int status = entity.getStatus();
        // Status codes handled here are 3 settled, 0 unsettled, 2 overdue and 4 closed. Any other
        // value, or a missing date, leaves the time or status text empty.
        holder.tvTime.setText("");
        holder.tvStatus.setText("");
        if (status==3) {  //已结清
            if (entity.getRepaymentDate()!=null) {  //结清时间
                holder.tvTime.setText("结清时间：" + TimeUtil.getStrTime(entity.getRepaymentDate()));
            }
            holder.tvStatus.setText("已结清");
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.c17d64d));

        } else if (status==0) {  //未结清
            if (entity.getPlanDate()!=null) {  //应结时间
                holder.tvTime.setText("应结时间：" + TimeUtil.getStrTime(entity.getPlanDate()));
            }
            holder.tvStatus.setText("未结清");
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.cf92d13));

        } else if (status==2) {
            if (entity.getPlanDate()!=null) {  //应结时间
                holder.tvTime.setText("应结时间：" + TimeUtil.getStrTime(entity.getPlanDate()));
            }
            holder.tvStatus.setText("已逾期");
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.cf92d13));
        } else if (status==4) {
            holder.tvTime.setText("应结时间：" + "无");
            holder.tvStatus.setText("已关闭");
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.cf92d13));
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_amount)
        TextView tvAmount;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_status)
        TextView tvStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
