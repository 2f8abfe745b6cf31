/*
 * Builds a settings row that is either a left label with a right EditText, or a left label with a
 * right TextView and a CustomSwitch, chosen once by the select_mode attribute. The constructor
 * reads the XML attributes into fields. onFinishInflate then inflates the layout for the chosen
 * mode, looks up its children, applies the stored fields to them and sets the background. The
 * public setters update both the field and the matching child, so they need onFinishInflate to
 * have run first, and each acts only on children of the current mode. onDraw can add a one-pixel
 * bottom divider.
 */
package com.telvotra.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.ScreenUtil;
import com.framework.common.utils.TextViewUtil;
import com.telvotra.app.miniposlizi.R;

/**
 * 通用的设置样式
 */
public class CommonSettingView extends RelativeLayout {

    /**
     * Declaration order matters: select_mode is read as an integer and used as an index into
     * values(), so 0 picks TWO_TEXT and 1 picks SWITCH.
     */
    private enum MODE_VIEW {
        TWO_TEXT,
        SWITCH
    }

    private TextView leftTextView;
    private EditText rightEditView;
    private TextView rightTextView;
    private CustomSwitch customSwitch;

    @DrawableRes
    private int bgRes = R.drawable.selector_white_press_eeeeee;
    // 左侧的属性
    private String leftText;
    private int leftTextColor = Color.BLACK;
    /**
     * Holds a pixel size: the constructor stores getDimension results here, and every use passes
     * it through ScreenUtil.px2dp before applying it in dip units, the default of 15 included.
     */
    private float leftTextSize = 15;
    // 右侧(编辑框)的属性
    private String rightText;
    private int rightTextColor = Color.BLACK;
    private float rightTextSize = 15;
    private String rightHint;
    private int rightHintColor = Color.GRAY;
    // 右侧(编辑框)的属性
    private int maxEditCount;
    /**
     * The smaller of maxEditCount and maxEditLength becomes the EditText length filter; without
     * any attributes both stay 0 and no filter is added.
     */
    private int maxEditLength;
    private boolean enableEdit = false;
    private boolean showExpand = false;
    private int expandDrawableRes = R.mipmap.icon_right_arrow;
    private float leftTextDrawablePadding = 0;
    private float rightTextDrawablePadding = 0;
    /**
     * -1 means no drawable was set; setViewStyle applies the drawable and its padding only when
     * the id differs from -1.
     */
    private int rightDrawableRes = -1;
    private int leftDrawableRes = -1;
    // 底部的线
    private boolean showLine = false;
    /**
     * Copied into paint once in the constructor, which is the only place the divider colour is
     * set.
     */
    private int lineColor; // 线颜色
    /**
     * When greater than 0 it pads both ends and linePaddingLeft and linePaddingRight are ignored.
     */
    private int linePadding = 0;
    private int linePaddingLeft = 0;
    private int linePaddingRight = 0;
    private Paint paint;
    // 开关属性
    private int switchTintColor;
    private boolean isSwitchOpen;

    /**
     * Fixed after construction: onFinishInflate inflates one layout for it and every setter
     * branches on it.
     */
    private MODE_VIEW mode = MODE_VIEW.TWO_TEXT;

