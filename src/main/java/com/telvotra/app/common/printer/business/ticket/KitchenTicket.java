/*
 * Turns order items into kitchen tickets, one ticket per printable item, laid out for the printer
 * given to the constructor. The constructor finds that printer in PrinterCache and picks a 58, 76
 * or 80 mm text layout, which the inherited helpers such as LINE, appendBaseLineSpace and
 * printerCenterForBigSize then format with. Each createTicket variant skips items that
 * PrintData.isFeedOrCoverChargeOrCustom flags. For every other item it builds the shared header
 * with createBaseTicket, then one large, bold body block: createWeightBody when the item is
 * weighed, createCommonBody otherwise. Both bodies draw their spec, cooking, feed and remark lines
 * from getSpecification and getTickRemark.
 */
package com.telvotra.app.common.printer.business.ticket;

import android.text.TextUtils;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.DoubleUtil;
import com.telvotra.app.common.printer.business.PrintData;
import com.telvotra.app.common.printer.business.ticket.base.SpliceTextAdapter;
import com.telvotra.app.common.printer.business.ticket.base.SpliceText_58Mm;
import com.telvotra.app.common.printer.business.ticket.base.SpliceText_76Mm;
import com.telvotra.app.common.printer.business.ticket.base.SpliceText_80Mm;
import com.telvotra.app.common.printer.hpos.PrinterModelsObject;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.order.OrderItemAttr;
import com.telvotra.httpservice.model.response.order.OrderItemAttrValue;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class KitchenTicket extends SpliceTextAdapter {

    /**
     * Picks the layout from the cached printer whose id matches; ids are compared as strings, so
     * an Integer and any other id type match by their printed value. The loop does not stop at the
     * first match, so with duplicate ids the last cached entry wins. A null id returns before LINE
     * is set, leaving the adapter's defaults untouched.
     */
    public KitchenTicket(Integer printerId) {
        Timber.e("printerId >>> %s", String.valueOf(printerId));
        if (null == printerId) {
            return;
        }

        final List<Printer> printers = PrinterCache.getInstance().get();

        if (null != printers && !printers.isEmpty()) {
            for (Printer printer : printers) {
                Timber.e("printer >>> %s", printer.toString());
                if (TextUtils.equals(String.valueOf(printerId), String.valueOf(printer.getPrinterId()))) {
                    if (Printer.TicketSize.MM_76.getSize() == printer.getTicketSize()) {
                        iSpliceText = new SpliceText_76Mm();
                    } else if (Printer.TicketSize.MM_80.getSize() == printer.getTicketSize()) {
                        Timber.e("printer >>> %s", "is 80mm");
                        iSpliceText = new SpliceText_80Mm();
                    } else {
                        Timber.e("printer >>> %s", "is 58mm");
                        iSpliceText = new SpliceText_58Mm();
                    }
                }

            }
        }
        // Assigned only after the layout choice, so whatever getLine reads from iSpliceText
        // already reflects the chosen width; with no matching printer it uses the adapter's
        // existing layout.
        LINE = getLine();
    }

    /**
     * Returns one PrinterModelsObject per printable item, each a full ticket with its own header,
     * so each dish can go to the kitchen as a separate slip. Null or empty input yields an empty
     * list, never null.
     */
    public List<PrinterModelsObject> createTicket(OrderInfo orderInfo, String deskName,
                                                  int people, boolean wait4Serving,
                                                  long time, List<OrderItem> orderItems) {
        List<PrinterModelsObject> lists = new ArrayList<>();
        if (orderItems == null || orderItems.isEmpty()) {
            return lists;
        }

        for (int j = 0; j < orderItems.size(); j++) {
            OrderItem item = orderItems.get(j);
            if (PrintData.isFeedOrCoverChargeOrCustom(item.getSkuId())) {
                continue;
            }
            // Only the exact string "YES" marks a weighed item; null or any other value takes the
            // common-body path.
            if ("YES".equals(item.getWeightStatus())) {
                List<PrinterModel> printerModels = new ArrayList<>();
                createBaseTicket(orderInfo, deskName, people, time, printerModels);
                //菜品基础信息
                String body = createWeightBody(item, wait4Serving);
                PrinterModel goodsPrinterModel = new PrinterModel(body)
                        .setAlign(PrinterModel.Align.LEFT);
                goodsPrinterModel.setTextSize(PrinterModel.TextSize.BIG);
                goodsPrinterModel.setEmphasized(true);
                printerModels.add(goodsPrinterModel);
                printerModels.add(new PrinterModel(appendBaseLineSpace()));
                // A non-empty id list is preferred, so an item that stands for several order items
                // is tracked under all of them; otherwise the single order item id is used.
                if (item.getOrderItemIds() != null && item.getOrderItemIds().size() > 0) {
                    lists.add(new PrinterModelsObject(item.getOrderItemIds(), printerModels));
                } else {
                    lists.add(new PrinterModelsObject(item.getOrderItemId(), printerModels));
                }
            } else {
                List<PrinterModel> printerModels = new ArrayList<>();
                createBaseTicket(orderInfo, deskName, people, time, printerModels);
                //菜品基础信息
                String body = createCommonBody(item, wait4Serving);
                PrinterModel goodsPrinterModel = new PrinterModel(body)
                        .setAlign(PrinterModel.Align.LEFT);
                goodsPrinterModel.setTextSize(PrinterModel.TextSize.BIG);
                goodsPrinterModel.setEmphasized(true);
                printerModels.add(goodsPrinterModel);
                printerModels.add(new PrinterModel(appendBaseLineSpace()));
                if (item.getOrderItemIds() != null && item.getOrderItemIds().size() > 0) {
                    lists.add(new PrinterModelsObject(item.getOrderItemIds(), printerModels));
                } else {
                    lists.add(new PrinterModelsObject(item.getOrderItemId(), printerModels));
                }
            }
        }
        return lists;
    }


    /**
     * Builds the same per-item tickets as createTicket, with the same skipping and body choice,
     * but returns bare model lists without any order item ids attached.
     */
    public List<List<PrinterModel>> createTicket4MiniPos(OrderInfo orderInfo, String deskName,
                                                         int people, boolean wait4Serving,
                                                         long time, List<OrderItem> orderItems) {
        List<List<PrinterModel>> lists = new ArrayList<>();
        if (orderItems == null || orderItems.isEmpty()) {
            return lists;
        }

        for (int j = 0; j < orderItems.size(); j++) {
            OrderItem item = orderItems.get(j);
            if (PrintData.isFeedOrCoverChargeOrCustom(item.getSkuId())) {
                continue;
            }
            if ("YES".equals(item.getWeightStatus())) {
                List<PrinterModel> printerModels = new ArrayList<>();
                createBaseTicket(orderInfo, deskName, people, time, printerModels);
                //菜品基础信息
                String body = createWeightBody(item, wait4Serving);
                PrinterModel goodsPrinterModel = new PrinterModel(body)
                        .setAlign(PrinterModel.Align.LEFT);
                goodsPrinterModel.setTextSize(PrinterModel.TextSize.BIG);
                goodsPrinterModel.setEmphasized(true);
                printerModels.add(goodsPrinterModel);
                printerModels.add(new PrinterModel(appendBaseLineSpace()));

                lists.add(printerModels);
            } else {
                List<PrinterModel> printerModels = new ArrayList<>();
                createBaseTicket(orderInfo, deskName, people, time, printerModels);
                //菜品基础信息
                String body = createCommonBody(item, wait4Serving);
                PrinterModel goodsPrinterModel = new PrinterModel(body)
                        .setAlign(PrinterModel.Align.LEFT);
                goodsPrinterModel.setTextSize(PrinterModel.TextSize.BIG);
                goodsPrinterModel.setEmphasized(true);
                printerModels.add(goodsPrinterModel);
                printerModels.add(new PrinterModel(appendBaseLineSpace()));

                lists.add(printerModels);
            }
        }
        return lists;
    }

    /**
     * Appends the header lines to buffer in print order: table, guest count, order time, order
     * number, then a separator.
     */
    private void createBaseTicket(OrderInfo orderInfo, String deskName, int people, long time, List<PrinterModel> buffer) {
        // 桌号
        PrinterModel title = new PrinterModel("桌号:" + (TextUtils.isEmpty(deskName) ? "未知" : deskName));
        title.setTextSize(PrinterModel.TextSize.BIG).setEmphasized(true);
        buffer.add(title);

        // The guest count line is left out when people is zero or negative.
        if (people > 0) {
            // 就餐人数
            buffer.add(new PrinterModel("就餐人数:" + people));
        }

        // 点菜时间
        PrinterModel tpm = new PrinterModel(printOneData("点餐时间:" + DateUtil.getStringTime(time)));
        // The time, order-number and separator lines carry isTime; the table and guest-count lines
        // do not.
        tpm.isTime = true;
        buffer.add(tpm);

        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getOrderNo())) {
            // 订单编号
            String s = "订单编号:" + orderInfo.getOrderNo();
            tpm = new PrinterModel(s);
            tpm.isTime = true;
            buffer.add(tpm);
        }

        PrinterModel linePrinterModel = new PrinterModel(LINE);
        linePrinterModel.isTime = true;

        buffer.add(linePrinterModel);
    }

    /**
     * Builds the body for a non-weighed item in a fixed order: name-and-quantity line, optional
     * call-up banner, spec lines, feed line, remark.
     */
    private String createCommonBody(OrderItem item, boolean wait4Serving) {
        StringBuilder sb = new StringBuilder();
        StringBuilder goodsName = new StringBuilder("◆");

        if ("PACK".equals(item.getPackStatus())) {
            goodsName.append("[打包]");
        }
        if (GoodEnum.GoodsSkuID.TEMP.getId().equals(item.getSkuId())) {
            goodsName.append("[临]");
        }
        goodsName.append(item.getGoodsName());
        final String unit;
        if (TextUtils.isEmpty(item.getUnit())) {
            unit = "份";
        } else {
            unit = item.getUnit();
        }
        // For example, a packed item "Rice" with sellVolume 2 and an empty unit gives "◆[打包]Rice x
        // 2份" followed by the line space, because printTwoData here only concatenates its two
        // parts.
        sb.append(printTwoData(goodsName.toString(), " x " + item.getSellVolume() + unit));
        // In this body the call-up banner follows the name line; createWeightBody places it
        // before.
        if (wait4Serving) {
            sb.append(printerCenterForBigSize("叫起", "-"));
        }
        String specification = getSpecification(item);

        if (!TextUtils.isEmpty(specification)) {
            sb.append(specification).append(appendBaseLineSpace());
        }

        // Collects the values of every attribute accepted by isFeedByAttrCode into one line;
        // attributes that are null or have no values are skipped.
        StringBuffer orderItemAttrBuffer = new StringBuffer();
        if (item.getItemAttrList() != null
                && item.getItemAttrList().size() > 0) {

            for (OrderItemAttr orderItemAttr : item.getItemAttrList()) {
                if (orderItemAttr == null ||
                        orderItemAttr.getItemAttrValueList() == null ||
                        orderItemAttr.getItemAttrValueList().size() <= 0) {
                    continue;
                }

                if (!PrintData.isFeedByAttrCode(orderItemAttr.getAttrCode())) {
                    continue;
                }

                for (OrderItemAttrValue orderItemAttrValue : orderItemAttr.getItemAttrValueList()) {
                    String name = orderItemAttrValue.getAttrValueName();

                    // Values from all feed attributes share one line, so values a and b give
                    // "加料:a,b", and the prefix appears only once.
                    if (orderItemAttrBuffer.length() == 0) {
                        orderItemAttrBuffer.append("加料:");
                    } else {
                        orderItemAttrBuffer.append(",");
                    }
                    orderItemAttrBuffer.append(name);
                }
            }
        }

        // The line space is added only when at least one feed value was written, so an item
        // without feeds adds nothing.
        if (orderItemAttrBuffer.length() > 0) {
            orderItemAttrBuffer.append(appendBaseLineSpace());
        }
        sb.append(orderItemAttrBuffer);

        String remark = getTickRemark(item);

        if (!TextUtils.isEmpty(remark)) {
            sb.append("备注：").append(remark).append(appendBaseLineSpace());
        }
        return sb.toString();
    }

    /**
     * Drops any column padding and just joins both texts plus a line space; every two-part line in
     * this class, including those in getSpecification, goes through this override.
     */
    @Override
    public String printTwoData(String leftText, String rightText) {
        return leftText + rightText + appendBaseLineSpace();
    }

    /**
     * Returns the package, cooking and SKU lines for an item, or an empty string when the
     * attribute list is null or yields nothing.
     */
    private String getSpecification(OrderItem item) {
        StringBuilder builder = new StringBuilder();
        if (item.getItemAttrList() != null) {
            StringBuilder tempBuilder = new StringBuilder();
            for (int i = 0; i < item.getItemAttrList().size(); i++) {
                OrderItemAttr itemAttr = item.getItemAttrList().get(i);
                if (itemAttr == null || itemAttr.getItemAttrValueList() == null) {
                    continue;
                }

                switch (itemAttr.getAttrCode()) {

                    // Each package value becomes its own "name x quantity" line, followed by
                    // "(desc)" on a new line when it has an active SKU description.
                    case "PACKAGE":
                        String value;
                        for (int j = 0; j < itemAttr.getItemAttrValueList().size(); j++) {
                            OrderItemAttrValue attrValue = itemAttr.getItemAttrValueList().get(j);
                            String name = attrValue.getAttrValueName();
                            if (TextUtils.equals("WEIGHT", attrValue.getCalcMethod())) {
                                // For WEIGHT values, sellVolume is scaled by 0.01 before
                                // formatting, so 250 becomes 2.5 and then has the unit name
                                // appended; other values print the raw volume.
                                value = DoubleUtil.formatHundredth(DoubleUtil.mul(attrValue.getSellVolume().intValue(), 0.01)) + attrValue.getUnitName();
                            } else {
                                value = attrValue.getSellVolume() + attrValue.getUnitName();
                            }
                            builder.append(printTwoData(name, "x " + value));
                            //如果当前的规格有备注
                            if (!TextUtils.isEmpty(attrValue.getActiveSkuDesc())) {
                                builder.append("(").append(attrValue.getActiveSkuDesc()).append(")\n");
                            }
                        }
                        break;

                    // Only the first value of each SKU attribute is used; several SKU attributes
                    // are joined with commas under one "规格:" prefix.
                    case "SKU":
                        if (tempBuilder.length() > 0) {
                            tempBuilder.append(',');
                        } else {
                            tempBuilder.append("规格:");
                        }
                        if (itemAttr.getItemAttrValueList() != null && itemAttr.getItemAttrValueList().size() > 0) {
                            tempBuilder.append(itemAttr.getItemAttrValueList().get(0).getAttrValueName());
                        }
                        break;
                    // A line space and the "做法:" prefix come before the first value. Only values
                    // whose own code is COOKING_METHOD are printed, each followed by a line space.
                    case "COOKING_METHOD":
                        for (int j = 0; j < itemAttr.getItemAttrValueList().size(); j++) {
                            if (j == 0) {
                                builder.append(appendBaseLineSpace());
                                builder.append("做法:");
                            }
                            OrderItemAttrValue attrValue = itemAttr.getItemAttrValueList().get(j);
                            if ("COOKING_METHOD".equals(attrValue.getAttrCode())) {
                                builder.append(attrValue.getAttrValueName());
                                builder.append(appendBaseLineSpace());
                            }
                        }
                        break;
                }
            }
            // The SKU line is appended after all package and cooking lines, whatever order the
            // attributes arrive in.
            if (tempBuilder.length() > 0) {
                builder.append(tempBuilder);
                builder.append('\n');
            }
            // Drops the last character, which is the newline just added when a SKU line exists,
            // because callers append their own line space after a non-empty result.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        return builder.toString();
    }

    /**
     * Builds the body for a weighed item. The call-up banner comes first, then the name line with
     * the weight, then the spec lines, one line per feed value, and the remark.
     */
    private String createWeightBody(OrderItem item, boolean wait4Serving) {
        StringBuilder sb = new StringBuilder();
        StringBuilder goodsName = new StringBuilder("◆");
        if ("PACK".equals(item.getPackStatus())) {
            goodsName.append("[打包]");
        }
        if (GoodEnum.GoodsSkuID.TEMP.getId().equals(item.getSkuId())) {
            goodsName.append("[临]");
        }

        if (wait4Serving) {
            sb.append(printerCenterForBigSize("叫起", "-"));
        }
        goodsName.append(item.getGoodsName());

        final String unit;
        if (TextUtils.isEmpty(item.getUnit())) {
            unit = "份";
        } else {
            unit = item.getUnit();
        }
        // The quantity is item.getWeight() passed through DataUtil.fen2YuanToString, the same
        // conversion used below for weighed feed volumes.
        sb.append(printTwoData(goodsName.toString(), "x " + DataUtil.fen2YuanToString(item.getWeight().intValue()) + unit));

        String specification = getSpecification(item);

        if (!TextUtils.isEmpty(specification)) {
            sb.append(specification).append(appendBaseLineSpace());
        }

        if (item.getItemAttrList() != null
                && item.getItemAttrList().size() > 0) {

            for (OrderItemAttr orderItemAttr : item.getItemAttrList()) {
                if (orderItemAttr == null ||
                        orderItemAttr.getItemAttrValueList() == null ||
                        orderItemAttr.getItemAttrValueList().size() <= 0) {
                    continue;
                }

                if (!PrintData.isFeedByAttrCode(orderItemAttr.getAttrCode())) {
                    continue;
                }

                for (OrderItemAttrValue orderItemAttrValue : orderItemAttr.getItemAttrValueList()) {
                    String name = orderItemAttrValue.getAttrValueName();

                    // A missing sell volume prints as 0. Unlike createCommonBody, each feed value
                    // gets its own line here, not a joined "加料:" line.
                    long volume = (null == orderItemAttrValue.getSellVolume())
                            ? 0 : orderItemAttrValue.getSellVolume().intValue();
                    if (TextUtils.equals("WEIGHT", orderItemAttrValue.getCalcMethod())) {
                        sb.append(printTwoData(name, "x " + DataUtil.fen2YuanToString(volume)));
                    } else {
                        sb.append(printTwoData(name, "x " + volume));
                    }
                }
            }
        }

        String remark = getTickRemark(item);
        if (!TextUtils.isEmpty(remark)) {
            sb.append("备注：").append(remark).append(appendBaseLineSpace());
        }
        return sb.toString();
    }

    /**
     * Joins the flavor text and the remark with a newline, either one optional; when both are
     * empty the result is an empty string, which callers treat as no remark.
     */
    private static String getTickRemark(OrderItem item) {
        StringBuilder remark = new StringBuilder();
        if (!TextUtils.isEmpty(item.getFlavorContent())) {
            remark.append(item.getFlavorContent()).append("\n");
        }
        if (!TextUtils.isEmpty(item.getRemark())) {
            remark.append(item.getRemark()).append("\n");
        }

        // Removes the trailing newline so the caller's own line space does not leave a blank line.
        if (remark.toString().endsWith("\n")) {
            remark.delete(remark.length() - 1 < 0 ? 0 : remark.length() - 1, remark.length());
        }
        return remark.toString();
    }
}
