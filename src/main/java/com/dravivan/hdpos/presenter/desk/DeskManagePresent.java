/*
 * Drives the desk management screen. It loads desks and then areas from DeskCache, filters both by
 * the shop's area-management setting, and turns user actions on a desk into order or table HTTP
 * calls whose results go back to IDeskManageContract.View. The Disposable of each HTTP call is
 * handed to addHttpListener from the base presenter. getAllShopDesks calls getAllShopAreas after
 * it reports the desks, so the view gets desks before areas. The only state is the desk being
 * paid: setPayingShopDesk stores it, and updatePayedShopDesk later frees it and clears the field,
 * so the two must run in that order.
 */
package com.dravivan.hdpos.presenter.desk;

import android.app.Dialog;
import android.text.TextUtils;

import com.framework.common.BaseApplication;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.JsonUtil;
import com.framework.common.utils.StringFormat;
import com.framework.presenter.BasePresentRx;
import com.dravivan.hdpos.view.desk.dialog.DeskOperationDialog;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.WifiPrinterUtils;
import com.telvotra.httpservice.R;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.request.table.CallServiceRequest;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.TableHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

public class DeskManagePresent extends BasePresentRx<IDeskManageContract.View> implements IDeskManageContract.Presenter {

    /**
     * Desk whose order is being paid. It is set by setPayingShopDesk, then reset and cleared by
     * updatePayedShopDesk. While it is null, updatePayedShopDesk does nothing.
     */
    private ShopDesk paydingShopDesk;

    public DeskManagePresent(IDeskManageContract.View view) {
        super(view);
    }

