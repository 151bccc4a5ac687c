/*
 * Lists BorrowRecordEntity records as rows of mytrans_item, each showing a transfer amount, a time
 * or progress text and a coloured status. Data is replaced or extended through clearItems,
 * addItems and setItems, and the caller must refresh the list afterwards. getView reuses recycled
 * rows through the holder stored in the row tag and chooses the texts from the record's string
 * status code.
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
import cn.selnevik.m.respEntity.BorrowRecordEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import util.NumberUtils;
import util.StrUtils;
import util.TimeUtil;

public class MyTransAdapter extends BaseAdapter{

    private Context mContext = null;
    private LayoutInflater layoutInflater = null;
    private List<BorrowRecordEntity> list;
    private DecimalFormat df;
    public MyTransAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
        this.list = new ArrayList<>();
        df = new DecimalFormat("##0.00");
    }

    public void clearItems(){
        list.clear();
    }
    public void addItems(List<BorrowRecordEntity> items){
        list.addAll(items);
    }
    public void setItems(List<BorrowRecordEntity> items){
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row is bound; a recycled row already carries its holder in the
        // tag.
        if (convertView == null) {
           convertView = layoutInflater.inflate(R.layout.mytrans_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BorrowRecordEntity entity=list.get(position);
        // capital goes through NumberUtils.parseDouble and StrUtils.formatTwo before it is wrapped
        // in the amount label and its unit.
        holder.tvAmount.setText("转让金额："+ StrUtils.formatTwo(NumberUtils.parseDouble(entity.getCapital()))+"元");
        // Status here is a string code compared with equals, unlike the numeric status in the
        // order adapters.
        String status=entity.getStatus();
        // With a null status only the amount is updated in this call.
        if (status!=null){
            // Codes "1" and "2" put a fixed progress text in tvTime instead of a date and use
            // colour cf92d13. Every other non-null code is shown as success with colour c17d64d.
            if (status.equals("1")){
                holder.tvTime.setText("处理中");
                holder.tvStatus.setText("转让中");
                // ContextCompat.getColor turns the colour resource id into an actual colour value,
                // which setTextColor expects. Passing the R.color id directly would be read as a
                // colour itself.
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.cf92d13));
            }else if (status.equals("2")){
                holder.tvTime.setText("转让失败");
                holder.tvStatus.setText("转让失败");
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.cf92d13));
            }else {
                // tvTime is empty when fangTime is null.
                if(entity.getFangTime()!=null){
                    holder.tvTime.setText("转让时间："+ TimeUtil.getStrTime(entity.getFangTime()));
                }else{
                    holder.tvTime.setText("");
                }
                holder.tvStatus.setText("转让成功");
                holder.tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.c17d64d));
            }
        }
        return convertView;
    }
    /**
     * Holds the row's three text views so that recycled rows skip the id lookups. ButterKnife
     * fills them through the matching ViewBinder.
     */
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
