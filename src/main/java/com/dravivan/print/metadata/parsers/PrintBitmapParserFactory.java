/*
 * Picks the parser that turns a PrintBitmap into printer data for the given config. Built-in
 * printers get a vendor-specific parser chosen by device type, while USB and WiFi printers share
 * the default parser. Each call builds a new parser, so callers share no parser state.
 */
package com.dravivan.print.metadata.parsers;

import com.dravivan.print.configs.IPrinterConfig;
import com.dravivan.print.metadata.PrintBitmap;
import com.dravivan.print.metadata.parsers.impl.DefaultPrintBitmapParser;
import com.dravivan.print.metadata.parsers.pos.DraleroPrintBitmapParser;
import com.dravivan.print.metadata.parsers.pos.NewLandPrintBitmapParser;
import com.dravivan.print.metadata.parsers.pos.RockchipPrintBitmapParser;

public class PrintBitmapParserFactory<T> extends AbstractParserFactory {

    @Override
    public IParser<T, PrintBitmap> create(IPrinterConfig cfg) {
        IPrintBitmapParser parser = null;
        // A link type that has no case here leaves parser null, and null is returned.
        switch (cfg.getLinkType()) {
            case INNER:
                // Device types without a case of their own take the default branch and get the
                // NewLand parser, the same as NEW_LAND.
                switch (cfg.getDeviceType()) {
                    case NEW_LAND://新大陆手持机
                        parser = new NewLandPrintBitmapParser();
                        break;
                    case DRALERO:
                        parser = new DraleroPrintBitmapParser();
                        break;
                    case ROCK_CHIP:
                        parser = new RockchipPrintBitmapParser();
                        break;
                    default://默认厂商，新大陆
                        parser = new NewLandPrintBitmapParser();
                        break;
                }
                break;
            case USB://USB方式连接
            case WIFI:
                parser = new DefaultPrintBitmapParser();
                break;
        }
        return parser;
    }
}
