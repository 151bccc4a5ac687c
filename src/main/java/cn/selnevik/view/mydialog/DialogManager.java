/*
 * Builds and shows dialogs from static methods, each either inflating a layout and wiring caller
 * listeners to its controls, or using AlertDialog's built-in buttons. Three static fields keep the
 * last dialog of each kind so that listeners, including callers' own, can dismiss it later. msgdlg
 * is overwritten by five methods, update_msgdlg by two and picdlg by two, so each field refers
 * only to the newest dialog stored through it. Buttons inside inflated layouts do not close their
 * dialog by themselves, whereas AlertDialog's own positive and negative buttons close it after
 * running their listener.
 */
package cn.selnevik.view.mydialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selnevik.R;
import cn.selnevik.view.PasswordView.GridPasswordView;
import cn.selnevik.view.PasswordView.PasswordType;

/**
 * 为弹出式Dialog提供统一的外观设置
 */
public class DialogManager {

    /**
     * Handle to the newest message-style dialog; callers' listeners and the cancel text in
     * showConfirmCancelDialog dismiss through it, so storing a new dialog here drops the handle to
     * an older one still on screen.
     */
    public static AlertDialog msgdlg;

    /**
     * Handle to the newest bottom picker from either showPicChoseDialog variant.
     */
    public static AlertDialog picdlg;

    /**
     * Handle to the newest update-style dialog; the close icon listeners read it when tapped.
     */
    public static AlertDialog update_msgdlg;

    /**
     * Set true only by showMessageDialog; nothing in this class sets it back to false.
     */
    public static boolean hasDlgShow = false;

    /**
     * 显示消息的提示框，具有确定按钮
     * @param context 上下文
     * @param content 提示内容
     * @param listener 提示框点击事件
     */
    public static void showMessageDialog(Context context, String content, View.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.RegisterSuccessDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.message_show_dialog, null);
        builder.setView(view);

        TextView contentView = (TextView)view.findViewById(R.id.content);
        contentView.setText(content);

        Button ok = (Button)view.findViewById(R.id.ok);
        // The inflated ok button runs only the caller's listener and never closes the dialog
        // itself, so the dialog stays open until something dismisses msgdlg.
        ok.setOnClickListener(listener);

