/*
 * Declares the callbacks a takeout order list fragment receives: a page of orders with paging
 * flags, one order's detail, and the end of loading.
 */
package com.telvotra.app.presenter.takeoutorder;

import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;

import java.util.List;

public interface ITakeoutOrderCenterFragmentView extends IBaseView {
    void loadOrderListResult(List<TakeoutOrderInfo> takeoutOrderInfos, boolean canLoadMore, boolean isloadMore);
    void loadTakeoutOrderDetailResult(TakeoutOrderInfo takeoutOrderInfo);
    void loadingFinish();
}
