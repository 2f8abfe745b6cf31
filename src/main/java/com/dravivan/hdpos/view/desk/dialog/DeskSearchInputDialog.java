/*
 * Small centred dialog that collects one line of text for a desk search and reports the result
 * through DeskSearchInputListener. Either button closes the dialog first, then forwards cancel or
 * the entered text together with the dialog instance. Without a listener the buttons only dismiss.
 */
package com.dravivan.hdpos.view.desk.dialog;

import android.app.Dialog;
import android.content.Context;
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

public class DeskSearchInputDialog extends BaseDialog {
    @BindView(R.id.tv_desk_desc)
    TextView tvDeskDesc;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.ll_dialog_operation)
    LinearLayout llDialogOperation;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private DeskSearchInputListener deskSearchInputListener;

    public DeskSearchInputDialog(Context context, DeskSearchInputListener deskSearchInputListener) {
        super(context);
        this.deskSearchInputListener = deskSearchInputListener;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getContentView() {
        return R.layout.hd_dialog_desk_search;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding must happen here, before any click, because onViewClick reads etInput.
        ButterKnife.bind(this, rootView);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClick(View v) {
        // Dismissing before the callback means a listener that wants the dialog again must call
        // show() on the instance it receives.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (deskSearchInputListener != null) {
                    deskSearchInputListener.onCancel(this);
                }
                break;
            case R.id.tv_confirm:
                if (deskSearchInputListener != null) {
                    // The raw, untrimmed text is passed on, so an empty field arrives as an empty
                    // string, not null.
                    deskSearchInputListener.onConfirm(this, etInput.getText().toString());
                }
                break;
        }

    }

    public interface DeskSearchInputListener {
        void onConfirm(Dialog dialog, String content);

        void onCancel(Dialog dialog);
    }
}
