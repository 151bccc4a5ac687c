package cn.selnevik.m.adapter;

import android.content.Context;

/**
 * Borrow records (auth/borrow-list): the same BorrowRecordEntity rows as the transfer list.
 */
public class ApplyRecordAdapter extends MyTransAdapter {

    public ApplyRecordAdapter(Context context) {
        super(context);
    }
}
