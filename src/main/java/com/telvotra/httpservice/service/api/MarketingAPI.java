package com.telvotra.httpservice.service.api;

import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.marketing.VoucherInfo;

import io.reactivex.Flowable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Describe:营销分析API
 */
public interface MarketingAPI {

    /**
     * 第三方美团点评验证券码正确性接口
     *
     * @param couponCode 券码
     * @return 团单信息
     */
    @POST("marketing/third/coupon/meituan/prepare")
    Flowable<Response<VoucherInfo>> checkMeituanVoucher(@Query("couponCode") String couponCode);

}
