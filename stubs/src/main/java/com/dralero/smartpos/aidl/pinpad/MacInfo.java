// Stand-in for the device vendor's MAC request (not on any registry).
package com.dralero.smartpos.aidl.pinpad;

/**
 * MAC 计算请求: 密钥索引、算法、模式、数据和随机数
 */
public class MacInfo {
    private final byte keyIndex;
    private final byte methodType;
    private final byte mode;
    private final String data;
    private final String random;

    public MacInfo(byte keyIndex, byte methodType, byte mode, String data, String random) {
        this.keyIndex = keyIndex;
        this.methodType = methodType;
        this.mode = mode;
        this.data = data;
        this.random = random;
    }

    public String getData() {
        return data;
    }
}
