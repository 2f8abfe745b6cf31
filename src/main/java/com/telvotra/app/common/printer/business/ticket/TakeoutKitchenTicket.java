/*
 * Builds takeout kitchen tickets, one PrinterModel list per food item, laid out for the paper
 * width of a chosen printer. The constructor finds that printer in PrinterCache, puts a 58, 76 or
 * 80 mm splice-text strategy into the inherited iSpliceText field, and refreshes LINE from it.
 * Every line createTicket lays out through the inherited helpers then follows the width chosen
 * there.
 */
package com.telvotra.app.common.printer.business.ticket;

import android.text.TextUtils;

import com.framework.common.utils.DateUtil;
import com.telvotra.app.common.printer.business.ticket.base.SpliceTextAdapter;
import com.telvotra.app.common.printer.business.ticket.base.SpliceText_58Mm;
import com.telvotra.app.common.printer.business.ticket.base.SpliceText_76Mm;
import com.telvotra.app.common.printer.business.ticket.base.SpliceText_80Mm;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.takeout.TakeoutFood;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TakeoutKitchenTicket extends SpliceTextAdapter {

    /**
     * Ids are compared as strings. If several cached printers match, the last one's size wins; if
     * none match, iSpliceText keeps its prior value.
     */
    public TakeoutKitchenTicket(Integer printId) {
        Timber.e("printerId >>> %s", String.valueOf(printId));
        if (null != printId) {
            List<Printer> printers = PrinterCache.getInstance().get();
            if (printers != null && !printers.isEmpty()) {
                for (Printer printer : printers) {
                    Timber.e("printer >>> %s", printer.toString());
                    if (TextUtils.equals(String.valueOf(printId), String.valueOf(printer.getPrinterId()))) {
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
            // LINE is recomputed whenever printId is non-null, even if no printer matched. A null
            // printId leaves both iSpliceText and LINE unchanged.
            LINE = getLine();
        }

    }

    /**
     * A null food list gives an empty result. Otherwise each food gets its own ticket that repeats
     * the order-level header and caution.
     */
    public List<List<PrinterModel>> createTicket(TakeoutOrderInfo entity, List<TakeoutFood> foodVOs) {
        List<List<PrinterModel>> listList = new ArrayList<>();
        if (null != foodVOs) {

            for (TakeoutFood takeoutFood : foodVOs) {
                List<PrinterModel> printerModels = new ArrayList<>();
                PrinterModel printerModel;
                StringBuffer titleStringBuffer = new StringBuffer();
                titleStringBuffer.append("#");
                if (!TextUtils.isEmpty(entity.getDaySeq())) {
                    titleStringBuffer.append(entity.getDaySeq());
                }
                // Platform types "0" and "1" select two fixed platform names, and any other value,
                // null included, prints the unknown-source label.
                if ("0".equals(entity.getPlatformType())) {
                    titleStringBuffer.append(" 美团外卖");
                } else if ("1".equals(entity.getPlatformType())) {
                    titleStringBuffer.append(" 饿了么");
                } else {
                    titleStringBuffer.append(" 未知来源");
                }
                printerModel = new PrinterModel(printOneData(titleStringBuffer.toString()));
                printerModel.setTextSize(PrinterModel.TextSize.BIG);
                printerModel.setEmphasized(true);
                printerModels.add(printerModel);


                // The send time line is left out when empty. The delivery line always prints,
                // formatted as "MM月dd日 HH:mm" when set and as the immediate-delivery text
                // otherwise.
                if (!TextUtils.isEmpty(entity.getOrderSendTime())) {
                    printerModels.add(new PrinterModel(printerCenter(DateUtil.getStringTime(entity.getOrderSendTime()))));
                }

                if (!TextUtils.isEmpty(entity.getDeliveryTime())) {
                    printerModels.add(new PrinterModel(printerCenter("配送期望:" + DateUtil.getStringTime(entity.getDeliveryTime(), "MM月dd日 HH:mm"))));
                } else {
                    printerModels.add(new PrinterModel(printerCenter("配送期望:立即送达")));
                }

                printerModels.add(new PrinterModel(LINE));


                StringBuffer bodyBuffer = new StringBuffer();
                bodyBuffer.append(printTwoData("◆" + takeoutFood.getFoodName(), "x " + takeoutFood.getQuantity()));

                if (!TextUtils.isEmpty(takeoutFood.getFoodProperty())) {
                    bodyBuffer.append("口味:").append(takeoutFood.getFoodProperty()).append("\n");
                }
                if (!TextUtils.isEmpty(takeoutFood.getFoodSpecs())) {
                    bodyBuffer.append("规格:").append(takeoutFood.getFoodSpecs()).append("\n");
                }

                // The caution comes from the order, so it appears on every food ticket. It is
                // appended without a trailing newline.
                if (!TextUtils.isEmpty(entity.getCaution())) {
                    bodyBuffer.append("备注:").append(entity.getCaution());

                }

                // The whole body, item line included, goes through printOneData as one string.
                printerModels.add(new PrinterModel(printOneData(bodyBuffer.toString())));

                printerModels.add(new PrinterModel(LINE));

                listList.add(printerModels);

            }
        }

        return listList;

    }

}
