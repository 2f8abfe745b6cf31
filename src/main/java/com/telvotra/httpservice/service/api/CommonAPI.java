/*
 * Retrofit interface for shared lookups and device reporting. It fetches goods, categories, areas,
 * desks, a printer, shop settings, flavors and the POS startup configuration, and it posts a
 * heartbeat and a reminder state. Each method maps to one relative path resolved against the base
 * URL of the Retrofit instance that creates it. Each returns a cold RxJava Flowable of the
 * Response wrapper, so no request is sent until the stream is subscribed.
 */
package com.telvotra.httpservice.service.api;

import com.telvotra.httpservice.model.custom.HeartBeatEvent;
import com.telvotra.httpservice.model.request.goods.CommonGoodsRequest;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.goods.CategoriesGoods;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Taste;
import com.telvotra.httpservice.model.response.shop.ShopConfig;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Ids travel differently per endpoint. Areas and desks take Long lists as the JSON body, while
 * categories take String ids as repeated categoryIds query parameters on a POST. The printer id
 * fills a path segment, so id 7 yields shop/printer/findById/7. addOrUpdateReminder sends its int
 * status only as the reminder query parameter, with no body.
 */
public interface CommonAPI {

    /**
     * 获取部分商品
     *
     * @return 部分商品
     */
    @POST("merchandise/goods/listGoodsByIds_v2")
    Flowable<Response<List<Goods>>> getGoodsByIds(@Body CommonGoodsRequest commonGoodsRequest);


    /**
     * 获取全部商品和全部菜类
     *
     * @return 全部商品
     */
    @GET("merchandise/goods/listAllGoodsAndCategories4Pos")
    Flowable<Response<CategoriesGoods>> getGoodsAndCategories();

    /**
     * 获取部分菜品分类
     *
     * @return 部分菜品分类
     */
    @POST("merchandise/category/listCategoriesByIds")
    Flowable<Response<List<Category>>> getCategoryByIds(@Query("categoryIds") List<String> categoryIds);


    /**
     * 获取部分区域
     *
     * @return 部分区域
     */
    @POST("shop/area/listByIds")
    Flowable<Response<List<ShopArea>>> getAreaByIds(@Body List<Long> shopAreaIds);


    /**
     * 获取部分桌位
     *
     * @return 部分桌位
     */
    @POST("shop/desk/listByIds")
    Flowable<Response<List<ShopDesk>>> getDeskByIds(@Body List<Long> shopDeskIds);


    /**
     * 获取打印机信息
     *
     * @return 打印机信息
     */
    @POST("shop/printer/findById/{shopPrinterId}")
    Flowable<Response<Printer>> getPrinterByID(@Path("shopPrinterId") String shopPrinterId);


    /**
     * 心跳上报
     */
    @POST("message/device/heartBeat")
    Flowable<Response<Object>> heartBeat(@Body HeartBeatEvent heartBeatEvent);

    /**
     * 更新POS状态
     *
     * @param status POS状态
     */
    @POST("message/device/addOrUpdateReminder")
    Flowable<Response<Object>> addOrUpdateReminder(@Query("reminder") int status);


    /**
     * 查询商户偏好
     */
    @GET("shop/setting/listShopSettings")
    Flowable<Response<List<ShopSettingInfo>>> getShopSetting();

    /**
     * 查询商户 设置保存
     *
     * @return 查询结果
     */
    @POST("shop/setting/updateShopSettings")
    Flowable<Response<List<ShopSettingInfo>>> updateShopSetting(@Body List<ShopSettingInfo> list);


    /**
     * 查询商户 设置查询
     *
     * @return 查询结果
     */
    @POST("shop/setting/listShopSettingsByIds")
    Flowable<Response<List<ShopSettingInfo>>> getShopSettingByIDs(@Body List<String> list);


    /**
     * 查询商户口味做法属性列表
     */
    @GET("shop/merchandise/flavor/listShopMerchandiseFlavor")
    Flowable<Response<ArrayList<Taste>>> getTaste();

    /**
     * 获取POS初始化配置
     */
    @GET("initInfo/commonInitInfo4POS")
    Flowable<Response<ShopConfig>> getConfig();


}
