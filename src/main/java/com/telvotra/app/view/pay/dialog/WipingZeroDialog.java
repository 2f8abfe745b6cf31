/*
 * Offers three ways to round a money amount down and reports the chosen one to a listener. While
 * building its views it runs eraseOdd for each option and disables and greys out any option whose
 * rounding would leave zero. Clicking an enabled option calls the matching listener method and
 * dismisses; the close icon dismisses without notifying.
 */
package com.telvotra.app.view.pay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.ScreenUtil;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;

public class WipingZeroDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_erase_unit, tv_erase_angle, tv_erase_minute;
    private ImageView iv_close;
    /**
     * Amount in the units DataUtil.fen2Yuan converts from; set once at construction and read only
     * when init checks the options.
     */
    private long money;
    private String currentWiping;

    public WipingZeroDialog(Context context, long money) {
        super(context, true);
        this.money = money;
    }

    @Override
    protected int getWidth() {
        return ScreenUtil.getScreenWidth(getContext()) - 60;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_wiping_zero;
    }

    @Override
    protected void initView() {
        super.initView();
        init();
    }

    private void init() {
        tv_erase_unit = findViewById(R.id.tv_erase_unit);
        tv_erase_angle = findViewById(R.id.tv_erase_angle);
        tv_erase_minute = findViewById(R.id.tv_erase_minute);
        iv_close = findViewById(R.id.iv_close);

        tv_erase_unit.setOnClickListener(this);
        tv_erase_angle.setOnClickListener(this);
        tv_erase_minute.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        // Each option is enabled only when rounding at its level leaves a nonzero amount: if
        // fen2Yuan gives 0.05, the 0.01 level floors it to 0.0 before yuan2Fen, and a zero result
        // disables tv_erase_minute.
        if ( 0 == eraseOdd(money, 0.01) ) {
            tv_erase_minute.setEnabled(false);
            tv_erase_minute.setTextColor(getContext().getResources().getColor(com.telvotra.httpservice.R.color.b2b2b2));
        } else {
            tv_erase_minute.setEnabled(true);
            tv_erase_minute.setTextColor(getContext().getResources().getColor(R.color.g2c2c2c));
        }
        if ( 0 == eraseOdd(money, 0.1) ) {
            tv_erase_angle.setEnabled(false);
            tv_erase_angle.setTextColor(getContext().getResources().getColor(com.telvotra.httpservice.R.color.b2b2b2));
        } else {
            tv_erase_angle.setEnabled(true);
            tv_erase_angle.setTextColor(getContext().getResources().getColor(R.color.g2c2c2c));
        }
        // At level 1 the converted amount is floored to a multiple of ten, so any value under 10
        // disables tv_erase_unit.
        if ( 0 == eraseOdd(money, 1) ) {
            tv_erase_unit.setEnabled(false);
            tv_erase_unit.setTextColor(getContext().getResources().getColor(com.telvotra.httpservice.R.color.b2b2b2));
        } else {
            tv_erase_unit.setEnabled(true);
            tv_erase_unit.setTextColor(getContext().getResources().getColor(R.color.g2c2c2c));
        }

    }

    private OnClickListener listener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // tv_erase_unit, tv_erase_angle and tv_erase_minute map to onWipingYuan, onWipingJiao
            // and onWipingFen, matching the 1, 0.1 and 0.01 levels checked in init.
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
        }
    }

    /**
     * Converts with fen2Yuan, floors away the digit at the erase level and every smaller one, then
     * converts back with yuan2Fen. Traced for 12.34: floor(123.4)/10 gives 12.3 at 0.01, floor
     * gives 12.0 at 0.1, and floor(1.234)/0.1 gives 10.0 at 1. Any other erase value skips every
     * branch and returns the plain round trip.
     */
    private long eraseOdd(long money, double erase) {
        double cashTocompute = DataUtil.fen2Yuan(money);
        // Exact double comparison holds because callers pass these same literals.
        if (0.01 == erase) {
            cashTocompute = Math.floor(cashTocompute * 10) / 10;
        } else if (0.1 == erase) {
            cashTocompute = Math.floor(cashTocompute);
        } else if (1 == erase) {
            cashTocompute = (Math.floor(cashTocompute * 0.1) / 0.1);
        }
        return DataUtil.yuan2Fen(cashTocompute);
    }

    public void setDialogListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onWipingYuan();

        void onWipingJiao();

        void onWipingFen();
    }
}
