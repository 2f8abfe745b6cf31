/*
 * Shows the cashier screen for the order held by PayOrderCache: it lists the goods and extra
 * charges, works out the amount due, and takes payment in cash or by scanned code. pricingSetView
 * is the single place where the price fields are derived, as original minus bargain, minus one
 * selected discount, minus wipe-zero. Every change to the discount selection, wipe mode or order
 * data must be followed by a call to it. A payment-method click either goes straight to
 * selectPayment for partly paid orders, or first asks the presenter to recalculate; the result
 * comes back through onCalculate, which then calls selectPayment. The outcomes of pay(), whether a
 * cash screen result, presenter callbacks, a polled status or a push event, all end in payFinish.
 * payFinish caches the order, prints, posts a desk refresh event and closes the screen.
 */
package com.dravivan.hdpos.view.cashier;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.utils.AppManager;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.ScreenUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.BaseActivity;
import com.framework.view.widget.HorizontalActionDialog;
import com.framework.view.widget.LoadingDialog;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.framework.view.widget.recyclerview.VerticalDividerItemDecoration;
import com.dravivan.hdpos.presenter.cashier.HDCashierPresenter;
import com.dravivan.hdpos.presenter.cashier.IHDCashierContract;
import com.dravivan.hdpos.view.cashier.adapter.CashierWayListAdapter;
import com.dravivan.hdpos.view.cashier.adapter.CashierWayListAdapter.PayMethod;
import com.dravivan.hdpos.view.cashier.adapter.HDReceivedListAdapter;
import com.dravivan.hdpos.view.cashier.adapter.OtherChargesListAdapter;
import com.dravivan.hdpos.view.cashier.dialog.CashierWayPopupWindow;
import com.dravivan.hdpos.view.cashier.dialog.DiscountWaySelectView;
import com.dravivan.hdpos.view.cashier.dialog.HDCustomBreaksDialog;
import com.dravivan.hdpos.view.cashier.dialog.HDWipingZeroDialog;
import com.dravivan.hdpos.view.cashier.dialog.ScanLoadingDialog;
import com.dravivan.hdpos.view.desk.event.RefreshDesksEvent;
import com.dravivan.hdpos.view.order.adapter.HDOrderDetailGoodsAdapter;
import com.dravivan.hdpos.widget.HDInputDialog;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.utils.DialogUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.pay.adapter.PayDiscountAdapter;
import com.telvotra.httpservice.OrderOperateUtils;
import com.telvotra.httpservice.TradeNoUtil;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.cache.PaymentConfigCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.cache.UserCache;
import com.telvotra.httpservice.constant.OrderConstant;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.constant.PayEnum.PayStatusEnum;
import com.telvotra.httpservice.constant.PayEnum.PaymentSceneEnum;
import com.telvotra.httpservice.constant.PayEnum.PaymentTypeEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.db.DBOrder;
import com.telvotra.httpservice.model.push.PushOrderChangedContext;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.model.response.order.DiscountType;
import com.telvotra.httpservice.model.response.order.OrderDiscount;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.order.OrderPay;
import com.telvotra.httpservice.model.response.order.OrderPayFlow;
import com.telvotra.httpservice.model.response.order.OrderPayStatus;
import com.telvotra.httpservice.model.response.pay.PaymentConfig;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Acts as the MVP view and as the listener for discount-way choices, wipe-zero dialog buttons,
 * discount row child clicks and scanner results. It registers with EventBus in initView and
 * unregisters in onDestroy, so push events reach handleData only while the screen exists.
 */
