/*
 * Declares the desk search offered to table screens; the area id may be null, while the desk name
 * is passed as given.
 */
package com.telvotra.app.presenter.table.base;

import android.app.Dialog;
import android.support.annotation.Nullable;

import com.framework.presenter.IBasePresenter;

public interface IBaseTablePresent extends IBasePresenter {

    void searchDesks(Dialog dialog, @Nullable String shopAreaId, String deskName);
}
