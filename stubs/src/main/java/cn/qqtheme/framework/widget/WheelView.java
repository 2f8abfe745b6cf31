// Stand-in for WheelView of the qqtheme WheelPicker (cn.qqtheme.framework.widget), which no registry serves: a
// scrolling wheel over a list of texts, built on android.widget.NumberPicker; getSelectedIndex() tells the
// picked one.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {

    /** How the lines around the picked text look. */
    public static class DividerConfig {
        int color = Color.LTGRAY;
        int alpha = 255;
        int shadowColor = Color.TRANSPARENT;
        int shadowAlpha = 0;

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public DividerConfig setShadowColor(int color) {
            this.shadowColor = color;
            return this;
        }

        public DividerConfig setShadowAlpha(int alpha) {
            this.shadowAlpha = alpha;
            return this;
        }
    }

    private boolean cycleDisable = false;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setItems((String[]) null);
    }

    public void setItems(List<String> items) {
        setItems(items == null ? null : items.toArray(new String[0]));
    }

    private void setItems(String[] items) {
        String[] texts = items == null || items.length == 0 ? new String[]{""} : items;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(0);
        setWrapSelectorWheel(!cycleDisable);
    }

    public int getSelectedIndex() {
        return getValue();
    }

    /** With cycling off the first and last texts are hard ends. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
        setWrapSelectorWheel(!cycleDisable);
    }

    /** Whether the wheel shares its parent's width by weight; the layout's parameters decide that here. */
    public void setUseWeight(boolean useWeight) {
    }

    public void setLineSpaceMultiplier(float multiplier) {
    }

    public void setVisibleItemCount(int count) {
    }

    public void setTextSize(float sp) {
        if (Build.VERSION.SDK_INT >= 29) {
            super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        }
    }

    /** The picked text takes focusColor (NumberPicker draws all texts in one colour). */
    public void setTextColor(int normalColor, int focusColor) {
        if (Build.VERSION.SDK_INT >= 29) {
            super.setTextColor(focusColor);
        }
    }

    public void setDividerConfig(DividerConfig config) {
        if (config != null && Build.VERSION.SDK_INT >= 29) {
            setSelectionDividerHeight(config.color == Color.TRANSPARENT ? 0
                    : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        }
    }
}
