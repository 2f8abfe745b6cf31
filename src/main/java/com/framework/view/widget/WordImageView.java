package com.framework.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * An image control that shows its content description as a word over its image, so that a control
 * drawn with a plain placeholder shape can be told from the others. The word is drawn in
 * android:textColor (white when not set) and sized to fit the image, or the view when it has none.
 */
public class WordImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context) {
        this(context, null);
    }

    public WordImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        paint.setColor(a.getColor(0, Color.WHITE));
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect box = new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        Drawable image = getDrawable();
        if (image != null && image.getIntrinsicWidth() > 0) {
            RectF drawn = new RectF(image.getBounds());
            getImageMatrix().mapRect(drawn);
            drawn.offset(getPaddingLeft(), getPaddingTop());
            drawn.round(box);
        }
        drawWord(canvas, paint, getContentDescription(), box);
    }

    /** Draws the word centred in the box, as large as the box holds it on one line. */
    static void drawWord(Canvas canvas, Paint paint, CharSequence word, Rect box) {
        if (TextUtils.isEmpty(word) || box.isEmpty()) {
            return;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(box.height() * 0.6f, box.width() * 0.9f / word.length()));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(word, 0, word.length(), box.exactCenterX(), box.exactCenterY() - (metrics.ascent + metrics.descent) / 2, paint);
    }
}
