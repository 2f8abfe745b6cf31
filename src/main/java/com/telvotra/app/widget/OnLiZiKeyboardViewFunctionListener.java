/*
 * A callback that receives the EditText a custom keyboard should serve.
 */
package com.telvotra.app.widget;

import android.widget.EditText;

public interface OnLiZiKeyboardViewFunctionListener {
    void showKeyboard(EditText editText);
}
