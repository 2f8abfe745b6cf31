/*
 * Contract for the screen after a successful payment. The presenter prints a receipt, loads a
 * member account by keyword and searches members by mobile number. The view receives the account
 * or a paged member list.
 */
package com.telvotra.app.presenter.pay;

import android.content.Context;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.response.member.MemberAccountEntity;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.member.PagingListResponse;

public interface IPaySuccessContract {

    interface View extends IBaseView {
        void getMemberAccountSuccess(MemberAccountEntity response);

        void searchMemberSuccess(PagingListResponse<MemberInfo> response);
    }

    interface Presenter extends IBasePresenter {
        void print(Context context, PayModel payModel, int orderStatus, OnPrintListener listener);

        /**
         * The keyword is the only search input; the matched account comes back through
         * getMemberAccountSuccess.
         */
        void getMemberAccount(final String keyword);

        void searchMember(String mobile);
    }
}
