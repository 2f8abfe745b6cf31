/*
 * Empty class marked as requiring API level 21 or above.
 */
package com.telvotra.app;

import android.os.Build;
import android.support.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class WifiApp {
}
