/*
 * Switch view that forwards the parent ShSwitchView's on/off callback to its own listener, passing
 * the switch instance as the first argument. Both shorter constructors chain to the three-argument
 * one, so init registers the bridging listener during every construction. Callers subscribe
 * through setOnStateChangeListener.
 */
package com.telvotra.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sevenheaven.iosswitch.ShSwitchView;

public class CustomSwitch extends ShSwitchView {
    private OnStateChangeListener onStateChangeListener;

    public CustomSwitch(Context context) {
        this(context, null);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }


    public void init() {
        setOnSwitchStateChangeListener(new OnSwitchStateChangeListener() {
                                           @Override
                                           public void onSwitchStateChange(boolean isOn) {
                                               // State changes that happen before a listener is
                                               // set, or after it has been set to null, are
                                               // dropped.
                                               if (onStateChangeListener != null) {
                                                   onStateChangeListener.onStateChange(CustomSwitch.this, isOn);
                                               }

                                           }
                                       }

        );
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    /**
     * Receives the switch that changed, so one listener can serve several switches.
     */
    public interface OnStateChangeListener {
        void onStateChange(CustomSwitch view, boolean isOn);
    }
}
