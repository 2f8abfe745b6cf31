// Stand-in for the Posprinter SDK service binder (not on any registry): called members only.
package net.posprinter.posprinterface;

import android.content.Context;

public interface IMyBinder {
    void connectUsbPort(Context context, String usbPathName, UiExecute execute);

    void disconnectCurrentPort(UiExecute execute);

    void writeDataByYouself(UiExecute execute, ProcessData processData);
}
