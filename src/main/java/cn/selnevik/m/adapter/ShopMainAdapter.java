/*
 * Lists ProData products as rows of shopmain_item, each with a picture, a name and a price. Items
 * arrive through clearItems, addItems or setItems, after which the caller refreshes the list.
 * getView reuses recycled rows through the holder kept in each row's tag and sets all three views
 * on every call.
 */
package cn.selnevik.m.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.ProData;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import util.StrUtils;

public class ShopMainAdapter extends BaseAdapter{

    private Context mContext = null;
    private LayoutInflater layoutInflater = null;
    private List<ProData> list;
    private DecimalFormat df;
    public ShopMainAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
        this.list = new ArrayList<>();
        df = new DecimalFormat("##0.00");
    }

    public void clearItems(){
        list.clear();
    }
    public void addItems(List<ProData> items){
        list.addAll(items);
    }
    public void setItems(List<ProData> items){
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
        // Only a new row is inflated and bound; a recycled one already carries its holder.
        if (convertView == null) {
           convertView = layoutInflater.inflate(R.layout.shopmain_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProData entity=list.get(position);
        // bigPic is appended to the fixed image prefix. banner_loadfail is shown both while
        // loading and after a failed load.
        Glide.with(mContext).load("http://gateway.example:8888/Api-App/image/"+ entity.getBigPic()).asBitmap() .fitCenter().placeholder(R.drawable.banner_loadfail).error(R.drawable.banner_loadfail).into(holder.img);
        // The price goes through Double.valueOf and StrUtils.formatAmountClearZero and gets a ¥
        // prefix, as in the order rows.
        holder.tvMount.setText("¥"+StrUtils.formatAmountClearZero(Double.valueOf(entity.getPrice())));
        holder.tvInfo.setText(entity.getName());
        return convertView;
    }
    /**
     * The field names differ from the ids (img is bound to iv_icon), so a rename must also update
     * the matching ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView img;
        @Bind(R.id.tv_info)
        TextView tvInfo;
        @Bind(R.id.tv_mount)
        TextView tvMount;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}
