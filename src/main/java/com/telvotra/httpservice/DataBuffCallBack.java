package com.telvotra.httpservice;

public interface DataBuffCallBack {

    /**
     * Called after buffOrders has gone through the whole list or stopped on an error, never for
     * empty input.
     */
    void finish();
}
