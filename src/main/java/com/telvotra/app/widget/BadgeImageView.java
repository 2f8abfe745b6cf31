/*
 * Draws a badge over an image by delegating to an IBadgeView helper: the constructor passes it the
 * XML attributes and sets up its paint, onDraw paints the badge after the image so it sits on top,
 * and both setBadge overloads forward text to it.
 */
package com.telvotra.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.framework.common.utils.CompatUtil;
import com.framework.view.widget.badge.BadgeViewProxy;
import com.framework.view.widget.badge.IBadgeView;

public class BadgeImageView extends AppCompatImageView {
    private IBadgeView badgeView = new BadgeViewProxy();

    public BadgeImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badgeView.attributeSet(context, attrs);
        badgeView.initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        badgeView.drawBadge(this, canvas);
    }

    public void setBadge(@Nullable String text) {
        badgeView.setBadgeText(this, text, -1);
    }

    /**
     * The string resource is resolved first and then goes through the same path as plain text.
     */
    public void setBadge(@StringRes int textRes) {
        setBadge(CompatUtil.getString(getContext(), textRes));
    }
}
