/*
 * Shop and device account requests covering expiry time, the POS device list, master device,
 * activation, password recovery and app version lookup. Each method creates ShopAPI through
 * getShopAPI, builds one call and returns the Disposable from a BaseHttp subscribe helper.
 * getLastVersion is the one method that also reads stored state, taking the shop id from
 * SharedPreUtil when it builds its request.
 */
package com.telvotra.httpservice.service;

import com.framework.common.http.RetrofitManager;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.push.PushAppUpdateContext;
import com.telvotra.httpservice.model.request.VersionUpdate;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.shop.ShopExpiredTime;
import com.telvotra.httpservice.model.response.shop.ShopPosDevice;
import com.telvotra.httpservice.service.api.ShopAPI;
import com.telvotra.httpservice.service.core.CallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ShopHttp extends BaseHttp {

    public static ShopAPI getShopAPI(){
        return RetrofitManager.getInstance().create(ShopAPI.class);
    }

    public static Disposable getShopExpiredTime(CallBack<Response<ShopExpiredTime>> callBack){
        // Takes no arguments and goes through plain subscribe.
        return subscribe(getShopAPI().getShopExpiredTime(),callBack);
    }

    //查询门店收银设备列表
    public static Disposable getListShopPosDevice(boolean showLoading, CallBack<Response<List<ShopPosDevice>>> callBack){
        // showLoading set to true picks subscribeWithNoCancelLoading, false picks plain subscribe.
        return showLoading ? subscribeWithNoCancelLoading(getShopAPI().getListShopPosDevice(),callBack)
                : subscribe(getShopAPI().getListShopPosDevice(),callBack);
    }

    //设置主设备
    public static Disposable setMasterDevice(long posDeviceId, CallBack<Response<String>> callBack){
        // posDeviceId is forwarded as given, and the result is a String.
        return subscribeWithNoCancelLoading(getShopAPI().setMasterDevice(posDeviceId),callBack);
    }


    //app激活 获取激活验证码
    public static Disposable getActivateCode(String mobile, CallBack<Response<Object>> callBack){
        // getActivateCode and getFindCode both send only the mobile number and differ only in the
        // endpoint.
        return subscribeWithNoCancelLoading(getShopAPI().getActivateCode(mobile),callBack);
    }


    //忘记密码
    public static Disposable getFindCode(String mobile , CallBack<Response<Object>> callBack){
        return subscribeWithNoCancelLoading(getShopAPI().getFindCode(mobile),callBack);
    }

    //app激活 激活用户
    public static Disposable activateUser(String mobile, String verifyCode, CallBack<Response<Object>> callBack){
        // mobile and verifyCode go to activateUser together; validateCode below sends the same
        // pair but through plain subscribe instead of the no-cancel loading helper.
        return subscribeWithNoCancelLoading(getShopAPI().activateUser(mobile, verifyCode),callBack);
    }

    //验证码验证
    public static Disposable validateCode(String mobile, String verifyCode, CallBack<Response<Object>> callBack){
        return subscribe(getShopAPI().validateCode(mobile,verifyCode),callBack);
    }

    //设置密码
    public static Disposable  setPassWord(String mobile, String passWord, String confirmPassWord, String token, CallBack<Response<Object>> callBack){
        // All four strings, including the confirmation password and the token, are forwarded as
        // given; passWord is not compared with confirmPassWord in this method.
        return subscribeWithNoCancelLoading(getShopAPI().setPassWord(mobile, passWord, confirmPassWord, token),callBack);
    }

    //app升级
    public static Disposable getLastVersion(String appVersion, String sn, boolean showLoading, CallBack<Response<PushAppUpdateContext>> callBack){
        // appType is the fixed string "3" for every version lookup; only appVersion and sn come
        // from the caller.
        String appType = "3";
        // The shop id is read from SharedPreUtil at call time, so the request carries whatever id
        // is stored when getLastVersion runs; the VersionUpdate is built once and used by
        // whichever branch runs.
        VersionUpdate versionUpdate = new VersionUpdate(SharedPreUtil.getShopId(),appVersion,sn,appType);
        // Here showLoading set to true picks subscribeWithCancelLoading, unlike getListShopPosDevice, where
        // true picks subscribeWithNoCancelLoading.
        return showLoading ? subscribeWithCancelLoading(getShopAPI().getLastVersion(versionUpdate),callBack) :
                subscribe(getShopAPI().getLastVersion(versionUpdate),callBack);
    }
}
