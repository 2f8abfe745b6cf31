/*
 * Lets the user enter a phone number to sign in a member, or shows the signed-in member with
 * logout and switch actions. The data field selects the mode. show(MemberLoginInfo) stores it, and
 * showMember swaps the visible views and button labels, so the same two buttons serve both modes
 * in onClick.
 */
package com.telvotra.app.widget.goods.dialog;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.framework.common.utils.KeyboardUtils;
import com.framework.common.utils.ScreenUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.SearchEditText;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;

public class MemberLoginDialog extends BaseDialog implements View.OnClickListener {
  private TextView tvPhoneTip;
  private TextView tvMember;
  private SearchEditText etPhone;
  private View viewPhoneLine;
  private Button btnCancel;
  private Button btnSure;

  private OnMemberLoginListener loginListener;
  /**
   * The member currently shown; null means phone-entry mode.
   */
  private MemberLoginInfo data;

  public MemberLoginDialog(Context context) {
    super(context, true);
  }

  public void setMemberLoginListener(OnMemberLoginListener listener) {
    this.loginListener = listener;
  }

  @Override protected int getWidth() {
    return ScreenUtil.getScreenWidth(getContext()) - 60;
  }

  @Override protected int getContentView() {
    return R.layout.dialog_member_login;
  }

  @Override protected void initView() {
    super.initView();
    tvPhoneTip = (TextView) findViewById(R.id.tv_phone_tip);
    tvMember = (TextView) findViewById(R.id.tv_member);
    viewPhoneLine = findViewById(R.id.line);
    this.etPhone = (SearchEditText) findViewById(R.id.et_phone);
    etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
    btnCancel = (Button) findViewById(R.id.btn_cancel);
    btnSure = (Button) findViewById(R.id.btn_sure);
    btnCancel.setOnClickListener(this);
    btnSure.setOnClickListener(this);
    // The phone input is limited to 11 digits by default, and callers may change the limit through
    // setMaxLength.
    setMaxLength(11);
  }

  public void setMaxLength(int maxLength) {
    etPhone.setFilters(maxLength);
  }

  /**
   * The keyboard opens when the window attaches and closes when it detaches. The null check covers
   * calls made before initView has bound the field.
   */
  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (etPhone != null) {
      KeyboardUtils.showSoftInput(etPhone.getEditText());
    }
  }

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (etPhone != null) {
      KeyboardUtils.hideSoftInput(etPhone.getEditText());
    }
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.btn_cancel) {
      // In member mode, cancel acts as logout: the listener gets null before the dialog closes. In
      // entry mode, cancel only dismisses.
      if (data != null && loginListener != null) {
        loginListener.memberLogin(null);
      }
      dismiss();
    } else if (v.getId() == R.id.btn_sure) {
      // In member mode, sure means switch: show(null) returns to phone entry without closing. In
      // entry mode, a non-empty number goes to the listener and the dialog stays open.
      if (data != null) {
        show(null);
      } else if (!TextUtils.isEmpty(etPhone.getText()) && loginListener != null) {
        loginListener.memberLogin(etPhone.getText());
      }
    }
  }

  public void show(MemberLoginInfo data) {
    this.data = data;
    // Shows the dialog only if it is not already visible, so repeated calls just update the
    // content.
    if (!isShowing()) {
      show();
    }
    showMember(data != null);
  }

  private void showMember(boolean show) {
    if (show) {
      tvMember.setVisibility(View.VISIBLE);
      tvPhoneTip.setVisibility(View.GONE);
      etPhone.setVisibility(View.GONE);
      viewPhoneLine.setVisibility(View.GONE);
      // The display name prefers nickName, then realName, and is otherwise an empty string; it
      // appears next to the mobile number.
      tvMember.setText(StringFormat.formatForRes(R.string.label_member, data.mobile,
          TextUtils.isEmpty(data.nickName) ?
              TextUtils.isEmpty(data.realName) ? "" : data.realName : data.nickName));
      btnCancel.setText(R.string.label_member_logout);
      btnSure.setText(R.string.label_member_switch);
    } else {
      tvMember.setVisibility(View.GONE);
      tvPhoneTip.setVisibility(View.VISIBLE);
      etPhone.setVisibility(View.VISIBLE);
      viewPhoneLine.setVisibility(View.VISIBLE);
      btnCancel.setText(R.string.dialog_action_cancel);
      btnSure.setText(R.string.dialog_action_confirm);
    }
  }

  public interface OnMemberLoginListener {
    void memberLogin(String phone);
  }
}
