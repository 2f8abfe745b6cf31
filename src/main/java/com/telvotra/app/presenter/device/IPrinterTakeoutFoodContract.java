/*
 * Pairs assigning takeout goods to a printer with its presenter: the presenter loads goods for one
 * source, from cache or server, and saves printer changes.
 */
package com.telvotra.app.presenter.device;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.takeout.TakeoutGoods;

import java.util.List;

public interface IPrinterTakeoutFoodContract {
    public interface View extends IBaseView{
        void getTakeoutGoodsSuccess(List<TakeoutGoods> takeoutGoods);

        void onUpdateSuccess();
    }

    public interface Presenter extends IBasePresenter{
        /**
         * PrinterTakeoutFoodPresenter also uses the source string as its cache key.
         */
        void getTakeoutGoodsByType(String source);

        void updatePrinter(Printer printer);
    }
}
