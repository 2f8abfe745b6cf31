/*
 * Carries payment query filters as public strings, including code fields and the start and end
 * time bounds.
 */
package com.telvotra.httpservice.model.response.pay;

public class PaymentQueryVo {
	public String userId;
	public String shopId;
	public String merchantId;
	public String startTime;
	public String cashierId;
	public String endTime;
	public String orderNo;
	public String paymentTypeCode;
	//支付类型 1 普通支付 2 价盘支付
	public String bizType;

	public String innerTradeNo;
	public String mobile;
	public String merchantName;
	public String snNum;
}
