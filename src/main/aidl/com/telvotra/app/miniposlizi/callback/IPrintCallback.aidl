// 网络打印结果回调: code 0 成功, -1 失败
package com.telvotra.app.miniposlizi.callback;

interface IPrintCallback {
    void onPrintResult(int code, String message);
}
