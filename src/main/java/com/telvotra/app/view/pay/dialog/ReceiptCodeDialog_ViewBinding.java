/*
 * Connects ReceiptCodeDialog's fields to views in its layout and routes taps on close_tv to
 * close(). The constructor looks up each view by id and fails if one is missing or has the wrong
 * type. unbind nulls those fields, removes the click handler, and can succeed only once per
 * instance.
 */
package com.telvotra.app.view.pay.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class ReceiptCodeDialog_ViewBinding implements Unbinder {
  private ReceiptCodeDialog target;

  private View closeTv;

  @UiThread
  public ReceiptCodeDialog_ViewBinding(ReceiptCodeDialog target) {
    // Without an explicit source, the lookup runs over the dialog window's decor view, which holds
    // the content set in the dialog's constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptCodeDialog_ViewBinding(final ReceiptCodeDialog target, View source) {
    this.target = target;

    View view;
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mPayMethodTv = Utils.findRequiredViewAsType(source, R.id.pay_method_tv, "field 'mPayMethodTv'", TextView.class);
    target.mQrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'mQrcodeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close_tv, "method 'close'");
    closeTv = view;
    // The debouncing handler drops a further click until the current one has been handled, so a
    // quick double tap calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptCodeDialog target = this.target;
    // A second unbind throws because target is cleared on the first; this is why the dialog makes
    // a fresh binding after each unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriceTv = null;
    target.mPayMethodTv = null;
    target.mQrcodeIv = null;

    closeTv.setOnClickListener(null);
    closeTv = null;
  }
}
