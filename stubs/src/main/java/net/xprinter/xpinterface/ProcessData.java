// Stand-in for the Xprinter SDK data source (not on any registry).
package net.xprinter.xpinterface;

import java.util.List;

public interface ProcessData {
    /**
     * 发送前取要写给打印机的指令, 按顺序发送
     */
    List<byte[]> processDataBeforeSend();
}
