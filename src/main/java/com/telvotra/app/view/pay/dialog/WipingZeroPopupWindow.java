/*
 * Gives the same rounding-down choices as the dialog in a wrap-content PopupWindow, plus a fourth
 * custom option. ButterKnife binds the four TextViews and their click handlers in the constructor,
 * which then enables or greys each of the three fixed options by whether eraseOdd leaves a nonzero
 * amount; the custom option is never disabled here. Each handler notifies the listener and then
 * dismisses, and dismiss also unbinds.
 */
package com.telvotra.app.view.pay.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.framework.common.utils.DataUtil;
import com.telvotra.app.miniposlizi.R;

public class WipingZeroPopupWindow extends PopupWindow {
    private Unbinder unbinder;

    @BindView(R.id.wiping_zero_fen)
    TextView wipingZeroFen;
    @BindView(R.id.wiping_zero_jiao)
    TextView wipingZeroJiao;
    @BindView(R.id.wiping_zero_yuan)
    TextView wipingZeroYuan;
    @BindView(R.id.wiping_zero_custom)
    TextView wipingZeroCustom;

    private long money;

    public WipingZeroPopupWindow(Context context, long money) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background keeps the layout's own look, and together with
        // setOutsideTouchable it lets outside taps close the window through dismiss.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = View.inflate(context, R.layout.popup_wiping_zero, null);
        setContentView(view);
        // Binding must come before the checks below, which read the bound fields.
        unbinder = ButterKnife.bind(this, view);
        setOutsideTouchable(true);

        this.money = money;
        // Same thresholds as the dialog: after fen2Yuan the fen option needs at least 0.1, jiao at
        // least 1 and yuan at least 10 for eraseOdd to return nonzero.
        if ( 0 == eraseOdd(money, 0.01) ) {
            wipingZeroFen.setEnabled(false);
            wipingZeroFen.setTextColor(context.getResources().getColor(R.color.g999999));
        } else {
            wipingZeroFen.setEnabled(true);
            wipingZeroFen.setTextColor(context.getResources().getColor(R.color.white));
        }
        if ( 0 == eraseOdd(money, 0.1) ) {
            wipingZeroJiao.setEnabled(false);
            wipingZeroJiao.setTextColor(context.getResources().getColor(R.color.g999999));
        } else {
            wipingZeroJiao.setEnabled(true);
            wipingZeroJiao.setTextColor(context.getResources().getColor(R.color.white));
        }
        if ( 0 == eraseOdd(money, 1) ) {
            wipingZeroYuan.setEnabled(false);
            wipingZeroYuan.setTextColor(context.getResources().getColor(R.color.g999999));
        } else {
            wipingZeroYuan.setEnabled(true);
            wipingZeroYuan.setTextColor(context.getResources().getColor(R.color.white));
        }

    }

    private long eraseOdd(long money, double erase) {
        double cashTocompute = DataUtil.fen2Yuan(money);
        if (0.01 == erase) {
            cashTocompute = Math.floor(cashTocompute * 10) / 10;
        } else if (0.1 == erase) {
            cashTocompute = Math.floor(cashTocompute);
        } else if (1 == erase) {
            cashTocompute = (Math.floor(cashTocompute * 0.1) / 0.1);
        }
        return DataUtil.yuan2Fen(cashTocompute);
    }

    @OnClick(R.id.wiping_zero_fen)
    public void wipingFen() {
        if (listener != null) {
            listener.onWipingFen();
        }
        dismiss();
    }

    @OnClick(R.id.wiping_zero_jiao)
    public void wipingJiao() {
        if (listener != null) {
            listener.onWipingJiao();
        }
        dismiss();
    }

    @OnClick(R.id.wiping_zero_yuan)
    public void wipingYuan() {
        if (listener != null) {
            listener.onWipingYuan();
        }
        dismiss();
    }

    @OnClick(R.id.wiping_zero_custom)
    public void wipingCustom() {
        if (listener != null) {
            listener.onWipingCustom();
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        unbinder.unbind();
    }

    /**
     * Null until setOnClickListener is called; without it, option clicks only dismiss.
     */
    private OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onWipingYuan();

        void onWipingJiao();

        void onWipingFen();

        void onWipingCustom();
    }
}
