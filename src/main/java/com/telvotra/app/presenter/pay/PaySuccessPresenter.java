/*
 * Presenter for the payment success screen: it prints receipts, loads a member's account and
 * searches members by mobile number, passing each result to the view. Each network call registers
 * its Disposable with the base presenter through addHttpListener.
 */
package com.telvotra.app.presenter.pay;

import android.content.Context;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrintData;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.member.MemberAccountEntity;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.member.PagingListResponse;
import com.telvotra.httpservice.service.MemberCenterHttp;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;
import com.telvotra.httpservice.service.core.subscriber.RxSchedulers;

import io.reactivex.disposables.Disposable;

/**
 * 支付成功Presenter
 */

public class PaySuccessPresenter extends BasePresentRx<IPaySuccessContract.View> implements IPaySuccessContract.Presenter {
    public PaySuccessPresenter(IPaySuccessContract.View view) {
        super(view);
    }


    @Override
    public void print(Context context, PayModel mPayModel, int printNumber, OnPrintListener onPrintListener) {
        // PrintData is built from the whole PayModel before the type is checked.
        PrintData printData = PrintData.toPrintData(mPayModel);

        // Type 1 reports flag 32 when orderNo is set and prints with 5. Type 2 reports flag 8 and
        // prints with 6. Other types neither report nor print. The flag requests pass no callback.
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

    @Override
    public void getMemberAccount(String memberId) {
        Disposable disposable = MemberCenterHttp.selectMemberAccount(memberId, new CallbackSuccess<Response<MemberAccountEntity>>() {
            @Override
            public void handlerSuccess(Response<MemberAccountEntity> response) {
                // A null response or null data skips the view call, so the view is not told when
                // no account comes back.
                if (response != null && response.data != null) {
                    getView().getMemberAccountSuccess(response.data);
                }
            }
        });

        addHttpListener(disposable);
    }

    @Override
    public void searchMember(String mobile) {
        // Asks for the first page of up to 10 members matching the mobile number. The cancel
        // listener does nothing, and the page data goes to the view without a null check.
        Disposable disposable = MemberCenterHttp.getMemberManageList(mobile, 1, 10, new RxSchedulers.OnSchedulerCancelListener() {
            @Override
            public void onSchedulerCancel() {

            }
        }, new CallbackSuccess<Response<PagingListResponse<MemberInfo>>>() {
            @Override
            public void handlerSuccess(Response<PagingListResponse<MemberInfo>> pagingListResponseResponse) {
                getView().searchMemberSuccess(pagingListResponseResponse.data);
            }
        });
        addHttpListener(disposable);
    }
}
