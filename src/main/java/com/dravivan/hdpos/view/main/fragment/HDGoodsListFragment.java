/*
 * Shows a shop's goods under horizontal category tabs, lets staff add items to the cart held by
 * the sibling cart fragment, and turns that cart into an order or an append to an existing order.
 * Tapping an item either adds it to the cart at once through the presenter or opens a detail
 * screen, whose result comes back through onActivityResult. Ordering branches on shop settings
 * (eat-first or pay-first, tables enabled, custom signs) and may first collect a desk or a custom
 * sign. The chosen path is stored in operationType, which placeOrderSuccess reads to decide on the
 * cashier screen, printing, desk-cache updates and reset. Per-order state (desk, remark, member,
 * custom sign, call-up flag) stays in fields until resetData clears it, and loadData needs the
 * adapters that initView creates.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.BaseApplication;
import com.framework.common.utils.AppManager;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.JsonUtil;
import com.framework.common.utils.ScreenUtil;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TimberUtil;
import com.framework.view.BaseFragment;
import com.framework.view.widget.HorizontalActionDialog;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.framework.view.widget.recyclerview.VerticalDividerItemDecoration;
import com.dravivan.hdpos.presenter.ordermeal.HDSelectedGoodsPresenter;
import com.dravivan.hdpos.presenter.ordermeal.IHDSelectedGoodsContract;
import com.dravivan.hdpos.view.desk.avtivity.HDOrderMealFragmentActivity;
import com.dravivan.hdpos.view.desk.event.RefreshDesksEvent;
import com.dravivan.hdpos.view.ordermeal.HDSelectDeskFragmentActivity;
import com.dravivan.hdpos.view.ordermeal.HDSelectedGoodsDetailActivity;
import com.dravivan.hdpos.view.ordermeal.adapter.HDClassificationAdapter;
import com.dravivan.hdpos.view.ordermeal.adapter.HDGoodsAdapter;
import com.dravivan.hdpos.view.ordermeal.dialog.OrderMealCustomSignDialog;
import com.dravivan.hdpos.view.ordermeal.dialog.OrderMealMarkDialog;
import com.dravivan.hdpos.view.ordermeal.dialog.OrderMealMemberDialog;
import com.dravivan.hdpos.view.ordermeal.dialog.OrderMealTempGoodDialog;
import com.dravivan.hdpos.widget.HDOderMealSearchEditText;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.WifiPrinterUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.cache.ShopCarCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.EnumMember;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.member.MemberDiscountSettingEntity;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择商品页面
 */
