/*
 * Contract for a helper that wraps a view's drawing in a layer and cuts away its four corners. It
 * reads the radii from attributes and is given the view's size for the far corners.
 */
package com.framework.view.widget.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public interface IRoundView {

    void attributeSet(Context context, AttributeSet attrs);

    void initPaint();

    void prepareDispatchDraw(Canvas canvas);

    void endDispatchDraw(Canvas canvas);

    void drawTopLeft(Canvas canvas);
    void drawTopRight(int width, Canvas canvas);
    void drawBottomLeft(int height, Canvas canvas);
    void drawBottomRight(int width, int height, Canvas canvas);
}
