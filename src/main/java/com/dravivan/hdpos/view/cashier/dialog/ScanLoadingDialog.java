/*
 * Collects a code entered into a text field, typically from a scan gun acting as a keyboard, while
 * keeping the soft keyboard hidden. When the input is submitted, the trimmed text goes to a
 * ScanResultCallBack and the dialog closes. Cancel closes it without calling back.
 */
package com.dravivan.hdpos.view.cashier.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.framework.view.widget.BaseDialog;
import com.dravivan.print.R;

import timber.log.Timber;

/**
 * @Desc 类/接口描述:扫码枪录入Dialog
 */

public class ScanLoadingDialog extends BaseDialog {

    Button btn_cancel;
    EditText etCode;

    public ScanLoadingDialog(Context context) {
        super(context, R.style.loading_dialog, true, false);
    }

    @Override
    protected int getWidth() {
        // getDimension returns a float, and the cast truncates any fraction of a pixel.
        return (int) getContext().getResources().getDimension(com.telvotra.app.miniposlizi.R.dimen.px480);
    }

    @Override
    protected int getContentView() {
        return com.telvotra.app.miniposlizi.R.layout.dialog_scan_loading;
    }

    @Override
    protected void initView() {
        super.initView();
        Window window = getWindow();
        if (null != window) {
            // Keeps the on-screen keyboard from covering the dialog while scanner input still
            // reaches the field.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        btn_cancel = (Button) rootView.findViewById(com.telvotra.app.miniposlizi.R.id.btn_cancel);
        etCode = (EditText) rootView.findViewById(com.telvotra.app.miniposlizi.R.id.et_code);

        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits on the IME send or done actions, or on a hardware Enter key-down.
                // Checking ACTION_DOWN stops the matching key-up from submitting a second time.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    Timber.d("ftwaa:%s",etCode.getText().toString().trim());
                    if (null != callBack) {
                        // An empty field is passed on as an empty string.
                        callBack.getResult(etCode.getText().toString().trim());
                    }
                    dismiss();
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface ScanResultCallBack {
        void getResult(String code);
    }

    /**
     * If no callback is set, the scanned code is dropped, but the dialog still dismisses.
     */
    private ScanResultCallBack callBack;

    public void setCallBack(ScanResultCallBack callBack) {
        this.callBack = callBack;
    }
}
