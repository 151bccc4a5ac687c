package cn.selnevik.view.myview;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The SMS code button's 60-second countdown: while it runs the button is disabled and shows the
 * seconds left through textResId (e.g. "59秒后重新获取") in tickColor; at the end it is enabled again
 * with its original text in finishColor.
 */
public class MyCountTimer extends CountDownTimer {

    private static final long LENGTH = 60 * 1000;

    private final TextView btn;
    private final int textResId;
    private final int tickColor;
    private final int finishColor;
    private final CharSequence originalText;

    public MyCountTimer(TextView btn, int textResId, int tickColor, int finishColor) {
        super(LENGTH, 1000);
        this.btn = btn;
        this.textResId = textResId;
        this.tickColor = tickColor;
        this.finishColor = finishColor;
        this.originalText = btn.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setEnabled(false);
        btn.setTextColor(tickColor);
        btn.setText(btn.getContext().getString(textResId, (int) ((millisUntilFinished + 999) / 1000)));
    }

    @Override
    public void onFinish() {
        btn.setEnabled(true);
        btn.setTextColor(finishColor);
        btn.setText(originalText);
    }
}
