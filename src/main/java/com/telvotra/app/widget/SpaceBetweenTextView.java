/*
 * A FrameLayout holding two TextViews side by side, inflated from a layout, whose text, color,
 * weight and padding can be set from XML or through chained setters. The constructors read styled
 * attributes into an InitDataHolder because the TextViews don't exist yet. onFinishInflate
 * inflates the layout, applies the held values through the same setters, drops the holder and only
 * then adds the content view. Each public setter returns this so calls can be chained.
 */
package com.telvotra.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvotra.app.miniposlizi.R;

/**
 * Child views are created only in onFinishInflate, which runs on XML inflation; when the view is
 * built in code, mContentView and both TextViews stay null for the setters.
 */
public class SpaceBetweenTextView extends FrameLayout {
    /**
     * Marks a color attribute as absent. Because the value is Integer.MIN_VALUE, a color of
     * exactly 0x80000000 set in XML is also treated as absent and left to the layout.
     */
    static final int INVALID_COLOR = Integer.MIN_VALUE;

    private View mContentView;
    private TextView mTvFirst;
    private TextView mTvSecond;
    private InitDataHolder mHolder;

    public SpaceBetweenTextView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public SpaceBetweenTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SpaceBetweenTextView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // attachToRoot is false so the held values can be applied before addView puts the content
        // in place; passing this as the root still gives the inflated view FrameLayout params.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_text_space_between, this, false);
        mTvFirst = (TextView) mContentView.findViewById(R.id.tv_layout_text_space_first);
        mTvSecond = (TextView) mContentView.findViewById(R.id.tv_layout_text_space_second);

        if (mHolder != null) {
            // An absent text attribute arrives as null, which setText turns into "", clearing any
            // text the layout itself set.
            setFirstText(mHolder.mFirstText);
            setSecondText(mHolder.mSecondText);

            // An unset padding attribute holds -1, which setViewPadding treats as keeping the
            // layout's value for that side.
            setViewPadding(mHolder.mPaddingLeft, mHolder.mPaddingTop, mHolder.mPaddingRight, mHolder.mPaddingBottom);

            // Absent weights default to 1, so each TextView's weight becomes 1 unless its
            // attribute says otherwise.
            setFirstTextWeight(mHolder.mFirstWeight);
            setSecondTextWeight(mHolder.mSecondWeight);

            if (isValidInitColor(mHolder.mFirstColor)) {
                setFirstTextColor(mHolder.mFirstColor);
            }

            if (isValidInitColor(mHolder.mSecondColor)) {
                setSecondTextColor(mHolder.mSecondColor);
            }

            // Released after use; later changes go through the setters directly.
            mHolder = null;
        }

