/*
 * Runs the meal-ordering screen: a category list, a goods list, a slide-up shopping-cart panel and
 * a right-hand drawer with goods details. Goods and cart changes go through the presenter, which
 * holds the selected-goods map; its callbacks refresh the cart badge, totals and the affected
 * goods row. Data loads after a 200 ms delay in a fixed chain: categories, then the
 * member-discount setting, then the goods. A cart cached for the desk is restored at the same
 * point. Checkout branches on the screen that opened this one: it appends to an existing order,
 * asks for a people count, opens desk selection or goes straight to placing the order. Leaving
 * with a non-empty cart can ask whether to save the cart for the desk or discard it.
 */
package com.telvotra.app.view.ordermeal;

import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.KeyboardUtils;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TimberUtil;
import com.framework.view.BaseAppFragmentActivity;
import com.framework.view.widget.LoadingDialog;
import com.framework.view.widget.ToolBarView;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.WifiPrinterUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.ordermeal.IOrderMealContract;
import com.telvotra.app.presenter.ordermeal.OrderMealPresenter;
import com.telvotra.app.view.orderdetail.OrderDetailActivity;
import com.telvotra.app.view.ordermeal.adapter.ClassificationAdapter;
import com.telvotra.app.view.ordermeal.adapter.GoodsAdapter;
import com.telvotra.app.view.ordermeal.adapter.ShoppingCarAdapter;
import com.telvotra.app.view.table.SelectDeskActivity;
import com.telvotra.app.view.table.TableDetailActivity;
import com.telvotra.app.widget.BadgeImageView;
import com.telvotra.app.widget.SearchEditText;
import com.telvotra.app.widget.desk.select.SelectPeopleDialog;
import com.telvotra.app.widget.goods.ExtraInfoDialogProxy;
import com.telvotra.app.widget.goods.GoodsDetailView;
import com.telvotra.app.widget.goods.IShoppingCarChangeListener;
import com.telvotra.app.widget.goods.dialog.AddCustomGoodsDialog;
import com.telvotra.app.widget.goods.dialog.AddGoodsMsgDialog;
import com.telvotra.app.widget.goods.dialog.MemberLoginDialog;
import com.telvotra.app.widget.goods.dialog.OrderMealExitWarningDialog;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.cache.ShopCarCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.EnumMember;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.constant.intent.BundleValue;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.member.MemberDiscountSettingEntity;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 点餐页面
 */
