/*
 * Full-screen warning with three options: cancel, exit, or save and go back. Exit and save are
 * forwarded to the listener passed at construction. A tap on any of the three options closes the
 * dialog.
 */
package com.telvotra.app.widget.goods.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.framework.common.utils.TextViewUtil;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.LineTextView;
import com.telvotra.httpservice.cache.ShopSettingCache;

public class OrderMealExitWarningDialog extends BaseDialog implements View.OnClickListener {

  private ExitWarningListener warningListener;

  public OrderMealExitWarningDialog(Context context, ExitWarningListener listener) {
    super(context);
    this.warningListener = listener;
  }

  @Override protected int getContentView() {
    return R.layout.dialog_order_meal_exit;
  }

  @Override protected int getHeight() {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  @Override protected int getWidth() {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  /**
   * The screen behind the dialog is dimmed by half.
   */
  @Override protected float getDimAmount() {
    return 0.5f;
  }

  @Override protected void initView() {
    super.initView();
    LineTextView tvCancel = (LineTextView) findViewById(R.id.tv_cancel);
    LineTextView tvExit = (LineTextView) findViewById(R.id.tv_exits);
    LineTextView tvSave = (LineTextView) findViewById(R.id.tv_save_back);
    // Characters from index 10 to the end of the save label are drawn in gray.
    if (!TextUtils.isEmpty(tvSave.getText())) {
      TextViewUtil.setColor(tvSave, 10, tvSave.getText().toString().length(),
          R.color.g999999);
    }

    // The save option is hidden when tables are not enabled in the shop settings.
    if (!ShopSettingCache.getInstance().isTableEnable()) {
      tvSave.setVisibility(View.GONE);
    }
    tvCancel.setOnClickListener(this);
    tvExit.setOnClickListener(this);
    tvSave.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    // With no listener, or when the cancel option is tapped, the click only dismisses.
    if (warningListener != null) {
      if (v.getId() == R.id.tv_exits) {
        warningListener.exit();
      } else if (v.getId() == R.id.tv_save_back) {
        warningListener.save();
      }
    }
    dismiss();
  }

  public interface ExitWarningListener {
    void exit();

    void save();
  }
}
