// Stand-in for the device vendor's print data object (not on any registry): one line of text and its format.
package com.dralero.smartpos.aidl.printer;

/**
 * 一行打印文字: 字号、加粗、下划线、对齐(0 左 1 中 2 右)、左边距、字间距、行高、自动换行
 */
public class PrintDataObject {
    private final String text;
    private int fontSize = 8;
    private boolean bold;
    private boolean underline;
    private boolean wordWrap;
    private int align;
    private int marginLeft;
    private int spacing;
    private int lineHeight;

    public PrintDataObject(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public boolean isBold() {
        return bold;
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

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }
}
