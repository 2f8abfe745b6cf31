/*
 * Binds the printer manager fragment's views by id into its fields and routes clicks on the
 * add-printer view to addPrinterClick through a debouncing listener. unbind releases all of them
 * and may be called only once.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.CustomSwitch;

public class HDPrinterManagerFragment_ViewBinding implements Unbinder {
    private HDPrinterManagerFragment target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View tvAddPrinterView;

    @UiThread
    public HDPrinterManagerFragment_ViewBinding(final HDPrinterManagerFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has a
        // different type, so layout changes show up as errors at binding time.
        target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
        target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_add_printer, "field 'tvAddPrinter' and method 'addPrinterClick'");
        target.tvAddPrinter = Utils.castView(view, R.id.tv_add_printer, "field 'tvAddPrinter'", TextView.class);
        tvAddPrinterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addPrinterClick();
            }
        });
        target.switchVoiceSetting = Utils.findRequiredViewAsType(source, R.id.switch_voice_setting, "field 'switchVoiceSetting'", CustomSwitch.class);
        target.tvVoiceState = Utils.findRequiredViewAsType(source, R.id.tv_voice_state, "field 'tvVoiceState'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HDPrinterManagerFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLeft = null;
        target.rvRight = null;
        target.tvAddPrinter = null;
        target.switchVoiceSetting = null;
        target.tvVoiceState = null;

        // Removing the listener drops its reference to the fragment.
        tvAddPrinterView.setOnClickListener(null);
        tvAddPrinterView = null;
    }
}
