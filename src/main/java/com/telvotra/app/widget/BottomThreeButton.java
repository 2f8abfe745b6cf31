/*
 * A bottom bar of three buttons (start, middle, end) whose text and colors come from XML
 * attributes or chained setters, with each click reported to one listener along with the button's
 * index. init, called by every constructor, makes one ButtonStyle per index and fills it from
 * attributes; onFinishInflate inflates the layout, binds the buttons into mBtns and applies the
 * stored styles. Setters always write the style first and touch a button only once it exists, so
 * values set before inflation are kept and applied when onFinishInflate runs.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.telvotra.app.miniposlizi.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BottomThreeButton extends FrameLayout implements View.OnClickListener {
    /**
     * These indices address both mBtns and mBtnStyles and are the which value passed to the
     * listener.
     */
    public static final int BUTTON_START = 0;
    public static final int BUTTON_MIDDLE = 1;
    public static final int BUTTON_END = 2;
    private Button mBtnStart;
    private Button mBtnMiddle;
    private Button mBtnEnd;
    private Button[] mBtns;
    private OnButtonClickListener mListener;
    private View mContentView;
    /**
     * Styles are kept apart from the buttons so that text and colors set before the buttons are
     * inflated are not lost.
     */
    private ButtonStyle[] mBtnStyles;

    public BottomThreeButton(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public BottomThreeButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BottomThreeButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated without attaching and then added at the end of this method, after every button
        // has been styled and given a listener.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_three_btn, this, false);
        mBtnStart = (Button)mContentView.findViewById(R.id.btn_bottom_three_start);
        mBtnMiddle = (Button)mContentView.findViewById(R.id.btn_bottom_three_middle);
        mBtnEnd = (Button)mContentView.findViewById(R.id.btn_bottom_three_end);
        mBtns[BUTTON_START] = mBtnStart;
        mBtns[BUTTON_MIDDLE] = mBtnMiddle;
        mBtns[BUTTON_END] = mBtnEnd;

        // mBtnStyles and mBtns both have length 3, so each index here has a style and a button.
        for(int i = 0; i < mBtnStyles.length; i++) {
            setButtonText(i, mBtnStyles[i].mText);
            setButtonTextColor(i, mBtnStyles[i].mTextColor);
            setButtonBgColor(i, mBtnStyles[i].mBgColor);
            mBtns[i].setOnClickListener(this);
        }

        addView(mContentView);
    }

    private void init(Context context, AttributeSet atts) {
        // Both arrays hold exactly three entries, one per BUTTON_* index.
        mBtnStyles = new ButtonStyle[3];
        mBtns = new Button[3];

        int i;
        // Every index gets a style even without attributes; such a style keeps null text and both
        // colors at 0.
        for(i = 0; i < mBtnStyles.length; ++i) {
            mBtnStyles[i] = new ButtonStyle();
        }

        if(atts != null) {
            TypedArray ta = context.obtainStyledAttributes(atts, R.styleable.BottomThreeButton);
            int defaultStartBg = context.getResources().getColor(R.color.eeeeee);
            int defaultMiddleBg = context.getResources().getColor(R.color.ff8700);
            int defaultEndBg = context.getResources().getColor(R.color.e03434);
            int defaultStartText = context.getResources().getColor(R.color.g2c2c2c);
            int defaultOtherText = context.getResources().getColor(R.color.ffffff);
            String[] texts = new String[3];
            // Six colors in one array: text colors at the button index and background colors at
            // index + 3, so the end button's background sits at 2 + 3 = 5.
            int[] colors = new int[6];
            // getString returns null for an absent attribute; ButtonStyle.setText turns that into
            // an empty string.
            texts[BUTTON_START] = ta.getString(R.styleable.BottomThreeButton_startText);
            texts[BUTTON_MIDDLE] = ta.getString(R.styleable.BottomThreeButton_middleText);
            texts[BUTTON_END] = ta.getString(R.styleable.BottomThreeButton_endText);
            // Each color falls back to its per-button default when the attribute is absent, for
            // example the middle background to R.color.ff8700.
            colors[BUTTON_START] = ta.getColor(R.styleable.BottomThreeButton_startTextColor, defaultStartText);
            colors[BUTTON_MIDDLE] = ta.getColor(R.styleable.BottomThreeButton_middleTextColor, defaultOtherText);
            colors[BUTTON_END] = ta.getColor(R.styleable.BottomThreeButton_endTextColor, defaultOtherText);
            colors[BUTTON_START + 3] = ta.getColor(R.styleable.BottomThreeButton_startBgColor, defaultStartBg);
            colors[BUTTON_MIDDLE + 3] = ta.getColor(R.styleable.BottomThreeButton_middleBgColor, defaultMiddleBg);
            colors[BUTTON_END + 3] = ta.getColor(R.styleable.BottomThreeButton_endBgColor, defaultEndBg);

            for(i = 0; i < mBtnStyles.length; i++) {
                mBtnStyles[i].setText(texts[i]);
                mBtnStyles[i].mTextColor = colors[i];
                mBtnStyles[i].mBgColor = colors[i + 3];
            }

            // The TypedArray is recycled only after all nine values have been read into local
            // arrays.
            ta.recycle();
        }

    }

    public BottomThreeButton setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
        return this;
    }

    public BottomThreeButton setStartButtonBgColor(@ColorInt int color) {
        setButtonBgColor(BUTTON_START, color);
        return this;
    }

    public BottomThreeButton setMiddleButtonBgColor(@ColorInt int color) {
        setButtonBgColor(BUTTON_MIDDLE, color);
        return this;
    }

    public BottomThreeButton setEndButtonBgColor(@ColorInt int color) {
        setButtonBgColor(BUTTON_END, color);
        return this;
    }

    public BottomThreeButton setStartButtonTextColor(@ColorInt int color) {
        setButtonTextColor(BUTTON_START, color);
        return this;
    }

    public BottomThreeButton setMiddleButtonTextColor(@ColorInt int color) {
        setButtonTextColor(BUTTON_MIDDLE, color);
        return this;
    }

    public BottomThreeButton setEndtButtonTextColor(@ColorInt int color) {
        setButtonTextColor(BUTTON_END, color);
        return this;
    }

    public BottomThreeButton setStartButtonText(String text) {
        setButtonText(BUTTON_START, text);
        return this;
    }

    public BottomThreeButton setMiddleButtonText(String text) {
        setButtonText(BUTTON_MIDDLE, text);
        return this;
    }

    public BottomThreeButton setEndButtonText(String text) {
        setButtonText(BUTTON_END, text);
        return this;
    }

    public BottomThreeButton setStartButtonText(@StringRes int id) {
        String text = getContext().getString(id);
        setButtonText(BUTTON_START, text);
        return this;
    }

    public BottomThreeButton setMiddleButtonText(@StringRes int id) {
        String text = getContext().getString(id);
        setButtonText(BUTTON_MIDDLE, text);
        return this;
    }

    public BottomThreeButton setEndButtonText(@StringRes int id) {
        String text = getContext().getString(id);
        setButtonText(BUTTON_END, text);
        return this;
    }

    /**
     * Takes a View visibility constant; called before the buttons exist it does nothing and,
     * unlike text and colors, the value is not remembered.
     */
    public BottomThreeButton setMiddleButtonVisible(int visible) {
        if(mBtns[BUTTON_MIDDLE] != null) {
            mBtns[BUTTON_MIDDLE].setVisibility(visible);
        }

        return this;
    }

    public BottomThreeButton setEndButtonVisible(int visible) {
        if(mBtns[BUTTON_END] != null) {
            mBtns[BUTTON_END].setVisibility(visible);
        }

        return this;
    }

    /**
     * which must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException on
     * mBtnStyles.
     */
    private void setButtonText(int which, String text) {
        mBtnStyles[which].setText(text);
        if(mBtns[which] != null) {
            mBtns[which].setText(mBtnStyles[which].mText);
        }

    }

    private void setButtonTextColor(int which, @ColorInt int color) {
        mBtnStyles[which].mTextColor = color;
        if(mBtns[which] != null) {
            mBtns[which].setTextColor(mBtnStyles[which].mTextColor);
        }

    }

    private void setButtonBgColor(int which, @ColorInt int color) {
        mBtnStyles[which].mBgColor = color;
        if(mBtns[which] != null) {
            mBtns[which].setBackgroundColor(mBtnStyles[which].mBgColor);
        }

    }

    /**
     * Buttons are matched by identity to the bound fields; with no listener set, clicks are
     * ignored.
     */
    public void onClick(View v) {
        if(mListener != null) {
            if(v == mBtnStart) {
                mListener.onBtnClick(this, BUTTON_START, mBtnStart);
            } else if(v == mBtnMiddle) {
                mListener.onBtnClick(this, BUTTON_MIDDLE, mBtnMiddle);
            } else if(v == mBtnEnd) {
                mListener.onBtnClick(this, BUTTON_END, mBtnEnd);
            }
        }

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonType {
    }

    public interface OnButtonClickListener {
        void onBtnClick(BottomThreeButton view, int which, Button btn);
    }

    private static class ButtonStyle {
        String mText;
        int mTextColor;
        int mBgColor;

        private ButtonStyle() {
        }

        /**
         * Null becomes an empty string, so a button never receives null text from a style.
         */
        public void setText(String text) {
            mText = text == null?"":text;
        }
    }
}
