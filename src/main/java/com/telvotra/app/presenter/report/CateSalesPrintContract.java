/*
 * Pairs the category-sales print presenter with its view. The presenter loads categories through a
 * callback and requests a top-N merchandise report, and the report list comes back through the
 * view's success method.
 */
package com.telvotra.app.presenter.report;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.request.reporting.MerchandiseReportQueryParam;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.report.MerchandiseReport;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import java.util.List;

/**
 * 类别打印
 */
public class CateSalesPrintContract {
    public interface Presenter extends IBasePresenter {

        void queryMerchandiseTopNSale(MerchandiseReportQueryParam data);

        /**
         * The category list comes back to the callback, wrapped in a Response, not through the
         * View.
         */
        void getCategoriesData(CallbackSuccess<Response<List<Category>>> callbackSuccess);
    }

    public interface View extends IBaseView {

        void queryMerchandiseTopNSaleSuccess(List<MerchandiseReport> data);
    }
}
