/*
 * Holds the title, message and single action button text for a dialog and puts them on screen.
 * Builder-style setters only store strings and return the dialog so calls can be chained; show()
 * and refreshDialog() copy the stored values into the views that initView looked up. A click on
 * the button goes through onClick to the registered listener, and the listener's return value
 * decides whether the dialog dismisses itself.
 */
package com.framework.view.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.framework.BuildConfig;
import com.framework.R;
import com.framework.common.BaseApplication;
import com.framework.common.utils.ScreenUtil;

public class SingleActionDialog extends BaseDialog implements View.OnClickListener {


    /**
     * Pending texts. The String setters turn null into an empty string; the resource-id setters
     * store null for id 0.
     */
    private String mTitle;
    private String mMesage;
    private String mPositive;
    private String mNegative;

    private boolean negativeShowState = true;
    /**
     * Defaults to true, so the button is visible unless setPositiveShow(false) is called before
     * show().
     */
    private boolean positiveShowState = true;


    private TextView mTvTitle;
    private TextView mTvMessage;
    private Button mBtnPositive;
    private OnDialogClickListener mListener;

    public SingleActionDialog(Context context) {
        super(context);
        mTitle = null;
        mMesage = null;
        mPositive = null;
        mNegative = null;
    }

    public SingleActionDialog(Context context, int themeResId, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, themeResId, cancelable, canceledOnTouchOutside);
    }

    public SingleActionDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }


    @Override
    protected int getWidth() {
        // On HD POS builds the width is fixed at 480dp converted to pixels. Otherwise it is the
        // screen width minus 60 raw pixels, so a 1080px screen gives 1020px.
        return BuildConfig.IS_HD_POS ? ScreenUtil.dp2px(BaseApplication.getInstance().getApplicationContext(), 480F) : ScreenUtil.getScreenWidth(getContext()) - 60;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_single_action;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle = findViewById(R.id.tv_dialog_title);
        mTvMessage = findViewById(R.id.tv_dialog_message);
        mBtnPositive = findViewById(R.id.btn_dialog_action);
        // The dialog is its own click listener; see onClick.
        mBtnPositive.setOnClickListener(this);
    }

    @Override
    public void show() {
        // Texts and visibility are applied again on every show, so values set between two shows
        // take effect the next time it opens.
        super.show();
        mTvTitle.setText(mTitle);
        mTvMessage.setText(mMesage);
        mBtnPositive.setText(mPositive);
        if (positiveShowState) {
            mBtnPositive.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the button from the layout instead of leaving an empty gap.
            mBtnPositive.setVisibility(View.GONE);
        }
    }

    /**
     * Stores null as "".
     */
    public SingleActionDialog setDialogTitle(String title) {
        this.mTitle = getText(title);
        return this;
    }

    public SingleActionDialog setDialogMessage(String message) {
        this.mMesage = getText(message);
        return this;
    }

    public SingleActionDialog setPositive(String positive) {
        this.mPositive = getText(positive);
        return this;
    }

    public SingleActionDialog setNegative(String negative) {
        this.mNegative = getText(negative);
        return this;
    }

    public SingleActionDialog setNegativeShow(boolean show) {
        this.negativeShowState = show;
        return this;
    }

    public SingleActionDialog setPositiveShow(boolean show) {
        this.positiveShowState = show;
        return this;
    }

    /**
     * Resource id 0 gives null rather than a lookup.
     */
    public SingleActionDialog setDialogTitle(@StringRes int resId) {
        this.mTitle = getResourceText(resId);
        return this;
    }

    public SingleActionDialog setDialogMessage(@StringRes int resId) {
        this.mMesage = getResourceText(resId);
        return this;
    }

    public SingleActionDialog setPositive(@StringRes int resId) {
        this.mPositive = getResourceText(resId);
        return this;
    }

    public SingleActionDialog setNegative(@StringRes int resId) {
        this.mNegative = getResourceText(resId);
        return this;
    }


    public SingleActionDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Rewrites only the three texts, not the button's visibility. While the dialog is hidden
     * nothing is touched, and the stored values wait for the next show().
     */
    public SingleActionDialog refreshDialog()
    {
        if (isShowing()) {
            mTvTitle.setText(mTitle);
            mTvMessage.setText(mMesage);
            mBtnPositive.setText(mPositive);
        }
        return this;
    }

    private String getResourceText(@StringRes int resId) {
        String result = null;
        // Skips the lookup for id 0, which getString would reject with a not-found exception.
        if (resId != 0) {
            result = getContext().getString(resId);
        }
        return result;
    }

    private String getText(String content) {
        return content == null ? "" : content;
    }

    @Override
    public void onClick(View v) {
        // With no listener a click does nothing, so the dialog stays open.
        if (mListener != null) {
            if (v == mBtnPositive) {
                final boolean intercept = mListener.onPositive(this);
                // If the listener returns true it has handled the click and the dialog stays open;
                // false dismisses it.
                if (!intercept) {
                   dismiss();
                }
            }
        }
    }

    public interface OnDialogClickListener {
        boolean onPositive(SingleActionDialog dialog);
    }
}
