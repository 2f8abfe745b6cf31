package com.framework.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.framework.R;

/**
 * Base of the app's dialogs. The dialog's layout (getContentView) is inflated into rootView and
 * initView runs when
 * the dialog is first shown; size, gravity and dimming of the window come from getWidth,
 * getHeight, getGravity and getDimAmount.
 */
public abstract class BaseDialog extends Dialog {

    /** The dialog's content, inflated from getContentView when the dialog is first shown. */
    protected View rootView;

    public BaseDialog(Context context) {
        this(context, R.style.framework_dialog, true, true);
    }

    public BaseDialog(Context context, boolean cancelable) {
        this(context, R.style.framework_dialog, cancelable, cancelable);
    }

    public BaseDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
        this(context, R.style.framework_dialog, cancelable, canceledOnTouchOutside);
    }

    public BaseDialog(Context context, int themeResId, boolean cancelable) {
        this(context, themeResId, cancelable, cancelable);
    }

    public BaseDialog(Context context, int themeResId, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, themeResId);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @LayoutRes
    protected abstract int getContentView();

    /** Finds and sets up the views; runs once, when the dialog is first shown. */
    protected void initView() {
    }

    /** Window width in px, or a WindowManager.LayoutParams constant. */
    protected int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /** Window height in px, or a WindowManager.LayoutParams constant. */
    protected int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    /** How far the screen behind dims, 0 (not) to 1 (black). */
    protected float getDimAmount() {
        return 0.5f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(getContext()).inflate(getContentView(), null);
        setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = getWidth();
            params.height = getHeight();
            params.gravity = getGravity();
            params.dimAmount = getDimAmount();
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        initView();
    }
}
