/*
 * Names the integer payment status codes from unpaid (0) through cancelled (5). It also pairs an
 * order number with its status, which is held as a string.
 */
package com.telvotra.httpservice.model.response.order;

public class OrderPayStatus {
    public static final int UN_PAY = 0;//未支付
    public static final int PAYING = 1;//支付中
    public static final int PAY_PART_SUCCESS = 2;//部分支付支付成功
    public static final int PAY_SUCCESS = 3;//支付成功
    public static final int PAY_FAILURE = 4;//支付失败
    public static final int PAY_CANCEL = 5;//已作废

    public String orderNo;
    public String payStatus;
}
