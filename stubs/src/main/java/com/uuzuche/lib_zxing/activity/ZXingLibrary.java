// Stand-in for ZXingLibrary of the zxing scanning library (com.uuzuche.lib_zxing.activity), which no registry
// serves: its set-up keeps the screen's size and density, which its scan screen would size its frame by.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {

    public static int screenWidthPixels;
    public static int screenHeightPixels;
    public static float density;

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidthPixels = dm.widthPixels;
        screenHeightPixels = dm.heightPixels;
        density = dm.density;
    }
}
