/*
 * Contract for built-in POS terminal printers: print models a given number of copies, run a
 * connection test, and release with onDestroy after use; the constants name device families.
 */
package com.telvotra.app.common.printer.pos;

import com.telvotra.app.common.printer.OnPrintListener;

import java.util.List;

public interface IPosPrinter {
    String DEVICE_TYPE_DRALERO = "DRALERO";
    String DEVICE_TYPE_NEWLAND = "NEWLAND";
    String DEVICE_TYPE_ROCKCHIP = "ROCKCHIP";
    String DEVICE_TYPE_UNKNOWN = "UNKNOWN";


    /**
     * 打印任务
     */
    void print(final List<PrinterModel> models, int copies, OnPrintListener listener);


    /**
     * 检测连接
     */
    void testConnet(OnPrintListener listener);

    /**
     * 使用完后，请调用
     */
    void onDestroy();

}
