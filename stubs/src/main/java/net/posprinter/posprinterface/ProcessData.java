// Stand-in for the Posprinter SDK data source (not on any registry).
package net.posprinter.posprinterface;

import java.util.List;

public interface ProcessData {
    /**
     * 发送前取要写给打印机的指令, 按顺序发送
     */
    List<byte[]> processDataBeforeSend();
}
