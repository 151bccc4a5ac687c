/*
 * A compound LinearLayout for a borrow-application form: a range seek bar picks the amount, and
 * two option pickers pick the purpose and the term. configView fills the purpose list, a fixed
 * two-entry term list, the interest text and four label texts from a BeforeApplyInfo, and shows
 * the first entry of each list as the default. The apply button hands the registered listener the
 * rounded amount plus whatever the purpose and term TextViews show at that moment, so configView
 * should run before the user interacts.
 */
package cn.selnevik.view.paradise;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selnevik.R;
import cn.selnevik.m.respEntity.BeforeApplyInfo;
import cn.selnevik.v.view_impl.activity.ShopMainActivity;
import cn.selnevik.view.utils.Utils;
import cn.selnevik.view.wheelPicker.picker.OptionPicker;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.util.ArrayList;

public class ApplyBorrowView extends LinearLayout {
    RangeSeekBar rangeLimitSeekbar;
    TextView tvBorrowUse;
    TextView tvBorrowDeadline;
    TextView tvBorrowInterest;
    TextView borrowLimit;
    TextView borrowUse;
    TextView borrowDeadline;
    TextView borrowInterest;
    Button btnBorrowApply;
    /**
     * Amount in yuan handed to the listener; it starts at 1000 and each range change rewrites it
     * as a multiple of 100.
     */
    private int chooseValue;
    private int i;

    public interface OnBorrowApplyListener {
        void onBtnApplyListener(String money, String deadline, String use);
    }

    /**
     * May stay null, in which case an apply click does nothing.
     */
    private OnBorrowApplyListener mOnBorrowApplyListener;

    /**
     * Backing list for the purpose picker; configView clears and refills it, so repeated calls
     * replace rather than append.
     */
    private ArrayList<String> mBorrowUseList = new ArrayList<>();
    private ArrayList<String> mBorrowDeadlineList = new ArrayList<>();

    /**
     * The other two constructors chain here, so every construction path inflates the layout and
     * wires the listeners.
     */
    public ApplyBorrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ApplyBorrowView(Context context) {
        this(context, null);
    }

    public ApplyBorrowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_apply_borrow, this);
        rangeLimitSeekbar = (RangeSeekBar) view.findViewById(R.id.seekbar_borrow_limit);
        tvBorrowUse = (TextView) view.findViewById(R.id.tv_borrow_use);
        tvBorrowDeadline = (TextView) view.findViewById(R.id.tv_borrow_deadline);
        tvBorrowInterest = (TextView) view.findViewById(R.id.tv_borrow_interest);
        btnBorrowApply = (Button) view.findViewById(R.id.btn_borrow_apply);
        borrowLimit = (TextView) view.findViewById(R.id.borrow_limit);
        borrowUse = (TextView) view.findViewById(R.id.borrow_use);
        borrowDeadline = (TextView) view.findViewById(R.id.borrow_deadline);
        borrowInterest = (TextView) view.findViewById(R.id.borrow_interest);


        // Indicator text and chooseValue both start at 1000 so they agree before the bar reports
        // any change.
        rangeLimitSeekbar.setIndicatorText(1000 + "元");
        chooseValue = 1000;
        rangeLimitSeekbar.setValue(1000, 10000);

        rangeLimitSeekbar.setOnRangeChangedListener(new OnRangeChangedListener() {
            // Only the left value is used, truncated to a whole hundred: leftValue 2567.8 gives
            // 25.678, cast to 25, times 100 gives 2500. isFromUser is not checked, so programmatic
            // changes update chooseValue too.
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // 以100为步长取整
                chooseValue = (int) (leftValue / 100) * 100;
                rangeLimitSeekbar.setIndicatorText(chooseValue+"元");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });


        btnBorrowApply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    if (mOnBorrowApplyListener != null) {
                        // Money is chooseValue as text, e.g. "2500"; term and purpose are the
                        // TextViews' current text, either configView's defaults or the last picker
                        // choice.
                        mOnBorrowApplyListener.onBtnApplyListener(String.valueOf(chooseValue), tvBorrowDeadline.getText().toString(), tvBorrowUse.getText().toString());
                    }
                }

            }
        });
        tvBorrowUse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                relationChoose();
            }
        });

        tvBorrowDeadline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDeadlineChoose();
            }
        });

    }

    /**
     * Does nothing while the purpose list is empty, e.g. before configView runs. The context is
     * cast to ShopMainActivity, so hosting this view in any other Context throws
     * ClassCastException.
     */
    public void relationChoose() {
        if (mBorrowUseList != null && mBorrowUseList.size() > 0) {
            ShopMainActivity mainActivity = (ShopMainActivity) getContext();
            if (mainActivity == null) {
                return;
            }

            OptionPicker picker = new OptionPicker((ShopMainActivity) getContext(), mBorrowUseList);
            picker.setOffset(2);
            // Preselects the second entry, independent of what tvBorrowUse currently shows.
            picker.setSelectedIndex(1);
            picker.setTextSize(18);
            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int position, String option) {
                    tvBorrowUse.setText(option);
                }
            });
            picker.show();
        }
    }

    /**
     * Unlike relationChoose it has no empty-list check, so it opens the picker whatever the term
     * list holds.
     */
    public void relationDeadlineChoose() {
        OptionPicker picker = new OptionPicker((ShopMainActivity) getContext(), mBorrowDeadlineList);
        picker.setOffset(2);
        picker.setSelectedIndex(1);
        picker.setTextSize(18);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                tvBorrowDeadline.setText(option);
            }
        });
        picker.show();
    }

    /**
     * If getLoanPurpose() yields an empty list, mBorrowUseList.get(0) throws
     * IndexOutOfBoundsException.
     */
    public void configView(BeforeApplyInfo beforeApplyInfo) {
        beforeApplyInfo.getLoanLimitMax();


        // The "0.1元" part is fixed text; only the rate is filled in, e.g. rate 0.05 shows
        // "0.1元（0.05%/日）".
        tvBorrowInterest.setText("0.1元（" + beforeApplyInfo.getRate() + "%/日）");

        /**
         * 借款用途
         */
        mBorrowUseList.clear();
        mBorrowUseList.addAll(beforeApplyInfo.getLoanPurpose());
        tvBorrowUse.setText(mBorrowUseList.get(0));
        /**
         * 借款期限
         * 7天
         * 14天
         */
        mBorrowDeadlineList.clear();
        // Term options are hard-coded rather than taken from beforeApplyInfo; "7天" becomes the
        // default shown.
        mBorrowDeadlineList.add("7天");
        mBorrowDeadlineList.add("14天");
        tvBorrowDeadline.setText(mBorrowDeadlineList.get(0));

        borrowLimit.setText(beforeApplyInfo.getBorrowLimit());
        borrowUse.setText(beforeApplyInfo.getBorrowUse());
        borrowDeadline.setText(beforeApplyInfo.getBorrowDeadline());
        borrowInterest.setText(beforeApplyInfo.getBorrowInterest());

    }


    /**
     * Replaces any earlier listener; passing null turns the apply button into a no-op.
     */
    public void setOnBorrowApplyListener(OnBorrowApplyListener onBorrowApplyListener) {
        this.mOnBorrowApplyListener = onBorrowApplyListener;

    }


}
