// Stand-in for the YS terminal's device service (the vendor app bound with the action com.yssdk.deviceservice):
// its printer collects what it is handed and on start writes it, in order, to target/pos-printer/ys.txt; its card
// reader reads no card (onFailed), so no card payment can be made. The RF card is absent.
package stubs.printer;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import com.ysepay.pos.deviceservice.aidl.ISDKManager;
import com.ysepay.pos.deviceservice.aidl.IYCardReader;
import com.ysepay.pos.deviceservice.aidl.IYDeviceService;
import com.ysepay.pos.deviceservice.aidl.IYPrinter;
import com.ysepay.pos.deviceservice.aidl.YAlignMent;
import com.ysepay.pos.deviceservice.aidl.YFontSize;
import com.ysepay.pos.deviceservice.aidl.YPrinterListener;
import com.ysepay.pos.deviceservice.aidl.YReadCardListener;

import java.util.ArrayList;
import java.util.List;

public class YsDeviceService extends Service {
    private final Printer printer = new Printer();
    private final CardReader cardReader = new CardReader();
    private final ISDKManager.Stub sdkManager = new ISDKManager.Stub() {
        @Override
        public void init(String appId, String packageName) {
        }
    };

    private final IYDeviceService.Stub service = new IYDeviceService.Stub() {
        @Override
        public IBinder getCardReader() {
            return cardReader;
        }

        @Override
        public IBinder getPrinter() {
            return printer;
        }

        @Override
        public IBinder getRFCard() {
            return null;
        }

        @Override
        public IBinder getSDKManager() {
            return sdkManager;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return service;
    }

    private static class Printer extends IYPrinter.Stub {
        private final PosPrinterOutput out = PosPrinterOutput.of("ys");
        private final List<Object> page = new ArrayList<>();

        @Override
        public synchronized void init() {
            page.clear();
        }

        @Override
        public synchronized void start(YPrinterListener listener) throws RemoteException {
            for (Object item : page) {
                if (item instanceof Bitmap) {
                    out.image((Bitmap) item);
                } else {
                    out.text((String) item);
                }
            }
            page.clear();
            listener.onFinish();
        }

        @Override
        public synchronized void cancel() {
            page.clear();
        }

        @Override
        public int getStatus() {
            return 0;
        }

        @Override
        public synchronized void appendBlankLine(int line) {
            for (int i = 0; i < line; i++) {
                page.add("");
            }
        }

        /**
         * The underline calls do nothing, so no text in the file is underlined.
         */
        @Override
        public void startUnderline() {
        }

        @Override
        public void endUnderline() {
        }

        @Override
        public synchronized void appendDottedline() {
            page.add("--------------------------------");
        }

        @Override
        public synchronized void appendText(YFontSize fontSize, YAlignMent alignment, String text) {
            // Font size and alignment are dropped and only the text is kept, so the file shows no
            // centring or enlarged type.
            page.add(text);
        }

        @Override
        public synchronized void appendMultiText(YFontSize fontSize, String leftText, String rightText) {
            page.add(leftText + "  " + rightText);
        }

        @Override
        public synchronized void appendImage(int width, int height, YAlignMent alignment, Bitmap bitmap) {
            // Width, height and alignment are ignored. The bitmap is stored as is and is later
            // written as a single line giving its own size.
            page.add(bitmap);
        }

        @Override
        public synchronized void appendBarCode(int width, int height, YAlignMent alignment, String content) {
            page.add("[条码 " + content + "]");
        }

        @Override
        public synchronized void appendQrCode(int size, YAlignMent alignment, String content) {
            page.add("[二维码 " + content + "]");
        }
    }

    private static class CardReader extends IYCardReader.Stub {
        private YReadCardListener listener;

        @Override
        public void init(int timeout, YReadCardListener listener) {
            this.listener = listener;
        }

        @Override
        public void start() throws RemoteException {
            // The read fails at once, so the timeout passed to init is never waited out.
            if (listener != null) {
                listener.onFailed();
            }
        }

        @Override
        public void cancel() {
        }
    }
}
