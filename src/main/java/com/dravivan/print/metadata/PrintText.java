/*
 * A text element with its style: font, alignment, width and height zoom, side spaces, line spacing
 * and underline. The setters return the object so a style can be built in one chain, and the text
 * itself is kept apart from the print content.
 */
package com.dravivan.print.metadata;

import com.dravivan.print.PrintBaseModel;
import com.dravivan.print.configs.IPrinterConfig;
import com.dravivan.print.metadata.enums.FontStyle;
import com.dravivan.print.metadata.enums.HeightZoom;
import com.dravivan.print.metadata.enums.TextAlign;
import com.dravivan.print.metadata.enums.WidthZoom;

/**
 * 一段文字及其样式
 */
public class PrintText extends PrintBaseModel<Object> implements IPrintObject {
    private String text;
    /**
     * The defaults are regular font, left alignment and 1x width and height.
     */
    private FontStyle fontStyle = FontStyle.REGULAR;
    private TextAlign textAlign = TextAlign.LEFT;
    private WidthZoom widthZoom = WidthZoom.MUL_1;
    private HeightZoom heightZoom = HeightZoom.MUL_1;
    /**
     * Left space, right space and line spacing start at 0.
     */
    private int leftSpace;
    private int rightSpace;
    private int lineSpacing;
    /**
     * Public and with no setter, unlike the other style fields.
     */
    public boolean underline;

    /**
     * Content stays null; only the config and text are stored here.
     */
    public PrintText(IPrinterConfig config, String text) {
        setConfig(config);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns void, unlike the style setters, so it cannot be chained.
     */
    public void setText(String text) {
        this.text = text;
    }

    public FontStyle getFontStyle() {
        return fontStyle;
    }

    /**
     * Returns this for chaining, as do the other style setters.
     */
    public PrintText setFontStyle(FontStyle fontStyle) {
        this.fontStyle = fontStyle;
        return this;
    }

    public TextAlign getTextAlign() {
        return textAlign;
    }

    public PrintText setTextAlign(TextAlign textAlign) {
        this.textAlign = textAlign;
        return this;
    }

    public WidthZoom getWidthZoom() {
        return widthZoom;
    }

    public PrintText setWidthZoom(WidthZoom widthZoom) {
        this.widthZoom = widthZoom;
        return this;
    }

    public HeightZoom getHeightZoom() {
        return heightZoom;
    }

    public PrintText setHeightZoom(HeightZoom heightZoom) {
        this.heightZoom = heightZoom;
        return this;
    }

    public int getLeftSpace() {
        return leftSpace;
    }

    public PrintText setLeftSpace(int leftSpace) {
        this.leftSpace = leftSpace;
        return this;
    }

    public int getRightSpace() {
        return rightSpace;
    }

    public PrintText setRightSpace(int rightSpace) {
        this.rightSpace = rightSpace;
        return this;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public PrintText setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
        return this;
    }
}