public class HDGoodsListFragment extends BaseFragment<IHDSelectedGoodsContract.Presenter, IHDSelectedGoodsContract.View>
        implements IHDSelectedGoodsContract.View, OrderMealCustomSignDialog.OnCustomSignListener, OrderMealTempGoodDialog.OnAddTempGoodListener, OrderMealMarkDialog.OnMarkListener, OrderMealMemberDialog.OnMemberLoginListener {
    /** intent 请求选择餐桌 */
    private static final int REQ_SELECT_DESK_PEOPLE = 1000;
    /** intent 请求收银*/
    private static final int REQ_CAHIER = 1001;
    /** intent 请求商品详情*/
    public static final int REQ_GOODS_DETAIL = 1002;
    /** 分类列表适配器 */
    private HDClassificationAdapter classificationAdapter;
    /** 商品列表适配器 */
    private HDGoodsAdapter goodsAdapter;
    /** 父级点餐界面 */
    private HDOrderMealFragment hdOrderMealFragment;
    /** 购物车餐桌信息 */
    private ShopDesk shopDesk;
    /** 订单备注信息 */
    private String currentOrderRemark;
    /** 自定义标签 */
    private String customSign;
    /** 是否有临时菜 */
    private boolean hadTempGoods = false;
    /** 会员信息 */
    private MemberLoginInfo member;
    /** 购物车的商品 */
    private List<SelectedGoods> shopCarGoods;
    /** 选择的商品 */
    private HashMap<String, List<SelectedGoods>> selectedGoodsMap;
    /** 追加订单信息 */
    private OrderInfo orderInfo;
    /** 是否等待叫号 */
    private boolean isCallUp = false;
    /** 是否显示搜索布局 */
    private boolean isClickable = false;
    /** 点击选择的商品信息 */
    private Goods goods;

    /** 顶部“全部”tab和搜索tab的布局 */
    @BindView(R.id.tv_all_area)
    TextView tvAllArea;
    /**
     * Clicking this tab runs allMealAreaSelected(true), which recolours the tab and shows its
     * underline.
     */
    @BindView(R.id.ll_all_area)
    LinearLayout llAllArea;
    /**
     * Shown when the all tab is selected and only made invisible otherwise, so the tab strip keeps
     * its height.
     */
    @BindView(R.id.all_area_bottom_line)
    View allAreaBottomLine;
    /**
     * Acts as the cancel button of the search bar: it hides the bar, leaves search mode and
     * reloads the selected category.
     */
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * 搜索布局的父布局
     */
    @BindView(R.id.ll_search_layout)
    LinearLayout llSearchLayout;

    /**
     * Opens the search bar and clears any earlier query.
     */
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * 点餐界面最顶部的导航栏
     */
    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;
    /**
     * 搜索输入框
     */
    @BindView(R.id.layout_search)
    HDOderMealSearchEditText layoutSearch;

    /**
     * 本页面的点击view
     */
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    /**
     * Bound from the layout but not read or changed anywhere in this class.
     */
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    /**
     * Its text is set in notifyWhenMemberChange, showing either the login label or the logged-in
     * member's mobile number.
     */
    @BindView(R.id.tv_member_login)
    TextView tvMemberLogin;
    /**
     * Opens a temporary-dish dialog, and the result comes back through onAdd.
     */
    @BindView(R.id.tv_add_temp)
    TextView tvAddTemp;
    /**
     * Visible only for a new order in eat-first mode (see reloadBottomView).
     */
    @BindView(R.id.tv_wait_call)
    TextView tvWaitCall;
    /**
     * Visible in append mode and for new eat-first orders, and hidden for new pay-first orders.
     */
    @BindView(R.id.tv_place_order)
    TextView tvPlaceOrder;
    /**
     * Visible only for a new order in pay-first mode.
     */
    @BindView(R.id.tv_finish_order)
    TextView tvFinishOrder;

    /** 分类展示布局 */
    @BindView(R.id.rv_classification)
    RecyclerView rvClassification;
    /** 商品展示布局 */
    @BindView(R.id.rv_merchandise)
    RecyclerView rvMerchandise;
    /** 备注dialog*/
    private OrderMealMarkDialog orderMealMarkDialog;
    /** 临时菜dialog*/
    private OrderMealTempGoodDialog orderMealTempMealDialog;
    /** 自定义标签dialog*/
    private OrderMealCustomSignDialog orderMealCustomSignDialog;
    /**会员登录用dialog*/
    private OrderMealMemberDialog memberLoginDialog;

    /**下单后的操作类型*/
    private OperationType operationType;

    /**
     * 构造方法
     */
    public static HDGoodsListFragment newInstance(ShopDesk shopDesk, OrderInfo orderInfo) {
        // Each argument is written only when it is non-null, so handleArguments later reads null
        // for an absent desk or order and the fragment treats that as a fresh order without a
        // desk.
        Bundle args = new Bundle();
        if (shopDesk != null){
            args.putParcelable("key_obj", shopDesk);
        }
        if (null != orderInfo) {
            args.putParcelable("key_obj_1", orderInfo);
        }

        // The keys "key_obj" and "key_obj_1" must match the ones read back in handleArguments.
        HDGoodsListFragment fragment = new HDGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 处理传入参数
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // A null shopDesk means a desk or custom sign is collected at order time. A non-null
        // orderInfo switches the screen into append mode, which changes the bottom buttons and the
        // place-order branch.
        shopDesk = bundle.getParcelable("key_obj");
        orderInfo = bundle.getParcelable("key_obj_1");
    }

    @Override
    public IHDSelectedGoodsContract.Presenter getPresent() {
        // The presenter is created once and cached in the inherited presenter field, which the
        // rest of the class reads directly.
        if (null == presenter) {
            presenter = new HDSelectedGoodsPresenter(this);
        }
        return presenter;
    }

    @Override
    public IHDSelectedGoodsContract.View getViewPresent() {
        return this;
    }

    @Override
    protected int getLayoutID() {
        // Layout that holds the tab strip, the search bar, the two recycler views and the bottom
        // action buttons.
        return R.layout.hd_view_order_indicator;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        // Base initialisation runs first, so the views bound by annotation are usable in the steps
        // below.
        super.initView(view, saveInstanceState);
        // 追加订单时设置订单备注
        if(null != orderInfo){
            currentOrderRemark = orderInfo.getRemark();
            changeMarkBackground(currentOrderRemark);
        }
        // 父级点餐界面
        hdOrderMealFragment = (HDOrderMealFragment) getParentFragment();
        // 设置分类列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Categories are laid out as a single horizontal strip of tabs.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClassification.setLayoutManager(linearLayoutManager);
        rvClassification.setNestedScrollingEnabled(false);
        // Starts empty and is filled by loadData once the categories arrive.
        classificationAdapter = new HDClassificationAdapter(null);
        rvClassification.setAdapter(classificationAdapter);
        // A tab click marks that tab as selected before the request is sent, then replaces the
        // whole goods list with that category's goods when the presenter's callback fires.
        classificationAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Category category = (Category) adapter.getData().get(position);
            classificationAdapter.setSelected(position);
            presenter.getGoodsData(category, new CallbackSuccess<Response<List<Goods>>>() {
                @Override
                public void handlerSuccess(final Response<List<Goods>> data) {
                    goodsAdapter.setNewData(data.data);
                }
            });
        });
        // 设置商品列表
        goodsAdapter = new HDGoodsAdapter(null, presenter);
        // Goods are shown five per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rvMerchandise.setLayoutManager(gridLayoutManager);
        // Fixed size lets the RecyclerView skip relayout of itself when only item contents change,
        // which is how notifyItemChanged is used here.
        rvMerchandise.setHasFixedSize(true);
        // One transparent paint with a 12dp stroke serves as the divider in both directions, so it
        // adds equal spacing between rows and columns without drawing visible lines.
        Paint paint = new Paint();
        paint.setStrokeWidth(ScreenUtil.dp2px(getContext(), 12));
        paint.setColor(CompatUtil.getColor(getContext(), android.R.color.transparent));
        rvMerchandise.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).paint(paint).build());
        rvMerchandise.addItemDecoration(new VerticalDividerItemDecoration.Builder(getContext()).paint(paint).build());
        rvMerchandise.setAdapter(goodsAdapter);
        // The tapped Goods is kept in the goods field because the detail-screen result in
        // onActivityResult uses it to update the badge.
        goodsAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // 点击的商品
            goods = ((HDGoodsAdapter) adapter).getData().get(position);
            // Debug log of the tapped item serialised to JSON.
            TimberUtil.d("\u70b9\u51fb\u7684\u7f8e\u98df", GsonUtil.gson().toJson(goods));

            // A one-unit selection is built from the first SKU before any check. It is only used
            // when the detail screen is opened, which receives it as its starting choice.
            SelectedGoods selectedGoods = presenter.createSelectedGoodsForSpec(goods, null, 
                    null, goods.skuList.get(0), 1);

            // Goods that are off the shelf or not for sale ignore the tap: nothing is added and
            // the badge is left unchanged.
            if (!GoodEnum.StatusAvailable.isAvailable(goods.shelveState) ||
                    !GoodEnum.StatusSell.isAvailable(goods.sellState))
                return;

            // Routing rules: weighed goods go to the detail screen. Normal goods go there only
            // when they have cooking methods or snacks to choose, otherwise they are added
            // directly. Master-slave and double-fixed packages are added directly, and any other
            // package type goes to the detail screen.
            if (GoodsCache.getInstance().isWeightGoods(goods)) {// 称重商品
                gotoGoodsDetail(goods, selectedGoods, position);
            } else if (GoodEnum.TypeSku.isNormalGoods(goods.skuType)) {// 普通商品、包普通商品
                if (GoodsCache.getInstance().hadCookingMethod(goods) || GoodsCache.getInstance().hadSnacks(goods)) {//有讲究跟小吃 - 商品详情
                    gotoGoodsDetail(goods, selectedGoods, position);
                } else {// 添加到购物车
                    // On a direct add the presenter updates the cart and the badge is raised at
                    // once. On the detail path the badge is raised only when that screen returns
                    // RESULT_OK.
                    presenter.addToCarForHD(goods, position);
                    notifyGoodsChange(goods, position);
                }
            } else if (GoodEnum.TypePackage.isMasterSlavePackage(goods.packageType)) {//主次包
                presenter.addToCarForHD(goods, position);
                notifyGoodsChange(goods, position);
            } else if (GoodEnum.TypePackage.isDoubleFixed(goods.packageType)) {//双定
                presenter.addToCarForHD(goods, position);
                notifyGoodsChange(goods, position);
            } else {// 自选后定 - 商品详情
                gotoGoodsDetail(goods, selectedGoods, position);
            }
        });
        initTopView();
    }

    /**
     * Raises the item's badge count and marks it selected, then redraws only that grid cell. For
     * example, selectedCount 2 becomes 3 and cell `position` is rebound.
     */
    private void notifyGoodsChange(Goods goods, int position) {
        goods.selectedCount++;
        goods.isSelect = true;
        goodsAdapter.notifyItemChanged(position);
    }

    @Override
    public void onResume() {
        // Only defers to the base class, and data loading is left to the caller of loadData.
        super.onResume();
    }

    /**
     * 设置顶部view的funtion
     */
    private void initTopView() {
        // 点击全部view
        llAllArea.setOnClickListener(clickedView->{
            // allMealAreaSelected also calls initTopView, so these listeners are registered again
            // on each click of this tab.
            allMealAreaSelected(true);
        });
        // 点击搜索图标
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search bar replaces the top bar and isClickable records that search is
                // showing, so onActivityResult can restore the same layout later.
                showOrderSearch(true);
                isClickable=true;
                layoutSearch.getEditText().setText("");
            }
        });
        // 点击顶部搜索view的取消按钮
        tvSearch.setOnClickListener(clickedView->{
            // Leaves search mode and reloads the goods of whichever category tab is currently
            // selected.
            showOrderSearch(false);
            isClickable=false;
            goodsAdapter.isSearchResult(false);
            presenter.getGoodsData(classificationAdapter.getSelectCategory(), new CallbackSuccess<Response<List<Goods>>>() {
                @Override
                public void handlerSuccess(Response<List<Goods>> data) {
                    goodsAdapter.setNewData(data.data);
                }
            });
            layoutSearch.getEditText().setText("");
        });
        // 顶部搜索view的设置
        layoutSearch.addSearchWatchListener(new HDOderMealSearchEditText.SearchWatchListener() {
            @Override
            public void onClearSearchEdit() {
                setGoodAdapterDefaultData();
            }

            @Override
            public void onTextChangedFinish(Editable s) {
                // An emptied query restores the selected category's goods, the same as pressing
                // the clear button.
                if (TextUtils.isEmpty(s)) {
                    setGoodAdapterDefaultData();
                } else {
                    String searchString = s.toString();

                    // Search reads the local GoodsCache directly rather than going through the
                    // presenter. The adapter is told it shows search results, and an empty or null
                    // result list still replaces the grid and also shows a toast.
                    goodsAdapter.isSearchResult(true);
                    List<Goods> searchGoods = GoodsCache.getInstance().queryGoodsLike(searchString);
                    goodsAdapter.setNewData(searchGoods);
                    if (searchGoods == null || searchGoods.isEmpty()) {
                        BaseApp.showLongToast(R.string.goods_search_null);
                    }
                }
            }
        });
    }

    /**
     * 恢复当前分类的商品列表
     */
    private void setGoodAdapterDefaultData(){
        // Leaves search-result mode before reloading, so the adapter shows the results as a normal
        // category list.
        goodsAdapter.isSearchResult(false);
        presenter.getGoodsData(classificationAdapter.getSelectCategory(), new CallbackSuccess<Response<List<Goods>>>() {
            @Override
            public void handlerSuccess(final Response<List<Goods>> data) {
                goodsAdapter.setNewData(data.data);
            }
        });
    }

    /**
     * 设置搜索布局的布局选择
     * @param isClickable
     */
    private void showOrderSearch(boolean isClickable){
        // The search bar and the top bar are never visible together: true shows search, false
        // shows the top bar.
        llSearchLayout.setVisibility(isClickable ? View.VISIBLE : View.GONE);
        llTopBar.setVisibility(!isClickable ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置顶部全部区域tab的布局选择
     * @param isSelected
     */
    private void allMealAreaSelected(boolean isSelected){
        // Selected and unselected states use different background and text colours.
        llAllArea.setBackgroundColor(ContextCompat.getColor(getContext(), isSelected ? R.color.transban : R.color.ffffff));
        tvAllArea.setTextColor(ContextCompat.getColor(getContext(), isSelected ? R.color.e03434 : R.color.g666666));
        allAreaBottomLine.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        // Re-running initTopView sets the top click listeners and search watcher again.
        initTopView();
    }

    /**
     * 跳转到商品详情界面
     * @param goods
     * @param selectedGoods
     * @param position
     */
    private void gotoGoodsDetail(Goods goods, SelectedGoods selectedGoods, int position) {
        // The detail screen receives the goods, the prebuilt selection and the adapter position.
        // The position comes back under "key_position" and the final selection under "key_array".
        Intent intent = new Intent();
        intent.setClass(getContext(), HDSelectedGoodsDetailActivity.class);
        intent.putExtra("key_obj", goods);
        intent.putExtra("key_obj_1", selectedGoods);
        intent.putExtra("key_position", position);
        startActivityForResult(intent, REQ_GOODS_DETAIL);
    }

    /**
     * 全局点击view的方法（包含了一些操作）
     * @param view
     */
    @OnClick({R.id.tv_add_temp, R.id.tv_finish_order, R.id.tv_wait_call, R.id.tv_place_order, R.id.tv_member_login, R.id.tv_remark})
    public void clickView(View view) {
        // Dispatches the bottom and top action buttons bound by the @OnClick annotation.
        switch (view.getId()) {
            case R.id.tv_add_temp://添加临时菜
                // A new dialog is built on each click, and the entered dish arrives in onAdd.
                orderMealTempMealDialog = new OrderMealTempGoodDialog(getContext(), this);
                orderMealTempMealDialog.show();
                break;
            case R.id.tv_finish_order://完成订购
                // An empty cart stops here with a toast, and no order is attempted.
                if (((HDShopCarFragment) hdOrderMealFragment.getShopCarFragment()).getShopCartData().size() == 0) {
                    BaseApplication.showShortToast("\u8bf7\u9009\u62e9\u7f8e\u98df");
                    return;
                }
                // Eat-first with a known desk: the desk is marked waiting-for-pay with no
                // sub-status and saved to DeskCache before the order is sent.
                if (ShopSettingCache.getInstance().isEatFirst()) {//先吃后付 走下单逻辑
                    if (null != shopDesk) {//不再需要选择餐桌
                        operationType = OperationType.ACTION_PRINT;
                        shopDesk.setUsedStatus(ShopEnum.TableStatus.WAIT_FOR_PAY.getType());
                        shopDesk.setUsedSubStatus(ShopEnum.TableSubStatus.NONE.getStatus());
                        DeskCache.getInstance().insertOrUpdateDesk(shopDesk);
                        placeOrder(isCallUp);
                    } else {
                        // No desk yet: if tables are enabled, the desk picker opens and ordering
                        // continues in onActivityResult. Otherwise, if custom signs are enabled,
                        // the sign dialog opens and ordering continues in onCustomSign. Otherwise
                        // the order is placed at once.
                        if (ShopSettingCache.getInstance().isTableEnable()) {//开启餐桌
                            operationType = OperationType.ACTION_EAT_SELECT_DESK;
                            startActivityForResult(new Intent(getContext(), HDSelectDeskFragmentActivity.class), REQ_SELECT_DESK_PEOPLE);
                        } else {
                            if (ShopSettingCache.getInstance().isCustomSignEnable()) {//启用自定义标签
                                operationType = OperationType.ACTION_CUSTOM_SIGN;
                                orderMealCustomSignDialog = new OrderMealCustomSignDialog(getContext(), this);
                                orderMealCustomSignDialog.show();
                            } else {
                                operationType = OperationType.ACTION_PRINT;
                                placeOrder(isCallUp);
                            }
                        }
                    }
                } else {//先付后吃
                    // Pay-first uses the same routing, except that a known desk is not marked or
                    // saved here.
                    if (null != shopDesk) {//不再需要选择餐桌
                        operationType = OperationType.ACTION_PRINT;
                        placeOrder(isCallUp);
                    } else {
                        if (ShopSettingCache.getInstance().isTableEnable()) {//开启餐桌
                            operationType = OperationType.ACTION_EAT_SELECT_DESK;
                            startActivityForResult(new Intent(getContext(), HDSelectDeskFragmentActivity.class), REQ_SELECT_DESK_PEOPLE);
                        } else {
                            if (ShopSettingCache.getInstance().isCustomSignEnable()) {//启用自定义标签
                                operationType = OperationType.ACTION_CUSTOM_SIGN;
                                orderMealCustomSignDialog = new OrderMealCustomSignDialog(getContext(), this);
                                orderMealCustomSignDialog.show();
                            } else {
                                operationType = OperationType.ACTION_PRINT;
                                placeOrder(isCallUp);
                            }
                        }
                    }
                }
                break;
            case R.id.tv_wait_call://等待叫号
                // The call-up flag is set before the empty-cart check, so it stays true even when
                // the click is rejected. This button is shown only in eat-first mode for new
                // orders, and only the eat-first branch is handled.
                isCallUp = true;
                if (((HDShopCarFragment) hdOrderMealFragment.getShopCarFragment()).getShopCartData().size() == 0) {
                    BaseApplication.showShortToast("\u8bf7\u9009\u62e9\u7f8e\u98df");
                    return;
                }
                if (ShopSettingCache.getInstance().isEatFirst()) {//先吃后付
                    if (null != shopDesk) {//不再需要选择餐桌
                        operationType = OperationType.ACTION_PRINT;
                        placeOrder(isCallUp);
                    } else {
                        if (ShopSettingCache.getInstance().isTableEnable()) {//开启餐桌
                            operationType = OperationType.ACTION_EAT_SELECT_DESK;
                            startActivityForResult(new Intent(getContext(), HDSelectDeskFragmentActivity.class), REQ_SELECT_DESK_PEOPLE);
                        } else {
                            if (ShopSettingCache.getInstance().isCustomSignEnable()) {//启用自定义标签
                                operationType = OperationType.ACTION_CUSTOM_SIGN;
                                orderMealCustomSignDialog = new OrderMealCustomSignDialog(getContext(), this);
                                orderMealCustomSignDialog.show();
                            } else {
                                operationType = OperationType.ACTION_PRINT;
                                placeOrder(isCallUp);
                            }
                        }
                    }
                }
                break;
            case R.id.tv_place_order://下单
                // Plain ordering clears the call-up flag, so desks are later saved with sub-status
                // NONE.
                isCallUp = false;
                if (((HDShopCarFragment) hdOrderMealFragment.getShopCarFragment()).getShopCartData().size() == 0) {
                    BaseApplication.showShortToast("\u8bf7\u9009\u62e9\u7f8e\u98df");
                    return;
                }
                // Append mode sends the current cart with the edited remark and the original
                // order's head count. The result arrives in appendOrderSuccess, and no desk or
                // sign step runs.
                if (orderInfo != null) {//追加订单
                    shopCarGoods = ((HDShopCarFragment) hdOrderMealFragment.getShopCarFragment()).getShopCartData();
                    orderInfo.setRemark(currentOrderRemark);
                    changeMarkBackground(currentOrderRemark);
                    getPresent().appendOrder(orderInfo, shopCarGoods, orderInfo.getPeoples());
                } else {
                    // For a new order only the eat-first branch acts, matching reloadBottomView,
                    // which hides this button for new pay-first orders.
                    if (ShopSettingCache.getInstance().isEatFirst()) {//先吃后付
                        if (shopDesk != null) {//不再需要选择餐桌
                            operationType = OperationType.ACTION_PRINT;
                            placeOrder(isCallUp);
                        } else {
                            if (ShopSettingCache.getInstance().isTableEnable()) {//开启餐桌
                                operationType = OperationType.ACTION_EAT_SELECT_DESK;
                                startActivityForResult(new Intent(getContext(), HDSelectDeskFragmentActivity.class), REQ_SELECT_DESK_PEOPLE);
                            } else {
                                if (ShopSettingCache.getInstance().isCustomSignEnable()) {//启用自定义标签
                                    operationType = OperationType.ACTION_CUSTOM_SIGN;
                                    orderMealCustomSignDialog = new OrderMealCustomSignDialog(getContext(), this);
                                    orderMealCustomSignDialog.show();
                                } else {
                                    operationType = OperationType.ACTION_PRINT;
                                    placeOrder(isCallUp);
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.tv_member_login://会员登录
                // The member dialog is reused between clicks.
                showMemberLoginDialog();
                break;
            case R.id.tv_remark://备注
                // A new remark dialog is built each time, pre-filled with the current remark, and
                // the result comes back through onMark.
                orderMealMarkDialog = new OrderMealMarkDialog(getContext(), currentOrderRemark, this);
                orderMealMarkDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 显示会员登录界面
     */
    private void showMemberLoginDialog() {
        // The dialog is created lazily once and then reused. It is shown with the current member
        // so it can show who is logged in.
        if (memberLoginDialog == null) {
            memberLoginDialog = new OrderMealMemberDialog(getContext());
            memberLoginDialog.setMemberLoginListener(this);
        }
        memberLoginDialog.show(member);
    }

    /**
     * 根据查询会员信息（通过手机号）
     * @param mobile
     */
    @Override
    public void memberLogin(String mobile) {
        // The presenter looks up the member, and the result arrives in notifyWhenMemberChange.
        presenter.memberLogin(mobile);
    }

    /**
     * 购物车商品下单
     * 可选择是否等待叫号
     */
    private void placeOrder(boolean isCall) {
        // The cart contents are read live from the sibling cart fragment. Member, desk, custom
        // sign and remark come from this fragment's fields, so they must be set before this call.
        List<SelectedGoods> shopCarGoods = ((HDShopCarFragment) hdOrderMealFragment.getShopCarFragment()).getShopCartData();
        presenter.addOrder(member, shopDesk, customSign, shopCarGoods, currentOrderRemark, isCall);
    }

    /**
     * 打印订单，失败时可重新打印
     * @param orderInfo
     */
    private void printOrder(OrderInfo orderInfo) {
        // Prints a place-order ticket. Every print result first runs finishOrder, and a failure
        // then offers a dialog to print again or ignore.
        new PrinterUtils.Builder().setOrderInfo(orderInfo)
                .setOnPrintListener(new OnPrintListener() {
                    @Override
                    public void onPrintResult(int code, String message) {
                        finishOrder(orderInfo);
                        if (OnPrintListener.FAILURE == code) {
                            // The dialog is attached to the activity AppManager reports as
                            // showing, rather than this fragment's context.
                            HorizontalActionDialog dialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                            dialog.setDialogTitle("\u6253\u5370\u5931\u8d25")
                                    .setDialogMessage(message)
                                    .setNegative("\u5ffd\u7565")
                                    .setPositive("\u91cd\u65b0\u6253\u5370")
                                    .setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                                        @Override
                                        public boolean onPositive(HorizontalActionDialog dialog) {
                                            // Retrying calls printOrder again, so finishOrder runs
                                            // again when that print reports back.
                                            printOrder(orderInfo);
                                            return false;
                                        }

                                        @Override
                                        public boolean onNegative(HorizontalActionDialog dialog) {
                                            finishOrder(orderInfo);
                                            return false;
                                        }
                                    });
                            dialog.show();
                        }
                    }
                }).printByOrderInfo(PrinterUtils.TYPE_PLACE_ORDER_TICKET);
    }

    /**
     * 完成订单后进行的操作
     */
    private void finishOrder(OrderInfo orderInfo) {
        // Only eat-first mode records desks locally. In pay-first mode the screen is just reset.
        if (ShopSettingCache.getInstance().isEatFirst()) {// 先吃后付
            // With a custom sign, a desk entry keyed by the sign is created and linked to the
            // order id. It is marked waiting-for-pay, with sub-status WAIT when call-up was chosen
            // and NONE otherwise.
            if (!TextUtils.isEmpty(customSign)) {
                // 添加自定义标签餐桌信息（已下单自定义标签号）
                ShopDesk desk = new ShopDesk();
                desk.setOrderId(String.valueOf(orderInfo.getOrderId()));
                desk.setAreaDeskId(customSign);
                desk.setCustomDesk(true);
                desk.setUsedStatus(ShopEnum.TableStatus.WAIT_FOR_PAY.getType());
                if (isCallUp)
                    desk.setUsedSubStatus(ShopEnum.TableSubStatus.WAIT.getStatus());
                else
                    desk.setUsedSubStatus(ShopEnum.TableSubStatus.NONE.getStatus());
                DeskCache.getInstance().insertOrUpdateDesks(Collections.singletonList(desk), false, null);
            }
            if (null != shopDesk) {
                // 传递后台的餐桌信息（orderInfo中）
                List<ShopDesk> shopDesks = new ArrayList<>();

                // A merged desk is deep-copied by a JSON round trip, so the copy can take the
                // server's desk id, name, sort order and order numbers while the original keeps
                // its own. Both are saved.
                if (shopDesk.isMergeFlag()) {// 跟新合并后的餐桌XX+XX
                    String json = JsonUtil.toJson(shopDesk);
                    ShopDesk mergeDesk = JsonUtil.fromJson(json, ShopDesk.class);
                    mergeDesk.setAreaDeskId(String.valueOf(orderInfo.getDeskInfo().getAreaDeskId()));
                    mergeDesk.setDeskName(orderInfo.getDeskInfo().getAreaDeskName());
                    mergeDesk.setShopId(orderInfo.getShopId().intValue());
                    mergeDesk.setDeskOrder(Integer.valueOf(orderInfo.getDeskInfo().getOrderSort()));
                    // If the original desk has no parent, the copy becomes its child one level
                    // deeper. Otherwise the copy joins the same parent at the same level.
                    if (ShopEnum.ParentID.NONE.getId().equals(shopDesk.getParentId())) {
                        mergeDesk.setParentId(shopDesk.getAreaDeskId());
                        mergeDesk.setLevel(shopDesk.getLevel() + 1);
                    } else {
                        mergeDesk.setParentId(shopDesk.getParentId());
                        mergeDesk.setLevel(shopDesk.getLevel());
                    }
                    mergeDesk.setMergeFlag(true);
                    mergeDesk.setOrderId(String.valueOf(orderInfo.getOrderId()));
                    mergeDesk.setOrderNo(orderInfo.getOrderNo());
                    mergeDesk.setCallStatus(ShopEnum.CallStatus.NOT_CALL.getStatus());
                    mergeDesk.setUsedStatus(ShopEnum.TableStatus.WAIT_FOR_PAY.getType());
                    if (isCallUp)
                        mergeDesk.setUsedSubStatus(ShopEnum.TableSubStatus.WAIT.getStatus());
                    else
                        mergeDesk.setUsedSubStatus(ShopEnum.TableSubStatus.NONE.getStatus());
                    shopDesks.add(mergeDesk);
                    shopDesks.add(shopDesk);
                } else {// 跟新单个餐桌
                    // A single desk is updated in place with the new order id, order number and
                    // status.
                    shopDesk.setOrderId(String.valueOf(orderInfo.getOrderId()));
                    shopDesk.setOrderNo(orderInfo.getOrderNo());
                    shopDesk.setUsedStatus(ShopEnum.TableStatus.WAIT_FOR_PAY.getType());
                    if (isCallUp)
                        shopDesk.setUsedSubStatus(ShopEnum.TableSubStatus.WAIT.getStatus());
                    else
                        shopDesk.setUsedSubStatus(ShopEnum.TableSubStatus.NONE.getStatus());
                    shopDesks.add(shopDesk);
                }
                // All changed desks are written in one call.
                DeskCache.getInstance().insertOrUpdateDesks(shopDesks, false, null);
            }
            // 在点餐Activity中时下单后关闭页面
            if (null != hdOrderMealFragment.getActivity()
                    && hdOrderMealFragment.getActivity() instanceof HDOrderMealFragmentActivity
                    && !hdOrderMealFragment.getActivity().isDestroyed()) {
                // When hosted in the standalone order activity, the screen resets and then closes
                // that activity. When embedded elsewhere, it only resets.
                resetData();
                ((HDOrderMealFragmentActivity) hdOrderMealFragment.getActivity()).finish();
            } else {
                resetData();
            }
        } else// 先付后吃
            resetData();
    }

    /**
     * 请求数据的方法
     */
    public void loadData() {
        // 底部菜单栏按钮设置
        reloadBottomView();

        // Each load starts outside search mode.
        showOrderSearch(false);
        isClickable = false;
        boolean showGoodsNumber = false;
        // Goods counts are shown only when the PRODUCT_NUM setting exists and its open status
        // equals OPEN. A missing setting hides them.
        ShopSettingInfo showGoodsNumberInfo = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.PRODUCT_NUM.getSettingCode());
        if (null != showGoodsNumberInfo) {
            if (TextUtils.equals(showGoodsNumberInfo.getOpenStatus(), ShopEnum.OpenStatus.OPEN.getStatus()))
                showGoodsNumber = true;
        }
        goodsAdapter.setShowGoodsNumber(showGoodsNumber);
        // Loads in sequence: categories, then the member-discount setting, then all goods (null
        // category). Goods load whether or not the discount setting arrives.
        presenter.getCategoriesData(new CallbackSuccess<Response<List<Category>>>() {
            @Override
            public void handlerSuccess(final Response<List<Category>> data) {
                classificationAdapter.setNewData(data.data);
                ShopSettingCache.getInstance().getMemberDiscount(new ShopSettingCache.MemberDiscountSettingListener() {
                    @Override
                    public void operationSuccess(MemberDiscountSettingEntity memberDiscountSetting) {
                        // Member prices are shown only when the discount type is
                        // discount-by-price.
                        boolean showMemberPrice = EnumMember.MEMBER_DISCOUNT_TYPE.isDiscountByPrice(memberDiscountSetting.getMemberDiscountTypeEnum());
                        goodsAdapter.setShowMemberPrice(showMemberPrice);
                        presenter.getGoodsData(null, new CallbackSuccess<Response<List<Goods>>>() {
                            @Override
                            public void handlerSuccess(final Response<List<Goods>> data) {
                                goodsAdapter.setNewData(data.data);
                            }
                        });
                    }
                    @Override
                    public void operationFail() {
                        // When the discount setting fails, the member-price flag is left as it was
                        // and goods still load.
                        presenter.getGoodsData(null, new CallbackSuccess<Response<List<Goods>>>() {
                            @Override
                            public void handlerSuccess(final Response<List<Goods>> data) {
                                goodsAdapter.setNewData(data.data);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 更新底部按钮布局
     */
    private void reloadBottomView(){
        // Append mode shows only the place-order button.
        if (orderInfo != null){
            tvWaitCall.setVisibility(View.GONE);
            tvPlaceOrder.setVisibility(View.VISIBLE);
            tvFinishOrder.setVisibility(View.GONE);
            return;
        }

        // Pay-first shows only finish-order, and eat-first shows wait-call and place-order.
        if (!ShopSettingCache.getInstance().isEatFirst()) {
            tvWaitCall.setVisibility(View.GONE);
            tvPlaceOrder.setVisibility(View.GONE);
            tvFinishOrder.setVisibility(View.VISIBLE);
        } else {//orderInfo == null && ShopSettingCache.getInstance().isEatFirst()
            tvWaitCall.setVisibility(View.VISIBLE);
            tvPlaceOrder.setVisibility(View.VISIBLE);
            tvFinishOrder.setVisibility(View.GONE);
        }
    }

    /**
     * 插入选中的商品到购物车
     * @param goods
     */
    @Override
    public void notifySelectedGoodsInsert(SelectedGoods goods) {
        ((HDShopCarFragment) hdOrderMealFragment.getShopCarFragment()).insertOrderGoods(goods);
    }

    /**
     * 当添加自定义菜 - 通知（order）
     * @param custom
     */
    @Override
    public void notifyWhenAddCustomGoods(SelectedGoods custom) {
        // The passed item is not read. The presenter's full selection list is handed to the cart
        // fragment instead.
        ArrayList<SelectedGoods> selectedGoods = getSelectedGoods();
        ((HDShopCarFragment) hdOrderMealFragment.getShopCarFragment()).notifyWhenAddCustomGoods(selectedGoods);
    }

    /**
     * 请求下单成功
     * @param orderInfo
     */
    @Override
    public void placeOrderSuccess(OrderInfo orderInfo) {
        // Continues the path recorded when the order button was pressed. In pay-first mode the
        // sign and desk paths first open the cashier screen, then print and clear the saved cart.
        if (TextUtils.equals(OperationType.ACTION_CUSTOM_SIGN.getType(), operationType.getType())) {//添加自定义标签
            if (!ShopSettingCache.getInstance().isEatFirst()) {
                CommonIntent.gotoHDCashierActivity(this, REQ_CAHIER, orderInfo, customSign, false);
            }
            placeOrderNext(orderInfo);
        } else if (TextUtils.equals(OperationType.ACTION_EAT_SELECT_DESK.getType(), operationType.getType())) {//选择餐桌
            if (!ShopSettingCache.getInstance().isEatFirst()) {
                // The desk name comes from the desk picked in onActivityResult, which is always
                // set before this path orders.
                CommonIntent.gotoHDCashierActivity(this, REQ_CAHIER, orderInfo, shopDesk.getDeskName(), false);
            }
            placeOrderNext(orderInfo);
        } else if (TextUtils.equals(OperationType.ACTION_PRINT.getType(), operationType.getType())) {//打印
            // When the order contains temporary dishes, a tip dialog with only a positive button
            // appears first, and the rest of the flow runs only when it is confirmed.
            BaseApplication.showShortToast(R.string.place_order_toast);
            if (hadTempGoods) {
                new HorizontalActionDialog(getContext(), false)
                        .setDialogMessage(R.string.tip_had_temp_goods)
                        .setDialogTitle(R.string.common_tip)
                        .setPositive(R.string.common_know)
                        .setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                            @Override
                            public boolean onPositive(HorizontalActionDialog dialog) {
                                // Pay-first opens the cashier screen and closes the host activity
                                // with RESULT_OK. Printing and clearing the saved cart then follow
                                // in both modes.
                                if (!ShopSettingCache.getInstance().isEatFirst()) {
                                    CommonIntent.gotoHDCashierActivity(getActivity(), REQ_CAHIER, orderInfo, shopDesk == null ? null : shopDesk.getDeskName(), false);
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                                placeOrderNext(orderInfo);
                                return false;
                            }

                            @Override
                            public boolean onNegative(HorizontalActionDialog dialog) {
                                return false;
                            }
                        })
                        .setPositiveShow(true)
                        .setNegativeShow(false)
                        .show();
            } else {
                // Same continuation as the confirmed tip dialog, without the dialog.
                if (!ShopSettingCache.getInstance().isEatFirst()) {
                    CommonIntent.gotoHDCashierActivity(getActivity(), REQ_CAHIER, orderInfo, shopDesk == null ? null : shopDesk.getDeskName(), false);
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                placeOrderNext(orderInfo);
            }
        }
    }

    /**
     * 会员信息变化
     * @param data
     */
    @Override
    public void notifyWhenMemberChange(MemberLoginInfo data) {
        // A login result closes the dialog if it is still open.
        if (null != memberLoginDialog && memberLoginDialog.isShowing()) {
            memberLoginDialog.dismiss();
        }
        // A result flagged emptyData is treated as logout and clears the member. Null also leaves
        // no member.
        if (data != null && data.emptyData) {
            member = null;
        } else {
            member = data;
        }
        // 修改界面显示
        tvMemberLogin.setText(member == null ? StringFormat.formatForRes(R.string.label_member_login) : StringFormat.formatForRes(R.string.hd_order_meal_member_dialog_phone_number, member.mobile));
    }

    /**
     * 清除所有点餐记录的数据
     */
    public void resetData() {
        // Clears all per-order state and the cart. Resetting the badges starts with a filter of
        // the cached goods on an io thread; the flag and count are reset on the main thread, and
        // one full adapter refresh runs when the stream ends.
        shopDesk = null;
        currentOrderRemark = null;
        customSign = null;
        orderInfo = null;
        hadTempGoods = false;
        ((HDShopCarFragment) hdOrderMealFragment.getShopCarFragment()).clearData();
        Flowable.fromIterable(GoodsCache.getInstance().getGoods()).filter(new Predicate<Goods>() {
            @Override
            public boolean test(Goods goods) throws Exception {
                // Only goods marked selected need resetting.
                return goods.isSelect;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Goods>() {
                    @Override
                    public void accept(Goods goods) throws Exception {
                        goods.isSelect = false;
                        goods.selectedCount = 0;
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs on completion or error, so the grid is redrawn once in
                        // either case.
                        goodsAdapter.notifyDataSetChanged();
                    }
                }).subscribe();
    }

    /**
     * 追加订单成功后
     * @param orderInfo
     */
    @Override
    public void appendOrderSuccess(OrderInfo orderInfo) {
        // Prints first, then clears state and closes the host activity with RESULT_OK.
        printAppendOrder(orderInfo);
        resetData();
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * 打印追加订单
     * @param orderInfo
     */
    private void printAppendOrder(OrderInfo orderInfo) {
        // If the order has items waiting to be accepted, a modify-order ticket is printed with
        // only those items set as the append items. Otherwise a place-order ticket is printed.
        int type = PrinterUtils.TYPE_PLACE_ORDER_TICKET;
        if (orderInfo.hasRecFoods()) {//等待接单商品
            type = PrinterUtils.TYPE_MODIFY_ORDER_TICKET;
            orderInfo.setAppendItems(orderInfo.getWaitRecOrderItems());
        }
        new PrinterUtils.Builder().setOrderInfo(orderInfo)
                .setOnPrintListener((code, message) -> {

                }).printByOrderInfo(type);
        // The WiFi printer also receives the order, separately from the ticket print above.
        WifiPrinterUtils.print(orderInfo);
    }

    /**
     * 点餐后
     * @param orderInfo
     */
    private void placeOrderNext(OrderInfo orderInfo) {
        // Drops the saved cart for this desk, and the key is null when no desk was chosen.
        ShopCarCache.getInstance().remove(shopDesk == null ? null : shopDesk.getAreaDeskId());
        // Printing the ticket also runs finishOrder on its result.
        printOrder(orderInfo);
        // wifi打印机打印
        WifiPrinterUtils.print(orderInfo);
    }

    /**
     * 设置订单备注
     * @param mark
     */
    @Override
    public void onMark(String mark) {
        // The icon is switched before the remark is stored, and an empty remark shows the empty
        // icon.
        changeMarkBackground(mark);
        currentOrderRemark = mark;
    }

    /**
     * 根据备注切换备注图标
     * @param mark
     */
    private void changeMarkBackground(String mark) {
        // setCompoundDrawables draws using the drawable's own bounds, so each icon is sized to its
        // minimum size first.
        if (!TextUtils.isEmpty(mark)) {
            Drawable fillDrawable = getResources().getDrawable(R.drawable.vector_icon_meal_mark_fill);
            fillDrawable.setBounds(0, 0, fillDrawable.getMinimumWidth(), fillDrawable.getMinimumHeight());
            tvRemark.setCompoundDrawables(fillDrawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.vector_icon_meal_mark_null);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvRemark.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 添加临时菜
     * @param name
     * @param price
     */
    @Override
    public void onAdd(String name, int price) {
        // The flag makes placeOrderSuccess show the temporary-dish tip before continuing, and it
        // stays set until resetData.
        hadTempGoods = true;
        presenter.addCustomToCar(name, price);
    }

    /**
     * 当设置自定义标签
     * @param customSign
     */
    @Override
    public void onCustomSign(String customSign) {
        // The sign is kept for addOrder now and for the desk entry in finishOrder later.
        this.customSign = customSign;
        BaseApplication.showShortToast("\u6b63\u5728\u4e0b\u5355");
        placeOrder(isCallUp);
    }

    /**
     * 请求的返回
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and a cancelled screen leaves every field as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_SELECT_DESK_PEOPLE) {// 从选桌界面到本界面
                // In eat-first mode the picked desk is marked waiting-for-pay, with sub-status
                // WAIT for call-up and NONE otherwise. It is then saved and announced with
                // RefreshDesksEvent, and the order is sent in every mode.
                shopDesk = data.getParcelableExtra("key_obj");
                if (ShopSettingCache.getInstance().isEatFirst()) {// 设置先吃后付
                    if (isCallUp) {
                        shopDesk.setUsedStatus(ShopEnum.TableStatus.WAIT_FOR_PAY.getType());
                        shopDesk.setUsedSubStatus(ShopEnum.TableSubStatus.WAIT.getStatus());
                    } else {
                        shopDesk.setUsedStatus(ShopEnum.TableStatus.WAIT_FOR_PAY.getType());
                        shopDesk.setUsedSubStatus(ShopEnum.TableSubStatus.NONE.getStatus());
                    }
                    DeskCache.getInstance().insertOrUpdateDesk(shopDesk);

                    EventBus.getDefault().post(new RefreshDesksEvent(shopDesk));
                }

                // 下单
                placeOrder(isCallUp);
                // The toast is shown after the order request has been started.
                BaseApplication.showShortToast("\u6b63\u5728\u4e0b\u5355");
            } else if (requestCode == REQ_CAHIER) {//从收银速结页面到本界面
                ((HDShopCarFragment) hdOrderMealFragment.getShopCarFragment()).clearData();
                // Returning from the cashier clears the cart and the saved cart for the desk, and
                // the key is null when there is no desk.
                ShopCarCache.getInstance().remove(shopDesk != null ? shopDesk.getAreaDeskId() : null);
            } else if (requestCode == REQ_GOODS_DETAIL) {//从详情页面到本界面
                // The final selection comes back under "key_array", and the position defaults to 0
                // when missing.
                SelectedGoods selectedGoods = data.getParcelableExtra("key_array");
                int selectedPosition = data.getIntExtra("key_position", 0);
                ((HDShopCarFragment) hdOrderMealFragment.getShopCarFragment()).insertOrderGoods(selectedGoods);

                // Restores search or top-bar visibility as it was when the detail screen opened.
                showOrderSearch(isClickable);
                // The badge is raised on the goods field, the item last tapped in the grid.
                notifyGoodsChange(goods, selectedPosition);

            }
        }
    }

    /**
     * 返回选择的商品
     * @return
     */
    public ArrayList<SelectedGoods> getSelectedGoods() {
        // Delegates to the presenter, which holds the selection list.
        return presenter.getSelectedGoods();
    }

    /**
     * 通知商品界面的recycleview的更新
     * @param selectedGoods
     */
    public void notifyGoodsViewChange(SelectedGoods selectedGoods) {
        // Null input or an unready adapter makes this a no-op.
        if (selectedGoods == null || selectedGoods.goods == null || goodsAdapter == null || goodsAdapter.getData() == null) {
            return;
        }

        // Linear search of only the displayed goods by id, and only the first match is
        // decremented. For example, a match at index 3 with count 2 becomes 1 and row 3 is
        // redrawn. Goods not in the current list are left unchanged.
        int size = goodsAdapter.getData().size();
        Goods target = null;
        int index = -1;
        for (int i = 0; i < size; i++) {
            target = goodsAdapter.getData().get(i);
            if (selectedGoods.goodsID.equals(target.id)) {
                index = i;
                target.selectedCount--;
                break;
            }
        }

        if (index >= 0) {
            goodsAdapter.notifyItemChanged(index);
        }
    }

    /**
     * 从购物车中删除美食商品后通知列表更新
     * @param selectedGoods 被删除的商品
     */
    public void removeGoodsViewChange(final SelectedGoods selectedGoods) {
        // Searches the full GoodsCache rather than the displayed list, so the count drops even for
        // goods in another category. If no id matches, target is the last item checked (or null
        // for an empty cache) and is emitted without change. The loop runs on the main thread
        // because of the subscribeOn call.
        Observable.create(new ObservableOnSubscribe<Goods>() {
            @Override
            public void subscribe(ObservableEmitter<Goods> emitter) throws Exception {
                Goods target = null;
                List<Goods> originGoodsArray = GoodsCache.getInstance().getGoods();
                for (int i = 0; i < originGoodsArray.size(); i++) {
                    target = originGoodsArray.get(i);
                    if (selectedGoods.goodsID.equals(target.id)) {
                        target.selectedCount--;
                        break;
                    }
                }

                emitter.onNext(target);
                emitter.onComplete();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Goods>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Goods target) {
                        // The row is redrawn only when that Goods object is in the displayed list,
                        // located by indexOf.
                        if (target != null && goodsAdapter.getData().indexOf(target) >= 0) {
                            goodsAdapter.notifyItemChanged(goodsAdapter.getData().indexOf(target));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Records how ordering began so placeOrderSuccess can continue it. Values are compared by
     * their type strings.
     */
    public enum OperationType {
        ACTION_CUSTOM_SIGN("ACTION_CUSTOM_SIGN"),
        ACTION_EAT_SELECT_DESK("ACTION_EAT_SELECT_DESK"),
        ACTION_PRINT("ACTION_PRINT");

        private String type;

        /**
         * Each constant's type string is the same as its name.
         */
        OperationType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
