/*
 * Turns receipt models into one byte array of printer commands and writes it to the selected
 * Bluetooth device. The singleton keeps the chosen BluetoothDevice, so setBluetoothDevice must run
 * before print or testConnet; onDestroy clears it again. print builds the bytes with
 * getPrinterData, opens the socket, writes the bytes once per copy and closes the socket in every
 * case. The listener gets code 0 or -1 with a message, on the calling thread, which stays blocked
 * until the write or the failure.
 */
package com.dravivan.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;

import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.ticket.base.TicketUtils;
import com.telvotra.app.common.printer.pos.IPosPrinter;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.common.printer.socket.PrinterCommand;

import net.posprinter.utils.BitmapToByteData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

/**
 * 蓝牙小票打印机: 经串口协议(SPP)连接已配对的设备, 把小票转成 ESC/POS 指令写出。
 * 由 PrinterTask 在后台线程调用, 每次打印连接一次, 打完断开。
 */
public class BluetoothPrinter implements IPosPrinter {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile BluetoothPrinter instance;

    private BluetoothDevice bluetoothDevice;

    private BluetoothPrinter() {
    }

    public static BluetoothPrinter getInstance() {
        if (instance == null) {
            synchronized (BluetoothPrinter.class) {
                if (instance == null) {
                    instance = new BluetoothPrinter();
                }
            }
        }
        return instance;
    }

    public BluetoothPrinter setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
        return this;
    }

    /**
     * 每一联连着打出, 之间切纸
     */
    @Override
    public void print(List<PrinterModel> models, int copies, OnPrintListener listener) {
        if (bluetoothDevice == null) {
            if (listener != null) listener.onPrintResult(-1, "请选择蓝牙打印机");
            return;
        }
        // Built before connecting and reused for every copy.
        byte[] data = getPrinterData(models);
        BluetoothSocket socket = null;
        try {
            socket = bluetoothDevice.createRfcommSocketToServiceRecord(SPP_UUID);
            // Blocks until the link is up. An IOException here, or a SecurityException when the
            // Bluetooth permission is missing, is reported as -1.
            socket.connect();
            OutputStream os = socket.getOutputStream();
            // A copies value of zero or below still prints once, since Math.max(1, 0) is 1. A
            // copies value of 3 writes the array three times, and each copy ends with its own feed
            // and cut.
            for (int i = 0; i < Math.max(1, copies); i++) {
                os.write(data);
            }
            os.flush();
            // No reply is read from the printer, so 0 means the bytes were written, not that the
            // paper came out.
            if (listener != null) listener.onPrintResult(0, "打印成功");
        } catch (IOException | SecurityException e) {
            Timber.e(e, "蓝牙打印失败");
            if (listener != null) listener.onPrintResult(-1, "连接蓝牙打印机失败");
        } finally {
            // Closing in finally frees the channel after a failed connect or write as well. A
            // close error is dropped so it cannot change the reported result.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void testConnet(OnPrintListener listener) {
        List<PrinterModel> models = new ArrayList<>();
        PrinterModel model = new PrinterModel("测试小票\n-------------\n设备正常！");
        model.setTextSize(PrinterModel.TextSize.BIG);
        models.add(model);
        // With no device the address is empty, and print then reports -1.
        String address = bluetoothDevice == null ? "" : bluetoothDevice.getAddress();
        models.add(new PrinterModel(String.format("蓝牙打印机：%s\n \n \n", address)));
        print(models, 1, listener);
    }

    @Override
    public void onDestroy() {
        // No socket outlives a print, so dropping the device is all there is to release.
        bluetoothDevice = null;
    }

    /**
     * 每个块先复位再设字号和对齐; BIG 为倍宽倍高, HIGH 为倍高。图片居中按纸宽打光栅位图。
     */
    private byte[] getPrinterData(List<PrinterModel> models) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (PrinterModel model : models) {
            // Resets before every model so that size, alignment and bold from the previous block
            // do not carry over.
            out.writeBytes(PrinterCommand.initializePrinter());
            PrinterModel.Type type = model.getType();
            if (type == PrinterModel.Type.TEXT || type == PrinterModel.Type.BLANK) {
                // 0x11 puts a multiplier of 2 in both the width nibble and the height nibble, 0x01
                // only in the height nibble, and any other size gives 0.
                int size = model.getTextSize() == PrinterModel.TextSize.BIG ? 0x11 : model.getTextSize() == PrinterModel.TextSize.HIGH ? 0x01 : 0;
                int align = model.getAlign() == PrinterModel.Align.CENTER ? 1 : model.getAlign() == PrinterModel.Align.RIGHT ? 2 : 0;
                out.writeBytes(PrinterCommand.selectChineseCharModel());
                out.writeBytes(PrinterCommand.selectCharacterSize(size));
                out.writeBytes(PrinterCommand.selectAlignment(align));
                out.writeBytes(PrinterCommand.selectOrCancelBoldModel(model.isEmphasized() ? 1 : 0));
                // A BLANK model ignores its content and prints two lines that hold only a space.
                String text = type == PrinterModel.Type.TEXT ? model.getContent() : " \n \n";
                // Adds a line feed when one is missing, so 'Total' becomes 'Total\n' and the line
                // prints before the next block's reset.
                out.writeBytes(PrinterCommand.strTobytes(text.endsWith("\n") ? text : text + "\n"));
            } else {
                // Any type other than TEXT or BLANK is treated as an image, and a null bitmap adds
                // nothing.
                Bitmap bitmap = model.getBitmap();
                if (bitmap != null) {
                    out.writeBytes(BitmapToByteData.rasterBmpToSendData(0, bitmap, BitmapToByteData.BmpType.Threshold,
                            BitmapToByteData.AlignType.Center, TicketUtils.getBitmapPageWidth()));
                    out.writeBytes(PrinterCommand.printAndFeedLine());
                }
            }
        }
        // The feed and the cut are added once, after all models.
        out.writeBytes(PrinterCommand.printAndFeedForward(3));
        out.writeBytes(PrinterCommand.selectCutPagerModerAndCutPager(66, 0));
        return out.toByteArray();
    }
}
