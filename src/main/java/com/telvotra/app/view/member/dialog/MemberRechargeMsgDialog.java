/*
 * Shows a member's name, mobile, balance and card number so a recharge can be confirmed, and
 * reports the confirm tap to a registered listener. initView looks up the text views and wires
 * both buttons. setData fills the views from a MemberInfo and keeps it, and the confirm button
 * hands that same MemberInfo to OnClickConfirmListener. setData uses the views found in initView,
 * so it must run after initView.
 */
package com.telvotra.app.view.member.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.ScreenUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.member.MemberInfo;

/**
 * 确定充值弹框
 */
public class MemberRechargeMsgDialog extends BaseDialog {

    TextView tvName;
    TextView tvMobile;
    TextView tvMoney;
    TextView tvCardNo;
    private OnClickConfirmListener onClickConfirmListener;
    private MemberInfo memberInfo;

    public MemberRechargeMsgDialog(Context context) {
        super(context);
    }

    /**
     * The width is the screen width from ScreenUtil minus 60, so a screen width of 720 gives 660.
     */
    @Override
    protected int getWidth() {
        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        return screenWidth - 60;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_member_recharge_msg;
    }

    @Override
    protected void initView() {
        super.initView();
        tvName = (TextView) findViewById(R.id.tv_name);
        tvMobile = (TextView) findViewById(R.id.tv_mobile);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvCardNo = (TextView) findViewById(R.id.tv_card_no);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Confirm only notifies the listener and does not dismiss, so closing the dialog is left
        // to the listener; with no listener set the tap does nothing.
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickConfirmListener != null) {
                    onClickConfirmListener.onConfirm(memberInfo);
                }
            }
        });
    }

    /**
     * info must be non-null because each getter is called on it; the stored reference is what the
     * confirm button later passes on.
     */
    public void setData(MemberInfo info) {
        memberInfo = info;
        // The card number text is still filled in below, but the view stays hidden.
        tvCardNo.setVisibility(View.GONE);
        tvCardNo.setText(StringFormat.formatForRes(R.string.member_info_card_no, info.getMemberNum()));
        tvName.setText(StringFormat.formatForRes(R.string.member_info_name, info.getRealName()));
        tvMobile.setText(StringFormat.formatForRes(R.string.member_info_mobile, info.getMobile()));
        tvMoney.setText(StringFormat.formatForRes(R.string.member_info_balance, DataUtil.fen2YuanToString(info.getCurrentAmount())));
    }

    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }

    public interface OnClickConfirmListener {

        void onConfirm(MemberInfo memberInfo);
    }
}
