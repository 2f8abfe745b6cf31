/*
 * Contract for placing an order from a cart handed over as a map. The presenter merges equal cart
 * entries for display, totals the cart locally, asks the server to calculate the price, logs
 * members in and creates the order. Results come back through the view callbacks.
 */
package com.telvotra.app.presenter.ordermeal;

import com.framework.presenter.IBaseView;
import com.telvotra.app.presenter.IBasePresenter;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.util.HashMap;
import java.util.List;

public interface IPlaceOrderContract {

    interface View extends IBaseView {
        // 创建订单成功
        void placeOrderSuccess(OrderInfo orderInfo);
        /**
         * Receives the server-calculated price, as opposed to the local total from
         * getShoppingCarPrice.
         */
        void calculatePriceSuccess(OrderInfo orderInfo);
        // 会员登陆改变
        void notifyWhenMemberChange(MemberLoginInfo newMember);
        // 改变购物车商品
        void notifyOrderGoods();
    }

    interface Presenter extends IBasePresenter {
        void calculatePrice(MemberLoginInfo newMember, ShopDesk shopDesk, String customSign, List<SelectedGoods> shopCarGoods);                   // 计算金额
        /**
         * The final flag chooses between a request that waits for service and a plain one.
         */
        void addOrder(MemberLoginInfo newMember, ShopDesk shopDesk, String customSign, List<SelectedGoods> shopCarGoods, String remark, boolean needNotifyCall8);   // 创建订单
        void memberLogin(String mobile); // 会员登录
        List<SelectedGoods> getSelectedGoods(HashMap<String, List<SelectedGoods>> hashMap); // 获取所有已选商品
        /**
         * Returns the merged list built by the most recent getSelectedGoods call.
         */
        List<SelectedGoods> getTransferGoods();
        int getShoppingCarCount();                             // 获取购物车总数
        String getShoppingCarPrice();                          // 获取购物车总价
        /**
         * Reports whether that same getSelectedGoods call found a custom item.
         */
        boolean isHadTempGoods();
    }

}
