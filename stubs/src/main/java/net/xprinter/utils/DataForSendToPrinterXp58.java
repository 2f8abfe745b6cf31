// Stand-in for the Xprinter SDK command helper for 58 mm models (not on any registry): same commands as the
// 80 mm helper.
package net.xprinter.utils;

public class DataForSendToPrinterXp58 extends DataForSendToPrinterXp80 {
}
