// 网络(厨房)打印服务: 把订单的菜品分给各打印机打印
package com.telvotra.app.miniposlizi;

import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.app.miniposlizi.callback.IPrintCallback;

interface WifiPrintController {
    void printWithEvenBusForResult(in OrderInfo orderInfo, boolean sendEventBus, IPrintCallback callBack);

    void printForResult(in OrderInfo orderInfo, IPrintCallback callBack);

    void print(in OrderInfo orderInfo);
}
