/*
 * Drives the remote printer service: printing from an XML file path with parameters or from a
 * PrinterScript, listing supported printers, and showing the service's printer-management view.
 * Each public operation starts a new background thread for the remote call, so the binder
 * transaction does not run on the caller's thread. Single-element prints (text, image, barcode, QR
 * code, line feed) each build a one-item PrinterScript and go through printByScript. Results from
 * the service's binder listeners, and RemoteExceptions raised by the calls, pass through two
 * wrapper classes that skip null callbacks and post to the main looper.
 */
package com.newland.pospp.openapi.manager;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.Barcode;
import com.newland.pospp.openapi.model.printer.Image;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.model.printer.Qrcode;
import com.newland.pospp.openapi.model.printer.Text;
import com.newland.pospp.openapi.services.INewlandPrinterService;
import com.newland.pospp.openapi.services.INewlandPrinterServiceListener;
import com.newland.pospp.openapi.services.INewlandSupportPrintersListener;

import java.util.HashMap;
import java.util.List;

public final class NewlandPrinterManger implements INewlandPrinterManager {

    /**
     * Proxy from the binder, assigned only in the constructor and shared by every worker thread
     * this manager starts.
     */
    private INewlandPrinterService printerService;

    private NewlandPrinterManger(IBinder binder) {
        printerService = INewlandPrinterService.Stub.asInterface(binder);
    }

    public static INewlandPrinterManager newInstance(IBinder binder) {
        return new NewlandPrinterManger(binder);
    }

    /**
     * This overload hands an XML file path plus a string-to-string parameter map to printByXml,
     * which passes both to the service unchanged.
     */
    @Override
    public void print(final PrinterIdentify identify, final String filePath, final HashMap<String, String> params, final INewlandPrintCallback callback) {
        printByXml(identify, filePath, params, callback);
    }

    /**
     * Passes the caller's script straight through; the single-element helpers below reach the same
     * path with a one-item script.
     */
    @Override
    public void print(final PrinterIdentify identify, final PrinterScript script, final INewlandPrintCallback callback) {
        printByScript(identify, script, callback);
    }

