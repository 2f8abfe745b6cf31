/*
 * Resolves area and goods-tag labels from string resources once, when the class initializes, and
 * pairs the three tag labels with color resources by index; it also holds three push type codes.
 */
package com.telvotra.httpservice.constant;

import com.framework.common.utils.StringFormat;
import com.telvotra.httpservice.R;

public class Constants {
    public static final String areaDefault = StringFormat.formatForRes(R.string.desk_area_default);
    public static final String areaAll = StringFormat.formatForRes(R.string.desk_area_all);

    public static final String feeTip = StringFormat.formatForRes(R.string.changed_order_food_type_give);
    public static final String packageTip = StringFormat.formatForRes(R.string.changed_order_food_type_pack);
    public static final String tempTip = StringFormat.formatForRes(R.string.changed_order_food_type_casual);

    /**
     * Entry i here goes with entry i of TagGoodsNameColors, so both arrays must keep one order and
     * length. The three tips must stay declared above, because Java rejects a forward reference by
     * simple name in a static initializer.
     */
    public static final String[] TagGoodsNames = {
            packageTip, tempTip, feeTip
    };

    public static final int[] TagGoodsNameColors = {
            R.color.ff3c00, R.color.ff9900, R.color.g0084ff
    };


    public static final String PUSH_TYPE_JPUSH = "JPUSH";
    public static final String PUSH_TYPE_ALIYUNPUSH = "ALIPUSH";

    public static final String PUSH_TYPE_MPUSH = "MPUSH";
}