    public CommonSettingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSettingView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonSettingView);
            bgRes = ta.getResourceId(R.styleable.CommonSettingView_bg, bgRes);
            // 公共的属性
            leftText = ta.getString(R.styleable.CommonSettingView_left_txt);
            leftTextColor = ta.getColor(R.styleable.CommonSettingView_left_txt_color, leftTextColor);
            leftTextSize = ta.getDimension(R.styleable.CommonSettingView_left_txt_size, leftTextSize);
            // 右侧(编辑框)的属性
            rightText = ta.getString(R.styleable.CommonSettingView_right_txt);
            rightTextColor = ta.getColor(R.styleable.CommonSettingView_right_txt_color, rightTextColor);
            rightTextSize = ta.getDimension(R.styleable.CommonSettingView_right_txt_size, rightTextSize);
            rightHint = ta.getString(R.styleable.CommonSettingView_right_hint);
            rightHintColor = ta.getColor(R.styleable.CommonSettingView_right_hint_color, rightHintColor);
            // 开关的属性
            switchTintColor = ta.getColor(R.styleable.CommonSettingView_tint_color, Color.RED);
            isSwitchOpen = ta.getBoolean(R.styleable.CommonSettingView_is_open, false);
            // 输入框的属性获取
            enableEdit = ta.getBoolean(R.styleable
                    .CommonSettingView_enable_edit, false);
            // Both limits default to Integer.MAX_VALUE, so when neither attribute is set
            // setViewStyle sees no real limit and skips the filter.
            maxEditCount = ta.getInt(R.styleable.CommonSettingView_max_edit_count, Integer
                    .MAX_VALUE);
            maxEditLength = ta.getInt(R.styleable.CommonSettingView_max_edit_length, Integer
                    .MAX_VALUE);
            showExpand = ta.getBoolean(R.styleable.CommonSettingView_show_expand, false);
            expandDrawableRes = ta.getResourceId(R.styleable.CommonSettingView_expand_drawable,
                    expandDrawableRes);
            leftTextDrawablePadding = ta.getDimension(R.styleable.CommonSettingView_left_drawable_padding, leftTextDrawablePadding);
            rightTextDrawablePadding = ta.getDimension(R.styleable.CommonSettingView_right_drawble_padding, rightTextDrawablePadding);
            rightDrawableRes = ta.getResourceId(R.styleable.CommonSettingView_set_right_drawable, rightDrawableRes);
            leftDrawableRes = ta.getResourceId(R.styleable.CommonSettingView_set_left_drawable, leftDrawableRes);
            // 模式和底部线的属性
            int ordinal = ta.getInt(R.styleable.CommonSettingView_select_mode, MODE_VIEW.TWO_TEXT.ordinal());
            // The stored integer must be 0 or 1, the enum's ordinals; absent, it falls back to
            // TWO_TEXT.
            mode = MODE_VIEW.values()[ordinal];
            showLine = ta.getBoolean(R.styleable.CommonSettingView_show_line, showLine);
            lineColor = ta.getColor(R.styleable.CommonSettingView_line_color, CompatUtil.getColor
                    (getContext(), R.color.dddddd));
            linePadding = ta.getDimensionPixelSize(R.styleable.CommonSettingView_line_padding,
                    linePadding);
            linePaddingLeft = ta.getDimensionPixelSize(R.styleable
                            .CommonSettingView_line_padding_left,
                    linePaddingLeft);
            linePaddingRight = ta.getDimensionPixelSize(R.styleable
                            .CommonSettingView_line_padding_right,
                    linePaddingRight);
            ta.recycle();
        }
        // Anti-aliased paint used only for the bottom divider.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(lineColor);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View view = null;
        // With attachToRoot true the layout's children are added straight into this view and
        // inflate returns this view itself, so the lookups that follow search it.
        if (MODE_VIEW.SWITCH == mode) {
            view = LayoutInflater.from(getContext()).inflate(R.layout
                    .layout_common_settting_view_mode_switch, this, true);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout
                    .layout_common_settting_view_mode_two, this, true);
        }

        // 获取子View
        findViewById(view);
        // 设置子view初始化属性
        setViewStyle();
        // 修改背景
        CompatUtil.setBackground(this, bgRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showLine) {
            return;
        }
        // The line sits on the last pixel row (height - 1). Example: width 1080 and linePadding 30
        // draw from x 30 to 1050; with linePadding 0, linePaddingLeft 20 and linePaddingRight 0 it
        // runs from 20 to 1080.
        if (linePadding > 0) {
            canvas.drawLine(linePadding, getHeight() - 1, getWidth()
                    - linePadding, getHeight() - 1, paint);
        } else {
            canvas.drawLine(linePaddingLeft, getHeight() - 1, getWidth()
                    - linePaddingRight, getHeight() - 1, paint);
        }
    }

    /**
     * 显示或者隐藏线
     *
     * @param show 是否显示线
     */
    public void showLine(boolean show) {
        showLine = show;
        // Schedules a redraw so onDraw sees the new flag; postInvalidate may also be called off
        // the UI thread.
        postInvalidate();
    }

    private void findViewById(View v) {
        leftTextView = (TextView) v.findViewById(R.id.tv_setting_left);
        // Only the current mode's children are looked up; the other mode's fields stay null, which
        // is why every setter checks the mode before touching them.
        if (MODE_VIEW.TWO_TEXT == mode) {
            rightEditView = (EditText) v.findViewById(R.id.et_setting_right);
        } else if (MODE_VIEW.SWITCH == mode) {
            rightTextView = (TextView) v.findViewById(R.id.tv_setting_right);
            customSwitch = (CustomSwitch) v.findViewById(R.id.switch_setting);
        }
    }

    private void setViewStyle() {
        // 左侧TextView的属性
        leftTextView.setTextColor(leftTextColor);
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtil.px2dp(getContext(),
                leftTextSize));
        // An empty or absent attribute leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(leftText)) {
            leftTextView.setText(leftText);
        }
        if (leftDrawableRes != -1) {
            TextViewUtil.setDrawable(leftTextView, leftDrawableRes, 0);
            leftTextView.setCompoundDrawablePadding((int) leftTextDrawablePadding);
        }

        if (MODE_VIEW.SWITCH == mode) {
            rightTextView.setTextColor(rightTextColor);
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtil.px2dp(getContext(),
                    rightTextSize));
            if (!TextUtils.isEmpty(rightText)) {
                rightTextView.setText(rightText);
            }

            customSwitch.setTintColor(switchTintColor);
            customSwitch.setOn(isSwitchOpen, true);
        } else if (MODE_VIEW.TWO_TEXT == mode) {
            rightEditView.setEnabled(enableEdit);
            // Example: max_edit_count 20 and max_edit_length 10 give a filter of 10; if neither is
            // set both are Integer.MAX_VALUE and no filter is installed, and a result of 0 or
            // below installs none either.
            int maxEditLimit = Math.min(maxEditCount, maxEditLength);
            if (maxEditLimit > 0 && maxEditLimit < Integer.MAX_VALUE) {
                rightEditView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxEditLimit)});
            }
            rightEditView.setHintTextColor(rightHintColor);
            rightEditView.setTextColor(rightTextColor);
            rightEditView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtil.px2dp(getContext(),
                    rightTextSize));
            if (!TextUtils.isEmpty(rightText)) {
                rightEditView.setText(rightText);
            }
            if (!TextUtils.isEmpty(rightHint)) {
                rightEditView.setHint(rightHint);
            }
            // The expand arrow takes precedence over a custom right drawable; compound padding is
            // applied only in the custom-drawable branch.
            if (showExpand) {
                TextViewUtil.setDrawable(rightEditView, expandDrawableRes, 1);
            } else if (rightDrawableRes != -1) {
                TextViewUtil.setDrawable(rightEditView, rightDrawableRes, 1);
                rightEditView.setCompoundDrawablePadding((int) rightTextDrawablePadding);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true keeps every touch from reaching the children while a two-text row is not
        // editable, so the EditText never receives them and this view handles them itself.
        if (MODE_VIEW.TWO_TEXT == mode && !enableEdit) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Like every setter here, it relies on onFinishInflate having bound the child views.
     */
    public CommonSettingView setLeftText(@NonNull String leftText) {
        this.leftText = leftText;
        leftTextView.setText(leftText);
        return this;
    }

    public CommonSettingView setLeftTextColor(int textColor) {
        leftTextColor = textColor;
        leftTextView.setTextColor(textColor);
        return this;
    }

    /**
     * The argument goes through the same px2dp conversion as the XML dimension, so it is read as a
     * pixel size.
     */
    public CommonSettingView setLeftTextSize(float textSize) {
        leftTextSize = textSize;
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtil.px2dp(getContext(),
                leftTextSize));
        return this;
    }

    public CommonSettingView setRightText(@NonNull String text) {
        rightText = text;
        if (MODE_VIEW.TWO_TEXT == mode) {
            rightEditView.setText(rightText);
        } else if (MODE_VIEW.SWITCH == mode) {
            rightTextView.setText(rightText);
        }
        return this;
    }

    public CommonSettingView setRightTextColor(int textColor) {
        rightTextColor = textColor;
        if (MODE_VIEW.TWO_TEXT == mode) {
            rightEditView.setTextColor(rightTextColor);
        } else if (MODE_VIEW.SWITCH == mode) {
            rightTextView.setTextColor(rightTextColor);
        }
        return this;
    }

    public CommonSettingView setRightTextSize(float textSize) {
        rightTextSize = textSize;
        if (MODE_VIEW.TWO_TEXT == mode) {
            rightEditView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtil.px2dp(getContext(),
                    rightTextSize));
        } else if (MODE_VIEW.SWITCH == mode) {
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtil.px2dp(getContext(),
                    rightTextSize));
        }
        return this;
    }

    /**
     * Only the EditText shows a hint, so in SWITCH mode the value is just stored.
     */
    public CommonSettingView setRightHint(@NonNull String hint) {
        rightHint = hint;
        if (MODE_VIEW.TWO_TEXT == mode) {
            rightEditView.setHint(rightHint);
        }
        return this;
    }

    public CommonSettingView setRightHintColor(int hintColor) {
        rightHintColor = hintColor;
        if (MODE_VIEW.TWO_TEXT == mode) {
            rightEditView.setHintTextColor(rightHintColor);
        }
        return this;
    }

    public CommonSettingView showExpand(boolean value) {
        showExpand(value, expandDrawableRes);
        return this;
    }

    /**
     * Changes only the drawable, keeping the current show flag.
     */
    public CommonSettingView showExpand(@DrawableRes int expandDrawableRes) {
        showExpand(showExpand, expandDrawableRes);
        return this;
    }

    /**
     * In SWITCH mode this returns without touching any field or view, because the private helper
     * that records showExpand and expandDrawableRes runs only for TWO_TEXT.
     */
    public CommonSettingView showExpand(boolean value, @DrawableRes int expandDrawableRes) {
        if (MODE_VIEW.TWO_TEXT == mode) {
            showExpand(rightEditView, value, expandDrawableRes);
        }
        return this;
    }

    private void showExpand(TextView textView, boolean value, @DrawableRes int
            expandDrawableRes) {
        showExpand = value;
        this.expandDrawableRes = expandDrawableRes;
        // Hiding calls clearDrawable rather than restoring rightDrawableRes.
        if (value) {
            TextViewUtil.setDrawable(textView, expandDrawableRes, 1);
        } else {
            TextViewUtil.clearDrawable(textView);
        }
    }

    public CommonSettingView setRightEditEnable(boolean enable) {
        enableEdit = enable;
        if (MODE_VIEW.TWO_TEXT == mode) {
            rightEditView.setEnabled(enableEdit);
        }
        return this;
    }

    /**
     * Setting an input type also enables editing, which in turn stops onInterceptTouchEvent from
     * swallowing touches.
     */
    public CommonSettingView setRightEditType(int inputType) {
        if (MODE_VIEW.TWO_TEXT == mode) {
            setRightEditEnable(true);
            rightEditView.setInputType(inputType);
        }
        return this;
    }

    public String getRightText() {
        // In TWO_TEXT mode the live EditText content is returned, so typed text is reflected; in
        // SWITCH mode it is the last value from the attribute or setRightText.
        return MODE_VIEW.TWO_TEXT == mode ? rightEditView.getText().toString() : rightText;
    }

    /**
     * Ignored in TWO_TEXT mode. The wrapper hands the listener this row rather than the switch,
     * and a null listener leaves a wrapper that does nothing.
     */
    public CommonSettingView setOnSwitchChangeListener(final OnSwitchChangeListener listener) {
        if (MODE_VIEW.SWITCH == mode) {
            customSwitch.setOnStateChangeListener(new CustomSwitch.OnStateChangeListener() {
                @Override
                public void onStateChange(CustomSwitch view, boolean isOpen) {
                    if (listener != null) {
                        listener.onSwitchChanged(CommonSettingView.this, isOpen);
                    }
                }
            });
        }
        return this;
    }

    public CommonSettingView setSwitchTintColor(int color) {
        this.switchTintColor = color;
        if (MODE_VIEW.SWITCH == mode) {
            customSwitch.setTintColor(color);
        }
        return this;
    }

    /**
     * Keeps the field and the switch in step; in TWO_TEXT mode only the field changes.
     */
    public CommonSettingView setSwitchOpen(boolean open) {
        this.isSwitchOpen = open;
        if (MODE_VIEW.SWITCH == mode) {
            customSwitch.setOn(open, true);
        }
        return this;
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(CommonSettingView settingView, boolean isOpen);
    }
}
