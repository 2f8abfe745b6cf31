/*
 * A job that advances the paper by a number of lines; its command bytes are built once when the
 * object is created.
 */
package com.dravivan.print.metadata;

import com.dravivan.print.PrintBaseModel;
import com.dravivan.print.configs.IPrinterConfig;
import com.dravivan.print.metadata.cmds.DefaultPrinterCommand;

/**
 * 走纸若干行; 指令字节在创建时生成
 */
public class FeedLine extends PrintBaseModel<byte[]> implements IPrintObject {

    public FeedLine(IPrinterConfig config, int lines) {
        super(config, DefaultPrinterCommand.printAndFeedForward(lines));
    }
}
