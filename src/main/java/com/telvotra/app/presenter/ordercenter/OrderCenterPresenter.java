/*
 * Drives the order-center screen. It fetches order lists per status from the server, copies them
 * into the local order cache (PayOrderCache), and then fills the view from that cache instead of
 * straight from the response. A refresh replaces the cached rows of one status and reloads page
 * one from the cache. Load-more instead pages the server list and appends to the last result kept
 * in mResultMap. Accepting an order, fetching one order's detail and counting waiting orders also
 * write to or read from the cache, with database work on an io thread and view callbacks on the
 * main thread. A separate path counts desks per area by usage status for the table view.
 */
package com.telvotra.app.presenter.ordercenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.Toast;

import com.framework.common.BaseApplication;
import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.StringFormat;
import com.framework.presenter.BasePresentRx;
import com.telvotra.app.common.constants.Enum.STATUS_ORDER_STATISTIC;
import com.telvotra.app.common.constants.Enum.STATUS_PROCESS_ORDER;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.WifiPrinterUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.ordercenter.WaitingOrderFragment;
import com.telvotra.app.view.ordercenter.WaitingPaymentFragment;
import com.telvotra.httpservice.CommonInitBiz;
import com.telvotra.httpservice.OrderOperateUtils;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.constant.ShopEnum.TableStatus;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.db.DBOrder;
import com.telvotra.httpservice.model.request.order.OrderInfoQueryParam;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopAreaDesk;
import com.telvotra.httpservice.model.response.desk.ShopAreaSummary;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Presenter bound to one view through BasePresentRx; each network call returns a Disposable that
 * is passed to addHttpListener.
 */
public class OrderCenterPresenter extends BasePresentRx<IOrderCenterContract.View> implements IOrderCenterContract.Presenter {

   /**
    * Order type sent only by requestLoadMore, and there only for statuses other than FINISHED;
    * refresh queries never filter by it.
    */
   private String mOrderType;
   /**
    * Last list result per status. A refresh stores its first page; requestLoadMore reads the next
    * page number from it and appends new pages into it.
    */
   private ArrayMap<STATUS_ORDER_STATISTIC, ListResponse<OrderInfo>> mResultMap;

   /**
    * The map's initial capacity of 5 matches the five statuses that requestLoadMore maps to server
    * strings.
    */
   public OrderCenterPresenter(IOrderCenterContract.View view, String orderType) {
      super(view);
      this.mOrderType = orderType;
      mResultMap = new ArrayMap<>(5);
   }

