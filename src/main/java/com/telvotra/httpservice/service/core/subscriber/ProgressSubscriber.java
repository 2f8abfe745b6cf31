/*
 * Closes the loading dialog when the stream ends by completion or error, then lets BaseSubscriber
 * call the callback's finish.
 */
package com.telvotra.httpservice.service.core.subscriber;

import com.framework.view.widget.LoadingDialog;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.service.core.CallBack;

/**
 * 带加载框的订阅者：加载框由 RxSchedulers.mainThread 在订阅时显示，请求结束（或被取消）时在这里关掉。
 */
public class ProgressSubscriber<T extends Response<?>> extends BaseSubscriber<T> {

    private final LoadingDialog loadingDialog;

    public ProgressSubscriber(LoadingDialog loadingDialog, CallBack<T> callBack) {
        super(callBack);
        this.loadingDialog = loadingDialog;
    }

    @Override
    protected void onFinish() {
        // Dismissing first means the dialog is already gone when finish runs.
        dismiss();
        super.onFinish();
    }

    private void dismiss() {
        // A null dialog is allowed, and the isShowing check skips a dialog that is already closed,
        // for example by a user cancel.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
