/*
 * Drives the desk-detail screen: it loads desks for an area and status from DeskCache and runs the
 * actions the desk dialog offers. Actions that change state call TableHttp or OrderHttp. On
 * success they update DeskCache or ShopCarCache and reload through getShopDeskListByStatus, which
 * reuses the area and status saved by the last load, so a load must come before such actions. Pure
 * navigation actions dismiss the dialog and hand the desk or order to the view, and every
 * request's subscription goes to addHttpListener.
 */
package com.telvotra.app.presenter.table;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.framework.common.BaseApplication;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.JsonUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.WifiPrinterUtils;
import com.telvotra.app.presenter.table.base.BaseTablePresenter;
import com.telvotra.app.widget.desk.DeskActionDialog;
import com.telvotra.httpservice.R;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.cache.ShopCarCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.intent.BundleValue;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.request.table.CallServiceRequest;
import com.telvotra.httpservice.model.request.table.UsedStatusRequest;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.TableHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TableDetailPresenter extends BaseTablePresenter<ITableDetailContract.View> implements ITableDetailContract.Presenter {

    /**
     * Area id and status of the last load, reused by every reload after an action; both stay null
     * until getShopDeskListByStatus first runs.
     */
    private String currentAreaID;
    private String currentStatus;

    public TableDetailPresenter(ITableDetailContract.View view) {
        super(view);
    }

    /**
     * Reads from DeskCache, not the server, and saves the filter for later reloads. The MERGE_DESK
     * status uses a separate query by merge state; any other status is matched as a one-element
     * list.
     */
    @Override
    public void getShopDeskListByStatus(String currentAreaID, String status) {
        this.currentAreaID = currentAreaID;
        this.currentStatus = status;
        List<ShopDesk> shopDesks = new ArrayList<>();

        if (ShopEnum.TableExtraStatus.MERGE_DESK.getType().equals(this.currentStatus)) {
            shopDesks = DeskCache.getInstance().getShopDesksByAreaIdAndMergeDeskStatus(currentAreaID);
        } else {
            shopDesks = DeskCache.getInstance().getShopDesksByAreaIdAndStatus(currentAreaID, Collections.singletonList(status));
        }

        // Drops desks flagged as merged that are FREE: a merged desk still in use stays listed,
        // and a merged desk back at FREE is hidden. Iterator.remove lets the list shrink during
        // the walk without a ConcurrentModificationException.
        Iterator<ShopDesk> iterator = shopDesks.iterator();
        while (iterator.hasNext()) {
            ShopDesk shopDesk = iterator.next();
            if (shopDesk.isMergeFlag() && TextUtils.equals(shopDesk.getUsedStatus(), ShopEnum.TableStatus.FREE.getType())) {
                iterator.remove();
            }
        }
        // The view gets the status argument as passed, so a merge-desk load reports MERGE_DESK
        // rather than the desks' used statuses.
        getView().updateTable(shopDesks, status);
    }

    /**
     * Sends the new status to the server; after success changes the local cache and reloads the
     * current filter so the desk moves to its new list.
     */
    private void changeDeskStatus(Dialog dialog, ShopDesk detail, String targetStatus) {
        UsedStatusRequest usedStatusRequest = new UsedStatusRequest();
        usedStatusRequest.setUsedStatus(targetStatus);
        usedStatusRequest.setAreaDeskId(detail.getAreaDeskId());
        addHttpListener(TableHttp.updateShopDeskStatus(usedStatusRequest, new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                // The desk object takes the new status only inside the success callback, so the
                // cache and the reloaded list change only after the server accepts it.
                detail.setUsedStatus(targetStatus);
                DeskCache.getInstance().insertOrUpdateDesks(Collections.singletonList(detail), false, null);
                // Dismissal happens only on this success path, so the dialog stays open while the
                // request is pending.
                dialog.dismiss();
                getShopDeskListByStatus(currentAreaID, currentStatus);
            }
        }));
    }

    /**
     * 关台功能
     *
     * @param dialog
     * @param detail
     */
    @Override
    public void closeDesk(final Dialog dialog, final ShopDesk detail) {
        // An all-digit order id means there is an order to cancel on the server first, and the
        // local close waits for that cancel to succeed; any other id closes at once. Example: id
        // 1024 leads to cancelOrder(1024) and then the close, while an id with letters skips the
        // server.
        if (DataUtil.isDigitsOnly(detail.getOrderId())) {
            addHttpListener(OrderHttp.cancelOrder(Long.parseLong(detail.getOrderId()), new CallbackSuccess<Response<Boolean>>() {
                @Override
                public void handlerSuccess(Response<Boolean> data) {
                    // Calls the private three-argument overload below, not this method again.
                    closeDesk(dialog, detail, ShopEnum.TableStatus.FREE.getType());
                }
            }));
        } else {
            closeDesk(dialog, detail, ShopEnum.TableStatus.FREE.getType());
        }
    }

    /**
     * Finishes a close locally and sends no desk-status request. It clears the order id, stores
     * the desk with targetStatus in DeskCache, removes the cart ShopCarCache keeps under the
     * desk's areaDeskId, and reloads the current filter.
     */
    private void closeDesk(Dialog dialog, ShopDesk detail, String targetStatus) {
        dialog.dismiss();
        detail.setOrderId("");
        detail.setUsedStatus(targetStatus);
        DeskCache.getInstance().insertOrUpdateDesks(Collections.singletonList(detail), false, null);
        ShopCarCache.getInstance().remove(detail.getAreaDeskId());
        getShopDeskListByStatus(currentAreaID, currentStatus);
    }

    /**
     * 查看订单详情
     *
     * @param dialog
     * @param detail
     */
    @Override
    public void showOrder(Dialog dialog, ShopDesk detail) {
        dialog.dismiss();
        getView().gotoOrderDetailActivity(detail);
    }

    /**
     * 开台
     *
     * @param dialog
     * @param deskDetail
     */
    @Override
    public void openDesk(Dialog dialog, ShopDesk deskDetail) {
        dialog.dismiss();
        getView().gotoOrderMealActivity(deskDetail);
    }

    /**
     * 接单
     *
     * @param deskDetail
     */
    @Override
    public void takeOrder(Dialog dialog,final ShopDesk deskDetail) {
        // The dialog closes before the id check, so it is gone even when the toast reports no
        // usable order id.
        dialog.dismiss();
        // Only an all-digit id reaches Long.parseLong; any other id is shown in the toast and
        // nothing is sent.
        if (!DataUtil.isDigitsOnly(deskDetail.getOrderId())) {
            BaseApp.showLongToast(StringFormat.formatForRes(R.string.desk_action_no_order_id_msg, deskDetail.getOrderId()));
            return;
        }
        Disposable disposable = OrderHttp.recOrder(Long.parseLong(deskDetail.getOrderId()), new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> response) {
                // A response without data counts as a failed accept and only shows a toast;
                // nothing is printed and the desk list is not reloaded.
                if(response.data != null){
                    // When hasRecFoods() is true, the items from getWaitRecOrderItems() become the
                    // append items before the order is printed.
                    if(response.data.hasRecFoods()){
                        response.data.setAppendItems(response.data.getWaitRecOrderItems());
                    }
                    // The same order goes both to the view's print and to WifiPrinterUtils.print.
                    getView().print(response.data);
                    WifiPrinterUtils.print(response.data);
                }else{
                    BaseApplication.showShortToast(com.telvotra.app.miniposlizi.R.string.toast_order_center_accept_order_fail);
                }
            }
        });
        addHttpListener(disposable);
    }

    /**
     * 下单
     *
     * @param deskDetail
     */
    @Override
    public void placeOrder(Dialog dialog, ShopDesk deskDetail) {
        dialog.dismiss();
        getView().gotoOrderMealActivity(deskDetail);
    }

    /**
     * 结账
     *
     * @param dialog
     * @param deskDetail
     */
    @Override
    public void payOrder(Dialog dialog, ShopDesk deskDetail) {
        dialog.dismiss();
        // Same all-digit guard as takeOrder, so the cashier screen opens only with a parsed id.
        if (!DataUtil.isDigitsOnly(deskDetail.getOrderId())) {
            BaseApp.showLongToast(StringFormat.formatForRes(R.string.desk_action_no_order_id_msg, deskDetail.getOrderId()));
            return;
        }
        // The view is cast to Context, so this presenter's view must be a Context such as an
        // Activity or the cast throws ClassCastException.
        CommonIntent.gotoCashierActivity(((Context) getView()), Long.parseLong(deskDetail.getOrderId()), false, true);
    }

    /**
     * 清台
     *
     * @param dialog
     * @param deskDetail
     */
    @Override
    public void cleanDesk(Dialog dialog, ShopDesk deskDetail) {
        // The freed desk keeps no order id or number.
        deskDetail.setOrderId("");
        deskDetail.setOrderNo("");
        // The cleared fields reach DeskCache only through changeDeskStatus's success callback.
        changeDeskStatus(dialog, deskDetail, ShopEnum.TableStatus.FREE.getType());
    }

    /**
     * 解锁餐台，收银员无权限
     *
     * @param dialog
     * @param deskDetail
     */
    @Override
    public void unlockDesk(Dialog dialog, ShopDesk deskDetail) {
        // Staff whose role code from SharedPreUtil marks a cashier get a toast, and nothing
        // changes, including the open dialog. Other roles clear the ids and free the desk as
        // cleanDesk does.
        if (ShopEnum.StaffRole.isCashier(SharedPreUtil.getStaffRoleCode())) {
            BaseApp.showLongToast("收银员没有操作权限");
        } else {
            deskDetail.setOrderId("");
            deskDetail.setOrderNo("");
            changeDeskStatus(dialog, deskDetail, ShopEnum.TableStatus.FREE.getType());
        }
    }

    /**
     * 关闭呼叫信息
     *
     * @param dialog
     * @param deskDetail
     */
    @Override
    public void callServer(final Dialog dialog, final ShopDesk deskDetail) {
        // The cache update to NOT_CALL, the reload and the dismissal all wait for success.
        CallServiceRequest callServiceRequest = new CallServiceRequest();
        callServiceRequest.setAreaDeskId(deskDetail.getAreaDeskId());
        callServiceRequest.setCallStatus(ShopEnum.CallStatus.NOT_CALL.getStatus());
        Disposable disposable = TableHttp.updateShopDeskCallService(callServiceRequest, new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                // The cache is updated by area desk id before the reload, so the refreshed list
                // shows the cleared call.
                DeskCache.getInstance().updateDesks(deskDetail.getAreaDeskId(), false, ShopEnum.CallStatus.NOT_CALL.getStatus());
                dialog.dismiss();
                getShopDeskListByStatus(currentAreaID, currentStatus);
                // The toast shows the message text the server returned.
                BaseApp.showLongToast(data.message);
            }
        });
        addHttpListener(disposable);
    }

    /**
     * 取餐
     *
     * @param dialog
     * @param deskDetail
     */
    @Override
    public void getFood(final Dialog dialog, final ShopDesk deskDetail) {
        // Sets the desk's sub-status to NONE on the server. Unlike callServer, it writes nothing
        // to DeskCache first, so the reload shows what the cache already holds.
        Disposable disposable = TableHttp.updateShopDeskSubStatus(deskDetail.getAreaDeskId(), ShopEnum.TableSubStatus.NONE, new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                dialog.dismiss();
                getShopDeskListByStatus(currentAreaID, currentStatus);
                BaseApp.showLongToast(data.message);
            }
        });
        addHttpListener(disposable);
    }

    /**
     * 换台
     *
     * @param dialog
     * @param detailShopDesk
     */
    @Override
    public void changeDesk(Dialog dialog, ShopDesk detailShopDesk) {
        dialog.dismiss();
        // Sends no request here; it passes the desk and TypeForSelectDesk.CHANGE to the view's
        // desk-selection route.
        getView().gotoSelectDeskActivity(detailShopDesk, BundleValue.TypeForSelectDesk.CHANGE);
    }

    /**
     * 修改菜单
     *
     * @param dialog
     * @param deskDetail
     */
    @Override
    public void changeOrder(Dialog dialog, final ShopDesk deskDetail) {
        dialog.dismiss();
        if (!DataUtil.isDigitsOnly(deskDetail.getOrderId())) {
            BaseApp.showLongToast(StringFormat.formatForRes(R.string.desk_action_no_order_id_msg, deskDetail.getOrderId()));
            return;
        }
        // Fetches the order by its parsed id and opens the meal screen through the view's
        // OrderInfo overload instead of the desk one.
        Disposable disposable = OrderHttp.getOrderInfoByOrderId(Long.parseLong(deskDetail.getOrderId()), Integer.MAX_VALUE, true, new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> response) {
                getView().gotoOrderMealActivity(response.data);
            }
        });
        addHttpListener(disposable);
    }

    /**
     * 打印
     *
     * @param orderInfo
     */
    @Override
    public void print(OrderInfo orderInfo, OnPrintListener listener) {
        // Picks the value passed to printByOrderInfo: 3 when hasRecFoods() is true, otherwise 0;
        // the listener is passed to the builder in both cases.
        if (orderInfo.hasRecFoods()) {
            new PrinterUtils.Builder().setOrderInfo(orderInfo).setOnPrintListener(listener).printByOrderInfo(3);
        } else {
            new PrinterUtils.Builder().setOrderInfo(orderInfo).setOnPrintListener(listener).printByOrderInfo(0);
        }
    }

    @Override
    public void mergeDesk(DeskActionDialog deskActionDialog, ShopDesk deskDetail) {
        // Sends no request and writes no cache; it only opens the meal screen with a merge-flagged
        // copy.
        deskActionDialog.dismiss();

        // copy the desk so the cached instance keeps its merge flag unchanged
        String tmpJson = JsonUtil.toJson(deskDetail);
        ShopDesk mergeDesk = JsonUtil.fromJson(tmpJson, ShopDesk.class);
        // Only the copy carries the merge flag, so the meal screen sees a merge while the ShopDesk
        // passed in keeps its flag.
        mergeDesk.setMergeFlag(true);

        getView().gotoOrderMealActivity(mergeDesk);
    }
}
