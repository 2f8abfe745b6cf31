/*
 * Connects to, prints on and watches printers through the com.gprinter AIDL print service, behind
 * the IPrinter interface. The constructor registers two broadcast receivers and binds
 * GpPrintService. The binder arrives later in mGPService, so every method shares that field and
 * must cope with it being null until onServiceConnected runs. connect builds or looks up
 * PortParameters, opens the port, and reports to both the per-call OnConnetListener and the
 * long-lived OnPrinterListener. print asks the service which command set the device uses, builds
 * ESC receipt or TSC label bytes from PrinterModel items, Base64-encodes them and sends them,
 * while the receivers turn service broadcasts into OnPrinterListener calls.
 */
package com.telvotra.app.common.printer.wifi;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.gprinter.aidl.GpService;
import com.gprinter.command.EscCommand;
import com.gprinter.command.GpCom;
import com.gprinter.command.GpUtils;
import com.gprinter.command.LabelCommand;
import com.gprinter.io.PortParameters;
import com.gprinter.save.PortParamDataBase;
import com.gprinter.service.GpPrintService;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.OnConnetListener;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.OnPrinterListener;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.model.response.device.Printer;

import java.util.List;
import java.util.Locale;
import java.util.Vector;

import timber.log.Timber;

class GPrinter implements IPrinter{
    /**
     * Binder proxy for the print service; null before onServiceConnected and after
     * onServiceDisconnected, and read by every public method.
     */
    private GpService mGPService = null;
    public static final String TAG = GPrinter.class.getSimpleName();
    private Context mContext;
    /**
     * Long-lived status listener. Connection events pass 2 as the first argument and device-status
     * events pass 1. The third argument is 0 for ok, -1 for failure and 1 for connecting.
     */
    private OnPrinterListener listener;
    GPrinter(Context context) {
        mContext = context;
        // 注册实时状态查询广播
        GPrinterDeviceReceiver deviceReceiver = new GPrinterDeviceReceiver();
        IntentFilter deviceFilter = new IntentFilter("device.real.status");
        context.registerReceiver(deviceReceiver, deviceFilter);
        // 注册票据连接状态查询广播
        GPrinterStatusReceiver statusReceiver = new GPrinterStatusReceiver();
        IntentFilter filter = new IntentFilter("action.connect.status");
        context.registerReceiver(statusReceiver, filter);
        // bindService is asynchronous, so a connect or print called right after construction can
        // still see mGPService as null.
        Intent gpPrintService = new Intent(context, GpPrintService.class);

        ServiceConnection mPrinterServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // After this, print reports that the service is not connected, disconnect and
                // queryDeviceStatus do nothing, and connect falls into its catch blocks.
                mGPService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mGPService = GpService.Stub.asInterface(service);
                Timber.d("wifi打印--GPrinter onServiceConnected.");
            }
        };
        context.bindService(gpPrintService, mPrinterServiceConnection,
                Context.BIND_AUTO_CREATE);
    }
    @Override
    public void setOnConnectListener(OnPrinterListener listener) {
        this.listener = listener;
    }
    @Override
    public void connect(int deviceId, String wifiIpAddress, int wifiPort, OnConnetListener connetListener) {
        Timber.d("wifi打印--打印机准备连接：" + wifiIpAddress + " ip:" + wifiPort);
        PortParameters mPortParam;
        // For device id 19, the given IP and port are turned into network params and saved,
        // replacing whatever was stored for that id; every other id ignores wifiIpAddress and
        // wifiPort and reads the cached printer list instead.
        if (deviceId == 19) {
            mPortParam = new PortParameters();
            mPortParam.setIpAddr(wifiIpAddress);
            mPortParam.setPortNumber(wifiPort);
            mPortParam.setPortType(3);
            try {
                // Closing first makes the reopen use the new address. Any exception, including a
                // NullPointerException from an unbound service, is swallowed so the save still
                // happens.
                mGPService.closePort(deviceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PortParamDataBase portParamDataBase = new PortParamDataBase(BaseApp.getInstance());
            // Delete then insert keeps one stored row per id, keyed by the id as a string.
            portParamDataBase.deleteDataBase(deviceId + "");
            portParamDataBase.insertPortParam(deviceId, mPortParam);
        } else {
            mPortParam = getPortParamFromCache(deviceId);
        }
        // When the params already report an open port, the port is not reopened and success is
        // reported straight away.
        if (!mPortParam.getPortOpenState()) {
            if (checkPortParams(mPortParam)) {
                // Open port
                int rel = 0;
                Timber.d("wifi打印--获取打印机类型："+ mPortParam.getPortType() +" 备注: 2：usb打印机 3网络打印机 4蓝牙打印机");
                switch (mPortParam.getPortType()) {
                    case 2: // USB
                        try {
                            rel = mGPService.openPort(deviceId,
                                    mPortParam.getPortType(),
                                    mPortParam.getUsbDeviceName(), 0);
                        } catch (RemoteException | NullPointerException e) {
                            e.printStackTrace();
                            rel = GpCom.ERROR_CODE.FAILED.ordinal();
                        }
                        break;
                    case 3: // network
                        try {
                            rel = mGPService.openPort(deviceId,
                                    mPortParam.getPortType(),
                                    mPortParam.getIpAddr(),
                                    mPortParam.getPortNumber());
                            Timber.d("wifi打印--连接打印机ip = "+mPortParam.getIpAddr() +",端口 = "+mPortParam.getPortNumber() + ",响应 = " + rel);
                        } catch (RemoteException | NullPointerException e) {
                            e.printStackTrace();
                            rel = GpCom.ERROR_CODE.FAILED.ordinal();
                        }
                        break;
                    case 4: // Bluetooth
                        try {
                            rel = mGPService.openPort(deviceId,
                                    mPortParam.getPortType(),
                                    mPortParam.getBluetoothAddr(), 0);
                        } catch (RemoteException | NullPointerException e) {
                            e.printStackTrace();
                            rel = GpCom.ERROR_CODE.FAILED.ordinal();
                        }
                        break;
                    default:
                        break;
                }
                // rel is used as an ERROR_CODE ordinal. It stays 0 when the port type matches no
                // case.
                GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
                // On SUCCESS neither listener is called from this method.
                if (r != GpCom.ERROR_CODE.SUCCESS ) {
                    // An already-open device is reported as a success with status 0, not as an
                    // error.
                    if (r == GpCom.ERROR_CODE.DEVICE_ALREADY_OPEN) {
                        Timber.d("wifi打印--打印机已经连接");
                        if (connetListener != null) {
                            connetListener.onConnet(OnConnetListener.SUCCESS,"连接成功");
                        }
                        if (listener != null) {
                            listener.onPrinterStatusChange(2, deviceId, 0, "打印机已经连接");
                        }
                    }else {
                        if (connetListener != null) {
                            connetListener.onConnet(OnConnetListener.FAILURE,GpCom.getErrorText(r));
                        }
                        if (listener != null) {
                            listener.onPrinterStatusChange(2, deviceId, -1, GpCom.getErrorText(r));
                        }
                        Timber.d("wifi打印--打印机打印失败 错误信息：" + GpCom.getErrorText(r));
                    }
                }
            }else {
                if (connetListener != null) {
                    connetListener.onConnet(OnConnetListener.FAILURE,"连接打印机失败,打印机连接参数错误");
                }
                if (listener != null) {
                    listener.onPrinterStatusChange(2, deviceId, -1, "打印机 参数错误");
                }
                Timber.d( "wifi打印--连接打印机失败,打印机连接参数错误");
            }
        }else {
            //此端口已经连接
            if (listener != null) {
                listener.onPrinterStatusChange(2, deviceId, 0, "connect success");
            }
            if (connetListener != null) {
                connetListener.onConnet(OnConnetListener.SUCCESS,"连接打印机成功,连接可用");
            }
            Timber.d("wifi打印--连接打印机成功,连接可用");
        }
    }
    @Override
    public void disconnect(int deviceId) {
        // Removes the stored port params for this id, then closes the port if the service is
        // bound.
        Timber.d("wifi打印--断开打印连接：打印机本地id："+deviceId);
        //移除数据库的备份打印参数
        PortParamDataBase mPortParamDataBase = new PortParamDataBase(BaseApp.getInstance());
        // The stored row is deleted even when the service is unbound and closePort is skipped.
        mPortParamDataBase.deleteDataBase(deviceId + "");
        try {
            if (mGPService != null) {
                mGPService.closePort(deviceId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }
    @Override
    public void print(int deviceId, List<PrinterModel> items, OnPrintListener callback) {
        try {
            Timber.d("wifi打印--准备打印，打印机本地id："+ deviceId);
            // Without the binder nothing can be sent, so the job fails at once instead of
            // throwing.
            if (mGPService == null) {
                Timber.d("wifi打印--打印失败 打印服务未连接");
                if (callback != null) {
                    callback.onPrintResult(OnPrintListener.FAILURE, "打印失败 ：打印服务未连接");
                }
                return;
            }
            int type = mGPService.getPrinterCommandType(deviceId);
            // Only types 0 and 1 are handled; any other value sends nothing and invokes no
            // callback.
            switch (type) {
                case 0:{ // ESC receipt commands
                    EscCommand esc = new EscCommand();
                    // The initialize command comes first, so settings left from an earlier job do
                    // not carry over.
                    esc.addInitializePrinter();
                    for (PrinterModel item : items) {
                        if (item.getType() == PrinterModel.Type.TEXT) {
                            String text = item.getContent();
                            // String.split drops trailing empty strings, so "A\nB\n" yields two
                            // pieces and prints two lines, not three.
                            String[] split = text.split("\n");
                            // Alignment, size and print modes are set before the text of each
                            // item, so they apply to that item's lines until the next item changes
                            // them.
                            esc.addSelectJustification(getAlign(item.getAlign()));
                            esc.addSetCharcterSize(getTextSizeWidth(item.getTextSize()),getTextSizeHeight(item.getTextSize()));
                            // Non-time text gets the three print-mode flags and the first two
                            // kanji flags switched on; time text gets every flag off.
                            if (!item.isTime) {
                                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.ON,
                                        EscCommand.ENABLE.ON, EscCommand.ENABLE.ON,
                                        EscCommand.ENABLE.OFF);
                                esc.addSetKanjiFontMode(EscCommand.ENABLE.ON,EscCommand.ENABLE.ON,EscCommand.ENABLE.OFF);
                            }else {
                                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF,
                                        EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF,
                                        EscCommand.ENABLE.OFF);
                                esc.addSetKanjiFontMode(EscCommand.ENABLE.OFF,EscCommand.ENABLE.OFF,EscCommand.ENABLE.OFF);
                            }

                            esc.addSetLineSpacing((byte)0x10);

                            for (final String srcText : split) {
                                // Each piece gets its newline back so that every source line ends
                                // with a line feed on paper.
                                String src = String.format(Locale.getDefault(), "%s\n",srcText);
                                esc.addText(src);
                            }
                        }else if (item.getType() == PrinterModel.Type.BITMAP) {
                            // One line is fed before the image, and the raster is sent at the
                            // bitmap's own pixel width.
                            esc.addPrintAndFeedLines((byte) 1);
                            Bitmap bitmap = item.getBitmap();
                            esc.addRastBitImage(bitmap, bitmap.getWidth(), 0);
                        }
                    }
                    // The cut goes after all items, so the whole job comes out as one receipt.
                    esc.addCutAndFeedPaper((byte)0);
                    // Send command
                    Vector<Byte> datas = esc.getCommand();
                    // 发送数据
                    byte[] bytes = GpUtils.ByteTo_byte(datas);
                    // The service takes commands as a Base64 string, so the raw bytes are encoded
                    // before sending.
                    String base64Command = Base64.encodeToString(bytes, Base64.DEFAULT);
                    int rs = mGPService.sendEscCommand(deviceId, base64Command);
                    // The returned int is read as an ERROR_CODE ordinal, the same way connect
                    // reads openPort.
                    GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rs];
                    if (r != GpCom.ERROR_CODE.SUCCESS) {
                        Timber.d("wifi打印--打印失败" + GpCom.getErrorText(r));
                        if (callback != null) {
                            callback.onPrintResult(OnPrintListener.FAILURE, "打印失败:" + GpCom.getErrorText(r));
                        }
                    }else {
                        Timber.d("wifi打印--打印成功");
                        if (callback != null) {
                            callback.onPrintResult(OnPrintListener.SUCCESS, "打印成功");
                        }
                    }
                    break;
                }

                case 1:{ // TSC label commands
                    LabelCommand tsc = new LabelCommand();

                    // Text and images are placed by absolute coordinates. x stays at 48 for text,
                    // and y moves down as items are added.
                    int x = 48;
                    int y = 48;
                    // Vertical step per text line, also added as a gap after each image.
                    int mHeight = 30;
                    // 设置标签尺寸，按照实际尺寸设置
                    tsc.addSize(40, 40);
                    // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addGap(10);
                    // 设置打印方向
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    // 设置原点坐标
                    tsc.addReference(0, 0);
                    // 撕纸模式开启
                    tsc.addTear(EscCommand.ENABLE.ON);
                    // 清除打印缓冲区
                    tsc.addCls();
                    for (PrinterModel item : items) {
                        if (item.getType() == PrinterModel.Type.TEXT) {
                            String text = item.getContent();
                            String[] split = text.split("\n");
                            for (final String srcText : split) {
                                tsc.addText(x, y,
                                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                        LabelCommand.ROTATION.ROTATION_0,
                                        LabelCommand.FONTMUL.MUL_1,
                                        LabelCommand.FONTMUL.MUL_1,
                                        srcText);
                                // Example: two text lines then a 100-pixel-high image put the
                                // lines at y 48 and 78 and the image at 108, leaving y at 238.
                                y += mHeight;
                            }
                        }else if (item.getType() == PrinterModel.Type.BITMAP) {
                            Bitmap bitmap = item.getBitmap();
                            // 绘制图片
                            tsc.addBitmap(0, y,
                                    LabelCommand.BITMAP_MODE.OVERWRITE,
                                    bitmap.getWidth(), bitmap);
                            y += bitmap.getHeight();
                            y += mHeight;
                        }
                    }

                    // 开启切刀
                    tsc.addCutter(EscCommand.ENABLE.ON);
                    // 打印标签
                    tsc.addPrint(1, 1);
                    // 打印标签后 蜂鸣器响
                    tsc.addSound(2, 100);
                    // 发送命令到打印机
                    Vector<Byte> datas = tsc.getCommand();
                    // Unboxes the Vector<Byte> by hand through toPrimitive; the ESC path uses
                    // GpUtils.ByteTo_byte for the same conversion.
                    Byte[] Bytes = datas.toArray(new Byte[datas.size()]);
                    byte[] byteData = toPrimitive(Bytes);
                    String str = Base64.encodeToString(byteData,
                            Base64.DEFAULT);
                    // Label commands go through sendLabelCommand, also as Base64, and the result
                    // is checked exactly as in the ESC path.
                    int rel = mGPService.sendLabelCommand(deviceId, str);
                    GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
                    if (r != GpCom.ERROR_CODE.SUCCESS) {
                        Timber.d("wifi打印--打印失败" + GpCom.getErrorText(r));
                        if (callback != null) {
                            callback.onPrintResult(OnPrintListener.FAILURE, "打印失败:" + GpCom.getErrorText(r));
                        }
                    }else {
                        Timber.d("wifi打印--打印成功");
                        if (callback != null) {
                            callback.onPrintResult(OnPrintListener.SUCCESS, "打印成功");
                        }
                    }
                    break;
                }
            }
        } catch (RemoteException e) {
            Timber.d("wifi打印--打印失败" + e.getMessage());
            if (callback != null) {
                callback.onPrintResult(OnPrintListener.FAILURE, "打印失败 ："+e.getMessage());
            }
        }

    }
    /**
     * BIG doubles the width; SMALL, null and any other size print at normal width.
     */
    private EscCommand.WIDTH_ZOOM getTextSizeWidth(PrinterModel.TextSize textSize) {
        if (textSize == PrinterModel.TextSize.SMALL) {
            return EscCommand.WIDTH_ZOOM.MUL_1;
        }else if (textSize == PrinterModel.TextSize.BIG) {
            return EscCommand.WIDTH_ZOOM.MUL_2;
        }
        return EscCommand.WIDTH_ZOOM.MUL_1;
    }

    /**
     * Same mapping as the width: only BIG doubles the height.
     */
    private EscCommand.HEIGHT_ZOOM getTextSizeHeight(PrinterModel.TextSize textSize) {
        if (textSize == PrinterModel.TextSize.SMALL) {
            return EscCommand.HEIGHT_ZOOM.MUL_1;
        }else if (textSize == PrinterModel.TextSize.BIG) {
            return EscCommand.HEIGHT_ZOOM.MUL_2;
        }
        return EscCommand.HEIGHT_ZOOM.MUL_1;
    }

    /**
     * LEFT and RIGHT map directly; null and every other value, including any centre option, give
     * CENTER.
     */
    private EscCommand.JUSTIFICATION getAlign(PrinterModel.Align align){
        if (align == PrinterModel.Align.LEFT) {
            return EscCommand.JUSTIFICATION.LEFT;
        }else if (align == PrinterModel.Align.RIGHT) {
            return EscCommand.JUSTIFICATION.RIGHT;
        }
        return EscCommand.JUSTIFICATION.CENTER;
    }
    @Override
    public void queryDeviceStatus(int deviceId) {
        try {
            if (mGPService != null) {
                mGPService.queryPrinterStatus(deviceId, 500, 0);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the stored params for a positive id and marks the port open when the service reports
     * connect status 3. Ids of 0 or less give a fresh, empty PortParameters.
     */
    private PortParameters getPortParam(int printer_id) {
        PortParameters mPortParam = new PortParameters();
        if (printer_id > 0) {
            PortParamDataBase dataBase = new PortParamDataBase(mContext);
            mPortParam = dataBase.queryPortParamDataBase(String.valueOf(printer_id));
            if (mGPService != null) {
                try {
                    // If the remote call throws, the open state stays as loaded from the database.
                    mPortParam.setPortOpenState(mGPService.getPrinterConnectStatus(printer_id) == 3);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        return mPortParam;
    }

    /**
     * Builds network params (type 3) from the first cached printer with a matching device id. With
     * no cache or no match, the fields stay as a new PortParameters has them.
     */
    private PortParameters getPortParamFromCache(int deviceId) {
        PortParameters mPortParam = new PortParameters();
        List<Printer> printers = PrinterCache.getInstance().get();
        if (printers != null) {
            for (Printer printer : printers) {
                if (printer.getDeviceId() == deviceId) {
                    mPortParam.setIpAddr(printer.getWifiIpAddress());
                    mPortParam.setPortNumber(printer.getWifiPort());
                    mPortParam.setPortType(3);
                    break;
                }
            }
        }
        return mPortParam;
    }
    /**
     * Builds the same network params as getPortParamFromCache, but directly from a Printer.
     */
    private PortParameters getPortParamPrinter(Printer printer) {
        PortParameters mPortParam = new PortParameters();
        mPortParam.setIpAddr(printer.getWifiIpAddress());
        mPortParam.setPortNumber(printer.getWifiPort());
        mPortParam.setPortType(3);
        return mPortParam;
    }

    private boolean checkPortParams(PortParameters param) {
        boolean flag = false;
        int portType = param.getPortType();
        if (portType == 4) {
            flag = !TextUtils.isEmpty(param.getBluetoothAddr());
        } else if (portType == 3) {
            flag = !TextUtils.isEmpty(param.getIpAddr())
                    && param.getPortNumber() != 0;
        } else if(portType == 2) {
            flag = !TextUtils.isEmpty(param.getUsbDeviceName());
        }
        return flag;
    }

    /**
     * Unboxes element by element; null in gives null out and an empty array gives an empty array.
     */
    private static byte[] toPrimitive(Byte[] array) {
        if (array == null) {
            return null;
        } else if (array.length == 0) {
            return new byte[0];
        }
        final byte[] result = new byte[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = array[i].byteValue();
        }
        return result;
    }


    /**
     * Turns connection-state broadcasts into listener calls with first argument 2. Codes 0 and 4
     * report -1, code 2 reports 1 (connecting) and code 5 reports 0.
     */
    private class GPrinterStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action.connect.status".equals(action)) {
                // When the extra is missing the default 0x10 matches no case, so the broadcast is
                // ignored.
                int status = intent.getIntExtra("connect.status", 0x10);
                int id = intent.getIntExtra("printer.id", 0x00);
                switch (status) {
                    case 0:
                        Timber.d("wifi打印--打印机断开连接");
                        if (listener != null) {
                            listener.onPrinterStatusChange(2, id, -1, "断开连接");
                        }
                        break;
                    case 2:
                        Timber.d("wifi打印--打印机连接中");
                        if (listener != null) {
                            listener.onPrinterStatusChange(2, id, 1, "连接中");
                        }
                        break;
                    case 5:
                        Timber.d("wifi打印--打印机连接成功");
                        if (listener != null) {
                            listener.onPrinterStatusChange(2, id, 0, "连接成功");
                        }
                        break;
                    case 4:
                        Timber.d("wifi打印--打印机连接失败");
                        if (listener != null) {
                            listener.onPrinterStatusChange(2, id, -1, "连接失败");
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Turns real-time device-status broadcasts into listener calls with first argument 1. Status 0
     * reports 0 with a fixed message; any other value reports -1 with the text from getMessage.
     */
    private class GPrinterDeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("device.real.status".equals(action)) {

                // When the extra is missing the default 0x10 is reported as a query timeout.
                int status = intent.getIntExtra("action.printer.real.status", 0x10);
                int id = intent.getIntExtra("action.printer.id", 0x00);
                if (status == 0) {
                    Timber.d("wifi打印--打印机状态正常");
                    if (listener != null) {
                        listener.onPrinterStatusChange(1, id, 0, "设备正常");
                    }
                }else {
                    String str = getMessage(status);
                    Timber.d("wifi打印--打印机状态异常："+str);
                    if (listener != null) {
                        listener.onPrinterStatusChange(1, id, -1, str);
                    }
                }
            }
        }
        // Status bits: 1 offline, 2 paper, 4 cover open, 8 error, 0x10 query timeout
        private String getMessage(int code) {
            // Texts are appended in bit order with no separator, so code 6 gives 打印机 缺纸开盖, and
            // code 3 gives 打印机 脱机缺纸.
            String msg = "打印机 ";
            // Each masked value is at most 0x10, so the byte cast keeps it positive and the test
            // is the same as testing for a nonzero bit.
            if ((byte) (code & 1) > 0) {
                msg += "脱机";
            }
            if ((byte) (code & 2) > 0) {
                msg += "缺纸";
            }
            if ((byte) (code & 4) > 0) {
                msg += "开盖";
            }
            if ((byte) (code & 8) > 0) {
                msg += "出错";
            }
            if ((byte) (code & 0x10) > 0) {
                msg += "查询超时";
            }
            return msg;
        }
    }
}
