/*
 * Shows one restaurant order's detail screen and runs the actions its status allows: accept, pay,
 * add or reduce dishes, cancel, refund, retry a failed refund and print. The order is loaded
 * through the presenter by id and number, and requestOrderDataSuccess stores it in orderInfo and
 * redraws every section, choosing buttons and sections by order status and by the shop's eat-first
 * setting. Protected actions either run at once for users who need no auth code, or first open an
 * input dialog; the presenter checks the typed code and verifyAuthCodeSuccess resumes the action
 * recorded in verifyCodeType. Screens opened for a result set refreshData and hasResult, so
 * onResume reloads the order and back navigation hands the order number back. Push events for the
 * same order are kept in event, and each button except back compares the pushed status with the
 * loaded one so a stale screen is refreshed or closed instead of acting.
 */
package com.dravivan.hdpos.view.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.BaseApplication;
import com.framework.common.utils.AppManager;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.BaseActivity;
import com.framework.view.widget.HorizontalActionDialog;
import com.dravivan.hdpos.presenter.order.HDOrderDetailPresenter;
import com.dravivan.hdpos.presenter.order.IHDOrderDetailContract;
import com.dravivan.hdpos.view.desk.avtivity.HDOrderMealFragmentActivity;
import com.dravivan.hdpos.view.order.adapter.HDFeeInfoAdapter;
import com.dravivan.hdpos.view.order.adapter.HDOrderDetailGoodsAdapter;
import com.dravivan.hdpos.view.order.adapter.HDOrderDiscountAdapter;
import com.dravivan.hdpos.widget.HDInputDialog;
import com.dravivan.hdpos.widget.HDSingleActionDialog;
import com.telvotra.app.common.constants.Enum.REFUND_AMOUNT_TYPE;
import com.telvotra.app.common.constants.Enum.REFUND_REASON;
import com.telvotra.app.common.constants.Enum.REFUND_WAY;
import com.telvotra.app.common.helper.SpanTextViewHelper;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.WifiPrinterUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.orderdetail.adapter.RefundResultProblemAdapter;
import com.telvotra.app.widget.ChangeCountDialog;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.cache.UserCache;
import com.telvotra.httpservice.constant.OrderConstant;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.push.PushOrderChangedContext;
import com.telvotra.httpservice.model.response.order.OrderDiscount;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.order.OrderPayFlow;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonInfo;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc:   订单详情
 */
