/*
 * Connects the keyboard's view fields and click handling to its inflated layout, and later
 * disconnects them. The constructor looks up each of the sixteen buttons by id and stores it both
 * in the keyboard field and in a View field here. It then installs a debounced click listener on
 * each that forwards to onPriceChange; ll_bottom is only looked up. unbind clears the keyboard
 * fields, removes each listener and drops the held views, and it may run only once.
 */
package com.dravivan.hdpos.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HDCustomKeyboard_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private HDCustomKeyboard target;

  /**
   * Each stored view is kept only so unbind can detach its click listener. ll_bottom has no entry
   * because it gets no listener.
   */
  private View btn1View;
  private View btn4View;
  private View btn7View;
  private View btnPointView;
  private View btn2View;
  private View btn5View;
  private View btn8View;
  private View btn0View;
  private View btn3View;
  private View btn6View;
  private View btn9View;
  private View btn00View;
  private View btnDeleteView;
  private View mClearBtnView;
  private View btnCancelView;
  private View btnConfirmView;

  /**
   * For a view that is its own layout root, the keyboard serves as both the target and the search
   * root.
   */
  @UiThread
  public HDCustomKeyboard_ViewBinding(HDCustomKeyboard target) {
    this(target, target);
  }

  /**
   * Each button block follows the same three steps: a required lookup, a typed cast into the
   * keyboard field, then a click listener.
   */
  @UiThread
  public HDCustomKeyboard_ViewBinding(final HDCustomKeyboard target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the id is absent from the layout,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onPriceChange'");
    // castView checks that the found view has the declared type, here Button, before assigning it.
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
    btn1View = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled after the
    // previous one, so one tap cannot run onPriceChange twice. doClick passes the clicked view,
    // whose id onPriceChange switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "field 'btn4' and method 'onPriceChange'");
    target.btn4 = Utils.castView(view, R.id.btn_4, "field 'btn4'", Button.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_7, "field 'btn7' and method 'onPriceChange'");
    target.btn7 = Utils.castView(view, R.id.btn_7, "field 'btn7'", Button.class);
    btn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceChange(p0);
      }
    });
    // The point key is wired to the same handler as the digits, and onPriceChange tells them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.btn_point, "field 'btnPoint' and method 'onPriceChange'");
    target.btnPoint = Utils.castView(view, R.id.btn_point, "field 'btnPoint'", Button.class);
    btnPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onPriceChange'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "field 'btn5' and method 'onPriceChange'");
    target.btn5 = Utils.castView(view, R.id.btn_5, "field 'btn5'", Button.class);
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8, "field 'btn8' and method 'onPriceChange'");
    target.btn8 = Utils.castView(view, R.id.btn_8, "field 'btn8'", Button.class);
    btn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_0, "field 'btn0' and method 'onPriceChange'");
    target.btn0 = Utils.castView(view, R.id.btn_0, "field 'btn0'", Button.class);
    btn0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onPriceChange'");
    target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", Button.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_6, "field 'btn6' and method 'onPriceChange'");
    target.btn6 = Utils.castView(view, R.id.btn_6, "field 'btn6'", Button.class);
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_9, "field 'btn9' and method 'onPriceChange'");
    target.btn9 = Utils.castView(view, R.id.btn_9, "field 'btn9'", Button.class);
    btn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceChange(p0);
      }
    });
    // The 00 key is one view and one click. The double zero comes from onPriceChange calling
    // setNum twice.
    view = Utils.findRequiredView(source, R.id.btn_00, "field 'btn00' and method 'onPriceChange'");
    target.btn00 = Utils.castView(view, R.id.btn_00, "field 'btn00'", Button.class);
    btn00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceChange(p0);
      }
    });
    // Delete is an image button, so it is cast to AppCompatImageButton rather than Button.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onPriceChange'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", AppCompatImageButton.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceChange(p0);
      }
    });
    // Clear, cancel and confirm share the same handler. Cancel and confirm only reach the
    // keyboard's listener from there.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mClearBtn' and method 'onPriceChange'");
    target.mClearBtn = Utils.castView(view, R.id.btn_clear, "field 'mClearBtn'", Button.class);
    mClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onPriceChange'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceChange(p0);
      }
    });
    // Confirm is bound even if it will be hidden, because the keyboard sets button visibility only
    // after binding.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onPriceChange'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceChange(p0);
      }
    });
    // The bottom row container is only looked up and typed. It needs no listener, so no view
    // reference is kept for unbind.
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  /**
   * The fields are cleared first, then each button's listener is removed, so the listeners, which
   * capture target, no longer reach the keyboard.
   */
  @Override
  @CallSuper
  public void unbind() {
    HDCustomKeyboard target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    // After this the keyboard's button fields are null, so keyboard code that touches them must
    // not run after unbind.
    target.btn1 = null;
    target.btn4 = null;
    target.btn7 = null;
    target.btnPoint = null;
    target.btn2 = null;
    target.btn5 = null;
    target.btn8 = null;
    target.btn0 = null;
    target.btn3 = null;
    target.btn6 = null;
    target.btn9 = null;
    target.btn00 = null;
    target.btnDelete = null;
    target.mClearBtn = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.ll_bottom = null;

    // Listeners are removed through the views saved here, because the keyboard's own fields were
    // already nulled above.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    btn7View.setOnClickListener(null);
    btn7View = null;
    btnPointView.setOnClickListener(null);
    btnPointView = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn5View.setOnClickListener(null);
    btn5View = null;
    btn8View.setOnClickListener(null);
    btn8View = null;
    btn0View.setOnClickListener(null);
    btn0View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn6View.setOnClickListener(null);
    btn6View = null;
    btn9View.setOnClickListener(null);
    btn9View = null;
    btn00View.setOnClickListener(null);
    btn00View = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    mClearBtnView.setOnClickListener(null);
    mClearBtnView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
