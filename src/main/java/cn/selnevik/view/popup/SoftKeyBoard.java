/*
 * Binds the keypad buttons found in a content view, tags each with an integer code and forwards
 * every click's code to a single listener. Digits use their own value and backspace and confirm
 * use their enum ordinals (10 and 11), while the 00, point and clear keys carry tags 54, 55 and 56
 * instead of their ordinals 12–14. Listeners compare against those numbers. enableConfirm toggles
 * the confirm button.
 */
package cn.selnevik.view.popup;

import android.view.View;
import android.widget.Button;

import cn.selnevik.R;

import java.util.HashMap;
import java.util.Map;

public class SoftKeyBoard {
    /**
     * Ordinals 0–9 match the digit tags; the last three constants' ordinals are not used as tags.
     */
    public enum EKey {
        EKey_0 ,
        EKey_1 ,
        EKey_2 ,
        EKey_3 ,
        EKey_4 ,
        EKey_5 ,
        EKey_6 ,
        EKey_7 ,
        EKey_8 ,
        EKey_9 ,
        EKey_BACKSPACE ,
        EKey_CONFIRM ,
        EKey_00 ,
        EKey_POINT ,
        Ekey_CLEAR ,
    }

    View mcontentView ;

    /**
     * Keyed by position 0–14, not by tag; it is only iterated to attach click listeners.
     */
    Map<Integer, View> listInputKeys = new HashMap<Integer, View>(12) ;

    public interface ISoftKeyBoardListener{
        void onKeyDown(int key) ;
    }

    ISoftKeyBoardListener mISoftKeyBoardListener;

    /**
     * showPoint changes only the point key's label; its tag and click listener are set either way.
     */
    public SoftKeyBoard(View contentView, boolean showPoint, ISoftKeyBoardListener listener){
        mISoftKeyBoardListener = listener;

        //设置([contentView])按键监听

        //-----0~9-------
        mcontentView = contentView;
        // Each lookup's view gets a tag equal to its digit, which is the value sent to the
        // listener.
        listInputKeys.put(0, contentView.findViewById(R.id.b0));
        contentView.findViewById(R.id.b0).setTag(0) ;
        listInputKeys.put(1, contentView.findViewById(R.id.b1));
        contentView.findViewById(R.id.b1).setTag(1) ;
        listInputKeys.put(2, contentView.findViewById(R.id.b2));
        contentView.findViewById(R.id.b2).setTag(2) ;
        listInputKeys.put(3, contentView.findViewById(R.id.b3));
        contentView.findViewById(R.id.b3).setTag(3) ;
        listInputKeys.put(4, contentView.findViewById(R.id.b4));
        contentView.findViewById(R.id.b4).setTag(4) ;

        listInputKeys.put(5, contentView.findViewById(R.id.b5));
        contentView.findViewById(R.id.b5).setTag(5) ;

        listInputKeys.put(6, contentView.findViewById(R.id.b6));
        contentView.findViewById(R.id.b6).setTag(6) ;
        listInputKeys.put(7, contentView.findViewById(R.id.b7));
        contentView.findViewById(R.id.b7).setTag(7) ;
        listInputKeys.put(8, contentView.findViewById(R.id.b8));
        contentView.findViewById(R.id.b8).setTag(8) ;
        listInputKeys.put(9, contentView.findViewById(R.id.b9));
        contentView.findViewById(R.id.b9).setTag(9) ;

        //-------------表示 退格键和  确认键
        listInputKeys.put(10, contentView.findViewById(R.id.iv_backspace) );
        contentView.findViewById(R.id.iv_backspace).setTag(EKey.EKey_BACKSPACE.ordinal()) ;

        listInputKeys.put(11, contentView.findViewById(R.id.tv_confirm));
        contentView.findViewById(R.id.tv_confirm).setTag(EKey.EKey_CONFIRM.ordinal()) ;


        listInputKeys.put(12, contentView.findViewById(R.id.b00));
        contentView.findViewById(R.id.b00).setTag(54) ;

        //----点符号-----
        listInputKeys.put(13, contentView.findViewById(R.id.bx));
        Button button = (Button)contentView.findViewById(R.id.bx);
        contentView.findViewById(R.id.bx).setTag(55) ;
        if(showPoint){  //如果开放点功能的话
            button.setText(".");
        } else {
            button.setText("");
        }

        //------清空当前------
        listInputKeys.put(14, contentView.findViewById(R.id.key_clear));
        contentView.findViewById(R.id.key_clear).setTag(56) ;


        //---- 监听---
        //点击事件
        for(View v : listInputKeys.values()){
            v.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    Integer val =  (Integer)view.getTag();
                    mISoftKeyBoardListener.onKeyDown(val);
                }
            });
        }
    }


    /**
     * Looks the confirm view up on each call; InputPopUpKeyBoard disables it right after
     * construction.
     */
    public void enableConfirm(boolean bEnable) {
        mcontentView.findViewById(R.id.tv_confirm).setEnabled(bEnable);
    }

}