public class HDOrderDetailActivity extends BaseActivity<IHDOrderDetailContract.Presenter, IHDOrderDetailContract.View>
        implements IHDOrderDetailContract.View, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Values stored in verifyCodeType just before an auth-code check, so that
     * verifyAuthCodeSuccessOperation knows which action to resume once the code is accepted; they
     * only need to differ from one another.
     */
    public static final int VERIFY_CODE_TYPE_CANCEL_ORDER = 0x1001;
    public static final int VERIFY_CODE_TYPE_SUBTRACT = 0x1002;
    public static final int VERIFY_CODE_TYPE_REFUND = 0x1003;
    /**
     * Request codes for screens started for a result; onActivityResult matches on them, and each
     * OK result marks the order for reload and for returning a result when the user goes back.
     */
    public static final int PAY_RESULT_CODE = 1;        // 继续支付标识
    public static final int REFUND_RESULT_CODE = 2;     // 退款标识
    public static final int ADD_GOODS_RESULT_CODE = 3;  // 加菜标识
    public static final int CANCEL_RESULT_CODE = 4;     // 撤销订单标识
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_source)
    TextView tvOrderSource;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_refund_info)
    TextView tvRefundInfo;
    @BindView(R.id.tv_refund_operator)
    TextView tvRefundOperator;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_refund_way)
    TextView tvRefundWay;
    @BindView(R.id.tv_refund_authorizer)
    TextView tvRefundAuthorizer;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_discount_amount)
    TextView tvDiscountAmount;
    @BindView(R.id.tv_need_amount)
    TextView tvNeedAmount;
    @BindView(R.id.tv_actual_amount)
    TextView tvActualAmount;
    @BindView(R.id.tv_payment_mode)
    TextView tvPaymentMode;
    @BindView(R.id.tv_payment_time)
    TextView tvPaymentTime;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_person_count)
    TextView tvPersonCount;
    @BindView(R.id.tv_payment_cashier)
    TextView tvPaymentCashier;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_order_action)
    TextView tvOrderAction;
    @BindView(R.id.tv_order_print)
    TextView tvOrderPrint;
    /**
     * Hidden for cancelled orders and for refunds that succeeded or are still being applied; among
     * the shown code only the failed-refund branch of setRefundView makes it visible again.
     */
    @BindView(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;
    @BindView(R.id.tv_order_table)
    TextView tvOrderTable;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_server)
    TextView tvServer;
    @BindView(R.id.rv_discount_info)
    RecyclerView rvDiscountInfo;
    @BindView(R.id.tv_discount_amount_title)
    TextView tvDiscountAmountTitle;
    @BindView(R.id.tv_need_amount_title)
    TextView tvNeedAmountTitle;
    @BindView(R.id.tv_actual_amount_title)
    TextView tvActualAmountTitle;
    @BindView(R.id.tv_add_goods)
    TextView tvAddGoods;
    /**
     * Lists the per-dish reasons of a cancel or refund whose reason is a quality problem; created
     * once in initView and given new data by setCancelView or setRefundView.
     */
    private RefundResultProblemAdapter refundProblemAdapter;
    @BindView(R.id.rl_refund_info)
    RelativeLayout rlRefundInfo;
    @BindView(R.id.rv_refund_goods)
    RecyclerView rvRefundGoods;
    /**
     * Auth code from the last successful check, passed to reduceGoods together with the removed
     * dishes; it stays null while no check has succeeded, as for users who skip the check.
     */
    private String verifyCode;
    @BindView(R.id.tv_reduce_goods)
    TextView tvReduceGoods;
    @BindView(R.id.tv_cashier_info)
    TextView tvCashierInfo;
    @BindView(R.id.tv_order_content)
    TextView tvOrderContent;
    /**
     * Made visible only once order data has arrived in requestOrderDataSuccess.
     */
    @BindView(R.id.ll_right_layout)
    RelativeLayout rlRightLayout;
    @BindView(R.id.tv_order_amount_title)
    TextView tvOrderAmountTitle;
    @BindView(R.id.rv_top_layout)
    RelativeLayout rvTopLayout;
    @BindView(R.id.rv_fee_info)
    RecyclerView rvFeeInfo;
    /**
     * Dish rows of the order; created in initView, so it exists before the first load, and
     * switched into reduce mode with setVisibleReduce.
     */
    private HDOrderDetailGoodsAdapter detailGoodsAdapter;
    /**
     * Last order returned by the presenter; replaced on each successful load and read by every
     * click handler, so the handlers assume a load has finished.
     */
    private OrderInfo orderInfo;
    /**
     * Written by an input dialog's confirm callback right before the presenter's check and read
     * back in verifyAuthCodeSuccess; the write has to come first or the wrong action resumes.
     */
    private int verifyCodeType;
    /**
     * Set to REFUND or CANCEL by onActivityResult and passed to the next reload from onResume or
     * showRefreshDialog; a non-empty value also makes onResume pass true as the fourth request
     * argument.
     */
    private String printType;       // 打印标识
    /**
     * Taken from the launch intent for the first load; later reloads pass an empty or null number
     * and rely on orderId instead.
     */
    private String orderNo;
    /**
     * Defaults to -1 when the intent has no id, and is overwritten with the loaded order's id in
     * requestOrderDataSuccess.
     */
    private long orderId;

    /**
     * 是否刷新订单数据
     * 重新从编辑界面返回需要重新刷新订单数据
     */
    private boolean refreshData = false;
    /**
     * The dialogs below are created on first use and reused, with their listeners replaced on
     * every show so the captured row and item are always the current ones.
     */
    private ChangeCountDialog changeCountDialog;
    private HorizontalActionDialog deleteDialog;
    private HorizontalActionDialog deleteFoodCancelDialog;
    private SpanTextViewHelper spanHelper;
    /**
     * Table label chosen by setTable and handed to the cashier screen in gotoCashier.
     */
    private String tableName;
    /**
     * True when the refund deadline is missing or already passed; refund and the REFUND branch of
     * the action button then show a toast instead of acting.
     */
    private boolean isOutOfDate;
    /**
     * Set once the order was changed from this screen; back navigation and the closing branch of
     * the refresh dialog then return RESULT_OK with the order number.
     */
    private boolean hasResult = false;
    private HDSingleActionDialog refreshDialog;
    /**
     * Latest push for this order number, stored only by receivePushMessage; the buttons compare
     * its status with orderInfo before acting.
     */
    private PushOrderChangedContext event;
    /**
     * True while rows show reduce controls; in that state the action button means finish reducing
     * for WAIT_REC and WAIT_PAY orders.
     */
    private boolean isReduce;
    /**
     * Dishes to remove: whole rows confirmed in showDeleteFoodDialog plus partial quantities that
     * submitReduce builds; sent by submitReduce and emptied in reduceSuccess after a successful
     * reduce.
     */
    private ArrayList<OrderItem> deleteItems = new ArrayList<>();


    @NonNull
    @Override
    protected IHDOrderDetailContract.Presenter setPresent() {
        // Created once on first request and bound to this activity as its view.
        if (presenter == null) {
            presenter = new HDOrderDetailPresenter(getViewPresent());
        }
        return presenter;
    }

    @NonNull
    @Override
    protected IHDOrderDetailContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.hd_activity_order_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Both extras are read from the same bundle; the number is only needed for the first load.
        orderNo = intent.getExtras().getString("key_string");
        orderId = intent.getExtras().getLong("id", -1L);
    }

    @Override
    protected void delayLoadData() {
        // The first load uses both id and number from the intent; every later reload in this class
        // passes an empty or null number.
        getPresenter().requestOrderData(orderId, orderNo, true, false, null);
    }

    /**
     * Each button except back first runs the same stale-status check: when a push reported a
     * status different from the loaded order, a non-cancelable dialog offers a refresh, or for
     * CANCEL a way to close the screen, and the tapped action is dropped.
     */
    @OnClick({R.id.iv_back, R.id.tv_cancel_order, R.id.tv_order_action, R.id.tv_order_print, R.id.tv_reduce_goods, R.id.tv_add_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_cancel_order:
                // event is only kept for this order number; once a refresh loads a status equal to
                // the pushed one, the check lets the action through again.
                if (event != null && !orderInfo.getOrderStatus().equals(event.getOrderStatus())) {
                    boolean finish = false;
                    int title = R.string.order_detail_order_status_change;
                    int btnText = R.string.dialog_action_refresh;
                    if ("CANCEL".equals(event.getOrderStatus())) {
                        finish = true;
                        title = R.string.order_detail_order_status_cancel;
                        btnText = R.string.dialog_action_ok;
                    }
                    showRefreshDialog(title, btnText, finish);
                    return;
                }
                // Users needing no auth code go straight to the cancel screen with a null code;
                // others type a code that the presenter verifies before verifyAuthCodeSuccess
                // resumes the cancel.
                if (isBoss()) {
                    verifyAuthCodeSuccessOperation(VERIFY_CODE_TYPE_CANCEL_ORDER, null);
                } else {
                    new HDInputDialog(this).setOnInputDialogListener(new HDInputDialog.OnInputDialogListener() {
                        @Override
                        public void confirm(Dialog dialog, String inputText, TextView tvTip) {
                            // Must be set before verifyAuthCode, because the result callback reads
                            // this field to decide which action to continue.
                            verifyCodeType = VERIFY_CODE_TYPE_CANCEL_ORDER;
                            getPresenter().verifyAuthCode(inputText, ShopEnum.AuthCodeOperation.CANCEL_ORDER.getType(), dialog, tvTip);
                        }

                        @Override
                        public void cancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                }
                break;
            case R.id.tv_order_action:
                if (event != null && !orderInfo.getOrderStatus().equals(event.getOrderStatus())) {
                    boolean finish = false;
                    int title = R.string.order_detail_order_status_change;
                    int btnText = R.string.dialog_action_refresh;
                    if ("CANCEL".equals(event.getOrderStatus())) {
                        finish = true;
                        title = R.string.order_detail_order_status_cancel;
                        btnText = R.string.dialog_action_ok;
                    }
                    showRefreshDialog(title, btnText, finish);
                    return;
                }
                // The action button changes meaning with status: accept or finish reducing for
                // WAIT_REC, pay or finish reducing for WAIT_PAY, refund for FINISHED and retry for
                // REFUND; CANCEL and unknown statuses do nothing.
                switch (orderInfo.getOrderStatus()) {
                    case "WAIT_REC":    // 填单受理
                        // In reduce mode the tap leaves the mode, restores the buttons hidden on
                        // entry and submits the collected changes; outside it the order is
                        // accepted through the presenter.
                        if (isReduce) {
                            if (detailGoodsAdapter != null) {
                                detailGoodsAdapter.setVisibleReduce(false);
                                detailGoodsAdapter.notifyDataSetChanged();
                                tvReduceGoods.setVisibility(View.VISIBLE);
                                tvCancelOrder.setVisibility(View.VISIBLE);
                                tvAddGoods.setVisibility(View.VISIBLE);
                                tvOrderAction.setText(R.string.hd_desk_order);
                                isReduce = false;
                                submitReduce();
                            }
                        } else {
                            getPresenter().recOrder(orderInfo);
                        }
                        break;
                    case "WAIT_PAY":    // 待付款
                        // Same finish-reducing path as above, except the action label goes back to
                        // the pay text instead of the accept text.
                        if (isReduce) {
                            if (detailGoodsAdapter != null) {
                                detailGoodsAdapter.setVisibleReduce(false);
                                detailGoodsAdapter.notifyDataSetChanged();
                                tvReduceGoods.setVisibility(View.VISIBLE);
                                tvCancelOrder.setVisibility(View.VISIBLE);
                                tvAddGoods.setVisibility(View.VISIBLE);
                                tvOrderAction.setText(R.string.hd_desk_pay);
                                isReduce = false;
                                submitReduce();
                            }
                        } else {
                            getPresenter().goToPay(orderId);
                        }
                        break;
                    case "FINISHED":    // 完成 退款
                        refund();
                        break;
                    case "REFUND":      // 退款失败
                        // isOutOfDate was set when setRefundView drew the failed-refund state,
                        // from the order's refund deadline.
                        if (isOutOfDate) {
                            BaseApplication.showShortToast(R.string.toast_order_center_refund_out_of_date);
                        } else {
                            getPresenter().refundOrderAgain(orderInfo.getOrderId());
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_order_print:
                if (event != null && !orderInfo.getOrderStatus().equals(event.getOrderStatus())) {
                    boolean finish = false;
                    int title = R.string.order_detail_order_status_change;
                    int btnText = R.string.dialog_action_refresh;
                    if ("CANCEL".equals(event.getOrderStatus())) {
                        finish = true;
                        title = R.string.order_detail_order_status_cancel;
                        btnText = R.string.dialog_action_ok;
                    }
                    showRefreshDialog(title, btnText, finish);
                    return;
                }
                // Prints one copy of the ticket that matches the current status, without the extra
                // kitchen print that accepting triggers.
                gotoPrint(orderInfo, orderInfo.getOrderStatus(), 1, false);
                break;
            case R.id.tv_reduce_goods:
                if (event != null && !orderInfo.getOrderStatus().equals(event.getOrderStatus())) {
                    boolean finish = false;
                    int title = R.string.order_detail_order_status_change;
                    int btnText = R.string.dialog_action_refresh;
                    if ("CANCEL".equals(event.getOrderStatus())) {
                        finish = true;
                        title = R.string.order_detail_order_status_cancel;
                        btnText = R.string.dialog_action_ok;
                    }
                    showRefreshDialog(title, btnText, finish);
                    return;
                }
                // Reducing needs the same authorisation as cancelling; success switches the rows
                // into reduce mode instead of opening another screen.
                if (isBoss()) {
                    verifyAuthCodeSuccessOperation(VERIFY_CODE_TYPE_SUBTRACT, null);
                } else {
                    new HDInputDialog(this).setOnInputDialogListener(new HDInputDialog.OnInputDialogListener() {
                        @Override
                        public void confirm(Dialog dialog, String inputText, TextView tvTip) {
                            verifyCodeType = VERIFY_CODE_TYPE_SUBTRACT;
                            getPresenter().verifyAuthCode(inputText, ShopEnum.AuthCodeOperation.REMOVE_DISH.getType(), dialog, tvTip);
                        }

                        @Override
                        public void cancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                }
                break;
            case R.id.tv_add_goods:
                if (event != null && !orderInfo.getOrderStatus().equals(event.getOrderStatus())) {
                    boolean finish = false;
                    int title = R.string.order_detail_order_status_change;
                    int btnText = R.string.dialog_action_refresh;
                    if ("CANCEL".equals(event.getOrderStatus())) {
                        finish = true;
                        title = R.string.order_detail_order_status_cancel;
                        btnText = R.string.dialog_action_ok;
                    }
                    showRefreshDialog(title, btnText, finish);
                    return;
                }
                // Opens the add-dish screen with the whole order; an OK result there makes
                // onResume reload the order.
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_obj_1",orderInfo);
                IntentUtil.startActivityWithBundleForResult(this, HDOrderMealFragmentActivity.class, bundle, ADD_GOODS_RESULT_CODE, false);
                break;
            default:
                break;
        }
    }

    /**
     * Turns lowered quantities into removal entries: for a non-weighed row sold 5 times whose
     * count was lowered to 3, a clone with volume 2 and the first two order-item ids is added to
     * deleteItems; the list, which may already hold whole rows, is then sent with the stored auth
     * code.
     */
    private void submitReduce() {
        List<OrderItem> goods = detailGoodsAdapter.getData();
        for (OrderItem item : goods) {
            // Rows whose weight status is empty are skipped as well as weighed rows, so only rows
            // marked as not weighed can be reduced by count.
            if (!TextUtils.isEmpty(item.getWeightStatus()) && !"YES".equals(item.getWeightStatus())) {  // 非称重商品
                if (item.getSellVolume() > item.getChangedVolume()) {
                    OrderItem cloneOrder = item.clone();
                    ArrayList<Long> ids = new ArrayList<>();
                    // Precondition: the row holds at least as many order-item ids as the quantity
                    // removed; the first ids in the list are the ones taken.
                    for (int i = 0; i < item.getSellVolume() - item.getChangedVolume(); i++) {
                        ids.add(item.getOrderItemIds().get(i));
                    }
                    cloneOrder.setSellVolume(item.getSellVolume() - item.getChangedVolume());
                    cloneOrder.setOrderItemIds(ids);
                    deleteItems.add(cloneOrder);
                }
            }
        }
        // No request goes out when neither the delete dialog nor a count change collected
        // anything.
        if (deleteItems.size() > 0) {
            getPresenter().reduceGoods(orderInfo, verifyCode, deleteItems);
        }
    }

    /**
     * 鉴权成功之后的操作
     *
     * @param verifyCodeType 鉴权之前的操作
     */
    private void verifyAuthCodeSuccessOperation(int verifyCodeType, String code) {
        // Cancel and refund both open HDOrderRefundActivity with the order and code, told apart by
        // key_code 0 or 1 and by the request code; SUBTRACT only switches to reduce mode when the
        // dish adapter exists.
        if (VERIFY_CODE_TYPE_CANCEL_ORDER == verifyCodeType) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_obj", orderInfo);
            bundle.putInt("key_code", 0);
            bundle.putString("key_string", code);
            IntentUtil.startActivityWithBundleForResult(this, HDOrderRefundActivity.class, bundle, CANCEL_RESULT_CODE, false);
        } else if (VERIFY_CODE_TYPE_REFUND == verifyCodeType) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_obj", orderInfo);
            bundle.putInt("key_code", 1);
            bundle.putString("key_string", code);
            IntentUtil.startActivityWithBundleForResult(this, HDOrderRefundActivity.class, bundle, REFUND_RESULT_CODE, false);
        } else if (VERIFY_CODE_TYPE_SUBTRACT == verifyCodeType && detailGoodsAdapter != null) {
            // Reduce mode hides cancel and reduce and makes add invisible but still space-taking,
            // so the relabelled action button is the only way to finish.
            detailGoodsAdapter.setVisibleReduce(true);
            detailGoodsAdapter.notifyDataSetChanged();
            tvReduceGoods.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.GONE);
            tvAddGoods.setVisibility(View.INVISIBLE);
            tvOrderAction.setText(R.string.common_finish);
            isReduce = true;
        }

    }

    @Override
    public void onBackPressed() {
        // When the order changed here, its number is returned with RESULT_OK so the opening screen
        // can react; otherwise default back handling applies.
        if (hasResult) {
            Intent intent = new Intent();
            intent.putExtra("orderNo", orderInfo.getOrderNo());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; from here on receivePushMessage receives
        // order-change pushes.
        EventBus.getDefault().register(this);
        super.initView(savedInstanceState);
        spanHelper = new SpanTextViewHelper();
        refundProblemAdapter = new RefundResultProblemAdapter(R.layout.hd_item_problem_desc);
        detailGoodsAdapter = new HDOrderDetailGoodsAdapter();
        // Row buttons such as reduce and kitchen reprint are handled in onItemChildClick.
        detailGoodsAdapter.setOnItemChildClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When returning from a screen, onActivityResult runs before onResume, so flags set there
        // are seen here; the flag is cleared after a single reload.
        if (refreshData) {
            if (!TextUtils.isEmpty(printType)) {
                getPresenter().requestOrderData(orderId, "", true, true, printType);
            } else {
                getPresenter().requestOrderData(orderId, "", true, false, printType);
            }
            refreshData = false;
        }
    }

    @Override
    public void requestOrderDataSuccess(OrderInfo order) {
        // orderInfo must be assigned before the helpers run, because setOrderGoods merges goods
        // through the field rather than its argument.
        orderInfo = order;
        orderId = order.getOrderId();
        rlRightLayout.setVisibility(View.VISIBLE);
        // Old rows are cleared and the adapter told the status before setOrderGoods supplies the
        // new rows.
        if (detailGoodsAdapter != null) {
            detailGoodsAdapter.getData().clear();
            detailGoodsAdapter.setStatus(order.getOrderStatus());
        }
        // The fee adapter is created on the first load and emptied on later ones; the people count
        // is set before the fee rows arrive.
        if (feeInfoAdapter == null) {
            feeInfoAdapter = new HDFeeInfoAdapter();
        } else {
            feeInfoAdapter.getData().clear();
        }
        feeInfoAdapter.setPerson(order.getPeoples());

        // Order matters: setOrderInfo runs after setView, so a non-empty list of valid discounts
        // makes rvDiscountInfo visible whatever setView chose for the status.
        setView(order);
        setTable(order);
        setOrderInfo(order);
        setOrderGoods(order);

    }

    private HDFeeInfoAdapter feeInfoAdapter;

    /**
     * Splits the order's items by sku id into fee rows and dish rows; dish rows are merged by the
     * order before display, and fee rows keep the order built below.
     */
    private void setOrderGoods(OrderInfo order) {
        ArrayList<OrderItem> customCostItems = new ArrayList<>();
        ArrayList<OrderItem> items = new ArrayList<OrderItem>();
        if (order.getOrderItems() != null) {
            for (OrderItem item : order.getOrderItems()) {
                // A -999909 item is kept only with unit PEOPLE_MODE and then goes to the front;
                // with any other unit it is shown in neither list.
                if (item.getSkuId() == -999909) {
                    if (!TextUtils.isEmpty(item.getUnit()) && "PEOPLE_MODE".equals(item.getUnit())) {
                        customCostItems.add(0, item);
                    }
                } else if (item.getSkuId() == -999910) {
                    if (!TextUtils.isEmpty(item.getUnit()) && "PEOPLE_MODE".equals(item.getUnit())) {
                        if (customCostItems.size() > 0) {
                            customCostItems.add(1, item);
                        } else {
                            customCostItems.add(0, item);
                        }
                    } else {
                        customCostItems.add(item);
                    }

                } else if (item.getSkuId() != -999908 && item.getSkuId() != -999907) {
                    items.add(item);
                }
            }
        }

        List<OrderItem> orderGoods = orderInfo.mergerGoods(items);
        // The content count uses the unmerged list, so it counts order lines rather than merged
        // rows.
        tvOrderContent.setText(StringFormat.formatForRes(R.string.order_content_count, items.size()));

        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setNestedScrollingEnabled(true);
        rvGoods.setAdapter(detailGoodsAdapter);
        detailGoodsAdapter.setNewData(orderGoods);


        rvFeeInfo.setLayoutManager(new LinearLayoutManager(this));
        rvFeeInfo.setNestedScrollingEnabled(false);
        rvFeeInfo.setAdapter(feeInfoAdapter);
        feeInfoAdapter.setNewData(customCostItems);


    }

    /**
     * Fills the order-info rows as title, a space and value, then the amount rows and the list of
     * valid discounts.
     */
    private void setOrderInfo(OrderInfo order) {
        int fontColor = getResources().getColor(R.color.g2c2c2c);

        // A null or negative people count is shown as 0.
        if (order.getPeoples() != null && order.getPeoples() >= 0) {
            spanHelper.clear();
            spanHelper.append(StringFormat.formatForRes(R.string.order_dining_person_number));
            spanHelper.append(" ");
            spanHelper.append(StringFormat.formatForRes(R.string.order_detail_person_number_format, order.getPeoples()));
            spanHelper.setColor(fontColor);
            tvPersonCount.setText(spanHelper.build());
        } else {
            spanHelper.clear();
            spanHelper.append(StringFormat.formatForRes(R.string.order_dining_person_number));
            spanHelper.append(" ");
            spanHelper.append(StringFormat.formatForRes(R.string.order_detail_person_number_format, 0));
            spanHelper.setColor(fontColor);
            tvPersonCount.setText(spanHelper.build());
        }
        String server = "";
        if (order.getPersonInfo() != null && !TextUtils.isEmpty(order.getPersonInfo().getOrderPersonName())) {
            server = order.getPersonInfo().getOrderPersonName();
        }

        // Orders from source H5 show a fixed label in place of the server name, even when a name
        // was recorded.
        if (TextUtils.equals("H5", order.getOrderSource())) {
            server = "自助点餐";
        }

        // titles, values and views are parallel arrays matched by index; a row added to one must
        // be added to all three in the same place.
        int[] titles = {R.string.order_detail_info_place_order_date, R.string.order_detail_info_order_number,
                R.string.order_detail_info_order_source, R.string.order_detail_info_server,
                R.string.order_detail_info_remark};
        // An empty order time is passed on as 0 rather than parsed.
        String[] values = new String[]{
                DateUtil.getStringTime(Long.parseLong(TextUtils.isEmpty(order.getOrderTime()) ? "0" : order.getOrderTime())),
                order.getOrderNo(),
                order.getOrderSource(),
                server,
                TextUtils.isEmpty(order.getRemark()) ? "" : order.getRemark()
        };
        TextView[] views = new TextView[]{tvOrderTime, tvOrderNumber, tvOrderSource, tvServer, tvRemark};

        for (int i = 0; i < titles.length; i++) {
            String title = StringFormat.formatForRes(titles[i]);
            spanHelper.clear();
            spanHelper.append(title);
            spanHelper.append(" ");
            spanHelper.append(values[i]);
            spanHelper.setColor(fontColor);
            views[i].setText(spanHelper.build());
        }

        // Amounts arrive in hundredths and are scaled by 0.01 for display, e.g. a total of 1250
        // shows as 12.5 through the price format; the discount is prefixed with a minus sign.
        tvOrderAmount.setText(StringFormat.formatForRes(R.string.order_detail_price_format, DoubleUtil.mul(order.getTotalAmount(), 0.01f)));
        tvDiscountAmount.setText(String.valueOf("-" + StringFormat.formatForRes(R.string.order_detail_price_format, DoubleUtil.mul(order.getBenefitAmount(), 0.01f))));
        tvNeedAmount.setText(StringFormat.formatForRes(R.string.order_detail_price_format, DoubleUtil.mul(order.getNeedAmount(), 0.01f)));
        tvActualAmount.setText(StringFormat.formatForRes(R.string.order_detail_price_format, DoubleUtil.mul(order.getPayAmount(), 0.01f)));
        // Only discounts whose status is VALID are listed; a null list hides the section, while a
        // non-null list with no valid entries leaves its visibility as before and shows an empty
        // adapter.
        if (order.getOrderDiscounts() != null) {
            List<OrderDiscount> orderDiscounts = order.getOrderDiscounts();
            ArrayList<OrderDiscount> discounts = new ArrayList<>();
            for (OrderDiscount discount : orderDiscounts) {
                if (OrderConstant.ENUM_DISCOUNT_STATUS.VALID.getStatus().equals(discount.getStatus())) {
                    discounts.add(discount);
                }
            }
            if (!discounts.isEmpty()) {
                rvDiscountInfo.setVisibility(View.VISIBLE);
            }
            HDOrderDiscountAdapter orderDiscountAdapter = new HDOrderDiscountAdapter();
            rvDiscountInfo.setLayoutManager(new LinearLayoutManager(this));
            rvDiscountInfo.setNestedScrollingEnabled(false);
            rvDiscountInfo.setAdapter(orderDiscountAdapter);
            orderDiscountAdapter.setNewData(discounts);
        } else {
            rvDiscountInfo.setVisibility(View.GONE);
        }
    }

    private void setView(OrderInfo order) {
        // An unknown status leaves every view as it was before this call.
        switch (order.getOrderStatus()) {
            case "WAIT_REC":    // 待受理
                setWaitRecView(order);
                break;
            case "WAIT_PAY":    // 待付款(挂起)
                setWaitPayView(order);
                break;
            case "FINISHED":    // 完成
                setOrderFinishView(order);
                break;
            case "REFUND":      // 退款
                setRefundView(order);
                break;
            case "CANCEL": // 取消
                setCancelView(order);
                break;
            default:
                break;
        }
    }

    /**
     * A cancelled order shows no payment rows and no bottom bar, and reuses the refund block to
     * show when, by whom and why it was cancelled.
     */
    private void setCancelView(OrderInfo order) {
        int fontColor = getResources().getColor(R.color.g2c2c2c);
        tvOrderPrint.setVisibility(View.VISIBLE);
        rlRefundInfo.setVisibility(View.VISIBLE);
        tvCancelOrder.setVisibility(View.VISIBLE);
        tvOrderAction.setVisibility(View.VISIBLE);
        tvAddGoods.setText(R.string.hd_desk_add_goods);
        tvOrderAction.setText(R.string.hd_desk_order);
        tvOrderStatus.setText(R.string.order_status_cancel);
        tvDiscountAmountTitle.setVisibility(View.GONE);
        tvDiscountAmount.setVisibility(View.GONE);
        rvDiscountInfo.setVisibility(View.GONE);
        tvNeedAmountTitle.setVisibility(View.GONE);
        tvNeedAmount.setVisibility(View.GONE);
        tvActualAmountTitle.setVisibility(View.GONE);
        tvActualAmount.setVisibility(View.GONE);
        tvPaymentMode.setVisibility(View.GONE);
        tvPaymentTime.setVisibility(View.GONE);
        tvPaymentCashier.setVisibility(View.GONE);
        tvAddGoods.setVisibility(View.GONE);
        tvReduceGoods.setVisibility(View.GONE);
        llBottomLayout.setVisibility(View.GONE);
        tvRefundWay.setVisibility(View.GONE);
        tvRefundAmount.setVisibility(View.GONE);

        tvRefundInfo.setText(R.string.cancel_info);
        String time = "";
        String operator = "";
        String authorizer = "";
        String reasonType = null;
        String reason = "";
        List<OrderRefundReasonItem> orderCancelReasonItems = null;
        if (order.getCancelReasonInfo() != null) {
            // The cancel time falls back to the order's update time when missing; whichever is
            // chosen is parsed as a long.
            time = DateUtil.getStringTime(TextUtils.isEmpty(order.getCancelReasonInfo().getCancelTime()) ? Long.parseLong(order.getUpdateTime()) : Long.parseLong(order.getCancelReasonInfo().getCancelTime()));
            operator = order.getCancelReasonInfo().getOperatorStaffName();
            authorizer = order.getCancelReasonInfo().getAuthorStaffName();
            reasonType = order.getCancelReasonInfo().getCancelReasonType();
            reason = order.getCancelReasonInfo().getCancelReason();
            orderCancelReasonItems = order.getCancelReasonInfo().getOrderCancelReasonItems();
        }

        int[] titles = {R.string.cancel_time, R.string.refund_info_operator, R.string.refund_info_authorizer};
        // An empty operator or authorizer name is shown as a dash.
        String[] values = new String[]{time,
                TextUtils.isEmpty(operator) ? "-" : operator,
                TextUtils.isEmpty(authorizer) ? "-" : authorizer};
        TextView[] views = new TextView[]{tvRefundTime, tvRefundOperator, tvRefundAuthorizer};

        for (int i = 0; i < titles.length; i++) {
            String title = StringFormat.formatForRes(titles[i]);
            spanHelper.clear();
            spanHelper.append(title);
            spanHelper.append(" ");
            spanHelper.append(values[i]);
            spanHelper.setColor(fontColor);
            views[i].setText(spanHelper.build());
        }

        spanHelper.clear();
        spanHelper.append(StringFormat.formatForRes(R.string.cancel_reason));
        spanHelper.append(" ");
        spanHelper.append(reason);
        spanHelper.setColor(fontColor);
        tvRefundReason.setText(spanHelper.build());
        // Per-dish reasons are listed only when the cancel reason type equals the QUALITY_PROBLEM
        // type written as a string; otherwise the list is hidden.
        if (!TextUtils.isEmpty(reasonType) && String.valueOf(REFUND_REASON.QUALITY_PROBLEM.getType()).equals(reasonType)) {
            rvRefundGoods.setVisibility(View.VISIBLE);
            rvRefundGoods.setLayoutManager(new LinearLayoutManager(this));
            rvRefundGoods.setNestedScrollingEnabled(false);
            rvRefundGoods.setAdapter(refundProblemAdapter);
            refundProblemAdapter.setNewData(orderCancelReasonItems);
        } else {
            rvRefundGoods.setVisibility(View.GONE);
        }

    }

    /**
     * Accepting is pending; what else shows depends on whether the shop lets guests eat before
     * paying.
     */
    private void setWaitRecView(OrderInfo order) {
        tvOrderPrint.setVisibility(View.VISIBLE);
        rlRefundInfo.setVisibility(View.GONE);
        tvCancelOrder.setVisibility(View.VISIBLE);
        tvOrderAction.setVisibility(View.VISIBLE);
        tvAddGoods.setText(R.string.hd_desk_add_goods);
        tvOrderAction.setText(R.string.hd_desk_order);
        tvOrderStatus.setText(R.string.order_status_wait_for_accepting);
        // With eat-first, payment rows are hidden and add and reduce are offered; without it,
        // payment rows are filled, reduce is removed and add is made invisible so the layout keeps
        // its space.
        if (ShopSettingCache.getInstance().isEatFirst()) {
            tvDiscountAmountTitle.setVisibility(View.GONE);
            tvDiscountAmount.setVisibility(View.GONE);
            rvDiscountInfo.setVisibility(View.GONE);
            tvNeedAmountTitle.setVisibility(View.GONE);
            tvNeedAmount.setVisibility(View.GONE);
            tvActualAmountTitle.setVisibility(View.GONE);
            tvActualAmount.setVisibility(View.GONE);
            tvPaymentMode.setVisibility(View.GONE);
            tvPaymentTime.setVisibility(View.GONE);
            tvPaymentCashier.setVisibility(View.GONE);
            tvAddGoods.setVisibility(View.VISIBLE);
            tvReduceGoods.setVisibility(View.VISIBLE);
        } else {
            tvAddGoods.setVisibility(View.INVISIBLE);
            tvReduceGoods.setVisibility(View.GONE);
            tvDiscountAmountTitle.setVisibility(View.VISIBLE);
            tvDiscountAmount.setVisibility(View.VISIBLE);
            rvDiscountInfo.setVisibility(View.VISIBLE);
            tvNeedAmountTitle.setVisibility(View.VISIBLE);
            tvNeedAmount.setVisibility(View.VISIBLE);
            tvActualAmountTitle.setVisibility(View.VISIBLE);
            tvActualAmount.setVisibility(View.VISIBLE);
            tvPaymentMode.setVisibility(View.VISIBLE);
            tvPaymentTime.setVisibility(View.VISIBLE);
            tvPaymentCashier.setVisibility(View.VISIBLE);
            setPaymentInfo(order);

        }
    }

    /**
     * Same split as setWaitRecView; the action reads pay under eat-first and continue payment
     * otherwise.
     */
    private void setWaitPayView(OrderInfo order) {
        tvOrderPrint.setVisibility(View.VISIBLE);
        rlRefundInfo.setVisibility(View.GONE);
        tvCancelOrder.setVisibility(View.VISIBLE);
        tvOrderAction.setVisibility(View.VISIBLE);
        tvAddGoods.setText(R.string.hd_desk_add_goods);
        tvOrderStatus.setText(R.string.order_status_wait_for_payment);
        if (ShopSettingCache.getInstance().isEatFirst()) {
            tvDiscountAmountTitle.setVisibility(View.GONE);
            tvDiscountAmount.setVisibility(View.GONE);
            rvDiscountInfo.setVisibility(View.GONE);
            tvNeedAmountTitle.setVisibility(View.GONE);
            tvNeedAmount.setVisibility(View.GONE);
            tvActualAmountTitle.setVisibility(View.GONE);
            tvActualAmount.setVisibility(View.GONE);
            tvPaymentMode.setVisibility(View.GONE);
            tvPaymentTime.setVisibility(View.GONE);
            tvPaymentCashier.setVisibility(View.GONE);

            tvReduceGoods.setVisibility(View.VISIBLE);
            tvAddGoods.setVisibility(View.VISIBLE);
            tvOrderAction.setText(R.string.hd_desk_pay);
        } else {
            tvReduceGoods.setVisibility(View.GONE);
            tvAddGoods.setVisibility(View.INVISIBLE);
            tvOrderAction.setText(R.string.order_operation_continue_payment);
            tvDiscountAmountTitle.setVisibility(View.VISIBLE);
            tvDiscountAmount.setVisibility(View.VISIBLE);
            rvDiscountInfo.setVisibility(View.VISIBLE);
            tvNeedAmountTitle.setVisibility(View.VISIBLE);
            tvNeedAmount.setVisibility(View.VISIBLE);
            tvActualAmountTitle.setVisibility(View.VISIBLE);
            tvActualAmount.setVisibility(View.VISIBLE);
            tvPaymentMode.setVisibility(View.VISIBLE);
            tvPaymentTime.setVisibility(View.VISIBLE);
            tvPaymentCashier.setVisibility(View.VISIBLE);
            setPaymentInfo(order);

        }
    }

    /**
     * A finished order shows its payment details and offers refund until the refund deadline
     * passes.
     */
    private void setOrderFinishView(OrderInfo order) {
        String refundEndTime = order.getRefundEndTime();

        tvOrderPrint.setVisibility(View.VISIBLE);
        rlRefundInfo.setVisibility(View.GONE);
        tvDiscountAmountTitle.setVisibility(View.VISIBLE);
        tvDiscountAmount.setVisibility(View.VISIBLE);
        rvDiscountInfo.setVisibility(View.VISIBLE);
        tvNeedAmountTitle.setVisibility(View.VISIBLE);
        tvNeedAmount.setVisibility(View.VISIBLE);
        tvActualAmountTitle.setVisibility(View.VISIBLE);
        tvActualAmount.setVisibility(View.VISIBLE);
        tvPaymentMode.setVisibility(View.VISIBLE);
        tvPaymentTime.setVisibility(View.VISIBLE);
        tvPaymentCashier.setVisibility(View.VISIBLE);
        tvCancelOrder.setVisibility(View.GONE);
        tvReduceGoods.setVisibility(View.GONE);
        tvAddGoods.setVisibility(View.INVISIBLE);
        tvOrderAction.setVisibility(View.VISIBLE);
        tvOrderAction.setText(R.string.order_status_refund);
        tvOrderStatus.setText(R.string.order_status_finished);

        setPaymentInfo(order);

        // A missing or past deadline greys the action and sets isOutOfDate, e.g. a deadline 1000
        // ms before now blocks refund; the return skips the reset below.
        if (TextUtils.isEmpty(refundEndTime) || System.currentTimeMillis() > Long.parseLong(refundEndTime)) {
            tvOrderAction.setBackgroundResource(R.color.g999999);
            isOutOfDate = true;
            return;
        }
        isOutOfDate = false;
    }

    /**
     * Shows the refund details, payment rows and bottom actions that follow from the refund
     * status.
     */
    private void setRefundView(OrderInfo order) {
        int fontColor = getResources().getColor(R.color.g2c2c2c);
        String refundEndTime = order.getRefundEndTime();


        tvOrderPrint.setVisibility(View.VISIBLE);
        rlRefundInfo.setVisibility(View.VISIBLE);
        tvDiscountAmountTitle.setVisibility(View.VISIBLE);
        tvDiscountAmount.setVisibility(View.VISIBLE);
        rvDiscountInfo.setVisibility(View.VISIBLE);
        tvNeedAmountTitle.setVisibility(View.VISIBLE);
        tvNeedAmount.setVisibility(View.VISIBLE);
        tvActualAmountTitle.setVisibility(View.VISIBLE);
        tvActualAmount.setVisibility(View.VISIBLE);
        tvPaymentMode.setVisibility(View.VISIBLE);
        tvPaymentTime.setVisibility(View.VISIBLE);
        tvPaymentCashier.setVisibility(View.VISIBLE);
        tvCancelOrder.setVisibility(View.GONE);
        tvReduceGoods.setVisibility(View.GONE);
        tvAddGoods.setVisibility(View.INVISIBLE);

        // The detail block is filled only when the refund status is not NORMAL, and it reads only
        // the first refund entry, so that list must be non-empty in that case.
        if (!"NORMAL".equals(order.getRefundStatus())) {
            double amount = DataUtil.fen2Yuan(order.getRefundReasonInfos().get(0).getRefundAmount());
            String time = DateUtil.getStringTime(TextUtils.isEmpty(order.getRefundReasonInfos().get(0).getRefundTime()) ? 0 : Long.parseLong(order.getRefundReasonInfos().get(0).getRefundTime()));

            // Any amount type other than ALL is shown as a partial refund, and any refund type
            // other than CASH_REFUND as a refund by the original route.
            REFUND_AMOUNT_TYPE refundType = REFUND_AMOUNT_TYPE.PART_REFUND;
            if ("ALL".equals(order.getRefundReasonInfos().get(0).getRefundAmountType())) {
                refundType = REFUND_AMOUNT_TYPE.FULL_REFUND;
            }
            REFUND_WAY refundWay = REFUND_WAY.ORIGINAL_REFUND;
            if ("CASH_REFUND".equals(order.getRefundReasonInfos().get(0).getRefundType())) {
                refundWay = REFUND_WAY.CASH_REFUND;
            }

            String operator = order.getRefundReasonInfos().get(0).getOperatorStaffName();
            String authorizer = order.getRefundReasonInfos().get(0).getAuthorStaffName();

            REFUND_REASON reasonType = getReasonType(order.getRefundReasonInfos().get(0).getRefundReasonType());

            String reason = order.getRefundReasonInfos().get(0).getRefundReason();
            List<OrderRefundReasonItem> orderRefundReasonItems = order.getRefundReasonInfos().get(0).getOrderRefundReasonItems();

            int[] titles = {R.string.refund_info_date, R.string.refund_info_refund_way, R.string.refund_info_operator, R.string.refund_info_authorizer};
            String[] values = new String[]{time,
                    StringFormat.formatForRes(refundWay.getStringRes()),
                    TextUtils.isEmpty(operator) ? "-" : operator,
                    TextUtils.isEmpty(authorizer) ? "-" : authorizer};
            TextView[] views = new TextView[]{tvRefundTime, tvRefundWay, tvRefundOperator, tvRefundAuthorizer};

            for (int i = 0; i < titles.length; i++) {
                String title = StringFormat.formatForRes(titles[i]);
                spanHelper.clear();
                spanHelper.append(title);
                spanHelper.append(" ");
                spanHelper.append(values[i]);
                spanHelper.setColor(fontColor);
                views[i].setText(spanHelper.build());
            }

            // The refund amount is drawn in the highlight colour; a full refund then appends a
            // suffix with the normal colour set after it.
            int highLightColor = getResources().getColor(R.color.e03434);
            spanHelper.clear();
            spanHelper.append(StringFormat.formatForRes(R.string.refund_info_amount));
            spanHelper.append(" ");
            spanHelper.append(StringFormat.formatForRes(R.string.order_detail_price_format, amount));
            spanHelper.setColor(highLightColor);
            if (refundType == REFUND_AMOUNT_TYPE.FULL_REFUND) {
                spanHelper.append(StringFormat.formatForRes(R.string.refund_info_full_amount));
                spanHelper.setColor(fontColor);
            }
            tvRefundAmount.setText(spanHelper.build());

            // The reason code's label is used, except for OTHER or an unrecognised code, where the
            // free-text reason is shown.
            if (reasonType != null && reasonType != REFUND_REASON.OTHER) {
                reason = StringFormat.formatForRes(reasonType.getStringRes());
            }
            spanHelper.clear();
            spanHelper.append(StringFormat.formatForRes(R.string.refund_info_refund_reason));
            spanHelper.append(" ");
            spanHelper.append(reason);
            spanHelper.setColor(fontColor);
            tvRefundReason.setText(spanHelper.build());
            // The per-dish list shows only for the GOODS_PROBLEM reason, which getReasonType maps
            // to QUALITY_PROBLEM.
            if (REFUND_REASON.QUALITY_PROBLEM == reasonType) {
                rvRefundGoods.setVisibility(View.VISIBLE);
                rvRefundGoods.setLayoutManager(new LinearLayoutManager(this));
                rvRefundGoods.setNestedScrollingEnabled(false);
                rvRefundGoods.setAdapter(refundProblemAdapter);
                refundProblemAdapter.setNewData(orderRefundReasonItems);
            } else {
                rvRefundGoods.setVisibility(View.GONE);
            }
        }

        setPaymentInfo(order);

        // NORMAL and unknown refund statuses change neither the bottom bar nor the status text
        // here.
        switch (order.getRefundStatus()) {
            case "SUCCESS":     // 退款成功
                llBottomLayout.setVisibility(View.GONE);
                tvOrderStatus.setText(R.string.order_status_refund_success);

                break;
            case "FAIL":        // 退款失败
                llBottomLayout.setVisibility(View.VISIBLE);
                tvOrderAction.setVisibility(View.VISIBLE);
                tvOrderAction.setText(R.string.order_operation_refund_again);
                tvOrderStatus.setText(R.string.order_status_refund_fail);
                // Same deadline check as for finished orders, so a failed refund can only be
                // retried before the refund window closes.
                if (TextUtils.isEmpty(refundEndTime) || System.currentTimeMillis() > Long.parseLong(refundEndTime)) {
                    tvOrderAction.setBackgroundResource(R.color.g999999);
                    isOutOfDate = true;
                    return;
                }
                isOutOfDate = false;
                break;
            case "APPLY":       // 退款中
                llBottomLayout.setVisibility(View.GONE);
                tvOrderStatus.setText(R.string.order_status_refunding);
                break;
            default:
                break;
        }
    }

    /**
     * The area desk name wins when tables are enabled, then the custom desk number when custom
     * signs are enabled, then the order's sort value; an order without desk info shows an empty
     * label.
     */
    private void setTable(OrderInfo order) {
        tableName = "";
        if (order.getDeskInfo() != null) {
            if (!TextUtils.isEmpty(order.getDeskInfo().getAreaDeskName()) && ShopSettingCache.getInstance().isTableEnable()) {
                tableName = order.getDeskInfo().getAreaDeskName();
            } else if (!TextUtils.isEmpty(order.getDeskInfo().getCustomDeskNumber()) && ShopSettingCache.getInstance().isCustomSignEnable()) {
                tableName = order.getDeskInfo().getCustomDeskNumber();
            } else {
                tableName = order.getDeskInfo().getOrderSort();
            }

        }
        tvOrderTable.setText(tableName);
    }

    /**
     * 退款
     */
    private void refund() {
        // The deadline is checked before any auth prompt, so an expired refund never asks for a
        // code.
        if (isOutOfDate) {
            BaseApplication.showShortToast(R.string.toast_order_center_refund_out_of_date);
            return;
        }

        // On success the refund screen opens through verifyAuthCodeSuccessOperation with the code,
        // or with null for users who skip the check.
        if (isBoss()) {
            verifyAuthCodeSuccessOperation(VERIFY_CODE_TYPE_REFUND, null);
        } else {
            new HDInputDialog(this).setOnInputDialogListener(new HDInputDialog.OnInputDialogListener() {
                @Override
                public void confirm(Dialog dialog, String inputText, TextView tvTip) {
                    verifyCodeType = VERIFY_CODE_TYPE_REFUND;
                    getPresenter().verifyAuthCode(inputText, ShopEnum.AuthCodeOperation.REFUND_ORDER.getType(), dialog, tvTip);
                }

                @Override
                public void cancel(Dialog dialog) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * 是否可以无需授权操作
     */
    public static boolean isBoss() {
        // True when the cached user needs no auth code; every protected action then skips the
        // input dialog and passes a null code.
        return !UserCache.getInstance().needVerifyAuthCode();
    }

    @Override
    public void orderRefundSuccess(boolean success) {
        // A successful refund reloads the order with print type REFUND; a failure only shows a
        // toast.
        if (success) {
            getPresenter().requestOrderData(orderId, null, false, true, "REFUND");
            BaseApplication.showShortToast(R.string.order_status_refund_success);
        } else {
            BaseApplication.showShortToast(R.string.order_status_refund_fail);
        }
    }

    @Override
    public void reduceSuccess(OrderInfo orderInfo) {
        // Marks the order as changed so going back returns a result.
        hasResult = true;
        // A copy is attached because deleteItems is cleared two lines below; sharing the list
        // would leave the order's delete items empty.
        orderInfo.setDeleteItems(new ArrayList<>(deleteItems));
        print(PrinterUtils.TYPE_MODIFY_ORDER_TICKET, SharedPreUtil.getPrintNum(),orderInfo);
        BaseApplication.showShortToast(R.string.toast_order_center_success_operation);
        deleteItems.clear();
        // The order returned by the reduce call is drawn directly, without another request.
        requestOrderDataSuccess(orderInfo);
    }

    @Override
    public void verifyAuthCodeSuccess(boolean success, String code, Dialog dialog, TextView tvTip) {
        // On success the dialog closes and the stored action resumes with the code; on failure the
        // dialog stays open with an error tip so the user can try again.
        if (success) {
            dialog.dismiss();
            verifyCode = code;
            verifyAuthCodeSuccessOperation(verifyCodeType, code);
        } else {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(R.string.verify_authCode_fail);
        }
    }

    /**
     * Joins the payment-method labels of all pay flows with "+", e.g. flows WECHAT then CASH give
     * "<wechat label>+<cash label>"; an unknown payment code adds an empty segment, and the time
     * and cashier rows follow.
     */
    private void setPaymentInfo(OrderInfo orderInfo) {

        StringBuilder method = new StringBuilder();//收款方式
        StringBuilder methodAndAmount = new StringBuilder();//收款方式和收款金额
        if (orderInfo.getPayInfo() != null) {
            if (orderInfo.getPayInfo().getPayFlowList() != null && !orderInfo.getPayInfo().getPayFlowList().isEmpty()) {
                for (int i = 0; i < orderInfo.getPayInfo().getPayFlowList().size(); i++) {
                    OrderPayFlow orderPayBean = orderInfo.getPayInfo().getPayFlowList().get(i);
                    String receiptMode = "";
                    switch (orderPayBean.getPaymentTypeCode()) {
                        case "PAYMENT_TYPE_ALIPAY":
                            receiptMode = StringFormat.formatForRes(R.string.order_detail_payment_type_alipay);
                            break;
                        case "PAYMENT_TYPE_WECHAT":
                            receiptMode = StringFormat.formatForRes(R.string.order_detail_payment_type_wechat);
                            break;
                        case "PAYMENT_TYPE_YINLIANQIANBAO":
                            receiptMode = StringFormat.formatForRes(R.string.order_detail_payment_type_union_pay);
                            break;
                        case "PAYMENT_TYPE_SWIPECARD":
                            receiptMode = StringFormat.formatForRes(R.string.order_detail_payment_type_card);
                            break;
                        case "PAYMENT_TYPE_CASH":
                            receiptMode = StringFormat.formatForRes(R.string.order_detail_payment_type_cash);
                            break;
                        case "PAYMENT_TYPE_CLOUD":
                            receiptMode = StringFormat.formatForRes(R.string.order_detail_payment_type_cloud);
                            break;
                        case "PAYMENT_TYPE_QRCODE":
                            receiptMode = StringFormat.formatForRes(R.string.order_detail_payment_type_qr_code);
                            break;
                        case "PAYMENT_TYPE_MEMBER":
                            receiptMode = StringFormat.formatForRes(R.string.order_detail_payment_type_member);
                            break;
                        case "PAYMENT_TYPE_COUPON":
                            receiptMode = StringFormat.formatForRes(R.string.order_detail_payment_type_coupon);
                            break;
                        case "PAYMENT_TYPE_MEI_TUAN_COUPON":
                            receiptMode = StringFormat.formatForRes(R.string.order_detail_payment_type_meituan_coupon);
                            break;
                        case "PAYMENT_TYPE_APP_PAY":
                            receiptMode = StringFormat.formatForRes(R.string.order_detail_payment_type_app_pay);
                            break;
                        default:
                            break;
                    }

                    if (i == orderInfo.getPayInfo().getPayFlowList().size() - 1) {
                        methodAndAmount.append(receiptMode);
                        methodAndAmount.append(StringFormat.formatForRes(R.string.order_detail_price_format, DataUtil.fenToYuan(orderPayBean.getAmount())));

                        method.append(receiptMode);
                    } else {
                        method.append(receiptMode);
                        method.append("+");

                        methodAndAmount.append(receiptMode);
                        methodAndAmount.append(StringFormat.formatForRes(R.string.order_detail_price_format, DataUtil.fenToYuan(orderPayBean.getAmount())));
                        methodAndAmount.append("+");
                    }
                }
            }
        }

        String mode = method.toString();
        // An empty pay-finish time is passed on as 0 rather than parsed.
        String time = DateUtil.getStringTime(TextUtils.isEmpty(orderInfo.getPayFinishTime()) ? 0 : Long.parseLong(orderInfo.getPayFinishTime()));
        String cashier = orderInfo.getPayFinishCashierName();
        // Orders without a cashier name show a fixed label instead.
        if (TextUtils.isEmpty(cashier)) {
            cashier = "自助结账";
        }
        int[] titles = {R.string.order_detail_payment_time, R.string.order_detail_payment_mode, R.string.order_detail_payment_cashier};
        String[] values = new String[]{time, mode, cashier};
        TextView[] views = new TextView[]{tvPaymentTime, tvPaymentMode, tvPaymentCashier};
        for (int i = 0; i < titles.length; i++) {
            String title = StringFormat.formatForRes(titles[i]);
            spanHelper.clear();
            spanHelper.append(title);
            spanHelper.append(" ");
            spanHelper.append(values[i]);
            views[i].setText(spanHelper.build());
        }
    }

    /**
     * Maps the server's refund reason code to the local enum; empty or unrecognised codes give
     * null, which makes setRefundView show the free-text reason and no per-dish list.
     */
    private REFUND_REASON getReasonType(String reasonType) {
        REFUND_REASON type = null;
        if (!TextUtils.isEmpty(reasonType)) {
            switch (reasonType) {
                case "CUSTOMER_REASON":
                    type = REFUND_REASON.PERSONAL_REASON;
                    break;
                case "GOODS_PROBLEM":
                    type = REFUND_REASON.QUALITY_PROBLEM;
                    break;
                case "OTHER":
                    type = REFUND_REASON.OTHER;
                    break;
                case "SELL_OUT":
                    type = REFUND_REASON.SELL_OUT;
                    break;
                case "MISTAKE":
                    type = REFUND_REASON.ERROR_FOOD;
                    break;
                default:
                    break;

            }
        }

        return type;
    }

    @Override
    public void recOrderSuccess(OrderInfo order) {
        // Reads the field loaded before accepting, not the argument: when the order has dishes
        // waiting to be accepted, only those are printed as an added-items ticket and sent to the
        // Wi-Fi printer.
        if (orderInfo.hasRecFoods()) {
            orderInfo.setAppendItems(orderInfo.getWaitRecOrderItems());
            print(PrinterUtils.TYPE_MODIFY_ORDER_TICKET, SharedPreUtil.getPrintNum(), orderInfo );
            WifiPrinterUtils.print(orderInfo);
        } else {
            // Otherwise the full WAIT_REC ticket is printed, and isRec true makes gotoPrint send
            // the order to the Wi-Fi printer as well.
            gotoPrint(orderInfo, "WAIT_REC", SharedPreUtil.getPrintNum(), true);
        }
        // Reloads afterwards so the screen shows the accepted status.
        getPresenter().requestOrderData(orderId, null, false, false, null);
    }

    @Override
    public void gotoCashier(OrderInfo orderInfo) {
        // Passes 1, the same value as PAY_RESULT_CODE, and the table label computed by setTable.
        CommonIntent.gotoHDCashierActivity(this, 1, orderInfo, tableName, false);
    }

    public void showRefreshDialog(int title, int btn, final boolean finish) {
        // The single dialog is reused; it is not cancelable, so the user has to refresh or close.
        if (refreshDialog == null) {
            refreshDialog = new HDSingleActionDialog(this);
        }
        refreshDialog.setDialogMessage(title);
        refreshDialog.setPositive(btn);
        refreshDialog.setCancelable(false);
        refreshDialog.setOnDialogClickListener(dialog -> {
            // The closing path returns the order number when the order was changed here; the other
            // path reloads the order, carrying any pending print type.
            if (finish) {
                if (hasResult) {
                    Intent intent = new Intent();
                    intent.putExtra("orderNo", orderInfo.getOrderNo());
                    setResult(RESULT_OK, intent);
                }
                finish();
            } else {
                getPresenter().requestOrderData(orderId, "", true, false, printType);
            }
            return false;
        });
        refreshDialog.show();
    }

    public void showDeleteFoodDialog(final int position, final OrderItem item) {
        // Confirming records the whole row in deleteItems and removes it from the list; nothing
        // reaches the server until reducing is finished.
        if (deleteDialog == null) {
            deleteDialog = new HorizontalActionDialog(this);
        }
        deleteDialog.setPositive(R.string.dialog_action_confirm);
        deleteDialog.setNegative(R.string.dialog_action_cancel);
        deleteDialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
            @Override
            public boolean onPositive(HorizontalActionDialog dialog) {
                deleteItems.add(item);
                detailGoodsAdapter.getData().remove(position);
                detailGoodsAdapter.notifyItemRemoved(position);
                // Rows after the removed one are rebound so the positions their click handlers
                // receive match the list again.
                detailGoodsAdapter.notifyItemRangeChanged(position, detailGoodsAdapter.getData().size() - position);
                return false;
            }

            @Override
            public boolean onNegative(HorizontalActionDialog dialog) {
                return false;
            }
        });
        deleteDialog.setCancelable(false);
        deleteDialog.setDialogTitle(R.string.tip_order_center_delete_food_dialog_title).setDialogMessage(R.string.tip_order_center_confirm_delete_food).show();
    }

    public void showDeleteFoodCancelOrderDialog() {
        // Shown when the last dish would be removed: keep does nothing, while delete leaves reduce
        // mode without submitting and starts the cancel-order flow, with an auth prompt unless the
        // user skips checks.
        if (deleteFoodCancelDialog == null) {
            deleteFoodCancelDialog = new HorizontalActionDialog(this);
        }
        deleteFoodCancelDialog.setPositive(R.string.dialog_action_keep);
        deleteFoodCancelDialog.setNegative(R.string.dialog_action_delete);
        deleteFoodCancelDialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
            @Override
            public boolean onPositive(HorizontalActionDialog dialog) {
                return false;
            }

            @Override
            public boolean onNegative(HorizontalActionDialog dialog) {
                if (detailGoodsAdapter != null) {
                    detailGoodsAdapter.setVisibleReduce(false);
                    detailGoodsAdapter.notifyDataSetChanged();
                    tvReduceGoods.setVisibility(View.VISIBLE);
                    tvCancelOrder.setVisibility(View.VISIBLE);
                    tvAddGoods.setVisibility(View.VISIBLE);
                    tvOrderAction.setText(R.string.hd_desk_order);
                    isReduce = false;
                }
                if (isBoss()) {
                    verifyAuthCodeSuccessOperation(VERIFY_CODE_TYPE_CANCEL_ORDER, null);
                } else {
                    new HDInputDialog(HDOrderDetailActivity.this).setOnInputDialogListener(new HDInputDialog.OnInputDialogListener() {
                        @Override
                        public void confirm(Dialog dialog, String inputText, TextView tvTip) {
                            verifyCodeType = VERIFY_CODE_TYPE_CANCEL_ORDER;
                            getPresenter().verifyAuthCode(inputText, ShopEnum.AuthCodeOperation.CANCEL_ORDER.getType(), dialog, tvTip);
                        }

                        @Override
                        public void cancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                }
                return false;
            }
        });
        deleteFoodCancelDialog.setCancelable(false);
        deleteFoodCancelDialog.setDialogTitle(R.string.order_detail_cancel_order).setDialogMessage(R.string.tip_order_center_confirm_delete_food_cancel_order).show();
    }


    /**
     * 跳转打印
     *
     * @param order
     * @param status ORDER_STATUS
     */
    @Override
    public void gotoPrint(OrderInfo order, String status, int pages, boolean isRec) {
        System.out.println("xyz ---  " + order + "--" + status);
        // -1 means no ticket; statuses other than the five listed print nothing. The two unpaid
        // statuses choose between the eat-first and pay-first tickets, and isRec adds a Wi-Fi
        // print of the order.
        int printType = -1;
        switch (status) {
            case "WAIT_PAY":
            case "WAIT_REC":
                boolean eatFirst = ShopSettingCache.getInstance().isEatFirst();
                if (eatFirst) {
                    printType = PrinterUtils.TYPE_EAT_FIRST_ORDER_TICKET;
                } else {
                    printType = PrinterUtils.TYPE_PAY_FIRST_ORDER_TICKET;
                }
                if (isRec) {
                    WifiPrinterUtils.print(order);
                }
                break;
            case "FINISHED":
                printType = PrinterUtils.TYPE_PAY_FIRST_ORDER_TICKET;
                break;
            case "REFUND":
                printType = PrinterUtils.TYPE_REFUND_TICKET;
                break;
            case "CANCEL":
                printType = PrinterUtils.TYPE_CANCEL_ORDER_TICKET;
                break;
            default:
                break;
        }

        if (printType != -1) {
            print(printType, pages, order);
        }
    }

    private void print(int type, int pages, OrderInfo order) {
        // Each call builds its own printer builder and listener, so a retry starts a fresh print
        // job.
        PrinterUtils.Builder printBuilder = new PrinterUtils.Builder();
        OnPrintListener listener = (code, message) -> {
            // The failure handler posts to the UI thread before building its dialog, and shows it
            // on whichever activity AppManager reports as showing; retry calls print again with
            // the same arguments, so repeated failures keep offering a retry.
            if (OnPrintListener.FAILURE == code) {
                runOnUiThread(() -> {
                    HorizontalActionDialog horizontalActionDialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                    horizontalActionDialog.setDialogTitle("打印失败");
                    horizontalActionDialog.setDialogMessage(message);
                    horizontalActionDialog.setNegative("忽略");
                    horizontalActionDialog.setPositive("重新打印");
                    horizontalActionDialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            print(type, pages, order);
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            return false;
                        }
                    });
                    horizontalActionDialog.show();
                });
            }
        };
        printBuilder.setOrderInfo(order).setOnPrintListener(listener).printByOrderInfo(type, pages);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely, and only unknown request codes are
        // passed on to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PAY_RESULT_CODE:
                    refreshData = true;
                    hasResult = true;
                    break;
                case REFUND_RESULT_CODE:
                    printType = "REFUND";
                    hasResult = true;
                    refreshData = true;
                    break;
                case ADD_GOODS_RESULT_CODE:
                    refreshData = true;
                    hasResult = true;
                    break;
                case CANCEL_RESULT_CODE:
                    printType = "CANCEL";
                    hasResult = true;
                    refreshData = true;
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter mAdapter, View view, final int position) {
        // The row is looked up in the adapter's current data, which showDeleteFoodDialog may have
        // shortened.
        final OrderItem orderItem = detailGoodsAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.iv_reduce:
                // When this is the only row, removing it entirely leads to the cancel-order
                // dialog; otherwise to the single-row delete dialog. Weighed rows and rows with
                // count 1 are removed entirely, e.g. a lone row with count 3 opens the count
                // dialog, while the same row with count 1 asks to cancel the order.
                if (detailGoodsAdapter.getData().size() == 1) {
                    if (!TextUtils.isEmpty(orderItem.getWeightStatus()) && "YES".equals(orderItem.getWeightStatus())) {
                        showDeleteFoodCancelOrderDialog();
                    } else {
                        if (orderItem.getChangedVolume() == 1) {
                            showDeleteFoodCancelOrderDialog();
                        } else {
                            showReduceCountDialog(position, orderItem);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(orderItem.getWeightStatus()) && "YES".equals(orderItem.getWeightStatus())) {
                        showDeleteFoodDialog(position, orderItem);
                    } else {
                        if (orderItem.getChangedVolume() == 1) {
                            showDeleteFoodDialog(position, orderItem);
                        } else {
                            showReduceCountDialog(position, orderItem);
                        }
                    }
                }
                break;
            case R.id.tv_push_print:
                HorizontalActionDialog horizontalActionDialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                horizontalActionDialog.setDialogTitle("提示");
                horizontalActionDialog.setDialogMessage("重新打印后厨小票？");
                horizontalActionDialog.setNegative("忽略");
                horizontalActionDialog.setPositive("重新打印");
                horizontalActionDialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                    @Override
                    public boolean onPositive(HorizontalActionDialog dialog) {
                        // The push list is replaced so only this dish is sent to the kitchen
                        // printer.
                        orderItem.setPrintStatus(false);
                        if (orderInfo.getPushOrderItems() == null) {
                            orderInfo.setPushOrderItems(new ArrayList<>());
                        }
                        orderInfo.getPushOrderItems().clear();
                        orderInfo.getPushOrderItems().add(orderItem);
                        WifiPrinterUtils.print(orderInfo, new OnPrintListener() {
                            @Override
                            public void onPrintResult(int code, String message) {
                                if (code == OnPrintListener.SUCCESS) {
                                    // On success the row is marked printed with status 1 and
                                    // redrawn; a failure only shows a toast.
                                    orderItem.setPrintIntStatus(1);
                                    detailGoodsAdapter.notifyDataSetChanged();
                                } else {
                                    BaseApplication.showShortToast(R.string.print_fail);
                                }
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onNegative(HorizontalActionDialog dialog) {
                        return false;
                    }
                });
                horizontalActionDialog.show();
                break;
            default:
                break;
        }
    }

    private void showReduceCountDialog(final int position, final OrderItem item) {
        // The count dialog and its buttons are set up once; the start count and the listener are
        // refreshed on every call.
        if (changeCountDialog == null) {
            changeCountDialog = new ChangeCountDialog(this,false);
            changeCountDialog.setPositive(R.string.dialog_action_confirm);
            changeCountDialog.setNegative(R.string.dialog_action_cancel);
        }

        changeCountDialog.setCount(item.getChangedVolume());
        changeCountDialog.setOnDialogClickListener(new ChangeCountDialog.OnDialogClickListener() {
            @Override
            public boolean onPositive(ChangeCountDialog dialog, int count) {
                // An unchanged count does nothing; 0 goes to the delete or cancel-order dialog;
                // any other count is stored on the row, e.g. lowering 5 to 3 later makes
                // submitReduce remove 2.
                if (count != item.getChangedVolume()) {
                    if (count == 0) {
                        if (detailGoodsAdapter.getData().size() == 1) {
                            showDeleteFoodCancelOrderDialog();
                        } else {
                            showDeleteFoodDialog(position, item);
                        }
                    } else {
                        item.setChangedVolume(count);
                    }
                    detailGoodsAdapter.notifyDataSetChanged();
                }
                return false;
            }

            @Override
            public boolean onNegative(ChangeCountDialog dialog) {
                return false;
            }
        });
        changeCountDialog.setDialogTitle(item.getGoodsName()).show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber registered in initView before the base class tears down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(PushOrderChangedContext event) {
        // Runs on the main thread; pushes arriving before the first load or for other orders are
        // ignored, and nothing is redrawn until a button compares the stored status.
        if (this.orderInfo != null && this.orderInfo.getOrderNo().equals(event.getOrderNo())) {
            this.event = event;
        }
    }
}
