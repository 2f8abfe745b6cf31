package com.framework.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A TextView whose compound drawables take taps: a tap released on a drawable is reported to the
 * DrawableClickListener with the drawable's side.
 */
public class ClickableDrawablesTextView extends AppCompatTextView {

    private DrawableClickListener drawableClickListener;

    public ClickableDrawablesTextView(Context context) {
        super(context);
    }

    public ClickableDrawablesTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableDrawablesTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        drawableClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawableClickListener != null) {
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
        if (left != null && x <= getPaddingLeft() + bounds(left).width()) {
            return DrawableClickListener.DrawablePosition.LEFT;
        }
        Drawable right = drawables[2];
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
