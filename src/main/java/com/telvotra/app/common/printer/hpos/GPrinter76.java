/*
 * Drives a receipt or label printer through the bound GpPrintService. The constructor registers
 * two broadcast receivers and starts binding the service; mGPService holds the service interface
 * only between onServiceConnected and onServiceDisconnected. connect resolves port parameters,
 * either saved to PortParamDataBase for one printer id or read from PrinterCache, and opens the
 * port unless it is already open. print asks the service for the printer's command type and sends
 * a Base64-encoded ESC receipt or TSC label. Outcomes go to per-call listeners and to the shared
 * OnPrinterListener, whose first argument is 1 for device state and 2 for connection state.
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

/**
 * Description: 佳博打印机驱动
 */
class GPrinter76 implements IPrinter {

    public static final String TAG = GPrinter76.class.getSimpleName();
    private Context mContext;
    //GpService 是佳博核心打印管理类
    private GpService mGPService = null;
    /**
     * Shared listener read by connect and by both receivers on every event; while it is null those
     * status changes are only logged.
     */
    private OnPrinterListener listener;

    /**
     * bindService only starts the binding, so mGPService is still null when the constructor
     * returns, and calls made before onServiceConnected run without a service.
     */
    GPrinter76(Context context) {
        mContext = context;
        //注册监听
        GPrinterDeviceReceiver printerDeviceReceiver = new GPrinterDeviceReceiver();
        // The action string must match the one GPrinterDeviceReceiver checks in onReceive, or its
        // broadcasts are ignored.
        context.registerReceiver(printerDeviceReceiver, new IntentFilter("device.real.status"));

        GPrinterStatusReceiver printerStatusReceiver = new GPrinterStatusReceiver();
        context.registerReceiver(printerStatusReceiver, new IntentFilter("action.connect.status"));

        PrinterServiceConnection conn = new PrinterServiceConnection();
        Intent intent = new Intent(context, GpPrintService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running.
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void setOnConnectListener(OnPrinterListener listener) {
        this.listener = listener;
    }

    @Override
    public void connect(int printerId, String ip, int port, OnConnetListener connetListener) {
        PortParameters mPortParameters = null;
        Timber.d("wifi打印--打印机准备连接：" + ip + " ip:" + port);
        if (printerId == 19) {
            mPortParameters = new PortParameters();
            mPortParameters.setIpAddr(ip);
            mPortParameters.setPortNumber(port);
            mPortParameters.setPortType(3);
            try {
                // The broad catch means a failure here, including one from an unbound service,
                // does not stop the new parameters from being saved.
                mGPService.closePort(printerId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PortParamDataBase base = new PortParamDataBase(BaseApp.getInstance());
            // Deleting before inserting replaces any parameters already saved for this id.
            base.deleteDataBase(printerId + "");
            base.insertPortParam(printerId, mPortParameters);
        } else {
            // With no cached printer for this id, this is a fresh PortParameters with no address
            // set, so checkPortParams rejects it.
            mPortParameters = getPortParamFromCache(printerId);
        }

        // When the parameters already report an open port, openPort is skipped and both listeners
        // are told the connection is usable.
        if (!mPortParameters.getPortOpenState()) {
            // rel keeps 0 when no case calls openPort, and is then read as ERROR_CODE.values()[0].
            // An exception from openPort sets FAILED.
            int rel = 0;
            // Invalid parameters skip openPort entirely and report FAILURE to both listeners.
            if (this.checkPortParams(mPortParameters)) {
                //端口类型: 1表示串口, 2表示usb, 3表示网络, 4表示蓝牙
                Timber.d("wifi打印--获取打印机类型：" + mPortParameters.getPortType() + " 备注: 2：usb打印机 3网络打印机 4蓝牙打印机");
                switch (mPortParameters.getPortType()) {
                    //端口类型: 1表示串口, 2表示usb, 3表示网络, 4表示蓝牙
                    case 1:
                        break;
                    case 2:
                        try {
                            rel = mGPService.openPort(printerId,
                                    mPortParameters.getPortType(),
                                    mPortParameters.getUsbDeviceName(), 0);
                        } catch (RemoteException | NullPointerException e) {
                            e.printStackTrace();
                            // NullPointerException is caught as well, which covers an unbound
                            // mGPService, and maps to FAILURE.
                            rel = GpCom.ERROR_CODE.FAILED.ordinal();
                        }
                        break;
                    case 3:
                        try {
                            // The service returns an ERROR_CODE ordinal rather than throwing on
                            // connection errors.
                            rel = mGPService.openPort(printerId,
                                    mPortParameters.getPortType(),
                                    mPortParameters.getIpAddr(),
                                    mPortParameters.getPortNumber());
                            Timber.d("wifi打印--连接打印机ip = " + mPortParameters.getIpAddr() + ",端口 = " + mPortParameters.getPortNumber() + ",响应 = " + rel);
                        } catch (RemoteException | NullPointerException e) {
                            e.printStackTrace();
                            rel = GpCom.ERROR_CODE.FAILED.ordinal();
                        }
                        break;
                    case 4:
                        try {
                            rel = mGPService.openPort(printerId,
                                    mPortParameters.getPortType(),
                                    mPortParameters.getBluetoothAddr(), 0);
                        } catch (RemoteException | NullPointerException e) {
                            e.printStackTrace();
                            rel = GpCom.ERROR_CODE.FAILED.ordinal();
                        }
                        break;
                    default:
                        break;
                }

                // The returned int indexes ERROR_CODE.values(), so it must be a valid ordinal.
                GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
                // On SUCCESS only connetListener is called here.
                if (r != GpCom.ERROR_CODE.SUCCESS) {
                    //已经连接
                    if (r == GpCom.ERROR_CODE.DEVICE_ALREADY_OPEN) {
                        // A port the service already holds counts as success, so a second connect
                        // to the same printer reports SUCCESS and status 0 rather than an error.
                        Timber.d("wifi打印--打印机已经连接");
                        if (connetListener != null) {
                            connetListener.onConnet(OnConnetListener.SUCCESS, "连接成功");
                        }
                        if (listener != null) {
                            // Status values follow the same scheme as the receivers: 0 connected,
                            // -1 failed, 1 connecting.
                            listener.onPrinterStatusChange(2, printerId, 0, "打印机已经连接");
                        }
                    } else {
                        // Any other code reports FAILURE with the library's error text, and status
                        // -1 to the shared listener.
                        if (connetListener != null) {
                            connetListener.onConnet(OnConnetListener.FAILURE, GpCom.getErrorText(r));
                        }
                        if (listener != null) {
                            listener.onPrinterStatusChange(2, printerId, -1, GpCom.getErrorText(r));
                        }
                        Timber.d("wifi打印--打印机打印失败 错误信息：" + GpCom.getErrorText(r));
                    }
                } else if (connetListener != null) {
                    connetListener.onConnet(OnConnetListener.SUCCESS, "连接成功");
                }
            } else {
                if (connetListener != null) {
                    connetListener.onConnet(OnConnetListener.FAILURE, "连接打印机失败,打印机连接参数错误");
                }
                if (listener != null) {
                    listener.onPrinterStatusChange(2, printerId, -1, "打印机 参数错误");
                }
                Timber.d("wifi打印--连接打印机失败,打印机连接参数错误");
            }
        } else {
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
        // The saved parameters are removed before the port is closed; only RemoteException is
        // caught here, so the service must already be bound.
        PortParamDataBase base = new PortParamDataBase(BaseApp.getInstance());
        base.deleteDataBase(printerId + "");

        Timber.d("wifi打印--断开打印连接：打印机本地id：" + printerId);

        try {
            mGPService.closePort(printerId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 按打印机指令类型（ESC 小票 / TSC 标签）打印内容
     */
    @Override
    public void print(int printerId, List<PrinterModel> modelList, OnPrintListener listener) {
        // The service's command type picks the encoding: 0 builds an ESC receipt and 1 a TSC
        // label, while any other value sends nothing and calls no listener. The listener parameter
        // shadows the shared field, so print results go only to the per-call OnPrintListener.
        try {
            Timber.d("wifi打印--准备打印，打印机本地id：" + printerId);

            int porttype = mGPService.getPrinterCommandType(printerId);
            switch (porttype) {
                case 0: // ESC模式
                    EscCommand esc = new EscCommand();
                    // Initialization comes first so settings left over from an earlier job don't
                    // carry into this one.
                    esc.addInitializePrinter();
                    for (PrinterModel printerModel : modelList) {
                        if (printerModel.getType() == PrinterModel.Type.TEXT) {
                            String content = printerModel.getContent();
                            // 按换行符拆分，逐行打印
                            String[] array = content.split("\n");
                            // Alignment, print modes, character size and a line spacing of 16 are
                            // set once per text item, before its lines, so consecutive items can
                            // differ.
                            esc.addSelectJustification(getAlign(printerModel.getAlign()));
                            esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.ON,
                                    EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
                            esc.addSetCharcterSize(getTextSizeWidth(printerModel.getTextSize()), getTextSizeHeight(printerModel.getTextSize()));
                            esc.addSetLineSpacing((byte) 16);
                            for (String str : array) {
                                // Each line gets its newline back after split; split drops
                                // trailing empty strings, so "A\nB\n" prints two lines rather than
                                // three.
                                esc.addText(String.format(Locale.getDefault(), "%s\n", str));
                            }
                        } else if (printerModel.getType() == PrinterModel.Type.BITMAP) {
                            // One line is fed before each bitmap so it starts below any preceding
                            // text.
                            esc.addPrintAndFeedLines((byte) 1);
                            Bitmap bitmap = printerModel.getBitmap();
                            // The raster width is taken from the bitmap's own pixel width.
                            esc.addRastBitImage(bitmap, bitmap.getWidth(), 0);
                        }
                    }
                    // Four lines are fed after the last item so the content clears the cutter
                    // before the cut.
                    esc.addPrintAndFeedLines((byte) 4);
                    esc.addCutPaper();
                    Vector<Byte> vector = esc.getCommand();
                    // The Vector<Byte> is flattened to bytes and Base64-encoded because
                    // sendEscCommand takes a String.
                    byte[] escBytes = GpUtils.ByteTo_byte(vector);
                    String str = Base64.encodeToString(escBytes, Base64.DEFAULT);
                    int rel = mGPService.sendEscCommand(printerId, str);
                    // Same ordinal lookup as in connect.
                    GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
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
                    break;
                case 1: // TSC模式
                    LabelCommand tsc = new LabelCommand();
                    // 设置标签尺寸
                    tsc.addSize(40, 40);
                    // 设置标签间隙
                    tsc.addGap(10);
                    // 设置打印方向
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    // 设置原点坐标
                    tsc.addReference(0, 0);
                    // 撕纸模式开启
                    tsc.addTear(EscCommand.ENABLE.ON);
                    // 清除打印缓冲区
                    tsc.addCls();

                    // Drawing starts at y 48, which is also the x inset for text; each text line
                    // advances y by 30, and a bitmap by its height plus 30. For example, two text
                    // lines and a 100 px bitmap place the text at y 48 and 78 and the bitmap at
                    // 108, and the next item starts at 238.
                    int defH = 30;
                    int defPadding = 48;

                    int mStartPixelY = defPadding;
                    // 逐项绘制文字和图片
                    for (PrinterModel printerModel : modelList) {
                        if (printerModel.getType() == PrinterModel.Type.TEXT) {
                            String content = printerModel.getContent();
                            // 按换行符拆分，逐行绘制
                            String[] array = content.split("\n");
                            for (String line : array) {
                                tsc.addText(defPadding, mStartPixelY, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                                        line);
                                mStartPixelY = mStartPixelY + defH;
                            }
                        } else if (printerModel.getType() == PrinterModel.Type.BITMAP) {
                            Bitmap bitmap = printerModel.getBitmap();
                            // Bitmaps are drawn at x 0, unlike text, which is inset by defPadding.
                            tsc.addBitmap(0, mStartPixelY, LabelCommand.BITMAP_MODE.OVERWRITE, bitmap.getWidth(), bitmap);
                            mStartPixelY = mStartPixelY + bitmap.getHeight() + defH;
                        }
                    }

                    tsc.addCutter(EscCommand.ENABLE.ON);
                    // 打印标签
                    tsc.addPrint(1, 1);
                    // 打印标签后 蜂鸣器鸣叫
                    tsc.addSound(2, 100);
                    Vector<Byte> data = tsc.getCommand();
                    // Unboxes the command into a primitive byte array so it can be Base64-encoded
                    // for sendLabelCommand.
                    Byte[] Bytes = data.toArray(new Byte[data.size()]);
                    byte[] bytes = toPrimitive(Bytes);

                    String labelCommand = Base64.encodeToString(bytes, Base64.DEFAULT);
                    //向指定端口的打印机发送打印数据
                    int labelResult = mGPService.sendLabelCommand(printerId, labelCommand);
                    // Same ordinal lookup as in the ESC branch.
                    GpCom.ERROR_CODE labelErrorCode = GpCom.ERROR_CODE.values()[labelResult];
                    if (labelErrorCode == GpCom.ERROR_CODE.SUCCESS) {
                        Timber.d("wifi打印--打印成功");
                        if (listener != null) {
                            listener.onPrintResult(OnPrintListener.SUCCESS, "打印成功");
                        }
                    } else {
                        Timber.d("wifi打印--打印失败" + GpCom.getErrorText(labelErrorCode));
                        if (listener != null) {
                            listener.onPrintResult(OnPrintListener.FAILURE, "打印失败:" + GpCom.getErrorText(labelErrorCode));
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (RemoteException e) {
            // A RemoteException from any service call in either branch reports FAILURE with the
            // exception's message.
            Timber.d("wifi打印--打印失败" + e.getMessage());
            if (listener != null) {
                listener.onPrintResult(OnPrintListener.FAILURE, "打印失败 ：" + e.getMessage());
            }
        }
    }

    /**
     * BIG gives double width; SMALL, null and any other size keep MUL_1.
     */
    private EscCommand.WIDTH_ZOOM getTextSizeWidth(PrinterModel.TextSize textSize) {
        EscCommand.WIDTH_ZOOM zoom = EscCommand.WIDTH_ZOOM.MUL_1;
        if (textSize == PrinterModel.TextSize.SMALL) {
            zoom = EscCommand.WIDTH_ZOOM.MUL_1;
        } else if (textSize == PrinterModel.TextSize.BIG) {
            zoom = EscCommand.WIDTH_ZOOM.MUL_2;
        }
        return zoom;
    }

    /**
     * Mirrors getTextSizeWidth for height: only BIG doubles it.
     */
    private EscCommand.HEIGHT_ZOOM getTextSizeHeight(PrinterModel.TextSize textSize) {
        EscCommand.HEIGHT_ZOOM zoom = EscCommand.HEIGHT_ZOOM.MUL_1;
        if (textSize == PrinterModel.TextSize.SMALL) {
            zoom = EscCommand.HEIGHT_ZOOM.MUL_1;
        } else if (textSize == PrinterModel.TextSize.BIG) {
            zoom = EscCommand.HEIGHT_ZOOM.MUL_2;
        }
        return zoom;
    }

    /**
     * LEFT and RIGHT map directly; any other value, null included, centres the text.
     */
    private EscCommand.JUSTIFICATION getAlign(PrinterModel.Align align) {
        EscCommand.JUSTIFICATION justification = EscCommand.JUSTIFICATION.CENTER;
        if (align == PrinterModel.Align.LEFT) {
            justification = EscCommand.JUSTIFICATION.LEFT;
        } else if (align == PrinterModel.Align.RIGHT) {
            justification = EscCommand.JUSTIFICATION.RIGHT;
        }
        return justification;
    }

    @Override
    public void queryDeviceStatus(int id) {
        try {
            if (mGPService != null) {
                mGPService.queryPrinterStatus(id, 500, 0x00);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从数据库读取打印端口参数，并更新连接状态
     *
     * @param printerId
     * @return
     */
    private PortParameters getPortParam(int printerId) {
        // Ids of 0 or below return a fresh PortParameters without touching the database.
        PortParameters portParam = new PortParameters();
        if (printerId > 0) {
            PortParamDataBase portParamDataBase = new PortParamDataBase(mContext);
            portParam = portParamDataBase.queryPortParamDataBase(String.valueOf(printerId));

            if (mGPService != null) {
                try {
                    // The port counts as open only when the service reports connect status 3; a
                    // RemoteException leaves the loaded open state as it was.
                    portParam.setPortOpenState(mGPService.getPrinterConnectStatus(printerId) == 3);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        return portParam;
    }

    /**
     * 获取打印参数 - ip地址与端口号
     *
     * @param id
     * @return
     */
    private PortParameters getPortParamFromCache(int id) {
        // The first cached printer whose device id matches supplies IP and port, typed as network;
        // with no match or a null cache, the fresh object is returned with nothing set.
        PortParameters portParam = new PortParameters();

        List<Printer> printerList = PrinterCache.getInstance().get();
        if (printerList != null) {
            for (Printer printer : printerList) {
                if (printer.getDeviceId() == id) {
                    portParam.setIpAddr(printer.getWifiIpAddress());
                    portParam.setPortNumber(printer.getWifiPort());
                    portParam.setPortType(3); //wifi
                    break;
                }
            }
        }
        return portParam;
    }

    /**
     * Builds the same network parameters as getPortParamFromCache, taken directly from a given
     * Printer.
     */
    private PortParameters getPortParamPrinter(Printer printer) {
        PortParameters portParam = new PortParameters();
        portParam.setIpAddr(printer.getWifiIpAddress());
        portParam.setPortNumber(printer.getWifiPort());
        portParam.setPortType(3); //wifi
        return portParam;
    }

    /**
     * 检查端口参数
     *
     * @param mPortParameters
     * @return
     */
    private boolean checkPortParams(PortParameters mPortParameters) {
        // Only types 2, 3 and 4 can pass, and each needs its own address field; type 3 also needs
        // a non-zero port, so an IP with port 0 fails and connect reports a parameter error.
        boolean isChassis = true;
        //佳博打印分为4种端口，1：串口、2：usb、3：网口、4：蓝牙
        switch (mPortParameters.getPortType()) {
            case 4: //蓝牙
                if (TextUtils.isEmpty(mPortParameters.getBluetoothAddr())) {
                    isChassis = false;
                }
                break;
            case 3:
                if (TextUtils.isEmpty(mPortParameters.getIpAddr()) || mPortParameters.getPortNumber() == 0) {
                    isChassis = false;
                }
                break;
            case 2:
                if (TextUtils.isEmpty(mPortParameters.getUsbDeviceName())) {
                    isChassis = false;
                }
                break;
            default:
                isChassis = false;
                break;
        }
        return isChassis;
    }


    /**
     * Null stays null and an empty array gives an empty array; otherwise each Byte is unboxed,
     * which throws if any element is null.
     */
    private static byte[] toPrimitive(Byte[] array) {
        byte[] result;
        if (array == null) {
            result = null;
        } else if (array.length == 0) {
            result = new byte[0];
        } else {
            result = new byte[array.length];
            for (int i = 0; i < array.length; i++) {
                result[i] = array[i];
            }
        }
        return result;
    }


    /**
     * Converts the binder through the AIDL stub on connect and clears mGPService on disconnect, so
     * later calls see whether the service is bound.
     */
    class PrinterServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mGPService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mGPService = GpService.Stub.asInterface(service);
            Timber.d("wifi打印--GPrinter onServiceConnected.");
        }
    }

    /**
     * Turns device.real.status broadcasts into onPrinterStatusChange calls with first argument 1;
     * status 0 reports normal, and any other value gets a message built from its bits.
     */
    private class GPrinterDeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("device.real.status".equals(action)) {
                // A missing status extra defaults to 16, which getMessage reports as the 0x10 bit;
                // a missing id defaults to 0.
                int status = intent.getIntExtra("action.printer.real.status", 16);
                int id = intent.getIntExtra("action.printer.id", 0);
                if (status == 0) {
                    Timber.d("wifi打印--打印机状态正常");
                    if (listener != null) {
                        listener.onPrinterStatusChange(1, id, 0, "设备正常");
                    }
                } else {
                    String msg = getMessage(status);
                    Timber.d("wifi打印--打印机状态异常：" + msg);
                    if (listener != null) {
                        listener.onPrinterStatusChange(1, id, -1, msg);
                    }
                }
            }
        }

        /**
         * Appends one label per set bit among the low five, in bit order, after the prefix. For
         * example, status 6 has bits 2 and 4, giving 缺纸 then 开盖. Higher bits add nothing, so such
         * a status yields only the prefix.
         */
        private String getMessage(int status) {
            String errorMsg = "打印机 ";
            if ((byte) (status & 1) > 0) {
                errorMsg += "脱机";
            }
            if ((byte) (status & 2) > 0) {
                errorMsg += "缺纸";
            }
            if ((byte) (status & 4) > 0) {
                errorMsg += "开盖";
            }
            if ((byte) (status & 8) > 0) {
                errorMsg += "出错";
            }
            if ((byte) (status & 0x10) > 0) {
                errorMsg += "查询超时";
            }
            return errorMsg;
        }
    }

    /**
     * Maps connect.status values 2, 0, 5 and 4 to connecting (1), disconnected (-1), connected (0)
     * and failed (-1), with first argument 2; other values, including the default 16 when the
     * extra is missing, are ignored.
     */
    private class GPrinterStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action.connect.status".equals(action)) {
                int type = intent.getIntExtra("connect.status", 16);
                int id = intent.getIntExtra("printer.id", 0x00);
                switch (type) {
                    case 2:
                        Timber.d("wifi打印--打印机连接中");
                        if (listener != null) {
                            listener.onPrinterStatusChange(2, id, 1, "连接中");
                        }
                        break;
                    case 0:
                        Timber.d("wifi打印--打印机断开连接");
                        if (listener != null) {
                            listener.onPrinterStatusChange(2, id, -1, "断开连接");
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


}
