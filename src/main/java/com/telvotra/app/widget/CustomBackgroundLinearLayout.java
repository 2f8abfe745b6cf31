/*
 * Gives a LinearLayout a rounded, bordered GradientDrawable background built from the cbt_*
 * attributes, and can tint that background while the layout is pressed. The constructors that take
 * attributes call getparameter, which reads colors, stroke width and radii into fields and then
 * installs the drawable through setCustomBackground. setBackground() and invalidateView build a
 * new drawable from the current fields. The drawable field is shared with onTouchEvent, which
 * recolors it in place on press and on release. Only setBgColor and invalidateView rebuild the
 * drawable; the other setters store values that take effect at the next setBackground() call.
 */
package com.telvotra.app.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.telvotra.app.miniposlizi.R;

public class CustomBackgroundLinearLayout extends LinearLayout {

    private int borderColor;
    private int bgColor;
    private int strokeWidth;
    private int roundRadius;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;
    /**
     * Background that is currently installed. It is null until getparameter runs, and each
     * setBackground() call replaces it, so onTouchEvent recolors the most recent one.
     */
    private GradientDrawable gradientDrawable;
    /**
     * Fill color while pressed. The default of 0, used when the attribute is absent, turns the
     * press effect off, so fully transparent black cannot be used as a touch color.
     */
    private int touchColor;

    /**
     * Reads no attributes, so the fields keep their Java defaults. touchColor is 0, which keeps
     * onTouchEvent away from the null gradientDrawable, and no background is set until one of the
     * background methods is called.
     */
    public CustomBackgroundLinearLayout(Context context) {
        super(context);
    }

    /**
     * The four-argument super constructor exists only from API 21, which is why this constructor
     * targets Lollipop.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomBackgroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        getparameter(context,attrs);
    }

    public CustomBackgroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getparameter(context,attrs);
    }

    public CustomBackgroundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getparameter(context,attrs);
    }

    /**
     * 刷新view
     */
    public void invalidateView(int textColor,int bgColor,int borderColor) {
        this.bgColor = bgColor;
        this.borderColor = borderColor;
        // setBackground rebuilds the drawable from the current fields, so the new colors show.
        setBackground();
        invalidate();
    }

    /**
     * 获取所需属性
     * @param context
     * @param attrs
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void getparameter(Context context, AttributeSet attrs) {
        // Reads from the CustomBackgroundTextView styleable, so this layout and the text view
        // share one set of cbt_* attribute names.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomBackgroundTextView);
        bgColor  = typedArray.getColor(R.styleable.CustomBackgroundTextView_cbt_bg_color, Color.parseColor("#e03434"));
        borderColor  = typedArray.getColor(R.styleable.CustomBackgroundTextView_cbt_border_color, Color.parseColor("#999999"));
        // The defaults 5 and 1 are raw pixel counts, not dp. On a 3x screen, a missing cbt_radius
        // still gives 5 px.
        roundRadius = typedArray.getDimensionPixelOffset(R.styleable.CustomBackgroundTextView_cbt_radius,5);
        strokeWidth = typedArray.getDimensionPixelOffset(R.styleable.CustomBackgroundTextView_cbt_border_width,1);
        // Each per-corner radius defaults to 0 when its attribute is absent.
        topLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.CustomBackgroundTextView_cbt_top_left_radius,0);
        topRightRadius = typedArray.getDimensionPixelOffset(R.styleable.CustomBackgroundTextView_cbt_top_right_radius,0);
        bottomLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.CustomBackgroundTextView_cbt_bottom_left_radius,0);
        bottomRightRadius = typedArray.getDimensionPixelOffset(R.styleable.CustomBackgroundTextView_cbt_bottom_right_radius,0);
        touchColor  = typedArray.getColor(R.styleable.CustomBackgroundTextView_cbt_touch_color, 0);
        // Recycle only after every value has been read, because the TypedArray must not be used
        // after recycling.
        typedArray.recycle();
        // Runs last because the drawable is built from the fields filled above.
        setCustomBackground();
    }

    /**
     * 设置四个角的弧度
     * @param topLeftRadius
     * @param topRightRadius
     * @param bottomLeftRadius
     * @param bottomRightRadius
     */
    public void setQuadrangleRadius(int topLeftRadius,int topRightRadius,int bottomLeftRadius,int bottomRightRadius){
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
        // Only redraws. The installed drawable keeps its old radii until setBackground() builds a
        // new one.
        invalidate();
    }
    public void setRoundRadius(int roundRadius){
        this.roundRadius = roundRadius;
        invalidate();
    }
    public void setBgColor(int bgColor){
        this.bgColor  = bgColor;
        setBackground();
    }
    public void setBorderColor(int borderColor){
        this.borderColor = borderColor;
        invalidate();
    }
    public void setStrokeWidth(int width){
        // Stored only; the next setBackground() call uses it.
        this.strokeWidth = width;
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setCustomBackground(){
        // Builds the drawable only when none exists yet. Later calls reinstall the existing
        // drawable unchanged, so changed fields need setBackground() instead.
        if (gradientDrawable==null){
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(bgColor);
            gradientDrawable.setCornerRadius(roundRadius);
            gradientDrawable.setStroke(strokeWidth,borderColor);
            // The array holds an x,y pair for each corner in the order top-left, top-right,
            // bottom-right, bottom-left, which is why bottomRight comes before bottomLeft.
            gradientDrawable.setCornerRadii(new float[]{
                    topLeftRadius,topLeftRadius,
                    topRightRadius,topRightRadius,
                    bottomRightRadius,bottomRightRadius,
                    bottomLeftRadius,bottomLeftRadius});
        }
        // View.setBackground(Drawable) exists from API 16, which is the reason for the Jelly Bean
        // target.
        setBackground(gradientDrawable);
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setBackground(){
        // Always allocates a new drawable and replaces the field, so a press tint on the old
        // drawable is dropped.
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(bgColor);
        gradientDrawable.setCornerRadius(roundRadius);
        gradientDrawable.setStroke(strokeWidth,borderColor);
        gradientDrawable.setCornerRadii(new float[]{
                topLeftRadius,topLeftRadius,
                topRightRadius,topRightRadius,
                bottomRightRadius,bottomRightRadius,
                bottomLeftRadius,bottomLeftRadius});
        setBackground(gradientDrawable);
    }

    /**
     * The tint only clears if this view keeps receiving the gesture. When super.onTouchEvent
     * returns false on ACTION_DOWN, for example on a non-clickable layout, no UP or CANCEL reaches
     * this method and the tint remains.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //触摸事件不为空闲状态
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchColor != 0) {
                // Recolors the shared drawable in place. Setting it again and calling
                // postInvalidate make the change appear.
                gradientDrawable.setColor(touchColor);
                setBackground(gradientDrawable);
                postInvalidate();
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (touchColor != 0) {
                // Restores the current bgColor field, so a background color changed during a press
                // shows on release.
                gradientDrawable.setColor(bgColor);
                setBackground(gradientDrawable);
                postInvalidate();
            }

        }
        // The tint does not consume the event; LinearLayout decides whether the event is consumed.
        return super.onTouchEvent(event);
    }
}
