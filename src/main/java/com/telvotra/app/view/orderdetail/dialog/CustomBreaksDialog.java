/*
 * Shows a full-width dialog, dimmed at 0.5, where the user types a relief amount on a decimal
 * number keyboard. The keyboard writes into the wiping text view, and a watcher shows the symbol
 * view only while that text is non-empty. When OK is pressed, an empty, zero or unparseable amount
 * shows a toast and keeps the dialog open. An amount whose yuan2Fen value reaches maxMoney does
 * the same. Otherwise the converted amount goes to the commit listener and the dialog closes.
 */
package com.telvotra.app.view.orderdetail.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.R;
import com.framework.common.utils.DataUtil;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.BaseApp;
import com.telvotra.app.widget.LiZiNumberKeyboardView;

import timber.log.Timber;

/**
 * @className: CustomBreaksDialog
 * @packageName: com.telvotra.app.view.orderdetail.dialog
 * @description: 自定义减免金额
 */
public class CustomBreaksDialog extends BaseDialog {

    LiZiNumberKeyboardView keyboardView;
    TextView wiping;
    ImageView dismiss_iv;
    View symbol;

    OnCommitListener onCommitListener;

    /**
     * Exclusive upper bound, compared with the entered amount after DataUtil.yuan2Fen. An amount
     * that converts to exactly maxMoney is rejected.
     */
    long maxMoney;

    private Context mContext;

    public CustomBreaksDialog(Context context, long maxMoney) {
        super(context, R.style.base_dialog, false);
        this.mContext = context;
        this.maxMoney = maxMoney;
    }

    public void setOnCommitListener(OnCommitListener onCommitListener) {
        this.onCommitListener = onCommitListener;
    }

    @Override
    protected float getDimAmount() {
        return 0.5f;
    }

    @Override
    protected int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getContentView() {
        return com.telvotra.app.miniposlizi.R.layout.dialog_view_custom_breaks;
    }

    @Override
    protected void initView() {
        keyboardView = (LiZiNumberKeyboardView) findViewById(com.telvotra.app.miniposlizi.R.id.keyboard_view);
        wiping = (TextView) findViewById(com.telvotra.app.miniposlizi.R.id.wiping);
        dismiss_iv = (ImageView) findViewById(com.telvotra.app.miniposlizi.R.id.dismiss_iv);
        symbol = findViewById(com.telvotra.app.miniposlizi.R.id.symbol);

        keyboardView.setInputTv(wiping, LiZiNumberKeyboardView.CONTENT_TYPE_DECIMAL_NUMBER);
        // No extra work is needed on delete. Any change to wiping's text reaches the watcher
        // below, which updates the symbol.
        keyboardView.setOnKeyboardDeleteListener(new LiZiNumberKeyboardView.OnKeyboardDeleteListener() {
            @Override
            public void delete() {
            }
        });
        wiping.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The symbol is hidden whenever the field is empty, including after the last
                // character is deleted.
                if (TextUtils.isEmpty(s)){
                    symbol.setVisibility(View.GONE);
                }else {
                    symbol.setVisibility(View.VISIBLE);
                }
            }
        });
        keyboardView.setOnNumberKeyboardListener(new LiZiNumberKeyboardView.OnNumberKeyboardListener() {
            @Override
            public void onOk() {
                String priceString = wiping.getText().toString();
                if (TextUtils.isEmpty(priceString)) {
                    BaseApp.showLongToast(com.telvotra.app.miniposlizi.R.string.please_enter_the_amount_of_relief);
                    return;
                }
                // price stays 0 if parsing fails, so the zero check below also rejects unparseable
                // text such as ".".
                double price = 0;
                try {
                    price = Double.parseDouble(priceString);
                } catch (Exception e) {
                    Timber.e("金额转换错误");
                    e.printStackTrace();
                }

                // Compares the parsed double with zero, so input like "0.00" parses to 0.0 and is
                // rejected.
                if (0 == price) {
                    BaseApp.showLongToast(com.telvotra.app.miniposlizi.R.string.the_input_amount_is_0);
                    return;
                }

                if (DataUtil.yuan2Fen(price) >= maxMoney) {
                    BaseApp.showLongToast(com.telvotra.app.miniposlizi.R.string.not_beyond_the_amount_receivable);
                    return;
                }

                if (onCommitListener != null) {
                    // The listener receives the converted value from yuan2Fen, not the typed
                    // decimal.
                    onCommitListener.onCommit(DataUtil.yuan2Fen(price));
                }
                // The dialog closes after a valid amount even when no commit listener is set.
                dismiss();
            }
        });
        this.setCanceledOnTouchOutside(false);

        dismiss_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here does not notify the commit listener.
                dismiss();
            }
        });
    }


    public interface OnCommitListener {
        void onCommit(long price);
    }
}
