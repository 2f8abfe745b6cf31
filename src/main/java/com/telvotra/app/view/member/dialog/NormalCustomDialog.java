/*
 * Two-button confirmation dialog whose title and message are supplied through setters and applied
 * when initView builds the views. The out button notifies the optional DialogListener with
 * onConfirm and the cancel button with onCancel, and each then dismisses the dialog. Title and
 * message are read only in initView, so setTitle and setMessage affect the dialog only when called
 * before initView runs.
 */
package com.telvotra.app.view.member.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.framework.common.utils.ScreenUtil;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;

public class NormalCustomDialog extends BaseDialog {

    private DialogListener listener;
    private String title;
    private String messagee;


    public NormalCustomDialog(Context context, boolean cancel) {
        super(context, cancel);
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
        return R.layout.dialog_cancel_add_member;
    }

    @Override
    protected void initView() {
        super.initView();
        TextView tvMsg = (TextView) findViewById(R.id.tv_dialog_msg);
        // This id comes from com.dravivan.print.R, not the app R, so the layout must contain a view
        // with that id.
        TextView tvTitle = (TextView) findViewById(com.dravivan.print.R.id.tv_dialog_title);

        // An empty or null title leaves whatever text the layout defines, and the message below
        // follows the same rule.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(messagee)) {
            tvMsg.setText(messagee);
        }

        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        Button btnOut = (Button) findViewById(R.id.btn_out);
        btnOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                // Dismissal follows the callback even when no listener is set, so both buttons
                // close the dialog.
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.messagee = message;

    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * onConfirm is reached from btn_out and onCancel from btn_cancel.
     */
    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }
}
