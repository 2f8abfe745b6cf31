/*
 * Builds a Dialog from any layout in one pass. The Builder collects the layout, theme, size
 * dimensions, cancelability, an optional message and click listeners keyed by view id, and build
 * hands them all to the private constructor. The constructor inflates the layout and attaches
 * listeners to the ids it finds. It fills tv_msg when both that view and a message exist, sets the
 * content and then sizes the window. The constructor reads the Builder only once, so changing the
 * Builder after build has no effect on that dialog.
 */
package com.dravivan.hdpos.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DimenRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telvotra.app.miniposlizi.R;

/**
 * Dialog built from any layout: the Builder sets the layout, window style and size, click
 * listeners on views of the layout and an optional message for its tv_msg view.
 */
public class HDCustomDialog extends Dialog {

    private HDCustomDialog(Builder builder) {
        super(builder.context, builder.style);
        // The layout is inflated with no parent, so the root's own layout_width and layout_height
        // are not applied; the window size set below decides the dialog size.
        View view = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        // Ids registered on the Builder that are not found in this layout are skipped without
        // error.
        for (int i = 0; i < builder.clickListeners.size(); i++) {
            View child = view.findViewById(builder.clickListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(builder.clickListeners.valueAt(i));
            }
        }
        // A layout without tv_msg, or a null message, leaves the text as the layout defines it.
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        if (tvMsg != null && builder.msg != null) {
            tvMsg.setText(builder.msg);
        }
        // The content is set before the window attributes are read, and the listeners and message
        // are already in place when the view is shown.
        setContentView(view);
        setCancelable(builder.cancelable);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // A dimension id of 0 keeps the window's existing width; for example, calling only
            // heightDimenRes changes the height alone.
            if (builder.widthRes != 0) {
                lp.width = builder.context.getResources().getDimensionPixelSize(builder.widthRes);
            }
            if (builder.heightRes != 0) {
                lp.height = builder.context.getResources().getDimensionPixelSize(builder.heightRes);
            }
            window.setAttributes(lp);
        }
    }

    public static class Builder {
        private final Context context;
        private int layoutRes;
        private int style;
        private int widthRes;
        private int heightRes;
        /**
         * Dialogs can be cancelled by back or outside touch unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private String msg;
        /**
         * Keyed by view id, so a second addViewOnclick for the same id replaces the first
         * listener.
         */
        private final SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Must be called before build, because the default 0 is not a layout resource and
         * inflation would fail.
         */
        public Builder view(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /**
         * With the default 0, Dialog uses the context's default dialog theme.
         */
        public Builder style(@StyleRes int style) {
            this.style = style;
            return this;
        }

        public Builder widthDimenRes(@DimenRes int widthRes) {
            this.widthRes = widthRes;
            return this;
        }

        public Builder heightDimenRes(@DimenRes int heightRes) {
            this.heightRes = heightRes;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder addViewOnclick(@IdRes int viewId, View.OnClickListener listener) {
            clickListeners.put(viewId, listener);
            return this;
        }

        public HDCustomDialog build() {
            return new HDCustomDialog(this);
        }
    }
}
