/*
 * Asks the user to confirm clearing push messages. Confirming deletes every cached push message
 * and then notifies the listener's commit, while cancelling notifies onCancle. Both buttons close
 * the dialog afterwards. The listener is optional, and each callback is skipped when it is unset.
 */
package com.telvotra.app.view.main.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.PushMessageCache;

public class ClearMessageDialog extends BaseDialog {

    private Button btnCancel;
    private Button btnConfirm;

    public interface OnDialogClickListener {
        void onCancle();

        void commit();
    }

    private OnDialogClickListener onDialogClickListener;

    public OnDialogClickListener getOnDialogClickListener() {
        return onDialogClickListener;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public ClearMessageDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_clear_message;
    }

    @Override
    protected void initView() {
        super.initView();
        // Views must be looked up before listeners are attached, since setOnClickListener
        // dereferences both buttons.
        findViewByIds();
        setOnClickListener();
    }

    private void findViewByIds() {
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    private void setOnClickListener(){
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancle();
                }
               // The dialog is dismissed whether or not a listener is set.
               dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除消息
                PushMessageCache.getInstance().deleteAll();
                // The cache has already been emptied at this point, so commit runs after every
                // cached push message is gone.
                if (onDialogClickListener != null) {
                    onDialogClickListener.commit();
                }
                dismiss();
            }
        });
    }

}
