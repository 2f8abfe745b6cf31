/*
 * Loads a shop configuration response into the local caches and preferences, and upserts server
 * order lists into the payment order cache on background threads. initConfig fans each section of
 * ShopConfig out to ShopSettingCache, GoodsCache, PrinterCache, PaymentConfigCache, DeskCache or
 * SharedPreUtil. Most sections are written only when present. Areas and desks are the exception:
 * they are cleared when missing or empty. buffOrders streams orders one at a time through a
 * Flowable, skips orders whose cached copy is still waiting to sync, and reports the end through
 * DataBuffCallBack. One lazily created instance is shared through double-checked locking.
 */
package com.telvotra.httpservice;

import android.text.TextUtils;

import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.TextViewUtil;
import com.google.gson.JsonSyntaxException;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.cache.PaymentConfigCache;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.PrintDeviceConfig;
import com.telvotra.httpservice.model.db.DBOrder;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.shop.ShopConfig;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import timber.log.Timber;

public class CommonInitBiz {

    /**
     * 1000 × 60 × 60 × 24 × 3 = 259,200,000 ms, which is three days.
     */
    public static final long ORDER_BUFF_DATE = 1000L * 60 * 60 * 24 * 3; //订单缓存3天内的数据

    /**
     * volatile is required by the double-checked locking in getInstance, so no thread can see a
     * reference to a partly constructed object.
     */
    private volatile static CommonInitBiz Instance;

    private CommonInitBiz() {

    }

    public static CommonInitBiz getInstance() {
        // The check outside the lock avoids synchronizing once the instance exists. The second
        // check inside the lock stops two racing threads from both constructing one.
        if (Instance == null) {
            synchronized (CommonInitBiz.class) {
                if (Instance == null) {
                    Instance = new CommonInitBiz();
                }
            }
        }
        return Instance;
    }


