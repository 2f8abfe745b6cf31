/*
 * Builds the receipt for a member balance top-up as one text model. It holds a centred heading,
 * the recharge time, store, member name, the balance before, the amount and the balance after, and
 * the transaction number. It ends with line spacing requested with a count of 4. It extends
 * SpliceTextAdapter for the text helpers rather than using Ticket's header, body and footer split.
 */
package com.telvotra.app.common.printer.business.ticket;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DateUtil;
import com.telvotra.app.common.printer.business.RechargeMemberPrintEntity;
import com.telvotra.app.common.printer.business.ticket.base.SpliceTextAdapter;
import com.telvotra.app.common.printer.pos.PrinterModel;

import java.util.ArrayList;
import java.util.List;

public class RechargeMemberTicket extends SpliceTextAdapter {

    public List<PrinterModel> createTicket(RechargeMemberPrintEntity entity) {
        List<PrinterModel> list = new ArrayList<>();
        StringBuffer buffer = new StringBuffer();
        buffer.append(printerCenter("会员充值小票"));
        buffer.append(printOneData("充值时间:" + DateUtil.getStringTime(entity.getRechargeTime())));
        buffer.append(printOneData("充值门店:" + entity.getShopName()));
        buffer.append(printOneData("姓名:" + entity.getMemberName()));
        // The three amounts go through fen2YuanToString after a ¥ prefix and print as given, with
        // no check that the balance before plus the amount equals the balance after.
        buffer.append(printOneData("充值前余额:￥" + DataUtil.fen2YuanToString(entity.getBeforeRecharge())));
        buffer.append(printOneData("充值金额:￥" + DataUtil.fen2YuanToString(entity.getRecharge())));
        buffer.append(printOneData("充值后余额:￥" + DataUtil.fen2YuanToString(entity.getAfterRecharge())));
        buffer.append(printOneData("交易流水号:" + entity.getRechargeNo()));
        buffer.append(appendBaseLineSpace(4));

        PrinterModel model = new PrinterModel(buffer.toString());
        list.add(model);
        return list;
    }

}
