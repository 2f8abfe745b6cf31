/*
 * Preconfigures the pickerview library's TimePickerView.Builder with the app's cancel and finish
 * strings, colours, sizes and labels, so callers only supply the selection listener and can still
 * change settings before building.
 */
package com.telvotra.app.widget;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.TimePickerView;
import com.telvotra.app.miniposlizi.R;

public class TimePickerViewBuilder extends TimePickerView.Builder {

    public TimePickerViewBuilder(Context context, TimePickerView.OnTimeSelectListener listener) {
        super(context, listener);

        // The flags follow the year, month, day, hour, minute, second order of the labels below,
        // so only the month and day wheels are shown.
        setType(new boolean[]{false, true, true, false, false, false});
        setCancelText(context.getResources().getString(R.string.cancel));
        setSubmitText(context.getResources().getString(R.string.common_finish));
        setContentSize(20);
        setTitleSize(20);
        setBgColor(Color.WHITE);
        setTitleBgColor(Color.WHITE);
        setOutSideCancelable(true);
        isCyclic(false);

        setTitleColor(context.getResources().getColor(R.color.g2c2c2c));
        setSubmitColor(context.getResources().getColor(R.color.e03434));
        setCancelColor(context.getResources().getColor(R.color.g2c2c2c));

        setLabel("年","月","日","时","分","秒");
        isCenterLabel(false);
        isDialog(false);

        // 设置行间距
        setLineSpacingMultiplier(2f);
    }
}
