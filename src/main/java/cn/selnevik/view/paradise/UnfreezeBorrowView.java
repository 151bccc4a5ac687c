/*
 * A compound view showing credit information and an unfreeze button. A click reads the stored
 * "userAmts" value, shows a two-button CommonDialog containing it, and forwards the dialog's
 * confirm or cancel to the registered listener. configView fills the info text from a
 * BeforeApplyInfo's credit money and can be called again to refresh it.
 */
package cn.selnevik.view.paradise;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.BeforeApplyInfo;
import cn.selnevik.view.CommonDialog;

import util.SPUtils;

public class UnfreezeBorrowView extends LinearLayout {
    TextView tvUnfreezeInfo;
    Button btnUnfreeze;
    ImageView ivUnfreezeTips;

    /**
     * Nullable; when unset, dialog choices are not forwarded anywhere.
     */
    private OnBorrowUnfreezeListener mOnBorrowUnfreezeListener;

    public interface OnBorrowUnfreezeListener {
        void onUnfreezeConfirm();

        void onUnfreezeCancel();
    }

    public UnfreezeBorrowView(Context context) {
        this(context, null);
    }

    public UnfreezeBorrowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init always runs once per instance.
     */
    public UnfreezeBorrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * context is final so the click listener can reach SPUtils with it; it is the same context
     * passed to super.
     */
    private void init(final Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_unfreeze_borrow, this);
        ivUnfreezeTips = (ImageView) view.findViewById(R.id.iv_unfreeze_tips);
        tvUnfreezeInfo = (TextView) view.findViewById(R.id.tv_unfreeze_info);
        btnUnfreeze = (Button) view.findViewById(R.id.btn_unfreeze);

        btnUnfreeze.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time, so each dialog shows the latest stored value, or an empty
                // string when the key is absent.
                String userAmts = (String) SPUtils.get(context, "userAmts", "");
                // A new dialog is built on every click, with the "later" label passed before the
                // "submit" label.
                CommonDialog unfreezeDialog = new CommonDialog(getContext(), CommonDialog.TYPE_YES_NO_TWO,
                        getContext().getString(R.string.dialog_unfreeze_title), "", userAmts, getContext().getString(R.string.later), getContext().getString(R.string.submit), new CommonDialog.DialogListner() {
                    @Override
                    public void onConfirm() {
                        if (mOnBorrowUnfreezeListener != null) {
                            mOnBorrowUnfreezeListener.onUnfreezeConfirm();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (mOnBorrowUnfreezeListener != null) {
                            mOnBorrowUnfreezeListener.onUnfreezeCancel();
                        }
                    }
                });
                unfreezeDialog.show();
            }
        });
    }

    public void configView(BeforeApplyInfo beforeApplyInfo) {
        // withdrawal_info is a format string; the credit money fills its placeholder.
        tvUnfreezeInfo.setText(getContext().getString(R.string.withdrawal_info,beforeApplyInfo.getCreditMoney()));
    }

    public void setOnBorrowUnfreezeListener(OnBorrowUnfreezeListener onBorrowUnfreezeListener) {
        this.mOnBorrowUnfreezeListener = onBorrowUnfreezeListener;
    }
}
