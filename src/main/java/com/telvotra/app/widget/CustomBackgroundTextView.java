/*
 * Text view whose background is a rounded, bordered GradientDrawable built from the cbt_*
 * attributes, with extra fill colors for the pressed and disabled states. getParams reads the
 * attributes and installs the first drawable. Each setCustomBackground call builds and installs a
 * fresh drawable, and setEnabled and invalidateView choose its fill from the enabled state. The
 * drawable field is shared with onTouchEvent, which recolors it in place while an enabled view is
 * pressed. The plain setters only store values, which take effect at the next setCustomBackground
 * call.
 */
package com.telvotra.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.framework.common.utils.CompatUtil;
import com.telvotra.app.miniposlizi.R;

/**
 * @Description 自定义textview，根据属性设置画笔 这样只需对控件设置属性，而不需要修改代码
 */
public class CustomBackgroundTextView extends AppCompatTextView {
    //xml 文件中设置的背景颜色 也就是正常状态下色值
    private int bgColor;
    private int borderColor;
    private int strokeWidth;
    private GradientDrawable gradientDrawable;
    private int roundRadius; // 圆角弧度
    /**
     * These start values of 5 remain only with the Context-only constructor. getParams overwrites
     * all four with the attribute value or 0.
     */
    private int topLeftRadius = 5; // 左上角弧度
    private int topRightRadius = 5;// 右上角弧度
    private int bottomLeftRadius = 5;// 左下角弧度
    private int bottomRightRadius = 5;// 右下角弧度
    /**
     * A value of 0, the default when cbt_touch_color is absent, disables the press tint.
     */
    private int touchColor;
    /**
     * Fill color used while disabled. A value of 0 makes the view fall back to bgColor.
     */
    private int notEnabledColor;

    /**
     * Reads no attributes, so touchColor stays 0 and no drawable exists until setEnabled or
     * setCustomBackground runs.
     */
    public CustomBackgroundTextView(Context context) {
        super(context);
    }

    public CustomBackgroundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getParams(context, attrs);
    }

    public CustomBackgroundTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getParams(context, attrs);
    }

    /**
     * 刷新view
     */
    public void invalidateView(int textColor, int bgColor, int borderColor) {
        this.bgColor = bgColor;
        this.borderColor = borderColor;
        setTextColor(textColor);
        // Disabled views use notEnabledColor, or the normal color when it is 0. Example: disabled
        // with notEnabledColor 0 gives bgColor.
        setCustomBackground(isEnabled() ? this.bgColor : notEnabledColor == 0 ? this.bgColor : notEnabledColor);
        invalidate();
    }

    /**
     * 获取参数值
     *
     * @param context
     * @param attrs
     */
    private void getParams(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomBackgroundTextView);
        bgColor = typedArray.getColor(R.styleable.CustomBackgroundTextView_cbt_bg_color, Color.parseColor("#e03434"));
        borderColor = typedArray.getColor(R.styleable.CustomBackgroundTextView_cbt_border_color, Color.parseColor("#999999"));
        // These are raw pixel defaults: a 5 px radius and a 1 px stroke, whatever the screen
        // density.
        roundRadius = typedArray.getDimensionPixelOffset(R.styleable.CustomBackgroundTextView_cbt_radius, 5);
        strokeWidth = typedArray.getDimensionPixelOffset(R.styleable.CustomBackgroundTextView_cbt_border_width, 1);
        topLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.CustomBackgroundTextView_cbt_top_left_radius, 0);
        topRightRadius = typedArray.getDimensionPixelOffset(R.styleable.CustomBackgroundTextView_cbt_top_right_radius, 0);
        bottomLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.CustomBackgroundTextView_cbt_bottom_left_radius, 0);
        bottomRightRadius = typedArray.getDimensionPixelOffset(R.styleable.CustomBackgroundTextView_cbt_bottom_right_radius, 0);
        touchColor = typedArray.getColor(R.styleable.CustomBackgroundTextView_cbt_touch_color, 0);
        notEnabledColor = typedArray.getColor(R.styleable.CustomBackgroundTextView_cbt_disabled_color, 0);
        typedArray.recycle();
        // Runs after the super constructor, so isEnabled() reflects the XML state. A view disabled
        // in XML with cbt_disabled_color set starts with that fill; an enabled view starts with
        // bgColor.
        setCustomBackground(isEnabled() ? bgColor : notEnabledColor == 0 ? bgColor : notEnabledColor);
    }

    public void setCustomBackground(int backgroundColor) {
        // Builds a new drawable on every call, so any press tint on the old one is discarded and
        // onTouchEvent then works on this one.
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setCornerRadius(roundRadius);
        gradientDrawable.setStroke(strokeWidth, borderColor);
        // The array holds x,y radius pairs for top-left, top-right, bottom-right, bottom-left,
        // which is why bottomRight comes before bottomLeft.
        gradientDrawable.setCornerRadii(new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius});

        CompatUtil.setBackground(this, gradientDrawable);
        invalidate();
    }

    /**
     * The border color passed here applies to this drawable only and is not stored. The next
     * rebuild from setEnabled or invalidateView goes back to the borderColor field.
     */
    public void setCustomBackground(int borderColor, int backgroundColor) {
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setCornerRadius(roundRadius);
        gradientDrawable.setStroke(strokeWidth, borderColor);
        gradientDrawable.setCornerRadii(new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius});
        CompatUtil.setBackground(this, gradientDrawable);
        invalidate();
    }

    /**
     * 设置四个角的弧度
     *
     * @param topLeftRadius
     * @param topRightRadius
     * @param bottomLeftRadius
     * @param bottomRightRadius
     */
    public void setQuadrangleRadius(int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        // Stored only. The background keeps its old corners until a setCustomBackground call
        // builds a new drawable.
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setBgColor(int bgColor) {
        // Does not refresh the current fill. onTouchEvent uses the new value on release, and the
        // next rebuild uses it too.
        this.bgColor = bgColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The super call comes first so that isEnabled() below already reports the new state. For
        // example, setEnabled(false) with notEnabledColor 0 rebuilds with bgColor.
        super.setEnabled(enabled);
        setCustomBackground(isEnabled() ? bgColor : notEnabledColor == 0 ? bgColor : notEnabledColor);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //触摸事件不为空闲状态
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Disabled views never tint, so the disabled fill stays as it is.
            if (touchColor != 0 && isEnabled()) {
                gradientDrawable.setColor(touchColor);
                CompatUtil.setBackground(this, gradientDrawable);
                postInvalidate();
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (touchColor != 0 && isEnabled()) {
                // Release restores bgColor, the enabled fill, since this branch runs only while
                // the view is enabled.
                gradientDrawable.setColor(bgColor);
                CompatUtil.setBackground(this, gradientDrawable);
                postInvalidate();
            }
        }
        // The tint does not consume the event; TextView decides. If TextView returns false on
        // ACTION_DOWN, no UP or CANCEL arrives to restore the color.
        return super.onTouchEvent(event);
    }

    /**
     * Returns 0 when no touch color was configured.
     */
    public int getTouchColor() {
        return touchColor;
    }
}
