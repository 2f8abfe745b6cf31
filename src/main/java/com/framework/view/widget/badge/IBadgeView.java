/*
 * Contract for a badge drawer that a view delegates to: read XML attributes, build paints, draw on
 * the view's canvas, and update text, colours or position at runtime using the view passed in.
 */
package com.framework.view.widget.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public interface IBadgeView {

    void attributeSet(Context context, AttributeSet attrs);

    void initPaint();

    void drawBadge(View view, Canvas canvas);

    void setBadgeText(View view, @Nullable String text, float size);

    void setBadgeText(View view, @Nullable String text, float size, @ColorRes int bgColor, @ColorRes int textColor);

    void setBadgeLocation(View view, float top, float right);
}
