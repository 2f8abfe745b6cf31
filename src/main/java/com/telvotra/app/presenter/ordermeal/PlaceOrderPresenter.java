/*
 * Holds the cart map passed to getSelectedGoods and builds from it a merged list in which equal
 * entries share one row. The count and price methods read that stored map, so they reflect
 * whichever cart was passed in last. calculatePrice and addOrder build a ShoppingCar request keyed
 * either by desk or by customSign, send it through OrderHttp and pass the result to the view.
 * addOrder also caches a DBOrder on an IO thread. memberLogin looks a member up by mobile number.
 */
package com.telvotra.app.presenter.ordermeal;

import android.text.TextUtils;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DoubleUtil;
import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.BasePresenter;
import com.telvotra.httpservice.OrderOperateUtils;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.custom.shoppingcar.ShoppingCar;
import com.telvotra.httpservice.model.db.DBOrder;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.goods.Snack;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.OrderMealHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceOrderPresenter extends BasePresenter<IPlaceOrderContract.View> implements IPlaceOrderContract.Presenter {

    /**
     * Replaced by whatever map getSelectedGoods receives, including null, in which case count is 0
     * and the price total is 0.
     */
    private HashMap<String, List<SelectedGoods>> selectedGoodsMap;      // 已选择的产品
    /**
     * Assigned only when getSelectedGoods receives a non-null map; otherwise it keeps its earlier
     * value.
     */
    private List<SelectedGoods> transferGoods;   //合并相同商品后的已选商品列表
    /**
     * Set only by getSelectedGoods, which clears it first, so it reflects only the latest cart
     * passed in.
     */
    private boolean hadTempGoods  = false;    //是否存在自定义商品


    public PlaceOrderPresenter(IPlaceOrderContract.View view) {
        super(view);
        // Starting with an empty map lets count and price return zero totals before any cart is
        // passed in.
        selectedGoodsMap = new HashMap<>();
    }

    @Override
    public boolean isHadTempGoods() {
        return hadTempGoods;
    }

    @Override
    public List<SelectedGoods> getSelectedGoods(HashMap<String, List<SelectedGoods>> hashMap) {
        // Keeps the caller's map itself, not a copy, so later changes the caller makes to it show
        // up in count and price.
        this.selectedGoodsMap = hashMap;
        hadTempGoods = false;
        List<String> goodsID = new ArrayList<>();
        List<SelectedGoods> transferGoods = new ArrayList<>();
        if (hashMap != null) {
            for (Map.Entry<String, List<SelectedGoods>> entry : hashMap.entrySet()) {
                List<SelectedGoods> selectedGoods = entry.getValue();
                List<SelectedGoods> goods = new ArrayList<>();
                if (selectedGoods != null && !selectedGoods.isEmpty()) {
                    for (SelectedGoods item : selectedGoods) {

                        // A custom item is recognised by its goodsID being equal to its tempName.
                        if(TextUtils.equals(item.goodsID,item.tempName)){
                            hadTempGoods = true;
                        }
                        // Every item is reset to a group of one containing itself, so repeated
                        // calls do not keep adding to the counts from earlier calls.
                        item.sameGoodsTotal = 1;
                        item.sameGoodsList = new ArrayList<>();
                        item.sameGoodsList.add(item);
                        // goodsID spans all categories but goods holds only this category's rows.
                        // An item whose ID was first seen in another category therefore finds no
                        // equal row here and gets its own row. Within one category, [A, A, B] with
                        // both A equal gives rows A (total 2, list [A, A]) and B (total 1).
                        if (goodsID.contains(item.goodsID)) {
                            boolean flag = false;
                            for (SelectedGoods willChangeItem : goods) {
                                // Equality is decided by SelectedGoods.equals, so entries that
                                // share a goodsID but are not equal stay on separate rows.
                                if (item.equals(willChangeItem)) {
                                    flag = true;
                                    willChangeItem.sameGoodsTotal++;
                                    willChangeItem.sameGoodsList.add(item);
                                }
                            }
                            if (!flag) {
                                goods.add(item);
                            }
                        } else {
                            goodsID.add(item.goodsID);
                            goods.add(item);
                        }
                    }
                }
                if (!goods.isEmpty()) {
                    transferGoods.addAll(goods);
                }
            }
            this.transferGoods = transferGoods;
        }
        // Always a fresh list; a null map yields an empty one.
        return transferGoods;
    }

    @Override
    public int getShoppingCarCount() {
        int count = 0;
        if (selectedGoodsMap != null) {
            for (Map.Entry<String, List<SelectedGoods>> entry : selectedGoodsMap.entrySet()) {
                List<SelectedGoods> selectedGoods = entry.getValue();
                if (selectedGoods != null && !selectedGoods.isEmpty()) {
                    // Counts cart entries, not units: nums is not read, so an entry with nums 3
                    // still adds 1.
                    count = count + selectedGoods.size();
                }
            }
        }
        return count;
    }

    @Override
    public String getShoppingCarPrice() {
        int totalPrice = 0;
        if (selectedGoodsMap != null) {
            for (Map.Entry<String, List<SelectedGoods>> entry : selectedGoodsMap.entrySet()) {
                List<SelectedGoods> selectedGoods = entry.getValue();
                if (selectedGoods != null && !selectedGoods.isEmpty()) {
                    for (SelectedGoods goods : selectedGoods) {
                        // Fee entries are left out of the total.
                        if (!goods.isFee) {
                            if (goods.isWeight) {
                                totalPrice += Math.round(goods.price * DoubleUtil.mul(goods.nums, 0.01f)) + goods.tempPrice;
                            } else {
                                // For non-weight entries nums is not used, so price is added once
                                // per entry; price 1800, tempPrice 0 and one snack priced "200"
                                // give 2000.
                                totalPrice = totalPrice + goods.price + goods.tempPrice;
                            }
                            if (goods.snacks != null && !goods.snacks.isEmpty()) {
                                for (Snack snack : goods.snacks) {
                                    // Snack prices are strings; only those that pass
                                    // DataUtil.isDigitsOnly are parsed and added.
                                    if (DataUtil.isDigitsOnly(snack.price)) {
                                        totalPrice = totalPrice + Integer.parseInt(snack.price);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The integer total is passed to DataUtil.fen2YuanToString for display.
        return DataUtil.fen2YuanToString(totalPrice);
    }

    @Override
    public void calculatePrice(MemberLoginInfo newMember, ShopDesk shopDesk, String customSign, List<SelectedGoods> shopCarGoods) {
        ShoppingCar params;
        // Without a desk, the order is identified by customSign instead.
        if (shopDesk == null) {
            params = ShoppingCar.getData(newMember, customSign, shopCarGoods, null);
        } else {
            params = ShoppingCar.getData(newMember, shopDesk, shopCarGoods, null);
        }
        // Only the success path is handled here; the request is registered through
        // addHttpListener.
        addHttpListener(OrderHttp.calculatePrice(params, new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> data) {
                getView().calculatePriceSuccess(data.data);
            }
        }));
    }

    @Override
    public void addOrder(MemberLoginInfo newMember, ShopDesk shopDesk, String customSign, List<SelectedGoods> shopCarGoods, String remark, boolean waitForCall) {
        ShoppingCar params = null;
        if (shopDesk == null) {
            // waitForCall chooses the wait-service builder, giving four possible request shapes
            // across the desk and no-desk cases.
            params = waitForCall ? (ShoppingCar.getDataWithWaitService(newMember, customSign, shopCarGoods, remark)) : (ShoppingCar.getData(newMember, customSign, shopCarGoods, remark));
        } else {
            params = waitForCall ? (ShoppingCar.getDataWithWaitService(newMember, shopDesk, shopCarGoods, remark)) : (ShoppingCar.getData(newMember, shopDesk, shopCarGoods, remark));
        }
        addHttpListener(OrderHttp.addOrder(params, new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> data) {
                /**下单成功后，生成dborder并加入缓存*/
                if(data.data != null) {
                    // Creating and caching the DBOrder run on an IO thread, and the empty
                    // subscriber means the view is not told when caching finishes.
                    Flowable.fromCallable(() -> {
                        DBOrder dbOrder = OrderOperateUtils.createDbOrder(data.data);
                        PayOrderCache.getInstance().buffOrder(dbOrder);
                        return dbOrder;
                    }) .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(dbOrder->{
                            });

                }
                // Called even when data.data is null, so the view must handle a null order.
                getView().placeOrderSuccess(data.data);
            }
        }));
    }

    @Override
    public void memberLogin(String mobile) {
        // An empty mobile clears the member without sending a request.
        if (TextUtils.isEmpty(mobile)) {
            getView().notifyWhenMemberChange(null);
        } else {
            addHttpListener(OrderMealHttp.getMerchantMember(mobile, new CallbackSuccess<Response<MemberLoginInfo>>() {
                @Override
                public void handlerSuccess(Response<MemberLoginInfo> data) {
                    if (data.data != null) {
                        getView().notifyWhenMemberChange(data.data);
                    } else {
                        // When no member is found, only a toast is shown and the view's member
                        // stays as it was.
                        BaseApp.showLongToast(R.string.member_no_exist);
                    }
                }
            }));
        }
    }

    @Override
    public List<SelectedGoods> getTransferGoods() {
        // Null until getSelectedGoods has been called with a non-null map.
        return transferGoods;
    }
}
