/*
 * Contract for the member payment screen. The presenter prints a receipt for a PayModel and order
 * status, reporting through an OnPrintListener, and loads member statistics, which the view
 * receives as a MemberInfo.
 */
package com.telvotra.app.presenter.pay;

import android.content.Context;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.response.member.MemberInfo;

/**
 * 会员支付
 */

public interface IPayMemberContarct {
    interface Presenter extends IBasePresenter {
        void print(Context context, PayModel payModel, int orderStatus, OnPrintListener listener);

        void getMemberStatistics(String memberId);
    }

    interface View extends IBaseView {
        void onGetStatistics(MemberInfo response);
    }
}
