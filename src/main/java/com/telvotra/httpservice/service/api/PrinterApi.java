/*
 * Declares list, insert, update and delete calls for shop printers as a Retrofit interface; insert
 * and update send the whole Printer object as the body.
 */
package com.telvotra.httpservice.service.api;

import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.device.Printer;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PrinterApi {
    @GET("shop/printer/listShopPrinter")
    Flowable<Response<List<Printer>>> listPrinter();

    @POST("shop/printer/updateShopPrinter")
    Flowable<Response<Object>> updatePrinter(@Body Printer printer);

    @POST("shop/printer/insertShopPrinter")
    Flowable<Response<Integer>> insertPrinter(@Body Printer printer);

    /**
     * Deletion sends only printerId as a query parameter, with no Printer body.
     */
    @POST("shop/printer/deleteShopPrinter")
    Flowable<Response<Object>> deletePrinter(@Query("printerId") long printerId);
}
