// Stand-in for the Newland terminal SDK (not on any registry): called members only; the printer writes to target/pos-printer/newland.txt.
package com.newland.mtypex.nseries;

/**
 * N 系列设备的连接参数
 */
public class NSConnV100ConnParams {
}
