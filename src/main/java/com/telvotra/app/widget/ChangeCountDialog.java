/*
 * A dialog for choosing a count between 0 and the value given to setCount, with minus and plus
 * icons, a title and up to two action buttons. Chained setters store the title, button texts and
 * visibility flags in fields; show writes them into the views on every showing, and refreshDialog
 * rewrites the texts while the dialog is visible. Minus and plus move currentCount inside [0,
 * count] and swap icons through updateButtonStatus; the action buttons ask the listener and
 * dismiss when it returns false. All click handling sits behind the listener null check, so
 * without a listener even the minus and plus icons do nothing.
 */
package com.telvotra.app.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.common.BaseApplication;
import com.framework.common.utils.ScreenUtil;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.BuildConfig;
import com.telvotra.app.miniposlizi.R;

public class ChangeCountDialog extends BaseDialog implements View.OnClickListener {
    private TextView mTvTitle;
    private Button mBtnNegative;
    private Button mBtnPositive;
    private OnDialogClickListener mListener;
    private String mTitle = null;
    private String mPositive = null;
    private String mNegative = null;
    /**
     * Both action buttons are shown unless a setter turns them off before show.
     */
    private boolean negativeShowState = true;
    private boolean positiveShowState = true;
    private ImageView ivReduce;
    private ImageView ivPlus;
    /**
     * count is the ceiling and starting value; currentCount is the value the user edits and the
     * one handed to onPositive.
     */
    private int count;
    private int currentCount;
    private TextView tvCount;

    public ChangeCountDialog(Context context) {
        super(context);
    }

