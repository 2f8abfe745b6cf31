/*
 * Keeps one IPrinter per link type in a static map shared by the whole process. initInnerPrinter
 * chooses the built-in device driver from the device type and stores it under INNER. create
 * returns the cached entry for a config's link type and builds a SocketPrinter only for WIFI.
 * Because create builds nothing for INNER, initInnerPrinter has to run before an inner printer can
 * be obtained.
 */
package com.dravivan.print.factory;

import android.content.Context;

import com.dravivan.print.configs.IPrinterConfig;
import com.dravivan.print.factory.pos.DraleroPrinter;
import com.dravivan.print.factory.pos.NewLandPrinter;
import com.dravivan.print.factory.pos.RockchipPrinter;

import java.util.HashMap;

/**
 * 工厂类 --> 用于初始化,打印机实例和设置内置打印机类型
 */
public class PrinterFactory {
    /**
     * 存放所有已经初始化好的打印机实例
     */
    protected static HashMap<IPrinterConfig.LinkType, IPrinter> printerInstances = new HashMap<>();

    /**
     * 初始化内置打印机,和保存到内置打印机缓存池
     *
     * @param deviceType 设备类型
     * @param context 作用上下文
     */
    public static void initInnerPrinter(IPrinterConfig.DeviceType deviceType, Context context) {
        IPrinter iPrinter;
        // Device types not listed fall back to NewLandPrinter. A repeated call replaces the stored
        // inner printer with a new instance.
        switch (deviceType) {
            case NEW_LAND:
                iPrinter = new NewLandPrinter(context);
                break;
            case DRALERO:
                iPrinter = new DraleroPrinter(context);
                break;
            case ROCK_CHIP:
                iPrinter = new RockchipPrinter(context);
                break;
            default:
                iPrinter = new NewLandPrinter(context);
                break;
        }
        printerInstances.put(IPrinterConfig.LinkType.INNER, iPrinter);
    }

    /**
     * 核心打印机对象创建 和保存方法
     *
     * @param iPrinterConfig 打印机通信配置
     * @return 打印实例对象
     */
    public static synchronized IPrinter create(IPrinterConfig iPrinterConfig) {
        IPrinter iPrinter = null;
        if (iPrinterConfig == null) {
            return iPrinter;
        }
        synchronized (printerInstances) {
            IPrinterConfig.LinkType linkType = iPrinterConfig.getLinkType();
            if (printerInstances.containsKey(linkType)) {
                iPrinter = printerInstances.get(linkType);
            }
            if (iPrinter == null) {
                // BLUE_TOOTH and INNER create nothing here, so without a cached instance the
                // result is null.
                switch (linkType) {
                    case BLUE_TOOTH:
                        break;
                    case INNER:
                        break;
                    case WIFI:
                        iPrinter = new SocketPrinter();
                        break;
                }
            }
            // This runs even when iPrinter is null, so a null entry is stored. Later calls then
            // find the key, read null and try to create the printer again.
            printerInstances.put(linkType, iPrinter);
            return iPrinter;
        }
    }
}
