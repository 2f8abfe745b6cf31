/*
 * Defines the trade detail screen contract. The presenter reads an Intent and passes either a
 * member consumption record or an income/expense flow record to the matching view setter.
 */
package com.telvotra.app.presenter.business;

import android.content.Intent;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.business.TradeFlowRecord;
import com.telvotra.httpservice.model.response.member.MemberConsumeRecord;

public interface ITradeDetailContract {

    interface View extends IBaseView {

        /**
         * 客户消费流水
         * @param consumeRecord
         */
        void setConsumeRecordViewData(MemberConsumeRecord consumeRecord);

        /**
         * 收入、支出流水
         * @param type
         * @param tradeFlowRecord
         */
        void setTradeRecordViewData(int type, TradeFlowRecord tradeFlowRecord);
    }

    /**
     * Implemented by TradeDetailPresenter, which chooses the setter from an int type extra.
     */
    interface Presenter extends IBasePresenter {

        /**
         * 处理数据
         * @param intent
         */
        void processViewData(Intent intent);
    }

}