    @Override
    public void getSupportPrinters(final INewlandSupportPrintersCallback callback) {
        // The wrapper is created on the caller's thread before the worker starts, so the worker,
        // the binder listener and the catch block share one wrapper and one lazily created
        // Handler.
        final NewlandSupportPrintersCallback uiCallback = new NewlandSupportPrintersCallback(callback);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    printerService.getSupportPrinters(new INewlandSupportPrintersListener.Stub() {
                        @Override
                        public void onSuccess(final List<PrinterIdentify> printers) throws RemoteException {
                            uiCallback.onSuccess(printers);
                        }

                        @Override
                        public void onError(final NewlandError error) throws RemoteException {
                            uiCallback.onError(error);
                        }
                    });
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // A failure of the call itself is routed through the same wrapper as service
                    // errors, so the callback still runs on the main thread.
                    uiCallback.onError(new NewlandError(258,e));
                }
            }
        }).start();
    }

    /**
     * Same threading and delivery as getSupportPrinters; the service answers through the same
     * listener type, with a list of PrinterIdentify.
     */
    @Override
    public void displayManageView(final INewlandSupportPrintersCallback callback) {
        final NewlandSupportPrintersCallback uiCallback = new NewlandSupportPrintersCallback(callback);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    printerService.displayManageView(new INewlandSupportPrintersListener.Stub() {
                        @Override
                        public void onSuccess(List<PrinterIdentify> printers) throws RemoteException {
                            uiCallback.onSuccess(printers);
                        }

                        @Override
                        public void onError(NewlandError error) throws RemoteException {
                            uiCallback.onError(error);
                        }
                    });
                } catch (RemoteException e) {
                    e.printStackTrace();
                    uiCallback.onError(new NewlandError(258,e));
                }
            }
        }).start();

    }

    @Override
    public void printText(final PrinterIdentify identify, final Text text, final INewlandPrintCallback callback) {
        // Each helper builds a fresh script, so separate helper calls become separate
        // printByScript calls on separate threads. To send several items in one call, build a
        // PrinterScript and use print(identify, script, callback).
        PrinterScript script = new PrinterScript();
        script.addText(text);
        printByScript(identify, script, callback);
    }

    @Override
    public void printImage(final PrinterIdentify identify, final Image image, final INewlandPrintCallback callback) {
        PrinterScript script = new PrinterScript();
        script.addImage(image);
        printByScript(identify, script, callback);
    }

    @Override
    public void printBarcode(final PrinterIdentify identify, final Barcode barcode, final INewlandPrintCallback callback) {
        PrinterScript script = new PrinterScript();
        script.addBarcode(barcode);
        printByScript(identify, script, callback);
    }

    @Override
    public void printQrcode(final PrinterIdentify identify, final Qrcode qrcode, final INewlandPrintCallback callback) {
        PrinterScript script = new PrinterScript();
        script.addQrcode(qrcode);
        printByScript(identify, script, callback);
    }

    @Override
    public void feedLine(final PrinterIdentify identify, final int number, final INewlandPrintCallback callback) {
        PrinterScript script = new PrinterScript();
        // number is handed to the script unchanged; this class makes no range check, for example
        // on 0 or a negative count.
        script.addFeedLine(number);
        printByScript(identify, script, callback);
    }

    /**
     * synchronized holds the manager's lock only while the wrapper is built and the thread is
     * started. The remote printByScript call runs on the new thread outside the lock, so this lock
     * does not order the remote calls themselves.
     */
    private synchronized void printByScript(final PrinterIdentify identify, final PrinterScript script, final INewlandPrintCallback callback) {
        final NewlandPrintCallback uiCallback = new NewlandPrintCallback(callback);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The worker reads script when it runs, after print has returned, so the
                    // caller should not modify the script after calling print.
                    printerService.printByScript(identify, script, new INewlandPrinterServiceListener.Stub() {
                        @Override
                        public void onSuccess() throws RemoteException {
                            uiCallback.onSuccess();
                        }

                        @Override
                        public void onError(NewlandError error) throws RemoteException {
                            uiCallback.onError(error);
                        }
                    });
                } catch (RemoteException e) {
                    e.printStackTrace();
                    uiCallback.onError(new NewlandError(258,e));
                }
            }
        }).start();
    }

    private synchronized void printByXml(final PrinterIdentify identify, final String filePath, final HashMap<String, String> params, final INewlandPrintCallback callback) {
        final NewlandPrintCallback uiCallback = new NewlandPrintCallback(callback);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    printerService.printByXml(identify, filePath, params, new INewlandPrinterServiceListener.Stub() {
                        @Override
                        public void onSuccess() throws RemoteException {
                            uiCallback.onSuccess();
                        }

                        @Override
                        public void onError(NewlandError error) throws RemoteException {
                            uiCallback.onError(error);
                        }
                    });
                } catch (RemoteException e) {
                    // Same failure routing as printByScript: the RemoteException becomes a
                    // NewlandError passed through the main-thread wrapper.
                    uiCallback.onError(new NewlandError(258,e));
                }

            }
        }).start();
    }

    /**
     * Forwards print outcomes to an optional caller callback on the main thread. A null callback
     * turns both methods into no-ops.
     */
    private class NewlandPrintCallback implements INewlandPrintCallback {

        private INewlandPrintCallback callback;
        private Handler mainHandler;

        public NewlandPrintCallback(INewlandPrintCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            if (callback != null) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }
        }

        @Override
        public void onError(final NewlandError error) {
            if (callback != null) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }
        }

        /**
         * The Handler is created lazily, so the constructor does no Looper access. Each wrapper
         * instance gets its own Handler, created on whichever thread first delivers a result.
         */
        private void runOnUi(Runnable runnable) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(runnable);
        }
    }

    /**
     * Same pattern as NewlandPrintCallback, but carries the list of PrinterIdentify from
     * getSupportPrinters or displayManageView.
     */
    private class NewlandSupportPrintersCallback implements INewlandSupportPrintersCallback {

        private INewlandSupportPrintersCallback callback;
        private Handler mainHandler;

        public NewlandSupportPrintersCallback(INewlandSupportPrintersCallback callback) {
            this.callback = callback;
        }

        private void runOnUi(Runnable runnable) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(runnable);
        }

        @Override
        public void onSuccess(final List<PrinterIdentify> printers) {
            if (callback != null) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(printers);
                    }
                });
            }
        }

        @Override
        public void onError(final NewlandError error) {
            if (callback != null) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }
        }
    }
}
