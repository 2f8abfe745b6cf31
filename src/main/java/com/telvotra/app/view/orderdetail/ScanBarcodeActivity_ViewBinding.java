// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.orderdetail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.qrcode.core.QRCodeView;
import java.lang.IllegalStateException;
import java.lang.Override;

public final class ScanBarcodeActivity_ViewBinding implements Unbinder {
  private ScanBarcodeActivity target;

  @UiThread
  public ScanBarcodeActivity_ViewBinding(ScanBarcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanBarcodeActivity_ViewBinding(ScanBarcodeActivity target, View source) {
    this.target = target;

    // zxView is looked up as the app's own QRCodeView; a view of another class under zx_view makes
    // this throw.
    target.zxView = Utils.findRequiredViewAsType(source, R.id.zx_view, "field 'zxView'", QRCodeView.class);
    target.rlQrcodeInvalid = Utils.findRequiredViewAsType(source, R.id.rl_qrcode_invalid, "field 'rlQrcodeInvalid'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ScanBarcodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any later unbind throw; the two fields are then nulled through
    // the local copy.
    this.target = null;

    target.zxView = null;
    target.rlQrcodeInvalid = null;
  }
}
