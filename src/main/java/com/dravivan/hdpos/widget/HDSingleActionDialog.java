/*
 * Shows a fixed-width dialog with a title, a message and one action button, configured through
 * chainable setters. The setters only store text in fields; show and refreshDialog copy those
 * fields into the views, so changes made while the dialog is open appear only after refreshDialog.
 * The text setters turn null into an empty string, while the resource setters turn id 0 into null.
 * Pressing the button asks the listener whether to stay open: a false result dismisses the dialog,
 * and true leaves it up.
 */
package com.dravivan.hdpos.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;

/**
 * Just single action such as action for dismiss
 */
public class HDSingleActionDialog extends BaseDialog implements View.OnClickListener {

    public HDSingleActionDialog(Context context) {
        super(context);
    }

    public HDSingleActionDialog(Context context, int themeResId, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, themeResId, cancelable, canceledOnTouchOutside);
    }

    public HDSingleActionDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    private String mTitle = null;

    private String mMesage = null;

    private String mPositive = null;

    private String mNegative = null;

    private OnDialogClickListener mListener;
    private Button mBtnPositive;
    private TextView mTvTitle;
    private TextView mTvMessage;
    private boolean negativeShowState = true;//是否显示negative button
    private boolean positiveShowState = true;//是否显示positive button


    @Override
    protected int getWidth() {
        // The cast truncates the dimension to whole pixels, so 480.7 becomes 480.
        return (int) getContext().getResources().getDimension(R.dimen.px480);
    }

    @Override
    protected int getContentView() {
        return com.dravivan.print.R.layout.dialog_single_action;
    }

    @Override
    protected void initView() {
        // Only the single action button gets a click handler; the title and message views are
        // filled later, in show.
        super.initView();

        mTvTitle = (TextView) findViewById(com.dravivan.print.R.id.tv_dialog_title);
        mTvMessage = (TextView) findViewById(com.dravivan.print.R.id.tv_dialog_message);
        mBtnPositive = (Button) findViewById(com.dravivan.print.R.id.btn_dialog_action);

        mBtnPositive.setOnClickListener(this);
    }

    @Override
    public void show() {
        // Stored text is applied after super.show(), so values set before showing take effect on
        // first display.
        super.show();
        mTvTitle.setText(mTitle);
        mTvMessage.setText(mMesage);
        mBtnPositive.setText(mPositive);

        // Visibility is applied only here, so calling setPositiveShow on an open dialog takes
        // effect only the next time show is called.
        if (positiveShowState) {
            mBtnPositive.setVisibility(View.VISIBLE);
        } else {
            mBtnPositive.setVisibility(View.GONE);
        }
    }

    public HDSingleActionDialog setDialogTitle(String text) {
        mTitle = getText(text);
        return this;
    }

    public HDSingleActionDialog setDialogMessage(String text) {
        mMesage = getText(text);
        return this;
    }

    public HDSingleActionDialog setPositive(String text) {
        mPositive = getText(text);
        return this;
    }

    public HDSingleActionDialog setNegative(String text) {
        mNegative = getText(text);
        return this;
    }

    public HDSingleActionDialog setNegativeShow(boolean isShow) {
        negativeShowState = isShow;
        return this;
    }

    public HDSingleActionDialog setPositiveShow(boolean isShow) {
        positiveShowState = isShow;
        return this;
    }

    public HDSingleActionDialog setDialogTitle(@StringRes int id) {
        mTitle = getResourceText(id);
        return this;
    }

    public HDSingleActionDialog setDialogMessage(@StringRes int id) {
        mMesage = getResourceText(id);
        return this;
    }

    public HDSingleActionDialog setPositive(@StringRes int id) {
        mPositive = getResourceText(id);
        return this;
    }

    public HDSingleActionDialog setNegative(@StringRes int id) {
        mNegative = getResourceText(id);
        return this;
    }

    public HDSingleActionDialog setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Does nothing when the dialog is not showing, since show applies the fields anyway; button
     * visibility is not refreshed here.
     */
    public HDSingleActionDialog refreshDialog() {
        if (isShowing()) {
            mTvTitle.setText(mTitle);
            mTvMessage.setText(mMesage);
            mBtnPositive.setText(mPositive);
        }
        return this;
    }

    private String getResourceText(@StringRes int id) {
        // Id 0 yields null instead of a lookup, and setText then shows empty text.
        String res = null;
        if (id != 0) {
            res = getContext().getString(id);
        }
        return res;
    }

    private String getText(String text) {
        if (text == null) {
            text = "";
        }
        return text;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the button does nothing and the dialog stays open.
        if (mListener != null) {
            if (v == mBtnPositive) {
                // Dismisses unless the listener returns true, as the onPositive contract
                // describes.
                if (!mListener.onPositive(this)) {
                    dismiss();
                }
            }
        }
    }

    /**
     * Dialog OnClickListener
     */
    public interface OnDialogClickListener {

        /**
         * @param dialog
         * @return Return true, will not automatically close the dialog
         */
        boolean onPositive(HDSingleActionDialog dialog);
    }
}
