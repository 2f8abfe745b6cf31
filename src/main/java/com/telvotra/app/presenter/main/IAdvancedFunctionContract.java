/*
 * Pairs a view that receives the shop expiry time with a presenter that requests it.
 */
package com.telvotra.app.presenter.main;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.shop.ShopExpiredTime;

public interface IAdvancedFunctionContract {
    interface View extends IBaseView {
        /**
         * Called only after a successful request, with the response payload.
         */
        void setShopExpiredTime(ShopExpiredTime shopExpiredTime);
    }

    interface Presenter extends IBasePresenter {
        void getShopExpiredTime();
    }
}
