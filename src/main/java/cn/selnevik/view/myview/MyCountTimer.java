package cn.selnevik.view.myview;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The SMS code button's 60-second countdown: while it runs the button is disabled and shows the
 * seconds left through textResId (e.g. "59秒后重新获取") in colorA; at the end it is enabled again
 * with its original text in colorB.
 */
public class MyCountTimer extends CountDownTimer {

    private static final long LENGTH = 60 * 1000;

    private final TextView btn;
    private final int textResId;
    private final int colorA;
    private final int colorB;
    private final CharSequence originalText;

    public MyCountTimer(TextView btn, int textResId, int colorA, int colorB) {
        super(LENGTH, 1000);
        this.btn = btn;
        this.textResId = textResId;
        this.colorA = colorA;
        this.colorB = colorB;
        this.originalText = btn.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setEnabled(false);
        btn.setTextColor(colorA);
        btn.setText(btn.getContext().getString(textResId, (int) ((millisUntilFinished + 999) / 1000)));
    }

    @Override
    public void onFinish() {
        btn.setEnabled(true);
        btn.setTextColor(colorB);
        btn.setText(originalText);
    }
}
