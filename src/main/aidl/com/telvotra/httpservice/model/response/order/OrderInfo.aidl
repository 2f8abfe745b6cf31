// 订单, 按 OrderInfo 的 Parcelable 实现传递
package com.telvotra.httpservice.model.response.order;

parcelable OrderInfo;
