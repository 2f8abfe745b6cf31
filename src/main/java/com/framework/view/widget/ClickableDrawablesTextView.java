/*
 * Hit-tests each touch against the compound drawables through positionAt and, when one is hit,
 * keeps the whole event from the TextView and reports the side on release. onDraw centres
 * drawableLeftWord over the left drawable with WordImageView.drawWord, which draws nothing when
 * the word is empty.
 */
package com.framework.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.framework.R;

/**
 * A TextView whose compound drawables take taps: a tap released on a drawable is reported to the
 * DrawableClickListener with the drawable's side. The layout's app:drawableLeftWord shows as a white
 * word over the left drawable, while there is one.
 */
public class ClickableDrawablesTextView extends AppCompatTextView {

    private DrawableClickListener drawableClickListener;
    private CharSequence drawableLeftWord;
    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Reads no attributes, so drawableLeftWord stays null and no word is drawn.
     */
    public ClickableDrawablesTextView(Context context) {
        super(context);
    }

    public ClickableDrawablesTextView(Context context, @Nullable AttributeSet attrs) {
        // Passes textViewStyle so the theme's TextView style still applies.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ClickableDrawablesTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClickableDrawablesTextView);
        drawableLeftWord = a.getText(R.styleable.ClickableDrawablesTextView_drawableLeftWord);
        a.recycle();
        wordPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            Rect bounds = bounds(left);
            // Centres the box in the height between the compound paddings, where the left drawable
            // sits: height 100, both compound paddings 10 and a 40px drawable give top 10 + (100 -
            // 20 - 40) / 2 = 30, so the box spans 30 to 70; the scroll terms keep it on the
            // drawable when the text scrolls.
            int top = getScrollY() + getCompoundPaddingTop() + (getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom() - bounds.height()) / 2;
            int x = getScrollX() + getPaddingLeft();
            WordImageView.drawWord(canvas, wordPaint, drawableLeftWord, new Rect(x, top, x + bounds.width(), top + bounds.height()));
        }
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        drawableClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawableClickListener != null) {
            // The position is found for every action, so a press that lands on a drawable never
            // reaches the TextView's own click handling.
            DrawableClickListener.DrawablePosition position = positionAt(event.getX(), event.getY());
            if (position != null) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    drawableClickListener.onClick(position);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /** The side whose drawable lies under (x, y), or null. */
    private DrawableClickListener.DrawablePosition positionAt(float x, float y) {
        Drawable[] drawables = getCompoundDrawables();
        int width = getWidth();
        int height = getHeight();
        Drawable left = drawables[0];
        // Only x decides the side strips, over the full height, and they are checked before top
        // and bottom, so a corner counts as LEFT or RIGHT: padding 8 and a 24px drawable make any
        // x up to 32 LEFT.
        if (left != null && x <= getPaddingLeft() + bounds(left).width()) {
            return DrawableClickListener.DrawablePosition.LEFT;
        }
        Drawable right = drawables[2];
        // Width 200, padding 8 and a 24px drawable make any x from 168 on RIGHT.
        if (right != null && x >= width - getPaddingRight() - bounds(right).width()) {
            return DrawableClickListener.DrawablePosition.RIGHT;
        }
        Drawable top = drawables[1];
        if (top != null && y <= getPaddingTop() + bounds(top).height()) {
            return DrawableClickListener.DrawablePosition.TOP;
        }
        Drawable bottom = drawables[3];
        if (bottom != null && y >= height - getPaddingBottom() - bounds(bottom).height()) {
            return DrawableClickListener.DrawablePosition.BOTTOM;
        }
        return null;
    }

    private static Rect bounds(Drawable drawable) {
        return drawable.getBounds();
    }

    public interface DrawableClickListener {

        enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}

        void onClick(DrawablePosition target);
    }
}
