/*
 * Shows a form for naming and pricing an ad-hoc item and hands the name and price to a listener.
 * initView binds the two fields and the buttons. checkout validates the input and converts the
 * price to whole cents. A touch outside the fields hides the keyboard. After a successful submit
 * both fields are emptied, so the next show starts blank.
 */
package com.telvotra.app.widget.goods.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.framework.common.utils.KeyboardUtils;
import com.framework.common.utils.ScreenUtil;
import com.framework.common.utils.edit.EditTextUtil;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;

public class AddCustomGoodsDialog extends BaseDialog implements View.OnClickListener {

  private EditText etGoodName;
  private EditText etGoodPrice;

  private OnCreateCustomGoodsListener onCreateCustomGoodsListener;

  public AddCustomGoodsDialog(Context context) {
    super(context, true);
  }

  public void setOnCreateCustomGoodsListener(OnCreateCustomGoodsListener listener) {
    onCreateCustomGoodsListener = listener;
  }

  @Override protected int getWidth() {
    // Width is the screen width reported by ScreenUtil minus a fixed 60, which leaves a gap at the
    // sides.
    return ScreenUtil.getScreenWidth(getContext()) - 60;
  }

  @Override protected int getContentView() {
    return R.layout.dialog_addcustom_goods;
  }

  @Override protected void initView() {
    super.initView();
    this.etGoodName = (EditText) findViewById(R.id.et_good_name);
    this.etGoodPrice = (EditText) findViewById(R.id.et_good_price);
    Button btnCancel = (Button) findViewById(R.id.btn_cancel);
    Button btnSure = (Button) findViewById(R.id.btn_sure);
    // The name is capped at 20 characters, and the price field gets the library's price input
    // rules.
    EditTextUtil.setTextRules(etGoodName, 20);
    EditTextUtil.setPriceRules(etGoodPrice);
    btnCancel.setOnClickListener(this);
    btnSure.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.btn_cancel) {
      dismiss();
    } else if (v.getId() == R.id.btn_sure) {
      checkout();
    }
  }

  /**
   * Validation stops at the first empty field, checking the name before the price, and the dialog
   * stays open so the user can correct it.
   */
  private void checkout() {
    if (TextUtils.isEmpty(etGoodName.getText())) {
      Toast.makeText(getContext(), R.string.input_goods_name, Toast.LENGTH_SHORT).show();
    } else if (TextUtils.isEmpty(etGoodPrice.getText())) {
      Toast.makeText(getContext(), R.string.input_goods_price, Toast.LENGTH_SHORT).show();
    } else {
      String price = etGoodPrice.getText().toString();
      // price in cents, rounded to avoid floating point truncation
      long priceI = Math.round(Double.parseDouble(price) * 100);
      if (onCreateCustomGoodsListener != null) {
        onCreateCustomGoodsListener.onCustomGoodsCreate(etGoodName.getText().toString(), priceI);
      }
      etGoodName.setText("");
      etGoodPrice.setText("");
      dismiss();
    }
  }

  @Override public void show() {
    // Skips super.show() when the dialog is already visible, so calling show again has no effect.
    if (!isShowing()) {
      super.show();
    }
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    if (getCurrentFocus() == null) {
      KeyboardUtils.hideSoftInput(etGoodPrice);
    } else if (KeyboardUtils.isShouldHideKeyboard(getCurrentFocus(), ev)) {
      KeyboardUtils.hideSoftInput(etGoodPrice);
    }

    return super.dispatchTouchEvent(ev);
  }

  public interface OnCreateCustomGoodsListener {
    void onCustomGoodsCreate(String goodName, long goodPrice);
  }
}
