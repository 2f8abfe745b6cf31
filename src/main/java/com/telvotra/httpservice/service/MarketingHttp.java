/*
 * Checks a voucher code through MarketingAPI, passing couponCode as given and delivering the
 * VoucherInfo result under a dialog built with the cancel flag true.
 */
package com.telvotra.httpservice.service;

import com.framework.common.http.RetrofitManager;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.marketing.VoucherInfo;
import com.telvotra.httpservice.service.api.MarketingAPI;
import com.telvotra.httpservice.service.core.CallBack;

import io.reactivex.disposables.Disposable;

public class MarketingHttp extends BaseHttp {

    /**
     * Calls RetrofitManager create on each use; checkMeituanVoucher is its only caller here.
     */
    public static MarketingAPI getAPI() {
        return RetrofitManager.getInstance().create(MarketingAPI.class);
    }

    public static Disposable checkMeituanVoucher(String couponCode, CallBack<Response<VoucherInfo>> callBack) {
        return subscribeWithCancelLoading(getAPI().checkMeituanVoucher(couponCode), callBack);
    }
}