    @Override
    public void getAllShopDesks() {
        // Loads desks through the cache with false as the first argument. The callback filters the
        // returned list in place and then starts the area load.
        DeskCache.getInstance().getAllShopDesks(false, new CallbackSuccess<Response<List<ShopDesk>>>() {

            @Override
            public void handlerSuccess(Response<List<ShopDesk>> data) {
                if (data.data != null && !data.data.isEmpty()) {
                    // The AREA shop setting picks which desks stay. If the setting exists and is
                    // OPEN, only desks outside the default area remain. If it is missing or not
                    // OPEN, only default-area desks remain.
                    ShopSettingInfo shopSettingInfo = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.AREA.getSettingCode());
                    boolean isOpenDeskAreaManage;
                    if (shopSettingInfo != null && TextUtils.equals(shopSettingInfo.getOpenStatus(), ShopEnum.OpenStatus.OPEN.getStatus())) {
                        //表示开启了区域管理配置，需要把“默认区域”的台位去除
                        isOpenDeskAreaManage = true;
                    } else {
                        //表示关闭了区域管理配置，只保留“默认区域”的台位
                        isOpenDeskAreaManage = false;
                    }
                    // An explicit Iterator is used so that remove() can drop entries while the
                    // loop walks the list. Example with area management on: a default-area desk is
                    // removed by the first branch, a free merged desk in another area is removed
                    // by the third, and an occupied merged desk in another area is kept.
                    for (Iterator<ShopDesk> iterator = data.data.iterator(); iterator.hasNext(); ) {
                        ShopDesk item = iterator.next();
                        if (isOpenDeskAreaManage && TextUtils.equals(ShopEnum.ShopSettingDefaultStatus.DEFAULT.getStatus(), item.getAreaDefaultStatus())) {
                            //开启了区域管理，则删除[默认区域]
                            iterator.remove();
                        } else if (!isOpenDeskAreaManage && !TextUtils.equals(ShopEnum.ShopSettingDefaultStatus.DEFAULT.getStatus(), item.getAreaDefaultStatus())) {
                            //未开启了区域管理，则删除非[默认区域]
                            iterator.remove();
                        //去除已并桌的空台位
                        } else if (item.isMergeFlag() && TextUtils.equals(item.getUsedStatus(), ShopEnum.TableStatus.FREE.getType())) {
                            // The branches are exclusive, so this merged-and-FREE check only
                            // applies to desks that passed the area rule.
                            iterator.remove();
                        }
                    }
                }
                // The view is told even when the list is null or empty, in which case no filtering
                // ran.
                getView().getAllShopDesksSuccess(data.data);
                // The area load starts only after the desks have been delivered.
                getAllShopAreas();
            }
        });
    }

    @Override
    public void getAllShopAreas() {
        DeskCache.getInstance().getAllShopAreas(new CallbackSuccess<Response<List<ShopArea>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopArea>> data) {
                // Same AREA-setting test as for desks, read again when the callback runs. The
                // resulting flag is also passed on to the view.
                ShopSettingInfo shopSettingInfo = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.AREA.getSettingCode());
                boolean isOpenDeskAreaManage;
                if (shopSettingInfo != null && TextUtils.equals(shopSettingInfo.getOpenStatus(), ShopEnum.OpenStatus.OPEN.getStatus())) {
                    //表示开启了区域管理配置，需要把“默认区域”的台位去除
                    isOpenDeskAreaManage = true;
                } else {
                    //表示关闭了区域管理配置，只保留“默认区域”的台位
                    isOpenDeskAreaManage = false;
                }

                if (data.data != null && !data.data.isEmpty()) {
                    for (Iterator<ShopArea> iterator = data.data.iterator(); iterator.hasNext(); ) {
                        if (isOpenDeskAreaManage && TextUtils.equals(ShopEnum.ShopSettingDefaultStatus.DEFAULT.getStatus(), iterator.next().getDefaultStatus())) {
                            //开启了区域管理，则删除[默认区域]
                            iterator.remove();
                        } else if (!isOpenDeskAreaManage && !TextUtils.equals(ShopEnum.ShopSettingDefaultStatus.DEFAULT.getStatus(), iterator.next().getDefaultStatus())) {
                            //未开启了区域管理，则删除非[默认区域]
                            iterator.remove();
                        }
                    }
                }

                // Delivers the areas together with the area-management flag. data.data may be null
                // here.
                getView().getAllShopAreasSuccess(data.data, isOpenDeskAreaManage);
            }
        });
    }

    @Override
    public void takeOrder(Dialog dialog, ShopDesk shopDesk) {
        // The dialog closes first, so it is gone even if the order id check below stops the
        // method.
        dialog.dismiss();

        // An order id that fails DataUtil.isDigitsOnly is not parsed as a long. The user gets a
        // toast showing the raw id, and no request is sent.
        if (!DataUtil.isDigitsOnly(shopDesk.getOrderId())) {
            BaseApp.showLongToast(StringFormat.formatForRes(R.string.desk_action_no_order_id_msg, shopDesk.getOrderId()));
            return;
        }

        long orderID = Long.parseLong(shopDesk.getOrderId());
        // Accepts the order on the server. On a non-null result the order goes both to the view's
        // print and to WifiPrinterUtils; a null result only shows a failure toast.
        Disposable disposable = OrderHttp.recOrder(orderID, new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> response) {
                if (response.data != null) {
                    // When hasRecFoods is true, the items from getWaitRecOrderItems are set as
                    // append items before either print call.
                    if (response.data.hasRecFoods()) {
                        response.data.setAppendItems(response.data.getWaitRecOrderItems());
                    }
                    getView().print(response.data);
                    WifiPrinterUtils.print(response.data);
                } else {
                    BaseApplication.showShortToast(com.telvotra.app.miniposlizi.R.string.toast_order_center_accept_order_fail);
                }
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void print(OrderInfo orderInfo, OnPrintListener listener) {
        // The ticket type follows hasRecFoods: true prints a modify-order ticket, false prints a
        // place-order ticket. The listener is passed to the builder in both cases.
        if (orderInfo.hasRecFoods()) {
            new PrinterUtils.Builder().setOrderInfo(orderInfo).setOnPrintListener(listener).printByOrderInfo(PrinterUtils.TYPE_MODIFY_ORDER_TICKET);
        } else {
            new PrinterUtils.Builder().setOrderInfo(orderInfo).setOnPrintListener(listener).printByOrderInfo(PrinterUtils.TYPE_PLACE_ORDER_TICKET);
        }
    }

    @Override
    public void payOrder(ShopDesk shopDesk) {
        if (!DataUtil.isDigitsOnly(shopDesk.getOrderId())) {
            BaseApp.showLongToast(StringFormat.formatForRes(R.string.desk_action_no_order_id_msg, shopDesk.getOrderId()));
            return;
        }
        // Fetches the order with 0 and false as the extra arguments, while addFood passes
        // Integer.MAX_VALUE and true. Only response code "1" opens the cashier; any other code
        // shows a no-data toast.
        Disposable disposable = OrderHttp.getOrderInfoByOrderId(Long.valueOf(shopDesk.getOrderId()), 0, false,
                new CallbackSuccess<Response<OrderInfo>>() {
                    @Override
                    public void handlerSuccess(Response<OrderInfo> response) {
                        if ("1".equals(response.code)) {
                            getView().jumpCashier(shopDesk, response.data);
                        } else {
                            BaseApplication.showShortToast(com.telvotra.app.miniposlizi.R.string.toast_common_no_date_for_operation);
                        }
                    }
                });
        addHttpListener(disposable);
    }

    @Override
    public void cleanDeskCache() {
        // Deletes the cached desks and areas. The fail callback is empty, so the view only hears
        // about success.
        DeskCache.getInstance().deleteDeskAndArea(new DeskCache.CallBack<Boolean>() {
            @Override
            public void success(Boolean result) {
                getView().deleteDeskAndAreaSuccess();
            }

            @Override
            public void fail(Exception e) {
            }
        });
    }

    @Override
    public void updatePayedShopDesk() {
        // Turns the stored desk into an empty free table (blank order id and number, "0" people)
        // and writes it to the cache. It then asks the view to refresh and clears the field, so a
        // second call does nothing.
        if (paydingShopDesk != null) {
            paydingShopDesk.setOrderId("");
            paydingShopDesk.setOrderNo("");
            paydingShopDesk.setPeoples("0");
            paydingShopDesk.setUsedStatus(ShopEnum.TableStatus.FREE.getType());
            DeskCache.getInstance().insertOrUpdateDesk(paydingShopDesk);
            getView().refreshData();
            paydingShopDesk = null;
        }
    }

    @Override
    public void setPayingShopDesk(ShopDesk shopDesk) {
        this.paydingShopDesk = shopDesk;
    }

    @Override
    public void getFoodHD(DeskOperationDialog deskOperationDialog, ShopDesk shopDesk) {
        // Sets the desk's sub-status to NONE on the server, then redraws the dialog with the same
        // ShopDesk object. This method does not change the local desk.
        Disposable disposable = TableHttp.updateShopDeskSubStatus(shopDesk.getAreaDeskId(), ShopEnum.TableSubStatus.NONE,
                new CallbackSuccess<Response<Object>>() {
                    @Override
                    public void handlerSuccess(Response<Object> data) {
                        deskOperationDialog.setDataShow(shopDesk);
                    }
                });
        addHttpListener(disposable);
    }

    @Override
    public void switchDesk(ShopDesk shopDesk) {
        getView().showSwitchDeskFragment(shopDesk);
    }

    @Override
    public void answer(final DeskOperationDialog deskOperationDialog, final ShopDesk shopDesk) {
        // Clears a service call. NOT_CALL is sent for the desk, and only after the server accepts
        // is it copied into the local desk and the cache; the dialog then refreshes if it has a
        // listener.
        CallServiceRequest callServiceRequest = new CallServiceRequest();
        callServiceRequest.setAreaDeskId(shopDesk.getAreaDeskId());
        callServiceRequest.setCallStatus(ShopEnum.CallStatus.NOT_CALL.getStatus());
        addHttpListener(TableHttp.updateShopDeskCallService(callServiceRequest, new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                shopDesk.setCallStatus(ShopEnum.CallStatus.NOT_CALL.getStatus());/* 操作成功则将台位呼叫状态改为未呼叫 */
                DeskCache.getInstance().insertOrUpdateDesk(shopDesk);
                if (deskOperationDialog.onRefreshDataListener != null) {
                    deskOperationDialog.onRefreshDataListener.onRefresh();
                }
            }
        }));
    }

    @Override
    public void addFood(final ShopDesk shopDesk) {
        if (!DataUtil.isDigitsOnly(shopDesk.getOrderId())) {
            BaseApp.showLongToast(StringFormat.formatForRes(R.string.desk_action_no_order_id_msg, shopDesk.getOrderId()));
            return;
        }
        // The result goes to requestOrderDataSuccess. A null body is dropped with no message.
        Disposable disposable = OrderHttp.getOrderInfoByOrderId(Long.valueOf(shopDesk.getOrderId()), Integer.MAX_VALUE, true,
                new CallbackSuccess<Response<OrderInfo>>() {
                    @Override
                    public void handlerSuccess(Response<OrderInfo> response) {
                        if (response.data != null) {
                            getView().requestOrderDataSuccess(response.data);
                        }
                    }
                });
        addHttpListener(disposable);
    }

    @Override
    public void jumpOrderDetail(String orderId) {
        getView().jumpOrderDetail(orderId);
    }

    @Override
    public void closeDesk(final ShopDesk shopDesk) {
        // A desk without a numeric order id is closed at once. Otherwise its order is cancelled
        // first, and the desk is closed only in the cancel callback.
        if (!DataUtil.isDigitsOnly(shopDesk.getOrderId())) {
            getView().closeDesk(shopDesk);
        } else {
            addHttpListener(OrderHttp.cancelOrder(Long.parseLong(shopDesk.getOrderId()), new CallbackSuccess<Response<Boolean>>() {
                @Override
                public void handlerSuccess(Response<Boolean> data) {
                    getView().closeDesk(shopDesk);
                }
            }));
        }
    }

    @Override
    public void mergeDesk(ShopDesk shopDesk) {
        // The JSON round trip yields a separate ShopDesk, so setting the merge flag leaves the
        // caller's desk unchanged.
        String tmpJson = JsonUtil.toJson(shopDesk);
        ShopDesk mergeDesk = JsonUtil.fromJson(tmpJson, ShopDesk.class);
        mergeDesk.setMergeFlag(true);// 设置并桌标志
        getView().gotoOrderMealActivity(mergeDesk);
    }
}
