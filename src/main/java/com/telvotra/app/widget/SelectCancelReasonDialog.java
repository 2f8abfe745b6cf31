/*
 * A dialog where the user picks a reason for rejecting an order, either from fixed radio options
 * or as typed text. Checking a preset option records its label in reason and hides the text input,
 * while checking the other option reveals the input instead. On confirm, the checked button is
 * mapped to a reason code whose format depends on channelType. The listener then receives orderId,
 * that code and the reason text, and the dialog closes. Callers set orderId and channelType
 * beforehand, since nothing in the dialog fills them.
 */
package com.telvotra.app.widget;

import android.content.Context;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.common.utils.ScreenUtil;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;

/**
 * @ describe 选择拒单原因
 */

public class SelectCancelReasonDialog extends BaseDialog implements View.OnClickListener {
    private EditText etReason;
    private RadioGroup rgReason;
    private RelativeLayout rlReasonInput;
    private OnClickFinishListener listener;
    private String orderId;
    // "0" selects the numeric reason codes
    private String channelType;
    /**
     * Holds the label of the last checked preset, or the typed text once confirm runs with the
     * other option; it stays null if confirm runs before anything was checked.
     */
    private String reason;
    private TextView tvInputCount;

    public SelectCancelReasonDialog(Context context) {
        super(context, true);
    }

    public void setOnClickFinishListener(OnClickFinishListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getWidth() {
        // The dialog width is the screen width from ScreenUtil less 60.
        return ScreenUtil.getScreenWidth(getContext()) - 60;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_takeout_select_cancel_reason;
    }

    @Override
    protected void initView() {
        super.initView();
        Button btnSure = findViewById(R.id.btn_finish);
        btnSure.setOnClickListener(this);

        etReason = findViewById(R.id.et_reason);
        rgReason = findViewById(R.id.rg_reason);
        rlReasonInput = findViewById(R.id.rl_reason_input);
        tvInputCount = findViewById(R.id.tv_input_count);

        // Runs only when the selection changes, so reason is set at the moment a preset is
        // checked, not when confirm is pressed.
        rgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The label is read before branching; the other-reason case ignores it because its
                // text comes from the input field at confirm time.
                RadioButton radioButton = group.findViewById(checkedId);
                String result = radioButton.getText().toString();
                switch (checkedId) {
                    case R.id.rb_too_busy:
                        if (rlReasonInput.getVisibility() == View.VISIBLE) {
                            rlReasonInput.setVisibility(View.GONE);
                        }
                        reason = result;
                        break;
                    case R.id.rb_can_not_contact:
                        if (rlReasonInput.getVisibility() == View.VISIBLE) {
                            rlReasonInput.setVisibility(View.GONE);
                        }
                        reason = result;
                        break;
                    case R.id.rb_close:
                        if (rlReasonInput.getVisibility() == View.VISIBLE) {
                            rlReasonInput.setVisibility(View.GONE);
                        }
                        reason = result;
                        break;
                    case R.id.rb_too_far:
                        if (rlReasonInput.getVisibility() == View.VISIBLE) {
                            rlReasonInput.setVisibility(View.GONE);
                        }
                        reason = result;
                        break;
                    case R.id.rb_sold_out:
                        if (rlReasonInput.getVisibility() == View.VISIBLE) {
                            rlReasonInput.setVisibility(View.GONE);
                        }
                        reason = result;
                        break;
                    case R.id.rb_other_reason:
                        // Leaves reason at the previous preset label; onClick overwrites it from
                        // the input field before it is used.
                        rlReasonInput.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });


        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length over 40, so five characters read as "5/40" and an empty
                // field shows "0/40".
                if (s.toString().length() > 0) {
                    tvInputCount.setText(s.toString().length() + "/40");
                } else {
                    tvInputCount.setText("0/40");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_finish) {
            // Stays empty when no button is checked, and in that case the listener receives an
            // empty code.
            String reasonCode = "";
            switch (rgReason.getCheckedRadioButtonId()) {
                case R.id.rb_too_busy:
                    // Example: channelType "0" with the sold-out option gives "2009"; any other
                    // value, null included, gives "foodSoldOut".
                    if ("0".equals(channelType)) {
                        reasonCode = "2008";
                    } else {
                        reasonCode = "restaurantTooBusy";
                    }
                    break;
                case R.id.rb_can_not_contact:
                    if ("0".equals(channelType)) {
                        reasonCode = "2012";
                    } else {
                        reasonCode = "contactUserFailed";
                    }
                    break;
                case R.id.rb_close:
                    if ("0".equals(channelType)) {
                        reasonCode = "2011";
                    } else {
                        reasonCode = "restaurantClosed";
                    }
                    break;
                case R.id.rb_too_far:
                    if ("0".equals(channelType)) {
                        reasonCode = "2010";
                    } else {
                        reasonCode = "distanceTooFar";
                    }
                    break;
                case R.id.rb_sold_out:
                    if ("0".equals(channelType)) {
                        reasonCode = "2009";
                    } else {
                        reasonCode = "foodSoldOut";
                    }
                    break;
                case R.id.rb_other_reason:
                    if ("0".equals(channelType)) {
                        reasonCode = "2007";
                    } else {
                        reasonCode = "others";
                    }
                    //其他原因
                    String input = etReason.getText().toString();
                    // Blank input shows a toast and returns before the listener call and dismiss,
                    // so the dialog stays open for another try.
                    if (TextUtils.isEmpty(input)) {
                        BaseApp.showShortToast("\u8bf7\u8f93\u5165\u62d2\u5355\u539f\u56e0");
                        return;
                    } else {
                        reason = etReason.getText().toString();
                    }
                    break;

            }

            if (listener != null) {
                listener.onClick(orderId, reasonCode, reason);
            }
            // Closes the dialog whether or not a listener is set.
            dismiss();
        }
    }

    @Override
    public void show() {
        // Skips showing a dialog that is already on screen.
        if (!isShowing()) {
            super.show();
        }
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public interface OnClickFinishListener {
        /**
         * cancelType receives the mapped reason code, not the option's label.
         */
        void onClick(String orderId, String cancelType, String reason);
    }
}
