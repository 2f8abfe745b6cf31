/*
 * Builds a search box from an inflated layout that holds an edit field and a clear button, styled
 * from XML attributes or from setters. The constructor reads attribute values into fields, and
 * they are applied to the child views only in onFinishInflate; after that, the setters change both
 * the field and the view. Each text change shows the clear button only while the field is
 * non-empty and reports to one registered listener, while tapping clear empties the field and
 * reports a separate clear event. The child views are found only in onFinishInflate, so the
 * setters rely on that step having run.
 */
package com.dravivan.hdpos.widget;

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
 * 自定义小case的搜索的EditText, 具备搜索输入框功能
 */

public class HDOderMealSearchEditText extends LinearLayout implements TextWatcher {

    /**
     * Background drawable applied to this layout; the XML attribute at index 0 can replace it.
     */
    @DrawableRes
    private int bgRes = R.drawable.shape_corners_100_solid_f2f2f2;
    private EditText etContent;
    private TextView tvClear;
    private SearchWatchListener searchWatchListener;
    private int textColor = Color.BLACK, hintColor = Color.GRAY;
    /**
     * Treated as pixels: it is converted to dp before being set, so the default 15 means 15 px,
     * not 15 sp.
     */
    private float textSize = 15;
    private String text, hint;
    private int clearIconRes = R.mipmap.ic_close_tp_gray_circle;
    private boolean showClearIcon = true;

    public HDOderMealSearchEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position in the SearchEditText styleable, so these indexes must
        // match the order of its declared attributes; any attribute left out keeps the field's
        // default.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchEditText);
            bgRes = typedArray.getResourceId(0, bgRes);
            text = typedArray.getString(5);
            textColor = typedArray.getColor(6, textColor);
            textSize = typedArray.getDimension(7, textSize);
            hint = typedArray.getString(2);
            hintColor = typedArray.getColor(3, hintColor);
            showClearIcon = typedArray.getBoolean(4, showClearIcon);
            clearIconRes = typedArray.getResourceId(1, clearIconRes);
            typedArray.recycle();
        }
    }

    public HDOderMealSearchEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(HORIZONTAL);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.hd_view_ordermeal_search_edit, this, true);
        CompatUtil.setBackground(this, bgRes);
        etContent = (EditText) rootView.findViewById(R.id.et_content);
        tvClear = (TextView) findViewById(R.id.tv_clear);

        etContent.setTextColor(textColor);
        // Converting to dp and then setting the size in dip units makes the displayed size roughly
        // match the pixel value read from the dimension attribute.
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtil.px2dp(getContext(), textSize));
        // The initial text is set before the text watcher is added, so it triggers no listener
        // call and leaves the clear button hidden even when the text is non-empty.
        etContent.setText(text);
        etContent.setHintTextColor(hintColor);
        etContent.setHint(hint);

        // Returns true, consuming the action, only for an event carrying the Enter key code; IME
        // actions delivered with a null event fall through to default handling.
        etContent.setOnEditorActionListener((v, actionId, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);

        // The flag only decides whether the icon drawable is attached here; visibility is then
        // driven by the text watcher.
        if (showClearIcon) {
            TextViewUtil.setDrawable(tvClear, clearIconRes, 1);
        }
        tvClear.setOnClickListener(v -> {
            // Emptying the text runs afterTextChanged first, so the listener receives
            // onTextChangedFinish with empty text before onClearSearchEdit.
            etContent.setText("");
            showClearIcon(false);
            if (searchWatchListener != null) {
                searchWatchListener.onClearSearchEdit();
            }
        });
        //默认不显示
        tvClear.setVisibility(View.GONE);

        etContent.addTextChangedListener(this);
    }

    /**
     * 设置文本过滤属性:最大输入字符
     */
    public void setFilters(int length) {
        // Replaces any existing filters with a single length limit, so a limit of 10 cuts typed or
        // pasted text to 10 characters.
        InputFilter[] filters = { new InputFilter.LengthFilter(length) };
        etContent.setFilters(filters);
    }

    public EditText getEditText() {
        return etContent;
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        CompatUtil.setBackground(this, resid);
    }

    public void setInputType(int inputType) {
        etContent.setInputType(inputType);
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

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtil.px2dp(getContext(), textSize));
    }

    /**
     * Setting an icon also forces the clear button visible, even while the field is empty, until
     * the next text change hides it again.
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
        // Returns an empty string rather than null when the field has no text.
        return TextUtils.isEmpty(etContent.getText()) ? "" : etContent.getText().toString();
    }

    /**
     * Holds one listener; a second call replaces the first rather than adding to it.
     */
    public void addSearchWatchListener(SearchWatchListener searchWatchListener) {
        this.searchWatchListener = searchWatchListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit, including programmatic setText calls once the watcher is registered:
     * empty text hides the clear button and any text shows it, whatever the flag read from XML
     * says.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // show clear icon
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

        void onTextChangedFinish(Editable s);

        void onClearSearchEdit();
    }

}
