/*
 * Creates a ticket of the requested Ticket subclass by reflection and passes it the print data,
 * copy count and listener, so each call builds a new ticket instance.
 */
package com.telvotra.app.common.printer.business.factory;

import android.content.Context;

import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrintData;
import com.telvotra.app.common.printer.business.ticket.Ticket;

public class TicketFactory implements ITicketFactory {
    @Override
    public <T extends Ticket> void print(Context context, PrintData data, Class<T> clazz, int number, OnPrintListener onPrintListener) {
        String clazzName = clazz.getName();
        try {
            // newInstance needs an accessible no-argument constructor, so a subclass without one
            // fails here instead of printing.
            Ticket ticket = (Ticket) Class.forName(clazzName).newInstance();
            ticket.print(context, data, number, onPrintListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
