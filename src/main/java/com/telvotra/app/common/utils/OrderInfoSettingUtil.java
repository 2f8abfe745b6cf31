package com.telvotra.app.common.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.telvotra.app.common.helper.SpanTextViewHelper;
import com.telvotra.app.miniposlizi.R;

public final class OrderInfoSettingUtil {

    private OrderInfoSettingUtil() {
    }

    /**
     * Appends the coloured tag of a dish type before its name: 1 appended (加菜), 2 temporary
     * (临时), 3 packed (打包), 4 free (赠菜); any other type adds nothing.
     */
    public static void addFoodType(SpanTextViewHelper helper, Context context, int type) {
        String tag;
        int color;
        switch (type) {
            case 1:
                tag = "[加菜]";
                color = R.color.ff8700;
                break;
            case 2:
                tag = "[临时]";
                color = R.color.e03434;
                break;
            case 3:
                tag = "[打包]";
                color = R.color.g999999;
                break;
            case 4:
                tag = "[赠菜]";
                color = R.color.e03434;
                break;
            default:
                return;
        }
        helper.append(tag);
        helper.setColor(ContextCompat.getColor(context, color));
        helper.append(" ");
    }
}
