/*
 * Wraps a row made of a selection icon, a description and an input field. Its selected state and
 * settings live in a private DataHolder. Clicking the icon or the description either toggles the
 * state or forces selection, depending on the auto-change flag. Every setIsSelected call swaps the
 * icon drawable, shows or hides the input when auto-hide is on, and notifies the status listener.
 * Text edits are forwarded after each change, and setters return this so calls can be chained.
 */
package com.telvotra.app.view.orderdetail.helper;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvotra.app.miniposlizi.R;

/**
 * @className: SelectedInputHelper
 * @packageName: com.telvotra.app.view.orderdetail.helper
 * @description: 可选中的输入项辅助类
 */
public class SelectedInputHelper implements View.OnClickListener {


    public View mContentView;
    public ImageView mIvSelected;
    public TextView mTvDesc;
    public EditText mEtInput;

    /**
     * Holds the drawables, the current selection and both behaviour flags. Defaults are
     * unselected, auto-hide on and auto-toggle off.
     */
    private DataHolder mHolder;

    private OnSelectedStatusChangedListener mListener;
    private OnTextChangedListener textChangeListener;

    public SelectedInputHelper(@NonNull View contentView) {
        mContentView = contentView;

        mIvSelected = (ImageView) mContentView.findViewById(R.id.iv_selected_input_selected);
        mTvDesc = (TextView) mContentView.findViewById(R.id.tv_selected_input_desc);
        mEtInput = (EditText) mContentView.findViewById(R.id.et_selected_input_input);
        // Only afterTextChanged is forwarded, so the text listener sees the finished Editable
        // after each edit.
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.onChanged(s);
                }
            }
        });

        mHolder = new DataHolder();

        // The description is clickable too, so tapping the label acts like tapping the icon.
        mIvSelected.setOnClickListener(this);
        mTvDesc.setOnClickListener(this);
    }

    public SelectedInputHelper setOnSelectedStatusChangedListener(OnSelectedStatusChangedListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Reapplies the current state so the icon updates at once. This also fires the status listener
     * and, when auto-hide is on, resets the input's visibility.
     */
    public SelectedInputHelper setSelectedDrawable(Drawable drawable) {
        mHolder.mSelectedDrawable = drawable;
        setIsSelected(mHolder.mIsSelected);
        return this;
    }

    public SelectedInputHelper setUnSelectedDrawable(Drawable drawable) {
        mHolder.mUnSelectedDrawble = drawable;
        setIsSelected(mHolder.mIsSelected);
        return this;
    }

    /**
     * The resource overload resolves the drawable and then uses the Drawable overload, so it
     * triggers the same state reapplication.
     */
    public SelectedInputHelper setSelectedDrawable(@DrawableRes int res) {
        setSelectedDrawable(getDrawable(res));
        return this;
    }

    public SelectedInputHelper setUnSelectedDrawable(@DrawableRes int res) {
        setUnSelectedDrawable(getDrawable(res));
        return this;
    }

    /**
     * Takes effect only at the next setIsSelected call; the current visibility is left as it is.
     */
    public SelectedInputHelper setIsAutoHideInputText(boolean isAutoHide) {
        mHolder.mIsAutoHideInput = isAutoHide;
        return this;
    }

    public SelectedInputHelper setIsAutoChangedStatus(boolean isChanged) {
        mHolder.mIsAutoChangedStatus = isChanged;
        return this;
    }

    /**
     * Returns the new state after toggling. For example, unselected becomes true.
     */
    public boolean changedSelectedStatus() {
        setIsSelected(!mHolder.mIsSelected);
        return mHolder.mIsSelected;
    }

    /**
     * Applies the state even when it has not changed, so the listener fires on every call.
     */
    public SelectedInputHelper setIsSelected(boolean isSelected) {
        mHolder.mIsSelected = isSelected;
        if (mHolder.mIsSelected) {
            setDrawble(mHolder.mSelectedDrawable);
        } else {
            setDrawble(mHolder.mUnSelectedDrawble);
        }
        // With auto-hide off, the input's visibility is never touched here.
        if (mHolder.mIsAutoHideInput) {
            if (mHolder.mIsSelected) {
                mEtInput.setVisibility(View.VISIBLE);
            } else {
                mEtInput.setVisibility(View.GONE);
            }
        }
        if (mListener != null) {
            // The icon view is passed as the view argument, whichever child was clicked.
            mListener.onSelectedStatusChanged(this, mIvSelected, isSelected);
        }
        return this;
    }

    private void setDrawble(Drawable drawble) {
        if (mIvSelected != null) {
            mIvSelected.setImageDrawable(drawble);
        }
    }

    private Drawable getDrawable(@DrawableRes int res) {
        // Bounds are set to the drawable's intrinsic size, and a null result is returned
        // unchanged.
        Drawable draw = mContentView.getContext().getResources().getDrawable(res);
        if (draw != null) {
            draw.setBounds(0, 0, draw.getIntrinsicWidth(), draw.getIntrinsicHeight());
        }
        return draw;
    }

    @Override
    public void onClick(View v) {
        // With the default false, a click only selects and never deselects.
        if (mHolder.mIsAutoChangedStatus) {
            changedSelectedStatus();
        } else {
            setIsSelected(true);
        }
    }

    public void setOnTextChangeListener(OnTextChangedListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    private static class DataHolder {
        Drawable mSelectedDrawable;
        Drawable mUnSelectedDrawble;
        boolean mIsSelected = false;
        boolean mIsAutoHideInput = true;
        boolean mIsAutoChangedStatus = false;
    }

    public interface OnSelectedStatusChangedListener {
        void onSelectedStatusChanged(SelectedInputHelper selectedInputHelper, View view, boolean isSelected);
    }

    public interface OnTextChangedListener {
        void onChanged(Editable s);
    }
}
