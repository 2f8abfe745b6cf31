package com.framework.common.utils;

/**
 * One styled stretch of a TextView's text for TextViewUtil.setColorAndSize: a colour resource over
 * [colorStartPosition, colorEndPosition) and, when sizeValue (px) is above 0, a text size over
 * [sizeStartPosition, sizeEndPosition). A colorRes of 0 leaves the colour.
 */
public class TextViewSpanValues {
    public int colorRes;
    public int colorStartPosition;
    public int colorEndPosition;
    public int sizeValue;
    public int sizeStartPosition;
    public int sizeEndPosition;
}
