package com.framework.view.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.R;
import com.framework.common.utils.TextViewUtil;

/**
 * The title bar of a screen: a back control on the left, the title in the middle and an optional
 * text action on the right. The left control shows once setBackPressed is called; the right one
 * shows while it has text. Its white words stand on the app's blue unless the layout gives it a
 * background of its own.
 */
public class ToolBarView extends RelativeLayout {

    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;

    private Activity backActivity;
    private OnBarLeftClickListener leftClickListener;
    private OnBarRightClickListener rightClickListener;

    public ToolBarView(Context context) {
        this(context, null);
    }

    public ToolBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            setBackgroundResource(R.color.framework_toolbar_background);
        }
        LayoutInflater.from(context).inflate(R.layout.framework_toolbar_view, this, true);
        tvLeft = findViewById(R.id.framework_toolbar_left);
        tvTitle = findViewById(R.id.framework_toolbar_title);
        tvRight = findViewById(R.id.framework_toolbar_right);
        tvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onLeftClick(v);
                } else if (backActivity != null) {
                    backActivity.onBackPressed();
                }
            }
        });
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onRightClick(v);
                }
            }
        });
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    /** Shows text on the right; null or "" hides the right action. */
    public void setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** Shows the back control; a tap goes back in activity unless a left listener is set. */
    public void setBackPressed(Activity activity) {
        backActivity = activity;
        tvLeft.setVisibility(VISIBLE);
    }

    /** Like setBackPressed(activity), with iconRes in place of the word on the back control. */
    public void setBackPressed(Activity activity, @DrawableRes int iconRes) {
        setBackPressed(activity);
        tvLeft.setText("");
        TextViewUtil.setDrawable(tvLeft, iconRes, 0);
    }

    public void setOnLeftClickListener(OnBarLeftClickListener listener) {
        leftClickListener = listener;
        tvLeft.setVisibility(VISIBLE);
    }

    public void setOnRightClickListener(OnBarRightClickListener listener) {
        rightClickListener = listener;
    }

    public interface OnBarLeftClickListener {
        void onLeftClick(View v);
    }

    public interface OnBarRightClickListener {
        void onRightClick(View v);
    }
}
