/*
 * Declares the dining-area and desk endpoints as a Retrofit interface. It covers listing areas and
 * desks, filtering them by status, changing a desk's status or call-service flag, moving an order
 * to another table, and searching desks by name. Each call returns a Flowable of the Response
 * wrapper and sends its request on subscription.
 */
package com.telvotra.httpservice.service.api;

import com.telvotra.httpservice.model.request.table.CallServiceRequest;
import com.telvotra.httpservice.model.request.table.ChangeDeskRequest;
import com.telvotra.httpservice.model.request.table.UsedStatusRequest;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopAreaSummary;
import com.telvotra.httpservice.model.response.desk.ShopCustomDesk;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TableAPI {
    @GET("shop/area/listShopArea/")
    Flowable<Response<List<ShopArea>>> getShopAreas();

    @GET("shop/area/listShopAreaSummary")
    Flowable<Response<List<ShopAreaSummary>>> getShopAreaList();

    @GET("shop/desk/listShopDesk")
    Flowable<Response<List<ShopDesk>>> getShopDeskDetailsList();

    @GET("shop/desk/listShopCustomDeskNumber")
    Flowable<Response<List<ShopCustomDesk>>> getShopCustomDeskList();

    /**
     * Both values are substituted into the URL path and URL-encoded; Retrofit rejects a null for
     * either instead of producing a request.
     */
    @GET("shop/desk/listShopDeskByStatus/{shopAreaId}/{usedStatus}")
    Flowable<Response<List<ShopDesk>>> getShopDeskListByAreaAndStatus(@Path("shopAreaId") String areaId,
                                                                      @Path("usedStatus") String status);

    /**
     * Unlike the path-based lookup above, this call posts any number of status values as a list
     * body and returns areas rather than desks.
     */
    @POST("shop/area/listAreaAndDeskByUsedStatuses")
    Flowable<Response<List<ShopArea>>> getShopDeskListByStatus(@Body List<String> status);

    @POST("shop/desk/changeUsedStatus")
    Flowable<Response<Object>> updateShopDeskStatus(@Body UsedStatusRequest usedStatusRequest);

    @POST("shop/desk/changeCallService")
    Flowable<Response<Object>> updateShopDeskCallService(@Body CallServiceRequest callServiceRequest);

    @POST("order/changeTable")
    Flowable<Response<Object>> changeDesk(@Body ChangeDeskRequest changeDeskRequest);

    @POST("shop/desk/changeUsedSubStatus")
    Flowable<Response<Object>> updateShopDeskSubStatus(@Query("areaDeskId") String areaDeskId,
                                                       @Query("deskUsedSubStatus") String deskUsedSubStatus);

    /**
     * deskName is a path segment, so characters such as a slash or space are percent-encoded
     * rather than splitting the path.
     */
    @GET("shop/desk/listByAreaIdAndDeskName/{shopAreaId}/{deskName}")
    Flowable<Response<List<ShopDesk>>> searchDesk(@Path("shopAreaId") String areaId, @Path("deskName") String deskName);

}
