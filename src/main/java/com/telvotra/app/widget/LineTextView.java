/*
 * A TextView that draws a one-pixel line along its bottom edge and can add an arrow drawable to
 * its compound drawables. init reads the line, padding and arrow settings from XML attributes and
 * prepares the paint. onFinishInflate attaches the arrow once inflation ends, and onDraw paints
 * the line after the text is drawn. showLine switches the line on or off at runtime.
 */
package com.telvotra.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.TextViewUtil;
import com.telvotra.app.miniposlizi.R;

/**
 * Description: 带底部分割线和右侧箭头的 TextView
 */

public class LineTextView extends TextView {

    private Paint paint;
    private boolean showLine = true;
    /**
     * Only set from attributes; without attributes it stays 0 and the paint uses that as its
     * colour.
     */
    private int lineColor;
    /**
     * When above 0, applies to both ends of the line, and paddingLeft and paddingRight are
     * ignored.
     */
    private int padding = 0;
    private int paddingLeft = 0;
    private int paddingRight = 0;
    private boolean showExpand = true;//是否显示展开时右边的箭头
    private int expandDrawableRes = R.mipmap.icon_right_arrow;

    public LineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public LineTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineTextView);
            showLine = typedArray.getBoolean(R.styleable.LineTextView_showTextViewLine, showLine);//决定是否显示分割线
            lineColor = typedArray.getColor(R.styleable.LineTextView_txtViewLineColor, CompatUtil.getColor(getContext(), R.color.dddddd));//分割线颜色
            padding = typedArray.getDimensionPixelSize(R.styleable.LineTextView_txtViewPadding, padding);//分割线两端的边距（优先生效）
            paddingLeft = typedArray.getDimensionPixelSize(R.styleable.LineTextView_tv_paddingLeft, paddingLeft);//paddingLeft
            paddingRight = typedArray.getDimensionPixelSize(R.styleable.LineTextView_tv_paddingRight, paddingRight);//paddingRight
            showExpand = typedArray.getBoolean(R.styleable.LineTextView_showTextViewExpand, showExpand);//是否需要箭头
            expandDrawableRes = typedArray.getResourceId(R.styleable.LineTextView_txtViewExpandRes, expandDrawableRes);
            typedArray.recycle();
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(lineColor);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Runs after inflation, so the drawables defined in XML already exist; the arrow is given
        // empty bounds before being passed to TextViewUtil.setDrawables.
        if (showExpand) {
            Drawable right = CompatUtil.getDrawable(getContext(), expandDrawableRes);
            right.setBounds(0, 0, 0, 0);
            TextViewUtil.setDrawables(this, new Drawable[]{
                    getCompoundDrawables()[0], right, getCompoundDrawables()[1], getCompoundDrawables()[3]});
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The line is drawn at height - 1 so it lies on the last pixel row inside the view; with
        // padding 16 on a 300 px wide view it runs from x 16 to x 284.
        if (showLine) {
            if (padding > 0) {
                canvas.drawLine(
                        padding, getHeight() - 1,
                        getWidth() - padding, getHeight() - 1,
                        paint);
            } else {
                canvas.drawLine(paddingLeft, getHeight() - 1, getWidth() - paddingRight, getHeight() - 1, paint);
            }
        }
    }

    /**
     * postInvalidate allows calls from any thread and redraws on a later frame.
     */
    public void showLine(boolean showLine) {
        this.showLine = showLine;
        postInvalidate();
    }
}
