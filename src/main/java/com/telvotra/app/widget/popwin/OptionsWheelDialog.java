/*
 * Bottom sheet holding a single non-cycling wheel of options with cancel and confirm buttons. The
 * view and the wheel styling are built in the constructor, so callers can fill the wheel through
 * getWheelView before showing. Confirm reports the wheel's selected index to the listener and then
 * dismisses, while cancel only dismisses.
 */
package com.telvotra.app.widget.popwin;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import com.telvotra.app.miniposlizi.R;

/**
 * <p>
 * @description: 选项列表
 */
public class OptionsWheelDialog extends BottomSheetDialog implements View.OnClickListener {
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private WheelView mWlvItem;
    private OnOptionsSelectedListener mListener;

    public OptionsWheelDialog(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflated with no parent, so the layout params are set by hand to fill the width and wrap
        // the height.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_options_selected, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        int colorNormal = view.getContext().getResources().getColor(R.color.g999999);
        int colorFocus = view.getContext().getResources().getColor(R.color.g2c2c2c);
        setContentView(view);
        mTvCancel = (TextView) view.findViewById(R.id.tv_options_cancel);
        mTvConfirm = (TextView) view.findViewById(R.id.tv_options_confirm);
        mWlvItem = (WheelView) view.findViewById(R.id.wlv_options_selected);

        // The divider line itself is drawn transparent, leaving the eeeeee shadow at alpha 255 as
        // the visible marker.
        WheelView.DividerConfig config = new WheelView.DividerConfig()
                .setShadowColor(getContext().getResources().getColor(R.color.eeeeee))
                .setShadowAlpha(255)
                .setAlpha(1)
                .setColor(Color.TRANSPARENT);

        // The ends do not wrap around; five items show at a time, the focused one in g2c2c2c and
        // the rest in g999999.
        mWlvItem.setCycleDisable(true);
        mWlvItem.setUseWeight(true);
        mWlvItem.setLineSpaceMultiplier(3);
        mWlvItem.setVisibleItemCount(5);
        mWlvItem.setTextSize(20);
        mWlvItem.setTextColor(colorNormal, colorFocus);
        mWlvItem.setDividerConfig(config);


        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    /**
     * Callers set the wheel's items and initial selection through this, since the dialog itself
     * never adds any.
     */
    public WheelView getWheelView() {
        return mWlvItem;
    }

    public OptionsWheelDialog setOnOptionSelectedListener(OnOptionsSelectedListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == mTvCancel) {
            dismiss();
        } else if (v == mTvConfirm) {
            // Read at the moment of the tap, so it reflects wherever the user left the wheel.
            int selectedIndex = mWlvItem.getSelectedIndex();
           if (mListener != null) {
               // The listener gets this dialog and the index, and the dialog closes right
               // afterwards.
               mListener.onSelectedConfirm(this, selectedIndex);
           }
            dismiss();
        }
    }

    public interface OnOptionsSelectedListener {
        public void onSelectedConfirm(OptionsWheelDialog dialog, int position);
    }
}
