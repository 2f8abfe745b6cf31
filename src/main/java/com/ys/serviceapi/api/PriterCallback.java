/*
 * Result callbacks through which Printer.start reports each print job's outcome.
 */
package com.ys.serviceapi.api;

interface PriterCallback {

    void onSuccess();

    void onFailed(int statusCode);
}
