/*
 * Shows a full-width numeric keyboard in a popup that slides in with the translate animation.
 * Price listeners, preset prices and clears pass straight through to the keyboard view found in
 * its layout, and getKeyboard exposes that view for direct access.
 */
package com.dravivan.hdpos.view.cashier.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dravivan.hdpos.widget.HDCustomKeyboard;
import com.telvotra.app.miniposlizi.R;

public class CashierKeyboardPopupWindow extends PopupWindow{
    private HDCustomKeyboard keyboard;
    public CashierKeyboardPopupWindow(Context context) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.f2f2f2)));
        View view = View.inflate(context, R.layout.view_cashier_keyboard_popup, null);
        setContentView(view);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popwindow_translate_anim);
        // If the layout has no view with this id, findViewById returns null, and every forwarding
        // method below checks for that and then does nothing.
        keyboard = (HDCustomKeyboard) view.findViewById(R.id.view_cashier);
    }

    public void setOnPriceChangeListener(HDCustomKeyboard.OnPriceChangeListener onPriceChangeListener) {
        if (keyboard != null){
            keyboard.setOnPriceChangeListener(onPriceChangeListener);
        }
    }


    public HDCustomKeyboard getKeyboard() {
        return keyboard;
    }

    public void setCurrentPrice(double mCurrentPrice,boolean isFirstDecimalZero,boolean isDecimal) {
        if (keyboard != null){
            keyboard.setmCurrentPrice(mCurrentPrice,isFirstDecimalZero,isDecimal);
        }
    }

    public void clear(){
        if (keyboard != null){
            keyboard.clear();
        }
    }


}
