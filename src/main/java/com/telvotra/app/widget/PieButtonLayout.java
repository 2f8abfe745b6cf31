package com.telvotra.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.view.widget.WordImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's round menu: up to four items, one per quarter of a square (top left, top
 * right, bottom left, bottom right, in the order they are added). Each item shows its icon with
 * its word on it (the string named menu_ and the icon's resource name), a red bubble with a count
 * at its top corner and a number under the icon; both are hidden while empty, and the bubble also
 * while it reads "0".
 */
public class PieButtonLayout extends ViewGroup {

    private final List<PieItem> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public PieButtonLayout(Context context) {
        super(context);
    }

    public PieButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param imageRes icon of the item
     * @param textRes  label under the icon, 0 for none
     * @param mSwitch  value handed back by {@link PieItem#getmSwitch()} when the item is clicked
     */
    public PieItem makeItem(@DrawableRes int imageRes, @StringRes int textRes, int mSwitch) {
        PieItem item = new PieItem(imageRes, textRes, mSwitch);
        Context context = getContext();
        item.view = new FrameLayout(context);

        item.icon = new WordImageView(context);
        item.icon.setImageResource(imageRes);
        int word = getResources().getIdentifier("menu_" + getResources().getResourceEntryName(imageRes), "string", context.getPackageName());
        if (word != 0) {
            item.icon.setContentDescription(getResources().getString(word));
        }
        item.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        item.view.addView(item.icon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        item.bubble = new TextView(context);
        item.bubble.setTextColor(Color.WHITE);
        item.bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        item.bubble.setGravity(Gravity.CENTER);
        int pad = dp(4);
        item.bubble.setPadding(pad, 0, pad, 0);
        item.bubble.setMinWidth(dp(18));
        GradientDrawable bubbleBg = new GradientDrawable();
        bubbleBg.setColor(Color.parseColor("#E03434"));
        bubbleBg.setCornerRadius(dp(9));
        item.bubble.setBackground(bubbleBg);
        item.bubble.setVisibility(GONE);
        FrameLayout.LayoutParams bubbleLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(18),
                Gravity.TOP | Gravity.END);
        bubbleLp.topMargin = dp(8);
        bubbleLp.rightMargin = dp(8);
        item.view.addView(item.bubble, bubbleLp);

        item.bottomNum = new TextView(context);
        item.bottomNum.setTextColor(Color.parseColor("#666666"));
        item.bottomNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        if (textRes != 0) {
            item.bottomNum.setText(textRes);
        } else {
            item.bottomNum.setVisibility(GONE);
        }
        FrameLayout.LayoutParams bottomLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bottomLp.bottomMargin = dp(8);
        item.view.addView(item.bottomNum, bottomLp);

        item.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });
        return item;
    }

    public void addItem(PieItem item) {
        items.add(item);
        addView(item.view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shows text in the bubble of the item whose switch value is mSwitch.
     */
    public void setBubbleText(int mSwitch, String text) {
        PieItem item = findItem(mSwitch);
        if (item != null) {
            item.bubble.setText(text);
            item.bubble.setVisibility(TextUtils.isEmpty(text) || "0".equals(text) ? GONE : VISIBLE);
        }
    }

    /**
     * Shows text under the icon of the item whose switch value is mSwitch.
     */
    public void setBottomNum(int mSwitch, String text) {
        PieItem item = findItem(mSwitch);
        if (item != null) {
            item.bottomNum.setText(text);
            item.bottomNum.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }
    }

    private PieItem findItem(int mSwitch) {
        for (PieItem item : items) {
            if (item.getmSwitch() == mSwitch) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int side;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            side = width;
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            side = height;
        } else {
            side = Math.min(width, height);
        }
        int half = side / 2;
        int childSpec = MeasureSpec.makeMeasureSpec(half, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int half = Math.min(r - l, b - t) / 2;
        int left = (r - l) / 2 - half;
        int top = (b - t) / 2 - half;
        for (int i = 0; i < getChildCount() && i < 4; i++) {
            int x = left + (i % 2) * half;
            int y = top + (i / 2) * half;
            getChildAt(i).layout(x, y, x + half, y + half);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnItemClickListener {
        void onItemClick(PieItem item);
    }
}
