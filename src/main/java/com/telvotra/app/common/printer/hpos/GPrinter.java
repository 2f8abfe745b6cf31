/*
 * Drives a network, USB or Bluetooth printer through the bound GpPrintService and reports results
 * to callbacks. The constructor registers two broadcast receivers and starts an asynchronous bind
 * that fills mGPService. connect builds port parameters, checks them and opens the port. print
 * turns a list of PrinterModel items into ESC or label command bytes, base64-encodes them and
 * sends them to the service. Connection and device-status broadcasts become
 * OnPrinterListener.onPrinterStatusChange calls, where the first argument is 2 for connection
 * events and 1 for device status.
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
 * @desc GPrinter实现
 */
class GPrinter implements IPrinter {
    public static final String TAG = GPrinter.class.getSimpleName();

    /**
     * Kept only for getPortParam, which opens the port database with it; connect and disconnect
     * use BaseApp.getInstance() instead.
     */
    private Context mContext;
    /**
     * Remote service proxy, written only by the ServiceConnection callbacks: set on connect,
     * cleared on disconnect.
     */
    private GpService mGPService;
    /**
     * Single status listener shared by connect and both receivers; while it is null, every status
     * event is dropped.
     */
    private OnPrinterListener listener;

    /**
     * Binding is asynchronous, and mGPService stays null until onServiceConnected runs. Of the
     * methods here, only queryDeviceStatus, getPortParam, connect and print check for null.
     */
    GPrinter(Context c) {
        mGPService = null;
        this.mContext = c;

        //注册广播接收器
        GPrinterDeviceReceiver deviceReceiver = new GPrinterDeviceReceiver();
        // The receivers read the listener field when a broadcast arrives, so a listener set after
        // construction still gets later events.
        IntentFilter deviceFilter = new IntentFilter("device.real.status");
        c.registerReceiver(deviceReceiver, deviceFilter);

        GPrinterStatusReceiver statusReceiver = new GPrinterStatusReceiver();
        IntentFilter statusFilter = new IntentFilter("action.connect.status");
        c.registerReceiver(statusReceiver, statusFilter);

        Intent intent = new Intent(c, GpPrintService.class);
        // bindService returns at once; the service proxy is only available after
        // onServiceConnected fires.
        c.bindService(intent, mPrinterServiceConnection, Context.BIND_AUTO_CREATE);
    }


