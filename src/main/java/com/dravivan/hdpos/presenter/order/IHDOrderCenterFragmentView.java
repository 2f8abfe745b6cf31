/*
 * Callbacks for an order list: it receives one status's orders with more-pages and end flags, and
 * is told when loading finishes.
 */
package com.dravivan.hdpos.presenter.order;

import com.framework.presenter.IBaseView;
import com.telvotra.app.common.constants.Enum.STATUS_ORDER_STATISTIC;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.util.List;

public interface IHDOrderCenterFragmentView extends IBaseView {
    void onOrdersListChanged(STATUS_ORDER_STATISTIC status,List<OrderInfo> orderInfoList, boolean isHasMore, boolean isEnd);
    void loadingFinish();
}
