/*
 * Rounds a view's corners by erasing the corner areas outside each quarter circle. attributeSet
 * reads a shared radius with per-corner overrides, and initPaint builds an erasing paint and a
 * plain layer paint. prepareDispatchDraw opens an offscreen layer so the erasing affects only what
 * the view draws into it. The corner methods then cut pixels out of that layer, and
 * endDispatchDraw restores the canvas, which composites the layer back. The corner calls must fall
 * between those two calls.
 */
package com.framework.view.widget.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.framework.R;

public class RoundViewProxy implements IRoundView {

    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private Paint roundPaint;
    private Paint imagePaint;

    @Override
    public void attributeSet(Context context, AttributeSet attrs) {
        // With no attributes all radii stay 0, and no corner is cut.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
            // Each corner falls back to the shared radius. For example, radius 8dp with
            // topRightRadius 16dp gives 8dp on three corners and 16dp top right.
            float commonRadius = ta.getDimension(R.styleable.RoundView_radius, 0);
            topLeftRadius = ta.getDimension(R.styleable.RoundView_topLeftRadius, commonRadius);
            topRightRadius = ta.getDimension(R.styleable.RoundView_topRightRadius, commonRadius);
            bottomLeftRadius = ta.getDimension(R.styleable.RoundView_bottomLeftRadius, commonRadius);
            bottomRightRadius = ta.getDimension(R.styleable.RoundView_bottomRightRadius, commonRadius);
            ta.recycle();
        }
    }

    @Override
    public void initPaint() {
        roundPaint = new Paint();
        roundPaint.setColor(Color.BLACK);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        // DST_OUT clears destination alpha wherever the fill lands; only the paint's alpha
        // matters, not the black colour.
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        imagePaint = new Paint();
        // No transfer mode, so the layer blends normally when restore composites it back.
        imagePaint.setXfermode(null);
    }

    @Override
    public void prepareDispatchDraw(Canvas canvas) {
        if (imagePaint != null) {
            // The layer covers the whole canvas so every corner falls inside it.
            canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), imagePaint, Canvas.ALL_SAVE_FLAG);
        }
    }

    @Override
    public void endDispatchDraw(Canvas canvas) {
        canvas.restore();
    }

    @Override
    public void drawTopLeft(Canvas canvas) {
        if (roundPaint != null && topLeftRadius > 0) {
            Path path = new Path();
            // Traces the corner square from (0,r) up to (0,0) and across to (r,0), then follows
            // the quarter circle back to (0,r). With r=10, this fills the 10×10 square minus the
            // quarter disc centred at (10,10).
            path.moveTo(0,topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    @Override
    public void drawTopRight(int width, Canvas canvas) {
        if (roundPaint != null && topRightRadius > 0) {
            Path path = new Path();
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            // Angles run clockwise from the right side. Starting at 0° (point (width, r)) and
            // sweeping -90 ends at the top point (width - r, 0), which closes the shape.
            path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    @Override
    public void drawBottomLeft(int height, Canvas canvas) {
        if (roundPaint != null && bottomLeftRadius > 0) {
            Path path = new Path();
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            // Starts at 90° (bottom point (r, height)) and sweeps +90 to the left point (0, height
            // - r).
            path.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    @Override
    public void drawBottomRight(int width, int height, Canvas canvas) {
        if (roundPaint != null && bottomRightRadius > 0) {
            Path path = new Path();
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            // Starts at 0° (point (width, height - r)) and sweeps +90 to the bottom point (width -
            // r, height).
            path.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

}
