/*
 * Runs as a bound Android service so other components, including ones in other processes, can
 * print orders over Wi-Fi through the WifiPrintController Binder. All bound clients share one
 * WifiPrintManager.
 */
package com.telvotra.app.common.printer.wifi;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.telvotra.app.miniposlizi.WifiPrintController;
import com.telvotra.app.miniposlizi.callback.IPrintCallback;
import com.telvotra.httpservice.model.response.order.OrderInfo;

public class WifiPrinterService extends Service {
    private WifiPrintManager wifiPrintManager = new WifiPrintManager();

    /**
     * Each stub method calls the matching print overload. Only printWithEvenBusForResult lets the
     * caller turn off EventBus error posting.
     */
    IBinder wifiPrintController = new WifiPrintController.Stub() {
        @Override
        public void printWithEvenBusForResult(OrderInfo orderInfo, boolean sendEventBus, IPrintCallback callBack) throws RemoteException {
            wifiPrintManager.print(orderInfo, sendEventBus, callBack);
        }

        @Override
        public void printForResult(OrderInfo orderInfo, IPrintCallback callBack) throws RemoteException {
            wifiPrintManager.print(orderInfo, callBack);
        }

        @Override
        public void print(OrderInfo orderInfo) throws RemoteException {
            wifiPrintManager.print(orderInfo);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return wifiPrintController;
    }
}
