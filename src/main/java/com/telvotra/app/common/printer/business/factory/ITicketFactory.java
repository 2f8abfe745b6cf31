package com.telvotra.app.common.printer.business.factory;

import android.content.Context;

import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrintData;
import com.telvotra.app.common.printer.business.ticket.Ticket;

/**
 * 打印小票的工厂类
 */

public interface ITicketFactory {

    /**
     * 打印小票
     *
     * @param context 设备上下文
     * @param data    打印数据
     * @param clazz   打印工具类
     * @param number  打印份数
     */
    <T extends Ticket> void print(Context context, PrintData data, Class<T> clazz, int number, OnPrintListener onPrintListener);
}
