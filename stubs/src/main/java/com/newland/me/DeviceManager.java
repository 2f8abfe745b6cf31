// Stand-in for the Newland terminal SDK (not on any registry): called members only; the printer writes to target/pos-printer/newland.txt.
package com.newland.me;

import android.content.Context;
import android.graphics.Bitmap;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.Device;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.printer.FontSettingScope;
import com.newland.mtype.module.common.printer.FontType;
import com.newland.mtype.module.common.printer.LiteralType;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtype.module.common.printer.PrinterStatus;
import com.newland.mtype.module.common.printer.ThrowType;

import java.util.concurrent.TimeUnit;

import stubs.printer.PosPrinterOutput;

/**
 * 设备管理: init 登记驱动, connect 后 getDevice 可取打印模块。
 * 替身的打印模块把文字和图片按顺序写到 target/pos-printer/newland.txt。
 */
public class DeviceManager {
    public enum DeviceConnState {
        CONNECTED, DISCONNCECTED
    }

    private String driverName;
    private DeviceEventListener<ConnectionCloseEvent> closeListener;
    private volatile DeviceConnState state = DeviceConnState.DISCONNCECTED;
    private final Device device = new StandInDevice();

    DeviceManager() {
    }

    public void init(Context context, String driverName, Object connParams, DeviceEventListener<ConnectionCloseEvent> listener) {
        this.driverName = driverName;
        this.closeListener = listener;
    }

    public void connect() {
        if (driverName == null) {
            throw new IllegalStateException("device manager not inited");
        }
        // No device is reached: the state just turns CONNECTED, and the connection parameters
        // given to init are ignored.
        state = DeviceConnState.CONNECTED;
    }

    public void disconnect() {
        state = DeviceConnState.DISCONNCECTED;
        if (closeListener != null) {
            closeListener.onEvent(new ConnectionCloseEvent(), closeListener.getUIHandler());
        }
    }

    public DeviceConnState getDeviceConnState() {
        return state;
    }

    public Device getDevice() {
        if (state != DeviceConnState.CONNECTED) {
            throw new IllegalStateException("device not connected");
        }
        return device;
    }

    private static class StandInDevice implements Device {
        private final Printer printer = new StandInPrinter();

        @Override
        public void setBundle(Object connParams) {
        }

        @Override
        public Object getStandardModule(ModuleType type) {
            return type == ModuleType.COMMON_PRINTER ? printer : null;
        }
    }

    private static class StandInPrinter implements Printer {
        private final PosPrinterOutput out = PosPrinterOutput.of("newland");

        @Override
        public void init() {
        }

        @Override
        public void setLineSpace(int lineSpace) {
        }

        @Override
        public void setDensity(int density) {
        }

        @Override
        public void setFontType(LiteralType literalType, FontSettingScope scope, FontType fontType) {
        }

        @Override
        public PrinterStatus getStatus() {
            // Always NORMAL, so out-of-paper or busy states never reach the caller, whereas the
            // SDK reports the printer's actual state.
            return PrinterStatus.NORMAL;
        }

        @Override
        public PrinterResult print(String text, long timeout, TimeUnit unit) {
            // The timeout is ignored and the result is always SUCCESS; the font, density and
            // line-space calls above change nothing in the written output.
            out.text(text);
            return PrinterResult.SUCCESS;
        }

        @Override
        public PrinterResult print(int offset, Bitmap bitmap, long timeout, TimeUnit unit) {
            out.image(bitmap);
            return PrinterResult.SUCCESS;
        }

        @Override
        public void paperThrow(ThrowType type, int count) {
            // The throw type is ignored: count is passed to feed whether it means lines or pixels.
            out.feed(count);
        }
    }
}
