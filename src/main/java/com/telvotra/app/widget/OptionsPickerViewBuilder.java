/*
 * Presets an OptionsPickerView.Builder with this app's look: localized cancel and finish texts,
 * size 20 text and titles, white backgrounds, app colours, cancelling on an outside tap, and
 * unlinked, non-cyclic wheels.
 */
package com.telvotra.app.widget;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.OptionsPickerView;
import com.telvotra.app.miniposlizi.R;

public class OptionsPickerViewBuilder extends OptionsPickerView.Builder {
    public OptionsPickerViewBuilder(Context context, OptionsPickerView.OnOptionsSelectListener optionsSelectListener) {
        super(context, optionsSelectListener);
        setCancelText(context.getResources().getString(R.string.cancel));
        setSubmitText(context.getResources().getString(R.string.common_finish));
        setContentTextSize(20);
        setTitleSize(20);
        setBgColor(Color.WHITE);
        setTitleBgColor(Color.WHITE);
        setOutSideCancelable(true);
        setTitleColor(context.getResources().getColor(R.color.g2c2c2c));
        setSubmitColor(context.getResources().getColor(R.color.e03434));
        setCancelColor(context.getResources().getColor(R.color.g2c2c2c));
        setLinkage(false);
        setCyclic(false, false, false);
        // Preselects index 1 on each of the three wheels instead of the first entry; callers can
        // override any of these settings after construction.
        setSelectOptions(1, 1, 1);
        isCenterLabel(false);
        isDialog(false);
        setLineSpacingMultiplier(2f);
    }
}
