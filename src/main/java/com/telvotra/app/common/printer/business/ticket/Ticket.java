/*
 * Base class for order tickets that turns a PrintData into printer rows and queues them for
 * printing. print calls the subclass's getHeader, then getBody and getFooter, and appends two
 * blank models. It then enqueues the result on PrinterTask with a copy count. getBody builds the
 * dining section as one string: diner count, additional charges, a column header, one block per
 * good, and a total item count. Subclasses may override getBody or getPackagePriceLine.
 */
package com.telvotra.app.common.printer.business.ticket;

import android.content.Context;
import android.text.TextUtils;

import com.framework.common.utils.DataUtil;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrintData;
import com.telvotra.app.common.printer.business.ticket.base.SpliceTextAdapter;
import com.telvotra.app.common.printer.business.ticket.base.TicketUtils;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.common.printer.pos.PrinterTask;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.order.OrderItem;

import java.util.ArrayList;
import java.util.List;

public abstract class Ticket extends SpliceTextAdapter {

    protected abstract List<PrinterModel> getHeader(Context context, PrintData data);

    protected abstract List<PrinterModel> getFooter(Context context, PrintData data);


    /**
     * 打印body部分
     *
     * @param data
     */
    protected List<PrinterModel> getBody(Context context, PrintData data) {
        StringBuilder deskInfo = new StringBuilder();
        int amount = 0;

        if (data.people > 0)
            deskInfo.append(printTwoData("就餐人数", data.people + "人"));


        // 附加项打印不在商品中，单独打印并且不计入商品数量和金额总计
        if (data.additionalItem != null) {
            for (OrderItem item : data.additionalItem) {
                // A per-person charge is multiplied by the diner count. With no positive diner
                // count the multiplier is 0, so the charge totals 0 and is not printed. For
                // example, a unit price of 500 with 3 diners shows 500 as the unit price and 1500
                // as the total. Desk-mode and other units keep the unit price as the total and
                // only change the tag.
                int count = data.people > 0 ? data.people : 0;
                long price = item.getSellPrice() == null ? 0 : item.getSellPrice().intValue();
                long original = item.getSellPrice() == null ? 0 : item.getSellPrice().intValue();
                String modeTag = "单";
                if ("PEOPLE_MODE".equals(item.getUnit())) {
                    original = original * count;
                    modeTag = "人";
                } else if ("DESK_MODE".equals(item.getUnit())) {
                    modeTag = "桌";
                }
                if (original != 0) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(item.getGoodsName());
                    builder.append("(");
                    builder.append(TicketUtils.getPrice(price));
                    builder.append("/");
                    builder.append(modeTag);
                    builder.append(")");
                    deskInfo.append(printTwoData(builder.toString(), TicketUtils.getPrice(original)));
                }
            }
        }
        deskInfo.append(LINE);
        deskInfo.append(printThreeData("美食", "数量", "小计"));

        if (data.goods != null) {
            for (PrintData.Good good : data.goods) {
                // Goods with a zero or negative count are skipped entirely and add nothing to
                // amount.
                if (good.count > 0) {
                    if (good.isWeight) {
                        // 称重商品的数量以百分之一为单位
                        double weight = good.count / 100.0;
                        // Weighed goods store their count in hundredths, so price times count is
                        // divided by 100 using integer division, which drops any remainder. Count
                        // 150 with price 1000 prints weight 1.5 and subtotal 1500. A weighed good
                        // adds 1 to amount whatever its weight.
                        long prices = (good.price * good.count) / 100;

                        deskInfo.append(printThreeData(
                                "◆" + PrintData.getStringType(good.getTypes()) + good.name, DataUtil.snumberFormat(weight), "" + DataUtil.fen2YuanToString(prices)));

                        amount++;
                    } else {
                        deskInfo.append(printThreeData(
                                "◆" + PrintData.getStringType(good.getTypes()) + good.name, String.valueOf(good.count), "" + DataUtil.fen2YuanToString(good.price * good.count)));

                        amount += good.count;
                    }

                    if (!TextUtils.isEmpty(good.parctice)) {
                        deskInfo.append(good.parctice).append(appendBaseLineSpace());
                    }

                    if (good.goodAttrs != null && good.goodAttrs.size() > 0) {
                        for (PrintData.GoodAttr goodAttr : good.goodAttrs) {
                            deskInfo.append(printTwoData(goodAttr.getName(), "" + DataUtil.fen2YuanToString(goodAttr.getPrice())));
                        }
                    }

                    // A remark that is empty, or that reads "null" after trimming, is not printed.
                    if (!TextUtils.isEmpty(good.remark) && !"null".equals(good.remark.trim()))
                        deskInfo.append("备注：").append(good.remark).append(appendBaseLineSpace());

                    if (good.isPackage) {
                        deskInfo.append(getPackagePriceLine(good));
                    }

                    deskInfo.append(LINE);
                }
            }
        }

        // amount counts non-weighed goods by quantity and each weighed good as one. It stays 0
        // when there are no goods.
        deskInfo.append("共").append(data.goods == null ? 0 : amount).append("个美食").append(appendBaseLineSpace()).append(LINE);
        List<PrinterModel> body = new ArrayList<>();
        body.add(PrinterModel.createStringModel(deskInfo.toString()));
        return body;
    }


    /**
     * 获取打包价格线
     *
     * @return
     */
    protected String getPackagePriceLine(PrintData.Good good) {
        // Goods of type GIVE show an empty price. Otherwise the good's own packaging price is
        // used, and a value of 0 falls back to the shop-wide packaging price from
        // ShopSettingCache.
        return printTwoData("[打包]", PrintData.isContains(good.getTypes(), PrintData.Good.Type.GIVE) ? "" : (good.packagePrice != 0 ? ("" + DataUtil.fen2YuanToString(good.packagePrice)) : DataUtil.fen2YuanToString(ShopSettingCache.getInstance().getPackagePrice())));
    }


    /**
     * @param context
     * @param data
     * @param times   打印份数，-1 表示使用设置中的打印份数
     */
    public void print(Context context, PrintData data, int times, OnPrintListener listener) {
        // When data is null, nothing is built or queued and the listener is not called here.
        if (data != null) {
            List<PrinterModel> header = getHeader(context, data);
            // Body, footer and blank rows are appended to the list that getHeader returns, so it
            // must return a non-empty, modifiable list. A null or empty header throws
            // NullPointerException before anything is queued.
            if (header == null || header.isEmpty()) {
                throw new NullPointerException("Ticket header can not be null.Have you override getHeader(Context,PrintData) method?");
            }

            List<PrinterModel> body = getBody(context, data);
            if (body != null) {
                header.addAll(body);
            }

            List<PrinterModel> footer = getFooter(context, data);
            if (footer != null) {
                header.addAll(footer);
            }
            header.add(PrinterModel.createBlankModel());
            header.add(PrinterModel.createBlankModel());

            // A times value of -1 takes the copy count from stored settings. Any other value is
            // passed through unchanged.
            if (times == -1) {
                times = SharedPreUtil.getPrintNum();
            }

            PrinterTask.get(context).enqueue(header, times, listener);
        }
    }
}
