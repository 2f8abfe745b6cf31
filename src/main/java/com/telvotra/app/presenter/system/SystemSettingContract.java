/*
 * Pairs a presenter that loads system data with a view told of loading, success, or failure with a
 * code and message.
 */
package com.telvotra.app.presenter.system;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;

public interface SystemSettingContract {

    interface Presenter extends IBasePresenter {
        void getSystemData();
    }

    interface View extends IBaseView {

        void loading();

        void onLoadFail(int code, String msg);

        void onLoadSuccess();
    }
}
