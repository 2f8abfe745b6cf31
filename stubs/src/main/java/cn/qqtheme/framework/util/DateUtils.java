// Stand-in for DateUtils of the qqtheme WheelPicker (cn.qqtheme.framework.util), which no registry serves:
// formats a date by a SimpleDateFormat pattern.
package cn.qqtheme.framework.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
