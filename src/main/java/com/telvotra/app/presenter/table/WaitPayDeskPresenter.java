/*
 * Shows only the desks waiting for payment, either grouped by cached area or as search results.
 * getDeskList keeps just the areas that have waiting-for-pay desks and sends them to the view in
 * one call. searchDesks searches the desk cache by name and keeps the matches that are waiting for
 * payment. If any remain, it dismisses the search dialog and opens the result screen with them.
 */
package com.telvotra.app.presenter.table;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.table.base.BaseTablePresenter;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WaitPayDeskPresenter extends BaseTablePresenter<IWaitPayDeskContract.View> implements IWaitPayDeskContract.Presenter {
    public WaitPayDeskPresenter(IWaitPayDeskContract.View view) {
        super(view);
    }

    @Override
    public void getDeskList() {
        DeskCache.getInstance().getAllShopAreas(new CallbackSuccess<Response<List<ShopArea>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopArea>> data) {
                if (data == null || data.data == null) {
                    Toast.makeText((Context) getView(), R.string.table_array_is_empty2, Toast.LENGTH_SHORT).show();
                    return;
                }

                final List<ShopArea> newArray = new ArrayList<>();

                // This area walk works the same way as in TableSelectPresenter. The status list is
                // fixed to the single waiting-for-pay status, and the appends and view update run
                // on the main thread after observeOn.
                Flowable.fromIterable(data.data)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnNext(new Consumer<ShopArea>() {
                            @Override
                            public void accept(@NonNull ShopArea shopArea) throws Exception {
                                final List<ShopDesk> shopDesks = DeskCache.getInstance().getShopDesksByAreaIdAndStatus(shopArea.getShopAreaId(),
                                        Collections.singletonList(ShopEnum.TableStatus.getWaitForPayStatus()));
                                // Areas without waiting-for-pay desks are left out. If no area has
                                // one, the view receives an empty list and no toast is shown.
                                if (shopDesks != null && !shopDesks.isEmpty()) {
                                    shopArea.setShopDesks(shopDesks);
                                    newArray.add(shopArea);
                                }
                            }
                        }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        //所有区域加载完成
                        getView().updateAreaDesk(newArray);
                    }
                }).subscribe();
            }
        });
    }

    @Override
    public void searchDesks(final Dialog dialog, @Nullable String shopAreaId, String deskName) {
        DeskCache.getInstance().searchShopDesks(deskName, new CallbackSuccess<Response<List<ShopDesk>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopDesk>> data) {
                // If no desk name matches at all, the toast is shown and the dialog stays open
                // without the filter running.
                if (data.data == null || data.data.isEmpty()) {
                    Toast.makeText(BaseApp.getInstance().getApplicationContext(), R.string.table_array_is_empty2, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is dismissed after filtering. A search whose matches are all in
                // other statuses keeps it open and only shows a toast.
                final List<ShopDesk> newArray = new ArrayList<>();
                // filter sits before observeOn, so it runs on the io thread from subscribeOn. The
                // appends and the completion step run on the main thread.
                Flowable.fromIterable(data.data)
                        .filter(new Predicate<ShopDesk>() {
                            @Override
                            public boolean test(@NonNull ShopDesk shopDesk) throws Exception {
                                // Desks with a null used status are rejected; the others must
                                // equal the waiting-for-pay status exactly. Example: three name
                                // matches with waiting-for-pay, free and null status leave one
                                // desk.
                                return shopDesk.getUsedStatus() != null && ShopEnum.TableStatus.getWaitForPayStatus().equals(shopDesk.getUsedStatus());
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnNext(new Consumer<ShopDesk>() {
                            @Override
                            public void accept(@NonNull ShopDesk shopDesk) throws Exception {
                                newArray.add(shopDesk);
                            }
                        }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        //待支付桌台筛选完成
                        if (newArray.isEmpty()) {
                            Toast.makeText(BaseApp.getInstance().getApplicationContext(), R.string.table_array_is_empty2, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The dialog is dismissed before navigation and is still passed to
                        // gotoSearchDeskActivity.
                        dialog.dismiss();
                        getView().gotoSearchDeskActivity(newArray, dialog);
                    }
                }).subscribe();
            }
        });
    }
}
