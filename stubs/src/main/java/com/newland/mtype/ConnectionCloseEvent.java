// Stand-in for the Newland terminal SDK (not on any registry): called members only; the printer writes to target/pos-printer/newland.txt.
package com.newland.mtype;

/**
 * 设备连接关闭事件
 */
public class ConnectionCloseEvent {
}
