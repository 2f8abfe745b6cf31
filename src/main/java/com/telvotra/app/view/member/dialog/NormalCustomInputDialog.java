/*
 * Single-field input dialog that returns the entered text through DialogListener.onConfirm, either
 * as a label name or, after setAboutLabel(false), as free text. Hint, input type, length limit,
 * title and confirm text are stored by setters and applied in initView, so they must be set before
 * initView runs. setConfirmText instead writes to the button directly and therefore needs initView
 * to have run. Cancel simply dismisses without notifying anyone.
 */
package com.telvotra.app.view.member.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.common.utils.ScreenUtil;
import com.framework.common.utils.edit.InputFilterText;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.common.utils.LimitInputTextWatcher;
import com.telvotra.app.miniposlizi.R;

public class NormalCustomInputDialog extends BaseDialog {

    private DialogListener listener;
    private String hint;
    private String messagee;
    private String title;
    private String confirmStr;
    /**
     * -100 marks "no input type set"; while the value is unchanged, initView keeps the input type
     * the layout declares.
     */
    private int inputType = -100;
    private EditText etLabel;
    private Button btnConfirm;
    /**
     * Zero or a negative value means no length filter is installed.
     */
    private int maxLenth;
    private boolean isAboutLabel = true;


    public NormalCustomInputDialog(Context context, boolean cancel) {
        super(context, cancel);
    }

    @Override
    protected int getWidth() {
        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        return screenWidth - 60;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_member_add_label;
    }

    @Override
    protected void initView() {
        super.initView();
        etLabel = (EditText) findViewById(R.id.et_label_name);
        etLabel.addTextChangedListener(new LimitInputTextWatcher(etLabel));
        etLabel.setHint(hint);
        if (inputType != -100) {
            etLabel.setInputType(inputType);
        }
        // setFilters replaces the field's whole InputFilter array, so any filters the layout
        // declared are dropped once a maximum length is set.
        if (maxLenth > 0) {
            etLabel.setFilters(new InputFilter[]{new InputFilterText(maxLenth)});
        }

        TextView tvTitle = (TextView) findViewById(com.dravivan.print.R.id.tv_dialog_title);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        Button btnCancel = (Button) findViewById(R.id.btn_cancel);

        // An empty or null confirmStr keeps the button text from the layout.
        if (!TextUtils.isEmpty(confirmStr)) {
            btnConfirm.setText(confirmStr);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputLabel = etLabel.getText().toString();
                // In label mode, empty text shows a toast and keeps the dialog open, otherwise the
                // listener gets the text and the dialog closes. In the other mode the raw text,
                // possibly empty, is passed on and the dialog stays open.
                if (isAboutLabel) {
                    if (!TextUtils.isEmpty(inputLabel)) {
                        if (listener != null) {
                            listener.onConfirm(inputLabel);
                        }
                        dismiss();
                    } else {
                        Toast.makeText(getContext(), "请输入标签名称", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (listener != null) {
                        listener.onConfirm(inputLabel);
                    }
                }
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.messagee = message;

    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setMaxLenth(int maxLenth) {
        this.maxLenth = maxLenth;
    }

    public void setType(int type) {
        this.inputType = type;
    }

    public void setConfirmStr(String confirmStr) {
        this.confirmStr = confirmStr;
    }

    /**
     * Needs initView to have run, since btnConfirm is only assigned there.
     */
    public void setConfirmText(String confirmStr) {
        this.btnConfirm.setText(confirmStr);
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void onConfirm(String inputLabel);
    }

    /**
     * 对话框的类型
     *
     * @param isAboutLabel true 标签相关
     *                     false 非标签相关
     */
    public void setAboutLabel(boolean isAboutLabel) {
        this.isAboutLabel = isAboutLabel;
    }

    /**
     * Returns null until initView has found the field.
     */
    public EditText getEtLabel() {
        return etLabel;
    }


}
