/*
 * A horizontal search box that wraps an EditText and a clear button, both inflated from a layout
 * in onFinishInflate. Styled attributes read in the constructor are kept in fields and applied to
 * the inner EditText once it exists. The public setters update both the field and the view. The
 * class watches its own text: each edit toggles the clear button and forwards the new Editable to
 * one SearchWatchListener, and tapping the clear button empties the text and also notifies that
 * listener.
 */
package com.telvotra.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.ScreenUtil;
import com.framework.common.utils.TextViewUtil;
import com.telvotra.app.miniposlizi.R;

/**
 * Needs to be inflated from XML, because etContent and tvClear are created only in
 * onFinishInflate; a setter called before inflation finishes would reach a null view.
 */
public class SearchEditText extends LinearLayout implements TextWatcher {
    private @DrawableRes
    int bgRes = R.drawable.shape_corners_8_stroke_x2_solid_white;

    private String text;
    private int textColor = Color.BLACK;
    /**
     * The attribute value comes from getDimension, which returns pixels; it is passed through
     * ScreenUtil.px2dp and then applied in dip units, both at inflation and in setTextSize.
     */
    private float textSize = 15;
    private String hint;
    private int hintColor = Color.GRAY;
    @DrawableRes
    private int clearIconRes = R.mipmap.ic_close_tp_gray_circle;
    /**
     * Read only at inflation, to decide whether the clear button gets its drawable; after that the
     * button's visibility follows the text.
     */
    private boolean showClearIcon = true;
    private EditText etContent;
    private TextView tvClear;
    /**
     * A single listener slot, so a second addSearchWatchListener call replaces the first listener.
     */
    private SearchWatchListener searchWatchListener;

    public SearchEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Each attribute falls back to its field's initializer when absent, and the array is
            // recycled once every value has been read.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SearchEditText);
            bgRes = array.getResourceId(R.styleable.SearchEditText_search_bg, bgRes);
            text = array.getString(R.styleable.SearchEditText_search_text);
            textColor = array.getColor(R.styleable.SearchEditText_search_text_color, textColor);
            textSize = array.getDimension(R.styleable.SearchEditText_search_text_size, textSize);
            hint = array.getString(R.styleable.SearchEditText_search_hint);
            hintColor = array.getColor(R.styleable.SearchEditText_search_hint_color, hintColor);
            showClearIcon = array.getBoolean(R.styleable.SearchEditText_search_show_clear, showClearIcon);
            clearIconRes = array.getResourceId(R.styleable.SearchEditText_search_clear_icon, clearIconRes);
            array.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setOrientation(HORIZONTAL);
        // attachToRoot is true, so the layout's children join this view directly and findViewById
        // on this view also finds them.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_edit, this, true);
        CompatUtil.setBackground(this, bgRes);
        etContent = (EditText) contentView.findViewById(R.id.et_content);
        tvClear = (TextView) findViewById(R.id.tv_clear);

        etContent.setTextColor(textColor);
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtil.px2dp(getContext(), textSize));
        etContent.setText(text);
        etContent.setHintTextColor(hintColor);
        etContent.setHint(hint);
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only events carrying the Enter key; IME actions that arrive with a null
                // event return false and get the editor's default handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });


        // When the icon is disabled the button gets no drawable, but it still exists and still
        // receives clicks and visibility changes.
        if (showClearIcon) {
            TextViewUtil.setDrawable(tvClear, clearIconRes, 1);
        }
        tvClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") runs afterTextChanged first, which hides the button and calls
                // onTextChangedFinish with the empty text, so onClearSearchEdit arrives after that
                // callback.
                etContent.setText("");
                showClearIcon(false);
                if (searchWatchListener != null) {
                    searchWatchListener.onClearSearchEdit();
                }
            }
        });

        // Starts hidden even when initial text was set above, because the watcher is attached
        // after setText and so never ran for that text.
        tvClear.setVisibility(View.GONE);
        etContent.addTextChangedListener(this);
    }

    /**
     * Replaces every filter on the EditText with a single length limit; setMaxLength makes the
     * same call.
     */
    public void setFilters(int maxLength) {
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        etContent.setFilters(fArray);
    }

    public EditText getEditText() {
        return etContent;
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        CompatUtil.setBackground(this, resid);
    }

    public void setInputType(int type) {
        etContent.setInputType(type);
    }

    public void setMaxLength(int maxLength) {
        setFilters(maxLength);
    }

    public void setText(String text) {
        this.text = text;
        etContent.setText(text);
    }

    public void setHint(String hint) {
        this.hint = hint;
        etContent.setHint(hint);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        etContent.setTextColor(textColor);
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
        etContent.setHintTextColor(hintColor);
    }

    /**
     * Expects pixels, like the attribute value, and converts them the same way onFinishInflate
     * does.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtil.px2dp(getContext(), textSize));
    }

    /**
     * Shows the button at once, whether or not there is any text; the next edit sets visibility
     * from the text again.
     */
    public void setClearIconRes(int clearIconRes) {
        this.clearIconRes = clearIconRes;
        this.showClearIcon = true;
        TextViewUtil.setDrawable(tvClear, clearIconRes, 1);
        tvClear.setVisibility(View.VISIBLE);
    }

    public void showClearIcon(boolean show) {
        this.showClearIcon = show;
        tvClear.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public String getText() {
        // Returns "" rather than null when the field is empty.
        return TextUtils.isEmpty(etContent.getText()) ? "" : etContent.getText().toString();
    }

    public void addSearchWatchListener(SearchWatchListener searchWatchListener) {
        this.searchWatchListener = searchWatchListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty content shows the clear button and empty content hides it, so visibility
        // always matches the latest edit.
        if (TextUtils.isEmpty(s)) {
            showClearIcon(false);
        } else {
            showClearIcon(true);
        }
        if (searchWatchListener != null) {
            searchWatchListener.onTextChangedFinish(s);
        }
    }

    public interface SearchWatchListener {
        void onClearSearchEdit();

        void onTextChangedFinish(Editable s);
    }
}
