/*
 * Builds a full-width popup from the popup_order layout showing an order's user name, amount,
 * order number and bank name, with the close icon and pay button wired to the caller's listeners.
 * The constructor only sets the popup up; showing and dismissing are left to the caller through
 * the PopupWindow methods.
 */
package cn.selnevik.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.selnevik.R;

public class OrderPopView extends PopupWindow {


    public OrderPopView(Context context, View.OnClickListener clickListener,View.OnClickListener paylistener,
                        String userName,String userMoney,String orderNo,String bankName){

        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the width and height set below decide the popup's size.
        View  mMenuView = inflater.inflate(R.layout.popup_order, null);

        mMenuView.findViewById(R.id.icon_close).setOnClickListener(clickListener);

        mMenuView.findViewById(R.id.pay_btn).setOnClickListener(paylistener);

        TextView textUserName = (TextView)mMenuView.findViewById(R.id.popup_username);

        TextView textAmount = (TextView)mMenuView.findViewById(R.id.popup_order_amount);

        TextView textOrderId = (TextView)mMenuView.findViewById(R.id.popup_orderId);

        TextView textBankName = (TextView)mMenuView.findViewById(R.id.popup_order_bankname);

        textUserName.setText(userName);
        textAmount.setText(userMoney);
        textOrderId.setText(orderNo);
        textBankName.setText(bankName);

        //设置PopupWindow的内容View
        this.setContentView(mMenuView);
        //设置PopupWindow 的宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key input such as Back while shown.
        this.setFocusable(true);
        // With clipping off, the window may extend past the screen edges.
        this.setClippingEnabled(false);

    }

}
