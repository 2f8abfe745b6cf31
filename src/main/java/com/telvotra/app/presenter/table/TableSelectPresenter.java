/*
 * Lists the desks a user may pick, either for a new order or for moving an order, and performs the
 * move. getTable picks a status set from the operation type, reads each cached area's desks in
 * that set and sends the view only the areas that have at least one such desk. changeDesk sends
 * the move to the server. On success it mirrors the move in DeskCache by copying order details
 * onto the target desk and freeing or removing the origin desk, then returns to the home screen.
 */
package com.telvotra.app.presenter.table;

import android.content.Context;
import android.widget.Toast;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.table.base.BaseTablePresenter;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.intent.BundleValue;
import com.telvotra.httpservice.model.request.table.ChangeDeskRequest;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.service.TableHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TableSelectPresenter extends BaseTablePresenter<ITableSelectContract.View> implements ITableSelectContract.Presenter {

    public TableSelectPresenter(ITableSelectContract.View view) {
        super(view);
    }

    /**
     * Only NORMAL selects the can-take-order statuses. Every other operation type, null included,
     * uses the can-change-desk statuses.
     */
    @Override
    public void getTable(final BundleValue.TypeForSelectDesk operationType) {
        //按操作类型获取可选的桌台状态
        final List<String> status = BundleValue.TypeForSelectDesk.NORMAL == operationType ?
                ShopEnum.TableStatus.getCanTakeOrderStatus() : ShopEnum.TableStatus.getCanChangeDeskStatus();
        DeskCache.getInstance().getAllShopAreas(new CallbackSuccess<Response<List<ShopArea>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopArea>> data) {
                if (data == null || data.data == null) {
                    Toast.makeText((Context) getView(), R.string.table_array_is_empty2, Toast.LENGTH_SHORT).show();
                    return;
                }

                final List<ShopArea> newArray = new ArrayList<>();

                // The lookups and list appends come after observeOn, so they run on the main
                // thread in area order, and the view is updated once on completion.
                Flowable.fromIterable(data.data)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnNext(new Consumer<ShopArea>() {
                            @Override
                            public void accept(@NonNull ShopArea shopArea) throws Exception {
                                final List<ShopDesk> shopDesks = DeskCache.getInstance().getShopDesksByAreaIdAndStatus(shopArea.getShopAreaId(),
                                        status);
                                // Areas with no desk in the chosen statuses are dropped. A kept
                                // area's desk list is replaced in place on the ShopArea object
                                // from the response by the filtered list.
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
    public void changeDesk(ShopDesk originDesk, final ShopDesk targetDesk) {
        ChangeDeskRequest request = new ChangeDeskRequest();
        // The server receives the target's area-desk id and the origin's order id; the origin
        // desk's own id is not sent.
        request.setToTableId(targetDesk.getAreaDeskId());
        request.setOrderId(originDesk.getOrderId());
        Disposable disposable = TableHttp.changeDesk(request, new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> response) {
                Toast.makeText((Context) getView(), response.message, Toast.LENGTH_SHORT).show();
                List<ShopDesk> shopDesks = new ArrayList<>();
                // The target must be filled before the origin is reset below, or the cleared
                // values would be copied across. Call status is not copied, so the target keeps
                // its own.
                targetDesk.setOrderId(originDesk.getOrderId());
                targetDesk.setOrderNo(originDesk.getOrderNo());
                targetDesk.setPeoples(originDesk.getPeoples());
                targetDesk.setUsedStatus(originDesk.getUsedStatus());
                targetDesk.setUsedSubStatus(originDesk.getUsedSubStatus());
                shopDesks.add(targetDesk);

                // A merged desk with a level above 0 is removed from the cache instead of being
                // freed. It is not added to the list written back, so in that case only the target
                // is updated.
                if (originDesk.isMergeFlag() && originDesk.getLevel() > 0) {
                    DeskCache.getInstance().deleteMergeDesk(originDesk);
                } else {
                    // Otherwise the origin becomes a free desk with an empty order number and id,
                    // "0" people and no call.
                    originDesk.setOrderNo("");
                    originDesk.setOrderId("");
                    originDesk.setPeoples("0");
                    originDesk.setCallStatus(ShopEnum.CallStatus.NOT_CALL.getStatus());
                    originDesk.setUsedStatus(ShopEnum.TableStatus.FREE.getType());
                    shopDesks.add(originDesk);
                }
                // One write covers both desks. The second argument is false here, unlike the true
                // used when the full desk list is refreshed from the server.
                DeskCache.getInstance().insertOrUpdateDesks(shopDesks, false, null);
                getView().gotoHomeFragment();
            }
        });
        addHttpListener(disposable);
    }
}
