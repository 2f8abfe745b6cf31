/*
 * Shows a logout dialog, built from the dialog_logout layout, whose confirm button first notifies
 * an optional listener and then navigates to the login screen. The listener is read at click time,
 * so it can be set or replaced at any point before the user taps confirm.
 */
package com.dravivan.push;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.framework.view.widget.BaseDialog;
import com.telvotra.httpservice.constant.intent.CommonIntent;

public class LogoutDialog extends BaseDialog {

    private Button btnConfirm;

    public interface OnDialogClickListener {
        void commit();
        void onCancle();
    }

    private OnDialogClickListener onDialogClickListener;

    public OnDialogClickListener getOnDialogClickListener() {
        return onDialogClickListener;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public LogoutDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_logout;
    }

    @Override
    protected void initView() {
        super.initView();
        // The button must be looked up before listeners are attached, because setOnClickListener
        // dereferences btnConfirm.
        findViewByIds();
        setOnClickListener();
    }

    private void findViewByIds() {
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    private void setOnClickListener() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional: with none set, the click still navigates to login.
                if (onDialogClickListener != null) {
                    onDialogClickListener.commit();
                }
                //跳转到登录
                CommonIntent.gotoLogin();
            }
        });
    }
}