        addView(mContentView);
    }

    /**
     * Does nothing without attrs, leaving mHolder null so onFinishInflate applies no values.
     */
    private void init(Context context, AttributeSet attr) {
        if (attr != null) {
            TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.SpaceBetweenTextView);
            if (mHolder == null) {
                mHolder = new InitDataHolder();
            }

            mHolder.mFirstText = ta.getString(R.styleable.SpaceBetweenTextView_sb1_text);
            mHolder.mSecondText = ta.getString(R.styleable.SpaceBetweenTextView_sb2_text);

            mHolder.mFirstColor = ta.getColor(R.styleable.SpaceBetweenTextView_sb1_textColor, INVALID_COLOR);
            mHolder.mSecondColor = ta.getColor(R.styleable.SpaceBetweenTextView_sb2_textColor, INVALID_COLOR);

            // getDimensionPixelSize returns pixels, and -1 marks that side as unset.
            mHolder.mPaddingLeft = ta.getDimensionPixelSize(R.styleable.SpaceBetweenTextView_sb_paddingLeft, -1);
            mHolder.mPaddingTop = ta.getDimensionPixelSize(R.styleable.SpaceBetweenTextView_sb_paddingTop, -1);
            mHolder.mPaddingRight = ta.getDimensionPixelSize(R.styleable.SpaceBetweenTextView_sb_paddingRight, -1);
            mHolder.mPaddingBottom = ta.getDimensionPixelSize(R.styleable.SpaceBetweenTextView_sb_paddingBottom, -1);

            mHolder.mFirstWeight = ta.getInt(R.styleable.SpaceBetweenTextView_sb1_weight, 1);
            mHolder.mSecondWeight = ta.getInt(R.styleable.SpaceBetweenTextView_sb2_weight, 1);

            ta.recycle();
        }
    }

    public SpaceBetweenTextView setFirstText(String text) {
        setText(mTvFirst, text);
        return this;
    }

    public SpaceBetweenTextView setSecondText(String text) {
        setText(mTvSecond, text);
        return this;
    }

    public SpaceBetweenTextView setFirstText(@StringRes int id) {
        setText(mTvFirst, id);
        return this;
    }

    public SpaceBetweenTextView setSecondText(@StringRes int id) {
        setText(mTvSecond, id);
        return this;
    }

    public SpaceBetweenTextView setFirstTextWeight(int weight) {
        setTextWeight(mTvFirst, weight);
        return this;
    }

    public SpaceBetweenTextView setSecondTextWeight(int weight) {
        setTextWeight(mTvSecond, weight);
        return this;
    }

    public SpaceBetweenTextView setFirstTextColor(@ColorInt int color) {
        mTvFirst.setTextColor(color);
        return this;
    }

    public SpaceBetweenTextView setSecondTextColor(@ColorInt int color) {
        mTvSecond.setTextColor(color);
        return this;
    }

    /**
     * Negative sides keep the content view's current padding: setViewPadding(-1, 10, -1, 10) keeps
     * left and right and sets top and bottom to 10 pixels.
     */
    public SpaceBetweenTextView setViewPadding(int left, int top, int right, int bottom) {
        left = left < 0 ? mContentView.getPaddingLeft() : left;
        top = top < 0 ? mContentView.getPaddingTop() : top;
        right = right < 0 ? mContentView.getPaddingRight() : right;
        bottom = bottom < 0 ? mContentView.getPaddingBottom() : bottom;
        mContentView.setPadding(left, top, right, bottom);

        return this;
    }

    /**
     * Matches only the exact Gravity.LEFT, RIGHT, TOP or BOTTOM constants; any other value, such
     * as Gravity.START or a combined gravity, returns 0.
     */
    public int getViewPadding(int gravity) {
        int padding = 0;
        switch (gravity) {
            case Gravity.LEFT:
                padding = mContentView.getPaddingLeft();
                break;
            case Gravity.RIGHT:
                padding = mContentView.getPaddingRight();
                break;
            case Gravity.TOP:
                padding = mContentView.getPaddingTop();
                break;
            case Gravity.BOTTOM:
                padding = mContentView.getPaddingBottom();
                break;
        }

        return padding;
    }

    private boolean isValidInitColor(int color) {
        return color != INVALID_COLOR;
    }

    private void setTextWeight(TextView tv, int weight) {
        // Zero or negative weights are ignored, and the weight applies only when the TextView sits
        // in a LinearLayout; setLayoutParams is what makes the change trigger a relayout.
        if (weight > 0) {
            ViewGroup.LayoutParams params = tv.getLayoutParams();
            if (params instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linParams = (LinearLayout.LayoutParams) params;
                linParams.weight = weight;
                tv.setLayoutParams(linParams);
            }
        }
    }

    private void setText(TextView tv, String text) {
        // Null clears the view instead of leaving the old text in place.
        if (text != null) {
            tv.setText(text);
        } else {
            tv.setText("");
        }
    }

    private void setText(TextView tv, @StringRes int id) {
        // getString throws Resources.NotFoundException for an id that is not a string resource.
        String text = getContext().getString(id);
        setText(tv, text);
    }

    /**
     * Holds the XML values from the constructor until onFinishInflate can apply them to the
     * TextViews.
     */
    private static class InitDataHolder {
        String mFirstText;
        String mSecondText;
        int mFirstColor;
        int mSecondColor;
        int mPaddingLeft;
        int mPaddingTop;
        int mPaddingRight;
        int mPaddingBottom;
        int mFirstWeight;
        int mSecondWeight;
    }
}
