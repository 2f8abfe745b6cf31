/*
 * Shows a modal alert saying the cashier has not been opened, with the stored user name formatted
 * into the message. Its single button leads away: inside HDMainActivity it switches to the home
 * fragment, and from any other context it finishes the activity through IntentUtil.
 */
package com.telvotra.app.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.dravivan.hdpos.view.main.HDMainActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;

public final class DialogUtils {

    /**
     * 如果收银未开台则弹出。
     */
    public static void showNotCashierDialog(final Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.MaterialDialogStyle)
                .setTitle(R.string.common_tip)
                .setCancelable(false)
                .setMessage(StringFormat.formatForRes(R.string.cash_have_not_start,SharedPreUtil.getUserName()))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(context instanceof HDMainActivity) {
                            ((HDMainActivity)context).showHomeFragment();
                        } else {
                            IntentUtil.finishActivity(context);
                        }
                    }
                }).show();
        // Sets non-cancelable again on the shown dialog and also blocks outside touches, so the
        // button is the only way to close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }
}
