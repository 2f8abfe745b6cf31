/*
 * A touch listener that lets an EditText take focus and a cursor without raising the system
 * keyboard, and hands the field to a callback that shows a different keyboard instead.
 */
package com.telvotra.app.widget;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class OnLiZiKeyboardViewEditTouchListener implements View.OnTouchListener {

    private OnLiZiKeyboardViewFunctionListener mOnLiZiKeyboardViewFunctionListener;

    public OnLiZiKeyboardViewEditTouchListener(OnLiZiKeyboardViewFunctionListener onLiZiKeyboardViewFunctionListener) {
        this.mOnLiZiKeyboardViewFunctionListener = onLiZiKeyboardViewFunctionListener;
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        boolean isFocusable = false;
        if (v instanceof EditText) {  //判断控件类型
            // The input type is TYPE_NULL only while the touch is processed, which keeps the
            // system keyboard down, and is then restored so the field keeps its normal type.
            final int inType = ((EditText) v).getInputType(); // backup the input type
            ((EditText) v).setInputType(InputType.TYPE_NULL); // 不弹出软键盘
            if (mOnLiZiKeyboardViewFunctionListener != null) {
                mOnLiZiKeyboardViewFunctionListener.showKeyboard((EditText) v);
            }
            // Passing the event to the view gives it focus and places the cursor; the posted
            // runnable then moves the cursor to the end after that placement.
            v.onTouchEvent(event);
            ((EditText) v).setInputType(inType); // 恢复EditText的输入类型
            //光标强制显示最后一位
            v.post(new Runnable() {
                @Override
                public void run() {
                    ((EditText) v).setSelection(((EditText) v).getText().toString().length());
                }
            });
            // EditTexts consume the touch with true; other views get false and normal handling.
            isFocusable = true;
        }
        return isFocusable;
    }
}