    /**
     * data itself must be non-null because data.data is read directly. If data.data is null, only
     * the local print device default below can run.
     */
    public void initConfig(Response<ShopConfig> data) {
        if (TextUtils.isEmpty(SharedPreUtil.getLocalPrintDeviceInfo())) {
            // The default print setup is written only when nothing is stored yet and only on
            // non-mobile builds. BuildConfig sets IS_MOBLIE to true, so this branch does not run
            // in that build.
            if (!BuildConfig.IS_MOBLIE) {
                //初版配置
                PrintDeviceConfig printDeviceConfig = new PrintDeviceConfig(PrintEnum.UsedPrinter.InternalPrinter.getCode());
                // The internal-printer default uses 58 mm paper and is stored as JSON, so later
                // reads of the local print device info find a complete config.
                printDeviceConfig.setPaperSize(PrintEnum.PaperSize.MM_58.getCode());
                SharedPreUtil.saveLocalPrintDeviceInfo(GsonUtil.gson().toJson(printDeviceConfig));
            }
        }
        if (data.data != null) {
            if (data.data.getCommonInfo() != null) {
                ShopSettingCache.getInstance().putServiceInfo(data.data.getCommonInfo());
            }
            if (data.data.getGoodsAndCategory() != null) {
                GoodsCache.getInstance().put(data.data.getGoodsAndCategory());
            }

            // The four setting groups are merged into one list so putAllSystem gets them in a
            // single call, in this order: marketing, member, merchandise, shop.
            List<ShopSettingInfo> shopSettingInfoArray = new ArrayList<>();
            if (data.data.getMarketingSettings() != null) {
                shopSettingInfoArray.addAll(data.data.getMarketingSettings());
            }
            if (data.data.getMemberSettings() != null) {
                shopSettingInfoArray.addAll(data.data.getMemberSettings());
            }
            if (data.data.getMerchandiseSettings() != null) {
                shopSettingInfoArray.addAll(data.data.getMerchandiseSettings());
            }
            if (data.data.getShopSettings() != null) {
                shopSettingInfoArray.addAll(data.data.getShopSettings());
            }
            // If all four groups are missing or empty, putAllSystem is not called and the existing
            // settings cache is left as it was.
            if (!shopSettingInfoArray.isEmpty()) {
                ShopSettingCache.getInstance().putAllSystem(shopSettingInfoArray, false);
            }

            //初始化打印机信息
            if (data.data.getShopPrinters() != null && !data.data.getShopPrinters().isEmpty()) {
                List<Printer> printerList = new ArrayList<>();
                for (Printer printer : data.data.getShopPrinters()) {
                    Printer proPrinter = printer;
                    // A printer's content field holds its full configuration as JSON. The parsed
                    // object then takes its id, name, remove status and shop id from the outer
                    // record, which overrides any values in the JSON.
                    if (!TextUtils.isEmpty(printer.getContent())) {
                        try {
                            proPrinter = GsonUtil.gson().fromJson(printer.getContent(), Printer.class);
                            proPrinter.setPrinterId(printer.getPrinterId());
                            proPrinter.setName(printer.getName());
                            proPrinter.setRemoveStatus(printer.getRemoveStatus());
                            proPrinter.setShopId(printer.getShopId());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    printerList.add(proPrinter);
                }
                // This is reached only for a non-empty list. A missing or empty printer list
                // leaves PrinterCache unchanged, unlike areas and desks.
                PrinterCache.getInstance().update(printerList);
            }


            //商户支持支付方式
            if (data.data.getMerchantPaymentConfigs() != null) {
                PaymentConfigCache.put(data.data.getMerchantPaymentConfigs());
            }

            //区域桌号信息
            if (data.data.getShopAreas() != null && !data.data.getShopAreas().isEmpty()) {
                //初始化区域信息
                DeskCache.getInstance().insertOrUpdateAreas(data.data.getShopAreas(), true);
            } else {
                //清空区域信息
                DeskCache.getInstance().deleteAreaCache();
            }

            // As with areas just above, a missing or empty desk list clears the desk cache, so
            // desks deleted on the server disappear locally.
            if (data.data.getShopDesks() != null && !data.data.getShopDesks().isEmpty()) {
                //初始化桌位信息
                DeskCache.getInstance().insertOrUpdateDesks(data.data.getShopDesks(), true, null);
            } else {
                //清空桌位信息
                DeskCache.getInstance().deleteDeskCache();
            }

            //初始化网页端地址
            if (data.data.getH5QrCode() != null) {
                // Each of the four URLs is saved exactly as received, including null values,
                // whenever the H5QrCode block is present.
                SharedPreUtil.saveShopPayCodeUrl(data.data.getH5QrCode().getDeskPayCodeUrl());
                SharedPreUtil.saveScavengingNumberUrl(data.data.getH5QrCode().getScavengingNumberUrl());
                SharedPreUtil.saveScavengingOrderUrl(data.data.getH5QrCode().getScavengingOrderUrl());
                SharedPreUtil.saveOrderTicketPayUrl(data.data.getH5QrCode().getOrderTicketPayUrl());
            }
        }
    }

    /**
     * Upserts server orders into PayOrderCache off the calling thread, then calls
     * callBacks.finish() when the stream completes or fails.
     */
    public void buffOrders(List<OrderInfo> content, final DataBuffCallBack callBacks) {

        // For null or empty input the method returns without calling callBacks.finish(), so a
        // caller must not wait on the callback in that case.
        if (content == null || content.isEmpty()) {
            Timber.d("buffOrders 订单数据为空");
            return;
        }

        Timber.e("ftw-------------------------size:%d--------------------", content.size());
        // subscribeOn emits on a new thread and observeOn delivers onNext on the io scheduler. The
        // method therefore returns at once, and the caching happens later.
        Flowable.fromIterable(content)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<OrderInfo>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requesting Long.MAX_VALUE turns off backpressure, so every order is
                        // delivered without further requests.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(OrderInfo orderInfo) {
                        Timber.e("ftw:%s", orderInfo.getOrderNo());
                        DBOrder dbOrder;
                        // An order that is already cached is reused, so fields not set below keep
                        // their cached values. A row marked NEED_SYNC has local changes waiting to
                        // upload, so the server copy is ignored for it.
                        if (PayOrderCache.getInstance().isExist(orderInfo.getOrderNo())) {
                            dbOrder = PayOrderCache.getInstance().getOrderToOrderNo(orderInfo.getOrderNo());
                            if (DBOrder.EnumOperateState.NEED_SYNC.getState() == dbOrder.getNeedOperateState()) {
                                return;
                            }
                        } else {
                            dbOrder = new DBOrder();
                        }
                        dbOrder.setOrderNo(orderInfo.getOrderNo());
                        // The whole OrderInfo is kept as JSON in content. The fields set after it
                        // are copied out for queries on the cached row.
                        dbOrder.setContent(GsonUtil.gson().toJson(orderInfo));
                        dbOrder.setCreateDate(Long.parseLong(TextViewUtil.valueOf(orderInfo.getCreateTime())));
                        dbOrder.setIsPay(false);
                        dbOrder.setIsThirdPartyApkPay(false);
                        dbOrder.setNewPayDate(0);
                        dbOrder.setIsPayOrder(true);
                        // The sync time is the device clock adjusted by the stored network time
                        // difference, which keeps it on the same clock as server timestamps.
                        dbOrder.setSyncDate(System.currentTimeMillis() - SharedPreUtil.getNetDifferTime());
                        dbOrder.setShopId(String.valueOf(orderInfo.getShopId()));
                        dbOrder.setOrderBizType(orderInfo.getOrderBizType());
                        try {
                            // A null updateTime becomes 0, and a non-numeric value is caught and
                            // also becomes 0.
                            dbOrder.setUpdateTime(orderInfo.getUpdateTime() != null ? Long.parseLong(orderInfo.getUpdateTime()) : 0);
                        } catch (Exception e) {
                            dbOrder.setUpdateTime(0);
                        }
                        dbOrder.setOrderStatus(orderInfo.getOrderStatus());
                        // Setting the state to NONE marks the row as matching the server, so it is
                        // not queued for upload.
                        dbOrder.setNeedOperateState(DBOrder.EnumOperateState.NONE.getState());
                        dbOrder.setIsDetails(false);
                        dbOrder.setAreaDeskId(String.valueOf(orderInfo.getAreaDeskId()));
                        if (orderInfo.getDeskInfo() != null) {
                            dbOrder.setAreaDeskName(orderInfo.getDeskInfo().getAreaDeskName());
                        }

                        PayOrderCache.getInstance().buffOrder(dbOrder);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Orders handled before the error stay cached. finish() is still called,
                        // so the caller is notified whether the stream ended in success or
                        // failure.
                        Timber.e(t, "buffOrders 订单缓存失败");
                        if (callBacks != null) {
                            callBacks.finish();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callBacks != null) {
                            callBacks.finish();
                        }
                    }
                });
    }
}
