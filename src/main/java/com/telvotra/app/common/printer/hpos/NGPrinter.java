/*
 * Drives a receipt or label printer through a bound print service that is reached over a network,
 * USB or Bluetooth port. The constructor registers two broadcast receivers, which only log, and
 * binds the service; the stub is stored in mGPService once the binding completes. connect resolves
 * port parameters, opens the port, polls the connection status and reports through a per-call
 * listener and a shared one. print asks the service which command language the printer speaks,
 * builds ESC or label commands from the PrinterModel list, Base64-encodes them and sends them. The
 * doConnect, tryDisconnect and doPrinter overrides route BasePrinter's flow into connect,
 * disconnect and print.
 */
package com.telvotra.app.common.printer.hpos;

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

class NGPrinter extends BasePrinter implements IPrinter {
    public static final String TAG = NGPrinter.class.getSimpleName();
    /**
     * Stays null until onServiceConnected runs and returns to null on disconnect; every method
     * that calls it directly depends on the asynchronous binding having finished first.
     */
    private GpService mGPService = null;
    /**
     * Shared status listener; connect reports to it with first argument 2 and the printer id, then
     * 0 on success or -1 on failure.
     */
    private OnPrinterListener listener;
    private Context mContext;
    NGPrinter(Context context) {
        this.mContext = context;
        // Both receivers are registered on the passed context for these two actions and are kept
        // for the life of that registration.
        GPrinterDeviceReceiver printerDeviceReceiver = new GPrinterDeviceReceiver(this);
        context.registerReceiver(
                printerDeviceReceiver,
                new IntentFilter("device.real.status")
        );
        GPrinterStatusReceiver printerStatusReceiver = new GPrinterStatusReceiver(this);
        context.registerReceiver(
                printerStatusReceiver,
                new IntentFilter("action.connect.status")
        );
        Intent intent = new Intent(context, GpPrintService.class);
        ServiceConnection mPrinterServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mGPService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // From here on, connect, print and the other service calls can reach the service
                // instead of hitting a null reference.
                mGPService = GpService.Stub.asInterface(service);
                Timber.d("wifi打印--GPrinter onServiceConnected.");
            }
        };
        // BIND_AUTO_CREATE starts the service if needed, but binding is asynchronous, so
        // mGPService is still null when the constructor returns.
        context.bindService(intent, mPrinterServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void setOnConnectListener(OnPrinterListener listener) {
        this.listener = listener;
    }

    @Override
    public void connect(int printerId, String ip, int port, OnConnetListener connetListener) {
        Timber.d("wifi打印--打印机准备连接：" +ip + " ip:" + port);
        PortParameters portParam;
        // For device id 19 the network parameters come from the arguments: any open port for that
        // id is closed, and its stored database row is replaced with the new parameters. For every
        // other id the ip and port arguments are ignored and the address is taken from the cached
        // printer list.
        if (printerId == 19) {
             portParam = new PortParameters();
            portParam.setIpAddr(ip);
            portParam.setPortNumber(port);
            portParam.setPortType(3);
            try {
                mGPService.closePort(printerId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PortParamDataBase portParamDataBase = new PortParamDataBase(BaseApp.getInstance());
            portParamDataBase.deleteDataBase(printerId+"");
            portParamDataBase.insertPortParam(printerId,portParam);
        }else {
             portParam = getPortParamFromCache(printerId);
        }
        Timber.d("wifi打印--打印机deviceId：%s", printerId + "");
        // Opening is attempted only when the parameters do not report an open port; an already
        // open port goes straight to the success branch at the end.
        if (!portParam.getPortOpenState()) {
            if (checkPortParams(portParam)) {
                int rel = 0;
                GpCom.ERROR_CODE r;
                Timber.d("wifi打印--获取打印机类型："+portParam.getPortType()+ " 备注: 2：usb打印机 3网络打印机 4蓝牙打印机");
                // The port type decides which address the service gets: USB device name, IP with
                // port number, or Bluetooth address, with 0 passed as the port for USB and
                // Bluetooth.
                switch (portParam.getPortType()) {
                    case 2:

                        try {
                            rel = mGPService.openPort(printerId, portParam.getPortType(), portParam.getUsbDeviceName(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Substituting the FAILED ordinal keeps the values()[rel] lookup below
                            // in range after an exception, including the null-service case.
                            rel = GpCom.ERROR_CODE.FAILED.ordinal();
                        }
                        break;
                    case 3:

                        try {
                            rel = mGPService.openPort(printerId, portParam.getPortType(), portParam.getIpAddr(), portParam.getPortNumber());
                            Timber.d("wifi打印--连接打印机ip = " + portParam.getIpAddr() + ",端口 = " +portParam.getPortNumber() + ",响应 = " + rel);

                        } catch (Exception e) {
                            e.printStackTrace();
                            rel = GpCom.ERROR_CODE.FAILED.ordinal();
                        }
                        break;
                    case 4:

                        try {
                            rel = mGPService.openPort(printerId, portParam.getPortType(), portParam.getBluetoothAddr(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            rel = GpCom.ERROR_CODE.FAILED.ordinal();
                        }
                        break;
                }
                // The service's int return is used directly as an ordinal of GpCom.ERROR_CODE. If
                // openPort threw, rel is FAILED; if the port type matched no case, rel is still 0
                // and r becomes the first constant.
                r = GpCom.ERROR_CODE.values()[rel];

                Timber.d("wifi打印--打印机链接状态：%s", r + "");

                try {
                    // The openPort result is only logged; whether connect succeeds is decided from
                    // this status and the polling below.
                    rel = mGPService.getPrinterConnectStatus(printerId);

                    r = GpCom.ERROR_CODE.values()[rel];

                    Timber.d("wifi打印--打印机链接状态后再次获取打印机状态：%s", r + "");

                    // poll the connection status, giving up after 10 tries
                    int count = 0;
                    // Polls up to ten more times, 100 ms apart, so about one second plus the
                    // service calls. SUCCESS and INVALID_DEVICE_PARAMETERS both end the loop and
                    // both lead to the connected state below. The exception fires after the tenth
                    // poll only when that poll's result still shows no usable connection.
                    while (r != GpCom.ERROR_CODE.INVALID_DEVICE_PARAMETERS && r != GpCom.ERROR_CODE.SUCCESS) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        rel = mGPService.getPrinterConnectStatus(printerId);
                        r = GpCom.ERROR_CODE.values()[rel];
                        Timber.d("wifi打印--打印机链接成功后，循环获取打印机状态：%s", r + "");
                        count++;
                        if (count >= 10 && r != GpCom.ERROR_CODE.INVALID_DEVICE_PARAMETERS && r != GpCom.ERROR_CODE.SUCCESS) {
                            throw new CannotConnectException("wifi打印机连接失败！");

                        }
                    }
                    // Reached only when the status is SUCCESS or INVALID_DEVICE_PARAMETERS; the
                    // printer state and both listeners are then told the printer is connected.
                    setPrinterStatus(PrinterStatusEnum.CONNECTED);
                    Timber.d("wifi打印--打印机已经连接");
                    if (connetListener != null) {
                        connetListener.onConnet(OnConnetListener.SUCCESS, "连接成功");
                    }
                    if (listener != null) {
                        listener.onPrinterStatusChange(2, printerId, 0, "打印机已经连接");
                    }

                } catch (RemoteException | NullPointerException e) {
                    // A RemoteException from the service or a NullPointerException, such as a
                    // still-unbound mGPService, ends here; the error text comes from r, the last
                    // status read, which may still be the openPort result.
                    e.printStackTrace();
                    setPrinterStatus(PrinterStatusEnum.CONNECT_FAILED);
                    if (connetListener != null) {
                        connetListener.onConnet(OnConnetListener.FAILURE, GpCom.getErrorText(r));
                    }
                    if (listener != null) {
                        listener.onPrinterStatusChange(2, printerId, -1, GpCom.getErrorText(r));
                    }
                    Timber.d("wifi打印--打印机打印失败 错误信息：" + e.getMessage());
                } catch (CannotConnectException exp) {
                    // Thrown after the tenth unsuccessful poll; the reporting matches the branch
                    // above, so callers cannot tell a timeout from a remote failure except by the
                    // text.
                    exp.printStackTrace();
                    setPrinterStatus(PrinterStatusEnum.CONNECT_FAILED);
                    if (connetListener != null) {
                        connetListener.onConnet(OnConnetListener.FAILURE, GpCom.getErrorText(r));
                    }
                    if (listener != null) {
                        listener.onPrinterStatusChange(2, printerId, -1, GpCom.getErrorText(r));
                    }
                    Timber.d("wifi打印--打印机打印失败 错误信息：" + exp.getMessage());
                }

            } else {
                // checkPortParams rejected the address, so nothing is opened and the printer state
                // is left unchanged.
                if (connetListener != null) {
                    connetListener.onConnet(OnConnetListener.FAILURE, "连接打印机失败,打印机连接参数错误");
                }

                if (listener != null) {
                    listener.onPrinterStatusChange(2, printerId, -1, "打印机 参数错误");
                }
                Timber.d("wifi打印--连接打印机失败,打印机连接参数错误");
            }
        } else {
            // The port is already open, so success is reported without touching the service or
            // changing the printer state.
            if (listener != null) {
                listener.onPrinterStatusChange(2, printerId, 0, "connect success");
            }
            if (connetListener != null) {
                connetListener.onConnet(OnConnetListener.SUCCESS, "连接打印机成功,连接可用");
            }
            Timber.d("wifi打印--连接打印机成功,连接可用");
        }
    }

    @Override
    public void disconnect(int printerId) {
        Timber.d("wifi打印--断开打印连接：打印机本地id："+printerId);
        // Stored parameters are deleted before the port is closed; a failing close, including a
        // null service, is only logged, so the row is gone either way.
        PortParamDataBase portParamDataBase = new PortParamDataBase(BaseApp.getInstance());
        portParamDataBase.deleteDataBase(printerId+"");
        try {
            mGPService.closePort(printerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void print(int printerId, List<PrinterModel> models, OnPrintListener listener) {
        try {
            Timber.d("wifi打印--准备打印前打印机id：%s", String.valueOf(printerId));
            // This status read only feeds the log; any failure is swallowed so the print attempt
            // below still runs.
            int rel = mGPService.getPrinterConnectStatus(printerId);
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];

            Timber.d("wifi打印--准备打印前再次获取打印机状态：%s", r + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Timber.d("wifi打印--准备打印，打印机本地id："+printerId);
            // Type 0 builds ESC receipt commands and type 1 builds label commands; any other value
            // sends nothing and calls no listener.
            int jobcommandtype = mGPService.getPrinterCommandType(printerId);

            switch (jobcommandtype) {

                case 0: // ESC receipt commands
                {
                    EscCommand esc = new EscCommand();

                    // Resets the printer before the per-model settings, so settings from an
                    // earlier job do not carry over.
                    esc.addInitializePrinter();
                    for (PrinterModel model : models) {
                        if (model.getType() == PrinterModel.Type.TEXT) {
                            String content = model.getContent();
                            // Each newline-separated piece becomes its own text command with a
                            // newline appended, so "a\nb" prints two lines; String.split drops
                            // trailing empty pieces.
                            String[] source =  content.split("\n");
                            // Alignment and size are set once per model and apply to all of its
                            // lines; getAlign sends anything other than LEFT or RIGHT to CENTER.
                            esc.addSelectJustification(getAlign(model.getAlign()));
                            esc.addSetCharcterSize(getTextSizeWidth(model.getTextSize()), getTextSizeHeight(model.getTextSize()));
                            // Models flagged isTime are printed with every print-mode and Kanji
                            // flag off; other text turns three print-mode flags and two Kanji
                            // flags on.
                            if (!model.isTime) {
                                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.ON,
                                        EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
                                esc.addSetKanjiFontMode(EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
                            } else {
                                esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF,
                                        EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
                                esc.addSetKanjiFontMode(EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);

                            }
                            esc.addSetLineSpacing((byte) 0x10);
                            for (String src : source) {
                                esc.addText(String.format(Locale.getDefault(), "%s\n", src));
                            }
                        } else if (model.getType() == PrinterModel.Type.BITMAP) {
                            // A bitmap gets one fed line before it and is rasterised at its own
                            // pixel width.
                            esc.addPrintAndFeedLines((byte) 1);
                            Bitmap bitmap = model.getBitmap();
                            esc.addRastBitImage(bitmap, bitmap.getWidth(), 0);
                        }

                    }
                    // Five lines are fed before the cut; PrintData feeds two.
                    esc.addPrintAndFeedLines((byte) 5);
                    esc.addCutAndFeedPaper((byte) 0);
                    Vector<Byte> datas = esc.getCommand();
                    byte[] bytes = GpUtils.ByteTo_byte(datas);
                    // The service takes the command as a Base64 string; Base64.DEFAULT inserts
                    // line breaks into longer output.
                    String base64Command = Base64.encodeToString(bytes, Base64.DEFAULT);
                    Timber.d("wifi打印--打印时候，打印机链接状态：%s", getPrinterStatus().toString());
                    int rs = mGPService.sendEscCommand(printerId, base64Command);
                    // The service's int return is used as an ordinal of GpCom.ERROR_CODE, and only
                    // SUCCESS counts as printed.
                    GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rs];
                    Timber.d("wifi打印--打印时候，打印状态：%s", r + "");
                    if (r == GpCom.ERROR_CODE.SUCCESS) {
                        setPrinterStatus(PrinterStatusEnum.PRINT_SUCCESS);
                        Timber.d("wifi打印--打印成功");
                        if (listener != null) {
                            listener.onPrintResult(OnPrintListener.SUCCESS, "打印成功");
                        }
                    } else {
                        setPrinterStatus(PrinterStatusEnum.PRINT_FAILED);
                        Timber.d("wifi打印--打印失败" + GpCom.getErrorText(r));
                        if (listener != null) {
                            listener.onPrintResult(OnPrintListener.FAILURE, "打印失败:" + GpCom.getErrorText(r));
                        }
                    }
                }
                break;
                case 1: // label commands
                {

                    LabelCommand tsc = new LabelCommand();
                    // Text sits at x 48, starting at y 48 and moving down 30 per line; a bitmap
                    // sits at x 0 and moves y by its height plus 30. Two text lines and a
                    // 100-pixel bitmap land at y 48, 78 and 108, and the next item would start at
                    // 238.
                    int spacing = 48, height = 30;
                    int tspacing = spacing;
                    tsc.addSize(40, 40); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(10); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(0, 0);// 设置原点坐标
                    tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
                    tsc.addCls();// 清除打印缓冲区
                    for (PrinterModel model : models) {
                        if (model.getType() == PrinterModel.Type.TEXT) {
                            String content = model.getContent();
                            String[] source =  content.split("\n");
                            for (String src : source) {
                                tsc.addText(spacing, tspacing, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                                        LabelCommand.FONTMUL.MUL_1, src);
                                tspacing+=height;
                            }
                        } else if (model.getType() == PrinterModel.Type.BITMAP) {
                            Bitmap bitmap = model.getBitmap();
                            tsc.addBitmap(0, tspacing, LabelCommand.BITMAP_MODE.OVERWRITE,bitmap.getWidth(), bitmap);
                            tspacing+=(bitmap.getHeight())+height;
                        }

                    }
                    tsc.addCutter(EscCommand.ENABLE.ON);
                    tsc.addPrint(1,1);// 打印标签
                    tsc.addSound(2, 100);// 打印标签后 蜂鸣器响

                    Vector<Byte> datas = tsc.getCommand();

                    // Label commands are unboxed through toPrimitive instead of
                    // GpUtils.ByteTo_byte; either way the result is the raw byte array that gets
                    // encoded.
                    Byte[] Bytes = datas.toArray(new Byte[datas.size()]);
                    byte[] bytes = toPrimitive(Bytes);

                    String base64Command = Base64.encodeToString(bytes, Base64.DEFAULT);
                    int rs = mGPService.sendLabelCommand(printerId, base64Command);
                    GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rs];
                    // Unlike the ESC branch, the label result reaches only the listener; the
                    // printer state is not updated.
                    if (r == GpCom.ERROR_CODE.SUCCESS) {
                        Timber.d("wifi打印--打印成功");
                        if (listener != null) {
                            listener.onPrintResult(OnPrintListener.SUCCESS, "打印成功");
                        }
                    } else {
                        Timber.d("wifi打印--打印失败" + GpCom.getErrorText(r));
                        if (listener != null) {
                            listener.onPrintResult(OnPrintListener.FAILURE, "打印失败:" + GpCom.getErrorText(r));
                        }
                    }
                }
                break;
                default:
                    break;
            }

        } catch (Exception e) {
            // Any exception, including a null bitmap, an out-of-range ordinal or an unbound
            // service, is reported to the listener as a failure carrying its message.
            Timber.d("wifi打印--打印失败---" + e.getMessage());
            if (listener != null) {
                listener.onPrintResult(OnPrintListener.FAILURE, "打印失败 ："+e.getMessage());
            }
        }
    }

    private EscCommand.WIDTH_ZOOM getTextSizeWidth(PrinterModel.TextSize size) {
        // Only BIG doubles the width; SMALL, any other size and null all map to MUL_1.
        return size == PrinterModel.TextSize.SMALL ? EscCommand.WIDTH_ZOOM.MUL_1 : size == PrinterModel.TextSize.BIG ? EscCommand.WIDTH_ZOOM.MUL_2 : EscCommand.WIDTH_ZOOM.MUL_1;
    }

    private EscCommand.HEIGHT_ZOOM getTextSizeHeight(PrinterModel.TextSize size) {
        // The height follows the same mapping, so a BIG model is doubled in both directions.
        return size == PrinterModel.TextSize.SMALL ? EscCommand.HEIGHT_ZOOM.MUL_1 : size == PrinterModel.TextSize.BIG ? EscCommand.HEIGHT_ZOOM.MUL_2 : EscCommand.HEIGHT_ZOOM.MUL_1;
    }

    private EscCommand.JUSTIFICATION getAlign(PrinterModel.Align align) {
        return align == PrinterModel.Align.LEFT ? EscCommand.JUSTIFICATION.LEFT : align == PrinterModel.Align.RIGHT ? EscCommand.JUSTIFICATION.RIGHT : EscCommand.JUSTIFICATION.CENTER;
    }

    @Override
    public void queryDeviceStatus(int printerId) {
        try {
            if (mGPService != null) {
                // Does nothing until the service is bound; a RemoteException is only logged.
                mGPService.queryPrinterStatus(printerId, 500, 0);
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * An index of 0 or below returns fresh default parameters. Otherwise the stored row is read,
     * and it is marked open only when the service reports status 3; without a bound service the
     * stored open state is kept.
     */
    private PortParameters getPortParam(int index) {
        PortParameters param = new PortParameters();
        if (index > 0) {
            PortParamDataBase database = new PortParamDataBase(mContext);
            param = database.queryPortParamDataBase(String.valueOf(index));
            if (mGPService != null) {
                try {
                    param.setPortOpenState(mGPService.getPrinterConnectStatus(index) == 3);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        return param;
    }

    /**
     * A checked exception that connect's polling loop throws to jump into its own failure handler.
     */
    class CannotConnectException extends Exception {

        public CannotConnectException(String detailMessage) {
            super(detailMessage);
        }
    }

    private PortParameters getPortParamFromCache(int printDeviceId) {
        // The first cached printer with a matching device id wins; with no match or no cache, the
        // result keeps only the defaults of a new PortParameters.
        PortParameters param = new PortParameters();
        List<Printer> printers = PrinterCache.getInstance().get();
        if (printers != null) {
            for (Printer printer : printers) {
                if (printer.getDeviceId() == printDeviceId) {
                    param.setIpAddr(printer.getWifiIpAddress());
                    param.setPortNumber(printer.getWifiPort());
                    param.setPortType(3);
                    break;
                }
            }
        }
        return param;
    }

    /**
     * Builds the same network parameters as the cache lookup, but from a Printer the caller
     * already holds.
     */
    private PortParameters getPortParamPrinter(Printer printer) {
        PortParameters param = new PortParameters();
        param.setIpAddr(printer.getWifiIpAddress());
        param.setPortNumber(printer.getWifiPort());
        param.setPortType(3);
        return param;
    }


    /**
     * Valid means the address field for the port type is filled: a Bluetooth address for 4, a
     * non-empty IP and a nonzero port for 3, a USB device name for 2. Any other type is invalid.
     */
    private boolean checkPortParams(PortParameters pp) {
        boolean isCheck = false;
        int portType = pp.getPortType();

        if (portType == 4) {
            String bluetoothAddress = pp.getBluetoothAddr();
            isCheck = !TextUtils.isEmpty(bluetoothAddress);
        } else if (portType == 3) {
            String ipAddress = pp.getIpAddr();
            int portNumber = pp.getPortNumber();
            isCheck = !(TextUtils.isEmpty(ipAddress) || portNumber == 0);
        } else if (portType == 2) {
            String usbDeviceName = pp.getUsbDeviceName();
            isCheck = !TextUtils.isEmpty(usbDeviceName);
        }

        return isCheck;
    }


    private class GPrinterDeviceReceiver extends BroadcastReceiver {
        NGPrinter printer;

        GPrinterDeviceReceiver(NGPrinter printer) {
            this.printer = printer;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if("device.real.status".equals(action)){
                // A missing extra defaults to 16, which getMessage reads as the fifth flag; only 0
                // counts as normal.
                int status = intent.getIntExtra("action.printer.real.status", 16);
                intent.getIntExtra("action.printer.id",0);
                if (status == 0x00) {
                    Timber.d("wifi打印--打印机状态正常");
                } else {
                    String errorMsg = getMessage(status);
                    Timber.d("wifi打印--打印机状态异常："+errorMsg);
                }
            }
        }
        /**
         * Each of the five low bits appends its own word, so several faults concatenate; status 3
         * appends the first two words after the prefix.
         */
        private String getMessage(int status){
            String errorMsg = "打印机 ";
                if ((byte)(status&0x1) > 0)
                    errorMsg+="脱机";
                if ((byte)(status&0x2) > 0)
                    errorMsg+="缺纸";
                if ((byte)(status&0x4) > 0)
                    errorMsg+="开盖";
                if ((byte)(status&0x8) > 0)
                    errorMsg+="出错";
                if ((byte)(status&0x10) > 0)
                    errorMsg+="查询超时";
            return errorMsg;
        }
    }

    private class GPrinterStatusReceiver extends BroadcastReceiver {

        NGPrinter printer;

        GPrinterStatusReceiver(NGPrinter printer) {
            this.printer = printer;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action.connect.status".equals(action)) {
                // A missing extra defaults to 16 and falls to the default case; every case only
                // logs and does not change the printer state.
                int type = intent.getIntExtra("connect.status", 16);
                intent.getIntExtra("printer.id", 0);
                switch (type) {
                    case 2:
                        Timber.d("wifi打印--打印机连接中");
                        break;
                    case 0:
                        Timber.d("wifi打印--打印机断开连接");
                        break;
                    case 4:
                        Timber.d("wifi打印--打印机连接失败");
                        break;
                    case 5:
                        Timber.d("wifi打印--打印机连接成功");
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Builds the same ESC job as print's type-0 branch, but without checking the command type and
     * with two fed lines. The outcome goes only to the printer state, and any exception is
     * recorded as PRINT_FAILED.
     */
    private void PrintData(int printerId, List<PrinterModel> models){

        EscCommand esc = new EscCommand();

        esc.addInitializePrinter();
        for (PrinterModel model : models) {
            if (model.getType() == PrinterModel.Type.TEXT) {
                String content = model.getContent();
                String[] source =  content.split("\n");
                esc.addSelectJustification(getAlign(model.getAlign()));
                esc.addSetCharcterSize(getTextSizeWidth(model.getTextSize()), getTextSizeHeight(model.getTextSize()));
                if (!model.isTime) {
                    esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.ON,
                            EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
                    esc.addSetKanjiFontMode(EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
                } else {
                    esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF,
                            EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
                    esc.addSetKanjiFontMode(EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);

                }
                esc.addSetLineSpacing((byte) 0x10);
                for (String src : source) {
                    esc.addText(String.format(Locale.getDefault(), "%s\n", src));
                }
            } else if (model.getType() == PrinterModel.Type.BITMAP) {
                esc.addPrintAndFeedLines((byte) 1);
                Bitmap bitmap = model.getBitmap();
                esc.addRastBitImage(bitmap, bitmap.getWidth(), 0);
            }

        }
        esc.addPrintAndFeedLines((byte) 2);
        esc.addCutAndFeedPaper((byte) 0);
        Vector<Byte> datas = esc.getCommand();
        byte[] bytes = GpUtils.ByteTo_byte(datas);
        String base64Command = Base64.encodeToString(bytes, Base64.DEFAULT);
        try {
            int rs = mGPService.sendEscCommand(printerId, base64Command);
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rs];
            if (r == GpCom.ERROR_CODE.SUCCESS) {
                Timber.d("wifi打印--打印成功");
                setPrinterStatus(PrinterStatusEnum.PRINT_SUCCESS);
            } else {
                Timber.d("wifi打印--打印失败" + GpCom.getErrorText(r));
                setPrinterStatus(PrinterStatusEnum.PRINT_FAILED);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Timber.d("wifi打印--打印失败====异常");
            setPrinterStatus(PrinterStatusEnum.PRINT_FAILED);
        }
    }

    /**
     * Returns null for null and a new empty array for empty input; otherwise it unboxes element by
     * element, so a null element would throw.
     */
    private static byte[] toPrimitive(Byte[] array) {
        if (array == null) {
            return null;
        } else if (array.length == 0) {
            return new byte[0];
        }
        final byte[] result = new byte[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = array[i];
        }
        return result;
    }


    @Override
    protected Boolean doConnect(PrinterObject printer) {
        // The base class gates the attempt; a refusal there skips the connection entirely.
        if (!super.doConnect(printer)) {
            return false;
        }
        final Printer target = printer.getPrinter();
        if (target == null){
            return false;
        }

        // Passes no per-call listener, so only the shared listener hears the outcome; true means
        // connect was called, not that it succeeded.
        connect(target.getDeviceId(),target.getWifiIpAddress(),target.getWifiPort(),null);
        return true;
    }

    @Override
    protected Boolean tryDisconnect(PrinterObject printer) {
        if (!super.tryDisconnect(printer)) {
            return false;
        }
        Printer target = printer.getPrinter();
        int deviceId = target.getDeviceId();
        // Removes the stored parameters and closes the port for this printer's device id.
        disconnect(deviceId);
        return true;
    }

    @Override
    protected Boolean doPrinter(PrinterObject printer) {
        if (!super.doPrinter(printer)) {
            return false;
        }
        Printer target = printer.getPrinter();
        int deviceId = target.getDeviceId();
        // Passes no print listener, so the outcome is seen only through the printer state, and
        // only for ESC jobs; true means the job was handed to print.
        print(deviceId,printer.getModels(),null);
        return true;
    }

}
