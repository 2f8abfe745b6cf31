/*
 * Declares the view callback that receives the desks a search found, together with the dialog that
 * started the search.
 */
package com.telvotra.app.presenter.table.base;

import android.app.Dialog;

import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

import java.util.List;

public interface IBaseTableViewPresent extends IBaseView {

    void gotoSearchDeskActivity(List<ShopDesk> data, Dialog dialog);
}
