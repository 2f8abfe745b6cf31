/*
 * Ticket-kind flags, each a distinct single bit from 0x02 to 0x80, so several can be OR-ed into
 * one int; no constant uses 0x01.
 */
package com.telvotra.httpservice.model.request.order;

public class PrinterTicketFlag
{
    public final static int ORDER_TICKET = 0x02;
    public final static int RECHARGE_MEMBER_TICKET = 0x04;
    public final static int PAY_TICKET = 0x08;
    public final static int REFUND_TICKET = 0x10;
    public final static int QUICK_PAY_TICKET = 0x20;
    public final static int ELEME_TAKEOUT_TICKET = 0x40;
    public final static int MEITUAN_TAKEOUT_TICKET = 0x80;
}
