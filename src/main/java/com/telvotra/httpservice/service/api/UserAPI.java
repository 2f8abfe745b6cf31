package com.telvotra.httpservice.service.api;

import com.telvotra.httpservice.model.request.UserLoginRequest;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.shop.LoginInfo;
import com.telvotra.httpservice.service.config.APIUrl;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 用户相关接口类
 */
public interface UserAPI {
    /**
     * 用户登录
     * @param request 请求参数
     */
    @POST(APIUrl.LOGIN)
    Flowable<Response<LoginInfo>> login(
            @Body UserLoginRequest request);

    /**
     * 退出登录
     */
    @GET(APIUrl.LOGOUT)
    Flowable<Response<Object>> logout();
}