   @Override
   public void onProcessOrder(@NonNull OrderInfo order, STATUS_PROCESS_ORDER status) {
      // Only ACCEPT_ORDER starts any work; every other status returns without a request. After the
      // server accepts, the returned order is printed, shown in the view and written to the cache,
      // in that order.
      if (status == STATUS_PROCESS_ORDER.ACCEPT_ORDER) {
         Disposable disposable = OrderHttp.recOrder(order.getOrderId(), new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> response) {
               if (response.data != null) {
                  // When the accepted order still has items waiting to be received, those items
                  // are set as its append items before printing and display, so the ticket and the
                  // view both get them as the appended part.
                  if (response.data.hasRecFoods()) {
                     response.data.setAppendItems(response.data.getWaitRecOrderItems());
                  }
                  WifiPrinterUtils.print(response.data);
                  getView().getOrderInfoSuccess(response.data, true);
                  //接受完订单后, 更新到数据库
                  Flowable.fromCallable(() -> {
                     // createDbOrder turns the response into a cache row and buffOrder stores it;
                     // this runs on Schedulers.io, and the list reloads in subscribe start only
                     // after the row is written, so they read it back.
                     DBOrder dbOrder = OrderOperateUtils.createDbOrder(response.data);
                     PayOrderCache.getInstance().buffOrder(dbOrder);
                     return dbOrder;
                  }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dbOrder -> {
                     // The accepted order leaves the waiting-for-order list and enters
                     // waiting-for-pay, so both lists are reloaded from the cache once it is
                     // written there.
                     getOrderListToBuff(STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER, null, 1);
                     getOrderListToBuff(STATUS_ORDER_STATISTIC.WAIT_FOR_PAY, null, 1);
                  });

                  BaseApplication.showShortToast(R.string.toast_order_center_accept_order_success);
               } else {
                  // A response without data counts as a failed accept: only a toast, with no
                  // print, view update or cache write.
                  BaseApplication.showShortToast(R.string.toast_order_center_accept_order_fail);
               }

            }
         });
         addHttpListener(disposable);
      }
   }

   @Override
   public void requestRefresh(final STATUS_ORDER_STATISTIC status, final ShopDesk desk) {
      String dataType = status.getValueStr();
      OrderInfoQueryParam param = new OrderInfoQueryParam();
      param.setCurrentPage(1);
      // Waiting statuses are fetched without a time window; the others only for the last three
      // days, on server time, by subtracting getNetDifferTime from the local clock. Example: local
      // 1,000,000,000,000 ms and a difference of 5,000 give end 999,999,995,000 and start
      // 999,740,795,000, since 3*24*3600*1000 is 259,200,000 and still fits in an int.
      if (STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER != status && STATUS_ORDER_STATISTIC.WAIT_FOR_PAY != status) {
         param.setEndCreateTime(String.valueOf(System.currentTimeMillis() - SharedPreUtil.getNetDifferTime()));
         param.setStartCreateTime(String.valueOf(System.currentTimeMillis() - SharedPreUtil.getNetDifferTime() - 3 * 24 * 3600 * 1000));
      }

      // An empty stored ID leaves the filter unset; a non-numeric one makes Long.parseLong throw
      // before any request is sent.
      if (!TextUtils.isEmpty(SharedPreUtil.getMerchantId())) {
         param.setMerchantId(Long.parseLong(SharedPreUtil.getMerchantId()));
      }
      param.setPageSize(Integer.MAX_VALUE);

      param.setOrderStatus(dataType);
      // The desk's area-desk ID must parse as an int, or Integer.parseInt throws here.
      if (desk != null) {
         param.setAreaDeskId(Integer.parseInt(desk.getAreaDeskId()));
      }
      if (!TextUtils.isEmpty(SharedPreUtil.getShopId())) {
         param.setShopId(Long.parseLong(SharedPreUtil.getShopId()));
      }
      //只要商品订单
      ArrayList<String> bizType = new ArrayList<>();
      bizType.add("MERCHANDISE");
      param.setOrderBizTypes(bizType);
      Disposable disposable = OrderHttp.listOrderInfo(param, true, new CallbackSuccess<Response<ListResponse<OrderInfo>>>() {
         @Override
         public void handlerSuccess(Response<ListResponse<OrderInfo>> response) {
            // Stored even when data is null; a null entry later makes requestLoadMore stop at once
            // for this status.
            mResultMap.put(status, response.data);
            // Only the two waiting statuses have a static refresh timestamp on their fragment
            // class; the other statuses record none.
            if (STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER == status) {
               WaitingOrderFragment.lastRefreshTime = System.currentTimeMillis();

            } else if (STATUS_ORDER_STATISTIC.WAIT_FOR_PAY == status) {
               WaitingPaymentFragment.lastRefreshTime = System.currentTimeMillis();
            }

            // Before the new rows are written, every cached order of this status is deleted across
            // all desks, because the desk argument is null. Rows the server no longer returns
            // therefore don't remain. The empty list returned only signals that the delete has
            // finished.
            Flowable.fromCallable(() -> {
               List<DBOrder> dbOrderList = PayOrderCache.getInstance().queryCateOrderList(status.getValueStr(), null, 1, Integer.MAX_VALUE);
               PayOrderCache.getInstance().delOrders(dbOrderList);
               return new ArrayList<OrderInfo>();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                  .subscribe(orderInfoList -> {
                     // With rows, buffOrders writes them and its callback reloads page one from
                     // the cache. With a null or empty list the write is skipped and the reload
                     // shows what is left, which after the delete is nothing for this status.
                     if (response.data != null && response.data.getList() != null &&
                           !response.data.getList().isEmpty()) {
                        CommonInitBiz.getInstance().buffOrders(response.data.getList(), () -> getOrderListToBuff(status, desk, 1));
                     } else {
                        getOrderListToBuff(status, desk, 1);
                     }
                  });
         }

         @Override
         public void finish() {
            // Stops the loading state when the request ends; getOrderListToBuff calls
            // loadingFinish again once the cache reload is done.
            getView().loadingFinish(status);
         }
      });
      addHttpListener(disposable);
   }

   @Override
   public void requestRefreshNoLoading(STATUS_ORDER_STATISTIC status, final ShopDesk desk) {
      String dataType = status.getValueStr();
      OrderInfoQueryParam param = new OrderInfoQueryParam();
      param.setCurrentPage(1);
      if (STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER != status && STATUS_ORDER_STATISTIC.WAIT_FOR_PAY != status) {
         param.setEndCreateTime(String.valueOf(System.currentTimeMillis() - SharedPreUtil.getNetDifferTime()));
         param.setStartCreateTime(String.valueOf(System.currentTimeMillis() - SharedPreUtil.getNetDifferTime() - 3 * 24 * 3600 * 1000));
      }

      if (!TextUtils.isEmpty(SharedPreUtil.getMerchantId())) {
         param.setMerchantId(Long.parseLong(SharedPreUtil.getMerchantId()));
      }
      param.setPageSize(Integer.MAX_VALUE);

      param.setOrderStatus(dataType);
      if (desk != null) {
         param.setAreaDeskId(Integer.parseInt(desk.getAreaDeskId()));
      }
      if (!TextUtils.isEmpty(SharedPreUtil.getShopId())) {
         param.setShopId(Long.parseLong(SharedPreUtil.getShopId()));
      }
      //只要商品订单
      ArrayList<String> bizType = new ArrayList<>();
      bizType.add("MERCHANDISE");
      param.setOrderBizTypes(bizType);
      Disposable disposable = OrderHttp.listOrderInfo(param, false, new CallbackSuccess<Response<ListResponse<OrderInfo>>>() {
         @Override
         public void handlerSuccess(Response<ListResponse<OrderInfo>> response) {
            mResultMap.put(status, response.data);
            if (STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER == status) {
               WaitingOrderFragment.lastRefreshTime = System.currentTimeMillis();

            } else if (STATUS_ORDER_STATISTIC.WAIT_FOR_PAY == status) {
               WaitingPaymentFragment.lastRefreshTime = System.currentTimeMillis();
            }

            Flowable.fromCallable(() -> {
               List<DBOrder> dbOrderList = PayOrderCache.getInstance().queryCateOrderList(status.getValueStr(), null, 1, Integer.MAX_VALUE);
               PayOrderCache.getInstance().delOrders(dbOrderList);
               return new ArrayList<OrderInfo>();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                  .subscribe(orderInfoList -> {
                     if (response.data != null && response.data.getList() != null &&
                           !response.data.getList().isEmpty()) {
                        CommonInitBiz.getInstance().buffOrders(response.data.getList(), () -> getOrderListToBuff(status, desk, 1));
                     } else {
                        getOrderListToBuff(status, desk, 1);
                     }
                  });
         }

         @Override
         public void finish() {
            getView().loadingFinish(status);
         }
      });
      addHttpListener(disposable);
   }

   @Override
   public void refreshOrderList(String orderNo, final STATUS_ORDER_STATISTIC status, final ShopDesk desk) {
      STATUS_ORDER_STATISTIC nextStatus = null;
      if (status == STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER) {
         nextStatus = STATUS_ORDER_STATISTIC.WAIT_FOR_PAY;
      } else if (status == STATUS_ORDER_STATISTIC.WAIT_FOR_PAY) {
         nextStatus = STATUS_ORDER_STATISTIC.FINISHED;
      } else if (status == STATUS_ORDER_STATISTIC.FINISHED) {
         nextStatus = STATUS_ORDER_STATISTIC.REFUND;
      }
      getOrderListToBuff(status, desk, 1);
      // REFUND and CANCEL have no following list
      if (nextStatus != null) {
         getOrderListToBuff(nextStatus, desk, 1);
      }
   }

   @Override
   public void requestLoadMore(final STATUS_ORDER_STATISTIC status, final ShopDesk desk) {
      // Maps the status to the server's status string here instead of using getValueStr as the
      // refresh paths do.
      String dataType = null;
      switch (status) {
         case WAIT_FOR_ORDER:
            dataType = "WAIT_REC";
            break;
         case WAIT_FOR_PAY:
            dataType = "WAIT_PAY";
            break;
         case FINISHED:
            dataType = "FINISHED";
            break;
         case REFUND:
            dataType = "REFUND";
            break;
         case CANCEL:
            dataType = "CANCEL";
            break;
      }
      // Load-more depends on an earlier refresh. Without a stored result, or when the stored
      // result has no next page, loading is stopped and nothing is requested.
      ListResponse<OrderInfo> result = mResultMap.get(status);
      if (result == null || !result.hasNextPage) {
         getView().loadingFinish(status);
         return;
      }

      // A status outside the five cases returns here without calling loadingFinish.
      if (dataType == null) {
         return;
      }

      // Unlike a refresh, this query sets no merchant, shop or time window, and asks for 30 rows
      // starting at the stored nextPage.
      OrderInfoQueryParam param = new OrderInfoQueryParam();
      if (status != STATUS_ORDER_STATISTIC.FINISHED) {
         param.setOrderType(mOrderType);
      }
      param.setOrderStatus(dataType);
      if (desk != null) {
         param.setAreaDeskId(Integer.parseInt(desk.getAreaDeskId()));
      }
      //只要商品订单
      ArrayList<String> bizType = new ArrayList<>();
      bizType.add("MERCHANDISE");
      param.setOrderBizTypes(bizType);
      param.setCurrentPage(result.nextPage);
      param.setPageSize(30);
      Disposable disposable = OrderHttp.listOrderInfo(param, true, new CallbackSuccess<Response<ListResponse<OrderInfo>>>() {
         @Override
         public void handlerSuccess(Response<ListResponse<OrderInfo>> response) {
            if (response != null && response.data != null) {
               // appendData merges the new page into the stored result, and the view gets the
               // stored list and next-page flag. newDataLength counts only this page, for example
               // 12 when the server returned 12 rows, however many were already shown.
               ListResponse<OrderInfo> oldResult = mResultMap.get(status);
               ListResponse<OrderInfo> newResult = response.data;
               int newDataLength = 0;
               if (newResult != null && newResult.list != null) {
                  newDataLength = newResult.list.size();
               }
               oldResult.appendData(response.data);
               getView().onOrdersListChanged(status, oldResult.list, oldResult.hasNextPage, false, newDataLength);

               // For the waiting list the badge is set from the server total here, whereas
               // getWaitingOrderCount counts cached rows.
               if (status.getType() == STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER.getType()) {
                  getView().setWaitingOrderCount(response.data.total);
               }
            } else {
               getView().loadingFinish(status);
            }
         }

         @Override
         public void finish() {
            getView().loadingFinish(status);
         }
      });
      addHttpListener(disposable);
   }

   @Override
   public void getTableAreaData() {
      DeskCache.getInstance().getAllShopAreas(new CallbackSuccess<Response<List<ShopArea>>>() {
         @Override
         public void handlerSuccess(Response<List<ShopArea>> data) {
            if (data != null && data.data != null) {
               List<ShopAreaSummary> newArray = new ArrayList<>();
               // observeOn(main) comes before doOnNext, so the source is subscribed on io but the
               // counting in doOnNext and the final setAreaDesk both run on the main thread;
               // newArray is filled only there.
               Flowable.fromIterable(data.data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                     .doOnNext(new Consumer<ShopArea>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull ShopArea shopArea) throws Exception {
                           List<ShopDesk> shopDesks = DeskCache.getInstance().getShopDesksByAreaIdAndStatus(shopArea.getShopAreaId(), Collections.singletonList(TableStatus.ALL.getType()));
                           // Areas with no desks get no summary, so the view can receive fewer
                           // summaries than there are areas.
                           if (shopDesks == null || shopDesks.isEmpty()) {
                              return;
                           }
                           ShopAreaSummary areaSummary = new ShopAreaSummary();
                           shopArea.setShopDesks(shopDesks);
                           areaSummary.setShopArea(shopArea);
                           // Each summary holds seven status entries, added below in a fixed order
                           // from free to call-service, each with a localized name and a count.
                           List<ShopAreaDesk> areaDesks = new ArrayList<>();
                           //空闲
                           ShopAreaDesk free = new ShopAreaDesk();
                           free.setUsedStatus(TableStatus.FREE.getType());
                           free.setUsedStatusName(StringFormat.formatForRes(TableStatus.FREE.getStatusRes()));
                           int freeCount = 0;
                           //待下单
                           ShopAreaDesk wait_order = new ShopAreaDesk();
                           wait_order.setUsedStatus(TableStatus.WAIT_ORDER.getType());
                           wait_order.setUsedStatusName(StringFormat.formatForRes(TableStatus.WAIT_ORDER.getStatusRes()));
                           int waitOrderCount = 0;

                           //待服务
                           ShopAreaDesk wait_rec = new ShopAreaDesk();
                           wait_rec.setUsedStatus(TableStatus.WAIT_REC.getType());
                           wait_rec.setUsedStatusName(StringFormat.formatForRes(TableStatus.WAIT_REC.getStatusRes()));
                           int waitRecCount = 0;

                           //待付款
                           ShopAreaDesk wait_pay = new ShopAreaDesk();
                           wait_pay.setUsedStatus(TableStatus.WAIT_FOR_PAY.getType());
                           wait_pay.setUsedStatusName(StringFormat.formatForRes(TableStatus.WAIT_FOR_PAY
                                 .getStatusRes()));
                           int waitPayCount = 0;

                           //待清台
                           ShopAreaDesk wait_clean = new ShopAreaDesk();
                           wait_clean.setUsedStatus(TableStatus.WAIT_DESK_CLEAN.getType());
                           wait_clean.setUsedStatusName(StringFormat.formatForRes(TableStatus.WAIT_DESK_CLEAN
                                 .getStatusRes()));
                           int waitCleanCount = 0;

                           //已锁定
                           ShopAreaDesk locked = new ShopAreaDesk();
                           locked.setUsedStatus(TableStatus.LOCKED.getType());
                           locked.setUsedStatusName(StringFormat.formatForRes(TableStatus.LOCKED
                                 .getStatusRes()));
                           int lockedCount = 0;

                           //呼叫服务
                           ShopAreaDesk call = new ShopAreaDesk();
                           call.setUsedStatus(TableStatus.CALL_SERVICE.getType());
                           call.setUsedStatusName(StringFormat.formatForRes(TableStatus.CALL_SERVICE
                                 .getStatusRes()));
                           int callCount = 0;

                           // Each desk increments at most one counter, by exact string match on
                           // its usage status. A status outside the seven, or null, is counted
                           // nowhere, so the totals can add up to less than the desk count.
                           // Example: two free desks and one locked give free "2", locked "1" and
                           // "0" for the other five.
                           for (ShopDesk shopDesk : shopDesks) {
                              if (TextUtils.equals(shopDesk.getUsedStatus(), TableStatus.FREE.getType())) {
                                 freeCount++;
                              } else if (TextUtils.equals(shopDesk.getUsedStatus(), TableStatus.WAIT_ORDER
                                    .getType())) {
                                 waitOrderCount++;
                              } else if (TextUtils.equals(shopDesk.getUsedStatus(), TableStatus.WAIT_REC
                                    .getType())) {
                                 waitRecCount++;
                              } else if (TextUtils.equals(shopDesk.getUsedStatus(), TableStatus.WAIT_FOR_PAY
                                    .getType())) {
                                 waitPayCount++;
                              } else if (TextUtils.equals(shopDesk.getUsedStatus(), TableStatus.WAIT_DESK_CLEAN
                                    .getType())) {
                                 waitCleanCount++;
                              } else if (TextUtils.equals(shopDesk.getUsedStatus(), TableStatus.LOCKED.getType())) {
                                 lockedCount++;
                              } else if (TextUtils.equals(shopDesk.getUsedStatus(), TableStatus.CALL_SERVICE
                                    .getType())) {
                                 callCount++;
                              }
                           }

                           free.setDeskTotal(String.valueOf(freeCount));
                           wait_order.setDeskTotal(String.valueOf(waitOrderCount));
                           wait_rec.setDeskTotal(String.valueOf(waitRecCount));
                           wait_pay.setDeskTotal(String.valueOf(waitPayCount));
                           wait_clean.setDeskTotal(String.valueOf(waitCleanCount));
                           locked.setDeskTotal(String.valueOf(lockedCount));
                           call.setDeskTotal(String.valueOf(callCount));

                           areaDesks.add(free);
                           areaDesks.add(wait_order);
                           areaDesks.add(wait_rec);
                           areaDesks.add(wait_pay);
                           areaDesks.add(wait_clean);
                           areaDesks.add(locked);
                           areaDesks.add(call);
                           areaSummary.setShopAreaDesk(areaDesks);
                           newArray.add(areaSummary);
                        }
                     }).doOnComplete(new Action() {
                  @Override
                  public void run() throws Exception {
                     getView().setAreaDesk(newArray);
                  }
               })
                     .subscribe();
            } else {
               // The toast casts the view to Context, so this branch requires the view object to
               // be an Android Context.
               Toast.makeText((Context) getView(), R.string.table_array_is_empty2, Toast.LENGTH_SHORT).show();
            }
         }
      });
   }

   @Override
   public void getOrderInfoByOrderNo(String orderNo, boolean isPrint) {
      Disposable disposable = OrderHttp.getOrderInfoByOrderNo(orderNo, Integer.MAX_VALUE, true, new CallbackSuccess<Response<OrderInfo>>() {
         @Override
         public void handlerSuccess(Response<OrderInfo> response) {
            if (response.data != null) {
               // The cache write runs on io and nothing is done when it completes; the view update
               // below does not wait for it.
               Flowable.fromCallable(() -> {
                  DBOrder dbOrder = OrderOperateUtils.createDbOrder(response.data);
                  dbOrder.setIsDetails(true);
                  PayOrderCache.getInstance().buffOrder(dbOrder);
                  return dbOrder;
               }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                     subscribe(dbOrder -> {
                     });
            }
            // Called outside the null check, so the view also receives null when the server
            // returns no order.
            getView().getOrderInfoSuccess(response.data, isPrint);
         }
      });
      addHttpListener(disposable);
   }

   @Override
   public void print(Context context, OrderInfo orderInfo, OnPrintListener listener) {
      // Orders with items still to be received print the modify-order ticket; all others the
      // place-order ticket.
      if (orderInfo.hasRecFoods()) {
         new PrinterUtils.Builder()
               .setOrderInfo(orderInfo)
               .setOnPrintListener(listener)
               .printByOrderInfo(PrinterUtils.TYPE_MODIFY_ORDER_TICKET);
      } else {
         new PrinterUtils.Builder()
               .setOrderInfo(orderInfo)
               .setOnPrintListener(listener)
               .printByOrderInfo(PrinterUtils.TYPE_PLACE_ORDER_TICKET);
      }
   }

   /**
    * 查询本地的待下单,待支付列表
    */
   @Override
   public void getOrderListToBuff(STATUS_ORDER_STATISTIC status, ShopDesk desk, int page) {
      // Reads one page of cached orders for the status, and for one desk when given. Each row's
      // JSON content is parsed back into an OrderInfo, and rows that fail to parse are logged and
      // dropped, so the list can be shorter than the rows read.
      Flowable.fromCallable(() -> {
         List<DBOrder> dbOrderList = PayOrderCache.getInstance().queryCateOrderList(status.getValueStr(), desk == null ? null :
               desk.getAreaDeskId(), page, 0);
         Timber.e("ftw2,size%s:%s", dbOrderList.size(), dbOrderList.toString());
         List<OrderInfo> orderInfos = new ArrayList<>();
         if (!dbOrderList.isEmpty()) {
            for (int i = 0; i < dbOrderList.size(); i++) {
               DBOrder dbOrder = dbOrderList.get(i);
               try {
                  OrderInfo orderInfo = GsonUtil.gson().fromJson(dbOrder.getContent(), OrderInfo.class);
                  orderInfos.add(orderInfo);
               } catch (Exception e) {
                  Timber.e("getOrderListToBuff json ClassCastException");
               }
            }
         }
         return orderInfos;
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(orderInfoList -> {
         // The next-page flag is inferred from a full page of 20 orders: 20 gives true, 19 gives
         // false. page == 1 marks the result as a first page for the view.
         getView().onOrdersListChanged(status, orderInfoList, orderInfoList.size() == 20, 1 == page, orderInfoList.size());
         // The waiting-order badge is recounted from the cache whenever the waiting list reloads.
         if (status.getType() == STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER.getType()) {
            getWaitingOrderCount();
         }
         getView().loadingFinish(status);
      });
   }

   /**
    * 查询本地待下单的个数
    */
   @Override
   public void getWaitingOrderCount() {
      // Counts cached waiting-for-order rows on an io thread and delivers the number to the view
      // on the main thread.
      Flowable.fromCallable(() -> {
         return PayOrderCache.getInstance().queryCateOrderCount(STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER.getValueStr());
      }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(integer -> {
               getView().setWaitingOrderCount(integer);
            });

   }
}
