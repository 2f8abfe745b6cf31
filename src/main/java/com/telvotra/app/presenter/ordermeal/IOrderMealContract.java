/*
 * Defines the view–presenter contract for the meal-ordering screen. The presenter loads categories
 * and goods through success callbacks and keeps the cart as a HashMap of SelectedGoods lists under
 * string keys. It builds SelectedGoods for each kind of goods and creates or appends orders. The
 * view receives the matching notifications: cart quantity changes, order results, member changes
 * and added custom goods.
 */
package com.telvotra.app.presenter.ordermeal;

import com.framework.presenter.IBaseView;
import com.telvotra.app.presenter.IBasePresenter;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.goods.CookingMethod;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Sku;
import com.telvotra.httpservice.model.response.goods.Snack;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface IOrderMealContract {

    /**
     * Callbacks the presenter makes back into the screen after cart, member or order changes.
     */
    interface View extends IBaseView {
        // 修改菜品数量
        void notifySelectedGoodsChange(Goods goods, int addNum);
        // 创建订单成功
        void placeOrderSuccess(OrderInfo orderInfo);
        // 追加订单成功
        void appendOrderSuccess(OrderInfo orderInfo);
        // 会员登陆改变
        void notifyWhenMemberChange(MemberLoginInfo newMember);
        // 添加自定义菜品，刷新数据用
        void notifyWhenAddCustomGoods(SelectedGoods goods);
    }

    interface Presenter extends IBasePresenter {
        // 共用
        void getCategoriesData(CallbackSuccess<Response<List<Category>>> callback);//获取分类列表
        void getGoodsData(Category category, CallbackSuccess<Response<List<Goods>>> callback);//获取商品数据
        boolean isOpenDeskManager();//是否开启台位管理
        boolean isPayedBeforeEat();//是否开启先付后吃
        void addToCar(Goods goods, int num);               // 非规格
        void addToCar(Goods goods, int num, List<SelectedGoods> selectedSnack);    // 加入购物车 规格
        /**
         * Unlike the two overloads above, which take a Goods and a count, this one takes the
         * existing cart entry and its replacement.
         */
        void addToCar(SelectedGoods oldGoods, SelectedGoods newGoods);             // 更新购物车
        void addCustomToCar(String goodsName, int price);  // 添加自定义
        void removeFromCar(SelectedGoods goods);           // 从购物车删除
        void removeFromCar(Goods goods, int removeNum);           // 从购物车删除
        ArrayList<SelectedGoods> getSelectedGoods();      // 获取所有已选商品
        /**根据传入hashMap获取已选商品*/
        ArrayList<SelectedGoods> getSelectedGoods(HashMap<String,List<SelectedGoods>> hashMap);
        /**获取所有已选商品*/
        HashMap<String,List<SelectedGoods>> getSelectedGoodsMap();
        /**设置所有已选商品*/
        void setSelectedGoodsMap(HashMap<String,List<SelectedGoods>> hashMap);
        List<SelectedGoods> getSelectedGoods(String categoryID);                // 获取某一分类已选商品
        /**
         * Looks up by goods ID, while getShoppingCarCount below covers the whole cart.
         */
        int getSelectedGoodsCount(String goodsID);             // 获取菜品已选数量
        int getShoppingCarCount();                             // 获取购物车总数
        /**
         * Returns the total as a String rather than a number, so callers show it without
         * formatting it themselves.
         */
        String getShoppingCarPrice();                          // 获取购物车总价
        // 具体操作
        void memberLogin(String mobile); // 会员登录
        /**
         * Each create method returns a SelectedGoods for one kind of goods; only
         * createSelectedGoodsForSpec also takes snacks, a cooking method and a count.
         */
        SelectedGoods createSelectedGoodsForCustom(String goodsName, int price);//自定义
        SelectedGoods createSelectedGoodsForAnyDouble(Goods goods, Sku sku);//任选双拼
        SelectedGoods createSelectedGoodsForFixedPackage(Goods goods, Sku sku);// 定食套餐
        SelectedGoods createSelectedGoodsForComposePackage(Goods goods, Sku sku, List<String> customerGoodsList, List<String> customerSkuList);// 组合套餐
        SelectedGoods createSelectedGoodsForSpec(Goods goods, List<Snack> snackList, CookingMethod selectedCookingMethod, Sku selectedSku, int nums);
        // 下单相关
        Boolean getNeedCustomSign(); // 创建订单相关
        ShopDesk getShopDesk(); // 创建订单相关
        void setShopDesk(ShopDesk shopDesk);
        /**
         * Its matching success callback on the View is appendOrderSuccess.
         */
        void appendOrder(OrderInfo orderInfo, List<SelectedGoods> shoppingCarGoods, int orderNum);
        String getUnit(Goods goods); // 已选商品列表相关
    }

}