    public ChangeCountDialog(Context context, int themeResId, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, themeResId, cancelable, canceledOnTouchOutside);
    }

    public ChangeCountDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    @Override
    protected int getWidth() {
        // HD builds use a fixed 480 dp width; others use the screen width less 60.
        if (BuildConfig.IS_HD_POS) {
            return ScreenUtil.dp2px(BaseApplication.getInstance().getApplicationContext(), 480);
        }
        return ScreenUtil.getScreenWidth(getContext()) - 60;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_change_count;
    }

    @Override
    protected void initView() {
        super.initView();
        // The title and action-button ids come from com.dravivan.print.R, not the app's R, so the
        // layout must contain views with those ids.
        mTvTitle = (TextView) findViewById(com.dravivan.print.R.id.tv_dialog_title);
        tvCount = (TextView) findViewById(R.id.tv_count);
        mBtnNegative = (Button) findViewById(com.dravivan.print.R.id.btn_dialog_action_1);
        mBtnPositive = (Button) findViewById(com.dravivan.print.R.id.btn_dialog_action_2);
        mBtnPositive = (Button) findViewById(com.dravivan.print.R.id.btn_dialog_action_2);
        ivReduce = (ImageView) findViewById(R.id.iv_reduce);
        ivPlus = (ImageView) findViewById(R.id.iv_plus);
        ivReduce.setOnClickListener(this);
        ivPlus.setOnClickListener(this);
        mBtnNegative.setOnClickListener(this);
        mBtnPositive.setOnClickListener(this);

        // Converted to pixels and applied with COMPLEX_UNIT_PX, so the size is 19 dp on HD builds
        // and 15 dp otherwise, independent of the user's font scale.
        int textSize = ScreenUtil.dp2px(BaseApplication.getInstance().getApplicationContext(), BuildConfig.IS_HD_POS ? 19 : 15);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mBtnNegative.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mBtnPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    public void show() {
        super.show();
        mTvTitle.setText(mTitle);
        mBtnNegative.setText(mNegative);
        mBtnPositive.setText(mPositive);
        // The icons set below fit the state right after setCount, where currentCount equals count,
        // so plus starts out grey.
        tvCount.setText(String.valueOf(count));
        ivPlus.setBackgroundResource(R.mipmap.ic_add_tp_gray_round);
        ivReduce.setBackgroundResource(R.mipmap.ic_reduce_buycar);
        if(negativeShowState) {
            mBtnNegative.setVisibility(View.VISIBLE);
        } else {
            mBtnNegative.setVisibility(View.GONE);
        }

        if(positiveShowState) {
            mBtnPositive.setVisibility(View.VISIBLE);
        } else {
            mBtnPositive.setVisibility(View.GONE);
        }

    }

    /**
     * Sets both the ceiling and the edited value; after setCount(3), minus steps through 2, 1, 0
     * and then stops, and plus stops again at 3.
     */
    public void setCount(int count) {
        this.count = count;
        this.currentCount = count;
    }

    public ChangeCountDialog setDialogTitle(String title) {
        // getText stores "" for null, while the resource overloads store null for id 0; show and
        // refreshDialog pass either one to setText.
        mTitle = getText(title);
        return this;
    }

    public ChangeCountDialog setPositive(String text) {
        mPositive = getText(text);
        return this;
    }

    public ChangeCountDialog setNegative(String text) {
        mNegative = getText(text);
        return this;
    }

    public ChangeCountDialog setNegativeShow(boolean isShow) {
        negativeShowState = isShow;
        return this;
    }

    public ChangeCountDialog setPositiveShow(boolean isShow) {
        positiveShowState = isShow;
        return this;
    }

    public ChangeCountDialog setDialogTitle(@StringRes int id) {
        mTitle = getResourceText(id);
        return this;
    }

    public ChangeCountDialog setPositive(@StringRes int id) {
        mPositive = getResourceText(id);
        return this;
    }

    public ChangeCountDialog setNegative(@StringRes int id) {
        mNegative = getResourceText(id);
        return this;
    }

    public ChangeCountDialog setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Only the texts are rewritten; visibility flags take effect on the next show, and when hidden
     * this does nothing because show applies the texts anyway.
     */
    public ChangeCountDialog refreshDialog() {
        if(this.isShowing()) {
            mTvTitle.setText(mTitle);
            mBtnPositive.setText(mPositive);
            mBtnNegative.setText(mNegative);
        }

        return this;
    }

    private String getResourceText(@StringRes int id) {
        String text = null;
        if(id != 0) {
            text = getContext().getString(id);
        }

        return text;
    }

    private String getText(String text) {
        return text == null?"":text;
    }

    public void onClick(View v) {
        if(this.mListener != null) {
            if(v == this.mBtnNegative) {
                // Returning true keeps the dialog open; false dismisses it.
                if(!this.mListener.onNegative(this)) {
                    this.dismiss();
                }
            } else if(v == this.mBtnPositive) {
                if(!this.mListener.onPositive(this, currentCount)) {
                    this.dismiss();
                }
            } else if (v == ivReduce) {
                // Each step updates the label and icons at once, so the display never lags
                // currentCount.
                if (currentCount != 0) {
                    currentCount--;
                    tvCount.setText(String.valueOf(currentCount));
                    updateButtonStatus();
                }
            } else if (v == ivPlus) {
                if (currentCount != count) {
                    currentCount++;
                    tvCount.setText(String.valueOf(currentCount));
                    updateButtonStatus();
                }
            }
        }
    }

    /**
     * Each icon turns grey at its limit: plus when currentCount equals count, minus at 0; with
     * count 3 and currentCount 0, plus is active and minus is grey.
     */
    private void updateButtonStatus() {
        if (currentCount == count) {
            ivPlus.setBackgroundResource(R.mipmap.ic_add_tp_gray_round);
        } else {
            ivPlus.setBackgroundResource(R.mipmap.ic_add_buycar);
        }
        if (currentCount == 0) {
            ivReduce.setBackgroundResource(R.mipmap.ic_reduce_tp_gray_round);
        } else {
            ivReduce.setBackgroundResource(R.mipmap.ic_reduce_buycar);
        }
    }


    public interface OnDialogClickListener {
        boolean onNegative(ChangeCountDialog dialog);

        boolean onPositive(ChangeCountDialog dialog, int count);
    }
}
