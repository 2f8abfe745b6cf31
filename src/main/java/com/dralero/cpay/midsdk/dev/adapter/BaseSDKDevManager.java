package com.dralero.cpay.midsdk.dev.adapter;

import com.dralero.cpay.midsdk.dev.common.utils.PrivateLogger;
import com.dralero.cpay.midsdk.dev.define.ICardReaderDev;
import com.dralero.cpay.midsdk.dev.define.IIcCardDev;
import com.dralero.cpay.midsdk.dev.define.IOledDev;
import com.dralero.cpay.midsdk.dev.define.IPbocService;
import com.dralero.cpay.midsdk.dev.define.IPinPadDev;
import com.dralero.cpay.midsdk.dev.define.IPrinterDev;
import com.dralero.cpay.midsdk.dev.define.IPsamCardDev;
import com.dralero.cpay.midsdk.dev.define.IRfCardDev;
import com.dralero.cpay.midsdk.dev.define.IScanner;
import com.dralero.cpay.midsdk.dev.define.ISerialPortDev;
import com.dralero.cpay.midsdk.dev.define.ISystemService;

/**
 * 设备管理类抽象类<br/>
 * <ul>
 * <li>需要实现{@link #getPbocService()}方法</li>
 * <li>需要实现{@link #getSerialPortDev()}方法</li>
 * <li>需要实现{@link #getPrinterDev()}方法</li>
 * <li>需要实现{@link #getCardReaderDev()}方法</li>
 * <li>需要实现{@link #getIcCardDev()}方法</li>
 * <li>需要实现{@link #getOledDev()}方法</li>
 * <li>需要实现{@link #getPsamCardDev()}方法</li>
 * <li>需要实现{@link #getRfCardDev()}方法</li>
 * </ul>
 *
 */

public abstract class BaseSDKDevManager {

    /**
     * The logger is static, so every manager subclass writes through the same default instance.
     */
    protected static PrivateLogger logger = PrivateLogger.getDefaultInstance();
    protected static String TAG = BaseSDKDevManager.class.getSimpleName();

    /**
     * TAG is static and shared by all subclasses. Each construction overwrites it, so logs show
     * the class name of the most recently built manager.
     */
    protected BaseSDKDevManager() {
        TAG = getClass().getSimpleName();
    }

    /**
     * 读卡器设备
     *
     * @return {@link ICardReaderDev}
     */
    public abstract ICardReaderDev getCardReaderDev();

    /**
     * 密码键盘设备
     *
     * @return {@link IPinPadDev}
     */
    public abstract IPinPadDev getPinPadDev();

    /**
     * 打印机设备
     *
     * @return {@link IPrinterDev}
     */
    public abstract IPrinterDev getPrinterDev();

    /**
     * PBOC服务
     *
     * @return {@link IPbocService}
     */
    public abstract IPbocService getPbocService();

    /**
     * 系统服务
     *
     * @return {@link ISystemService}
     */
    public abstract ISystemService getSystemService();

    /**
     * 串口设备
     *
     * @return {@link ISerialPortDev}
     */
    public abstract ISerialPortDev getSerialPortDev();

    /**
     * IC卡设备
     *
     * @return {@link IIcCardDev}
     */
    public abstract IIcCardDev getIcCardDev();

    /**
     * 非接设备
     *
     * @return {@link IRfCardDev}
     */
    public abstract IRfCardDev getRfCardDev();

    /**
     * 获取辅助屏设备
     *
     * @return {@link IOledDev}
     */
    public abstract IOledDev getOledDev();


    /**
     * 获取PSAM卡设备
     *
     * @return {@link IPsamCardDev}
     */
    public abstract IPsamCardDev getPsamCardDev();

    /**
     * An implementation may throw here instead of returning a device; CpaySDKDevManager always
     * throws UnsupportDeviceException.
     */
    public abstract IScanner getScanner();

}
