/*
 * Offers three ways to round down the receivable amount, each with a preview of its result, and
 * tapping one calls the matching listener method and closes the dialog. The dialog does not change
 * the order amount itself: it computes the previews with eraseOdd and leaves applying the choice
 * to the listener. init binds the views, greys out and disables any button whose rounding would
 * leave zero, then setView fills in the receivable text and the three previews.
 */
package com.dravivan.hdpos.view.cashier.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.common.utils.DataUtil;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;

public class HDWipingZeroDialog extends BaseDialog implements View.OnClickListener {
    private String currentWiping;
    private TextView tv_receivable, tv_erase_unit, tv_erase_unit_value, tv_erase_angle, tv_erase_angle_value, tv_erase_minute, tv_erase_minute_value, tv_cancel;
    private ImageView iv_close;
    /**
     * Set through setDialogListener, and when null, taps still dismiss the dialog without any
     * callback.
     */
    private OnClickListener listener;
    /**
     * Receivable amount fixed at construction, in the unit eraseOdd takes and returns.
     */
    private long money;

    public HDWipingZeroDialog(Context context, long money) {
        super(context, true);
        this.money = money;
        setCanceledOnTouchOutside(true);
    }

    public interface OnClickListener {
        void onWipingYuan();

        void onWipingJiao();

        void onWipingFen();
    }

    @Override
    protected int getWidth() {
        // Fixed width from the px480 dimension rather than the full screen.
        return (int) getContext().getResources().getDimension(R.dimen.px480);
    }

    @Override
    protected int getContentView() {
        return R.layout.hd_dialog_wiping_zero;
    }

    @Override
    protected void initView() {
        super.initView();
        init();
    }

    private void init() {
        tv_receivable = (TextView) findViewById(R.id.tv_receivable);
        tv_erase_unit = (TextView) findViewById(R.id.tv_erase_unit);
        tv_erase_unit_value = (TextView) findViewById(R.id.tv_erase_unit_value);
        tv_erase_angle = (TextView) findViewById(R.id.tv_erase_angle);
        tv_erase_angle_value = (TextView) findViewById(R.id.tv_erase_angle_value);
        tv_erase_minute = (TextView) findViewById(R.id.tv_erase_minute);
        tv_erase_minute_value = (TextView) findViewById(R.id.tv_erase_minute_value);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        tv_erase_unit.setOnClickListener(this);
        tv_erase_angle.setOnClickListener(this);
        tv_erase_minute.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        // A button is disabled only when its rounding would bring the amount to zero. An amount
        // already whole at that level still leaves the button enabled, and its preview then equals
        // the receivable.
        if (0 == eraseOdd(money, 0.01)) {
            tv_erase_minute.setEnabled(false);
            tv_erase_minute.setTextColor(getContext().getResources().getColor(com.telvotra.httpservice.R.color.b2b2b2));
        } else {
            tv_erase_minute.setEnabled(true);
            tv_erase_minute.setTextColor(getContext().getResources().getColor(R.color.g2c2c2c));
        }
        if (0 == eraseOdd(money, 0.1)) {
            tv_erase_angle.setEnabled(false);
            tv_erase_angle.setTextColor(getContext().getResources().getColor(com.telvotra.httpservice.R.color.b2b2b2));
        } else {
            tv_erase_angle.setEnabled(true);
            tv_erase_angle.setTextColor(getContext().getResources().getColor(R.color.g2c2c2c));
        }
        if (0 == eraseOdd(money, 1.0)) {
            tv_erase_unit.setEnabled(false);
            tv_erase_unit.setTextColor(getContext().getResources().getColor(com.telvotra.httpservice.R.color.b2b2b2));
        } else {
            tv_erase_unit.setEnabled(true);
            tv_erase_unit.setTextColor(getContext().getResources().getColor(R.color.g2c2c2c));
        }

        setView();

    }

    private void setView() {
        tv_receivable.setText(getContext().getString(R.string.current_accounts_receivable, DataUtil.fen2YuanToString(money)));
        tv_erase_minute_value.setText(getContext().getString(R.string.after_erase_minute, DataUtil.fen2YuanToString(eraseOdd(money, 0.01))));
        tv_erase_angle_value.setText(getContext().getString(R.string.after_erase_angle, DataUtil.fen2YuanToString(eraseOdd(money, 0.1))));
        tv_erase_unit_value.setText(getContext().getString(R.string.after_erase_unit, DataUtil.fen2YuanToString(eraseOdd(money, 1.0))));
    }


    @Override
    public void onClick(View v) {
        // Each choice notifies the listener before dismiss, so the listener runs while the dialog
        // is still showing, and cancel only dismisses.
        switch (v.getId()) {
            case R.id.tv_erase_unit:
                if (listener != null) {
                    listener.onWipingYuan();
                }
                dismiss();
                break;
            case R.id.tv_erase_angle:
                if (listener != null) {
                    listener.onWipingJiao();
                }
                dismiss();
                break;
            case R.id.tv_erase_minute:
                if (listener != null) {
                    listener.onWipingFen();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * 抹零：去掉指定单位及以下的零头
     *
     * @param eraseOddType 0.01抹分，0.1抹角，1.0抹元
     * @return 抹零后的金额（分）
     */
    private long eraseOdd(long price, double eraseOddType) {
        // Works in the unit fen2Yuan returns. For 0.01 it drops the hundredths, for 0.1 everything
        // after the point, and for 1.0 the ones digit as well. If fen2Yuan turns 1234 into 12.34,
        // the three cases give 12.3, 12 and 10, each converted back through yuan2Fen. Any other
        // eraseOddType leaves the value unrounded.
        double money = DataUtil.fen2Yuan(price);
        // The exact == tests match because the callers pass these same literals.
        if (0.01 == eraseOddType) {
            money = Math.floor(money * 10.0) / 10.0;
        } else if (0.1 == eraseOddType) {
            money = Math.floor(money);
        } else if (1.0 == eraseOddType) {
            money = Math.floor(money * 0.1) / 0.1;
        }
        return DataUtil.yuan2Fen(money);
    }


    public void setDialogListener(OnClickListener listener) {
        this.listener = listener;
    }
}
