/*
 * Draws a text badge in a host view's top-right corner on the host's canvas. The host passes its
 * XML attributes to attributeSet, calls initPaint, then calls drawBadge while it draws. initPaint
 * has to run before any draw or setter, because those use the paints it creates. The setters
 * change the text, size, colours or offsets and then invalidate the host so the badge is redrawn.
 */
package com.framework.view.widget.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.framework.R;

public class BadgeViewProxy implements IBadgeView {

    private int badgeBackground = Color.RED;
    private float badgeTextSize = 12f;
    private int badgeTextColor = Color.WHITE;
    private String badgeText = "";
    private float badgeTop = 0f;
    private float badgeRight = 0f;

    private Paint circlePaint;
    private TextPaint textPaint;

    private float textRadius;

    private Context mContext;

    @Override
    public void attributeSet(Context context, AttributeSet attrs) {
        mContext = context;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BadgeView);
            badgeBackground = ta.getColor(R.styleable.BadgeView_badgeBackground, badgeBackground);
            // getString returns null when the attribute is absent, which replaces the "" default;
            // drawBadge's isEmpty check covers null.
            badgeText = ta.getString(R.styleable.BadgeView_badgeText);
            badgeTextColor = ta.getColor(R.styleable.BadgeView_badgeTextColor, badgeTextColor);
            // Dimensions come back in pixels, and the 12f default is also used as pixels.
            badgeTextSize = ta.getDimension(R.styleable.BadgeView_badgeTextSize, badgeTextSize);
            badgeTop = ta.getDimension(R.styleable.BadgeView_badgeTop, badgeTop);
            badgeRight = ta.getDimension(R.styleable.BadgeView_badgeRight, badgeRight);
            ta.recycle();
        }
    }

    @Override
    public void initPaint() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(1);
        circlePaint.setColor(badgeBackground);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(badgeTextSize);
        textPaint.setColor(badgeTextColor);
    }

    @Override
    public void drawBadge(View view, Canvas canvas) {
        if (!TextUtils.isEmpty(badgeText)) {
            // The radius is the measured width of the first character, so the badge grows with the
            // text size.
            textRadius = textPaint.measureText(badgeText, 0, 1);

            // Puts the circle's right edge at the right padding, moved further left by badgeRight;
            // the top edge is placed the same way from the top.
            float badgeCenterX = view.getWidth() - textRadius - view.getPaddingRight() - badgeRight;
            float badgeCenterY = textRadius + view.getPaddingTop() + badgeTop;

            if (badgeText.length() == 1){
                canvas.drawCircle(badgeCenterX, badgeCenterY , textRadius, circlePaint);
                // Shifting left by half the radius and down by two thirds of it roughly centres
                // the single glyph in the circle.
                canvas.drawText(badgeText, badgeCenterX - textRadius / 2, badgeCenterY + textRadius * 2 / 3 , textPaint);
            } else {
                // Several characters make a pill: circles at both ends joined by a rectangle. With
                // textWidth 30, radius 10 and centre x 100, l is 80, the rectangle covers 80 to
                // 100, the pill spans 70 to 110, and the text starts at 75.
                float textWidth = textPaint.measureText(badgeText);
                canvas.drawCircle(badgeCenterX, badgeCenterY , textRadius, circlePaint);
                float l = badgeCenterX - textWidth + textRadius;
                float t = badgeCenterY;
                canvas.drawCircle(l, t , textRadius, circlePaint);
                canvas.drawRect(l, t - textRadius, badgeCenterX, t + textRadius, circlePaint);
                canvas.drawText(badgeText, l - textRadius / 2, t + textRadius * 2 / 3 , textPaint);
            }
        }
    }

    @Override
    public void setBadgeText(View view, @Nullable String text, float size) {
        // Null or empty text keeps the current text, and a size of 0 or less keeps the current
        // size.
        if (!TextUtils.isEmpty(text)) {
            badgeText = text;
        }
        if (size > 0) {
            textPaint.setTextSize(size);
        }
        view.invalidate();
    }

    @Override
    public void setBadgeText(View view, @Nullable String text, float size, @ColorRes int bgColor, @ColorRes int textColor) {
        // Colour resources are resolved with the context saved by attributeSet, so that call must
        // come first.
        circlePaint.setColor(ContextCompat.getColor(mContext, bgColor));
        textPaint.setColor(ContextCompat.getColor(mContext, textColor));
        setBadgeText(view, text, size);
    }

    @Override
    public void setBadgeLocation(View view, float top, float right) {
        // The new offsets are used at the next drawBadge.
        badgeTop = top;
        badgeRight = right;
        view.invalidate();
    }
}
