/*
 * Holds one page of payment records, with paging counters plus a list of PayFlowVo rows that each
 * describe a single trade by its amounts, identifiers and codes.
 */
package com.telvotra.httpservice.model.response.pay;

import java.util.List;

public class PaymentFlow {

	public int pages;
	public int total;
	public int pageSize;
	public int pageNo;
	public List<PayFlowVo> list;



	public static class PayFlowVo {

		public String mobile;
		public String innerTradeNo;
		public String bizType;
		public String orderNo;
		public String merchantId;
		public long totalAmount;
		public String merchantName;
		//分账金额
		public String payAmount;
		//优惠额
		public String benefitAmount;
		public String shopName;
		public String snNum;

		/**
		 * Trade time is a long here, unlike the string start and end times in PaymentQueryVo.
		 */
		public long tradeTime;
		//渠道编码
		public String channelCode;
		public String orderId;
		//付款方式编码
		public int paymentTypeCode;
		public String sceneCode;


	}
}