        // The back key cannot close it either, which leaves dismissing msgdlg as the only way out.
        builder.setCancelable(false);
        msgdlg = null;
        msgdlg = builder.create();
        // Raised before show(); this is the only method that touches the flag.
        hasDlgShow = true;
        msgdlg.show();
    }

    /**
     * 显示手机认证时手机验证码的提示框，具有取消功能
     * @param context 上下文
     * @param listener 提示框点击事件
     */
    public static void showPhoneCertMCodeDialog(Context context, String content, View.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.RegisterSuccessDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.phone_cert_mcode_dialog, null);
        builder.setView(view);

        TextView ok = (TextView) view.findViewById(R.id.submit);
        ok.setOnClickListener(listener);

        // Cancelable, so the back key closes it without calling the listener, while tapping submit
        // runs the listener but leaves the dialog open unless msgdlg is dismissed.
        builder.setCancelable(true);
        msgdlg = null;
        msgdlg = builder.create();
        msgdlg.show();
    }

    /**
     * 还款须知时间提醒
     */
    public static void showRepayHintDialog(Context context, View.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.RegisterSuccessDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.repay_hint_show_dialog, null);
        builder.setView(view);
        Button ok = (Button)view.findViewById(R.id.ok);
        ok.setOnClickListener(listener);
        // Back key does not close it; only dismissing msgdlg, for example from the ok listener,
        // does.
        builder.setCancelable(false);
        msgdlg = null;
        msgdlg = builder.create();
        msgdlg.show();
    }

    /**
     * 限额变更提示
     */
    public static void repayLimitChangeDialog(Context context,String num, View.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.RegisterSuccessDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.repay_limit_show_dialog, null);
        builder.setView(view);
        Button ok = (Button)view.findViewById(R.id.ok);
        TextView limitNum= (TextView) view.findViewById(R.id.limit_num);
        // Appends the yuan sign as text: num "5000" shows "5000元", and a null num shows "null元"
        // through string concatenation.
        limitNum.setText(num+"元");

        ok.setOnClickListener(listener);
        builder.setCancelable(false);
        msgdlg = null;
        msgdlg = builder.create();
        msgdlg.show();
    }


    /**
     * 显示对话框
     */
    public static void showDialog(Context context, String title, String msg,String btnStr, android.content.DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        builder.setTitle(title);
        builder.setMessage(msg);
        // Both are built-in buttons: 取消 has no listener so it only closes, while the positive
        // button runs listener and then closes.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton(btnStr, listener);
        AlertDialog dialog = builder.create();
        dialog.show();

        // getButton only returns the buttons once the dialog has been shown, so the colors are
        // applied after show(); moved above it, these calls would get null.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context,R.color.color_base));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context,R.color.tcolor_b3));
    }

    /**
     * 通用提示框
     */
    public static void showAlertDialog(Context context, String msg) {
        // Uses the default dialog theme, unlike the overload below, which passes MyDialogTheme.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", null);
        builder.create();
        builder.show();
    }

    public static void showAlertDialog(Context context, String msg,DialogInterface.OnClickListener clickListener) {
        // Same title and 确定 button as the one-argument version, but themed and with clickListener
        // on 确定; the dialog closes after the listener runs.
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.MyDialogTheme);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", clickListener);
        builder.show();
    }

    //版本更新提示dialog
    public static void showConfirmDialog(Context context, String msg, View.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.update_dialog, null);
        builder.setView(view);
        TextView tvMsg = (TextView) view.findViewById(R.id.msg);
        TextView update = (TextView) view.findViewById(R.id.update);
        TextView tvWarm = (TextView) view.findViewById(R.id.tv_warm);
        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
        tvMsg.setText(msg);
        // This variant hides the warm hint; showConfirmDialogUnCancelable keeps it and hides the
        // divider and close icon instead.
        tvWarm.setVisibility(View.GONE);
        // Reads update_msgdlg when tapped, so it dismisses whichever update dialog was stored
        // last.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                update_msgdlg.dismiss();
            }
        });
        // The update text runs only the caller's listener and does not close the dialog.
        update.setOnClickListener(clickListener);
        builder.setCancelable(false);
        update_msgdlg = null;
        update_msgdlg = builder.create();
        update_msgdlg.setCancelable(false);// 不能通过返回键取消
        update_msgdlg.setCanceledOnTouchOutside(false); // 点击外部区域不取消
        update_msgdlg.show();
    }

    /*公有dialog*/
    public static void logoutConfirmDialog(Context context, String msg, android.content.DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialog);
        builder.setMessage(msg);
        builder.setCancelable(false);//不能通过返回键取消
        // Both built-in buttons close the dialog after their listener; 取消 has none, so it only
        // closes, and with back disabled these two buttons are the only exits.
        builder.setPositiveButton("确定", clickListener);
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /*不可取消*/
    public static void showConfirmDialogUnCancelable(Context context, String msg, View.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialog);
        // Inflates the same layout as showConfirmDialog and differs only in which children it
        // hides.
        View view = LayoutInflater.from(context).inflate(R.layout.update_dialog, null);
        builder.setView(view);
        TextView tvMsg = (TextView) view.findViewById(R.id.msg);
        TextView update = (TextView) view.findViewById(R.id.update);
        TextView tvWarm = (TextView) view.findViewById(R.id.tv_warm);
        TextView tvLine = (TextView) view.findViewById(R.id.tv_line);
        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
        tvLine.setVisibility(View.GONE);
        // With the close icon hidden, its listener below never fires from a tap, and with back and
        // outside touch disabled the update text is the only control left, so its listener has to
        // dismiss update_msgdlg for the dialog to go away.
        cancel.setVisibility(View.GONE);
        tvMsg.setText(msg);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                update_msgdlg.dismiss();
            }
        });
        update.setOnClickListener(clickListener);

        builder.setCancelable(false);
        update_msgdlg = null;
        update_msgdlg = builder.create();
        update_msgdlg.setCancelable(false);// 不能通过返回键取消
        update_msgdlg.setCanceledOnTouchOutside(false); // 点击外部区域不取消
        update_msgdlg.show();
    }

    /*有取消键*/
    public static void showConfirmDialogc(Context context, String msg, android.content.DialogInterface.OnClickListener clickListener) {
        // Default theme and no title; cancelable is left at the builder default, so the back key
        // also closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        // The caller's listener runs on 确定. 取消 only closes the dialog.
        builder.setPositiveButton("确定", clickListener);
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * msg is a string resource id passed to the int overload of setMessage; an int that names no
     * string resource makes that call throw.
     */
    public static void showMessage(Context context, String title, int msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", null);
        builder.show();
    }




    /**手势密码取消弹框*/
    public static void inputConfirmDialog(Context context,String title, android.content.DialogInterface.OnClickListener oklistener,android.content.DialogInterface.OnClickListener cancelListener) {
        // The inflated layout only supplies the title text; the buttons are AlertDialog's own, so
        // each closes the dialog after its listener, and with cancelable off they are the only way
        // to close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.gesture_cancel, null);
        builder.setView(view);
        TextView mTitle = (TextView) view.findViewById(R.id.title);

        builder.setPositiveButton("确定", oklistener);
        builder.setNegativeButton("取消", cancelListener);

        mTitle.setText(title);
        builder.setCancelable(false);
        builder.show();
    }

    /**抽奖，抽到奖*/
    public static void shakeGotShowialog(Context context, String messagenum, String message, final View.OnClickListener oklistener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.RegisterSuccessDialogTheme);
        View view = LayoutInflater.from(context).inflate(
                R.layout.shakesuccess_dialog, null);
        builder.setView(view);
        TextView content2 = (TextView) view.findViewById(R.id.content2);
        TextView content3 = (TextView) view.findViewById(R.id.content3);
        content3.setText(message);
        content2.setText(messagenum);
        Button cancel = (Button) view.findViewById(R.id.close_btn);
        Button detail = (Button) view.findViewById(R.id.detail_btn);

        // Cancelable, so the back key also closes it.
        builder.setCancelable(true);
        // Kept in a local final rather than a static field, so the close button always dismisses
        // this exact instance.
        final AlertDialog alertDialog = builder.create();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // detail runs the caller's listener without closing; this dialog is neither passed to it
        // nor stored anywhere.
        detail.setOnClickListener(oklistener);

        alertDialog.show();
    }

    /**抽奖，未抽到奖*/
    public static void shakeMissShowDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.RegisterSuccessDialogTheme);
        View view = LayoutInflater.from(context).inflate(
                R.layout.shakemiss_dialog, null);
        builder.setView(view);
        TextView content = (TextView) view.findViewById(R.id.content);
        Button cancel = (Button) view.findViewById(R.id.close_btn);
        content.setText(message);

        builder.setCancelable(true);
        // Same local-handle pattern as the win dialog, with a single close button and no caller
        // callback.
        final AlertDialog alertDialog = builder.create();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**绑定银行卡弹框*/

    public static void bindCardShowDialog(Context context, GridPasswordView.OnPasswordChangedListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.RegisterSuccessDialogTheme);
        View view = LayoutInflater.from(context).inflate(
                R.layout.bindcard_confirm, null);
        builder.setView(view);
        GridPasswordView codeInput= (GridPasswordView) view.findViewById(R.id.code_input);
        TextView cancel=(TextView)view.findViewById(R.id.btn_cancel);
        // Back key cannot cancel it, so the cancel text below is the only control here that closes
        // it.
        builder.setCancelable(false);
        codeInput.setPasswordVisibility(true);
        codeInput.setPasswordType(PasswordType.NUMBER);
        codeInput.setOnPasswordChangedListener(listener);
        final  AlertDialog alertDialog=builder.create();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() ends the dialog as a cancellation and then dismisses it.
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

     /**图片选取弹框，从底部弹出*/
    public static void showPicChoseDialog(Context context, ViewGroup parent, View.OnClickListener takePhotoListener, View.OnClickListener chosePicListener) {
        try {
            // Cancels any earlier picker first, so a repeated call leaves a single picker on
            // screen.
            if(picdlg!=null){
                picdlg.cancel();
            }
            // Built with the default theme and no content; the layout is installed after show().
            picdlg = new AlertDialog.Builder(context).create();
            // Inflated against parent to get its layout params but not attached, because the
            // dialog window takes it as content.
            View mDialogView = LayoutInflater.from(context).inflate(R.layout.pic_chose_dialog, parent, false);
            TextView tpohto=((TextView)mDialogView.findViewById(R.id.take_phone));
            TextView tchose=((TextView)mDialogView.findViewById(R.id.chose_pic));
            TextView tcancel=((TextView)mDialogView.findViewById(R.id.btn_cancel));
            tpohto.setOnClickListener(takePhotoListener);
            tchose.setOnClickListener(chosePicListener);
            picdlg.setCanceledOnTouchOutside(true);
            // setContentView has to follow show(): AlertDialog installs its own layout on first
            // show, which would replace content set earlier.
            picdlg.show();
            Window window = picdlg.getWindow();
            window.setContentView(mDialogView);
            // Anchors the window to the bottom edge, centered horizontally.
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            tcancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads picdlg when tapped, so it cancels the picker stored most recently.
                    picdlg.cancel();
                }
            });
        }catch(Exception e){
            // If any setup step throws, the stored picker is cancelled and the exception is
            // swallowed, so the caller sees no error.
            if(picdlg!=null) {
                picdlg.cancel();
            }
        }

    }

    /**
     * 弹窗，从底部弹出
     */
    public static void showPicChoseDialog1(Context context,View.OnClickListener takePhotoListener, View.OnClickListener chosePicListener){
        // Builder-based variant: the layout goes in through setView, gravity is set before show(),
        // and an existing picdlg is replaced without being cancelled.
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.RegisterSuccessDialogTheme);
        View mDialogView = LayoutInflater.from(context).inflate(R.layout.pic_chose_dialog,
                null);
        builder.setView(mDialogView);
        TextView tpohto=((TextView)mDialogView.findViewById(R.id.take_phone));
        TextView tchose=((TextView)mDialogView.findViewById(R.id.chose_pic));
        TextView tcancel=((TextView)mDialogView.findViewById(R.id.btn_cancel));
        tpohto.setOnClickListener(takePhotoListener);
        tchose.setOnClickListener(chosePicListener);
        builder.setCancelable(true);
        picdlg=builder.create();
        tcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picdlg.dismiss();
            }
        });
        picdlg.getWindow().setGravity(Gravity.BOTTOM);
        picdlg.show();

    }

    /**
     * 确认/取消弹框
     */
    public static void showConfirmCancelDialog(Context context, String title, String msg, String okString, View.OnClickListener listener){
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.confirm_cancel_dialog, null);
        builder.setView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        TextView tvMsg = (TextView) view.findViewById(R.id.msg);

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        tvTitle.setText(title);
        tvMsg.setText(msg);

        ok.setText(okString);

        cancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Reads msgdlg when tapped; if another method has stored a newer dialog there by
                // then, that one is dismissed instead.
                msgdlg.dismiss();
            }
        });

        // ok runs only the caller's listener and does not close the dialog.
        ok.setOnClickListener(listener);

        builder.setCancelable(false);
        msgdlg = null;
        msgdlg = builder.create();
        // The builder's false is overridden by these calls on the created dialog, so the back key
        // and a touch outside both close it.
        msgdlg.setCancelable(true);
        msgdlg.setCanceledOnTouchOutside(true);
        msgdlg.show();

    }
}
