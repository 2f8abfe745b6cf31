package com.telvotra.app.widget.popwin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup holding a caller's view, for choosing one option. Just before it shows, the listener is
 * asked to fill the view; with setBackChange(true) the screen behind it is dimmed until it closes.
 */
public class OptionSinglePopWindow extends PopupWindow {

    private static final float DIM_ALPHA = 0.5f;

    private final Context context;
    private final IPopupWindowListener listener;
    private boolean backChange;

    public OptionSinglePopWindow(View contentView, int width, int height, Context context,
                                 IPopupWindowListener listener) {
        super(contentView, width, height);
        this.context = context;
        this.listener = listener;
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Whether the screen behind the popup is dimmed while it shows.
     */
    public void setBackChange(boolean backChange) {
        this.backChange = backChange;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        beforeShow();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        beforeShow();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    private void beforeShow() {
        if (listener != null) {
            listener.onBeforePoppupWindow();
        }
        if (backChange) {
            setBackgroundAlpha(DIM_ALPHA);
        }
    }

    private void setBackgroundAlpha(float alpha) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface IPopupWindowListener {
        /**
         * Called each time before the popup shows, so the content view can be filled.
         */
        void onBeforePoppupWindow();
    }
}
