/*
 * Builds the printer rows for a takeout order ticket from a TakeoutOrderInfo. createTicket is the
 * public entry point, and it calls the private builders in a fixed order. Each builder appends to
 * the same list, so the printed sections appear as title, shop name, times, payment type, items,
 * total, remarks, recipient and a closing line. Most builders skip a row, or a whole section, when
 * its source field is empty. The title, shop name, items header, expected delivery line, payment
 * total and closing line are always added. Centering, column layout and divider lines come from
 * the inherited SpliceTextAdapter helpers.
 */
package com.telvotra.app.common.printer.business.ticket;

import android.text.TextUtils;

import com.framework.common.utils.DateUtil;
import com.telvotra.app.common.printer.business.ticket.base.SpliceTextAdapter;
import com.telvotra.app.common.printer.business.ticket.base.TicketUtils;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.takeout.Recipient;
import com.telvotra.httpservice.model.response.takeout.TakeoutFood;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;

import java.util.ArrayList;
import java.util.List;

public class TakeoutTicket extends SpliceTextAdapter {




    public List<PrinterModel> createTicket(TakeoutOrderInfo takeoutOrderInfo){

        // The single list that every builder appends to, in section order. The shop name row falls
        // back to an empty string when none is stored, so a centered blank line is still printed.
        // The closing row prints "# 完" with no sequence number when daySeq is empty.
        // takeoutOrderInfo must be non-null because every builder reads from it.
        List<PrinterModel> takeoutTicket = new ArrayList<>();
        //创建小票顶部订单标题
        createTicketTitle(takeoutOrderInfo,takeoutTicket);

        //创建小票店铺信息
        takeoutTicket.add(new PrinterModel(printerCenter( SharedPreUtil.getShopName()==null?"":SharedPreUtil.getShopName())));

        //创建小票下单时间，订单号、配送时间
        createOrderTime(takeoutOrderInfo,takeoutTicket);

        //创建付款方式，货到/线上
        createPayType(takeoutOrderInfo,takeoutTicket);
        //创建商品明细
        createTicketBody(takeoutOrderInfo,takeoutTicket);
        //创建付款金额
        createPay(takeoutOrderInfo,takeoutTicket);
        //创建备注
        createRemark(takeoutOrderInfo,takeoutTicket);
        //创建送餐信息
        createRecipient(takeoutOrderInfo,takeoutTicket);
        //创建底部
        takeoutTicket.add(new PrinterModel(printerCenter("# "+(TextUtils.isEmpty(takeoutOrderInfo.getDaySeq())?"":takeoutOrderInfo.getDaySeq()) + " 完","-")));

        // The ticket ends with lines that each hold a single space rather than nothing.
        takeoutTicket.add(new PrinterModel(" \n \n \n"));

        return takeoutTicket;

    }

    /**
     * 支付金额
     * @param takeoutOrderInfo
     * @param model
     */
    private void createPay(TakeoutOrderInfo takeoutOrderInfo,List<PrinterModel> model){
        // The total is formatted by TicketUtils.getPrice and laid out as a label/value pair by
        // printTwoDataToRight. It uses HIGH size and bold so the amount stands out from the item
        // rows.
        PrinterModel payModel = new PrinterModel(printTwoDataToRight( "支付金额:", TicketUtils.getPrice(takeoutOrderInfo.getTotal())));
        payModel.setTextSize(PrinterModel.TextSize.HIGH);
        payModel.setEmphasized(true);
        model.add(payModel);
    }

    /**
     * 货到付款、在线支付
     * @param takeoutOrderInfo
     * @param model
     */
    private void createPayType(TakeoutOrderInfo takeoutOrderInfo,List<PrinterModel> model){
        StringBuffer stringBuffer = new StringBuffer();
        // Pay type "1" gives the cash-on-delivery label and "2" the online-payment label. equals
        // is called on the literal, so a null or any other pay type matches neither branch and no
        // row is added.
        if ("1".equals(takeoutOrderInfo.getPayType())){
            stringBuffer.append(" ***货到付款***");
        }else if ("2".equals(takeoutOrderInfo.getPayType())){
            stringBuffer.append(" ***在线支付***");
        }
        if (stringBuffer.length()>0){
            PrinterModel payModel =  PrinterModel.createStringModel(stringBuffer.toString());
            // The payment-type row is BIG and bold, one step larger than the total row.
            payModel.setTextSize(PrinterModel.TextSize.BIG);
            payModel.setEmphasized(true);
            model.add(payModel);
        }

    }


