/*
 * Declares the view and presenter pair for listing desks and desk areas. Each presenter load
 * triggers the matching view callback with the loaded list.
 */
package com.telvotra.app.presenter.main;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

import java.util.List;

public interface IDeskQrcodeListContract {
    interface View extends IBaseView{

        /**
         * 获取到桌号列表
         */
        void getShopDeskListSuccess(List<ShopDesk> desks);

        /**
         * 获取到桌台分区列表
         * @param areas
         */
        void getShopAreaListSuccess(List<ShopArea> areas);
    }

    /**
     * In DeskQrcodeListPresenter both loads go through DeskCache rather than calling an HTTP
     * service directly.
     */
    interface Presenter extends IBasePresenter {
        /**
         * 获取本地桌号列表
         */
        void getShopDeskList();

        /**
         * 获取本地分区列表
         */
        void getShopAreaList();
    }
}
