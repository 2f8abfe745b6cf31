package com.telvotra.app.presenter.ordercenter;

import com.framework.presenter.IBaseView;
import com.telvotra.app.common.constants.Enum.STATUS_ORDER_STATISTIC;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.util.List;

public interface IOrderCenterFragmentView extends IBaseView {
   /**
    * 根据订单类别设置订单列表
    * @param orderType  订单类别
    * @param orderInfos 订单列表
    * @param hasNext 是否有下一页
    * @param isRefresh 是否为刷新数据
    * @param capacity 加载订单数
    */
   void onOrdersListChanged(STATUS_ORDER_STATISTIC orderType, List<OrderInfo> orderInfos, boolean hasNext, boolean isRefresh, int capacity);

   /**
    * Called per order category, so each list ends only its own loading state.
    */
   void loadingFinish(STATUS_ORDER_STATISTIC status_order_statistic);

   /**
    * isPrint echoes the flag the fetch was started with.
    */
   void getOrderInfoSuccess(OrderInfo data, boolean isPrint);
}
