/*
 * Picks the text parser for a printer config. INNER links branch again on device type to a vendor
 * parser, and USB or WIFI links get the default parser. Each call returns a new instance.
 */
package com.dravivan.print.metadata.parsers;

import com.dravivan.print.configs.IPrinterConfig;
import com.dravivan.print.metadata.PrintText;
import com.dravivan.print.metadata.parsers.impl.DefaultPrintTextParser;
import com.dravivan.print.metadata.parsers.pos.DraleroPrintTextParser;
import com.dravivan.print.metadata.parsers.pos.NewLandPrintTextParser;
import com.dravivan.print.metadata.parsers.pos.RockchipPrintTextParser;

public class PrintTextParserFactory<T> extends AbstractParserFactory {

    @Override
    public IParser<T, PrintText> create(IPrinterConfig cfg) {
        IPrintTextParser parser = null;
        // A link type with no case returns null instead of a parser.
        switch (cfg.getLinkType()) {
            case INNER:
                // Unrecognized device types reach the default branch and share the NewLand parser
                // with NEW_LAND.
                switch (cfg.getDeviceType()) {
                    case NEW_LAND://新大陆手持机
                        parser = new NewLandPrintTextParser();
                        break;
                    case DRALERO:
                        parser = new DraleroPrintTextParser();
                        break;
                    case ROCK_CHIP:
                        parser = new RockchipPrintTextParser();
                        break;
                    default://默认厂商，新大陆
                        parser = new NewLandPrintTextParser();
                        break;
                }
                break;
            case USB://USB方式连接
            case WIFI:
                parser = new DefaultPrintTextParser();
                break;
        }
        return parser;
    }
}
