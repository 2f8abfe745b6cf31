// Stand-in for the Newland terminal SDK (not on any registry): called members only; the printer writes to target/pos-printer/newland.txt.
package com.newland.mtype.module.common.printer;

public enum FontSettingScope {
    WIDTH, HEIGHT
}
