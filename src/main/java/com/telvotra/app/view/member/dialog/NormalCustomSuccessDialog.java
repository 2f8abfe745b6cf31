/*
 * Shows the fixed dialog_exchange_credit_success layout with no views or listeners of its own,
 * sized to the screen width minus 60, so 720 gives 660.
 */
package com.telvotra.app.view.member.dialog;

import android.content.Context;

import com.framework.common.utils.ScreenUtil;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;

/**
 * 兑换积分成功
 */
public class NormalCustomSuccessDialog extends BaseDialog {


    public NormalCustomSuccessDialog(Context context, boolean cancel) {
        super(context, cancel);
    }

    @Override
    protected int getWidth() {
        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        return screenWidth - 60;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_exchange_credit_success;
    }

    @Override
    protected void initView() {
        // Nothing is bound beyond what BaseDialog.initView does.
        super.initView();
    }

}