public class HDOrderCashierActivity extends BaseActivity<IHDCashierContract.Presenter, IHDCashierContract.View> implements
        IHDCashierContract.View, DiscountWaySelectView.DiscountWaySelectListener, HDWipingZeroDialog.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, ScanLoadingDialog.ScanResultCallBack {
    /**
     * Title shown in the header, read from the intent extra "key_string"; when empty, init falls
     * back to the generic cashier string.
     */
    private String titleName;

    @Override
    @NonNull
    protected IHDCashierContract.Presenter setPresent() {
        // The presenter is built with this activity so its callbacks (onCalculate, paySuccess,
        // onQueryPayState, verifyAuthCodeSuccess and so on) land here.
        return new HDCashierPresenter(this);
    }

    @Override
    @NonNull
    protected IHDCashierContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.hd_activity_order_cashier;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The order itself is not in the intent: mPayModel is the shared model taken from
        // PayOrderCache. The same object is stored back before opening the cash screen and again
        // in payFinish.
        titleName = intent.getStringExtra("key_string");
        mPayModel = PayOrderCache.getInstance().getCurrentPayModel();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration happens before the order check below, so even when the screen finishes
        // early onDestroy still has a matching unregister.
        EventBus.getDefault().register(this);
        super.initView(savedInstanceState);
        // When shift handover is enabled and the cashier has not started a shift, a dialog is
        // shown, but this method does not return, so the screen still loads.
        if (UserCache.getInstance().isOpenChangeShifts()) {
            if (!UserCache.getInstance().isCashierStarted()) {
                DialogUtils.showNotCashierDialog(HDOrderCashierActivity.this);
            }
        }
        // Without an order number nothing can be paid. The screen toasts and closes before init or
        // pricingSetView could touch a null orderInfo.
        if (mPayModel == null || mPayModel.orderInfo == null || TextUtils.isEmpty(mPayModel.orderInfo.getOrderNo())) {
            BaseApp.showLongToast(R.string.abnormal_orders);
            finish();
            return;
        }

        // Copies the order number to the top level of the model, where pay, polling, caching and
        // push matching read it; paySuccess may later replace it with the server's value.
        mPayModel.orderNo = mPayModel.orderInfo.getOrderNo();
        mOriginPrice = mPayModel.orderInfo.getTotalAmount();

        init();
        pricingSetView();
    }

    private void init() {
        // Falls back to the generic cashier title when no title came with the intent.
        tvTableName.setText(TextUtils.isEmpty(titleName) ? CompatUtil.getString(HDOrderCashierActivity.this, R.string.cashier) : titleName);

        // The discount list starts open; pricingSetView collapses it again for orders that are
        // already partly paid or paying.
        elDiscounts.expand();

        viewDiscountWay.setDiscountWaySelectListener(this);

        rvGroup.setHasFixedSize(true);
        rvGroup.setLayoutManager(new LinearLayoutManager(this));
        rvGroup.setItemAnimator(new DefaultItemAnimator());
        rvGroup.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(Color.TRANSPARENT).sizeResId(R.dimen.px40).build());

        rvReceivable.setHasFixedSize(true);
        rvReceivable.setLayoutManager(new LinearLayoutManager(this));
        rvReceivable.setItemAnimator(new DefaultItemAnimator());
        rvReceivable.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(Color.TRANSPARENT).sizeResId(R.dimen.px40).build());

        rvReceiptWay.setHasFixedSize(true);
        // Three columns, so the three built-in payment methods from initCashierWayAdapter fit on
        // one row.
        rvReceiptWay.setLayoutManager(new GridLayoutManager(this, 3));
        rvReceiptWay.setItemAnimator(new DefaultItemAnimator());
        rvReceiptWay.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).color(Color.TRANSPARENT).sizeResId(R.dimen.px16).build());

        // Chooses which discount node is active. It starts from the order's own selection, and
        // when the order offers exactly one discount type, that type's selection wins. Example: an
        // order whose selection is empty but with a single DiscountType whose discountSelected is
        // the full-cut node ends up with the full-cut node.
        mPayModel.discountSelected = mPayModel.orderInfo.getDiscountSelected();
        if (mPayModel.orderInfo.getDiscountTypes() != null && mPayModel.orderInfo.getDiscountTypes().size() == 1) {
            mPayModel.discountSelected = mPayModel.orderInfo.getDiscountTypes().get(0).getDiscountSelected();
        }

        // For orders already partly paid or paying, an ERASE_ODD discount stored on the order is
        // restored as a custom wipe with its saved amount. pricingSetView then subtracts that same
        // amount through eraseOdd. Example: stored benefit 50 on a 10050 total gives eraseOdd
        // 10000 and a wipe of 50 again. If several ERASE_ODD entries exist, the last one is kept.
        if (mPayModel.orderInfo.getOrderDiscounts() != null && !mPayModel.orderInfo.getOrderDiscounts().isEmpty() && (PayEnum.PayStatusEnum.PART_SUCCESS.name().equals(mPayModel.orderInfo.getPayStatus()) || PayEnum.PayStatusEnum.PAYING.name().equals(mPayModel.orderInfo.getPayStatus()))) {
            for (OrderDiscount orderDiscount : mPayModel.orderInfo.getOrderDiscounts()) {
                if (TextUtils.equals("ERASE_ODD", orderDiscount.getType())) {
                    benefitType = StringFormat.formatForRes(R.string.erase_custom);
                    mWipingZeroPrice = orderDiscount.getBenefitAmount();
                }
            }
        }

        // The payment grid must be set up here, after discountSelected is fixed, because its click
        // handler sends mPayModel to the presenter.
        initCashierWayAdapter();
        initCateView();
    }

    /**
     * Splits the order lines into dishes and extra charges, merges identical dishes into single
     * rows, and fills the summary texts and both lists. It reads mPayModel.orderInfo only and
     * changes no price field.
     */
    private void initCateView() {
        if (mPayModel != null && mPayModel.orderInfo != null) {
            OrderInfo orderInfo = mPayModel.orderInfo;
            // 特殊 sku 作为附加费用单独列出，其余为菜品
            ArrayList<OrderItem> customCostItems = new ArrayList<>();
            // Collects the dish lines before merging; its size, not the merged row count, is what
            // tvCateNum shows.
            ArrayList<OrderItem> tempOrders = new ArrayList<>();
            if (orderInfo.getOrderItems() != null) {
                for (OrderItem item : orderInfo.getOrderItems()) {
                    // Lines with sku -999909 are kept only when their unit is PEOPLE_MODE, and
                    // each goes to the front. Lines with sku -999910 and unit PEOPLE_MODE go to
                    // index 1 when the list already has an entry, otherwise to index 0. Other
                    // -999910 lines are appended. Example: a -999910 PEOPLE_MODE line followed by
                    // a -999909 PEOPLE_MODE line ends as [-999909, -999910].
                    if (item.getSkuId() == -999909) {
                        if (!TextUtils.isEmpty(item.getUnit()) && "PEOPLE_MODE".equals(item.getUnit())) {
                            customCostItems.add(0, item);
                        }
                        continue;
                    }
                    if (item.getSkuId() == -999910) {
                        if (!TextUtils.isEmpty(item.getUnit()) && "PEOPLE_MODE".equals(item.getUnit())) {
                            if (customCostItems.size() > 0) {
                                customCostItems.add(1, item);
                            } else {
                                customCostItems.add(0, item);
                            }
                        } else {
                            customCostItems.add(item);
                        }
                        continue;
                    }
                    // Lines with sku -999908 or -999907 appear in neither list.
                    if (item.getSkuId() == -999908 || item.getSkuId() == -999907) {
                        continue;

                    }
                    tempOrders.add(item);
                }
            }

            List<OrderItem> orderGoods = new ArrayList<>();
            // Builds the displayed rows from clones, so each row carries its own orderItemIds
            // list. Weighed lines (weightStatus "YES") each get their own row. Any other line is
            // folded into the first row whose isSameOrder matches: its id is appended, sellVolume
            // grows by 1 and totalAmount is summed. Example: two matching lines of 1800 each give
            // one row totalling 3600 with two ids.
            for (OrderItem item : tempOrders) {
                if (!TextUtils.isEmpty(item.getWeightStatus()) && "YES".equals(item.getWeightStatus())) {
                    OrderItem clone = item.clone();
                    List<Long> orderItemIds = new ArrayList<>();
                    orderItemIds.add(item.getOrderItemId());
                    clone.setOrderItemIds(orderItemIds);
                    orderGoods.add(clone);
                } else {
                    boolean isSameOrder = false;
                    Iterator<OrderItem> iterator = orderGoods.iterator();
                    while (iterator.hasNext()) {
                        OrderItem next = iterator.next();
                        if (next.isSameOrder(item)) {
                            isSameOrder = true;
                            next.getOrderItemIds().add(item.getOrderItemId());
                            next.setSellVolume(next.getSellVolume() + 1);
                            next.setTotalAmount(next.getTotalAmount() + item.getTotalAmount());
                            break;
                        }
                    }
                    if (!isSameOrder) {
                        OrderItem clone = item.clone();
                        List<Long> orderItemIds = new ArrayList<>();
                        orderItemIds.add(item.getOrderItemId());
                        clone.setOrderItemIds(orderItemIds);
                        orderGoods.add(clone);
                    }
                }
            }

            // A null or -1 diner count is shown as an empty value rather than "-1".
            tvPeoples.setText(getString(R.string.the_number_of_diners, String.valueOf(orderInfo.getPeoples() == null || -1 == orderInfo.getPeoples() ? "" : orderInfo.getPeoples())));
            tvCateNum.setText(getString(R.string.total_goods, String.valueOf(tempOrders.size())));
            // Amounts are kept in fen throughout; fen2YuanToString converts only for display.
            tvTotalMoney.setText(getString(R.string.total_money, DataUtil.fen2YuanToString(orderInfo.getTotalAmount())));

            rvCate.setHasFixedSize(true);
            rvCate.setLayoutManager(new LinearLayoutManager(this));
            rvCate.setItemAnimator(new DefaultItemAnimator());
            rvCate.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(Color.TRANSPARENT).sizeResId(R.dimen.px8).build());
            HDOrderDetailGoodsAdapter goodsAdapter = new HDOrderDetailGoodsAdapter();
            goodsAdapter.setStatus(orderInfo.getOrderStatus());
            goodsAdapter.setNewData(orderGoods);
            rvCate.setAdapter(goodsAdapter);

            rvOtherCharges.setHasFixedSize(true);
            rvOtherCharges.setLayoutManager(new LinearLayoutManager(this));
            rvOtherCharges.setItemAnimator(new DefaultItemAnimator());
            rvOtherCharges.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(Color.TRANSPARENT).sizeResId(R.dimen.px8).build());
            OtherChargesListAdapter otherChargesListAdapter = new OtherChargesListAdapter(customCostItems);
            // The extra-charge adapter gets 0 people when the count is null or -1, the same rule
            // used for the diner text above.
            otherChargesListAdapter.setPerson(orderInfo.getPeoples() == null || -1 == orderInfo.getPeoples() ? 0 : orderInfo.getPeoples());
            rvOtherCharges.setAdapter(otherChargesListAdapter);

        }
    }

    /**
     * Adapter for the payment-method grid, built over cashierWayList so click positions index that
     * list directly.
     */
    private CashierWayListAdapter cashierWayListAdapter;

    /**
     * Builds the payment-method grid. Cash is created enabled. WeChat and Alipay are set enabled
     * here only when PaymentConfigCache holds a config with their payment type code whose scenes
     * include POS_SCAN. Otherwise they keep whatever the PayMethod constructor gives them, and
     * clicks on disabled items are ignored.
     */
    public void initCashierWayAdapter() {
        List<PaymentConfig> configList = PaymentConfigCache.get();

        cashierWayList = new ArrayList<>();
        cashierWayList.add(new PayMethod(R.string.order_detail_payment_type_cash, R.drawable.vector_icon_cashier_cash, PaymentTypeEnum.PAYMENT_TYPE_CASH, true));
        cashierWayList.add(new PayMethod(R.string.order_detail_payment_type_wechat, R.drawable.vector_icon_cashier_wechatpay, PaymentTypeEnum.PAYMENT_TYPE_WECHAT));
        cashierWayList.add(new PayMethod(R.string.order_detail_payment_type_alipay, R.drawable.vector_icon_cashier_alipay, PaymentTypeEnum.PAYMENT_TYPE_ALIPAY));
        if (configList != null && !configList.isEmpty()) {
            for (PaymentConfig config : configList) {
                if (PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == config.paymentTypeCode) {  // 用户是否支持支付宝支付
                    if (config.containToSceneCode(PaymentSceneEnum.POS_SCAN.getCode())) {
                        CashierWayPopupWindow.getPayMethod(cashierWayList, PaymentTypeEnum.PAYMENT_TYPE_ALIPAY).enable = true;
                    }
                } else if (PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == config.paymentTypeCode) {  // 用户是否支持微信支付
                    if (config.containToSceneCode(PaymentSceneEnum.POS_SCAN.getCode())) {
                        CashierWayPopupWindow.getPayMethod(cashierWayList, PaymentTypeEnum.PAYMENT_TYPE_WECHAT).enable = true;
                    }
                }
            }
        }

        cashierWayListAdapter = new CashierWayListAdapter(cashierWayList);
        rvReceiptWay.setAdapter(cashierWayListAdapter);
        cashierWayListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Partly paid or paying orders go straight to selectPayment with the prices
                // already on screen. Any other order is first repriced by the presenter with
                // channel -1 and no prompt; onCalculate receives the new OrderInfo, reruns
                // pricingSetView and only then calls selectPayment with this same item.
                PayMethod item = cashierWayList.get(position);
                if (item.enable) {
                    if (PayStatusEnum.PART_SUCCESS.name().equals(mPayModel.orderInfo.getPayStatus()) || PayStatusEnum.PAYING.name().equals(mPayModel.orderInfo.getPayStatus())) {  // 挂账订单部分支付
                        selectPayment(item);
                    } else {    // 非挂账订单
                        getPresenter().calculatePrice(mPayModel, item, -1, false);
                    }
                }
            }
        });
    }

    /**
     * The three payment methods shown in the grid; getPayMethod looks entries up in it by type.
     */
    private List<PayMethod> cashierWayList;

    /**
     * Kept as a field because verifyAuthCodeSuccess, called later by the presenter, must dismiss
     * this dialog and read back which wipe mode it was opened for.
     */
    private HDInputDialog inputAuthCodeDialog;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_member_info)
    TextView tvMemberInfo;
    @BindView(R.id.tv_member_modify)
    TextView tvMemberModify;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_table_name)
    TextView tvTableName;
    @BindView(R.id.tv_peoples)
    TextView tvPeoples;
    @BindView(R.id.tv_cate_num)
    TextView tvCateNum;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.rv_cate)
    RecyclerView rvCate;
    @BindView(R.id.rv_other_charges)
    RecyclerView rvOtherCharges;
    @BindView(R.id.rl_cashier)
    RelativeLayout rlCashier;
    @BindView(R.id.rl_people_number)
    RelativeLayout rlPeopleNumber;
    @BindView(R.id.rl_cate_num)
    RelativeLayout rlCateNum;
    @BindView(R.id.rl_cate_info)
    RelativeLayout rlCateInfo;
    @BindView(R.id.rl_discounts)
    RelativeLayout rlDiscounts;
    @BindView(R.id.tv_discounts)
    TextView tvDiscounts;
    @BindView(R.id.iv_discounts)
    ImageView ivDiscounts;
    @BindView(R.id.el_discounts)
    ExpandableLayout elDiscounts;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.rl_total)
    RelativeLayout rlTotal;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rl_receivable)
    RelativeLayout rlReceivable;
    @BindView(R.id.tv_receivable)
    TextView tvReceivable;
    @BindView(R.id.iv_receivable)
    ImageView ivReceivable;
    @BindView(R.id.el_receivable)
    ExpandableLayout elReceivable;
    @BindView(R.id.rv_receivable)
    RecyclerView rvReceivable;
    @BindView(R.id.tv_gap)
    TextView tvGap;
    @BindView(R.id.view_discount_way)
    DiscountWaySelectView viewDiscountWay;
    @BindView(R.id.rv_receipt_way)
    RecyclerView rvReceiptWay;
    @BindView(R.id.btn_cancel_check_out)
    Button btnCancelCheckOut;
    @BindView(R.id.btn_confirm_check_out)
    Button btnConfirmCheckOut;
    @BindView(R.id.ll_operate_btn)
    LinearLayout llOperateBtn;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.ll_gap)
    LinearLayout llGap;

    /**
     * Request code that onActivityResult uses to recognise the return from HDCashCashierActivity.
     */
    public final static int REQUEST_CODE_CASH_PAY = 4096;

    /**
     * 总优惠
     */
    private long mDiscountPrice = 0;
    /**
     * 抹零
     */
    private long mWipingZeroPrice = 0;
    /**
     * 用户实缴
     */
    private long mReceivedPrice = 0;
    /**
     * 原价
     */
    private long mOriginPrice = 0;
    /**
     * 议价
     */
    private long mBargainPrice = 0;
    /**
     * 已收
     */
    private List<HDReceivedListAdapter.ReceivedModel> receivedList;

    /**
     * Rows shown in rvGroup, rebuilt on each pricingSetView call. Adapter positions index this
     * list directly, which onItemChildClick relies on.
     */
    private List<OrderDiscount> discountList;

    /**
     * Binds the discount rows. The third adapter argument is true only when the order offers more
     * than one discount type. Up to three rows wrap their content; four or more cap the expandable
     * area at 100dp so the list scrolls inside it.
     */
    private void initDiscountAdapter(List<OrderDiscount> discounts) {
        PayDiscountAdapter payDiscountAdapter = new PayDiscountAdapter(R.layout.hd_item_cashier_discount, discounts, mPayModel.orderInfo.getDiscountTypes() != null && mPayModel.orderInfo.getDiscountTypes().size() > 1);
        payDiscountAdapter.setOnItemChildClickListener(this);
        payDiscountAdapter.setHD(true);
        payDiscountAdapter.setPaying(isPaying());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) elDiscounts.getLayoutParams();
        if (discounts.size() <= 3) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = ScreenUtil.dp2px(this, 100);
        }
        elDiscounts.setLayoutParams(lp);
        rvGroup.setAdapter(payDiscountAdapter);
    }

    /**
     * Recomputes every amount on the screen from mPayModel.orderInfo, discountSelected and
     * benefitType, and writes them into the price fields that pay() later copies into the model.
     * Receivable is original − bargain − discount − wipe, and the gap is receivable − received.
     * Example: original 12345, full-cut 1000, fen wipe gives 11345 → 11340, so wipe 5, receivable
     * 11340, and with 5000 already received a gap of 6340.
     */
    private void pricingSetView() {
        if (mPayModel.orderInfo == null) {
            BaseApp.showLongToast(R.string.order_data_is_exception);
            finish();
            return;
        }
        // 已收 挂账的时候显示

        if (PayStatusEnum.PART_SUCCESS.name().equals(mPayModel.orderInfo.getPayStatus()) || PayStatusEnum.PAYING.name().equals(mPayModel.orderInfo.getPayStatus())) {
            // Only pay flows with PAY_SUCCESS count toward the received total; other flows are
            // ignored.
            long receivedPrice = 0;
            // A PART_SUCCESS order shows the gap row and is marked as a combined payment; a PAYING
            // order hides the gap.
            if (PayStatusEnum.PART_SUCCESS.name().equals(mPayModel.orderInfo.getPayStatus())) {
                llGap.setVisibility(View.VISIBLE);
                mPayModel.isFusePay = true;
            } else {
                llGap.setVisibility(View.GONE);
            }
            elDiscounts.collapse();
            if (receivedList == null) {
                receivedList = new ArrayList<>();
            }
            // Cleared each time because pricingSetView runs again after every discount change,
            // which would otherwise duplicate the received rows.
            receivedList.clear();
            if (mPayModel.orderInfo.getPayInfo() != null && mPayModel.orderInfo.getPayInfo().getPayFlowList() != null && !mPayModel.orderInfo.getPayInfo().getPayFlowList().isEmpty()) {
                List<String> cashierWayLists = new ArrayList<>();
                for (OrderPayFlow payFlow : mPayModel.orderInfo.getPayInfo().getPayFlowList()) {
                    if (PayStatusEnum.PAY_SUCCESS.name().equals(payFlow.getPayStatus())) {
                        cashierWayLists.add(payFlow.getPaymentTypeCode());
                        receivedPrice += payFlow.getAmount();
                        receivedList.add(new HDReceivedListAdapter.ReceivedModel(payFlow.getPaymentTypeCode(), payFlow.getAmount()));
                    }
                }


            }
            // Non-paying orders keep whatever mReceivedPrice already held, which stays 0 unless an
            // earlier call in the paying branch set it.
            mReceivedPrice = receivedPrice;
            // 已收
            HDReceivedListAdapter receivedListAdapter = new HDReceivedListAdapter(receivedList);
            rvReceivable.setAdapter(receivedListAdapter);
        } else {
            llGap.setVisibility(View.GONE);

        }
        // Re-read every time because onCalculate may have replaced orderInfo with a repriced one.
        mOriginPrice = mPayModel.orderInfo.getTotalAmount();
        if (discountList == null) {
            discountList = new ArrayList<>();
        }
        discountList.clear();

        // 议价
        OrderDiscount bargainDiscount = getDiscount(OrderConstant.ENUM_DISCOUNT_TYPE.BARGAIN.getType());
        // 会员优惠
        OrderDiscount memberDiscount = getDiscount(OrderConstant.ENUM_DISCOUNT_TYPE.MEMBER_DIS.getType());
        // 买单优惠
        OrderDiscount fullOrderDiscount = getDiscount(OrderConstant.ENUM_DISCOUNT_TYPE.FULL_ORDER.getType());
        // 时段优惠
        OrderDiscount timeDiscount = getDiscount(OrderConstant.ENUM_DISCOUNT_TYPE.LIMIT_TIME.getType());

        mDiscountPrice = 0;
        // The bargain amount applies unless the selected node is the time discount, so the bargain
        // and the time discount never both count.
        if (!OrderConstant.ENUM_DISCOUNT_TYPE_NODE.TIME_DISCOUNT.getTypeNode().equals(mPayModel.discountSelected) && bargainDiscount != null) {
            mBargainPrice = bargainDiscount.getBenefitAmount();
            discountList.add(bargainDiscount);
        } else {
            mBargainPrice = 0;
        }

        // Only one of the full-cut, member or time discounts applies, chosen by discountSelected.
        // When the order has no OrderDiscount of the matching type, one is made from the
        // DiscountType whose discountSelected equals the node, with that type's benefit amount.
        // When neither exists, the discount stays 0.
        if (!TextUtils.isEmpty(mPayModel.discountSelected)) {
            if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.FULL_CUT.getTypeNode().equals(mPayModel.discountSelected)) { // 满减
                if (fullOrderDiscount == null) {
                    DiscountType discountType = getDiscountTypeData(mPayModel.discountSelected);
                    if (discountType != null) {
                        fullOrderDiscount = new OrderDiscount();
                        fullOrderDiscount.setBenefitAmount(discountType.getBenefitAmount());
                        fullOrderDiscount.setType(OrderConstant.ENUM_DISCOUNT_TYPE.FULL_ORDER.getType());
                        fullOrderDiscount.setTypeNode(mPayModel.discountSelected);
                    }
                }
                if (fullOrderDiscount != null) {
                    mDiscountPrice = fullOrderDiscount.getBenefitAmount();
                    discountList.add(fullOrderDiscount);
                }
            } else if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.MEMBER_LEVEL.getTypeNode().equals(mPayModel.discountSelected) || OrderConstant.ENUM_DISCOUNT_TYPE_NODE.MEMBER_PRICE.getTypeNode().equals(mPayModel.discountSelected)) {   // 会员折扣, 会员特价
                if (memberDiscount == null) {
                    DiscountType discountType = getDiscountTypeData(mPayModel.discountSelected);
                    if (discountType != null) {
                        memberDiscount = new OrderDiscount();
                        memberDiscount.setBenefitAmount(discountType.getBenefitAmount());
                        memberDiscount.setType(OrderConstant.ENUM_DISCOUNT_TYPE.MEMBER_DIS.getType());
                        memberDiscount.setTypeNode(mPayModel.discountSelected);
                    }
                }
                if (memberDiscount != null) {
                    mDiscountPrice = memberDiscount.getBenefitAmount();
                    // For member-level discounts with a logged-in member, the member's discount
                    // rate is attached to the row for display.
                    if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.MEMBER_LEVEL.getTypeNode().equals(mPayModel.discountSelected) && mPayModel.member != null) {
                        memberDiscount.setAttach(DataUtil.discountToString(mPayModel.member.discount));
                    }
                    discountList.add(memberDiscount);
                }
            } else if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.TIME_DISCOUNT.getTypeNode().equals(mPayModel.discountSelected)) {   // 时段优惠
                if (timeDiscount == null) {
                    DiscountType discountType = getDiscountTypeData(mPayModel.discountSelected);
                    if (discountType != null) {
                        timeDiscount = new OrderDiscount();
                        timeDiscount.setBenefitAmount(discountType.getBenefitAmount());
                        timeDiscount.setType(OrderConstant.ENUM_DISCOUNT_TYPE.LIMIT_TIME.getType());
                        timeDiscount.setTypeNode(mPayModel.discountSelected);
                    }
                }
                if (timeDiscount != null) {
                    mDiscountPrice = timeDiscount.getBenefitAmount();
                    discountList.add(timeDiscount);
                }
            } else {
                mDiscountPrice = 0;
            }
        } else {
            mDiscountPrice = 0;
        }

        OrderDiscount wipingZeroDiscount = null;
        // A non-empty benefitType means a wipe mode is active. The wipe amount is the pre-wipe
        // total minus what eraseOdd rounds it to. The new amount must be worked out after bargain
        // and discount, because eraseOdd's custom mode reads the previous mWipingZeroPrice.
        if (!TextUtils.isEmpty(benefitType)) {
            // 计算原则是抹零单独算
            mWipingZeroPrice = mOriginPrice - mBargainPrice - mDiscountPrice - eraseOdd(mOriginPrice - mBargainPrice - mDiscountPrice, benefitType);
            wipingZeroDiscount = new OrderDiscount();
            wipingZeroDiscount.setBenefitAmount(mWipingZeroPrice);
            wipingZeroDiscount.setType(OrderConstant.ENUM_DISCOUNT_TYPE.ERASE_ODD.getType());
            wipingZeroDiscount.setTypeNode(OrderConstant.ENUM_DISCOUNT_TYPE_NODE.ZERO.getTypeNode());
        } else {
            mWipingZeroPrice = 0;
        }

        // Drops the wipe when it comes out negative, or when it would leave nothing or less to
        // pay. Example: 80 due with a custom wipe of 100 gives eraseOdd −20 and a wipe of 100; 80
        // − 100 ≤ 0, so the wipe, its row and benefitType are all cleared. A wipe of exactly 0 is
        // kept and still shown as a row.
        if (mWipingZeroPrice < 0 || (mWipingZeroPrice > 0 && 0 >= mOriginPrice - mBargainPrice - mDiscountPrice - mWipingZeroPrice)) {
            mWipingZeroPrice = 0;
            benefitType = null;
            wipingZeroDiscount = null;
        }

        if (wipingZeroDiscount != null) {
            discountList.add(wipingZeroDiscount);
        }
        // The adapter is rebuilt rather than refreshed, so the paying flag and row count are
        // re-read on every recalculation.
        initDiscountAdapter(discountList);

        tvTotal.setText(StringFormat.formatForRes(R.string.pay_positive_format, DataUtil.fen2YuanToString(mOriginPrice)));
        // The discount total shown combines bargain, selected discount and wipe; the "already
        // received" amount is not part of it.
        tvDiscounts.setText(StringFormat.formatForRes(R.string.pay_negative_format, DataUtil.fen2YuanToString(mDiscountPrice + mBargainPrice + mWipingZeroPrice)));
        tvReceivable.setText(StringFormat.formatForRes(R.string.pay_positive_format, DataUtil.fen2YuanToString(mOriginPrice - mBargainPrice - mDiscountPrice - mWipingZeroPrice)));
        tvGap.setText(StringFormat.formatForRes(R.string.pay_positive_format, DataUtil.fen2YuanToString(mOriginPrice - mBargainPrice - mDiscountPrice - mWipingZeroPrice - mReceivedPrice)));
    }

    /**
     * Returns the first discount on the order whose type equals the given type, or null when there
     * is none or the list is empty; the type argument must not be null.
     */
    private OrderDiscount getDiscount(String type) {
        OrderDiscount orderDiscount = null;
        if (mPayModel != null && mPayModel.orderInfo != null && mPayModel.orderInfo.getOrderDiscounts() != null && !mPayModel.orderInfo.getOrderDiscounts().isEmpty()) {
            for (OrderDiscount item : mPayModel.orderInfo.getOrderDiscounts()) {
                if (type.equals(item.getType())) {
                    orderDiscount = item;
                    break;
                }
            }
        }
        return orderDiscount;
    }

    private DiscountType getDiscountTypeData(String type) {
        DiscountType discountType = null;
        if (mPayModel != null && mPayModel.orderInfo != null && mPayModel.orderInfo.getDiscountTypes() != null && !mPayModel.orderInfo.getDiscountTypes().isEmpty()) {
            for (DiscountType item : mPayModel.orderInfo.getDiscountTypes()) {
                if (type.equals(item.getDiscountSelected())) {
                    discountType = item;
                    break;
                }
            }
        }
        return discountType;
    }

    /**
     * The shared payment model. Screens, the presenter and the cache all read it, and pay() copies
     * the current price fields into it before any payment starts.
     */
    private PayModel mPayModel;

    /**
     * 抹零
     */
    private long eraseOdd(long price, String eraseOddType) {
        // Converts to yuan, rounds down according to the mode string and converts back to fen. The
        // custom mode subtracts the current mWipingZeroPrice. erase_minute floors to 0.1 yuan,
        // erase_angle to a whole yuan, and erase_unit to 10 yuan (123.45 → 12.345 → 12 → 120.00 →
        // 12000). An unknown mode returns the price unchanged. Modes are matched on localized
        // strings, so benefitType must come from these same resources.
        double money = DataUtil.fen2Yuan(price);
        if (StringFormat.formatForRes(R.string.erase_custom).equals(eraseOddType)) {
            money = DoubleUtil.sub(money, DataUtil.fen2Yuan(mWipingZeroPrice));
        } else if (StringFormat.formatForRes(R.string.erase_minute).equals(eraseOddType)) {
            money = DoubleUtil.div(Math.floor(DoubleUtil.mul(money, 10)), 10, 2);
        } else if (StringFormat.formatForRes(R.string.erase_angle).equals(eraseOddType)) {
            money = Math.floor(money);
        } else if (StringFormat.formatForRes(R.string.erase_unit).equals(eraseOddType)) {
            money = DoubleUtil.div(Math.floor(DoubleUtil.mul(money, 0.1)), 0.1, 2);
        }

        return DataUtil.yuan2Fen(money);
    }

    /**
     * Active wipe mode as a localized resource string; null or empty means no wipe. pricingSetView
     * clears it when the wipe is invalid, and removing the wipe row clears it too.
     */
    private String benefitType;

    /**
     * Maps the grid item to a PayEnum.PayMethod and looks up the channel from PaymentConfigCache,
     * using 0 when no config exists for that type. Types other than the three shown do nothing.
     */
    private void selectPayment(PayMethod cashierWay) {
        PaymentTypeEnum type = cashierWay.getType();

        PaymentConfig paymentConfig = PaymentConfigCache.getPaymentConfigByPaymentType(type.getCode());
        int channelId = 0;
        if (paymentConfig != null) {
            channelId = paymentConfig.channelId;
        }

        switch (type) {
            case PAYMENT_TYPE_CASH: // 现金
                pay(PayEnum.PayMethod.Cash, channelId);
                break;
            case PAYMENT_TYPE_WECHAT: // 微信
                pay(PayEnum.PayMethod.WeChat_Scanning, channelId);
                break;
            case PAYMENT_TYPE_ALIPAY:   // 支付宝
                pay(PayEnum.PayMethod.Alipay_Scanning, channelId);
                break;
            default:    // 其他
                break;
        }
    }

    private void pay(PayEnum.PayMethod payMethod, int channelId) {
        // Copies the latest computed amounts, wipe mode and channel into the shared model so the
        // presenter, the cash screen and the cached DB order all see the same figures.
        mPayModel.price = mOriginPrice;
        mPayModel.bargainMoney = mBargainPrice;
        mPayModel.disCountPrice = mDiscountPrice;
        mPayModel.wipingZeroPrice = mWipingZeroPrice;
        mPayModel.receivedMoney = mReceivedPrice;
        mPayModel.benefitType = benefitType;
        mPayModel.channelId = channelId;

        // Remaining is what the model reports after the fields above are set, cast to int.
        // Negative stops with a toast. Zero is settled at once as a cash payment through the
        // presenter, with no cash screen or scanner. Positive amounts go to the chosen method.
        int realPrice = (int) mPayModel.getRemainingMoney();
        if (realPrice < 0) {
            BaseApp.showLongToast(R.string.abnormal_payment_amount);
        } else if (realPrice == 0) {
            mPayModel.paymentType = PaymentTypeEnum.PAYMENT_TYPE_CASH.getCode();
            mPayModel.paymentScene = PaymentSceneEnum.CASH.getCode();
            getPresenter().pay(mPayModel, null, new LoadingDialog(this, false));
        } else if (PayEnum.PayMethod.Cash == payMethod) {
            mPayModel.paymentType = PaymentTypeEnum.PAYMENT_TYPE_CASH.getCode();
            mPayModel.paymentScene = PaymentSceneEnum.CASH.getCode();
            // The cash screen reads the model from PayOrderCache, so it must be stored before
            // launching; its RESULT_OK returns through onActivityResult.
            PayOrderCache.getInstance().setCurrentPayModel(mPayModel);
            startActivityForResult(new Intent(this, HDCashCashierActivity.class), REQUEST_CODE_CASH_PAY);
        } else if (PayEnum.PayMethod.WeChat_Scanning == payMethod) {
            mPayModel.paymentType = PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode();
            mPayModel.paymentScene = PaymentSceneEnum.POS_SCAN.getCode(); // 扫码

            // For third-party APK payments the trade number is generated locally and the order is
            // buffered in the cache before payToScan. Otherwise the scanner dialog collects the
            // customer's code and getResult submits it.
            mPayModel.isThirdPartyApkPay = PayModel.isThirdPartyApkPay(mPayModel.paymentType, mPayModel.paymentScene, mPayModel.channelId);
            if (mPayModel.isThirdPartyApkPay) {
                mPayModel.tradeNo = TradeNoUtil.genPayTradeNo(mPayModel.orderNo); // 本地生成交易号
                PayOrderCache.getInstance().buffOrder(OrderOperateUtils.createDbOrder(mPayModel));
                payToScan();
            } else {
                showScanDialog();
            }
        } else if (PayEnum.PayMethod.Alipay_Scanning == payMethod) {
            mPayModel.paymentType = PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode();
            mPayModel.paymentScene = PaymentSceneEnum.POS_SCAN.getCode(); // 扫码
            mPayModel.isThirdPartyApkPay = PayModel.isThirdPartyApkPay(mPayModel.paymentType, mPayModel.paymentScene, mPayModel.channelId);
            if (mPayModel.isThirdPartyApkPay) {
                mPayModel.tradeNo = TradeNoUtil.genPayTradeNo(mPayModel.orderNo); // 本地生成交易号
                PayOrderCache.getInstance().buffOrder(OrderOperateUtils.createDbOrder(mPayModel));
                payToScan();
            } else {
                showScanDialog();
            }
        } else {
            ToastUtils.showLong(R.string.unable_to_identify_the_payment_scenarios);
        }
    }

    /**
     * 打开-扫码Dialog
     */
    private void showScanDialog() {
        // The dialog reports the scanned code to getResult through the callback set here.
        ScanLoadingDialog dialog = new ScanLoadingDialog(this);
        dialog.setCallBack(this);
        dialog.show();
    }

    @Override
    public void getResult(String result) {    // callBack 二维码枪回调
        // Acts only when pay() has set the POS_SCAN scene. The payment type is decided by the code
        // itself rather than by the button pressed: an 18-digit numeric code starting with 11 to
        // 15 is sent as WeChat, and anything else as Alipay. Example: "134567890123456789" goes as
        // WeChat, while a 16-digit code goes as Alipay.
        if (mPayModel != null) {
            if (PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) {
                mPayModel.bizData = result;

                if ((mPayModel.bizData.startsWith("11") || mPayModel.bizData.startsWith("12") || mPayModel.bizData.startsWith("13") || mPayModel.bizData.startsWith("14") || mPayModel.bizData.startsWith("15")) && mPayModel.bizData.length() == 18 && DataUtil.isNumber(mPayModel.bizData)) {
                    mPayModel.paymentType = PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode();
                } else {
                    mPayModel.paymentType = PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode();
                }
                getPresenter().pay(mPayModel, null, new LoadingDialog(this, false));
            }
        }
    }

    /**
     * 是否需要轮询
     */
    private void payToScan() {
        // Polling runs only for non-third-party payments. The start time is stored in
        // HDCashierPresenter.startQueryTime before queryPayState starts, and the result arrives in
        // onQueryPayState.
        if (!mPayModel.isThirdPartyApkPay) {  // 第三方APK支付不轮询
            HDCashierPresenter.startQueryTime = System.currentTimeMillis();
            getPresenter().queryPayState(mPayModel.orderNo, true, new LoadingDialog(this, false));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from the cash screen completes the order; any other result
        // leaves this screen open with nothing changed.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CASH_PAY: // 现金收款
                if (RESULT_OK == resultCode) {
                    payFinish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 完成支付
     */
    private void payFinish() {
        // Reuses the cached DBOrder for this order number when one exists, otherwise builds one
        // from the model. Non-third-party payments are marked NEED_UPDATE and flagged as not
        // third-party before buffering. This runs on the io scheduler and its result is ignored,
        // so the toast, printing, event and finish below do not wait for it.
        Flowable.fromCallable(() -> {
            DBOrder dbOrder;
            if (PayOrderCache.getInstance().isExist(mPayModel.orderNo)) {
                dbOrder = PayOrderCache.getInstance().getOrderToOrderNo(mPayModel.orderNo);
            } else {
                dbOrder = OrderOperateUtils.createDbOrder(mPayModel);
            }
            if (!mPayModel.isThirdPartyApkPay) { // 非第三方服务商APK
                dbOrder.setNeedOperateState(DBOrder.EnumOperateState.NEED_UPDATE.getState());
                dbOrder.setIsThirdPartyApkPay(false);
            }
            PayOrderCache.getInstance().buffOrder(dbOrder);

            return new ArrayList<>();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderInfoList -> {
                });
        ToastUtils.showLong(R.string.check_out_success);

        // Stores the final model before printing so the printed receipt and later screens read the
        // completed payment.
        PayOrderCache.getInstance().setCurrentPayModel(mPayModel);
        int printNum = SharedPreUtil.getPrintNum();

        print(printNum);

        // Tells desk screens to refresh; setResult(RESULT_OK) then lets the caller know the order
        // was paid before this screen closes.
        EventBus.getDefault().post(new RefreshDesksEvent(null));

        setResult(RESULT_OK);

        finish();
    }

    @OnClick({R.id.iv_back, R.id.rl_discounts, R.id.rl_receivable, R.id.btn_cancel_check_out, R.id.btn_confirm_check_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // In eat-first shops back leaves at once; in other shops the cashier must confirm,
                // because leaving here abandons the payment step.
                if (ShopSettingCache.getInstance().isEatFirst()) {
                    onBackPressed();
                } else {
                    HorizontalActionDialog dialog = new HorizontalActionDialog(this, false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setTitle(CompatUtil.getString(this, R.string.common_tip));
                    dialog.setDialogMessage(CompatUtil.getString(this, R.string.cashier_cancel_first_pay_tips));
                    dialog.setPositive(CompatUtil.getString(this, R.string.common_confirm));
                    dialog.setNegative(CompatUtil.getString(this, R.string.cancel));
                    dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            dialog.dismiss();
                            onBackPressed();
                            return true;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            dialog.dismiss();
                            return true;
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.rl_discounts: // 已优惠
                // Only opens or closes the discount list; it does not recompute anything.
                elDiscounts.toggle();

                break;
            case R.id.rl_receivable:// 已收
                elReceivable.toggle();
                break;
            case R.id.tv_member_modify: // 修改会员
                ToastUtils.showLong("修改会员");
                break;
            case R.id.btn_cancel_check_out:
                break;
            case R.id.btn_confirm_check_out:
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(int discountWay) {
        // Any change to the discounts is refused for orders that are partly paid or paying, which
        // keeps the received amounts consistent with the displayed total.
        if (isPaying()) {
            BaseApp.showLongToast(R.string.order_state_nonsupport_wiping_zero);
            return;
        }

        switch (discountWay) {
            case DiscountWaySelectView.DISCOUNT_WAY_WIPING_ZERO: // 抹零
                // The wipe dialog is given the amount before any wipe, and its choices come back
                // through onWipingFen, onWipingJiao and onWipingYuan.
                HDWipingZeroDialog wipingZeroDialog = new HDWipingZeroDialog(this, mOriginPrice - mBargainPrice - mDiscountPrice);
                wipingZeroDialog.setDialogListener(this);
                wipingZeroDialog.show();
                break;
            case DiscountWaySelectView.DISCOUNT_WAY_CUSTOM_REMISSION: // 自定义优惠
                String role = SharedPreUtil.getStaffRoleCode();
                // Shop managers, or any staff when auth-code checks are off, get the custom
                // reduction dialog at once. Everyone else must first enter an auth code, which the
                // presenter checks, and verifyAuthCodeSuccess then opens the dialog.
                if (!TextUtils.isEmpty(role) && "shopManager".equals(role)) {
                    HDCustomBreaksDialog dialog = new HDCustomBreaksDialog(this, mOriginPrice - mBargainPrice - mDiscountPrice);
                    dialog.setOnCommitListener(new HDCustomBreaksDialog.OnCommitListener() {
                        @Override
                        public void onCommit(long remainder) {
                            // The entered amount becomes the custom wipe; eraseOdd subtracts it in
                            // pricingSetView, which may still discard it if it leaves nothing to
                            // pay.
                            mWipingZeroPrice = remainder;
                            benefitType = StringFormat.formatForRes(R.string.erase_custom);
                            pricingSetView();
                        }
                    });
                    dialog.show();
                } else {
                    if (!UserCache.getInstance().needVerifyAuthCode()) {
                        HDCustomBreaksDialog dialog = new HDCustomBreaksDialog(this, mOriginPrice - mBargainPrice - mDiscountPrice);
                        dialog.setOnCommitListener(new HDCustomBreaksDialog.OnCommitListener() {
                            @Override
                            public void onCommit(long remainder) {
                                mWipingZeroPrice = remainder;
                                benefitType = StringFormat.formatForRes(R.string.erase_custom);
                                pricingSetView();
                            }
                        });
                        dialog.show();
                    } else {
                        inputAuthCodeDialog = new HDInputDialog(this);
                        inputAuthCodeDialog.setBenefitType(StringFormat.formatForRes(R.string.erase_custom));
                        inputAuthCodeDialog.setOnInputDialogListener(new HDInputDialog.OnInputDialogListener() {
                            @Override
                            public void confirm(Dialog dialog, String result, TextView tvTipInfo) {
                                getPresenter().verifyAuthCode(result, tvTipInfo);
                            }

                            @Override
                            public void cancel(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onWipingFen() {
        // erase_minute mode: pricingSetView drops amounts below 0.1 yuan, e.g. 113.45 becomes
        // 113.40.
        benefitType = StringFormat.formatForRes(R.string.erase_minute);
        pricingSetView();
    }

    @Override
    public void onWipingJiao() {
        // erase_angle mode: pricingSetView drops amounts below one yuan, e.g. 113.45 becomes
        // 113.00.
        benefitType = StringFormat.formatForRes(R.string.erase_angle);
        pricingSetView();
    }

    @Override
    public void onWipingYuan() {
        // erase_unit mode can remove up to 9.99 yuan, so it is gated like the custom reduction:
        // shop managers and staff without auth-code checks apply it at once, and others go through
        // the auth-code dialog.
        String role = SharedPreUtil.getStaffRoleCode();
        if (!TextUtils.isEmpty(role) && "shopManager".equals(role)) {
            benefitType = StringFormat.formatForRes(R.string.erase_unit);
            pricingSetView();
        } else {
            if (!UserCache.getInstance().needVerifyAuthCode()) {
                benefitType = StringFormat.formatForRes(R.string.erase_unit);
                pricingSetView();
            } else {
                inputAuthCodeDialog = new HDInputDialog(this);
                inputAuthCodeDialog.setBenefitType(StringFormat.formatForRes(R.string.erase_unit));
                inputAuthCodeDialog.setOnInputDialogListener(new HDInputDialog.OnInputDialogListener() {
                    @Override
                    public void confirm(Dialog dialog, String result, TextView tvTipInfo) {
                        getPresenter().verifyAuthCode(result, tvTipInfo);
                    }

                    @Override
                    public void cancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            }
        }
    }

    /**
     * True for orders whose pay status is PART_SUCCESS or PAYING; false when the model or order is
     * missing.
     */
    private boolean isPaying() {
        // 挂账状态
        return mPayModel != null && mPayModel.orderInfo != null && (PayStatusEnum.PART_SUCCESS.name().equals(mPayModel.orderInfo.getPayStatus()) || PayStatusEnum.PAYING.name().equals(mPayModel.orderInfo.getPayStatus()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes discountList, which matches the adapter rows. Only the wipe row,
        // node ZERO, reacts: clearing benefitType and recomputing removes the wipe from the
        // totals. Clicks on other rows do nothing.
        String typeNode = discountList.get(position).getTypeNode();
        if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.ZERO.getTypeNode().equals(typeNode)) {
            benefitType = null;
            pricingSetView();
        }
    }

    @Override
    public void onQueryVip(MemberLoginInfo data) {

    }

    @Override
    public void onQueryPayState(OrderPayStatus data) {
        // Statuses here are compared as the string form of the numeric status code. Success
        // completes the order; cancel and failure only toast. Any other status on a scan payment
        // asks the cashier to decide: confirming receipt completes the order, and the other choice
        // does nothing further here.
        if (data != null) {
            Timber.v("支付状态：" + data.payStatus);

            if (String.valueOf(PayEnum.PayStatusEnum.PAY_SUCCESS.getStatus()).equals(data.payStatus)) {
                payFinish();
            } else if (String.valueOf(PayEnum.PayStatusEnum.CANCEL_PAY.getStatus()).equals(data.payStatus)) {
                BaseApp.showShortToast(R.string.pay_cancel);
            } else if (String.valueOf(PayEnum.PayStatusEnum.PAY_FAIL.getStatus()).equals(data.payStatus)) {
                BaseApp.showShortToast(R.string.pay_failure);
            } else if (PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) {
                new HorizontalActionDialog(this)
                        .setDialogTitle(R.string.common_tip)
                        .setDialogMessage(R.string.pay_overtime_tips)
                        .setNegative(R.string.to_credit)
                        .setPositive(R.string.confirm_receipt)
                        .setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                            @Override
                            public boolean onPositive(HorizontalActionDialog dialog) {
                                payFinish();
                                return false;
                            }

                            @Override
                            public boolean onNegative(HorizontalActionDialog dialog) {
                                return false;
                            }
                        })
                        .show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(PushOrderChangedContext event) {
        if (event != null) {
            Timber.d("ftw:" + event.toString());
            if (mPayModel != null &&
                    !PayModel.isThirdPartyApkPay(mPayModel.paymentType, mPayModel.paymentScene, mPayModel.channelId)// 不是第三方服务商
                    && (PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == mPayModel.paymentType || PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == mPayModel.paymentType)) { // 仅微信和支付宝
                if (!TextUtils.isEmpty(mPayModel.orderNo) && mPayModel.orderNo.equals(event.getOrderNo()) &&
                        PayStatusEnum.PAY_SUCCESS.name().equals(event.getPayStatus()) && PaymentSceneEnum.POS_SCAN.getCode() != mPayModel.paymentScene) {

                    payFinish();
                }
            }
        }
    }

    @Override
    public void onCalculate(OrderInfo orderInfo, PayMethod payMethod, int channelId, boolean prompt) {
        if (orderInfo == null) {
            BaseApp.showLongToast(R.string.pricing_anomalies);
        } else {
            mPayModel.orderInfo = orderInfo;
            if (payMethod == null) {
                mPayModel.discountSelected = orderInfo.getDiscountSelected();
            }
            pricingSetView();
            if (payMethod != null) {
                selectPayment(payMethod);
            }
        }
    }

    @Override
    public void cancelOrderSuccess(Boolean data, boolean isConfirmCancel) {
    }

    @Override
    public void paySuccess(OrderPay data) {    // 请求成功方法
        if (data == null) {
            BaseApp.showLongToast(R.string.common_no_data);
        } else if (mPayModel == null) {
            BaseApp.showLongToast(R.string.order_generation_fails);
        } else {
            if (!TextUtils.isEmpty(data.orderNo)) {
                mPayModel.orderNo = data.orderNo;
            }
            mPayModel.bizData = data.bizData;
            if (mPayModel.isThirdPartyApkPay) { // 第三方APK
                mPayModel.tradeNo = TradeNoUtil.genPayTradeNo(mPayModel.orderNo);// 本地生成交易号
            } else {
                mPayModel.tradeNo = data.innerTradeNo;
            }

            if (PaymentTypeEnum.PAYMENT_TYPE_CASH.getCode() == mPayModel.paymentType) {
                mPayModel.receivePrice = 0;
                mPayModel.time = OrderOperateUtils.getCurrentTime();
                payFinish();
            } else {
                // For non-third-party scan payments, bizData holds a JSON ScanPayResult. A success
                // status completes the order with the result's trade number and time; any other
                // status, or an unparsable result, falls back to polling through payToScan.
                if (PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene && !TextUtils.isEmpty(data.bizData) && !mPayModel.isThirdPartyApkPay) {
                    OrderPay.ScanPayResult result = GsonUtil.gson().fromJson(data.bizData, OrderPay.ScanPayResult.class);
                    if (result == null || PayStatusEnum.PAY_SUCCESS.getStatus() != result.payStatus) {
                        if (PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) {
                            payToScan();
                        } else if (PaymentSceneEnum.DESK_PAY_CODE.getCode() == mPayModel.paymentScene) {    // 台卡一体

                        } else if (PaymentSceneEnum.SWIPECARD_CARD.getCode() == mPayModel.paymentScene) {

                        } else {
                            BaseApp.showLongToast("无法识别的支付场景");
                        }
                    } else { // 当前支付成功
                        mPayModel.tradeNo = result.innerTradeNo;
                        mPayModel.time = result.tradeTime;
                        payFinish();
                    }
                } else {

                    // Without usable bizData, POS_SCAN payments poll; the DESK_PAY_CODE and
                    // SWIPECARD_CARD branches take no action here.
                    if (PaymentSceneEnum.POS_SCAN.getCode() == mPayModel.paymentScene) {
                        payToScan();
                    } else if (PaymentSceneEnum.DESK_PAY_CODE.getCode() == mPayModel.paymentScene) {    // 台卡一体

                    } else if (PaymentSceneEnum.SWIPECARD_CARD.getCode() == mPayModel.paymentScene) {

                    } else {
                        BaseApp.showLongToast("无法识别的支付场景");
                    }
                }
            }
        }
    }

    @Override
    public void orderPayFail(String code, String message) {
        // Only this server code is handled here. Dismissing its dialog also calls onBackPressed,
        // sending the cashier out of this screen so the order can be reloaded. Other failure codes
        // have no handling in this method.
        if (TextUtils.equals("3902", code)) {// 已支付金额与付款金额不一致
            HorizontalActionDialog dialog = new HorizontalActionDialog(this).setDialogTitle(R.string.common_tip)
                    .setDialogMessage(R.string.amount_have_change_tips).setPositive(R.string.dialog_action_confirm)
                    .setNegativeShow(false).setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            return false;
                        }
                    });

            // Runs on any dismissal, including the confirm button, so every path out of this
            // dialog leaves the screen.
            dialog.setOnDismissListener(dialogInterface -> onBackPressed());

            dialog.show();
        }
    }

    @Override
    public void syncOrderFinish(boolean isSuccess) {

    }

    @Override
    public void getPaymentMethodFinish() {

    }

    @Override
    public void verifyAuthCodeSuccess(boolean result, String benefitType, TextView tvTipInfo) {
        if (result) {
            if (inputAuthCodeDialog != null) inputAuthCodeDialog.dismiss();
            if (StringFormat.formatForRes(R.string.erase_unit).equals(inputAuthCodeDialog.getBenefitType())) {
                this.benefitType = inputAuthCodeDialog.getBenefitType();
                pricingSetView();
            } else {
                HDCustomBreaksDialog dialog = new HDCustomBreaksDialog(this, mOriginPrice - mBargainPrice - mDiscountPrice);
                dialog.setOnCommitListener(new HDCustomBreaksDialog.OnCommitListener() {
                    @Override
                    public void onCommit(long remainder) {
                        mWipingZeroPrice = remainder;
                        HDOrderCashierActivity.this.benefitType = inputAuthCodeDialog.getBenefitType();
                        pricingSetView();
                    }
                });
                dialog.show();
            }
        } else {
            tvTipInfo.setVisibility(View.VISIBLE);
            tvTipInfo.setText(R.string.verify_authCode_fail);
        }
    }

    @Override
    public void getMemberPayCodeSuccess() {

    }

    @Override
    public void checkPayCodeSuccess() {

    }

    private void print(int printNum) {
        // Asks the presenter to print using the count from SharedPreUtil.getPrintNum. Because
        // payFinish closes this activity right after calling this, a failure dialog is shown on
        // the UI thread over whichever activity AppManager reports as showing. Retry calls print
        // again with the same count and can repeat any number of times.
        getPresenter().print(this, mPayModel, printNum, new OnPrintListener() {
            @Override
            public void onPrintResult(int ret, String msg) {
                if (OnPrintListener.FAILURE == ret) {
                    runOnUiThread(() -> {

                        HorizontalActionDialog dialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                        dialog.setDialogTitle("打印失败");
                        dialog.setDialogMessage(msg);
                        dialog.setNegative("忽略");
                        dialog.setPositive("重新打印");
                        dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                            @Override
                            public boolean onPositive(HorizontalActionDialog dialog) {
                                print(printNum);
                                return false;
                            }

                            @Override
                            public boolean onNegative(HorizontalActionDialog dialog) {
                                return false;
                            }
                        });
                        dialog.show();
                    });
                }
            }
        });

    }
}
