/*
 * Asks for a desk name and, on confirm, passes it with an area id to the presenter's desk search.
 * The confirm button is enabled and fully opaque only while the field has text, which the
 * TextWatcher callbacks keep up to date. Reopening the dialog clears the field, which in turn
 * disables the button.
 */
package com.telvotra.app.widget.desk;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.framework.common.utils.ScreenUtil;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.table.base.IBaseTablePresent;

public class SearchDeskDialog extends BaseDialog implements TextWatcher, View.OnClickListener {


  private EditText etDeskName;
  private Button btnSure;
  private String shopAreaId;
  private IBaseTablePresent presenter;


  public SearchDeskDialog(Context context, IBaseTablePresent presenter) {
    super(context, true, true);
    this.presenter = presenter;
  }


  /**
   * Area-scoped constructor; the other constructor leaves shopAreaId null, so its searches send
   * "0".
   */
  public SearchDeskDialog(Context context, String shopAreaId, IBaseTablePresent presenter) {
    super(context, true, true);
    this.shopAreaId = shopAreaId;
    this.presenter = presenter;

  }

  @Override
  protected int getWidth() {
    return ScreenUtil.getScreenWidth(getContext()) - 60;
  }

  @Override
  protected int getContentView() {
    return (R.layout.dialog_locate_desk);
  }

  @Override
  protected void initView() {
    super.initView();
    findViewByID();
    // Sets the starting button state before the watcher is added, because no text-change callback
    // fires for the text already present.
    enableSubmitButton(!TextUtils.isEmpty(etDeskName.getText()));
    etDeskName.addTextChangedListener(this);
  }

  private void findViewByID() {
    etDeskName = (EditText) findViewById(R.id.et_desk_name);
    btnSure = (Button) findViewById(R.id.btn_sure);
    Button btnCancel = (Button) findViewById(R.id.btn_cancel);


    btnSure.setOnClickListener(this);
    btnCancel.setOnClickListener(this);
  }


  private void enableSubmitButton(boolean enable) {
    btnSure.setEnabled(enable);
    // The disabled state is dimmed to half opacity.
    btnSure.setAlpha(enable ? 1.0f : 0.5f);

  }


  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void show() {
    super.show();
    // etDeskName stays null until initView binds it, so the clear is skipped then; otherwise
    // setting "" runs afterTextChanged and disables confirm.
    if (etDeskName != null) {
      etDeskName.setText("");
    }
  }


  @Override
  public void afterTextChanged(Editable s) {
    enableSubmitButton(!TextUtils.isEmpty(s));
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btn_cancel) {
      dismiss();
    } else if (v.getId() == R.id.btn_sure) {
      // Checks again for text before searching. With shopAreaId null and the text "A3" it calls
      // searchDesks(this, "0", "A3"). This method does not dismiss the dialog.
      if (!TextUtils.isEmpty(etDeskName.getText())) {
        presenter.searchDesks(this, TextUtils.isEmpty(shopAreaId) ? "0" : shopAreaId, etDeskName.getText().toString());
      }
    }
  }
}
