// Stand-in for the device vendor's parcel helper (not on any registry).
package com.dralero.smartpos.util;

import android.os.Parcel;

public class Utility {
    /**
     * Parcel 里是否还有未读的数据
     */
    public static boolean isMoreParam(Parcel parcel) {
        return parcel.dataAvail() > 0;
    }
}
