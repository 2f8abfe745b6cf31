package com.telvotra.app.common.helper;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener for a TextView that reports a tap on one of its compound drawables. The side
 * is given as a Gravity constant: LEFT (3), TOP (48), RIGHT (5) or BOTTOM (80). A tap elsewhere
 * is left to the view.
 */
public class DrawableClickListener implements View.OnTouchListener {

    public interface OnViewDrawableClickListener {
        void onClick(View view, int position);
    }

    private static final int[] SIDES = {Gravity.LEFT, Gravity.TOP, Gravity.RIGHT, Gravity.BOTTOM};

    private final OnViewDrawableClickListener listener;

    public DrawableClickListener(OnViewDrawableClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView) || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        TextView view = (TextView) v;
        Drawable[] drawables = view.getCompoundDrawables();
        int x = (int) event.getX();
        int y = (int) event.getY();
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null && bounds(view, drawables[i], i).contains(x, y)) {
                listener.onClick(v, SIDES[i]);
                return true;
            }
        }
        return false;
    }

    /** Where the drawable of the given side (0 left, 1 top, 2 right, 3 bottom) lies in the view. */
    private static Rect bounds(TextView view, Drawable drawable, int side) {
        int w = drawable.getBounds().width();
        int h = drawable.getBounds().height();
        int width = view.getWidth();
        int height = view.getHeight();
        switch (side) {
            case 0:
                return new Rect(view.getPaddingLeft(), 0, view.getPaddingLeft() + w, height);
            case 1:
                return new Rect(0, view.getPaddingTop(), width, view.getPaddingTop() + h);
            case 2:
                return new Rect(width - view.getPaddingRight() - w, 0, width - view.getPaddingRight(), height);
            default:
                return new Rect(0, height - view.getPaddingBottom() - h, width, height - view.getPaddingBottom());
        }
    }
}
