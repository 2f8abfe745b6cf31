package com.framework.view.widget;

import android.content.Context;

import com.framework.R;

/**
 * A small "加载中…" dialog with a spinner, shown while a request runs.
 */
public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.framework_dialog, cancelable, false);
    }

    @Override
    protected int getContentView() {
        return R.layout.framework_dialog_loading;
    }

    @Override
    protected float getDimAmount() {
        return 0.2f;
    }
}
