/*
 * Declares shop-device and cashier-float endpoints for Retrofit; each call is built from its
 * annotations and runs only once its Flowable is subscribed.
 */
package com.telvotra.httpservice.service.api;

import com.telvotra.httpservice.model.request.CashierChangeAmount;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.merchants.StoresEquipmentRecordModel;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MerchantsAPI {
    /**
     * Both filters are ints written into the query string, so they are always present; they cannot
     * be left out the way a null object parameter can.
     */
    @GET("merchants/equipments/shop/loginEquipments")
    Flowable<Response<List<StoresEquipmentRecordModel>>> getLoginEquipments(@Query(value = "onlineStatus")int onLineStatus,
                                                                            @Query(value = "days")int days);

    @POST("merchants/equipments/shop/updateShopEquipmentAlias")
    Flowable<Response<Object>> updateShopEquipmentAlias(@Query(value = "equipmentId")String equipmentId,
                                                        @Query(value = "equipmentAlias")String equipmentAlias);

    /**
     * endCashierAmount and startCashierAmount share the CashierChangeAmount body type but post to
     * different paths, so choosing the method chooses the server operation.
     */
    @POST("merchants/staff/cashier/inputCashierRemark")
    Flowable<Response<Object>> endCashierAmount(
            @Body CashierChangeAmount cashierChangeAmount
    );

    @POST("merchants/staff/cashier/SmallChangeAmount")
    Flowable<Response<Object>> startCashierAmount(
            @Body CashierChangeAmount cashierChangeAmount
    );
}
