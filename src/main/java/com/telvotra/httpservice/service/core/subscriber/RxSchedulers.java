/*
 * Builds FlowableTransformers that subscribe upstream on the io scheduler and deliver signals on
 * the Android main thread. With a dialog, doOnSubscribe links the dialog's cancel event to the
 * subscription and shows the dialog. Cancelling the dialog stops the request and then notifies the
 * optional listener.
 */
package com.telvotra.httpservice.service.core.subscriber;

import android.content.Context;
import android.content.DialogInterface;

import com.framework.view.widget.LoadingDialog;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在 io 线程执行，结果回到主线程。带加载框时，订阅即在主线程显示加载框；用户取消加载框时
 * 请求被取消，并告诉 OnSchedulerCancelListener。
 */
public class RxSchedulers {

    /**
     * 用户取消加载框（请求随之取消）时调用
     */
    public interface OnSchedulerCancelListener {
        void onSchedulerCancel();
    }

    public static <T> FlowableTransformer<T, T> mainThread(Context context) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> FlowableTransformer<T, T> mainThread(Context context, LoadingDialog loadingDialog) {
        // Same as the three-argument form with no listener, so a cancel only cancels the
        // subscription.
        return mainThread(context, loadingDialog, null);
    }

    public static <T> FlowableTransformer<T, T> mainThread(Context context, final LoadingDialog loadingDialog,
                                                           final OnSchedulerCancelListener onSchedulerCancelListener) {
        // The inner subscribeOn(io) decides where the source runs. The outer
        // subscribeOn(mainThread) makes the doOnSubscribe hook, which touches the dialog, run on
        // the main thread.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(subscription -> {
                    if (loadingDialog != null) {
                        // The listener is set again on every subscription, so a dialog reused
                        // across requests cancels only the latest one.
                        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                subscription.cancel();
                                if (onSchedulerCancelListener != null) {
                                    onSchedulerCancelListener.onSchedulerCancel();
                                }
                            }
                        });
                        // Skips show when the dialog is already open, for example when another
                        // request showed it.
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
