/*
 * Feeds a list widget from an internal list of help articles. setItems replaces the rows, for
 * example with a first page, and addItems appends a further page. getView inflates
 * item_find_record, or reuses a recycled row, to show each title. Neither method calls
 * notifyDataSetChanged, so the caller must call it after changing the items.
 */
package cn.selnevik.m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.ArticleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for help articles, one item_find_record row with the title each.
 */
public class FindRecordAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * The adapter's own rows: the caller's lists are copied in, never kept, so later changes to
     * them do not reach the adapter.
     */
    private List<ArticleEntity.ArticleDetailEntity> list = new ArrayList<>();

    public FindRecordAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * A null argument fails in addAll only after clear has already run, leaving the adapter empty.
     */
    public void setItems(List<ArticleEntity.ArticleDetailEntity> items) {
        list.clear();
        list.addAll(items);
    }

    public void addItems(List<ArticleEntity.ArticleDetailEntity> items) {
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
        // The position doubles as the id, so the id of an article changes when setItems replaces
        // the rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView inflates a new row. The false argument leaves attaching the row
        // to the list itself.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_find_record, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        title.setText(list.get(position).getTitle());
        return convertView;
    }
}
