package com.telvotra.app.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;

/**
 * One tag of a {@link TagListLayout}: a checkable text. While its check is disabled a click still
 * reaches the click listener, but the checked state does not change, neither by the click nor by
 * setChecked; so set the check enabled before setting the checked state.
 */
public class TagView extends CheckBox {

    private boolean mCheckEnable = true;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setButtonDrawable(null);
        setGravity(Gravity.CENTER);
    }

    public void setCheckEnable(boolean enable) {
        mCheckEnable = enable;
    }

    public boolean isCheckEnable() {
        return mCheckEnable;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mCheckEnable) {
            super.setChecked(checked);
        }
    }
}
