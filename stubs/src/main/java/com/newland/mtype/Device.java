// Stand-in for the Newland terminal SDK (not on any registry): called members only; the printer writes to target/pos-printer/newland.txt.
package com.newland.mtype;

/**
 * 已连接的设备: 连接参数和各功能模块
 */
public interface Device {
    void setBundle(Object connParams);

    Object getStandardModule(ModuleType type);
}
