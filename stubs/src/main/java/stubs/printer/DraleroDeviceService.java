// Stand-in for the Dralero terminal's device service (the vendor app bound with the action
// com.dralero.smartpos.service.MANAGER_SERVICE): its device manager hands out a printer that writes the lines and
// images it is handed, in order, to target/pos-printer/dralero.txt, and the system settings (serial number).
// Card reader, PIN pad and EMV devices are absent (getDevice returns null), so no card payment can be made.
package stubs.printer;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.dralero.smartpos.aidl.printer.AidlPrinter;
import com.dralero.smartpos.aidl.printer.AidlPrinterStateChangeListener;
import com.dralero.smartpos.aidl.printer.PrintDataObject;
import com.dralero.smartpos.aidl.sys.AidlDeviceManager;
import com.dralero.smartpos.aidl.sys.AidlSystemSettingService;
import com.dralero.smartpos.aidl.sys.IPackageInstallListener;
import com.dralero.smartpos.aidl.sys.IPackageUnInstallListener;
import com.dralero.smartpos.aidl.sys.TouchListener;

import java.util.List;

public class DraleroDeviceService extends Service {
    private static final int PRINTER = 8195;
    private static final int SYSTEM = 8203;

    private final Printer printer = new Printer();
    private final SystemSettings system = new SystemSettings();

    private final AidlDeviceManager.Stub manager = new AidlDeviceManager.Stub() {
        @Override
        public IBinder getDevice(int deviceCode) {
            switch (deviceCode) {
                case PRINTER:
                    return printer;
                case SYSTEM:
                    return system;
                default:
                    return null;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return manager;
    }

    private static class Printer extends AidlPrinter.Stub {
        private final PosPrinterOutput out = PosPrinterOutput.of("dralero");

        @Override
        public int getPrinterState() {
            return 0;
        }

        @Override
        public void printText(List<PrintDataObject> data, AidlPrinterStateChangeListener listener) throws RemoteException {
            for (PrintDataObject line : data) {
                out.text(line.getText());
            }
            listener.onPrintFinish();
        }

        @Override
        public void printBarCode(String content, AidlPrinterStateChangeListener listener) throws RemoteException {
            out.text("[条码 " + content + "]");
            listener.onPrintFinish();
        }

        @Override
        public void printBmp(int offset, int width, int height, Bitmap bitmap, AidlPrinterStateChangeListener listener) throws RemoteException {
            // Offset, width and height are ignored. The paper file gets only one line with the
            // bitmap's own size, where the terminal prints the image.
            out.image(bitmap);
            listener.onPrintFinish();
        }

        @Override
        public int printBmpFastSync(Bitmap bitmap, int align) {
            out.image(bitmap);
            return 0;
        }

        @Override
        public void setPrinterGray(int gray) {
        }
    }

    private static class SystemSettings extends AidlSystemSettingService.Stub {
        @Override
        public void installApkBack(String apkPath, IPackageInstallListener listener) throws RemoteException {
            // Nothing is installed here: the listener is told of failure with code -1 at once,
            // where the terminal's own service installs the package.
            listener.onInstallError(-1);
        }

        @Override
        public void uninstallApkBack(String packageName, IPackageUnInstallListener listener) throws RemoteException {
            listener.onRemoveError(-1);
        }

        @Override
        public void powerReboot() {
        }

        /**
         * The clock is left as it is and false comes back, where the terminal's service sets the
         * system time.
         */
        @Override
        public boolean setSystemTime(int second, int minute, int hour, int day, int month, int year) {
            return false;
        }

        @Override
        public void openHID() {
        }

        @Override
        public void closeHID() {
        }

        @Override
        public void openWifi() {
        }

        @Override
        public void closeWifi() {
        }

        @Override
        public boolean mount() {
            return false;
        }

        @Override
        public boolean umount() {
            return false;
        }

        @Override
        public String readSerialNum() {
            return Build.SERIAL;
        }

        @Override
        public String getPsamNo() {
            return null;
        }

        @Override
        public String getLocalIpAddress() {
            return null;
        }

        @Override
        public void registerTouchListener(TouchListener listener) {
        }

        @Override
        public void unregisterTouchListener(TouchListener listener) {
        }

        @Override
        public String readStorageLog(int type, String startTime) {
            return null;
        }

        @Override
        public void setLed(byte color, int brightness, int timeout) {
        }
    }
}
