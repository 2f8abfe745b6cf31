/*
 * Pairs a keyword search for takeout orders with the callback that receives the matches;
 * TakeoutSearchOrderPresenter never passes null to that callback.
 */
package com.telvotra.app.presenter.takeoutorder;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;

import java.util.List;

public interface ITakeoutOrderSearchContract {
    interface Presenter extends IBasePresenter {
        void queryTakeoutOrders(String keyWord);
    }

    interface View extends IBaseView {
        void setTakeoutOrderList(List<TakeoutOrderInfo> mTakeoutOrderInfos);
    }
}
