/*
 * Binds ActivityListRec.DataBean rows the same way as MjHpAdapter: text fields, a time-based
 * status badge and a cover image. It also registers each row's delete view for child clicks. The
 * status comes from comparing the device clock with the start and end times parsed by the local
 * datatomillon.
 */
package cn.selnevik.m.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selnevik.R;
import cn.selnevik.m.ActivityListRec;
import cn.selnevik.v.APP;
import cn.selnevik.view.utils.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class MyActAdapter extends BaseQuickAdapter<ActivityListRec.DataBean,BaseViewHolder> {
    public MyActAdapter(int layoutResId, @Nullable List<ActivityListRec.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityListRec.DataBean item) {
        helper.setText(R.id.item_name,item.getActivityTitle())
                .setText(R.id.item_time,item.getActivityStartTime())
                .setText(R.id.item_ownerName,"组织者:"+item.getOwnerName())
                .setText(R.id.item_address,item.getActivityPlace());
        // Registers item_delete with BaseQuickAdapter, so a tap on it goes to the child-click
        // listener that the owning screen sets on this adapter, along with the row position. This
        // adapter removes nothing itself.
        helper.addOnClickListener(R.id.item_delete);

        TextView mTextStatus = helper.getView(R.id.item_hp_status);
        //根据活动时间来区分状态
        String activityStartTime = item.getActivityStartTime();
        String activityEndTime = item.getActivityEndTime();
        long now = System.currentTimeMillis();
        long longstartdatae = datatomillon(activityStartTime);
        long longenddatae = datatomillon(activityEndTime);
        if (now<longstartdatae){
            mTextStatus.setText("未开始");
            mTextStatus.setTextColor(Color.parseColor("#FC5C5B"));
            mTextStatus.setBackgroundResource(R.drawable.bg_hp_nostart);
        }else if (longstartdatae<now&&now<longenddatae){
            mTextStatus.setText("进行中");
            mTextStatus.setTextColor(Color.parseColor("#FFDD48"));
            mTextStatus.setBackgroundResource(R.drawable.bg_hp_having);
        }else if (now>longstartdatae){
            mTextStatus.setText("已结束");
            mTextStatus.setTextColor(Color.parseColor("#BBBBBB"));
            mTextStatus.setBackgroundResource(R.drawable.bg_hp_end);
        }

        ImageView imageView = helper.getView(R.id.item_icon);
        GlideUtil.into(APP.getInstance(), item.getActivityImgUrl(),imageView,R.drawable.banner);
    }
    /**
     * Returns 0 when the string fails to parse, after printing the stack trace.
     */
    private long datatomillon(String data) {
        long longtime=0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            longtime = format.parse(data).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longtime;
    }
}
