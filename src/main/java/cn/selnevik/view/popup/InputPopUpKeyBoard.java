/*
 * A bottom-anchored PopupWindow whose custom keypad edits a caller-supplied EditText. SoftKeyBoard
 * reports each key's integer tag to onKeyDown, which rewrites the text: it blocks leading zeros,
 * allows one decimal point, and clamps the value to the maximum. softkeyEnable then enables
 * confirm once the text reaches the minimum. While shown, the activity window is dimmed, and
 * dismissing the popup restores full opacity.
 */
package cn.selnevik.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.selnevik.R;

public class InputPopUpKeyBoard extends PopupWindow implements PopupWindow.OnDismissListener {
    View mvParent ;
    Activity mActivity ;
    IPopupActions mIAction ;

    /**
     * 软键盘
     */
    SoftKeyBoard softkey ;

    /**
     * 输入框
     */
    private EditText edt ;

    /**
     * Anchors at the bottom of the parent; backAlpha such as 0.5 dims the whole activity until
     * onDismiss resets it to 1.
     */
    public void show(float backAlpha) {
        showAtLocation(mvParent, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(backAlpha);
    }

    /**
     * A maxLimit of 0 or less means no cap; a minLimit of 0 or less means any non-empty text
     * enables confirm. Both are stored before the keypad exists because its listener reads them.
     */
    public InputPopUpKeyBoard(final Activity activity, View parent, boolean showPoint, float minLimit, final float maxLimit, EditText editText, IPopupActions action) {
        super(activity);
        setFocusable(true);
        // This background is overwritten by the transparent one that initPopwindow sets.
        setBackgroundDrawable(new BitmapDrawable());
        miMaxLimit = maxLimit;
        miMinLimit = minLimit;

        mActivity = activity;
        mvParent = parent;
        mIAction = action;
        edt = editText;

        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.investpop, null);
        setContentView(contentView);
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        initPopwindow() ;

        //软键盘 (00键标签为54, 点键为55, 清空键为56)
        softkey = new SoftKeyBoard(contentView, showPoint, new SoftKeyBoard.ISoftKeyBoardListener() {
            @Override
            public void onKeyDown(int key) {
                // Tags from backspace's ordinal (10) upward, except 54, are control keys: 10
                // backspace, 11 confirm, 55 point, 56 clear. Digits 0–9 and 54 ("00") fall to the
                // else branch. Confirm simply calls mIAction.onConfirm().
                if(key>=SoftKeyBoard.EKey.EKey_BACKSPACE.ordinal() && key!= 54) {
                    if (key == SoftKeyBoard.EKey.EKey_BACKSPACE.ordinal()) {
                        String str = edt.getText().toString();
                        // Backspace on empty text leaves it empty, which disables confirm.
                        if (str.length() > 0) {
                            str = str.substring(0, str.length() - 1);
                        } else {
                            str = "";
                        }
                        softkeyEnable(str);
                        edt.setText(str);
                        edt.setSelection(str.length());

                    } else if (key == 55) {    //显示 .符号的话
                        String str = edt.getText().toString();
                        // At most one decimal point is allowed.
                        if (str.contains(".")) {
                            return;
                        }
                        // Empty text becomes "0" first, so a point press yields "0.".
                        if ("".equals(str)) {
                            str += "0";
                        }
                        float val = Float.parseFloat(str);
                        if (miMaxLimit > 0) {
                            // With max 500, "499" becomes "499." but "500" ignores the point.
                            // Confirm state is not recomputed here.
                            if (val < miMaxLimit) {    //达到某个限额的时候,点没法再输
                                str = str + String.valueOf(".");        // 加.点符号
                            } else {

                                return;
                            }
                        } else {    //没有限额的就填点
                            str = str + String.valueOf(".");
                        }

                        edt.setText(str);
                        edt.setSelection(str.length());
                    } else if (key == SoftKeyBoard.EKey.EKey_CONFIRM.ordinal()) {
                        //确认
                        mIAction.onConfirm();


                    } else if (key == 56) {    //清空当前
                        // Clear sets "0" rather than empty text, so confirm is enabled only when
                        // minLimit is 0 or less.
                        softkeyEnable("0");
                        edt.setText("0");
                        edt.setSelection(1);
                    }
                }
                else {    //点数字的时候
                    String str = edt.getText().toString();
                    // A 0 or 00 press on "" or "0" is ignored, so the text never gains extra
                    // leading zeros.
                    if((key== SoftKeyBoard.EKey.EKey_0.ordinal() || key == 54) && (str.length() == 0 || "0".equals(str)) ) {   //第一格是0的时候,后面不能再输0
                        return ;
                    }

                    // A lone "0" is replaced, not appended to: "0" then 7 gives "7".
                    if("0".equals(str)){
                        str = String.valueOf(key);
                    } else if(key== 54){
                        // "12" with the 00 key gives "1200".
                        str = str + String.valueOf("00");
                    } else {
                        str = str + String.valueOf(key);
                    }
                    // Confirm state is computed from the unclamped text, before the max check
                    // below.
                    softkeyEnable(str);

                    // Values above the max become its integer part: with max 5000, "4999" then 9
                    // gives 49999, shown as "5000"; a max of 500.5 would show "500".
                    if(miMaxLimit>0){
                        float val = Float.parseFloat(str) ;
                        if(val>miMaxLimit){
                            str = String.valueOf((int)miMaxLimit);
                        }
                    }

                    edt.setText(str);
                    edt.setSelection(str.length());
                }
            }
        });

        // Confirm starts disabled even if the EditText already holds text. A digit, backspace or
        // clear press recomputes it.
        softkey.enableConfirm(false) ;
    }

    /**
     * Example with minLimit 100: "99" disables confirm, "100" enables it.
     */
    public void softkeyEnable(String str){
        if(str.length()<=0)
            softkey.enableConfirm(false);
        else {
            if(miMinLimit>0){
                float val =  Float.parseFloat(str);
                if(val>=miMinLimit){
                    softkey.enableConfirm(true);
                } else {
                    softkey.enableConfirm(false);
                }
            } else {
                softkey.enableConfirm(true);
            }
        }
    }

    /**
     * Set in the constructor before the keypad listener can read them.
     */
    float miMinLimit ;
    float miMaxLimit ;
    /**
     * Full width, content height, dismissed by outside touches, transparent background;
     * registering itself as dismiss listener ties the alpha reset to every dismissal.
     */
    public void initPopwindow() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(mActivity.getResources().getDrawable(R.color.transparent));//这是popwindows的背景
        this.update();
        this.setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }
    /**
     * 设置添加屏幕的背景透明度
     *
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the activity's entire window, not just the area behind the popup.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }


}
