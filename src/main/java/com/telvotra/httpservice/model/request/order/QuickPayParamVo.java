/*
 * Quick-pay request: order number, total amount, order source and a list of payments, each with
 * type, amount, scene and a business-data string.
 */
package com.telvotra.httpservice.model.request.order;

import java.util.List;

public class QuickPayParamVo {

    public String orderNo;
    public int totalAmount;
    public String orderSource;
    public List<PayParamVo> payParamList;

    public static class PayParamVo {

        public String paymentType;
        public int payAmount;
        public String paymentScene;
        public String bizData;
    }
}
