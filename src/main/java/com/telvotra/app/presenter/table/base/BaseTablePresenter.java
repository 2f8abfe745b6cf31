/*
 * Runs desk searches for table screens. searchDesks asks the shared DeskCache for desks matching
 * an area id, which may be null, and a desk name. A result with no desks shows a toast and nothing
 * else. A result with desks closes the given dialog and hands the desks and that dialog to a view
 * implementing IBaseTableViewPresent.
 */
package com.telvotra.app.presenter.table.base;

import android.app.Dialog;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.framework.presenter.BasePresentRx;
import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import java.util.List;

public class BaseTablePresenter<V extends IBaseTableViewPresent> extends BasePresentRx<V> implements IBaseTablePresent {

    public BaseTablePresenter(V baseView) {
        super(baseView);
    }

    /**
     * 查找桌位
     */
    @Override
    public void searchDesks(Dialog dialog, @Nullable String shopAreaId, String deskName) {
        DeskCache.getInstance().searchShopDesks(shopAreaId, deskName, new CallbackSuccess<Response<List<ShopDesk>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopDesk>> data) {
                // A null or empty list shows a short toast and returns early, so the dialog stays
                // open and the view is never called.
                if (data.data == null || data.data.isEmpty()) {
                    Toast.makeText(BaseApp.getInstance().getApplicationContext(), R.string.table_array_is_empty2, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is dismissed before navigating, but it is still passed on to the
                // view.
                dialog.dismiss();
                getView().gotoSearchDeskActivity(data.data, dialog);
            }
        });
    }
}
