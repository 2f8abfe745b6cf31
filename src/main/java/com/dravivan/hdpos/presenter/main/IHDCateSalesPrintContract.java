/*
 * Declares the contract for a category sales print screen. The presenter queries the top-N
 * merchandise sales for a query parameter and reports them to the view through a success method.
 * Category data is instead delivered to a callback that the caller of getCategoriesData supplies,
 * not to the view.
 */
package com.dravivan.hdpos.presenter.main;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.request.reporting.MerchandiseReportQueryParam;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.report.MerchandiseReport;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import java.util.List;

public interface IHDCateSalesPrintContract {

    interface View extends IBaseView {
        /**
         * 获取前N商品，成功
         *
         * @param datas 返回的数据
         */
        void queryMerchandiseTopNSaleSuccess(List<MerchandiseReport> datas);

    }

    interface Presenter extends IBasePresenter {
        /**
         * 获取前N商品
         */
        void queryMerchandiseTopNSale(MerchandiseReportQueryParam param);

        /**
         * 获取商品类别
         *
         * @param callbackSuccess listener
         */
        void getCategoriesData(CallbackSuccess<Response<List<Category>>> callbackSuccess);

    }
}
