package com.telvotra.httpservice;

public interface DataBuffCallBack {

    /**
     * Called after buffOrders has gone through the whole list, never for empty input.
     */
    void finish();
}
