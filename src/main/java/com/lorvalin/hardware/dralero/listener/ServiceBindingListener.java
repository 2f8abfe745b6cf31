/*
 * Callback pair that receives a connected service's binder and later its disconnection notice.
 */
package com.lorvalin.hardware.dralero.listener;

import android.content.ComponentName;
import android.os.IBinder;

public interface ServiceBindingListener {

    void onServiceConnected(ComponentName name, IBinder service);

    void onServiceDisconnected(ComponentName name);
}
