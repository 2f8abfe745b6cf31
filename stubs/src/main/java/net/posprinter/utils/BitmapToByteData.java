// Stand-in for the Posprinter SDK bitmap converter (not on any registry): same conversion as the Xprinter one.
package net.posprinter.utils;

public class BitmapToByteData extends net.xprinter.utils.BitmapToByteData {
}
