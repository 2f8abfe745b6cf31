/*
 * Shows a payment amount, a payment method label and a QR code bitmap in a dialog that can be
 * closed by its close button or by a touch outside. The views are bound in the constructor, so the
 * setters can be called before show. Only the close button notifies the OnCloseClickListener
 * before dismissing; a touch outside or the back key dismisses without it. onDetachedFromWindow
 * binds again after each detach, so the setters keep working when the dialog is shown again.
 */
package com.telvotra.app.view.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.framework.common.utils.ScreenUtil;
import com.telvotra.app.miniposlizi.R;

/**
 * 收钱码弹框
 */
public class ReceiptCodeDialog extends Dialog {
    /**
     * Holds the current binding, which is replaced on every detach; unbind must always be called
     * on the one from the latest bind.
     */
    private Unbinder unbinder;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.pay_method_tv)
    TextView mPayMethodTv;
    @BindView(R.id.qrcode_iv)
    ImageView mQrcodeIv;
    OnCloseClickListener listener;

    public ReceiptCodeDialog(@NonNull Context context) {
        super(context, com.dravivan.print.R.style.loading_dialog);
        setContentView(R.layout.dialog_receipt_code);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width is the screen width from ScreenUtil minus 200; for example, a width of 1080
            // gives an 880-wide dialog, and the height follows the content.
            layoutParams.width = ScreenUtil.getScreenWidth(getContext()) - 200;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            unbinder = ButterKnife.bind(this);
        }
    }

    /**
     * The binding wires this method to close_tv through a click handler that ignores rapid repeat
     * taps.
     */
    @OnClick(R.id.close_tv)
    public void close() {
        if (null != listener) {
            listener.onClose();
        }
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the bound views, then binds again so the dialog can be shown and updated once
        // more. Unbinding a second time throws, so each binding is unbound only once.
        unbinder.unbind();
        unbinder = ButterKnife.bind(this);
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        this.listener = listener;
    }

    public void setQrcode(Bitmap bitmap) {
        mQrcodeIv.setImageBitmap(bitmap);
    }

    public void setPayMethod(String payMethod) {
        mPayMethodTv.setText(payMethod);
    }

    public void setPrice(String price) {
        mPriceTv.setText(price);
    }

    public interface OnCloseClickListener {
        void onClose();
    }

}
