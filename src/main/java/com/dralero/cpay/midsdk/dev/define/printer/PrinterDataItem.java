/*
 * Describes one line of text to print and its style, and converts it into the device service's
 * PrintDataObject. Only the constructor sets the text. Each style field has a setter and defaults
 * to left, not bold, no underline, no wrap, size 8, and zero margin, spacing and line height.
 */
package com.dralero.cpay.midsdk.dev.define.printer;

import com.dralero.smartpos.aidl.printer.PrintDataObject;

/**
 * 一行要打印的文字及其格式; 字号 8 为小字, 负数为放大(-2 倍宽倍高, -3 倍高, -4 倍宽)
 */
public class PrinterDataItem {
    public enum Align {
        LEFT, CENTER, RIGHT
    }

    private String text;
    private Align align = Align.LEFT;
    private boolean bold;
    private boolean underline;
    private boolean wordWrap;
    private int fontSize = 8;
    private int marginLeft;
    private int letterSpacing;
    private int lineHeight;

    public PrinterDataItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setAlign(Align align) {
        this.align = align;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setWordWrap(boolean wordWrap) {
        this.wordWrap = wordWrap;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setLetterSpacing(int letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    /**
     * 转为设备服务的打印对象
     */
    public PrintDataObject convert2Cpay() {
        // Builds a new object on each call, so setter calls made afterwards do not reach objects
        // already returned.
        PrintDataObject object = new PrintDataObject(text);
        object.setFontSize(fontSize);
        object.setBold(bold);
        object.setUnderline(underline);
        object.setWordWrap(wordWrap);
        // Maps LEFT to 0, CENTER to 1 and RIGHT to 2; a null align fails both tests and also gives
        // 0.
        object.setAlign(align == Align.CENTER ? 1 : align == Align.RIGHT ? 2 : 0);
        object.setMarginLeft(marginLeft);
        object.setSpacing(letterSpacing);
        object.setLineHeight(lineHeight);
        return object;
    }

    @Override
    public String toString() {
        // Shows only the text, the align and the size.
        return "PrinterDataItem{" + text + ", " + align + ", size=" + fontSize + '}';
    }
}
