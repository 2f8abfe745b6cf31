/*
 * Builds the printable layout for a ticket that lists changes to an existing order, as
 * PrinterModel lists for the header, body and footer that override the Ticket base methods. The
 * header holds the title, an optional barcode, the table number in big text and a
 * merchant/order/time block. The body holds per-order extras and the changed goods, grouped into
 * added, modified and returned sections, with a running item count. The footer holds the order
 * total. Each method reads only the PrintData it is passed and keeps no state between calls.
 */
package com.telvotra.app.common.printer.business.ticket;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DateUtil;
import com.telvotra.app.common.printer.business.PrintData;
import com.telvotra.app.common.printer.business.ticket.base.TicketUtils;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.common.utils.ImageUtils;
import com.telvotra.httpservice.model.response.order.OrderItem;

import java.util.ArrayList;
import java.util.List;

public class OrderModifyTicket extends Ticket {

    /**
     * Orders the header as centred title, then an optional barcode image with a blank spacer, then
     * the big table number, then the merchant, order number and time lines as one text model.
     */
    @Override
    protected List<PrinterModel> getHeader(Context context, PrintData data) {
        List<PrinterModel> list = new ArrayList<>();
        PrinterModel printerModel = PrinterModel.createStringModel(printerCenter(data.title));
        list.add(printerModel);

        if (data.barCodeContent != null) {
            // The barcode bitmap is 380 by 90 and is set on a barcode model that also carries the
            // raw content; the blank model after it separates it from the text below.
            Bitmap bitmap = ImageUtils.creatBarcode(context, data.barCodeContent, 380, 90, false);
            list.add(PrinterModel.createBarcodeModel(data.barCodeContent).setBitmap(bitmap));
            list.add(PrinterModel.createBlankModel());
        }

        StringBuffer stringBuffer = new StringBuffer(printOneData(data.merchantName));
        stringBuffer.append(printOneData("单号:" + data.orderId));
        stringBuffer.append(printOneData("时间:" + DateUtil.getStringTime(data.time)));


        // This is added before the text block built above, so the table number prints above the
        // merchant name; it is its own model because only it uses the BIG text size.
        list.add(PrinterModel.createStringModel(printOneData("桌号:" + data.deskName)).setTextSize(PrinterModel.TextSize.BIG));

        list.add(PrinterModel.createStringModel(stringBuffer.toString()
        ));

        return list;
    }