public class OrderMealActivity extends BaseAppFragmentActivity<IOrderMealContract.Presenter, IOrderMealContract.View>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        IOrderMealContract.View, GoodsDetailView.GoodsDetailViewClickListener, IShoppingCarChangeListener,
        MemberLoginDialog.OnMemberLoginListener, ExtraInfoDialogProxy.OnGoodsDeletedListener,
        AddGoodsMsgDialog.OnGoodsChangeListener, SelectPeopleDialog.OnSelectedPeopleListener,
        AddCustomGoodsDialog.OnCreateCustomGoodsListener {

    /**
     * The presenter is built with this activity as its view; onCreate calls this only when the
     * base class has not already set a presenter.
     */
    @Override
    @NonNull
    protected IOrderMealContract.Presenter setPresent() {

        return new OrderMealPresenter(this);
    }

    /**
     * The activity is its own contract view, so presenter callbacks such as
     * notifySelectedGoodsChange land in the methods below.
     */
    @Override
    @NonNull
    protected IOrderMealContract.View setViewPresent() {

        return this;
    }

    /**
     * onCreate also passes this id to setContentView itself before ButterKnife binds the fields
     * below.
     */
    @Override
    protected int getContentViewID() {

        return R.layout.activity_ordermeal;
    }

    @BindView(R.id.layout_search)
    SearchEditText layoutSearch;

    @BindView(R.id.rv_classification)
    RecyclerView rvClassification;

    @BindView(R.id.rv_merchandise)
    RecyclerView rvMerchandise;

    @BindView(R.id.rv_shopping_car)
    RecyclerView rvShoppingCar;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.layout_goods_detail)
    GoodsDetailView layoutGoodsDetail;

    @BindView(R.id.btn_checkout)
    Button btnCheckout;

    @BindView(R.id.ll_shopping_car)
    LinearLayout layoutShoppingCar;

    @BindView(R.id.layout_container)
    LinearLayout layoutContainer;

    @BindView(R.id.iv_shopping_car)
    BadgeImageView ivShoppingCar;

    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;

    @BindView(R.id.tv_pay_total)
    TextView tvPayTotal;

    /**
     * This id comes from a separate library's R class, not this app's R, so the toolbar must exist
     * in the inflated layout under that id.
     */
    @BindView(com.dravivan.print.R.id.toolbar)
    ToolBarView toolBarView;

    private ClassificationAdapter classificationAdapter;
    private GoodsAdapter goodAdapter;
    private ShoppingCarAdapter shoppingCarAdapter;
    private ExtraInfoDialogProxy extraInfoDialogProxy;
    private Unbinder unbinder;
    /**
     * Each showShoppingCar call cancels this set and replaces it with a new one, so a second tap
     * stops a slide that is still running.
     */
    private AnimatorSet shoppingCarAnimatorSet = new AnimatorSet();
    private LayoutTransition layoutTransition;
    /**
     * Flipped on every showShoppingCar call, whatever the argument; the cart icon passes its
     * negation to choose the slide direction.
     */
    private boolean isShoppingCarOpen = false;
    /**
     * Desk passed under "key_obj"; when it is null, cart caching and restoring use a null key.
     */
    private ShopDesk shopDesk;
    private MemberLoginDialog memberLoginDialog;
    private OrderMealExitWarningDialog exitsDialog;
    /**
     * Current member, set only by notifyWhenMemberChange; null when no member is logged in or when
     * the event carries emptyData.
     */
    private MemberLoginInfo member;
    private LoadingDialog loadingDialog;
    /**
     * Simple class name of the launching screen; checkout compares it with OrderDetailActivity and
     * TableDetailActivity to pick a path.
     */
    private String from;
    private SelectPeopleDialog selectPeopleDialog;
    /**
     * People count the desk arrived with. It is kept apart because peopleSelected can replace
     * shopDesk, and it is always sent to the place-order screen as "key_obj_3". It stays "0" when
     * no desk is given.
     */
    private String originalPeopleNum = "0";
    /**
     * Read from the "id" extra; empty or "0" is treated as no member, which gives the toolbar's
     * right button the login action.
     */
    private String merchantMemberId;
    /**
     * Existing order from "key_obj_1"; only appendOrder and the append path of checkout use it.
     */
    private OrderInfo orderInfo;

    @Override
    protected int getFragmentContentID() {

        return -1;
    }

    @Override
    protected void handleIntent(Intent intent) {

        // originalPeopleNum is overwritten only when a desk is present, so screens opened without
        // a desk keep "0".
        shopDesk = intent.getParcelableExtra("key_obj");
        if (shopDesk != null) {
            originalPeopleNum = shopDesk.getPeoples();
        }

        from = intent.getStringExtra("key_from");
        merchantMemberId = intent.getStringExtra("id");
        orderInfo = intent.getParcelableExtra("key_obj_1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(getContentViewID());
        getWindow().addFlags(3);
        getWindow().addFlags(5);
        unbinder = ButterKnife.bind(this);

        // Registration lets notifyWhenMemberChange receive MemberLoginInfo events on the main
        // thread; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // handleIntent must run before setUpToolbar, because the title and the right button depend
        // on shopDesk and merchantMemberId.
        if (getIntent() != null) {
            handleIntent(getIntent());
        }

        // The view and presenter are created here only if the base class left them null, so
        // existing instances are kept.
        if (vPresenter == null) {

            vPresenter = setViewPresent();
        }

        if (presenter == null) {

            presenter = setPresent();
        }

        setUpToolbar();
        initView(savedInstanceState);

        //延迟加载数据
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The decor view waits 200 ms before posting the lazy-loading runnable to
                // mainHandler; onDestroy clears mainHandler, so a load still queued there is
                // dropped.
                mainHandler.post(lazyLoadingRunnable);
            }
        }, 200);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        super.initView(savedInstanceState);
        // While locked closed the drawer can't be swiped open; it opens only through the
        // openDrawer calls in onItemClick.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        extraInfoDialogProxy = new ExtraInfoDialogProxy(this, this);
        extraInfoDialogProxy.setOnGoodsDeletedListener(this);
        layoutGoodsDetail.setGoodsDetailViewClickListener(this);
        layoutGoodsDetail.setPresenter(getPresenter());
        // All three adapters start with null data; delayLoadData and the cart handlers fill them
        // later.
        classificationAdapter = new ClassificationAdapter(null);
        classificationAdapter.setOnItemClickListener(this);
        setupListView(rvClassification, classificationAdapter, R.color.dddddd, true);
        goodAdapter = new GoodsAdapter(null, getPresenter());
        goodAdapter.setOnItemClickListener(this);
        goodAdapter.setOnItemChildClickListener(this);
        setupListView(rvMerchandise, goodAdapter, R.color.dddddd, false);
        shoppingCarAdapter = new ShoppingCarAdapter(null, getPresenter());
        shoppingCarAdapter.setShoppingCarChangeListener(this);
        shoppingCarAdapter.setExtraInfoDialogProxy(extraInfoDialogProxy);
        setupListView(rvShoppingCar, shoppingCarAdapter, R.color.dddddd, true);
        layoutSearch.addSearchWatchListener(new SearchEditText.SearchWatchListener() {
            @Override
            public void onClearSearchEdit() {

                rvClassification.setVisibility(View.VISIBLE);
                goodAdapter.isSearchResult(false);
                getPresenter().getGoodsData(classificationAdapter.getSelectCategory(), new CallbackSuccess<Response<List<Goods>>>() {
                    @Override
                    public void handlerSuccess(Response<List<Goods>> data) {

                        goodAdapter.setNewData(data.data);
                    }
                });
            }

            @Override
            public void onTextChangedFinish(Editable s) {

                // An empty text after editing is handled the same way as an explicit clear.
                if (TextUtils.isEmpty(s)) {
                    rvClassification.setVisibility(View.VISIBLE);
                    goodAdapter.isSearchResult(false);
                    getPresenter().getGoodsData(classificationAdapter.getSelectCategory(), new CallbackSuccess<Response<List<Goods>>>() {
                        @Override
                        public void handlerSuccess(Response<List<Goods>> data) {

                            goodAdapter.setNewData(data.data);
                        }
                    });
                } else {
                    // Non-empty text hides the categories and queries the local GoodsCache
                    // directly, with no presenter call. A null or empty result still replaces the
                    // list and shows a "no results" toast.
                    rvClassification.setVisibility(View.GONE);
                    String searchString = s.toString();
                    goodAdapter.isSearchResult(true);
                    List<Goods> searchGoods = GoodsCache.getInstance().queryGoodsLike(searchString);
                    goodAdapter.setNewData(searchGoods);
                    if (searchGoods == null || searchGoods.isEmpty()) {
                        BaseApp.showLongToast(R.string.goods_search_null);
                    }
                }
            }
        });

        // Changes to layoutContainer's children are animated over 200 ms, the same length as the
        // cart slide.
        layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(200);
        layoutContainer.setLayoutTransition(layoutTransition);
    }

    @Override
    protected void delayLoadData() {

        super.delayLoadData();
        // The loading dialog is dismissed only in the goods callbacks below, so it stays up until
        // both categories and goods have arrived.
        loadingDialog = BaseApp.getInstance().newLoadingDialog(true);
        loadingDialog.show();
        getPresenter().getCategoriesData(new CallbackSuccess<Response<List<Category>>>() {
            @Override
            public void handlerSuccess(Response<List<Category>> data) {

                classificationAdapter.setNewData(data.data);

                ShopSettingCache.getInstance().getMemberDiscount(new ShopSettingCache.MemberDiscountSettingListener() {
                    @Override
                    public void operationSuccess(MemberDiscountSettingEntity memberDiscountSetting) {

                        // Member prices are shown only when the discount type is by price; the
                        // detail view and the goods adapter both receive the flag so they stay
                        // consistent.
                        boolean showMemberPrice = EnumMember.MEMBER_DISCOUNT_TYPE.isDiscountByPrice(memberDiscountSetting.getMemberDiscountTypeEnum());
                        layoutGoodsDetail.setShowMemberPrice(showMemberPrice);
                        goodAdapter.setShowMemberPrice(showMemberPrice);
                        // Passes a null category, unlike onItemClick, which passes the tapped
                        // category.
                        getPresenter().getGoodsData(null, new CallbackSuccess<Response<List<Goods>>>() {
                            @Override
                            public void handlerSuccess(Response<List<Goods>> data) {

                                goodAdapter.setNewData(data.data);
                                loadingDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void operationFail() {

                        getPresenter().getGoodsData(null, new CallbackSuccess<Response<List<Goods>>>() {
                            @Override
                            public void handlerSuccess(Response<List<Goods>> data) {

                                goodAdapter.setNewData(data.data);
                                loadingDialog.dismiss();
                            }
                        });
                    }
                });

            }
        });
        // The cart restore runs at once, not inside the callbacks, so the badge and totals can
        // show before the goods list arrives.
        HashMap<String, List<SelectedGoods>> selectedGoods = ShopCarCache.getInstance().get(shopDesk != null ? shopDesk.getAreaDeskId() : null);
        if (selectedGoods != null) {
            getPresenter().setSelectedGoodsMap(selectedGoods);
            updateShoppingCar();
        }
    }

    @Override
    protected void setUpToolbar() {

        super.setUpToolbar();
        toolBarView.setBackPressed(this);
        // The desk name becomes the title only when a desk with a non-empty name was passed;
        // otherwise the generic order-meal label is used.
        if (shopDesk != null && !TextUtils.isEmpty(shopDesk.getDeskName())) {
            toolBarView.setTitleText(shopDesk.getDeskName());
        } else {
            toolBarView.setTitleText(StringFormat.formatForRes(R.string.label_order_meal));
        }
        // A logged-in member only gets the "member had login" text and no click listener here, so
        // the right button does nothing in that case.
        if (TextUtils.isEmpty(merchantMemberId) || TextUtils.equals(merchantMemberId, "0")) {
            toolBarView.setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
                @Override
                public void onRightClick(View v) {

                    showMemberLoginDialog();
                }
            });
        } else {
            toolBarView.setRightText(StringFormat.formatForRes(R.string.label_member_had_login));
        }
    }

    private void showMemberLoginDialog() {

        // The dialog is created and wired once, then reused; show receives the current member,
        // which may be null.
        if (memberLoginDialog == null) {
            memberLoginDialog = new MemberLoginDialog(this);
            memberLoginDialog.setMemberLoginListener(this);
        }
        memberLoginDialog.show(member);
    }

    /**
     * 处理列表项点击事件
     *
     * @param adapter  The adapter provided with a new dataset.
     * @param view     点击的视图
     * @param position 列表项位置
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (adapter instanceof ClassificationAdapter) {
            Category category = (Category) adapter.getData().get(position);
            // The highlight is set before the fetch, and the search watcher later reads it back
            // through getSelectCategory.
            classificationAdapter.setSelected(position);
            // 获取对应分类的菜品数据
            getPresenter().getGoodsData(category, new CallbackSuccess<Response<List<Goods>>>() {
                @Override
                public void handlerSuccess(Response<List<Goods>> data) {

                    goodAdapter.setNewData(data.data);
                }
            });
        } else if (adapter instanceof GoodsAdapter) {
            Goods goods = ((GoodsAdapter) adapter).getData().get(position);
            TimberUtil.d("点击的美食", GsonUtil.gson().toJson(goods));
            // Only goods that are both shelved-available and sell-available react. Weighed goods
            // and non-normal SKU types always open the detail drawer, and normal goods open it
            // only when they have cooking methods or snacks. Any other goods go straight into the
            // cart.
            if (GoodEnum.StatusAvailable.isAvailable(goods.shelveState) && GoodEnum.StatusSell.isAvailable(goods.sellState)) {
                // 判断该商品是否称重商品
                if (GoodsCache.getInstance().isWeightGoods(goods)) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                    // The row position travels with the goods so that submitting from the drawer
                    // can refresh this exact row.
                    layoutGoodsDetail.setGoods(goods, position);
                } else if (GoodEnum.TypeSku.isNormalGoods(goods.skuType)) {
                    //判断商品是否具备有口味或菜式属性---存在则显示明细界面～
                    if (GoodsCache.getInstance().hadCookingMethod(goods)
                            || GoodsCache.getInstance().hadSnacks(goods)) {
                        drawerLayout.openDrawer(Gravity.RIGHT);
                        layoutGoodsDetail.setGoods(goods, position);
                    } else {
                        getPresenter().addToCar(goods, position);
                    }
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                    layoutGoodsDetail.setGoods(goods, position);
                }
            }
        }
    }

    /**
     * 处理列表项子控件的点击事件
     *
     * @param adapter  The adapter providing the View.
     * @param view     点击的视图
     * @param position 列表项位置
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The cast holds because only goodAdapter registers this child-click listener in initView.
        Goods goods = ((GoodsAdapter) adapter).getData().get(position);
        switch (view.getId()) {
            case R.id.iv_reduce:
                removeGoods(goods, position);
                break;

            case R.id.tv_add_msg:
                // Every cart entry with this goods id goes to the message dialog, not just the
                // latest.
                extraInfoDialogProxy.addGoodsMessage(getPresenter().getSelectedGoods(goods.id));
                break;
        }
    }

    private void removeGoods(Goods goods, int position) {

        // One entry is removed directly; several entries under the same goods id open a chooser
        // dialog, with the flag set to true, so the user picks which one to delete.
        List<SelectedGoods> selectedGoods = getPresenter().getSelectedGoods(goods.id);
        if (selectedGoods.size() == 1) {
            getPresenter().removeFromCar(goods, position);
        } else {
            extraInfoDialogProxy.showSelectedGoodsDialog(selectedGoods, position, true);
        }
    }

    @Override
    public void onGoodsDeleted(Goods goods, int position) {

        notifySelectedGoodsChange(goods, position);
    }

    /**
     * Updates one goods row in place without notifying the adapter. getViewByPosition returns null
     * for rows that are not on screen, so then only the model's isSelect flag changes. For
     * example, count 2 sets isSelect true, puts "2" in tv_increase and shows ll_calculate and
     * tv_add_msg; count 0 hides both and leaves the counter text as it was.
     */
    private void setViewWhenGoodsChange(Goods goods, int position) {

        int goodsCount = getPresenter().getSelectedGoodsCount(goods.id);
        if (goodsCount == 0) {
            goods.isSelect = false;
        } else {
            goods.isSelect = true;
            View textView = goodAdapter.getViewByPosition(rvMerchandise, position, R.id.tv_increase);
            if (textView != null && textView instanceof TextView) {
                ((TextView) textView).setText(String.valueOf(goodsCount));
            }
        }

        View calculateLayout = goodAdapter.getViewByPosition(rvMerchandise, position, R.id.ll_calculate);
        if (calculateLayout != null) {
            calculateLayout.setVisibility(goods.isSelect ? View.VISIBLE : View.GONE);
        }

        View addMsgView = goodAdapter.getViewByPosition(rvMerchandise, position, R.id.tv_add_msg);
        if (addMsgView != null) {
            addMsgView.setVisibility(goods.isSelect ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * cl_pay_info is bound here but has no case, so its clicks fall through the switch.
     */
    @OnClick({R.id.btn_checkout, R.id.iv_shopping_car, R.id.tv_close, R.id.tv_add_temp_good, R.id.cl_pay_info})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_shopping_car:
                showShoppingCar(!isShoppingCarOpen);
                break;
            case R.id.tv_close:
                showShoppingCar(false);
                break;
            case R.id.btn_checkout:
                checkout();
                break;
            case R.id.tv_add_temp_good://新增临时菜
                extraInfoDialogProxy.showCustomGoodsDialog(this);
                break;
        }
    }

    public void showShoppingCar(boolean show) {

        // Slides the panel by its own height. For example, with a height of 600, showing animates
        // translationY from 600 to 0 (sliding up) and hiding animates 0 to 600. The panel stays
        // VISIBLE after hiding and is only moved off view.
        int start = show ? layoutShoppingCar.getHeight() : 0, end = show ? 0 : layoutShoppingCar.getHeight();
        shoppingCarAnimatorSet.cancel();
        shoppingCarAnimatorSet = new AnimatorSet();
        shoppingCarAnimatorSet.play(ObjectAnimator.ofFloat(layoutShoppingCar, "translationY", start, end));
        shoppingCarAnimatorSet.setDuration(200).start();
        layoutShoppingCar.setVisibility(View.VISIBLE);
        isShoppingCarOpen = !isShoppingCarOpen;
        if (show) {
            // Opening reloads the cart rows from the presenter. Closing refreshes the whole goods
            // list, because edits made in the cart change the counters on goods rows that
            // setViewWhenGoodsChange did not touch.
            shoppingCarAdapter.setNewData(getPresenter().getSelectedGoods());
        } else {
            goodAdapter.notifyDataSetChanged();
        }
    }

    private void showExitsDialog(final HashMap<String, List<SelectedGoods>> goodsList, final boolean backHome) {

        // The dialog is rebuilt whenever it is not showing, so its listener captures the current
        // goodsList and backHome instead of the values from an earlier call.
        if (exitsDialog == null || !exitsDialog.isShowing()) {
            exitsDialog = new OrderMealExitWarningDialog(this, new OrderMealExitWarningDialog.ExitWarningListener() {
                @Override
                public void exit() {

                    // Discarding removes any cart cached under this desk's id, or under the null
                    // key when there is no desk.
                    ShopCarCache.getInstance().remove(shopDesk != null ? shopDesk.getAreaDeskId() : null);
                    if (backHome) {
                        CommonIntent.gotoHome();
                    } else {
                        finish();
                    }
                }

                @Override
                public void save() {

                    // Saving stores the map under the desk id, or under null, and delayLoadData
                    // restores it from the same key the next time this desk is opened.
                    if (shopDesk != null) {
                        ShopCarCache.getInstance().put(shopDesk.getAreaDeskId(), goodsList);
                    } else {
                        ShopCarCache.getInstance().put(null, goodsList);
                    }
                    if (backHome) {
                        CommonIntent.gotoHome();
                    } else {
                        finish();
                    }
                }
            });
        }
        if (!exitsDialog.isShowing()) {
            exitsDialog.show();
        }
    }

    @Override
    public void onGoodsCancel() {

        drawerLayout.closeDrawer(layoutGoodsDetail);
    }

    @Override
    public void onGoodsSubmit(Goods goods, int currentPos, List<SelectedGoods> goodsList) {

        // The drawer closes before the add, and the presenter gets the option entries chosen in
        // the detail view along with the row position.
        drawerLayout.closeDrawer(layoutGoodsDetail);
        getPresenter().addToCar(goods, currentPos, goodsList);
    }

    @Override
    public void notifySelectedGoodsChange(Goods goods, int position) {

        // Totals are updated first, then the single goods row at the given position.
        updateShoppingCar();
        setViewWhenGoodsChange(goods, position);
    }

    @Override
    public void notifyWhenAddCustomGoods(SelectedGoods custom) {

        // Custom goods have no row in the goods list, so only the cart rows and the totals are
        // refreshed.
        shoppingCarAdapter.setNewData(getPresenter().getSelectedGoods());
        updateShoppingCar();
    }

    @Override
    public void memberLogin(String mobile) {

        getPresenter().memberLogin(mobile);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyWhenMemberChange(MemberLoginInfo data) {

        // Reached both from the presenter after memberLogin and from EventBus posts, so an open
        // login dialog is closed in either case.
        if (memberLoginDialog != null && memberLoginDialog.isShowing()) {
            memberLoginDialog.dismiss();
        }
        // A MemberLoginInfo with emptyData means no member, and a null event gives the same
        // result; the toolbar text follows.
        if (data != null && data.emptyData) {
            member = null;
        } else {
            member = data;
        }
        toolBarView.setRightText(member == null ?
                StringFormat.formatForRes(R.string.label_member_login) : StringFormat.formatForRes(R.string.label_member_had_login));
    }

    @Override
    public void placeOrderSuccess(OrderInfo orderInfo) {

    }

    /**
     * For example, a count of 3 sets the badge to "3", fills the goods-count label, enables
     * checkout and shows the formatted cart price. A count of 0 or less disables checkout and
     * hides the price.
     */
    private void updateShoppingCar() {

        int count = getPresenter().getShoppingCarCount();
        String shoppingCarCount = String.valueOf(count);
        ivShoppingCar.setBadge(shoppingCarCount);
        if (tvGoodsCount != null) {
            tvGoodsCount.setText(StringFormat.formatForRes(R.string.total_goods, shoppingCarCount));
        }
        if (count <= 0) {
            enableSubmitButton(false);
            tvPayTotal.setVisibility(View.GONE);
        } else {
            enableSubmitButton(true);
            tvPayTotal.setVisibility(View.VISIBLE);
            tvPayTotal.setText(String.valueOf(StringFormat.formatForRes(R.string.unit_money, getPresenter().getShoppingCarPrice())));
        }
    }

    private void enableSubmitButton(boolean enable) {

        btnCheckout.setEnabled(enable);
        // A disabled button is drawn at half opacity, as a visual cue alongside setEnabled.
        btnCheckout.setAlpha(enable ? 1f : 0.5f);
    }

    @Override
    public void notifyPriceChange() {

        updateShoppingCar();
    }

    private void checkout() {

        // The branches are tried in order. An empty cart only shows a toast. Opened from the order
        // detail screen, the goods are appended to the existing order. Opened from the table
        // detail screen, shopDesk must be set; a merged desk or one with no people count asks for
        // people first. Otherwise desk selection opens when tables or custom signs are enabled,
        // and if neither is enabled the order is placed directly.
        if (getPresenter().getSelectedGoodsMap().isEmpty()) {
            BaseApp.showLongToast(R.string.place_order_fail);
        } else if (TextUtils.equals(OrderDetailActivity.class.getSimpleName(), from)) {
            appendOrder();
        } else if (TextUtils.equals(TableDetailActivity.class.getSimpleName(), from)) {
            if (shopDesk.isMergeFlag()) {
                showSelectPeopleDialog(shopDesk);
            } else if (TextUtils.isEmpty(shopDesk.getPeoples())) {
                showSelectPeopleDialog(shopDesk);
            } else {
                gotoPlaceOrderActivity();
            }
        } else if (ShopSettingCache.getInstance().isTableEnable()) {
            gotoSelectDeskActivity();
        } else {
            if (ShopSettingCache.getInstance().isCustomSignEnable()) {
                gotoSelectDeskActivity();
            } else {
                gotoPlaceOrderActivity();
            }
        }
    }

    private void appendOrder() {

        // Does nothing without an order from the intent; the people count is taken from the
        // existing order, not from the desk.
        if (orderInfo != null) {
            ArrayList<SelectedGoods> appendGoods = getPresenter().getSelectedGoods();
            getPresenter().appendOrder(orderInfo, appendGoods, orderInfo.getPeoples());
        }
    }

    @Override
    public void appendOrderSuccess(OrderInfo orderInfo) {

        // After printing and the toast, RESULT_OK tells the launching screen that goods were
        // added, and this screen closes.
        printAppendOrder(orderInfo);
        ToastUtils.showLong("加菜成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void printAppendOrder(OrderInfo orderInfo) {

        final int waitPrintMoneyOrder = 0;
        final int waitPrintReceiveOrder = 3;
        int type;
        // Orders with receive foods print as waitPrintReceiveOrder, with their append items
        // replaced by the items waiting for receipt; all others print as waitPrintMoneyOrder. The
        // print result is ignored, and the order goes to the Wi-Fi printer in both cases.
        if (orderInfo.hasRecFoods()) {
            type = waitPrintReceiveOrder;
            orderInfo.setAppendItems(orderInfo.getWaitRecOrderItems());
        } else {
            type = waitPrintMoneyOrder;
        }
        new PrinterUtils.Builder().setOrderInfo(orderInfo)
                .setOnPrintListener(new OnPrintListener() {
                    @Override
                    public void onPrintResult(int code, String message) {

                    }
                }).printByOrderInfo(type);
        WifiPrinterUtils.print(orderInfo);
    }

    /**
     * 跳转到选桌子页面
     */
    public void gotoSelectDeskActivity() {

        // The cart is copied into ShopCarCache before navigating, because the bundle carries only
        // the type, the source and the member.
        ShopCarCache.getInstance().setSelectedGoodsMap(getPresenter().getSelectedGoodsMap());
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_type", BundleValue.TypeForSelectDesk.NORMAL);
        bundle.putString("key_from", OrderMealActivity.class.getSimpleName());
        if (member != null) {
            bundle.putParcelable("key_obj_2", member);
        }
        IntentUtil.startActivityWithBundle(this, SelectDeskActivity.class, bundle, false);
    }

    /**
     * 跳转到下单页面
     */
    public void gotoPlaceOrderActivity() {

        // The cart travels through ShopCarCache; the bundle carries only the desk, the member and
        // the original people count.
        ShopCarCache.getInstance().setSelectedGoodsMap(getPresenter().getSelectedGoodsMap());
        Bundle bundle = new Bundle();
        if (shopDesk != null) {
            // A desk with no people count gets "-1" written into the desk object itself before it
            // is parceled.
            if (TextUtils.isEmpty(shopDesk.getPeoples())) {
                shopDesk.setPeoples("-1");
            }
            bundle.putParcelable("key_obj_1", shopDesk);
        }

        if (member != null) {
            bundle.putParcelable("key_obj_2", member);
        }

        bundle.putString("key_obj_3", originalPeopleNum);
        IntentUtil.startActivityWithBundle(this, PlaceOrderActivity.class, bundle, false);
    }

    @Override
    protected void onDestroy() {

        // Pending lazy-load work is dropped before the views are unbound, so it can't run against
        // released bindings.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        unbinder.unbind();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {

        HashMap<String, List<SelectedGoods>> selectedGoods = getPresenter().getSelectedGoodsMap();
        // The save-or-discard prompt appears only for a non-empty cart on a desk that is not
        // merged. Otherwise the default back handling runs and nothing is written to ShopCarCache.
        if (selectedGoods == null || selectedGoods.isEmpty() || shopDesk == null || shopDesk.isMergeFlag()) {
            super.onBackPressed();
        } else {
            showExitsDialog(selectedGoods, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // HOME has no desk check, unlike back: any non-empty cart prompts, and the dialog then
            // goes home instead of finishing. Returning true consumes the key.
            case KeyEvent.KEYCODE_HOME:
                HashMap<String, List<SelectedGoods>> selectedGoods = getPresenter().getSelectedGoodsMap();
                if (selectedGoods == null || selectedGoods.isEmpty()) {
                    CommonIntent.gotoHome();
                } else {
                    showExitsDialog(selectedGoods, true);
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onGoodsChange(SelectedGoods goods) {

        // Only the cart rows are reloaded; badge and totals are not recalculated here.
        shoppingCarAdapter.setNewData(getPresenter().getSelectedGoods());
    }

    private void showSelectPeopleDialog(ShopDesk desk) {

        // The dialog is created once and reused; setData hands the new desk to an existing dialog,
        // and show is skipped while it is already visible.
        if (selectPeopleDialog == null) {
            selectPeopleDialog = new SelectPeopleDialog(this, desk);
            selectPeopleDialog.setOnSelectedPeopleListener(this);
        } else {
            selectPeopleDialog.setData(desk);
        }
        if (!selectPeopleDialog.isShowing()) {
            selectPeopleDialog.show();
        }
    }

    @Override
    public void peopleSelected(ShopDesk desk) {

        // The desk returned by the dialog replaces shopDesk, while originalPeopleNum keeps the
        // count the screen was opened with.
        shopDesk = desk;
        gotoPlaceOrderActivity();
    }

    @Override
    public void onCustomGoodsCreate(String name, long price) {
        Timber.d("自定义美食价格：%s", price);
        // The long price is narrowed to int, so a value above Integer.MAX_VALUE would wrap.
        getPresenter().addCustomToCar(name, (int) price);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every touch event, including moves, before any child view gets it. The soft
        // keyboard is hidden on taps in blank areas, and the event is still passed on through
        // super.
        KeyboardUtils.clickBlankArea2HideSoftInput(this, ev);
        boolean shouldHideKeyboard = KeyboardUtils.isShouldHideKeyboard(layoutSearch.getEditText(), ev);
        if (!shouldHideKeyboard) {
            // A touch inside the search field starts a new search: its text is cleared; the search
            // watcher then restores the category list and reloads the selected category.
            layoutSearch.getEditText().setText("");
        }
        return super.dispatchTouchEvent(ev);
    }

}
