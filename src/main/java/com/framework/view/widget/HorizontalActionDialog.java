/*
 * Shows a two-button message dialog on top of BaseDialog. Its title, message and button labels are
 * collected through chainable setters and copied into the views only by show, or by refreshDialog
 * while the dialog is showing. initView looks up the views, wires both buttons to onClick and sets
 * one shared text size. onClick passes each button press to OnDialogClickListener and dismisses
 * unless the listener returns true. Setters called after show need refreshDialog to take effect,
 * and refreshDialog updates only the text, not button visibility.
 */
package com.framework.view.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.framework.BuildConfig;
import com.framework.R;
import com.framework.common.BaseApplication;
import com.framework.common.utils.AppManager;
import com.framework.common.utils.ScreenUtil;

/**
 * Description: 普通的dialog弹框
 */
public class HorizontalActionDialog extends BaseDialog implements View.OnClickListener {

    private TextView mTvTitle;

    private TextView mTvMessage;

    /**
     * positive button
     */
    private Button mBtnPositive;

    /**
     * negative button
     */
    private Button mBtnNegative;

    private String mTitle = null;
    private String mMesage = null;
    private String mPositive = null;
    private String mNegative = null;

    private boolean negativeShowState = true;
    private boolean positiveShowState = true;

    private OnDialogClickListener mListener;

    private boolean showDesignStyle = false;
    /**
     * The Context argument is not used; every constructor hands BaseDialog the activity that
     * AppManager reports as showing.
     */
    public HorizontalActionDialog(Context context) {
        super(AppManager.getInstance().getShowingActivity());
    }

    public HorizontalActionDialog(Context context, int themeResId, boolean cancelable, boolean canceledOnTouchOutside) {
        super(AppManager.getInstance().getShowingActivity(), themeResId, cancelable, canceledOnTouchOutside);
    }

    public HorizontalActionDialog(Context context, boolean cancelable) {
        super(AppManager.getInstance().getShowingActivity(), cancelable);
    }

    /**
     * showStyle selects the alternate layout returned by getContentView.
     */
    public HorizontalActionDialog(Context context, boolean cancelable,boolean showStyle) {
        super(AppManager.getInstance().getShowingActivity(), cancelable);
        showDesignStyle = showStyle;
    }

    @Override
    protected int getWidth() {
        // On HD POS builds the width is a fixed 480dp; otherwise it is the screen width minus 60
        // raw pixels.
        return BuildConfig.IS_HD_POS ? ScreenUtil.dp2px(BaseApplication.getInstance().getApplicationContext(), 480) : ScreenUtil.getScreenWidth(getContext()) - 60;
    }

    @Override
    protected int getContentView() {
        return showDesignStyle? R.layout.dialog_horizonal_action_5: R.layout.dialog_horizonal_action;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        mTvMessage = (TextView) findViewById(R.id.tv_dialog_message);
        mBtnNegative = (Button) findViewById(R.id.btn_dialog_action_1);
        mBtnPositive = (Button) findViewById(R.id.btn_dialog_action_2);
        mBtnNegative.setOnClickListener(this);
        mBtnPositive.setOnClickListener(this);

        // Converts 19dp on HD POS builds or 15dp otherwise to pixels, which is why the sizes are
        // applied with COMPLEX_UNIT_PX instead of being scaled again.
        int dialogTextSize = ScreenUtil.dp2px(BaseApplication.getInstance().getApplicationContext(), BuildConfig.IS_HD_POS ? 19 : 15);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogTextSize);
        mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogTextSize);
        mBtnNegative.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogTextSize);
        mBtnPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogTextSize);
    }

    @Override
    public void show() {
        // Texts and visibility are reapplied on every show, so values set through the setters
        // beforehand take effect here; a null label shows as empty text.
        super.show();
        mTvTitle.setText(mTitle);
        mTvMessage.setText(mMesage);
        mBtnNegative.setText(mNegative);
        mBtnPositive.setText(mPositive);

        if (negativeShowState) {
            mBtnNegative.setVisibility(View.VISIBLE);
        } else {
            mBtnNegative.setVisibility(View.GONE);
        }

        if (positiveShowState) {
            mBtnPositive.setVisibility(View.VISIBLE);
        } else {
            mBtnPositive.setVisibility(View.GONE);
        }
    }

    public HorizontalActionDialog setDialogTitle(String title) {
        // String setters turn null into "", while resource setters leave null for id 0.
        mTitle = getText(title);
        return this;
    }

    public HorizontalActionDialog setDialogMessage(String message) {
        mMesage = getText(message);
        return this;
    }

    public HorizontalActionDialog setPositive(String text) {
        mPositive = getText(text);
        return this;
    }

    public HorizontalActionDialog setNegative(String text) {
        mNegative = getText(text);
        return this;
    }

    /**
     * The visibility flags are applied only in show, so changing them while showing has no effect
     * until the next show.
     */
    public HorizontalActionDialog setNegativeShow(boolean isShow) {
        negativeShowState = isShow;
        return this;
    }

    public HorizontalActionDialog setPositiveShow(boolean isShow) {
        positiveShowState = isShow;
        return this;
    }

    public HorizontalActionDialog setDialogTitle(@StringRes int id) {
        mTitle = getResourceText(id);
        return this;
    }

    public HorizontalActionDialog setDialogMessage(@StringRes int id) {
        mMesage = getResourceText(id);
        return this;
    }

    public HorizontalActionDialog setPositive(@StringRes int id) {
        mPositive = getResourceText(id);
        return this;
    }

    public HorizontalActionDialog setNegative(@StringRes int id) {
        mNegative = getResourceText(id);
        return this;
    }

    public HorizontalActionDialog setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 刷新dialog, 只有已经展示的dialog才会刷新内容
     */
    public HorizontalActionDialog refreshDialog() {
        // Copies the current labels into the views only while the dialog is showing; otherwise the
        // next show applies them.
        if (isShowing()) {
            mTvTitle.setText(mTitle);
            mTvMessage.setText(mMesage);
            mBtnPositive.setText(mPositive);
            mBtnNegative.setText(mNegative);
        }
        return this;
    }

    private String getResourceText(@StringRes int id) {
        String text = null;
        // A resource id of 0 skips the lookup and returns null.
        if (id != 0) {
            text = getContext().getString(id);
        }
        return text;
    }

    private String getText(String text) {
        return text == null ? "" : text;
    }

    @Override
    public void onClick(View v) {
        // Without a listener a button press does nothing and the dialog stays open; a listener
        // returning true also keeps it open.
        if (mListener != null) {
            if (v == mBtnNegative) {
                if (!mListener.onNegative(this)) {
                    dismiss();
                }
            } else if (v == mBtnPositive) {
                if (!mListener.onPositive(this)) {
                    dismiss();
                }
            }
        }
    }

    public interface OnDialogClickListener {
        /**
         * click positive button
         * <p>
         * <br/>Return false to dismiss the dialog.
         */
        boolean onPositive(HorizontalActionDialog dialog);

        /**
         * click negative button
         * <p>
         * <br/>Return false to dismiss the dialog.
         */
        boolean onNegative(HorizontalActionDialog dialog);
    }
}