    private ServiceConnection mPrinterServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mGPService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the raw binder in the AIDL proxy that all later open, close, query
            // and send calls go through.
            mGPService = GpService.Stub.asInterface(service);
            Timber.d("wifi打印--GPrinter onServiceConnected.");
        }

    };

    @Override
    public void setOnConnectListener(OnPrinterListener listener) {
        this.listener = listener;
    }

    @Override
    public void connect(int deviceId, String ip, int port, final OnConnetListener connetListener) {
        // Stays 0 if no openPort branch runs, and is then read as an ERROR_CODE ordinal below.
        int rel = 0;
        Timber.d("wifi打印--打印机准备连接：" + ip + " ip:" + port);

        PortParameters mPortParam = null;
        // Device id 19 takes its network address from the arguments and replaces the stored
        // record. Every other id ignores ip and port and looks its address up in PrinterCache
        // instead.
        if (deviceId == 19) {
            mPortParam = new PortParameters();
            mPortParam.setIpAddr(ip);
            mPortParam.setPortNumber(port);
            // Port type 3 is a network printer, as the log note further down spells out (2 USB, 3
            // network, 4 Bluetooth).
            mPortParam.setPortType(3);

            try {
                // The old port for this id is closed before the new address is used. Any exception
                // is only printed, including the one raised when the service is not bound yet.
                mGPService.closePort(deviceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PortParamDataBase dataBase = new PortParamDataBase(BaseApp.getInstance());
            // Deleting before inserting leaves at most the one new record stored under this id.
            dataBase.deleteDataBase("" + deviceId);
            dataBase.insertPortParam(deviceId, mPortParam);

        } else {
            // If no cached printer has this id, the returned object carries only PortParameters
            // defaults.
            mPortParam = getPortParamFromCache(deviceId);
        }

        // Neither branch above sets the open flag, so this test sees whatever PortParameters
        // starts with.
        if (!mPortParam.getPortOpenState()) {
            if (checkPortParams(mPortParam)) {
                Timber.d("wifi打印--获取打印机类型：" + mPortParam.getPortType() + " 备注: 2：usb打印机 3网络打印机 4蓝牙打印机");
                // The service is checked only after the parameters pass validation. Both listeners
                // then get a failure with status -1.
                if (mGPService == null) {
                    if (connetListener != null) {
                        connetListener.onConnet(OnConnetListener.FAILURE, "连接打印机失败,打印服务未连接");
                    }
                    if (listener != null) {
                        listener.onPrinterStatusChange(2, deviceId, -1, "打印服务未连接");
                    }
                    Timber.d("wifi打印--连接打印机失败,打印服务未连接");
                    return;
                }
                try {
                    // The address argument depends on the port type. Bluetooth and USB pass 0 as
                    // the port number; only the network case passes a real port.
                    switch (mPortParam.getPortType()) {
                        case 4:
                            rel = mGPService.openPort(deviceId, mPortParam.getPortType(), mPortParam.getBluetoothAddr(), 0);
                            break;
                        case 3:
                            rel = mGPService.openPort(deviceId, mPortParam.getPortType(), mPortParam.getIpAddr(), mPortParam.getPortNumber());
                            Timber.d("wifi打印--连接打印机ip = " + mPortParam.getIpAddr() + ",端口 = " + mPortParam.getPortNumber() + ",响应 = " + rel);
                            break;
                        case 2:
                            rel = mGPService.openPort(deviceId, mPortParam.getPortType(), mPortParam.getUsbDeviceName(), 0);
                            break;
                        default:
                            break;

                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // A remote failure is turned into the FAILED ordinal so it goes through the
                    // same error handling as a returned code.
                    rel = GpCom.ERROR_CODE.FAILED.ordinal();
                }


                // The service's int return code is used as an ERROR_CODE ordinal. rel stays 0 when
                // the port type matches no case, so the ordinal-0 entry is what gets checked then;
                // a RemoteException from openPort gives FAILED. On SUCCESS no callback fires here;
                // the outcome arrives later through the "action.connect.status" broadcast.
                final GpCom.ERROR_CODE errorCode = GpCom.ERROR_CODE.values()[rel];
                if (errorCode != GpCom.ERROR_CODE.SUCCESS) {
                    // An already open port counts as a success: both listeners are told at once,
                    // with status 0.
                    if (errorCode == GpCom.ERROR_CODE.DEVICE_ALREADY_OPEN) {
                        Timber.d("wifi打印--打印机已经连接");
                        if (connetListener != null) {
                            connetListener.onConnet(OnConnetListener.SUCCESS, "连接成功");
                        }
                        if (listener != null) {
                            listener.onPrinterStatusChange(2, deviceId, 0, "打印机已经连接");
                        }
                    } else {
                        // Any other code sends the library's error text to both listeners, with
                        // status -1.
                        if (connetListener != null) {
                            connetListener.onConnet(OnConnetListener.FAILURE, GpCom.getErrorText(errorCode));
                        }
                        if (listener != null) {
                            listener.onPrinterStatusChange(2, deviceId, -1, GpCom.getErrorText(errorCode));
                        }
                        Timber.d("wifi打印--打印机打印失败 错误信息：" + GpCom.getErrorText(errorCode));
                    }
                }


            } else {
                // Parameters that fail checkPortParams never reach the service.
                if (connetListener != null) {
                    connetListener.onConnet(OnConnetListener.FAILURE, "连接打印机失败,打印机连接参数错误");
                }
                if (listener != null) {
                    listener.onPrinterStatusChange(2, deviceId, -1, "打印机 参数错误");
                }
                Timber.d("wifi打印--连接打印机失败,打印机连接参数错误");
            }
        } else {
            // A port already marked open is reported as connected without any call to the service.
            if (listener != null) {
                listener.onPrinterStatusChange(2, deviceId, 0, "connect success");
            }
            if (connetListener != null) {
                connetListener.onConnet(OnConnetListener.SUCCESS, "连接打印机成功,连接可用");
            }
            Timber.d("wifi打印--连接打印机成功,连接可用");

        }


    }

    @Override
    public void disconnect(int deviceId) {
        Timber.d("wifi打印--断开打印连接：打印机本地id：" + deviceId);
        // The stored record is removed before the port is closed, so a later connect for a non-19
        // id falls back to PrinterCache.
        PortParamDataBase dataBase = new PortParamDataBase(BaseApp.getInstance());
        dataBase.deleteDataBase("" + deviceId);

        try {
            mGPService.closePort(deviceId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void print(int deviceId, List<PrinterModel> list, OnPrintListener printListener) {
        Timber.d("wifi打印--准备打印，打印机本地id：" + deviceId);
        if (mGPService == null) {
            Timber.d("wifi打印--打印失败,打印服务未连接");
            if (printListener != null) {
                printListener.onPrintResult(OnPrintListener.FAILURE, "打印失败:打印服务未连接");
            }
            return;
        }
        try {
            int type = mGPService.getPrinterCommandType(deviceId);
            if (type == 0) {
                EscCommand esc = new EscCommand();
                esc.addInitializePrinter();
                for (PrinterModel p : list) {
                    if (p.getType() == PrinterModel.Type.TEXT) {
                        String str = p.getContent();
                        // String.split drops trailing empty pieces, so "a\n\n" yields just ["a"]
                        // and prints one line. Each remaining piece is then sent with its own
                        // newline.
                        String[] arr = str.split("\n");
                        esc.addSelectJustification(getAlign(p.getAlign()));// 设置对齐方式
                        esc.addSelectPrintModes(EscCommand.FONT.FONTA,
                                EscCommand.ENABLE.ON, EscCommand.ENABLE.ON,
                                EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);// 设置为倍高倍宽
                        // BIG maps to double width and double height. SMALL, null and any other
                        // size map to single, and this setting follows the print-mode command for
                        // each text item.
                        esc.addSetCharcterSize(getTextSizeWidth(p.getTextSize()), getTextSizeHeight(p.getTextSize()));
                        // Alignment, modes, size and spacing are sent again for every text item,
                        // so each item sets its own style.
                        esc.addSetLineSpacing((byte) 16);
                        for (String line : arr) {
                            esc.addText(String.format(Locale.getDefault(), "%s\n", line));
                        }
                    } else if (p.getType() == PrinterModel.Type.BITMAP) {
                        // One feed line before each image makes the image start on a fresh line.
                        esc.addPrintAndFeedLines((byte) 1);
                        Bitmap bitmap = p.getBitmap();
                        // The raster width equals the bitmap's own pixel width, so the image is
                        // not scaled here.
                        esc.addRastBitImage(bitmap, bitmap.getWidth(), 0);
                    }
                }

                // Four feed lines come before the cut command at the end of the receipt.
                esc.addPrintAndFeedLines((byte) 4);
                esc.addCutPaper();// 设置切纸

                Vector<Byte> datas = esc.getCommand();
                byte[] bytes = GpUtils.ByteTo_byte(datas);
                // sendEscCommand takes a String, so the raw command bytes travel base64-encoded.
                String base64Command = Base64.encodeToString(bytes, Base64.DEFAULT);
                int rel = mGPService.sendEscCommand(deviceId, base64Command);

                // The int result is used as an ERROR_CODE ordinal. SUCCESS means the service
                // accepted the data, and any other code passes its error text to printListener.
                GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
                if (r != GpCom.ERROR_CODE.SUCCESS) {
                    Timber.d("wifi打印--打印失败" + GpCom.getErrorText(r));
                    if (printListener != null) {
                        printListener.onPrintResult(OnPrintListener.FAILURE, "打印失败:" + GpCom.getErrorText(r));
                    }
                } else {
                    Timber.d("wifi打印--打印成功");
                    if (printListener != null) {
                        printListener.onPrintResult(OnPrintListener.SUCCESS, "打印成功");
                    }

                }

            } else if (type == 1) {
                LabelCommand tsc = new LabelCommand();
                tsc.addSize(40, 40);// 设置标签尺寸，按照实际尺寸设置
                tsc.addGap(10);// 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                tsc.addReference(0, 0);// 设置原点坐标
                tsc.addTear(EscCommand.ENABLE.ON);// 撕纸模式开启
                tsc.addCls();// 清除打印缓冲区

                // Text lines share x 48 and move down by h. For example, two text lines land at y
                // 48 and 78, leaving y at 108. A 100-pixel-high bitmap after them is drawn at x 0,
                // y 108, and y becomes 108 + 100 + 30 = 238.
                int x = 48;
                int y = 48;
                int h = 30;
                for (PrinterModel p : list) {
                    if (p.getType() == PrinterModel.Type.TEXT) {
                        String str = p.getContent();
                        String[] arr = str.split("\n");
                        for (String line : arr) {
                            tsc.addText(x, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                                    line);
                            y += h;
                        }
                    } else if (p.getType() == PrinterModel.Type.BITMAP) {
                        Bitmap bitmap = p.getBitmap();
                        // Bitmaps are drawn at x 0, not at the text column x.
                        tsc.addBitmap(0, y, LabelCommand.BITMAP_MODE.OVERWRITE, bitmap.getWidth(), bitmap);
                        y = y + bitmap.getHeight() + h;
                    }
                }

                tsc.addCutter(EscCommand.ENABLE.ON);
                // One label set of one copy, and the cutter is enabled just before it.
                tsc.addPrint(1, 1);
                tsc.addSound(2, 100);
                Vector<Byte> data = tsc.getCommand();
                // Converted by hand through toPrimitive here, where the ESC branch uses GpUtils
                // for the same Vector-to-array step.
                Byte[] Bytes = data.toArray(new Byte[data.size()]);
                byte[] bytes = toPrimitive(Bytes);
                String base64Command = android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
                int rel = mGPService.sendLabelCommand(deviceId, base64Command);
                GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
                if (r != GpCom.ERROR_CODE.SUCCESS) {
                    Timber.d("wifi打印--打印失败" + GpCom.getErrorText(r));
                    if (printListener != null) {
                        printListener.onPrintResult(OnPrintListener.FAILURE, "打印失败:" + GpCom.getErrorText(r));
                    }
                } else {
                    Timber.d("wifi打印--打印成功");
                    if (printListener != null) {
                        printListener.onPrintResult(OnPrintListener.SUCCESS, "打印成功");
                    }
                }
            }
        } catch (RemoteException e) {
            Timber.d("wifi打印--打印失败" + e.getMessage());
            if (printListener != null) {
                printListener.onPrintResult(OnPrintListener.FAILURE, "打印失败 ：" + e.getMessage());
            }
        }
    }


    /**
     * 获取字体宽度倍数
     */
    private EscCommand.WIDTH_ZOOM getTextSizeWidth(PrinterModel.TextSize textSize) {
        if (textSize == PrinterModel.TextSize.SMALL) {
            return EscCommand.WIDTH_ZOOM.MUL_1;
        } else if (textSize == PrinterModel.TextSize.BIG) {
            return EscCommand.WIDTH_ZOOM.MUL_2;
        }
        // Any size other than SMALL or BIG, null included, falls back to single width.
        return EscCommand.WIDTH_ZOOM.MUL_1;
    }

    /**
     * 获取字体高度倍数
     */
    private EscCommand.HEIGHT_ZOOM getTextSizeHeight(PrinterModel.TextSize textSize) {
        if (textSize == PrinterModel.TextSize.SMALL) {
            return EscCommand.HEIGHT_ZOOM.MUL_1;
        } else if (textSize == PrinterModel.TextSize.BIG) {
            return EscCommand.HEIGHT_ZOOM.MUL_2;
        }
        // Same fallback as for width, so the two zoom factors always match.
        return EscCommand.HEIGHT_ZOOM.MUL_1;
    }

    /**
     * 对齐方式
     */
    private EscCommand.JUSTIFICATION getAlign(PrinterModel.Align align) {
        if (align == PrinterModel.Align.LEFT) {
            return EscCommand.JUSTIFICATION.LEFT;
        } else if (align == PrinterModel.Align.RIGHT) {
            return EscCommand.JUSTIFICATION.RIGHT;
        }
        // Null and any value other than LEFT or RIGHT center the text.
        return EscCommand.JUSTIFICATION.CENTER;
    }


    @Override
    public void queryDeviceStatus(int deviceId) {
        if (mGPService != null) {
            try {
                // The return value is ignored; device status reaches this class only through the
                // device.real.status receiver.
                mGPService.queryPrinterStatus(deviceId, 500, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取PortParameters
     */
    private PortParameters getPortParam(int id) {
        // For an id of 0 or below, a fresh default object is returned and the database is not
        // read.
        PortParameters mPortParam = new PortParameters();
        if (id > 0) {
            PortParamDataBase dataBase = new PortParamDataBase(mContext);

            mPortParam = dataBase.queryPortParamDataBase("" +id);
            //判断保存的连接是否已连接
            if (mGPService != null) {
                try {
                    int nPrinterConnectStatus = mGPService.getPrinterConnectStatus(id);
                    // Only connect status 3 marks the port open. If the service is unbound or the
                    // call throws, the stored open flag stays as it was.
                    if (nPrinterConnectStatus == 3) {
                        mPortParam.setPortOpenState(true);
                    } else {
                        mPortParam.setPortOpenState(false);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        return mPortParam;
    }

    private PortParameters getPortParamFromCache(int deviceId) {
        PortParameters mPortParam = new PortParameters();
        // Linear search that stops at the first printer with this id. A match always yields
        // network type 3 with the cached Wi-Fi address and port.
        List<Printer> items = PrinterCache.getInstance().get();
        if (items != null) {
            for (Printer p : items) {
                if (p.getDeviceId() == deviceId) {
                    mPortParam.setIpAddr(p.getWifiIpAddress());
                    mPortParam.setPortNumber(p.getWifiPort());
                    mPortParam.setPortType(3);
                    break;
                }
            }
        }

        return mPortParam;
    }

    private PortParameters getPortParamPrinter(Printer p) {
        // Same Wi-Fi mapping as the cache lookup, but for a Printer the caller already holds.
        PortParameters mPortParam = new PortParameters();
        mPortParam.setIpAddr(p.getWifiIpAddress());
        mPortParam.setPortNumber(p.getWifiPort());
        mPortParam.setPortType(3);
        return mPortParam;
    }

    /**
     * 检查打印参数
     */
    private boolean checkPortParams(PortParameters mPortParam) {
        // Despite its name, the flag ends up true when the params are usable. Network needs a
        // non-empty IP and a port other than 0, so an IP with port 0 gives false. USB needs a
        // device name, Bluetooth needs an address, and any other type gives false.
        boolean isNullFlag = false;
        switch (mPortParam.getPortType()) {
            case 2:
                isNullFlag = !TextUtils.isEmpty(mPortParam.getUsbDeviceName());
                break;
            case 3:
                isNullFlag = !TextUtils.isEmpty(mPortParam.getIpAddr()) && (mPortParam.getPortNumber() != 0);
                break;
            case 4:
                isNullFlag = !TextUtils.isEmpty(mPortParam.getBluetoothAddr());
                break;
            default:
                break;
        }
        return isNullFlag;
    }

    private static byte[] toPrimitive(Byte[] oBytes) {
        // Null in gives null out; otherwise each boxed Byte is unboxed into a new array of the
        // same length.
        if (oBytes == null)
            return null;

        if (oBytes.length == 0)
            return new byte[0];

        byte[] bytes = new byte[oBytes.length];
        for (int i = 0; i < oBytes.length; i++) {
            bytes[i] = oBytes[i];
        }
        return bytes;
    }


    /**
     * 连接状态广播接收器
     */
    private class GPrinterStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action.connect.status".equals(action)) {
                int type = intent.getIntExtra("connect.status", 16);
                // A missing printer id extra is reported as id 0.
                int id = intent.getIntExtra("printer.id", 0);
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

    /**
     * 设备状态广播接收器
     */
    private class GPrinterDeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("device.real.status".equals(action)) {
                // A missing status extra defaults to 16, which is nonzero and so takes the error
                // path below.
                int status = intent.getIntExtra("action.printer.real.status", 16);
                int id = intent.getIntExtra("action.printer.id", 0);
                // Zero means no flag is set and the device is reported as normal. Any other value
                // goes through getMessage and is reported with status -1.
                if (status == 0) {
                    Timber.d("wifi打印--打印机状态正常");
                    if (listener != null) {
                        listener.onPrinterStatusChange(1, id, 0, "设备正常");
                    }
                } else {
                    String str = getMessage(status);
                    Timber.d("wifi打印--打印机状态异常：" + str);

                    if (listener != null) {
                        listener.onPrinterStatusChange(1, id, -1, str);
                    }

                }
            }
        }

        /**
         * Appends one label per set bit in the low five bits, in bit order. For example, status 3
         * gives "打印机 脱机缺纸" and 16 gives "打印机 查询超时". Bits above 0x10 are ignored, so status 32
         * gives only "打印机 ".
         */
        private String getMessage(int status) {
            String str = "打印机 ";
            // Each mask is at most 0x10, so the byte cast never changes the value and the test is
            // a plain bit test.
            if ((byte) (status & 1) > 0) {
                str += "脱机";
            }
            if ((byte) (status & 2) > 0) {
                str += "缺纸";
            }
            if ((byte) (status & 4) > 0) {
                str += "开盖";
            }
            if ((byte) (status & 8) > 0) {
                str += "出错";
            }
            if ((byte) (status & 0x10) > 0) {
                str += "查询超时";
            }
            return str;
        }
    }
}
