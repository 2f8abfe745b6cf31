/*
 * Picks the block parser for a printer config, using the same link-type and device-type rules as
 * the text and bitmap factories. The chosen block parser then builds a child parser for each
 * object in the block through ParserFactory. A new parser is created on every call.
 */
package com.dravivan.print.metadata.parsers;

import com.dravivan.print.configs.IPrinterConfig;
import com.dravivan.print.metadata.PrintBlock;
import com.dravivan.print.metadata.parsers.impl.DefaultPrintBlockParser;
import com.dravivan.print.metadata.parsers.pos.DraleroPrintBlockParser;
import com.dravivan.print.metadata.parsers.pos.NewLandPrintBlockParser;
import com.dravivan.print.metadata.parsers.pos.RockchipPrintBlockParser;

public class PrintBlockParserFactory<T> extends AbstractParserFactory {

    @Override
    public IParser<T, PrintBlock> create(IPrinterConfig cfg) {
        IPrintBlockParser parser = null;
        // Any link type not matched below falls through with parser still null, so the caller
        // receives null.
        switch (cfg.getLinkType()) {
            case INNER:
                // An unlisted device type on an INNER link falls to the NewLand block parser.
                switch (cfg.getDeviceType()) {
                    case NEW_LAND://新大陆手持机
                        parser = new NewLandPrintBlockParser();
                        break;
                    case DRALERO:
                        parser = new DraleroPrintBlockParser();
                        break;
                    case ROCK_CHIP:
                        parser = new RockchipPrintBlockParser();
                        break;
                    default://默认厂商，新大陆
                        parser = new NewLandPrintBlockParser();
                        break;
                }
                break;
            case USB://USB方式连接
            case WIFI:
                parser = new DefaultPrintBlockParser();
                break;
        }
        return parser;
    }
}