    /**
     * 创建外卖的下单时间，订单号，送餐时间
     * @param takeoutOrderInfo
     * @param model
     */
    private void createOrderTime(TakeoutOrderInfo takeoutOrderInfo,List<PrinterModel> model){

        // The order time and the order number are each printed only when their string is
        // non-empty. The order time uses DateUtil's default pattern.
        if (!TextUtils.isEmpty(takeoutOrderInfo.getOrderSendTime())){
            model.add(new PrinterModel(printerCenter( DateUtil.getStringTime(takeoutOrderInfo.getOrderSendTime()))));
        }

        if (!TextUtils.isEmpty(takeoutOrderInfo.getOrderIdView())){
            model.add(new PrinterModel(printerCenter( "订单号:" + takeoutOrderInfo.getOrderIdView())));
        }

        // The expected delivery time is formatted as "MM月dd日 HH:mm". An empty or null value prints
        // an immediate-delivery label instead, so this line is always present.
        if (!TextUtils.isEmpty(takeoutOrderInfo.getDeliveryTime())){
            model.add(new PrinterModel(printerCenter("配送期望:" + DateUtil.getStringTime(takeoutOrderInfo.getDeliveryTime(),"MM月dd日 HH:mm"))));
        }else {
            model.add(new PrinterModel(printerCenter(  "配送期望:立即送达")));
        }



    }

    /**
     * 创建送餐信息
     * @param takeoutOrderInfo
     * @param model
     */
    private void createRecipient(TakeoutOrderInfo takeoutOrderInfo,List<PrinterModel> model){
        // When the order has no recipient, the whole delivery section is skipped, including its
        // header.
        Recipient recipient = takeoutOrderInfo.getRecipientVO();
        if (recipient!=null) {
            model.add(new PrinterModel(printerCenter(" 配送地址 ","-")));
            StringBuilder recipientBuilder = new StringBuilder();
            String address = recipient.getRecipientAddress();
            String name = recipient.getRecipientName();
            String phone = recipient.getRecipientPhone();
            if (!TextUtils.isEmpty(address)) {
                // For platform type "0", the address is stored as two parts joined by "@#". It is
                // printed with the second part first, so "A@#B" becomes "B  A". If both parts
                // equal the store-pickup marker, a single copy is kept. Any value that does not
                // split into exactly two parts, such as "A@#", which yields one part, is printed
                // unchanged.
                if ("0".equals(takeoutOrderInfo.getPlatformType())) {//美团和饿了么地址不一样(美团地址属性之间用@#连接一起)
                    String[] addresses = address.split("@#");
                    if (addresses.length == 2) {
                        if (addresses[0].equals("到店自取") && addresses[1].equals("到店自取")) {
                            address = "到店自取";
                        } else {
                            address = addresses[1] + "  " + addresses[0];
                        }
                    }

                }
                recipientBuilder.append(address);
                recipientBuilder.append("\n");
            }
            if (!TextUtils.isEmpty(name)) {
                recipientBuilder.append(name);
                recipientBuilder.append("\n");
            }

            if (!TextUtils.isEmpty(phone)) {
                recipientBuilder.append(phone);
                recipientBuilder.append("\n");
            }
            // Address, name and phone each end with a newline and are skipped when empty. If all
            // three are empty, an empty-text model is still added after the section header.
            PrinterModel addressModel = new PrinterModel(recipientBuilder.toString());
            addressModel.setTextSize(PrinterModel.TextSize.HIGH);
            addressModel.setEmphasized(true);

            model.add(addressModel);

        }
    }
    /**
     * 构建备注
     * @param takeoutOrderInfo
     */
    private void createRemark(TakeoutOrderInfo takeoutOrderInfo,List<PrinterModel> model){
        // Collects caution, tableware count, invoice title and taxpayer id, one labelled line
        // each, and skips any empty field.
        StringBuffer remarkBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(takeoutOrderInfo.getCaution())){
            remarkBuffer.append("备注:");
            remarkBuffer.append(takeoutOrderInfo.getCaution());
            remarkBuffer.append("\n");
        }
        if (!TextUtils.isEmpty(takeoutOrderInfo.getDinnersNumber())){
            remarkBuffer.append("餐具:");
            remarkBuffer.append(takeoutOrderInfo.getDinnersNumber());
            remarkBuffer.append(" 份餐具\n");
        }
        if (!TextUtils.isEmpty(takeoutOrderInfo.getInvoiceTitle())){
            remarkBuffer.append("发票:");
            remarkBuffer.append(takeoutOrderInfo.getInvoiceTitle());
            remarkBuffer.append("\n");
        }
        if (!TextUtils.isEmpty(takeoutOrderInfo.getTaxpayerId())){
            remarkBuffer.append("税号:");
            remarkBuffer.append(takeoutOrderInfo.getTaxpayerId());
            remarkBuffer.append("\n");

        }


