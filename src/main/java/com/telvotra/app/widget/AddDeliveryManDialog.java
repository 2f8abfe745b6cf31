/*
 * Collects a delivery person's name and phone number in a dialog and passes them to a registered
 * save listener only after they pass validation. initView binds both inputs, applies EditTextUtil
 * input rules to them and routes both buttons to onClick; the confirm button runs checkout, which
 * stops at the first failing check and shows a toast for it. dismiss empties both fields, so each
 * later showing starts blank, and show does nothing while the dialog is already visible. Every
 * touch may hide the soft keyboard before the event is passed on.
 */
package com.telvotra.app.widget;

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

/**
 * <p>添加配送人员弹窗 - AddDeliveryManDialog
 */

public class AddDeliveryManDialog extends BaseDialog implements View.OnClickListener {

    //简单的手机正则判断
    public static final String REGEX_MOBILE_SIMPLE = "[1][3456789]\\d{9}";

    private EditText etName, etPhone; // 输入区域
    private OnSaveClickListener listener; // 保存按钮监听器接口

    public AddDeliveryManDialog(Context context) {
        super(context, true);
    }

    /**
     * 设置保存按钮监听器
     *
     * @param listener
     */
    public void setOnSaveClickListener(OnSaveClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getWidth() {
        // Width is 60 less than the screen width ScreenUtil reports, leaving a margin on each
        // side.
        return ScreenUtil.getScreenWidth(getContext()) - 60;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_add_delivery_man;
    }

    @Override
    protected void initView() {
        super.initView();
        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        Button btnSure = (Button) findViewById(R.id.btn_sure);

        EditTextUtil.setTextRules(etName, 20);
        EditTextUtil.setNegativeIntegerRules(etPhone, 11);

        btnCancel.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (v.getId() == R.id.btn_sure) {
            checkout();
        }
    }

    /**
     * Checks run in a fixed order (name present, phone present, phone pattern), so only the first
     * problem is reported.
     */
    private void checkout() {//检查输入
        if (TextUtils.isEmpty(etName.getText().toString())) {
            Toast.makeText(getContext(), R.string.takeout_order_add_delivery_man_name_hint, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            Toast.makeText(getContext(), R.string.member_center_add_member_phone_hint, Toast.LENGTH_SHORT).show();
        } else if (!etPhone.getText().toString().matches(REGEX_MOBILE_SIMPLE)) {
            Toast.makeText(getContext(), R.string.add_member_phone_wrong, Toast.LENGTH_SHORT).show();
        } else if (listener != null) {
            listener.onSave(etName.getText().toString(), etPhone.getText().toString());
        }
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Clearing before super.dismiss means the next show starts with empty fields, whether the
        // user cancelled or the caller closed the dialog.
        etName.setText("");
        etPhone.setText("");
        super.dismiss();
    }

    /**
     * 保存按钮监听器 - OnSaveClickListener
     */
    public interface OnSaveClickListener {
        void onSave(String name, String phone);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The keyboard hides when no view has focus or when KeyboardUtils judges the touch to fall
        // outside the focused view; etPhone only supplies the window for hideSoftInput.
        if (getCurrentFocus() == null) {
            KeyboardUtils.hideSoftInput(etPhone);
        } else if (KeyboardUtils.isShouldHideKeyboard(getCurrentFocus(), ev)) {
            KeyboardUtils.hideSoftInput(etPhone);
        }

        return super.dispatchTouchEvent(ev);
    }
}