    @Override
    protected List<PrinterModel> getBody(Context context, PrintData data) {
        // Running item total for the closing line: counted goods add their quantity and weighed
        // goods add one each. A good that carries several change types is counted once for each
        // section it appears in.
        int count = 0;
        StringBuilder stringBuffer = new StringBuilder();
        // The diner count line is printed only for a positive count; zero or a negative count
        // leaves it out.
        if (data.people > 0) {
            stringBuffer.append(printTwoData("就餐人数", data.people + "人"));
        }

        //附加项
        if (data.additionalItem != null) {
            for (OrderItem additionalItem : data.additionalItem) {
                long price = 0;
                // A null sell price becomes zero, so that extra ends with a zero charge and prints
                // no line.
                if (additionalItem.getSellPrice() == null) {
                    price = 0;
                } else {
                    price = additionalItem.getSellPrice();
                }
                long shopPrice = price;
                String unitName = "单";
                int people = 0;
                // The diner count stays 0 unless data.people is positive, so per-person extras
                // never multiply by a negative number.
                if (data.people > 0) {
                    people = data.people;
                }
                // PEOPLE_MODE multiplies the unit price by the diners, so 500 with 4 diners gives
                // 2000, labelled per person. DESK_MODE charges the price once, labelled per table,
                // and any other unit keeps the default per-order label.
                if ("PEOPLE_MODE".equals(additionalItem.getUnit())) {
                    shopPrice = price * people;
                    unitName = "人";
                } else if ("DESK_MODE".equals(additionalItem.getUnit())) {
                    unitName = "桌";
                    shopPrice = price;
                }
                // Extras whose computed charge is zero are skipped, which includes every
                // per-person extra when no diners are recorded.
                if (shopPrice != 0) {
                    stringBuffer.append(printTwoData(additionalItem.getGoodsName() + "(" + TicketUtils.getPrice(price) + "/" + unitName + ")", TicketUtils.getPrice(shopPrice)));
                }
            }
        }
        // The separator is appended even when there are no extras and no goods.
        stringBuffer.append(LINE);
        // The column header for dish, quantity and subtotal appears only when the goods list has
        // entries.
        if (data.goods != null && data.goods.size() > 0) {
            stringBuffer.append(printThreeData("美食", "数量", "小计"));
        }
        if (data.goods != null) {
            // 进行排序 增加 修改 退菜
            List<PrintData.Good> add = new ArrayList<>();
            // A good goes into every list whose type it carries, so a good flagged as both added
            // and modified prints in both sections. The sections always print in the order added,
            // modified, returned, and each gets its centred dashed title only when it is
            // non-empty.
            List<PrintData.Good> modify = new ArrayList<>();
            List<PrintData.Good> quit = new ArrayList<>();
            for (PrintData.Good good : data.goods) {
                if (PrintData.isContains(good.getTypes(), PrintData.Good.Type.ADD)) {
                    add.add(good);
                }
                if (PrintData.isContains(good.getTypes(), PrintData.Good.Type.MODIFY)) {
                    modify.add(good);
                }
                if (PrintData.isContains(good.getTypes(), PrintData.Good.Type.QUIT)) {
                    quit.add(good);
                }
            }
            if (!add.isEmpty()) {
                stringBuffer.append(printerCenter("加菜", "-"));
                for (PrintData.Good good : add) {
                    // Weighed goods keep their count in hundredths. A count of 150 shows as 1.5,
                    // and with a price of 2000 the subtotal is 2000 times 150 divided by 100,
                    // which is 3000; the integer division drops any remainder.
                    if (good.isWeight) {
                        double snum = good.count / 100.0;
                        long sprice = good.price * good.count / 100;
                        stringBuffer.append(printThreeData("◆" + PrintData.getStringType(good.getTypes()) + good.name, DataUtil.snumberFormat(snum), "" + DataUtil.fen2YuanToString(sprice)));
                        count++;
                    } else {
                        // Counted goods show the whole count, with price times count as the
                        // subtotal; for example, 3 at 1200 gives 3600.
                        int num = good.count;
                        long snum = good.price * good.count;
                        stringBuffer.append(printThreeData("◆" + PrintData.getStringType(good.getTypes()) + good.name, String.valueOf(num), "" + DataUtil.fen2YuanToString(snum)));
                        count = count + num;
                    }
                    // Detail lines follow each good in this order: preparation text, one line per
                    // attribute with its price, a remark line, and the package price line for
                    // packages.
                    if (!TextUtils.isEmpty(good.parctice)) {
                        stringBuffer.append(good.parctice + appendBaseLineSpace());
                    }
                    if (good.goodAttrs != null && good.goodAttrs.size() > 0) {
                        for (PrintData.GoodAttr attr : good.goodAttrs) {
                            stringBuffer.append(printTwoData(attr.getName(), "" + DataUtil.fen2YuanToString(attr.getPrice())));
                        }
                    }
                    if (!TextUtils.isEmpty(good.remark)) {
                        stringBuffer.append("备注：").append(good.remark).append(appendBaseLineSpace());
                    }
                    if (good.isPackage){
                        stringBuffer.append(getPackagePriceLine(good));
                    }
                }
            }
            if (!modify.isEmpty()) {
                stringBuffer.append(printerCenter("改菜", "-"));
                for (PrintData.Good good : modify) {
                    if (good.isWeight) {
                        double snum = good.count / 100.0;
                        long sprice = good.price * good.count / 100;
                        stringBuffer.append(printThreeData("◆" + PrintData.getStringType(good.getTypes()) + good.name, DataUtil.snumberFormat(snum), "" + DataUtil.fen2YuanToString(sprice)));
                        count++;
                    } else {
                        int num = good.count;
                        long snum = good.price * good.count;
                        stringBuffer.append(printThreeData("◆" + PrintData.getStringType(good.getTypes()) + good.name, String.valueOf(num), "" + DataUtil.fen2YuanToString(snum)));
                        count = count + num;
                    }
                    // Unlike the added section, this check is only for null, so an empty
                    // preparation string still appends line spacing.
                    if (good.parctice != null) {
                        stringBuffer.append(good.parctice + appendBaseLineSpace());
                    }
                    if (good.goodAttrs != null && good.goodAttrs.size() > 0) {
                        for (PrintData.GoodAttr attr : good.goodAttrs) {
                            stringBuffer.append(printTwoData(attr.getName(), "" + DataUtil.fen2YuanToString(attr.getPrice())));
                        }
                    }
                    if (!TextUtils.isEmpty(good.remark)) {
                        stringBuffer.append("备注：").append(good.remark).append(appendBaseLineSpace());
                    }
                    if (good.isPackage){
                        stringBuffer.append(getPackagePriceLine(good));
                    }
                }
            }
            // The returned section repeats the same line layout and also adds to the running
            // count; its amounts print as positive values, like the other sections.
            if (!quit.isEmpty()) {
                stringBuffer.append(printerCenter("退菜", "-"));
                for (PrintData.Good good : quit) {
                    if (good.isWeight) {
                        double snum = good.count / 100.0;
                        long sprice = good.price * good.count / 100;
                        stringBuffer.append(printThreeData("◆" + PrintData.getStringType(good.getTypes()) + good.name, DataUtil.snumberFormat(snum), "" + DataUtil.fen2YuanToString(sprice)));
                        count++;
                    } else {
                        int num = good.count;
                        long snum = good.price * good.count;
                        stringBuffer.append(printThreeData("◆" + PrintData.getStringType(good.getTypes()) + good.name, String.valueOf(num), "" + DataUtil.fen2YuanToString(snum)));
                        count = count + num;
                    }
                    if (good.parctice != null) {
                        stringBuffer.append(good.parctice + appendBaseLineSpace());
                    }
                    if (good.goodAttrs != null && good.goodAttrs.size() > 0) {
                        for (PrintData.GoodAttr attr : good.goodAttrs) {
                            stringBuffer.append(printTwoData(attr.getName(), "" + DataUtil.fen2YuanToString(attr.getPrice())));
                        }
                    }
                    if (!TextUtils.isEmpty(good.remark)) {
                        stringBuffer.append("备注：").append(good.remark).append(appendBaseLineSpace());
                    }
                    if (good.isPackage){
                        stringBuffer.append(getPackagePriceLine(good));
                    }
                }
            }
        }

        // The closing line with the total item count is written only when goods exist, and it sits
        // between two separators.
        if (data.goods != null && data.goods.size() > 0) {
            stringBuffer.append(LINE).append("共").append(data.goods == null ? 0 : count).append("个美食").append(appendBaseLineSpace()).append(LINE);
        }

        List<PrinterModel> list = new ArrayList<>();

        // The whole body is sent as a single text model, with no text size set on it.
        list.add(PrinterModel.createStringModel(stringBuffer.toString()));

        return list;
    }

    /**
     * The footer prints only the order total, right aligned, straight from data.totalPrice with no
     * discount subtracted.
     */
    @Override
    protected List<PrinterModel> getFooter(Context context, PrintData data) {
        String toRight = printTwoDataToRight("订单总计：", TicketUtils.getPrice(data.totalPrice));
        List<PrinterModel> list = new ArrayList<>();
        list.add(PrinterModel.createStringModel(toRight));
        return list;
    }
}