        // The header and block are added only when at least one field was present. The block is
        // HIGH size but not bold, unlike the payment and address rows.
        if (remarkBuffer.length()>0){
            model.add(new PrinterModel(printerCenter( " 备注信息 ","-")));
            PrinterModel remarkModel = new PrinterModel(remarkBuffer.toString());
            remarkModel.setTextSize(PrinterModel.TextSize.HIGH);
            model.add(remarkModel);

        }

    }
    /**
     * 构建小票中间的订单商品信息
     * @param takeoutOrderInfo
     * @param model
     */
    private void createTicketBody(TakeoutOrderInfo takeoutOrderInfo,List<PrinterModel> model){
        // The order-content header is always printed, even when the order has no foods.
        model.add(new PrinterModel(printerCenter( " 订单内容 ","-")));
        if (takeoutOrderInfo.getFoodVOs()!=null && takeoutOrderInfo.getFoodVOs().size()>0){

            for (TakeoutFood takeoutFood : takeoutOrderInfo.getFoodVOs()){
                StringBuffer bodyBuffer = new StringBuffer();
                // Each food gets a name row with its quantity. When property or specs are present,
                // they are joined by a comma and wrapped in parentheses after that row. Property
                // "hot" with specs "large" gives "(hot,large)". Specs "large" alone gives
                // "(large)" with no leading comma.
                bodyBuffer.append(printTwoData("◆"+takeoutFood.getFoodName(), "x "+takeoutFood.getQuantity()));
                StringBuffer tempBuffer = new StringBuffer();
                if (!TextUtils.isEmpty(takeoutFood.getFoodProperty())){
                    tempBuffer.append(takeoutFood.getFoodProperty());
                }
                if (!TextUtils.isEmpty(takeoutFood.getFoodSpecs())){
                    if (tempBuffer.length()!=0){
                        tempBuffer.append(",");
                    }
                    tempBuffer.append(takeoutFood.getFoodSpecs());
                }

                if (tempBuffer.length() != 0) {
                    bodyBuffer.append("(");
                    bodyBuffer.append(tempBuffer);
                    bodyBuffer.append(")");
                }
                model.add(new PrinterModel(bodyBuffer.toString()));
                // A divider line follows every food, including the last one.
                model.add(new PrinterModel(LINE));
            }


        }

    }


    /**
     * The title is "#" plus the day sequence number and a source label. Platform type "0" and "1"
     * select the two known platform names, and any other value, including null, gives the
     * unknown-source label. With daySeq "12" and type "1" the title starts "#12 " and is followed
     * by the second platform's name.
     */
    private void createTicketTitle(TakeoutOrderInfo takeoutOrderInfo,List<PrinterModel> model){
        StringBuilder titleBuffer = new StringBuilder();
        titleBuffer.append("#");
        if (!TextUtils.isEmpty(takeoutOrderInfo.getDaySeq())){
            titleBuffer.append(takeoutOrderInfo.getDaySeq());
        }
        if ("0".equals(takeoutOrderInfo.getPlatformType())){
            titleBuffer.append(" 美团外卖");
        }else if ("1".equals(takeoutOrderInfo.getPlatformType())){
            titleBuffer.append(" 饿了么");
        }else {
            titleBuffer.append(" 未知来源");
        }
        PrinterModel printerModel = PrinterModel.createStringModel(titleBuffer.toString());
        printerModel.setTextSize(PrinterModel.TextSize.BIG);
        printerModel.setEmphasized(true);
        model.add(printerModel);
    }


}
