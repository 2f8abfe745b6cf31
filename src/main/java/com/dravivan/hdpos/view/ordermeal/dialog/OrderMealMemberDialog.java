/*
 * Dialog with two modes for a member: an input box for a phone number, or a hint showing a
 * logged-in member's mobile with logout and switch buttons. show(MemberLoginInfo) stores data and
 * picks the mode from it, and clickView then branches on data, so the stored data decides what
 * each button does. Login and logout both go through the one memberLogin callback: a trimmed
 * number requests login and null requests logout.
 */
package com.dravivan.hdpos.view.ordermeal.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;

public class OrderMealMemberDialog extends BaseDialog {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_member_hint)
    TextView tvMemberHint;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_dialog_operation)
    LinearLayout llDialogOperation;
    private OnMemberLoginListener loginListener;
    /**
     * This is non-null while a member is displayed and drives both the layout and the meaning of
     * the buttons.
     */
    private MemberLoginInfo data;
    private String phoneNumber;

    public void setMemberLoginListener(OnMemberLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public OrderMealMemberDialog(Context context) {
        super(context);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getContentView() {
        return R.layout.hd_dialog_order_meal_member;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this, rootView);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void clickView(View view) {
        // The dialog is dismissed before branching, which the switch path relies on: show(null)
        // then finds isShowing false and opens the dialog again.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_cancel: {
                // 如果data有数据，说明需要退出登录
                if (data != null) {
                    if (null != loginListener) {
                        // Passing null to memberLogin is how logout is signalled to the listener.
                        loginListener.memberLogin(null);
                    }
                }
                dismiss();
            }
            break;
            case R.id.tv_confirm: {
                // 如果data有数据，说明当前页面展示的是用户信息，而非输入用户信息样式
                if (data != null) {
                    // Switching clears data and reopens the dialog in input mode without calling
                    // the listener.
                    show(null);
                } else if (!TextUtils.isEmpty(etInput.getText().toString().trim())) {
                    if (null != loginListener) {
                        loginListener.memberLogin(etInput.getText().toString().trim());
                    }
                }
            }
            break;
        }
    }

    /**
     * 显示内容
     *
     * @param data 会员信息，为空时显示输入框
     */
    public void show(MemberLoginInfo data) {
        this.data = data;
        // Calling show while the dialog is visible only swaps the mode without reopening it.
        if (!isShowing()) {
            show();
        }
        // This must follow the assignment, because showMember reads data.mobile from the field.
        showMember(data != null);
    }

    /**
     * 显示内容
     *
     * @param show 是否有数据
     */
    private void showMember(boolean show) {
        if (show) {
            etInput.setVisibility(View.GONE);
            tvMemberHint.setVisibility(View.VISIBLE);
            tvMemberHint.setText(getContext().getString(R.string.hd_order_meal_member_dialog_phone_number, data.mobile));
            tvCancel.setText(R.string.label_member_logout);
            tvConfirm.setText(R.string.label_member_switch);
        } else {
            etInput.setVisibility(View.VISIBLE);
            tvMemberHint.setVisibility(View.GONE);
            tvCancel.setText(R.string.dialog_action_cancel);
            tvConfirm.setText(R.string.dialog_action_confirm);
        }
    }

    /**
     * 显示内容
     *
     * @param phoneNumber 手机号，为空时显示输入框
     */
    public void showDialog(String phoneNumber) {
        // Only phoneNumber is stored here, while data and the button labels stay unchanged, so
        // button clicks still follow whatever data currently holds.
        this.phoneNumber = phoneNumber;
        if (phoneNumber != null) {
            etInput.setVisibility(View.GONE);
            tvMemberHint.setVisibility(View.VISIBLE);
            tvMemberHint.setText(getContext().getString(R.string.hd_order_meal_member_dialog_phone_number, phoneNumber));
        } else {
            etInput.setVisibility(View.VISIBLE);
            tvMemberHint.setVisibility(View.GONE);
        }
        show();
    }

    public interface OnMemberLoginListener {
        void memberLogin(String memberMobile);
    }
}
