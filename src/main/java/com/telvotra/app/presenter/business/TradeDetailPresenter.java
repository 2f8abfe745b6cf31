/*
 * Reads a trade detail Intent and sends its parcelable record to the view, choosing the setter
 * from the key_type extra.
 */
package com.telvotra.app.presenter.business;

import android.content.Intent;
import android.os.Bundle;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.model.response.business.TradeFlowRecord;
import com.telvotra.httpservice.model.response.member.MemberConsumeRecord;

public class TradeDetailPresenter extends BasePresentRx<ITradeDetailContract.View> implements ITradeDetailContract.Presenter {

    public TradeDetailPresenter(ITradeDetailContract.View view) {
        super(view);
    }

    @Override
    public void processViewData(Intent intent) {
        Bundle bundle = intent.getExtras();
        // A missing key_type reads as 0, which matches neither branch, so the view is not called.
        int type = bundle.getInt("key_type");

        // 消费流水
        if (type == 1) {
            // Both branches read the same key_obj extra, so the class of the stored parcelable
            // must match key_type.
            MemberConsumeRecord consumeRecordEntity = bundle.getParcelable("key_obj");
            getView().setConsumeRecordViewData(consumeRecordEntity);
        }
        // 收入、支出流水
        else if (type == 2) {
            TradeFlowRecord tradeFlowRecord = bundle.getParcelable("key_obj");
            // For flow records the view's type comes from the separate "integer" extra, not from
            // key_type.
            int tradeType = bundle.getInt("integer");
            getView().setTradeRecordViewData(tradeType, tradeFlowRecord);
        }
    }
}
