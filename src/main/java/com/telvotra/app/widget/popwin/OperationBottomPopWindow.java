/*
 * Bottom-anchored, full-width dialog offering three actions plus a cancel row. One show overload
 * fills the three rows with text, greys out and disables any row whose flag is false, and hides
 * the third row entirely when its flag is false. The other overload resolves string resources and
 * shows all three rows enabled. Any tap on a row, cancel included, dismisses the dialog; a tap on
 * one of the three actions first reports a CLICK_TYPE constant to the listener if one is set.
 */
package com.telvotra.app.widget.popwin;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.framework.R;
import com.framework.common.utils.CompatUtil;
import com.framework.view.widget.BaseDialog;

/**
 * <p>
 *
 * @description: 底部操作窗口
 */
public class OperationBottomPopWindow extends BaseDialog implements View.OnClickListener {
    /**
     * 点击第一个
     **/
    public static final int CLICK_TYPE_FIRST = 0x1003;
    /**
     * 点击第二个
     **/
    public static final int CLICK_TYPE_SECOND = 0x1004;
    /**
     * 点击第三个
     **/
    public static final int CLICK_TYPE_THIRD = 0x1005;
    private TextView mTvFirst;
    private TextView mTvSecond;
    private TextView mTvThird;
    private TextView mTvCancel;
    private OnOperationClickListener clickListener;

    public OperationBottomPopWindow(Context context) {
        super(context, R.style.bottom_up_dialog, true);
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getContentView() {
        return com.telvotra.app.miniposlizi.R.layout.layout_bottom_item_selected;
    }

    @Override
    public void initView() {
        // Each row view is kept in a field so onClick can tell the rows apart by identity.
        mTvFirst = (TextView) findViewById(com.telvotra.app.miniposlizi.R.id.tv_bottom_selected_changed_order);
        mTvFirst.setTag(0);
        mTvSecond = (TextView) findViewById(com.telvotra.app.miniposlizi.R.id.tv_bottom_selected_reduce_food);
        mTvSecond.setTag(1);
        mTvThird = (TextView) findViewById(com.telvotra.app.miniposlizi.R.id.tv_bottom_selected_give_food);
        mTvThird.setTag(2);
        mTvCancel = (TextView) findViewById(com.telvotra.app.miniposlizi.R.id.tv_bottom_selected_cancel);
        initListener();
    }

    public OnOperationClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public OperationBottomPopWindow setClickListener(OnOperationClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    private OperationBottomPopWindow setItems(String itemFirst, String itemSecond, String itemThird) {
        // Null labels become empty strings, so setText never receives null and the row simply
        // shows blank.
        itemFirst = itemFirst == null ? "" : itemFirst;
        itemSecond = itemSecond == null ? "" : itemSecond;
        itemThird = itemThird == null ? "" : itemThird;
        mTvFirst.setText(itemFirst);
        mTvSecond.setText(itemSecond);
        mTvThird.setText(itemThird);
        return this;
    }

    public void show(@StringRes int itemFirst, @StringRes int itemSecond, @StringRes int itemThird) {
        // Opens the dialog only if it is hidden; the String overload repeats this check and then
        // skips it.
        if (!isShowing()) {
            show();
        }
        // Resource ids are turned into text through CompatUtil with the dialog's context before
        // delegating.
        String first = CompatUtil.getString(getContext(), itemFirst);
        String second = CompatUtil.getString(getContext(), itemSecond);
        String third = CompatUtil.getString(getContext(), itemThird);
        // All three rows shown and enabled, undoing what an earlier show with a false flag hid.
        show(first, second, third, true, true, true);
    }

    public void show(String itemFirst, String itemSecond, String itemThird,
                     boolean isFirstVisible, boolean isSecondVisible, boolean isThirdVisible) {

        // Shown before the rows are filled, so a dialog that is already open is updated in place.
        if (!isShowing()) {
            show();
        }
        setItems(itemFirst, itemSecond, itemThird);
        // A false flag keeps the first and second rows on screen but grey (g999999) instead of
        // dark (g2c2c2c).
        if (isFirstVisible) {
            mTvFirst.setTextColor(CompatUtil.getColor(getContext(), com.telvotra.app.miniposlizi.R.color.g2c2c2c));
        } else {
            mTvFirst.setTextColor(CompatUtil.getColor(getContext(), com.telvotra.app.miniposlizi.R.color.g999999));
        }

        if (isSecondVisible) {
            mTvSecond.setTextColor(CompatUtil.getColor(getContext(), com.telvotra.app.miniposlizi.R.color.g2c2c2c));
        } else {
            mTvSecond.setTextColor(CompatUtil.getColor(getContext(), com.telvotra.app.miniposlizi.R.color.g999999));
        }

        if (isThirdVisible) {
            mTvThird.setTextColor(CompatUtil.getColor(getContext(), com.telvotra.app.miniposlizi.R.color.g2c2c2c));
            // Unlike the first two rows, the third is removed from the layout when its flag is
            // false and restored to VISIBLE when it is true.
            mTvThird.setVisibility(View.VISIBLE);
        } else {
            mTvThird.setTextColor(CompatUtil.getColor(getContext(), com.telvotra.app.miniposlizi.R.color.g999999));
            mTvThird.setVisibility(View.GONE);
        }
        // A disabled row does not respond to taps, so a greyed action cannot be triggered from the
        // screen.
        mTvFirst.setEnabled(isFirstVisible);
        mTvSecond.setEnabled(isSecondVisible);
        mTvThird.setEnabled(isThirdVisible);
    }

    private void initListener() {
        mTvFirst.setOnClickListener(this);
        mTvSecond.setOnClickListener(this);
        mTvThird.setOnClickListener(this);
        // Cancel shares this handler; it matches none of the three branches there and only
        // dismisses.
        mTvCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Without a listener the tap still closes the dialog.
        if (clickListener != null) {
            if (v == mTvFirst) {
                clickListener.onClick(v, CLICK_TYPE_FIRST);
            } else if (v == mTvSecond) {
                clickListener.onClick(v, CLICK_TYPE_SECOND);
            } else if (v == mTvThird) {
                clickListener.onClick(v, CLICK_TYPE_THIRD);
            }
        }
        // Dismissal comes after the callback, so the listener runs while the dialog is still
        // showing.
        dismiss();
    }

    /**
     * Receives the tapped view and one of CLICK_TYPE_FIRST, CLICK_TYPE_SECOND or CLICK_TYPE_THIRD.
     */
    public interface OnOperationClickListener {
        public void onClick(View v, int clickType);
    }
}
