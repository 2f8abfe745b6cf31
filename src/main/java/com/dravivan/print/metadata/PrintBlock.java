/*
 * An ordered list of print elements plus settings for line spacing, feed and cut at the end of the
 * block. When PrintTaskManager gets a block with no content, it has the parser turn the block into
 * device data before printing.
 */
package com.dravivan.print.metadata;

import com.dravivan.print.PrintBaseModel;
import com.dravivan.print.configs.IPrinterConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次打印的内容块: 按顺序的打印元素, 以及块尾走纸和切纸的设置
 */
public class PrintBlock extends PrintBaseModel<Object> implements IPrintObject {
    /**
     * Elements print in the order they are added.
     */
    private List<IPrintObject> printObjectList = new ArrayList<>();
    /**
     * Defaults to the printer's default line spacing.
     */
    private boolean useDefaultLineSpacing = true;
    /**
     * Lines to feed after the block; 0 feeds nothing extra.
     */
    private int feedForward = 0;
    /**
     * No cut unless enabled.
     */
    private boolean cutAble = false;

    public PrintBlock() {
    }

    public PrintBlock(IPrinterConfig config) {
        setConfig(config);
    }

    public List<IPrintObject> getPrintObjectList() {
        return printObjectList;
    }

    /**
     * Returns the block, so calls can be chained.
     */
    public PrintBlock add(IPrintObject object) {
        printObjectList.add(object);
        return this;
    }

    public boolean getUseDefaultLineSpacing() {
        return useDefaultLineSpacing;
    }

    public void setUseDefaultLineSpacing(boolean useDefaultLineSpacing) {
        this.useDefaultLineSpacing = useDefaultLineSpacing;
    }

    public int getFeedForward() {
        return feedForward;
    }

    public void setFeedForward(int feedForward) {
        this.feedForward = feedForward;
    }

    public boolean getCutAble() {
        return cutAble;
    }

    public void setCutAble(boolean cutAble) {
        this.cutAble = cutAble;
    }
}
