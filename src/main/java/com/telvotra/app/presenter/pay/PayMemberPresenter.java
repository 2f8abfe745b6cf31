/*
 * Presenter for the member payment screen: it loads a member's statistics into the view and prints
 * receipts for a finished payment. Printing converts the PayModel to PrintData, reports a printer
 * flag for the order, and then prints through a PrinterUtils builder with the caller's listener
 * attached.
 */
package com.telvotra.app.presenter.pay;

import android.content.Context;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrintData;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.service.MemberCenterHttp;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class PayMemberPresenter extends BasePresentRx<IPayMemberContarct.View> implements IPayMemberContarct.Presenter {
    public PayMemberPresenter(IPayMemberContarct.View view) {
        super(view);
    }


    @Override
    public void getMemberStatistics(String memberId) {
        Disposable disposable = MemberCenterHttp.getMemberStatistics(memberId, new CallbackSuccess<Response<MemberInfo>>() {
            @Override
            public void handlerSuccess(Response<MemberInfo> response) {
                getView().onGetStatistics(response.data);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void print(Context context, PayModel mPayModel, int printNumber, OnPrintListener onPrintListener) {
        PrintData printData = PrintData.toPrintData(mPayModel);

        // The PayModel type picks the flag and the first printByPrintData argument. Type 1 sends
        // flag 32 only when orderNo is set and prints with 5. Type 2 sends flag 8 and prints with
        // 6. Any other type does nothing. The flag call passes no callback, and its return value
        // is not kept.
        if (mPayModel.type == 1) {
            if (mPayModel.orderNo != null) {
                OrderHttp.syncOrderPrinterTicketFlag(mPayModel.orderNo, 32, null);
            }
            new PrinterUtils.Builder().setOnPrintListener(onPrintListener).setPrintData(printData).printByPrintData(5, printNumber);
        } else if (mPayModel.type == 2) {//充值
            OrderHttp.syncOrderPrinterTicketFlag(mPayModel.orderNo, 8, null);
            new PrinterUtils.Builder().setOnPrintListener(onPrintListener).setPrintData(printData).printByPrintData(6, printNumber);
        }
    }
}
