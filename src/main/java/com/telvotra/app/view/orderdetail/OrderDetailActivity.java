/*
 * Shows one restaurant order (its dishes, order info, settlement, and refund or cancel details)
 * and offers the operations that its type (eat first or pay first) and status allow: accept,
 * cancel, add, reduce or give dishes, refund, retry a refund, continue payment, print receipts and
 * toggle an invoice mark. The order is loaded through the presenter with the id and number from
 * the launching intent. setOrderData stores the order and runs init, which picks the normal or
 * refund layout and the visible rows and buttons; the other contract setters then fill those views
 * from what setOrderData stored. Most actions first compare the displayed status with the last
 * EventBus push for this order and show a refresh dialog instead of acting when they differ. Steps
 * that need an authorization code go through AuthCodeDialog and continue in verifyAuthCodeSuccess,
 * while the refund, cancel and add-dish screens report back through onActivityResult flags that
 * onResume turns into a reload.
 */
package com.telvotra.app.view.orderdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.BaseApplication;
import com.framework.common.utils.AppManager;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.HorizontalActionDialog;
import com.framework.view.widget.SingleActionDialog;
import com.framework.view.widget.ToolBarView;
import com.telvotra.app.BaseMultiSelectedAdapter;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.constants.Enum.INVOICE_STATUS;
import com.telvotra.app.common.constants.Enum.REFUND_AMOUNT_TYPE;
import com.telvotra.app.common.constants.Enum.REFUND_REASON;
import com.telvotra.app.common.constants.Enum.REFUND_WAY;
import com.telvotra.app.common.helper.SpanTextViewHelper;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.WifiPrinterUtils;
import com.telvotra.app.common.utils.AnimationUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.orderdetail.IOrderDetailContract;
import com.telvotra.app.presenter.orderdetail.OrderDetailPresenter;
import com.telvotra.app.view.orderdetail.adapter.ChangedOrderFoodAdapter;
import com.telvotra.app.view.orderdetail.adapter.GiveFoodAdapter;
import com.telvotra.app.view.orderdetail.adapter.OrderDetailFoodAdapter;
import com.telvotra.app.view.orderdetail.adapter.RefundResultProblemAdapter;
import com.telvotra.app.view.orderdetail.dialog.AuthCodeDialog;
import com.telvotra.app.view.ordermeal.OrderMealActivity;
import com.telvotra.app.widget.BottomThreeButton;
import com.telvotra.app.widget.ExpandTitleView;
import com.telvotra.app.widget.SpaceBetweenTextView;
import com.telvotra.app.widget.popwin.OperationBottomPopWindow;
import com.telvotra.httpservice.OrderOperateUtils;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.cache.UserCache;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.model.custom.OrderPayStateEntity;
import com.telvotra.httpservice.model.db.DBOrder;
import com.telvotra.httpservice.model.push.PushOrderChangedContext;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.order.OrderPayFlow;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonItem;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情页面逻辑实现
 */
public class OrderDetailActivity extends BasePosActivity<IOrderDetailContract.Presenter, IOrderDetailContract.View> implements IOrderDetailContract.View, BaseMultiSelectedAdapter.OnSelectedStatusChangedListener,
        HorizontalActionDialog.OnDialogClickListener, View.OnClickListener, ChangedOrderFoodAdapter.OnFoodCountEmptyListener
        , ChangedOrderFoodAdapter.OnFoodSizeChangeListener, OperationBottomPopWindow.OnOperationClickListener, BottomThreeButton.OnButtonClickListener, BaseQuickAdapter.OnItemClickListener, AuthCodeDialog.VerifyAuthCodeListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Operation tags handed to AuthCodeDialog.setVerifyCodeType and given back to
     * verifyAuthCodeSuccess. That method uses them to decide whether a verified code opens the
     * refund screen, the cancel screen, the add/reduce panel or the give-dish panel. The values
     * only need to be distinct from one another.
     */
    public static final int VERIFY_CODE_TYPE_CANCEL_ORDER = 0x1001;
    public static final int VERIFY_CODE_TYPE_SUBTRACT = 0x1002;
    public static final int VERIFY_CODE_TYPE_REFUND = 0x1003;
    public static final int VERIFY_CODE_TYPE_GIVE = 0x1004;

    //主要 订单日期、订单编号、订单来源、接单人、座位名、用餐人数、备注。
    @BindView(R.id.tv_order_detail_info_date)
    TextView tvOrderDetailInfoDate;
    @BindView(R.id.tv_order_detail_info_number)
    TextView tvOrderDetailInfoNumber;
    @BindView(R.id.tv_order_detail_info_source)
    TextView tvOrderDetailInfoSource;
    @BindView(R.id.tv_order_detail_info_waiter)
    TextView tvOrderDetailInfoWaiter;
    @BindView(R.id.tv_order_detail_info_table_name)
    TextView tvOrderDetailInfoTableName;
    @BindView(R.id.tv_order_detail_info_person_count)
    TextView tvOrderDetailInfoPersonCount;
    @BindView(R.id.tv_order_detail_info_remark)
    TextView tvOrderDetailInfoRemark;

    /**
     * Main action bar of a normal order. init sets its start, middle and end labels per status,
     * and onBtnClick maps index 0 to cancel, 1 to the more menu and 2 to accept or pay.
     */
    @BindView(R.id.btb_order_action)
    BottomThreeButton btbOrderAction;
    /**
     * Action bar under the add/reduce panel. init hides its middle button, and onBtnClick only
     * acts on index 0 (close) and index 2 (save).
     */
    @BindView(R.id.btb_change_order_action)
    BottomThreeButton btbChangeOrderAction;

    @BindView(R.id.rv_changed_order_food)
    RecyclerView rvChangedOrderFood;
    /**
     * Dish count label of the add/reduce panel, rewritten by setChangeOrderFoodList and
     * onFoodSizeChange.
     */
    @BindView(R.id.tv_changed_order_right_tip)
    TextView tvChangedOrderRightTip;
    /**
     * Add/reduce panel. While it is visible, back closes it instead of leaving the screen.
     */
    @BindView(R.id.layout_changed_order)
    View changeOrderContainer;

    /**
     * Give-dish panel. Like the add/reduce panel, back closes it first, and showGiveGoods hides
     * the main action bar while it is open.
     */
    @BindView(R.id.layout_give_food)
    View giveFoodContainer;
    @BindView(R.id.tv_give_food_title)
    TextView tvGiveFoodTitle;
    @BindView(R.id.rv_give_food)
    RecyclerView rvGiveFood;
    /**
     * Selected-count label of the give-dish panel, reset to the adapter's selection size whenever
     * the list is loaded or the panel closes.
     */
    @BindView(R.id.tv_give_food_right_tip)
    TextView tvGiveFoodRightTip;
    /**
     * Confirm button of the give-dish panel. onSelectedStatusChanged turns its background red once
     * at least one dish is selected and grey otherwise, and it is only visible while the panel is
     * open.
     */
    @BindView(R.id.btn_give_food_confirm)
    Button btnGiveFoodConfirm;

    /**
     * Receipt button of the normal layout, hidden for orders awaiting acceptance.
     */
    @BindView(R.id.btn_print_receipt)
    Button btnPrintReceipt;
    /**
     * Accept button for pay-first orders. onClick sends the acceptance with the PAY_FIRST_REC
     * type.
     */
    @BindView(R.id.btn_order_accept)
    Button btnOrderAccept;

    /**
     * Shown in place of the main action bar when an order waiting for payment is partially paid.
     */
    @BindView(R.id.btn_order_continue_pay)
    Button btnOrderContinuePay;
    /**
     * Row that init shows only for pay-first orders awaiting acceptance.
     */
    @BindView(R.id.ll_tow_button_layout)
    LinearLayout llTowButtonLayout;
    /**
     * Retry button of a refunded order. setRefundInfo shows it only when the refund status is
     * FAIL.
     */
    @BindView(R.id.btn_refund_order_refund_again)
    Button btnRefundOrderRefundAgain;

    /**
     * Invoiced label. setInvoiceBillInfoVisible shows it when the mark is set on a finished order.
     */
    @BindView(R.id.tv_order_Invoiced_info)
    TextView tvOrderInvoicedInfo;

    /**
     * Table header of the normal layout. setTableInfo writes the refund layout's header instead
     * for refunded or cancelled orders.
     */
    @BindView(R.id.etv_order_table_info)
    ExpandTitleView etvOrderTableInfo;

    @BindView(R.id.ll_order_detail_order_content)
    LinearLayout llOrderDetailOrderContent;
    @BindView(R.id.ll_order_detail_order_info)
    LinearLayout llOrderDetailOrderInfo;
    @BindView(R.id.ll_order_detail_payment_info)
    LinearLayout llOrderDetailPaymentInfo;

    /**
     * Settlement rows of the normal layout. init shows or hides each row per status; for example,
     * an order awaiting acceptance shows only the total.
     */
    @BindView(R.id.ll_order_detail_payment_time)
    LinearLayout llOrderDetailPaymentTime;
    @BindView(R.id.ll_order_detail_payment_total)
    LinearLayout llOrderDetailPaymentTotal;
    @BindView(R.id.ll_order_detail_payment_discount)
    LinearLayout llOrderDetailPaymentDiscount;
    @BindView(R.id.ll_order_detail_payment_real_amount)
    LinearLayout llOrderDetailPaymentRealAmount;
    @BindView(R.id.ll_order_detail_payment_actual_amount)
    LinearLayout llOrderDetailPaymentActualAmount;
    @BindView(R.id.ll_order_detail_payment_mode)
    LinearLayout llOrderDetailPaymentMode;
    @BindView(R.id.ll_order_detail_payment_cashier)
    LinearLayout llOrderDetailPaymentCashier;

    /**
     * Settlement values that setPaymentInfo fills in this order: time, total, discount, amount
     * due, amount received, payment mode, cashier.
     */
    @BindView(R.id.tv_order_detail_payment_time)
    TextView tvOrderDetailPaymentTime;
    @BindView(R.id.tv_order_detail_payment_total)
    TextView tvOrderDetailPaymentTotal;
    @BindView(R.id.tv_order_detail_payment_discount)
    TextView tvOrderDetailPaymentDiscount;
    @BindView(R.id.tv_order_detail_payment_real_amount)
    TextView tvOrderDetailPaymentRealAmount;
    @BindView(R.id.tv_order_detail_payment_actual_amount)
    TextView tvOrderDetailPaymentActualAmount;
    @BindView(R.id.tv_order_detail_payment_mode)
    TextView tvOrderDetailPaymentMode;
    @BindView(R.id.tv_order_detail_payment_cashier)
    TextView tvOrderDetailPaymentCashier;
    /**
     * Unpaid-amount row, shown by setPaymentInfo only for a partially paid order that is waiting
     * for payment.
     */
    @BindView(R.id.ll_order_detail_no_pay_amount)
    LinearLayout llOrderDetailNoPayAmount;
    @BindView(R.id.tv_order_detail_no_pay_amount)
    TextView tvOrderDetailNoPayAmount;

    /**
     * Settlement views of the refund layout. setPaymentInfo fills them in the same order as the
     * normal ones when the order is refunded or cancelled. For a cancelled order, init hides every
     * row except the total.
     */
    @BindView(R.id.tv_order_detail_refund_payment_time)
    TextView tvOrderDetailRefundPaymentTime;
    @BindView(R.id.tv_order_detail_refund_payment_total)
    TextView tvOrderDetailRefundPaymentTotal;
    @BindView(R.id.tv_order_detail_refund_payment_discount)
    TextView tvOrderDetailRefundPaymentDiscount;
    @BindView(R.id.tv_order_detail_refund_payment_real_amount)
    TextView tvOrderDetailRefundPaymentRealAmount;
    @BindView(R.id.tv_order_detail_refund_payment_actual_amount)
    TextView tvOrderDetailRefundPaymentActualAmount;
    @BindView(R.id.tv_order_detail_refund_payment_mode)
    TextView tvOrderDetailRefundPaymentMode;
    @BindView(R.id.tv_order_detail_refund_payment_cashier)
    TextView tvOrderDetailRefundPaymentCashier;

    @BindView(R.id.ll_refund_order_payment_info)
    LinearLayout llRefundOrderPaymentInfo;
    @BindView(R.id.ll_refund_order_order_content)
    LinearLayout llRefundOrderOrderContent;
    @BindView(R.id.ll_refund_order_order_info)
    LinearLayout llRefundOrderOrderInfo;
    @BindView(R.id.ll_refund_order_refund_info)
    LinearLayout llRefundOrderRefundInfo;
    /**
     * Refund-layout counterparts of the dining count and the custom-cost container, filled by
     * setOrderContentExtracts.
     */
    @BindView(R.id.sbtv_order_detail_refund_dining_count)
    SpaceBetweenTextView sbtvOrderDetailRefundDiningCount;
    @BindView(R.id.rv_order_detail_refund_food_list)
    RecyclerView rvOrderDetailRefundFoodList;
    @BindView(R.id.ll_order_detail_refund_custom_cost)
    LinearLayout llOrderDetailRefundCustomCost;
    /**
     * Refund-layout order info rows, filled by setOrderInfo in the same order as the normal rows.
     */
    @BindView(R.id.tv_order_detail_refund_info_date)
    TextView tvOrderDetailRefundInfoDate;
    @BindView(R.id.tv_order_detail_refund_info_number)
    TextView tvOrderDetailRefundInfoNumber;
    @BindView(R.id.tv_order_detail_refund_info_source)
    TextView tvOrderDetailRefundInfoSource;
    @BindView(R.id.tv_order_detail_refund_info_waiter)
    TextView tvOrderDetailRefundInfoWaiter;
    @BindView(R.id.tv_order_detail_refund_info_table_name)
    TextView tvOrderDetailRefundInfoTableName;
    @BindView(R.id.tv_order_detail_refund_info_person_count)
    TextView tvOrderDetailRefundInfoPersonCount;
    @BindView(R.id.tv_order_detail_refund_info_remark)
    TextView tvOrderDetailRefundInfoRemark;

    /**
     * Scroll view whose height, plus the main bar's, is measured before the add/reduce and
     * give-dish panels open. changeOrderSuccess scrolls it back to the top.
     */
    @BindView(R.id.sv_order)
    NestedScrollView svOrderContainer;
    /**
     * Dish list of the normal layout. setOrderContentFoods attaches the detail adapter either here
     * or to the refund list, never to both.
     */
    @BindView(R.id.rv_order_detail_food_list)
    RecyclerView rvOrderDetailFoodList;
    @BindView(R.id.sbtv_order_detail_dining_count)
    SpaceBetweenTextView sbtvOrderDetailDiningCount;
    @BindView(R.id.ll_order_detail_custom_cost)
    LinearLayout llOrderDetailCustomCost;

    @BindView(R.id.rl_root)
    View rlRoot;

    /**
     * For each of the five statuses it handles, init makes exactly one of these two layouts
     * visible. The normal layout is used for active and finished orders, the refund layout for
     * refunded and cancelled ones.
     */
    @BindView(R.id.ll_normal_layout)
    LinearLayout llNormalLayout;
    @BindView(R.id.ll_refund_layout)
    LinearLayout llRefundLayout;

    /**
     * Collapsible section headers. onClick pairs each one with an ExpandableLayout, and the
     * header's getExpandStatus decides the next toggle.
     */
    @BindView(R.id.etv_order_detail_content)
    ExpandTitleView etvOrderDetailContent;
    @BindView(R.id.etv_order_detail_info)
    ExpandTitleView etvOrderDetailInfo;
    @BindView(R.id.etv_order_detail_payment)
    ExpandTitleView etvOrderDetailPayment;
    @BindView(R.id.etv_order_detail_refund_content)
    ExpandTitleView etvOrderDetailRefundContent;
    @BindView(R.id.etv_order_detail_refund_info)
    ExpandTitleView etvOrderDetailRefundInfo;
    @BindView(R.id.etv_order_detail_refund_payment)
    ExpandTitleView etvOrderDetailRefundPayment;
    @BindView(R.id.etv_refund_info)
    ExpandTitleView etvRefundInfo;
    @BindView(R.id.etv_refund_order_table)
    ExpandTitleView etvRefundOrderTable;

    /**
     * Section bodies. changedStatus expands or collapses one of them together with its header's
     * arrow.
     */
    @BindView(R.id.expandable_detail_info_layout)
    ExpandableLayout expandableDetailInfoLayout;
    @BindView(R.id.expandable_detail_content_layout)
    ExpandableLayout expandableDetailContentLayout;
    @BindView(R.id.expandable_detail_payment_layout)
    ExpandableLayout expandableDetailPaymentLayout;
    @BindView(R.id.expandable_refund_info_layout)
    ExpandableLayout expandableRefundInfoLayout;
    @BindView(R.id.expandable_refund_order_info_layout)
    ExpandableLayout expandableRefundOrderInfoLayout;
    @BindView(R.id.expandable_refund_payment_layout)
    ExpandableLayout expandableRefundPaymentLayout;
    @BindView(R.id.expandable_refund_content_layout)
    ExpandableLayout expandableRefundContentLayout;

    /**
     * Refund info rows. setRefundInfo fills date, way, operator and authorizer in that order, then
     * writes the amount row on its own.
     */
    @BindView(R.id.tv_refund_info_refund_date)
    TextView tvRefundInfoRefundDate;
    @BindView(R.id.tv_refund_info_refund_way)
    TextView tvRefundInfoRefundWay;
    @BindView(R.id.tv_refund_info_operator)
    TextView tvRefundInfoOperator;
    @BindView(R.id.tv_refund_info_authorizer)
    TextView tvRefundInfoAuthorizer;
    @BindView(R.id.tv_refund_info_refund_amount)
    TextView tvRefundInfoRefundAmount;

    /**
     * Problem-dish list, visible only when the refund reason is a quality problem.
     */
    @BindView(R.id.ll_refund_info_problem_container)
    LinearLayout llRefundInfoProblemContainer;
    @BindView(R.id.tv_refund_info_refund_reason)
    TextView tvRefundInfoRefundReason;
    @BindView(R.id.rv_refund_info_problem)
    RecyclerView rvRefundInfoProblem;

    /**
     * Receipt button of the refund layout. It prints a cancel receipt or a refund receipt
     * depending on the status.
     */
    @BindView(R.id.btn_refund_order_print_receipt)
    Button btnRefundOrderPrintReceipt;
    /**
     * Refund button for finished orders. init greys or disables it based on the refund deadline
     * and the cached refunding list.
     */
    @BindView(R.id.btn_order_refund)
    Button btnOrderRefund;
    /**
     * Cancel-and-refund button for pay-first orders awaiting acceptance. Its click runs the same
     * deadline, in-progress and authorization checks as the refund button.
     */
    @BindView(R.id.btn_order_cancel_and_refund)
    Button btnCancelAndRefund;
    @BindView(R.id.iv_give_food_back)
    ImageView ivGiveFoodBack;
    @BindView(R.id.iv_changed_order_back)
    ImageView ivChangedOrderBack;

    /**
     * init rebuilds these adapters on every setOrderData, because the detail and change adapters
     * take the order status when they are constructed.
     */
    private OrderDetailFoodAdapter detailFoodAdapter;
    private RefundResultProblemAdapter refundProblemAdapter;

    private ChangedOrderFoodAdapter changeOrderAdapter;
    private GiveFoodAdapter giveFoodAdapter;

    /**
     * Order last delivered through setOrderData. It is null until the first load, which is why
     * receivePushMessage checks it before use.
     */
    private OrderInfo orderInfo;
    private SpanTextViewHelper spanHelper;
    private String orderType;  //EAT_FIRST 先吃后付  PAY_FIRST 先付后吃
    private String orderStatus;// WAIT_REC 待接单  WAIT_PAY 待结账  FINISHED 已完成  REFUND 退款完成  CANCEL 订单取消
    /**
     * Payment status. PART_SUCCESS switches an order waiting for payment to the continue-pay
     * button and the unpaid-amount row.
     */
    private String payStatus;
    /**
     * Order id from the launch intent, -1 when absent. It is replaced by setOrderData and by the
     * id that a successful refund screen returns.
     */
    private long orderId;
    /**
     * Order number from the launch intent. For finished orders, init looks it up in the cached
     * refunding list.
     */
    private String orderNo;
    private IOrderDetailContract.Presenter presenter;

    /**
     * Dialogs created on first use and then reused. All of them report to this activity's
     * onPositive and onNegative.
     */
    private HorizontalActionDialog cancelDialog;
    private HorizontalActionDialog deleteDialog;
    private HorizontalActionDialog deleteFoodCancelDialog;
    /**
     * Row waiting for the delete confirmation, and its adapter position. showDeleteFoodDialog
     * stores them and onPositive consumes them.
     */
    private OrderItem deleteItem;
    private int deletePosition;
    /**
     * Mode flag for the shared dialog callbacks. onPositive tests isDelete, then isAddInvoice,
     * then isDeleteAndCancel, and treats the case where none is set as the cancel-order dialog.
     * Each flag is reset once its dialog is answered.
     */
    private boolean isDelete;
    /**
     * True when the refund deadline is missing or has passed. Set by init and by setRefundInfo,
     * and checked before a refund, a cancel-and-refund or a refund retry.
     */
    private boolean isOutOfDate;
    private HorizontalActionDialog invoiceDialog;
    /**
     * Set while the invoice dialog is open, so that onPositive sends the invoice mark.
     */
    private boolean isAddInvoice;
    /**
     * Bottom menu for the more button, created once. Its choices arrive in onClick(View, int).
     */
    private OperationBottomPopWindow moreDialog;
    //是否删完所有 订单
    private boolean isDeleteAndCancel;
    /**
     * Marker set to "type_change_order" when the reduce menu item triggers a reload.
     * setChangeOrderFoodList opens the panel only when it sees the marker, then clears it.
     */
    private String action;
    //验证码
    private AuthCodeDialog inputAuthCodeDialog;
    /**
     * Code from the last successful SUBTRACT or GIVE verification, sent with confirmGiveFood. When
     * no code is required it keeps its previous value, which starts at 0.
     */
    private int authCode;
    //为了区分页面数据是否有改变、为了实时更新订单状态 添加推送
    private PushOrderChangedContext event;
    /**
     * Non-cancelable single-button dialogs. refreshDialog gets a new click listener on every
     * showRefreshDialog call, so it always acts on the latest isFinish.
     */
    private SingleActionDialog refreshDialog;
    private SingleActionDialog tempGoodsDialog;
    /**
     * setChangeOrderFoodList sets this to true when the order holds a free dish, and this class
     * never sets it back. It stops checkGoodsSize from offering order cancellation when the last
     * paid dish is removed.
     */
    private boolean hasGiveFood;

    /**
     * Server ids of the order items to remove. onPositive and the save loop in onBtnClick collect
     * them, changeOrder sends them, and they are cleared when the panel opens.
     */
    private ArrayList<Long> deleteItemIds = new ArrayList<>();
    /**
     * One refund reason entry per merged dish. setOrderContentFoods rebuilds the list, and it is
     * passed to the refund screen.
     */
    private ArrayList<OrderRefundReasonItem> reasonItems = new ArrayList<>();
    /**
     * Working copies shown in the add/reduce panel. They are clones of changeOrderOleItems made on
     * each open, so edits leave the loaded items untouched until saved.
     */
    private ArrayList<OrderItem> changeItems = new ArrayList<>();
    /**
     * Non-free merged dishes from the last load, used as the source for each new panel session.
     */
    private ArrayList<OrderItem> changeOrderOleItems = new ArrayList<>();
    /**
     * Clones of the non-free dishes offered in the give-dish panel. Selecting a row sets the free
     * flag on these copies only.
     */
    private ArrayList<OrderItem> giveFoodItems = new ArrayList<>();
    /**
     * Rows removed in the current session, attached to the saved order for the modify receipt.
     */
    private ArrayList<OrderItem> deleteItems = new ArrayList<>();
    /**
     * Weighed rows whose weight changed and that were already printed. They are also attached to
     * the saved order for the modify receipt.
     */
    private ArrayList<OrderItem> modifyItems = new ArrayList<>();

    @Override
    @NonNull
    protected IOrderDetailContract.Presenter setPresent() {
        // Created on the first call and cached, so later calls return the same presenter.
        if (this.presenter == null) {
            this.presenter = new OrderDetailPresenter(getViewPresent());
        }
        return presenter;
    }

    @Override
    @NonNull
    protected IOrderDetailContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onResume() {
        // Reloads are deferred to here because onActivityResult only sets these flags. Each flag
        // is cleared after its reload so that returning to the screen again does not repeat it.
        // The refund and cancel reloads pass their own tag as the last argument.
        super.onResume();
        if (refundResultStatus) {
            getPresenter().requestOrderInfo(orderId, orderNo, null, "REFUND_ORDER");
            refundResultStatus = false;
        }
        if (cancelResultStatus) {
            getPresenter().requestOrderInfo(orderId, orderNo, null, "CANCEL");
            cancelResultStatus = false;
        }
        if (appendResultStatus) {
            getPresenter().requestOrderInfo(orderId, orderNo, null, null);
            appendResultStatus = false;
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        //1.接收传入的订单 id 与订单号
        orderId = intent.getExtras().getLong("id", -1);
        orderNo = intent.getExtras().getString("key_code");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy. Without it, receivePushMessage never runs and event
        // stays null, which turns off all the stale-data checks.
        EventBus.getDefault().register(this);
        super.initView(savedInstanceState);
        // Listeners are attached once here, while init may run many times as the order reloads.
        setListener();
    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        // The first load passes both the id and the order number from the intent.
        getPresenter().requestOrderInfo(orderId, orderNo, null, null);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open panel first. Only when neither panel is visible does it leave,
        // returning the order number with RESULT_OK if an earlier change set refreshOrderList.
        if (changeOrderContainer != null && changeOrderContainer.getVisibility() == View.VISIBLE) {
            getViewPresent().hideChangedOrderPanel();
        } else if (giveFoodContainer != null && giveFoodContainer.getVisibility() == View.VISIBLE) {
            getViewPresent().hideGiveGoods();
        } else {
            // refreshOrderList only becomes true after an operation on a loaded order, so
            // orderInfo is set at this point.
            if (refreshOrderList) {
                Intent intent = new Intent();
                intent.putExtra("orderNo", orderInfo.getOrderNo());
                setResult(RESULT_OK, intent);
                finish();
            }
            super.onBackPressed();
        }
    }

    /**
     * Applies the order type and status to the screen. It recreates the adapters, then shows or
     * hides layouts, settlement rows and buttons and sets the bar labels; for finished orders it
     * also sets the invoice toolbar action and the refund deadline. A status outside the five
     * handled ones, or a type other than EAT_FIRST and PAY_FIRST, leaves the views as they were.
     */
    private void init() {
        spanHelper = new SpanTextViewHelper();

        //初始化菜品列表
        detailFoodAdapter = new OrderDetailFoodAdapter(orderStatus);
        detailFoodAdapter.setOnItemChildClickListener(this);
        //退菜原因列表
        refundProblemAdapter = new RefundResultProblemAdapter(R.layout.adapter_item_problem_desc);
        //初始化加减菜
        changeOrderAdapter = new ChangedOrderFoodAdapter(orderStatus);
        // This activity receives the count, size and selection callbacks from the panel adapters.
        changeOrderAdapter.setOnFoodCountChangedListener(this);
        changeOrderAdapter.setOnFoodSizeChangedListener(this);
        //初始化赠菜
        giveFoodAdapter = new GiveFoodAdapter(this);
        giveFoodAdapter.setOnItemClickListener(this);
        giveFoodAdapter.setOnItemSelectedListener(this);

        // The change bar never offers a middle action.
        btbChangeOrderAction.setMiddleButtonVisible(View.GONE);
        //根据订单类型 和 订单状态 来进行UI上操作

        if ("EAT_FIRST".equals(orderType)) {
            //先吃后付
            switch (orderStatus) {
                // Eat-first order not yet accepted: only the total settlement row and the
                // cancel/more/accept bar are shown.
                case "WAIT_REC"://待接单
                    llNormalLayout.setVisibility(View.VISIBLE);
                    llRefundLayout.setVisibility(View.GONE);
                    tvOrderInvoicedInfo.setVisibility(View.GONE);

                    llOrderDetailPaymentTime.setVisibility(View.GONE);
                    llOrderDetailPaymentTotal.setVisibility(View.VISIBLE);
                    llOrderDetailPaymentDiscount.setVisibility(View.GONE);
                    llOrderDetailPaymentRealAmount.setVisibility(View.GONE);
                    llOrderDetailPaymentActualAmount.setVisibility(View.GONE);
                    llOrderDetailPaymentMode.setVisibility(View.GONE);
                    llOrderDetailPaymentCashier.setVisibility(View.GONE);
                    llOrderDetailNoPayAmount.setVisibility(View.GONE);

                    btnPrintReceipt.setVisibility(View.GONE);
                    btbOrderAction.setVisibility(View.VISIBLE);
                    btnOrderRefund.setVisibility(View.GONE);
                    btnOrderContinuePay.setVisibility(View.GONE);
                    llTowButtonLayout.setVisibility(View.GONE);
                    btnRefundOrderRefundAgain.setVisibility(View.GONE);

                    btbOrderAction.setStartButtonText(StringFormat.formatForRes(R.string.order_operation_cancel_order));
                    btbOrderAction.setMiddleButtonText(StringFormat.formatForRes(R.string.order_operation_more));
                    btbOrderAction.setEndButtonText(StringFormat.formatForRes(R.string.order_operation_accept_order));
                    break;
                // Eat-first order awaiting payment: the bar ends in a pay action, and the receipt
                // can be printed.
                case "WAIT_PAY"://待结账
                    llNormalLayout.setVisibility(View.VISIBLE);
                    llRefundLayout.setVisibility(View.GONE);
                    tvOrderInvoicedInfo.setVisibility(View.GONE);
                    llRefundLayout.setVisibility(View.GONE);
                    tvOrderInvoicedInfo.setVisibility(View.GONE);

                    llOrderDetailPaymentTime.setVisibility(View.GONE);
                    llOrderDetailPaymentTotal.setVisibility(View.VISIBLE);
                    llOrderDetailNoPayAmount.setVisibility(View.GONE);
                    llOrderDetailPaymentDiscount.setVisibility(View.GONE);
                    llOrderDetailPaymentRealAmount.setVisibility(View.GONE);
                    llOrderDetailPaymentMode.setVisibility(View.GONE);
                    llOrderDetailPaymentCashier.setVisibility(View.GONE);

                    btnPrintReceipt.setVisibility(View.VISIBLE);
                    btnOrderRefund.setVisibility(View.GONE);
                    llTowButtonLayout.setVisibility(View.GONE);
                    btnRefundOrderRefundAgain.setVisibility(View.GONE);


                    btbOrderAction.setStartButtonText(StringFormat.formatForRes(R.string.order_operation_cancel_order));
                    btbOrderAction.setMiddleButtonText(StringFormat.formatForRes(R.string.order_operation_more));
                    btbOrderAction.setEndButtonText(StringFormat.formatForRes(R.string.order_operation_payment));

                    btbOrderAction.setMiddleButtonVisible(View.VISIBLE);
                    btbOrderAction.setEndButtonVisible(View.VISIBLE);

                    // A partial payment swaps the bar for the continue-pay button and shows the
                    // amount already received.
                    if (PayEnum.PayStatusEnum.PART_SUCCESS.name().equals(payStatus)) {
                        btnOrderContinuePay.setVisibility(View.VISIBLE);
                        llOrderDetailPaymentActualAmount.setVisibility(View.VISIBLE);
                        btbOrderAction.setVisibility(View.GONE);
                    } else {
                        llOrderDetailPaymentActualAmount.setVisibility(View.GONE);
                        btnOrderContinuePay.setVisibility(View.GONE);
                        btbOrderAction.setVisibility(View.VISIBLE);
                    }
                    break;
                // Finished eat-first order: full settlement, receipt button, refund button and
                // invoice toolbar action.
                case "FINISHED"://已完成
                    // A missing deadline stays empty and is treated as expired below.
                    String time = "";
                    if (!TextUtils.isEmpty(orderInfo.getRefundEndTime())) {
                        time = orderInfo.getRefundEndTime();
                    }
                    llNormalLayout.setVisibility(View.VISIBLE);
                    llRefundLayout.setVisibility(View.GONE);
                    tvOrderInvoicedInfo.setVisibility(View.VISIBLE);

                    // These later calls override the ones just above, so the invoiced label starts
                    // hidden here and setInvoiceBillInfoVisible decides whether it appears.
                    llNormalLayout.setVisibility(View.VISIBLE);
                    llRefundLayout.setVisibility(View.GONE);
                    tvOrderInvoicedInfo.setVisibility(View.GONE);
                    llOrderDetailPaymentTime.setVisibility(View.VISIBLE);
                    llOrderDetailPaymentTotal.setVisibility(View.VISIBLE);
                    llOrderDetailPaymentDiscount.setVisibility(View.VISIBLE);
                    llOrderDetailPaymentRealAmount.setVisibility(View.VISIBLE);
                    llOrderDetailPaymentActualAmount.setVisibility(View.VISIBLE);
                    llOrderDetailPaymentMode.setVisibility(View.VISIBLE);
                    llOrderDetailPaymentCashier.setVisibility(View.VISIBLE);
                    llOrderDetailNoPayAmount.setVisibility(View.GONE);

                    btnPrintReceipt.setVisibility(View.VISIBLE);
                    btbOrderAction.setVisibility(View.GONE);
                    btnOrderContinuePay.setVisibility(View.GONE);
                    btnOrderRefund.setVisibility(View.VISIBLE);
                    btnRefundOrderRefundAgain.setVisibility(View.GONE);
                    llTowButtonLayout.setVisibility(View.GONE);

                    // The deadline is compared with System.currentTimeMillis, so it must be a
                    // millisecond timestamp. For example, a deadline of 5000 and a current time of
                    // 6000 mark the order out of date and grey the button. Long.parseLong throws
                    // on a non-numeric value.
                    if (TextUtils.isEmpty(time) || System.currentTimeMillis() > Long.parseLong(time)) {
                        btnOrderRefund.setBackgroundResource(R.color.g999999);
                        isOutOfDate = true;
                    } else {
                        isOutOfDate = false;
                    }
                    // An order number found in the cached refunding list disables the button and
                    // shows the refunding label. Otherwise the button is re-enabled with the
                    // refund label and a red background, and only isOutOfDate then blocks an
                    // expired refund in onClick.
                    ArrayList<String> refundSuccessOrder = PayOrderCache.getInstance().getRefundSuccessOrder();
                    if (refundSuccessOrder.contains(orderNo)) {
                        btnOrderRefund.setText(R.string.order_status_refunding);
                        btnOrderRefund.setEnabled(false);
                        btnOrderRefund.setBackgroundResource(R.color.g999999);
                    } else {
                        btnOrderRefund.setText(R.string.order_operation_refund);
                        btnOrderRefund.setEnabled(true);
                        btnOrderRefund.setBackgroundResource(R.color.e03434);
                    }
                    //发票标记按钮
                    if (INVOICE_STATUS.NO.getValueStr().equals(orderInfo.getInvoiceStatus())) {
                        getToolBarView().setRightText(StringFormat.formatForRes(R.string.order_detail_invoice_btn));
                    } else {
                        getToolBarView().setRightText(StringFormat.formatForRes(R.string.order_detail_remove_invoice_btn));
                    }
                    // The listener is replaced on every init, so it reads the current orderInfo.
                    // It checks the pushed status first, then opens the add-invoice or
                    // remove-invoice dialog.
                    getToolBarView().setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
                        @Override
                        public void onRightClick(View view) {
                            // A push with a different status means the screen is stale. A
                            // cancelled order only offers closing the screen; any other change
                            // offers a reload.
                            if (event != null && !orderInfo.getOrderStatus().equals(event.getOrderStatus())) {
                                //提示页面刷新，等待延迟处理
                                int titleId;
                                int btnTxetId;
                                boolean isFinish;
                                if ("CANCEL".equals(event.getOrderStatus())) {
                                    isFinish = true;
                                    titleId = R.string.order_detail_order_status_cancel;
                                    btnTxetId = R.string.dialog_action_ok;
                                } else {
                                    isFinish = false;
                                    titleId = R.string.order_detail_order_status_change;
                                    btnTxetId = R.string.dialog_action_refresh;
                                }
                                showRefreshDialog(titleId,btnTxetId,isFinish);
                                return;
                            }
                            if (INVOICE_STATUS.NO.getValueStr().equals(orderInfo.getInvoiceStatus())) {
                                showInvoiceDialog(R.string.order_detail_add_invoice_title, R.string.order_detail_add_invoice_btn);
                            } else {
                                showInvoiceDialog(R.string.order_detail_remove_invoice_title, R.string.order_detail_remove_invoice_btn);
                            }
                        }
                    });
                    break;
                // Refunded order: the refund layout is shown with only its receipt button, and
                // setRefundInfo decides whether the retry button appears.
                case "REFUND"://退款成功
                    llNormalLayout.setVisibility(View.GONE);
                    llRefundLayout.setVisibility(View.VISIBLE);
                    tvOrderInvoicedInfo.setVisibility(View.GONE);

                    btnRefundOrderRefundAgain.setVisibility(View.GONE);
                    btbOrderAction.setVisibility(View.GONE);
                    btnOrderRefund.setVisibility(View.GONE);
                    btnOrderContinuePay.setVisibility(View.GONE);
                    llTowButtonLayout.setVisibility(View.GONE);
                    btnRefundOrderPrintReceipt.setVisibility(View.VISIBLE);
                    break;
                // Cancelled order: the refund layout is reused, with every settlement row except
                // the total hidden, along with the refund way and refund amount, and the section
                // is retitled as cancel info.
                case "CANCEL"://订单取消
                    llNormalLayout.setVisibility(View.GONE);
                    llRefundLayout.setVisibility(View.VISIBLE);
                    tvOrderInvoicedInfo.setVisibility(View.GONE);
                    btnRefundOrderRefundAgain.setVisibility(View.GONE);
                    btbOrderAction.setVisibility(View.GONE);
                    btnOrderRefund.setVisibility(View.GONE);
                    btnOrderContinuePay.setVisibility(View.GONE);
                    llTowButtonLayout.setVisibility(View.GONE);
                    btnRefundOrderPrintReceipt.setVisibility(View.VISIBLE);

                    tvOrderDetailRefundPaymentTime.setVisibility(View.GONE);
                    tvOrderDetailRefundPaymentDiscount.setVisibility(View.GONE);
                    tvOrderDetailRefundPaymentRealAmount.setVisibility(View.GONE);
                    tvOrderDetailRefundPaymentActualAmount.setVisibility(View.GONE);
                    tvOrderDetailRefundPaymentMode.setVisibility(View.GONE);
                    tvOrderDetailRefundPaymentCashier.setVisibility(View.GONE);
                    tvRefundInfoRefundWay.setVisibility(View.GONE);
                    tvRefundInfoRefundAmount.setVisibility(View.GONE);
                    etvRefundInfo.setTitle(R.string.cancel_info);
                    break;
            }
        } else if ("PAY_FIRST".equals(orderType)) {
            //先付后吃
            switch (orderStatus) {
                // Pay-first order not yet accepted: the two-button row replaces the bar, and the
                // refund deadline governs the cancel-and-refund button.
                case "WAIT_REC"://待接单
                    llNormalLayout.setVisibility(View.VISIBLE);
                    llRefundLayout.setVisibility(View.GONE);
                    tvOrderInvoicedInfo.setVisibility(View.GONE);

                    btnPrintReceipt.setVisibility(View.GONE);
                    btbOrderAction.setVisibility(View.GONE);
                    btnOrderRefund.setVisibility(View.GONE);
                    btnOrderContinuePay.setVisibility(View.GONE);
                    llTowButtonLayout.setVisibility(View.VISIBLE);
                    btnRefundOrderRefundAgain.setVisibility(View.GONE);

                    String refundEndTime = "";
                    if (!TextUtils.isEmpty(orderInfo.getRefundEndTime())) {
                        refundEndTime = orderInfo.getRefundEndTime();
                    }
                    if (TextUtils.isEmpty(refundEndTime) || System.currentTimeMillis() > Long.parseLong(refundEndTime)) {
                        btnCancelAndRefund.setBackgroundResource(R.color.g999999);
                        isOutOfDate = true;
                    } else {
                        isOutOfDate = false;
                    }
                    // The cached refunding list is searched for this order's id as a string. A
                    // match greys the cancel-and-refund button, and onClick repeats the same
                    // search before acting.
                    boolean isRefund = false;

                    ArrayList<String> list = PayOrderCache.getInstance().getRefundSuccessOrder();
                    if (list != null) {
                        for (String orderId : list) {
                            if (orderId.equals(String.valueOf(this.orderId))) {
                                isRefund = true;
                                break;
                            }
                        }
                    }
                    if (isRefund)
                        btnCancelAndRefund.setBackgroundResource(R.color.g999999);

                    break;
                // Pay-first order awaiting payment: discount and amount due are shown, and the
                // middle button is hidden, so no add, reduce or give menu is offered.
                case "WAIT_PAY"://待结账
                    llNormalLayout.setVisibility(View.VISIBLE);
                    llRefundLayout.setVisibility(View.GONE);
                    tvOrderInvoicedInfo.setVisibility(View.GONE);
                    llRefundLayout.setVisibility(View.GONE);
                    tvOrderInvoicedInfo.setVisibility(View.GONE);

                    llOrderDetailPaymentTime.setVisibility(View.GONE);
                    llOrderDetailPaymentTotal.setVisibility(View.VISIBLE);
                    llOrderDetailNoPayAmount.setVisibility(View.GONE);
                    llOrderDetailPaymentDiscount.setVisibility(View.VISIBLE);
                    llOrderDetailPaymentRealAmount.setVisibility(View.VISIBLE);
                    llOrderDetailPaymentMode.setVisibility(View.GONE);
                    llOrderDetailPaymentCashier.setVisibility(View.GONE);

                    btnPrintReceipt.setVisibility(View.VISIBLE);
                    btnOrderRefund.setVisibility(View.GONE);
                    llTowButtonLayout.setVisibility(View.GONE);

                    btnRefundOrderRefundAgain.setVisibility(View.GONE);

                    btbOrderAction.setStartButtonText(StringFormat.formatForRes(R.string.order_operation_cancel_order));
                    btbOrderAction.setMiddleButtonText(StringFormat.formatForRes(R.string.order_operation_more));
                    btbOrderAction.setEndButtonText(StringFormat.formatForRes(R.string.order_operation_payment));
                    btbOrderAction.setMiddleButtonVisible(View.GONE);
                    btbOrderAction.setEndButtonVisible(View.VISIBLE);

                    if (PayEnum.PayStatusEnum.PART_SUCCESS.name().equals(payStatus)) {
                        btnOrderContinuePay.setVisibility(View.VISIBLE);
                        llOrderDetailPaymentActualAmount.setVisibility(View.VISIBLE);
                        btbOrderAction.setVisibility(View.GONE);
                    } else {
                        llOrderDetailPaymentActualAmount.setVisibility(View.GONE);
                        btnOrderContinuePay.setVisibility(View.GONE);
                        btbOrderAction.setVisibility(View.VISIBLE);
                    }
                    break;
                // Finished pay-first order: same refund and invoice handling as the eat-first
                // case, except that the invoiced label is left visible.
                case "FINISHED"://已完成
                    String endTime = "";
                    if (!TextUtils.isEmpty(orderInfo.getRefundEndTime())) {
                        endTime = orderInfo.getRefundEndTime();
                    }
                    llNormalLayout.setVisibility(View.VISIBLE);
                    llRefundLayout.setVisibility(View.GONE);
                    tvOrderInvoicedInfo.setVisibility(View.VISIBLE);
                    btnPrintReceipt.setVisibility(View.VISIBLE);


                    llTowButtonLayout.setVisibility(View.GONE);
                    btnRefundOrderRefundAgain.setVisibility(View.GONE);
                    btbOrderAction.setVisibility(View.GONE);
                    btnOrderContinuePay.setVisibility(View.GONE);
                    btnOrderRefund.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(endTime) || System.currentTimeMillis() > Long.parseLong(endTime)) {
                        btnOrderRefund.setBackgroundResource(R.color.g999999);
                        isOutOfDate = true;
                    } else {
                        isOutOfDate = false;
                    }
                    ArrayList<String> refundSuccessOrder = PayOrderCache.getInstance().getRefundSuccessOrder();
                    if (refundSuccessOrder.contains(orderNo)) {
                        btnOrderRefund.setText(R.string.order_status_refunding);
                        btnOrderRefund.setEnabled(false);
                        btnOrderRefund.setBackgroundResource(R.color.g999999);
                    } else {
                        btnOrderRefund.setText(R.string.order_operation_refund);
                        btnOrderRefund.setEnabled(true);
                        btnOrderRefund.setBackgroundResource(R.color.e03434);
                    }
                    //发票设置
                    if (INVOICE_STATUS.NO.getValueStr().equals(orderInfo.getInvoiceStatus())) {
                        getToolBarView().setRightText(StringFormat.formatForRes(R.string.order_detail_invoice_btn));
                    } else {
                        getToolBarView().setRightText(StringFormat.formatForRes(R.string.order_detail_remove_invoice_btn));
                    }
                    getToolBarView().setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
                        @Override
                        public void onRightClick(View view) {
                            if (event != null && !orderInfo.getOrderStatus().equals(event.getOrderStatus())) {
                                boolean isFinish;
                                int titleId;
                                int btnTxetId;
                                if ("CANCEL".equals(event.getOrderStatus())) {
                                    isFinish = true;
                                    titleId = R.string.order_detail_order_status_cancel;
                                    btnTxetId = R.string.dialog_action_ok;

                                } else {
                                    isFinish = false;
                                    titleId = R.string.order_detail_order_status_change;
                                    btnTxetId = R.string.dialog_action_refresh;
                                }
                                //提示页面刷新，等待延迟处理
                                showRefreshDialog(titleId,btnTxetId,isFinish);
                                return;
                            }
                            if (INVOICE_STATUS.NO.getValueStr().equals(orderInfo.getInvoiceStatus())) {
                                showInvoiceDialog(R.string.order_detail_add_invoice_title, R.string.order_detail_add_invoice_btn);
                            } else {
                                showInvoiceDialog(R.string.order_detail_remove_invoice_title, R.string.order_detail_remove_invoice_btn);
                            }
                        }
                    });
                    break;
                // Refunded pay-first order: same layout and buttons as the eat-first case.
                case "REFUND"://退款成功
                    llNormalLayout.setVisibility(View.GONE);
                    llRefundLayout.setVisibility(View.VISIBLE);
                    tvOrderInvoicedInfo.setVisibility(View.GONE);

                    btnRefundOrderPrintReceipt.setVisibility(View.VISIBLE);
                    btnRefundOrderRefundAgain.setVisibility(View.GONE);
                    btbOrderAction.setVisibility(View.GONE);
                    btnOrderRefund.setVisibility(View.GONE);
                    btnOrderContinuePay.setVisibility(View.GONE);
                    llTowButtonLayout.setVisibility(View.GONE);
                    break;
                // Cancelled pay-first order: same hidden rows and cancel title as the eat-first
                // case.
                case "CANCEL"://订单取消
                    llNormalLayout.setVisibility(View.GONE);
                    llRefundLayout.setVisibility(View.VISIBLE);
                    tvOrderInvoicedInfo.setVisibility(View.GONE);

                    btnRefundOrderPrintReceipt.setVisibility(View.VISIBLE);
                    btnRefundOrderRefundAgain.setVisibility(View.GONE);
                    btbOrderAction.setVisibility(View.GONE);
                    btnOrderRefund.setVisibility(View.GONE);
                    btnOrderContinuePay.setVisibility(View.GONE);
                    llTowButtonLayout.setVisibility(View.GONE);

                    tvOrderDetailRefundPaymentTime.setVisibility(View.GONE);
                    tvOrderDetailRefundPaymentDiscount.setVisibility(View.GONE);
                    tvOrderDetailRefundPaymentRealAmount.setVisibility(View.GONE);
                    tvOrderDetailRefundPaymentActualAmount.setVisibility(View.GONE);
                    tvOrderDetailRefundPaymentMode.setVisibility(View.GONE);
                    tvOrderDetailRefundPaymentCashier.setVisibility(View.GONE);
                    tvRefundInfoRefundWay.setVisibility(View.GONE);
                    tvRefundInfoRefundAmount.setVisibility(View.GONE);
                    etvRefundInfo.setTitle(R.string.cancel_info);
                    break;
            }
        }
    }

    /**
     * Routes section header and button clicks to onClick and bar clicks to onBtnClick, including
     * the give-dish confirm button and both panel back arrows. autoExpandWithDrawble(true) sets
     * the expanded state that onClick later reads to toggle each section.
     */
    private void setListener() {
        //默认展开
        etvOrderDetailContent.autoExpandWithDrawble(true);
        etvOrderDetailInfo.autoExpandWithDrawble(true);
        etvOrderDetailPayment.autoExpandWithDrawble(true);
        etvOrderDetailRefundContent.autoExpandWithDrawble(true);
        etvOrderDetailRefundInfo.autoExpandWithDrawble(true);
        etvOrderDetailRefundPayment.autoExpandWithDrawble(true);
        etvRefundInfo.autoExpandWithDrawble(true);
        //订单详情
        etvOrderDetailContent.setOnClickListener(this);
        etvOrderDetailInfo.setOnClickListener(this);
        etvOrderDetailPayment.setOnClickListener(this);
        etvOrderDetailRefundContent.setOnClickListener(this);
        etvOrderDetailRefundInfo.setOnClickListener(this);
        etvOrderDetailRefundPayment.setOnClickListener(this);
        etvRefundInfo.setOnClickListener(this);

        //订单详情内部按钮点击
        btnRefundOrderRefundAgain.setOnClickListener(this);
        btnOrderRefund.setOnClickListener(this);
        btnCancelAndRefund.setOnClickListener(this);
        btnGiveFoodConfirm.setOnClickListener(this);

        btnOrderAccept.setOnClickListener(this);
        btnPrintReceipt.setOnClickListener(this);
        btnRefundOrderPrintReceipt.setOnClickListener(this);

        ivChangedOrderBack.setOnClickListener(this);
        ivGiveFoodBack.setOnClickListener(this);

        btbOrderAction.setOnButtonClickListener(this);
        btbChangeOrderAction.setOnButtonClickListener(this);
        btnOrderContinuePay.setOnClickListener(this);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.order_detail_title));
    }

    /**
     * Handles section toggles, panel back arrows and order buttons. Most order actions first
     * compare the pushed status with the displayed one and show the refresh dialog instead of
     * acting when they differ, so no action is taken on a status that the last push has replaced.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each toggle passes the negation of the header's current state to changedStatus.
            case R.id.etv_order_detail_info://订单信息
                getViewPresent().changedStatus(expandableDetailInfoLayout, etvOrderDetailInfo, !etvOrderDetailInfo.getExpandStatus());
                break;
            case R.id.etv_order_detail_refund_info:
                getViewPresent().changedStatus(expandableRefundOrderInfoLayout, etvOrderDetailRefundInfo, !etvOrderDetailRefundInfo.getExpandStatus());
                break;
            case R.id.etv_refund_info:
                getViewPresent().changedStatus(expandableRefundInfoLayout, etvRefundInfo, !etvRefundInfo.getExpandStatus());
                break;
            case R.id.etv_order_detail_payment://结算信息
                getViewPresent().changedStatus(expandableDetailPaymentLayout, etvOrderDetailPayment, !etvOrderDetailPayment.getExpandStatus());
                break;
            case R.id.etv_order_detail_refund_payment://结算信息
                getViewPresent().changedStatus(expandableRefundPaymentLayout, etvOrderDetailRefundPayment, !etvOrderDetailRefundPayment.getExpandStatus());
                break;
            case R.id.etv_order_detail_content://订单内容
                getViewPresent().changedStatus(expandableDetailContentLayout, etvOrderDetailContent, !etvOrderDetailContent.getExpandStatus());
                break;
            case R.id.etv_order_detail_refund_content://订单内容
                getViewPresent().changedStatus(expandableRefundContentLayout, etvOrderDetailRefundContent, !etvOrderDetailRefundContent.getExpandStatus());
                break;
            case R.id.iv_changed_order_back://加减菜返回
                getViewPresent().hideChangedOrderPanel();
                break;
            case R.id.iv_give_food_back://赠菜类表返回
                getViewPresent().hideGiveGoods();
                break;
            // The receipt type follows the shop setting, not this order's type. An eat-first shop
            // prints the pay-first receipt once the order is finished and the eat-first receipt
            // before that; a pay-first shop always prints the pay-first receipt.
            case R.id.btn_print_receipt://订单正常  打印小票
                if (event != null && !orderInfo.getOrderStatus().equals(event.getOrderStatus())) {
                    boolean isFinish;
                    int titleId;
                    int btnTxetId;
                    if ("CANCEL".equals(event.getOrderStatus())) {
                        isFinish = true;
                        titleId = R.string.order_detail_order_status_cancel;
                        btnTxetId = R.string.dialog_action_ok;
                    } else {
                        isFinish = false;
                        titleId = R.string.order_detail_order_status_change;
                        btnTxetId = R.string.dialog_action_refresh;
                    }
                    //提示页面刷新，等待延迟处理
                    showRefreshDialog(titleId,btnTxetId,isFinish);
                    return;
                }
                if (ShopSettingCache.getInstance().isEatFirst()) {

                    if ("FINISHED".equals(orderStatus)) {
                        //结单打印
                        print("PAY_FIRST_REC", -1, orderInfo);
                    } else {
                        print("EAT_FIRST_REC", 1, orderInfo);
                    }
                } else {
                    print("PAY_FIRST_REC", 1, orderInfo);
                }
                break;
            // For refunded or cancelled orders, a changed status only blocks printing when the
            // pushed refund status equals the displayed one. If the refund status also moved,
            // printing continues with the displayed data.
            case R.id.btn_refund_order_print_receipt://退款订单  打印小票
                if (event != null && !orderInfo.getOrderStatus().equals(event.getOrderStatus())) {
                    if (orderInfo.getRefundStatus().equals(event.getRefundStatus())) {
                        boolean isFinish;
                        int titleId;
                        int btnTxetId;
                        if ("CANCEL".equals(event.getOrderStatus())) {
                            isFinish = true;
                            titleId = R.string.order_detail_order_status_cancel;
                            btnTxetId = R.string.dialog_action_ok;
                        } else {
                            isFinish = false;
                            titleId = R.string.order_detail_order_status_change;
                            btnTxetId = R.string.dialog_action_refresh;
                        }
                        //提示页面刷新，等待延迟处理
                        showRefreshDialog(titleId,btnTxetId,isFinish);
                        return;
                    }

                }
                // Cancelled orders print a cancel receipt; every other order reaching here prints
                // a refund receipt.
                if ("CANCEL".equals(orderStatus)) {
                    print("CANCEL", -1, orderInfo);
                } else {
                    print("REFUND_ORDER", 1, orderInfo);
                }
                break;
            case R.id.btn_give_food_confirm://确认赠送
                //1.  先判断是否有推送，有的话刷新UI；没有继续执行赠送菜
                if (event != null && !orderInfo.getOrderStatus().equals(event.getOrderStatus())) {
                    //提示页面刷新，等待延迟处理
                    //关闭当前赠菜按钮
                    getViewPresent().hideGiveGoods();
                    boolean isFinish;
                    int titleId;
                    int btnTxetId;
                    if ("CANCEL".equals(event.getOrderStatus())) {
                        isFinish = true;
                        titleId = R.string.order_detail_order_status_cancel;
                        btnTxetId = R.string.dialog_action_ok;
                    } else {
                        isFinish = false;
                        titleId = R.string.order_detail_order_status_change;
                        btnTxetId = R.string.dialog_action_refresh;
                    }
                    showRefreshDialog(titleId, btnTxetId, isFinish);
                    return;
                }
                // Selected positions come from the adapter. With none selected, a toast asks for a
                // choice and the panel stays open.
                Collection<Integer> indexs = giveFoodAdapter.getSelectedIndexs();
                if (indexs.size() <= 0) {
                    BaseApplication.showShortToast(R.string.toast_order_center_select_food_for_giving);
                    break;
                }
                //赠菜接口
                List<OrderItem> list = new ArrayList<>(indexs.size());
                for (int i : indexs) {
                    list.add(giveFoodAdapter.getItem(i));
                }
                if (list.size() > 0) {
                    getPresenter().confirmGiveFood(orderId, authCode, orderInfo.getPeoples(), list);
                }
                break;
            case R.id.btn_order_accept://先付后吃接单
                if (event != null && !orderInfo.getOrderStatus().equals(event.getOrderStatus())) {
                    boolean isFinish;
                    int titleId;
                    int btnTxetId;
                    if ("CANCEL".equals(event.getOrderStatus())) {
                        isFinish = true;
                        titleId = R.string.order_detail_order_status_cancel;
                        btnTxetId = R.string.dialog_action_ok;
                    } else {
                        isFinish = false;
                        titleId = R.string.order_detail_order_status_change;
                        btnTxetId = R.string.dialog_action_refresh;
                    }
                    //提示页面刷新，等待延迟处理
                    showRefreshDialog(titleId,btnTxetId,isFinish);
                    return;
                }
                // Pay-first acceptance uses the PAY_FIRST_REC type; eat-first acceptance in
                // onBtnClick uses EAT_FIRST_REC.
                getPresenter().acceptOrder(orderId, "PAY_FIRST_REC");
                break;
            case R.id.btn_order_cancel_and_refund://撤单并退款
                if (event != null && !orderInfo.getOrderStatus().equals(event.getOrderStatus())) {
                    //提示页面刷新，等待延迟处理
                    boolean isFinish;
                    int titleId;
                    int btnTxetId;
                    if ("CANCEL".equals(event.getOrderStatus())) {
                        isFinish = true;
                        titleId = R.string.order_detail_order_status_cancel;
                        btnTxetId = R.string.dialog_action_ok;
                    } else {
                        isFinish = false;
                        titleId = R.string.order_detail_order_status_change;
                        btnTxetId = R.string.dialog_action_refresh;
                    }
                    showRefreshDialog(titleId,btnTxetId,isFinish);
                    return;
                }
                // The deadline computed in init blocks the request with a toast.
                if (isOutOfDate) {
                    BaseApplication.showShortToast(R.string.toast_order_center_refund_out_of_date);
                } else {
                    //已在退款中的订单不再重复退款
                    boolean isRefund = false;
                    ArrayList<String> refundSuccessOrder = PayOrderCache.getInstance().getRefundSuccessOrder();
                    if (refundSuccessOrder != null) {
                        for (String refundOrderId : refundSuccessOrder) {
                            if (refundOrderId.equals(String.valueOf(orderId))) {
                                isRefund = true;
                                break;
                            }
                        }
                    }
                    if (isRefund) {
                        BaseApplication.showShortToast(R.string.order_detail_order_status_refund);
                        return;
                    }

                    // When no code is required, the refund screen opens right away. Otherwise
                    // AuthCodeDialog runs with the REFUND tag, and verifyAuthCodeSuccess builds
                    // the same bundle plus the entered code.
                    boolean needVerifyAuthCode = UserCache.getInstance().needVerifyAuthCode();
                    if (!needVerifyAuthCode) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", orderId);
                        bundle.putLong("integer", orderInfo.getPayAmount());
                        // hasCash: with several payment flows it is true when at least two
                        // succeeded; with a single flow it is true when that flow's payment type
                        // is cash. For example, flows [cash success, card success] give count 2
                        // and true, while flows [card success, card failed] give count 1, an empty
                        // type and false. The single-flow branch reads element 0, so the list is
                        // expected to be non-empty.
                        boolean hasCash = false;
                        String paymentTypeCode = "";
                        int count = 0;
                        if (orderInfo.getPayInfo() != null && orderInfo.getPayInfo().getPayFlowList() != null) {
                            if (orderInfo.getPayInfo().getPayFlowList().size() > 1) {
                                for (OrderPayFlow payFlow : orderInfo.getPayInfo().getPayFlowList()) {
                                    if (PayEnum.PayStatusEnum.PAY_SUCCESS.name().equals(payFlow.getPayStatus())) {
                                        count++;
                                    }
                                }
                            } else {
                                paymentTypeCode = orderInfo.getPayInfo().getPayFlowList().get(0).getPaymentTypeCode();
                            }
                        }
                        if ("PAYMENT_TYPE_CASH".equals(paymentTypeCode) || count > 1) {
                            hasCash = true;
                        }
                        bundle.putBoolean("key_status", hasCash);
                        bundle.putString("key_obj_1", orderInfo.getOrderNo());
                        bundle.putParcelableArrayList("key_obj", reasonItems);
                        // The whole order goes to PayOrderCache, while the bundle carries the id,
                        // paid amount, cash flag, order number and reason items. REFUND_RESULT
                        // routes the answer back to onActivityResult.
                        PayOrderCache.getInstance().setOrderInfo(orderInfo);
                        IntentUtil.startActivityWithBundleForResult(this, RefundOperationActivity.class, bundle, REFUND_RESULT, false);
                        return;
                    }
                    if (inputAuthCodeDialog == null) {
                        inputAuthCodeDialog = new AuthCodeDialog(OrderDetailActivity.this);
                    }
                    inputAuthCodeDialog.setVerifyAuthCodeResultListener(this);
                    inputAuthCodeDialog.setVerifyCodeType(VERIFY_CODE_TYPE_REFUND);
                    inputAuthCodeDialog.show();
                }
                break;
            case R.id.btn_order_refund://退款
                if (event != null && !orderInfo.getOrderStatus().equals(event.getOrderStatus())) {
                    boolean isFinish;
                    int titleId;
                    int btnTxetId;
                    if ("CANCEL".equals(event.getOrderStatus())) {
                        isFinish = true;
                        titleId = R.string.order_detail_order_status_cancel;
                        btnTxetId = R.string.dialog_action_ok;
                    } else {
                        isFinish = false;
                        titleId = R.string.order_detail_order_status_change;
                        btnTxetId = R.string.dialog_action_refresh;
                    }
                    //提示页面刷新，等待延迟处理
                    showRefreshDialog(titleId,btnTxetId,isFinish);
                    return;
                }

                // Same deadline check, in-progress check, code handling and screen launch as
                // cancel-and-refund above.
                if (isOutOfDate) {
                    BaseApplication.showShortToast(R.string.toast_order_center_refund_out_of_date);
                } else {
                    //已在退款中的订单不再重复退款
                    boolean isRefund = false;
                    ArrayList<String> refundSuccessOrder = PayOrderCache.getInstance().getRefundSuccessOrder();
                    if (refundSuccessOrder != null) {
                        for (String refundOrderId : refundSuccessOrder) {
                            if (refundOrderId.equals(String.valueOf(orderId))) {
                                isRefund = true;
                                break;
                            }
                        }
                    }
                    if (isRefund) {
                        BaseApplication.showShortToast(R.string.order_detail_order_status_refund);
                        return;
                    }
                    boolean needVerifyAuthCode = UserCache.getInstance().needVerifyAuthCode();
                    if (!needVerifyAuthCode) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", orderId);
                        bundle.putLong("integer", orderInfo.getPayAmount());
                        boolean hasCash = false;
                        String paymentTypeCode = "";
                        int count = 0;
                        if (orderInfo.getPayInfo() != null && orderInfo.getPayInfo().getPayFlowList() != null) {
                            if (orderInfo.getPayInfo().getPayFlowList().size() > 1) {
                                for (OrderPayFlow payFlow : orderInfo.getPayInfo().getPayFlowList()) {
                                    if (PayEnum.PayStatusEnum.PAY_SUCCESS.name().equals(payFlow.getPayStatus())) {
                                        count++;
                                    }
                                }
                            } else {
                                paymentTypeCode = orderInfo.getPayInfo().getPayFlowList().get(0).getPaymentTypeCode();
                            }
                        }
                        if ("PAYMENT_TYPE_CASH".equals(paymentTypeCode) || count > 1) {
                            hasCash = true;
                        }
                        bundle.putBoolean("key_status", hasCash);
                        bundle.putString("key_obj_1", orderInfo.getOrderNo());
                        bundle.putParcelableArrayList("key_obj", reasonItems);
                        PayOrderCache.getInstance().setOrderInfo(orderInfo);
                        IntentUtil.startActivityWithBundleForResult(this, RefundOperationActivity.class, bundle, REFUND_RESULT, false);
                        return;
                    }
                    if (inputAuthCodeDialog == null) {
                        inputAuthCodeDialog = new AuthCodeDialog(OrderDetailActivity.this);
                    }
                    inputAuthCodeDialog.setVerifyAuthCodeResultListener(this);
                    inputAuthCodeDialog.setVerifyCodeType(VERIFY_CODE_TYPE_REFUND);
                    inputAuthCodeDialog.show();
                }
                break;
            case R.id.btn_refund_order_refund_again://再次退款
                if (event != null && !orderInfo.getOrderStatus().equals(event.getOrderStatus())) {
                    // As with the refund receipt, a status change only blocks the retry when the
                    // refund status itself has not changed.
                    if (orderInfo.getRefundStatus().equals(event.getRefundStatus())) {
                        //提示页面刷新，等待延迟处理
                        boolean isFinish;
                        int titleId;
                        int btnTxetId;
                        if ("CANCEL".equals(event.getOrderStatus())) {
                            isFinish = true;
                            titleId = R.string.order_detail_order_status_cancel;
                            btnTxetId = R.string.dialog_action_ok;
                        } else {
                            isFinish = false;
                            titleId = R.string.order_detail_order_status_change;
                            btnTxetId = R.string.dialog_action_refresh;
                        }
                        showRefreshDialog(titleId,btnTxetId,isFinish);
                        return;
                    }

                }
                // isOutOfDate here comes from the FAIL branch of setRefundInfo, the only place
                // that makes this button visible.
                if (isOutOfDate) {
                    BaseApplication.showShortToast(R.string.toast_order_center_refund_out_of_date);
                } else {
                    getPresenter().refundOrderAgain(orderId);
                }
                break;
            case R.id.btn_order_continue_pay: //继续付款、结账
                if (event != null && !orderInfo.getOrderStatus().equals(event.getOrderStatus())) {
                    boolean isFinish;
                    int titleId;
                    int btnTxetId;

                    if ("CANCEL".equals(event.getOrderStatus())) {
                        isFinish = true;
                        titleId = R.string.order_detail_order_status_cancel;
                        btnTxetId = R.string.dialog_action_ok;
                    } else {
                        isFinish = false;
                        titleId = R.string.order_detail_order_status_change;
                        btnTxetId = R.string.dialog_action_refresh;
                    }
                    //提示页面刷新，等待延迟处理
                    showRefreshDialog(titleId,btnTxetId,isFinish);
                    return;
                }
                // Continue-pay only acts while the order is waiting for payment. If the order is
                // no longer partially paid, the button belongs to stale data, so a reload is
                // offered instead.
                if ("WAIT_PAY".equals(orderStatus)) {
                    if (PayEnum.PayStatusEnum.PART_SUCCESS.name().equals(payStatus)) {
                        getPresenter().goToPay(orderInfo.getOrderId());
                    } else {
                        int titleId;
                        int btnTxetId;
                        boolean isFinish = false;
                        titleId = R.string.order_detail_order_status_change;
                        btnTxetId = R.string.dialog_action_refresh;
                        //提示页面刷新，等待延迟处理
                        showRefreshDialog(titleId,btnTxetId,isFinish);
                    }
                }
                break;
            default:
                break;
        }
    }

    /****
     * 更多 、接单、取消订单回调
     * @param view
     * @param which 0：左边  1：中间  2：右边
     * @param btn
     */
    @Override
    public void onBtnClick(BottomThreeButton view, int which, Button btn) {
        // Handles both three-button bars. The main bar is gated by the pushed status as a whole;
        // the change bar only gates its save action.
        switch (view.getId()) {
            case R.id.btb_order_action: {
                //1.  先判断是否有推送，有的话刷新UI；没有继续执行按钮操作
                if (event == null || orderInfo.getOrderStatus().equals(event.getOrderStatus())) {
                    switch (which) {
                        case 0:
                            //取消订单
                            if (cancelDialog == null) {
                                // The cancel dialog is built once. It sets no mode flag, so its
                                // positive answer reaches the final branch of onPositive.
                                cancelDialog = new HorizontalActionDialog(this)
                                        .setDialogTitle(R.string.order_detail_cancel_order)
                                        .setDialogMessage(R.string.tip_order_center_confirm_cancel_order)
                                        .setNegative(R.string.dialog_action_cancel)
                                        .setPositive(R.string.dialog_action_confirm)
                                        .setOnDialogClickListener(this);
                            }
                            cancelDialog.show();
                            break;
                        case 1:
                            //更多：加菜、减菜、赠菜
                            if ("WAIT_REC".equals(orderStatus)) {
                                // Awaiting acceptance, the menu offers add and reduce with an
                                // empty third label; awaiting payment, it also offers giving
                                // dishes.
                                if (moreDialog == null) {
                                    moreDialog = new OperationBottomPopWindow(this);
                                }
                                moreDialog.setClickListener(this);
                                moreDialog.show(StringFormat.formatForRes(R.string.order_operation_add_food), StringFormat.formatForRes(R.string.reduce_goods), "", true, true, false);
                            } else if ("WAIT_PAY".equals(orderStatus)) {
                                if (moreDialog == null) {
                                    moreDialog = new OperationBottomPopWindow(this);
                                }
                                moreDialog.setClickListener(this);
                                moreDialog.show(R.string.order_operation_add_food, R.string.reduce_goods, R.string.order_operation_give_food);
                            }
                            break;
                        case 2:
                            //接单
                            if ("WAIT_REC".equals(orderStatus)) {
                                //先吃后付接单
                                getPresenter().acceptOrder(orderId, "EAT_FIRST_REC");
                            } else if ("WAIT_PAY".equals(orderStatus)) {
                                //去结账
                                boolean isPay = false;
                                // A successful payment for this order number already recorded in
                                // PayOrderCache means the displayed WAIT_PAY status is stale. In
                                // that case a reload is offered instead of opening the cashier
                                // again.
                                ArrayList<OrderPayStateEntity> list = PayOrderCache.getInstance().getOrderPayStateList();
                                for (OrderPayStateEntity orderPayState : list) {
                                    if (TextUtils.equals(orderInfo.getOrderNo(), orderPayState.orderNo) && PayEnum.PayStatusEnum.PAY_SUCCESS.getStatus() == orderPayState.payState) {
                                        isPay = true;
                                        break;
                                    }
                                }
                                if (!isPay) {
                                    getPresenter().goToPay(orderInfo.getOrderId());
                                } else {
                                    int titleId;
                                    int btnTxetId;
                                    boolean isFinish = false;
                                    titleId = R.string.order_detail_order_status_change;
                                    btnTxetId = R.string.dialog_action_refresh;
                                    //提示页面刷新，等待延迟处理
                                    showRefreshDialog(titleId,btnTxetId,isFinish);

                                }
                            }
                            break;
                    }
                } else if (which == 0 || which == 1 || which == 2) {
                    boolean isFinish;
                    int titleId;
                    int btnTxetId;
                    if ("CANCEL".equals(event.getOrderStatus())) {
                        isFinish = true;
                        titleId = R.string.order_detail_order_status_cancel;
                        btnTxetId = R.string.dialog_action_ok;

                    } else {
                        isFinish = false;
                        titleId = R.string.order_detail_order_status_change;
                        btnTxetId = R.string.dialog_action_refresh;
                    }
                    //提示页面刷新，等待延迟处理
                    showRefreshDialog(titleId,btnTxetId,isFinish);
                }
            }
            break;
            case R.id.btb_change_order_action:
                switch (which) {
                    case 0:
                        //关闭加减菜面板
                        getViewPresent().hideChangedOrderPanel();
                        break;
                    case 2:
                        //保存
                        if (event != null && !orderInfo.getOrderStatus().equals(event.getOrderStatus())) {
                            //提示页面刷新，等待延迟处理
                            getViewPresent().hideChangedOrderPanel();
                            boolean isFinish;
                            int titleId;
                            int btnTxetId;
                            if ("CANCEL".equals(event.getOrderStatus())) {
                                isFinish = true;
                                titleId = R.string.order_detail_order_status_cancel;
                                btnTxetId = R.string.dialog_action_ok;
                            } else {
                                isFinish = false;
                                titleId = R.string.order_detail_order_status_change;
                                btnTxetId = R.string.dialog_action_refresh;
                            }
                            showRefreshDialog(titleId,btnTxetId,isFinish);
                            return;
                        }
                        // Save compares each loaded row's original quantity with its edited one;
                        // rows flagged as newly appended are not collected by this loop. addItems
                        // gathers rows whose weight changed or that carry the change flag, and
                        // shrinking non-weighed rows queue their surplus item ids for deletion.
                        List<OrderItem> addItems = new ArrayList<>();
                        //确定修改  更新订单
                        boolean changed = false;
                        for (OrderItem item : changeOrderAdapter.getData()) {
                            if (!TextUtils.isEmpty(item.getWeightStatus()) && "YES".equals(item.getWeightStatus())) {
                                //称重商品
                                if (!item.isNewAppend()) {
                                    // Weighed rows compare the integer part of the weight with the
                                    // edited value. A difference rewrites the weight, and rows
                                    // already printed also go to modifyItems for the modify
                                    // receipt.
                                    if (item.getWeight().intValue() != item.getChangedVolume()) {

                                        item.setWeight(item.getChangedVolume());
                                        item.setChange(true);
                                        addItems.add(item);
                                        if (item.getPrintStatus()) {
                                            modifyItems.add(item);
                                        }
                                        changed = true;
                                    } else if (item.isChange()) {
                                        addItems.add(item);
                                        changed = true;
                                    }
                                }
                            } else {
                                //非称重商品
                                if (!item.isNewAppend()) {
                                    // For non-weighed rows, a lower count removes the first
                                    // (original minus edited) item ids. For example, sellVolume 3,
                                    // edited count 1 and ids [11, 12, 13] queue 11 and 12 and
                                    // record a clone with sellVolume 2. A higher count only sets
                                    // changed.
                                    if (item.getSellVolume().intValue() != item.getChangedVolume()) {

                                        if (item.getSellVolume().intValue() > item.getChangedVolume()) {
                                            OrderItem deleteItem = item.clone();
                                            ArrayList<Long> itemIds = new ArrayList<>();
                                            for (int i = 0; i < item.getSellVolume().intValue() - item.getChangedVolume(); i++) {
                                                // Ids not yet queued are added to both lists.
                                                // deleteItemIds goes to the server, while itemIds
                                                // belongs only to this row's clone in deleteItems.
                                                Long itemId = item.getOrderItemIds().get(i);
                                                if (!deleteItemIds.contains(itemId)) {
                                                    deleteItemIds.add(itemId);
                                                    itemIds.add(itemId);
                                                }
                                            }
                                            if (!itemIds.isEmpty()) {
                                                deleteItem.setSellVolume(itemIds.size());
                                                deleteItem.setOrderItemIds(itemIds);
                                                deleteItems.add(deleteItem);
                                            }
                                        }
                                        changed = true;
                                    } else if (item.isChange()) {
                                        addItems.add(item);
                                        changed = true;
                                    }
                                }
                            }
                        }
                        // Deletions queued through the delete dialog count as a change even when
                        // no remaining row differs.
                        if (deleteItemIds.size() > 0) {
                            changed = true;
                        }
                        int peoples = orderInfo.getPeoples();
                        if (changed) {
                            // The head count is sent unchanged, together with an empty second
                            // list.
                            getPresenter().changeOrder(orderInfo,new ArrayList<>(), addItems, deleteItemIds, peoples);
                        } else {
                            // Nothing to save: a fixed toast says the order was not modified, and
                            // the panel stays open.
                            BaseApplication.showShortToast("订单没有修改");
                        }
                        break;
                    default:
                        break;
                }

                break;

        }
    }

    /***
     * type:
     *      4099 加菜
     *      4100 加减菜
     *      4101 赠菜
     * @param view
     * @param type
     */
    @Override
    public void onClick(View view, int type) {
        // Handles the more-menu choices. The panel height is measured here from the scroll view
        // and the main bar.
        float height = svOrderContainer.getHeight() + btbOrderAction.getHeight();
        if (OperationBottomPopWindow.CLICK_TYPE_FIRST == type) {
            //1.加菜
            if (event != null && !orderInfo.getOrderStatus().equals(event.getOrderStatus())) {
                //提示页面刷新，等待延迟处理
                getViewPresent().hideChangedOrderPanel();
                boolean isFinish;
                int titleId;
                int btnTxetId;
                if ("CANCEL".equals(event.getOrderStatus())) {
                    isFinish = true;
                    titleId = R.string.order_detail_order_status_cancel;
                    btnTxetId = R.string.dialog_action_ok;

                } else {
                    isFinish = false;
                    titleId = R.string.order_detail_order_status_change;
                    btnTxetId = R.string.dialog_action_refresh;
                }
                showRefreshDialog(titleId,btnTxetId,isFinish);
                return;
            }
            // Adding dishes opens the ordering screen with the member id and the order.
            // APPEND_RESULT makes onActivityResult schedule a reload.
            Bundle bundle = new Bundle();
            bundle.putString("key_from", OrderDetailActivity.class.getSimpleName());
            bundle.putString("id", String.valueOf(orderInfo.getMerchantMemberId()));
            bundle.putParcelable("key_obj_1", orderInfo);
            IntentUtil.startActivityWithBundleForResult(this, OrderMealActivity.class, bundle, APPEND_RESULT, false);

        } else if (OperationBottomPopWindow.CLICK_TYPE_SECOND == type) {
            //2.加减菜，先刷新订单数据
            action = "type_change_order";
            // Reducing first reloads the order by id. setChangeOrderFoodList sees the marker set
            // above and opens the panel on the fresh data, asking for a code if one is required.
            getPresenter().requestOrderInfo(orderId,null,null,null);
        } else if (OperationBottomPopWindow.CLICK_TYPE_THIRD == type) {
            //3.赠菜
            if (!UserCache.getInstance().needVerifyAuthCode()) {
                // Giving dishes opens the panel directly when no code is needed, and otherwise
                // only after a GIVE verification.
                getViewPresent().showGiveGoods(height);
                return;
            }

            if (inputAuthCodeDialog == null) {
                inputAuthCodeDialog = new AuthCodeDialog(this);
            }
            inputAuthCodeDialog.setVerifyAuthCodeResultListener(this);
            inputAuthCodeDialog.setVerifyCodeType(VERIFY_CODE_TYPE_GIVE);
            inputAuthCodeDialog.show();
        }
    }

    /**
     * Positive answer of the shared dialogs; the mode flags decide which dialog is being answered.
     */
    @Override
    public boolean onPositive(HorizontalActionDialog dialog) {
        if (isDelete) {
            List<OrderItem> list = changeOrderAdapter.getData();
            // A loaded row is recorded in deleteItems and its server ids are queued: one
            // orderItemId for a weighed row, otherwise the first sellVolume ids. For example,
            // sellVolume 2 with ids [21, 22] queues both. A newly appended row has nothing on the
            // server, so it is only dropped from the list.
            if (!deleteItem.isNewAppend()) {
                deleteItems.add(deleteItem);
                if (!TextUtils.isEmpty(deleteItem.getWeightStatus()) && "YES".equals(deleteItem.getWeightStatus())) {
                    deleteItemIds.add(deleteItem.getOrderItemId());
                } else {
                    for (int i = 0; i < deleteItem.getSellVolume(); i++) {
                        deleteItemIds.add(deleteItem.getOrderItemIds().get(i));
                    }
                }
            }
            // The row is found by goods id, equal weight or quantity, and the same appended flag,
            // not by position. Only the first match is removed.
            Iterator<OrderItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                OrderItem next = iterator.next();
                if (next.getGoodsId().equals(deleteItem.getGoodsId())) {
                    if (!TextUtils.isEmpty(next.getWeightStatus()) && "YES".equals(next.getWeightStatus())) {
                        if (next.getWeight().equals(deleteItem.getWeight())) {
                            if ((next.isNewAppend() && deleteItem.isNewAppend()) || (!next.isNewAppend() && !deleteItem.isNewAppend())) {
                                iterator.remove();
                                break;
                            }

                        }
                    } else {
                        if (next.getSellVolume().equals(deleteItem.getSellVolume())) {
                            if ((next.isNewAppend() && deleteItem.isNewAppend()) || (!next.isNewAppend() && !deleteItem.isNewAppend())) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
            }
            // The saved deletePosition drives the change notifications, and onFoodSizeChange then
            // refreshes the count label.
            changeOrderAdapter.notifyItemRemoved(deletePosition);
            changeOrderAdapter.notifyItemRangeChanged(deletePosition, list.size() - deletePosition);
            BaseApplication.showShortToast(R.string.toast_order_center_success_operation);
            onFoodSizeChange();
            isDelete = false;
        } else if (isAddInvoice) {
            //添加发票
            getPresenter().addInvoiceMark(orderId, orderInfo.getInvoiceStatus());
            // The request carries the order's current invoice status.
            isAddInvoice = false;
        } else if (isDeleteAndCancel) {
            // In the delete-and-cancel dialog the positive button is "keep", so the dish stays and
            // only the flag is cleared.
            isDeleteAndCancel = false;
        } else {
            //取消订单
            if (!UserCache.getInstance().needVerifyAuthCode()) {
                // Confirmed cancellation: without a required code it goes straight to
                // verifyAuthCodeSuccess with code -1; otherwise AuthCodeDialog asks for a code
                // first.
                verifyAuthCodeSuccess(true, -1, VERIFY_CODE_TYPE_CANCEL_ORDER);
                return false;
            }

            if (inputAuthCodeDialog == null) {
                inputAuthCodeDialog = new AuthCodeDialog(this);
            }
            inputAuthCodeDialog.setVerifyAuthCodeResultListener(this);
            inputAuthCodeDialog.setVerifyCodeType(VERIFY_CODE_TYPE_CANCEL_ORDER);
            inputAuthCodeDialog.show();
        }
        return false;
    }

    /**
     * In the delete-and-cancel dialog the negative button is "delete". Removing the last dish
     * means cancelling, so the panel closes and the cancel flow starts, with or without a code as
     * in onPositive. For the other dialogs this only clears their flag.
     */
    @Override
    public boolean onNegative(HorizontalActionDialog dialog) {
        if (isDelete) {
            isDelete = false;
        }
        if (isAddInvoice) {
            //添加发票
            isAddInvoice = false;
        }

        if (isDeleteAndCancel) {
            isDeleteAndCancel = false;
            getViewPresent().hideChangedOrderPanel();

            //删除并取消订单
            if (!UserCache.getInstance().needVerifyAuthCode()) {
                verifyAuthCodeSuccess(true, -1, VERIFY_CODE_TYPE_CANCEL_ORDER);
                return false;
            }

            if (inputAuthCodeDialog == null) {
                inputAuthCodeDialog = new AuthCodeDialog(this);
            }
            inputAuthCodeDialog.setVerifyAuthCodeResultListener(this);
            inputAuthCodeDialog.setVerifyCodeType(VERIFY_CODE_TYPE_CANCEL_ORDER);
            inputAuthCodeDialog.show();
        }
        return false;
    }

    /**
     * Counts the dishes left in the panel: weighed rows add their sellVolume, others their edited
     * count. A total of exactly 1 with no free dish means this removal would empty the order, so
     * cancellation is offered. For example, one row edited to 1 gives 1 and the cancel dialog,
     * while two such rows give 2 and the delete dialog.
     */
    private void checkGoodsSize(int position, OrderItem item) {
        int size = 0;
        for (OrderItem orderItem : changeOrderAdapter.getData()) {
            if (!TextUtils.isEmpty(orderItem.getWeightStatus()) && "YES".equals(orderItem.getWeightStatus())) {
                //称重商品
                size = size + orderItem.getSellVolume();
            } else {
                size = size + orderItem.getChangedVolume();
            }
        }
        if (size != 1 || hasGiveFood) {
            showDeleteFoodDialog(position, item);
        } else {
            showDeleteFoodCancelOrderDialog();
        }
    }

    /**
     * Non-cancelable, so the user must answer and one of the two callbacks clears
     * isDeleteAndCancel. The buttons are set once; the title and message are set on every show.
     */
    public void showDeleteFoodCancelOrderDialog() {
        isDeleteAndCancel = true;
        if (deleteFoodCancelDialog == null) {
            deleteFoodCancelDialog = new HorizontalActionDialog(this);
            deleteFoodCancelDialog.setPositive(R.string.dialog_action_keep);
            deleteFoodCancelDialog.setNegative(R.string.dialog_action_delete);
            deleteFoodCancelDialog.setOnDialogClickListener(this);
            deleteFoodCancelDialog.setCancelable(false);
        }
        deleteFoodCancelDialog
                .setDialogTitle(R.string.order_detail_cancel_order)
                .setDialogMessage(R.string.tip_order_center_confirm_delete_food_cancel_order)
                .show();
    }

    /**
     * Stores the row and position for onPositive before showing. The dialog is non-cancelable, so
     * the answer is what clears isDelete.
     */
    public void showDeleteFoodDialog(int position, OrderItem item) {
        deleteItem = item;
        deletePosition = position;
        isDelete = true;
        if (deleteDialog == null) {
            deleteDialog = new HorizontalActionDialog(this);
            deleteDialog.setPositive(R.string.dialog_action_confirm);
            deleteDialog.setNegative(R.string.dialog_action_cancel);
            deleteDialog.setOnDialogClickListener(this);
            deleteDialog.setCancelable(false);
        }
        deleteDialog.setDialogTitle(R.string.tip_order_center_delete_food_dialog_title)
                .setDialogMessage(R.string.tip_order_center_confirm_delete_food)
                .show();
    }

    /**
     * The button label is also used as the title, and the caller picks the add or remove texts
     * from the invoice status.
     */
    public void showInvoiceDialog(int message, int btnMessage) {
        isAddInvoice = true;
        if (invoiceDialog == null) {
            invoiceDialog = new HorizontalActionDialog(this);
        }
        invoiceDialog.setDialogTitle(btnMessage)
                .setDialogMessage(message)
                .setNegative(R.string.dialog_action_cancel)
                .setPositive(btnMessage)
                .setOnDialogClickListener(this);
        invoiceDialog.show();
    }

    /**
     * Offers either leaving (isFinish, used when the push reports a cancellation) or reloading by
     * the displayed order's id. After a reload whose status matches the push, the stale checks
     * pass again.
     */
    public void showRefreshDialog(int titleId, int btnTxetId, boolean isFinish) {
        if (refreshDialog == null) {
            refreshDialog = new SingleActionDialog(this);
        }
        refreshDialog.setDialogMessage(titleId);
        refreshDialog.setPositive(btnTxetId);
        refreshDialog.setCancelable(false);
        refreshDialog.setOnDialogClickListener(new SingleActionDialog.OnDialogClickListener() {
            @Override
            public boolean onPositive(SingleActionDialog dialog) {
                if (isFinish) {
                    if (refreshOrderList) {
                        // Leaving returns the order number with RESULT_OK when an earlier change
                        // set refreshOrderList.
                        Intent intent = new Intent();
                        intent.putExtra("orderNo", orderInfo.getOrderNo());
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                } else {
                    getPresenter().requestOrderInfo(orderInfo.getOrderId(),null,null,null);
                }
                return false;
            }
        });
        refreshDialog.show();
    }

    /**
     * Non-cancelable notice with fixed texts about customer-defined dishes; its only button just
     * closes it.
     */
    public void showTempGoodsDialog() {
        if (tempGoodsDialog == null) {
            tempGoodsDialog = new SingleActionDialog(this);
        }
        tempGoodsDialog.setDialogTitle("提示");
        tempGoodsDialog.setDialogMessage("本单中有客人自定义的菜品，请记得到厨房确认");
        tempGoodsDialog.setPositive("我知道了");
        tempGoodsDialog.setCancelable(false);
        tempGoodsDialog.setOnDialogClickListener(new SingleActionDialog.OnDialogClickListener() {
            @Override
            public boolean onPositive(SingleActionDialog dialog) {
                return false;
            }
        });
        tempGoodsDialog.show();
    }

    /**
     * Adds a new row at the top of the panel. The row is flagged as newly appended, has quantity
     * 1, copies its fields from the chosen dish, gets append status true only while the order is
     * waiting for payment, and takes the current time as its order version.
     */
    @Override
    public void onNewFoodAppended(OrderItem item) {
        //加菜情况
        //直接在数据列表插入数据，增加计数
        OrderItem appendItem = new OrderItem();
        appendItem.setNewAppend(true);
        if ("WAIT_PAY".equals(orderStatus)) {
            appendItem.setAppendDishStatus(true);
        } else {
            appendItem.setAppendDishStatus(false);
        }
        appendItem.setSellVolume(1);
        appendItem.setWeight(item.getWeight());
        appendItem.setTotalAmount(item.getTotalAmount());
        //加菜属性赋值
        appendItem.setWeightStatus(item.getWeightStatus());
        appendItem.setGoodsId(item.getGoodsId());
        appendItem.setItemAttrList(item.getItemAttrList());
        appendItem.setOrderItemId(item.getOrderItemId());
        appendItem.setGoodsName(item.getGoodsName());
        appendItem.setPackStatus(item.getPackStatus());
        appendItem.setRemark(item.getRemark());
        appendItem.setOrderVersion(System.currentTimeMillis());
        appendItem.setSaleAmount(item.getSaleAmount());
        appendItem.setSellPrice(item.getSellPrice());
        appendItem.setUnit(item.getUnit());
        appendItem.setSkuId(item.getSkuId());
        appendItem.setSkuValueIds(item.getSkuValueIds());
        appendItem.setTempDishStatus(item.getTempDishStatus());
        appendItem.setMerchandiseVersion(item.getMerchandiseVersion());

        List<OrderItem> orderItems = changeOrderAdapter.getData();
        // Inserting at position 0 shifts every existing row, hence the range refresh; the list
        // then scrolls up to show the new row.
        orderItems.add(0, appendItem);
        changeOrderAdapter.notifyItemInserted(0);
        changeOrderAdapter.notifyItemRangeChanged(0, orderItems.size());
        rvChangedOrderFood.scrollToPosition(0);


    }

    @Override
    public void onInputCountError(int position, OrderItem item) {

    }

    @Override
    public void onFoodCountEmpty(int position, OrderItem item) {
        //提示用户是否取消订单
        checkGoodsSize(position, item);
    }

    /**
     * Toggles a give-dish row. The adapter flips its selection, the icon follows, and the row's
     * free flag is set to match so that confirmGiveFood sends it.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ImageView ivSelected = view.findViewById(R.id.iv_give_food_selected);
        boolean isSelected = giveFoodAdapter.changedItemSelectedStatus(position);
        ivSelected.setImageDrawable(isSelected ? getResources().getDrawable(R.mipmap.ic_check_red_tp_circle_red) : getResources().getDrawable(R.mipmap.ic_tp_circle_gray));
        OrderItem item = giveFoodAdapter.getItem(position);
        item.setFreeDishStatus(isSelected);
        giveFoodAdapter.notifyItemChanged(position);
    }

    /**
     * Reprints the kitchen ticket for a single dish from the detail list, after confirmation in a
     * dialog on the currently showing activity.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter mAdapter, View view, int position) {
        final OrderItem orderItem = detailFoodAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_push_btn:
                final HorizontalActionDialog dialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                dialog.setDialogTitle("提示");
                dialog.setDialogMessage("重新打印后厨小票？");
                dialog.setNegative("忽略");
                dialog.setPositive("重新打印");
                dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                    @Override
                    public boolean onPositive(HorizontalActionDialog dialog) {
                        // The order's push list is reduced to this one item so that
                        // WifiPrinterUtils prints only it. Success sets the item's print status to
                        // 1 and refreshes the list; failure shows a toast.
                        orderItem.setPrintStatus(false);
                        if (orderInfo.getPushOrderItems() == null) {
                            orderInfo.setPushOrderItems(new ArrayList<OrderItem>());
                        }
                        orderInfo.getPushOrderItems().clear();
                        orderInfo.getPushOrderItems().add(orderItem);

                        WifiPrinterUtils.print(orderInfo, new OnPrintListener() {
                            @Override
                            public void onPrintResult(int code, String msg) {
                                if (code == OnPrintListener.SUCCESS) {
                                    orderItem.setPrintIntStatus(1);
                                    detailFoodAdapter.notifyDataSetChanged();
                                } else {
                                    BaseApplication.showShortToast(R.string.print_fail);
                                }
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onNegative(HorizontalActionDialog dialog) {
                        //取消重新打印

                        return false;
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Uses the same counting rule as checkGoodsSize and shows the result in the panel label.
     */
    @Override
    public void onFoodSizeChange() {
        int size = 0;
        for (OrderItem orderItem : changeOrderAdapter.getData()) {
            if (!TextUtils.isEmpty(orderItem.getWeightStatus()) && "YES".equals(orderItem.getWeightStatus())) {
                //称重商品
                size = size + orderItem.getSellVolume();
            } else {
                size = size + orderItem.getChangedVolume();
            }
        }
        tvChangedOrderRightTip.setText(StringFormat.formatForRes(R.string.changed_order_food_count_format, size));
    }

    @Override
    public void onSelectedStatusChanged(int selectedCount, int position, boolean isSelected) {
        tvGiveFoodRightTip.setText(StringFormat.formatForRes(R.string.give_food_selected_count_format, selectedCount));
        if (selectedCount > 0) {
            btnGiveFoodConfirm.setBackgroundColor(getResources().getColor(R.color.e03434));
        } else {
            btnGiveFoodConfirm.setBackgroundColor(getResources().getColor(R.color.g999999));
        }
    }
    //------------------------------------------------ UI 显示相关 ------------------------------------------------

    @Override
    public void setOrderData(OrderInfo orderInfo) {
        // Stores the loaded order and the fields that init reads, then runs init. The other
        // setters use orderInfo, orderStatus and the adapters, so this must run before them on
        // each load.
        this.orderInfo = orderInfo;
        this.orderId = orderInfo.getOrderId();
        this.orderType = orderInfo.getOrderType();
        this.orderStatus = orderInfo.getOrderStatus();
        this.payStatus = orderInfo.getPayStatus();
        init();//内部初始化UI的显示
    }

    @Override
    public void setTableInfo(String tableName, String num) {
        // Refunded and cancelled orders use the refund layout's table header.
        if (!"REFUND".equals(orderStatus) && !"CANCEL".equals(orderStatus)) {
            etvOrderTableInfo.setViewTitle(tableName);
            etvOrderTableInfo.setActionDesc(num);
        } else {
            etvRefundOrderTable.setViewTitle(tableName);
            etvRefundOrderTable.setActionDesc(num);
        }
    }

    @Override
    public void setInvoiceBillInfoVisible(INVOICE_STATUS status) {
        // Only finished orders carry the invoice action. The mark updates the toolbar label, the
        // invoiced label and orderInfo's invoice status, so the next toolbar click opens the
        // opposite dialog. The local copy of the order is then rewritten off the main thread.
        if ("FINISHED".equals(orderStatus)) {
            if (status == INVOICE_STATUS.YES) {
                getToolBarView().setRightText(StringFormat.formatForRes(R.string.refund_order_cancel_mark));
                orderInfo.setInvoiceStatus(INVOICE_STATUS.YES.getValueStr());
                tvOrderInvoicedInfo.setVisibility(View.VISIBLE);
            } else {
                getToolBarView().setRightText(StringFormat.formatForRes(R.string.order_add_invoiced_mark));
                orderInfo.setInvoiceStatus(INVOICE_STATUS.NO.getValueStr());
                tvOrderInvoicedInfo.setVisibility(View.GONE);
            }
            //更新本地缓存的订单
            Flowable.fromCallable(() -> {
                // Builds a DB record flagged as detailed and buffers it in PayOrderCache on the io
                // scheduler; the emitted result is ignored.
                DBOrder order = OrderOperateUtils.createDbOrder(orderInfo);
                order.setIsDetails(true);
                PayOrderCache.getInstance().buffOrder(order);
                return order;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(order -> {});
        } else {
            getToolBarView().setRightText("");
        }

    }

    @Override
    public void changedStatus(ExpandableLayout layout, ExpandTitleView etv, boolean isShow) {
        etv.autoExpandWithDrawble(isShow);
        if (isShow) {
            layout.expand();
        } else {
            layout.collapse();
        }
    }

    @Override
    public void setOrderContentFoods(List<OrderItem> info) {
        // Old rows are cleared first, and identical goods are merged before display.
        if (detailFoodAdapter != null && detailFoodAdapter.getData() != null) {
            detailFoodAdapter.getData().clear();
        }
        //合并相同商品
        List<OrderItem> foodInfos = orderInfo.mergerGoods(info);
        // The single detail adapter goes to whichever list belongs to the visible layout.
        if (!"REFUND".equals(orderStatus) && !"CANCEL".equals(orderStatus)) {
            rvOrderDetailFoodList.setLayoutManager(new LinearLayoutManager(this));
            rvOrderDetailFoodList.setNestedScrollingEnabled(false);
            rvOrderDetailFoodList.setAdapter(detailFoodAdapter);
        } else {
            rvOrderDetailRefundFoodList.setLayoutManager(new LinearLayoutManager(this));
            rvOrderDetailRefundFoodList.setNestedScrollingEnabled(false);
            rvOrderDetailRefundFoodList.setAdapter(detailFoodAdapter);
        }

        detailFoodAdapter.setNewData(foodInfos);
        // Reason entries are rebuilt from the merged dishes, one per dish, except for refunded
        // orders, which keep the entries already held.
        if (!"REFUND".equals(orderStatus)) {
            reasonItems.clear();
            for (OrderItem item : foodInfos) {
                OrderRefundReasonItem reasonItem = new OrderRefundReasonItem();
                reasonItem.setOrderItemId(item.getOrderItemId());
                reasonItem.setGoodsName(item.getGoodsName());
                reasonItem.setGoodsId(item.getGoodsId());
                reasonItems.add(reasonItem);
            }
        }
    }

    @Override
    public void setOrderContentExtracts(int personNum, ArrayList<OrderItem> customCostItems) {
        //动态设置数据
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Shows the dining count and one row per custom cost in the layout that matches the
        // status. A negative head count hides the dining row and the per-person costs.
        String personNumPrice = StringFormat.formatForRes(R.string.order_detail_person_number_format, personNum);
        if (!"REFUND".equals(orderStatus) && !"CANCEL".equals(orderStatus)) {
            // The normal branch also attaches the change adapter to the panel list.
            rvChangedOrderFood.setLayoutManager(new LinearLayoutManager(this));
            rvChangedOrderFood.setNestedScrollingEnabled(false);
            rvChangedOrderFood.setAdapter(changeOrderAdapter);
            llOrderDetailCustomCost.removeAllViews();

            for (OrderItem costItem : customCostItems) {
                // Prices are converted with DataUtil.fenToYuan. Per-person costs show head count
                // times price plus the unit price; for example, 3 people at 5.0 show 15.0 and 5.0.
                // Per-desk and per-order costs show the price twice, and unknown units get no
                // second text.
                float price = DataUtil.fenToYuan(costItem.getSellPrice().intValue());
                View itemView = layoutInflater.inflate(R.layout.view_custom_cost, null);
                SpaceBetweenTextView sbtv = itemView.findViewById(R.id.sbtv_order_detail_custom_cost);
                sbtv.setFirstText(costItem.getGoodsName());
                if (!TextUtils.isEmpty(costItem.getUnit()) && "PEOPLE_MODE".equals(costItem.getUnit())) {
                    if (personNum >= 0) {
                        sbtv.setSecondText(String.format(StringFormat.formatForRes(R.string.order_detail_price_person_format), (personNum * price), price));
                    }
                } else if (!TextUtils.isEmpty(costItem.getUnit()) && "DESK_MODE".equals(costItem.getUnit())) {
                    sbtv.setSecondText(String.format(StringFormat.formatForRes(R.string.order_detail_price_desk_format), price, price));
                } else if (!TextUtils.isEmpty(costItem.getUnit()) && "ORDER_MODE".equals(costItem.getUnit())) {
                    sbtv.setSecondText(String.format(StringFormat.formatForRes(R.string.order_detail_price_order_format), price, price));
                }
                // The row view is taken out of its inflated wrapper before being added to the
                // container, because an Android view can only have one parent.
                ViewGroup parent = (ViewGroup) sbtv.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                // Per-person rows are added only when the head count is non-negative; every other
                // row is always added.
                if (!TextUtils.isEmpty(costItem.getUnit()) && "PEOPLE_MODE".equals(costItem.getUnit())) {

                    if (personNum >= 0) {
                        llOrderDetailCustomCost.addView(sbtv);
                    }
                } else {
                    llOrderDetailCustomCost.addView(sbtv);
                }


            }
            if (personNum >= 0) {
                sbtvOrderDetailDiningCount.setVisibility(View.VISIBLE);
                sbtvOrderDetailDiningCount.setSecondText(personNumPrice);
            } else {
                sbtvOrderDetailDiningCount.setVisibility(View.GONE);
            }
        } else {
            llOrderDetailRefundCustomCost.removeAllViews();

            for (OrderItem costItem : customCostItems) {
                float price = DataUtil.fenToYuan(costItem.getSellPrice().intValue());
                View itemView = layoutInflater.inflate(R.layout.view_custom_cost, null);
                SpaceBetweenTextView sbtv = itemView.findViewById(R.id.sbtv_order_detail_custom_cost);
                sbtv.setFirstText(costItem.getGoodsName());
                if (!TextUtils.isEmpty(costItem.getUnit()) && "PEOPLE_MODE".equals(costItem.getUnit())) {
                    if (personNum >= 0) {
                        sbtv.setSecondText(String.format(StringFormat.formatForRes(R.string.order_detail_price_person_format), (personNum * price), price));
                    }
                } else if (!TextUtils.isEmpty(costItem.getUnit()) && "DESK_MODE".equals(costItem.getUnit())) {
                    sbtv.setSecondText(String.format(StringFormat.formatForRes(R.string.order_detail_price_desk_format), price, price));
                } else if (!TextUtils.isEmpty(costItem.getUnit()) && "ORDER_MODE".equals(costItem.getUnit())) {
                    sbtv.setSecondText(String.format(StringFormat.formatForRes(R.string.order_detail_price_order_format), price, price));
                }
                ViewGroup parent = (ViewGroup) sbtv.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                if (!TextUtils.isEmpty(costItem.getUnit()) && "PEOPLE_MODE".equals(costItem.getUnit())) {
                    if (personNum >= 0) {
                        llOrderDetailRefundCustomCost.addView(sbtv);
                    }
                } else {
                    llOrderDetailRefundCustomCost.addView(sbtv);
                }
            }
            if (personNum >= 0) {
                sbtvOrderDetailRefundDiningCount.setVisibility(View.VISIBLE);
                sbtvOrderDetailRefundDiningCount.setSecondText(personNumPrice);
            } else {
                sbtvOrderDetailRefundDiningCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setOrderInfo(@NonNull String date, @NonNull String number, @NonNull String source, @Nullable String waiter, @NonNull String tableNumber, int personNum, String remark) {
        //初始化订单信息
        //自助点餐的订单没有接单人
        String waiterName;
        // Orders whose source is H5 have no waiter, so a fixed self-ordering label takes its
        // place.
        if (TextUtils.equals("H5", source)) {
            waiterName = "自助点餐";
        } else {
            waiterName = waiter;
        }
        int color = getResources().getColor(R.color.g2c2c2c);
        // Labels, values and target views are parallel arrays: index i shows label i, a space and
        // value i.
        int[] textResID = new int[]{
                R.string.order_detail_info_place_order_date,
                R.string.order_detail_info_order_number,
                R.string.order_detail_info_order_source,
                R.string.order_detail_info_server,
                R.string.order_detail_info_table_name,
                R.string.order_detail_info_person_count,
                R.string.order_detail_info_remark,
        };
        //订单日期
        //订单编号
        //订单来源
        //接单人名字
        //座位名
        //用餐人数
        //备注
        String[] descText = new String[]{
                date,
                number,
                source,
                waiterName,
                tableNumber,
                StringFormat.formatForRes(R.string.order_detail_person_number_format, personNum),
                remark,
        };
        TextView[] textViews = new TextView[descText.length];
        if (!"REFUND".equals(orderStatus) && !"CANCEL".equals(orderStatus)) {
            textViews[0] = tvOrderDetailInfoDate;
            textViews[1] = tvOrderDetailInfoNumber;
            textViews[2] = tvOrderDetailInfoSource;
            textViews[3] = tvOrderDetailInfoWaiter;
            textViews[4] = tvOrderDetailInfoTableName;
            textViews[5] = tvOrderDetailInfoPersonCount;
            textViews[6] = tvOrderDetailInfoRemark;
        } else {
            textViews[0] = tvOrderDetailRefundInfoDate;
            textViews[1] = tvOrderDetailRefundInfoNumber;
            textViews[2] = tvOrderDetailRefundInfoSource;
            textViews[3] = tvOrderDetailRefundInfoWaiter;
            textViews[4] = tvOrderDetailRefundInfoTableName;
            textViews[5] = tvOrderDetailRefundInfoPersonCount;
            textViews[6] = tvOrderDetailRefundInfoRemark;
        }


        // The shared spanHelper is cleared for each row, so each row starts from an empty builder.
        for (int i = 0; i < textViews.length; i++) {
            String keyString = StringFormat.formatForRes(textResID[i]);
            spanHelper.clear();
            spanHelper.append(keyString);
            spanHelper.append(" ");
            spanHelper.append(descText[i]);
            spanHelper.setColor(color);
            textViews[i].setText(spanHelper.build());
        }
        // A negative head count hides the people row.
        if (!"REFUND".equals(orderStatus) && !"CANCEL".equals(orderStatus)) {
            if (personNum >= 0) {
                tvOrderDetailInfoPersonCount.setVisibility(View.VISIBLE);
            } else {
                tvOrderDetailInfoPersonCount.setVisibility(View.GONE);
            }
        } else {
            if (personNum >= 0) {
                tvOrderDetailRefundInfoPersonCount.setVisibility(View.VISIBLE);
            } else {
                tvOrderDetailRefundInfoPersonCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setPaymentInfo(String time, float totalAmount, float discountAmount, float needAmount, float actualAmount, float noPayAmount, String payMode, String fusePayAmount, String cashier) {
        //付款信息
        //支付时间
        //合计
        //折扣
        //应付
        //实收
        //支付方式
        //收银员
        //未付金额
        if (TextUtils.isEmpty(cashier)) {
            // An empty cashier is shown as self checkout.
            cashier = "自助结账";
        }


        int color = getResources().getColor(R.color.g2c2c2c);
        int hasPayResId;
        String hasPay;
        // For a partially paid order waiting for payment, the fifth row is labelled as received,
        // the payment mode is appended in brackets, and the unpaid row is shown.
        if ("WAIT_PAY".equals(orderStatus) && PayEnum.PayStatusEnum.PART_SUCCESS.name().equals(payStatus)) {
            //部分支付
            hasPayResId = R.string.order_detail_payment_received_amount;
            hasPay = String.valueOf(StringFormat.formatForRes(R.string.order_detail_price_format, actualAmount) + "(" + payMode + ")");

            llOrderDetailNoPayAmount.setVisibility(View.VISIBLE);
            String noPayAmountLabel = StringFormat.formatForRes(R.string.order_detail_payment_no_pay_amount);
            spanHelper.clear();
            spanHelper.append(noPayAmountLabel);
            spanHelper.append(" ");
            spanHelper.append(StringFormat.formatForRes(R.string.order_detail_price_format, noPayAmount));
            spanHelper.setColor(color);
            tvOrderDetailNoPayAmount.setText(spanHelper.build());
        } else {
            //没有部分支付
            hasPayResId = R.string.order_detail_payment_actual_amount;
            // Otherwise, refunded and finished orders append fusePayAmount directly after the
            // formatted amount.
            if ("REFUND".equals(orderStatus) || "FINISHED".equals(orderStatus)) {
                hasPay = String.valueOf(StringFormat.formatForRes(R.string.order_detail_price_format, actualAmount) + fusePayAmount);
            } else {
                hasPay = StringFormat.formatForRes(R.string.order_detail_price_format, actualAmount);
            }
            llOrderDetailNoPayAmount.setVisibility(View.GONE);
        }

        // The fifth label switches between received amount and actual amount; the rows are written
        // in the order of resIds.
        int[] resIds = new int[]{
                R.string.order_detail_payment_time,
                R.string.order_detail_payment_total,
                R.string.order_detail_payment_discount,
                R.string.order_detail_payment_real_amount,
                hasPayResId,
                R.string.order_detail_payment_mode,
                R.string.order_detail_payment_cashier,
        };
        String[] values = new String[]{
                time,
                StringFormat.formatForRes(R.string.order_detail_price_format, totalAmount),
                StringFormat.formatForRes(R.string.order_detail_price_format, discountAmount),
                StringFormat.formatForRes(R.string.order_detail_price_format, needAmount),
                hasPay,
                payMode,
                cashier,
        };
        TextView[] textViews = new TextView[values.length];
        if (!"REFUND".equals(orderStatus) && !"CANCEL".equals(orderStatus)) {

            textViews[0] = tvOrderDetailPaymentTime;
            textViews[1] = tvOrderDetailPaymentTotal;
            textViews[2] = tvOrderDetailPaymentDiscount;
            textViews[3] = tvOrderDetailPaymentRealAmount;
            textViews[4] = tvOrderDetailPaymentActualAmount;
            textViews[5] = tvOrderDetailPaymentMode;
            textViews[6] = tvOrderDetailPaymentCashier;
        } else {
            textViews[0] = tvOrderDetailRefundPaymentTime;
            textViews[1] = tvOrderDetailRefundPaymentTotal;
            textViews[2] = tvOrderDetailRefundPaymentDiscount;
            textViews[3] = tvOrderDetailRefundPaymentRealAmount;
            textViews[4] = tvOrderDetailRefundPaymentActualAmount;
            textViews[5] = tvOrderDetailRefundPaymentMode;
            textViews[6] = tvOrderDetailRefundPaymentCashier;
        }

        for (int i = 0; i < resIds.length; i++) {
            String key = StringFormat.formatForRes(resIds[i]);
            spanHelper.clear();
            spanHelper.append(key);
            spanHelper.append(" ");
            spanHelper.append(values[i]);
            spanHelper.setColor(color);
            textViews[i].setText(spanHelper.build());
        }
    }

    @Override
    public void setRefundInfo(@NonNull String date, @NonNull REFUND_AMOUNT_TYPE amountType, float amount, @NonNull REFUND_WAY way, @Nullable String operator, @Nullable String authorizer, String status, String refundEndTime) {
        int color = getResources().getColor(R.color.g2c2c2c);

        int dateStringId;
        // Cancelled orders label the date as the cancel time.
        if ("CANCEL".equals(orderStatus)) {
            dateStringId = R.string.cancel_time;
        } else {
            dateStringId = R.string.refund_info_date;

        }
        //退款时间
        //退款方式
        //操作人
        //授权人
        int[] resIds = new int[]{
                dateStringId,
                R.string.refund_info_refund_way,
                R.string.refund_info_operator,
                R.string.refund_info_authorizer,
        };
        // A missing operator or authorizer shows as "-"; the refund way text comes from the enum's
        // string resource.
        String[] values = new String[]{
                date,
                StringFormat.formatForRes(way.getStringRes()),
                operator == null ? "-" : operator,
                authorizer == null ? "-" : authorizer,
        };
        TextView[] textViews = new TextView[values.length];
        textViews[0] = tvRefundInfoRefundDate;
        textViews[1] = tvRefundInfoRefundWay;
        textViews[2] = tvRefundInfoOperator;
        textViews[3] = tvRefundInfoAuthorizer;
        for (int i = 0; i < resIds.length; i++) {
            String key = StringFormat.formatForRes(resIds[i]);
            spanHelper.clear();
            spanHelper.append(key);
            spanHelper.append(" ");
            spanHelper.append(values[i]);
            spanHelper.setColor(color);
            textViews[i].setText(spanHelper.build());
        }
        //退款金额xxxx
        color = getResources().getColor(R.color.e03434);
        spanHelper.clear();
        spanHelper.append(StringFormat.formatForRes(R.string.refund_info_amount));
        spanHelper.append(" ");
        spanHelper.append(StringFormat.formatForRes(R.string.order_detail_price_format, amount));
        spanHelper.setColor(color);
        if (amountType == REFUND_AMOUNT_TYPE.FULL_REFUND) {
            //全款退
            spanHelper.append(StringFormat.formatForRes(R.string.refund_info_full_amount));
            spanHelper.setColor(getResources().getColor(R.color.g2c2c2c));
        }
        tvRefundInfoRefundAmount.setText(spanHelper.build());

        // SUCCESS and APPLY hide both refund buttons. FAIL shows the retry button and recomputes
        // isOutOfDate from refundEndTime using the same rule as init. Any other value leaves the
        // buttons as init set them.
        switch (status) {
            case "SUCCESS":
                btnRefundOrderRefundAgain.setVisibility(View.GONE);
                btnOrderRefund.setVisibility(View.GONE);
                break;
            case "FAIL":
                btnRefundOrderRefundAgain.setVisibility(View.VISIBLE);
                btnOrderRefund.setVisibility(View.GONE);
                if (TextUtils.isEmpty(refundEndTime) || System.currentTimeMillis() > Long.parseLong(refundEndTime)) {
                    btnRefundOrderRefundAgain.setBackgroundResource(R.color.g999999);
                    isOutOfDate = true;
                } else {
                    isOutOfDate = false;
                }
                break;
            case "APPLY":
                btnRefundOrderRefundAgain.setVisibility(View.GONE);
                btnOrderRefund.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setRefundReason(REFUND_REASON reasonType, @Nullable String reason, @Nullable List<OrderRefundReasonItem> foods) {
        int color = getResources().getColor(R.color.g2c2c2c);
        //退款原因 {@link REFUND_REASON}
        if (reasonType != null && reasonType != REFUND_REASON.OTHER) {
            // A known reason type replaces the given text with its string resource; OTHER or null
            // keeps the free text.
            reason = StringFormat.formatForRes(reasonType.getStringRes());
        }
        //退款原因
        spanHelper.clear();
        if ("CANCEL".equals(orderStatus)) {
            spanHelper.append(StringFormat.formatForRes(R.string.cancel_reason));
        } else {
            spanHelper.append(StringFormat.formatForRes(R.string.refund_info_refund_reason));
        }
        spanHelper.append(" ");
        spanHelper.append(reason);
        spanHelper.setColor(color);
        tvRefundInfoRefundReason.setText(spanHelper.build());

        // Only a quality problem shows the list of affected dishes.
        if (REFUND_REASON.QUALITY_PROBLEM == reasonType) {
            llRefundInfoProblemContainer.setVisibility(View.VISIBLE);
            rvRefundInfoProblem.setLayoutManager(new LinearLayoutManager(this));
            rvRefundInfoProblem.setNestedScrollingEnabled(false);
            rvRefundInfoProblem.setAdapter(refundProblemAdapter);
            refundProblemAdapter.setNewData(foods);
            refundProblemAdapter.notifyDataSetChanged();
        } else {
            llRefundInfoProblemContainer.setVisibility(View.GONE);
        }
    }

    //------------------------------------------------ UI 显示相关 ------------------------------------------------

    @Override
    public void showChangedOrderPanel(float height) {
        // Each opening starts a new edit session. Queued deletions and modify records are dropped,
        // and the panel gets fresh clones of the loaded rows, so closing without saving discards
        // the edits.
        deleteItemIds.clear();
        changeItems.clear();
        deleteItems.clear();
        modifyItems.clear();
        if (changeOrderContainer != null) {
            for (OrderItem item : changeOrderOleItems) {
                changeItems.add(item.clone());
            }
            changeOrderAdapter.setNewData(changeItems);
            changeOrderAdapter.notifyDataSetChanged();
            changeOrderContainer.setVisibility(View.VISIBLE);
            changeOrderContainer.startAnimation(AnimationUtils.moveToViewLocation());
        }
    }

    @Override
    public void hideChangedOrderPanel() {
        // Closing keeps the session lists as they are; the next opening clears them.
        if (changeOrderContainer != null) {
            changeOrderContainer.startAnimation(AnimationUtils.moveToViewBottom());
            changeOrderContainer.setVisibility(View.GONE);
            changeOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setChangeOrderFoodList(List<OrderItem> data) {

        // Rebuilds the loaded rows from the merged goods, leaving out free dishes, and counts the
        // rest by sellVolume. For example, rows of 2 and 1 plus a free dish give 3.
        int size = 0;
        if (changeOrderOleItems != null) {
            changeOrderOleItems.clear();
        }
        if (changeOrderAdapter != null && changeOrderAdapter.getData() != null) {
            changeOrderAdapter.getData().clear();
        }
        //合并相同商品
        List<OrderItem> foodInfos = orderInfo.mergerGoods(data);
        for (OrderItem item : foodInfos) {
            //加减菜过滤了赠菜
            if (item.getFreeDishStatus() != null && item.getFreeDishStatus()) {
                hasGiveFood = true;
            } else {
                size += item.getSellVolume();
                changeOrderOleItems.add(item);
            }
        }


        tvChangedOrderRightTip.setText(StringFormat.formatForRes(R.string.changed_order_food_count_format, size));


        // Only the reload triggered by the reduce menu continues here. Orders no longer waiting
        // get a toast; others open the panel directly or after a SUBTRACT verification.
        if (TextUtils.equals("type_change_order", action)) {
            if (!"WAIT_REC".equals(orderStatus) && !"WAIT_PAY".equals(orderStatus)) {
                BaseApplication.showShortToast("订单已完成，不能修改");
            } else {
                boolean needVerifyAuthCode = UserCache.getInstance().needVerifyAuthCode();
                if (!needVerifyAuthCode) {
                    float height = svOrderContainer.getHeight() + btbOrderAction.getHeight();
                    getViewPresent().showChangedOrderPanel(height);
                } else {
                    if (inputAuthCodeDialog == null) {
                        inputAuthCodeDialog = new AuthCodeDialog(OrderDetailActivity.this);
                    }
                    inputAuthCodeDialog.setVerifyAuthCodeResultListener(this);
                    inputAuthCodeDialog.setVerifyCodeType(VERIFY_CODE_TYPE_SUBTRACT);
                    inputAuthCodeDialog.show();
                }
            }

            // Clearing the marker keeps later reloads from reopening the panel.
            action = "";
        }
    }


    @Override
    public void setGiveGoodsFoodList(List<OrderItem> data) {
        //选择赠菜列表
        giveFoodItems.clear();

        // Free dishes are skipped and the rest are cloned, so selecting a row changes only the
        // copy.
        for (OrderItem item : data) {
            if (item.getFreeDishStatus() != null && item.getFreeDishStatus()) {
                continue;
            }
            giveFoodItems.add(item.clone());
        }
        rvGiveFood.setLayoutManager(new LinearLayoutManager(this));
        rvGiveFood.setHasFixedSize(true);
        rvGiveFood.setAdapter(giveFoodAdapter);
        // The selection and the confirm colour are reset before the new list is set, so the count
        // label reads the cleared selection.
        btnGiveFoodConfirm.setBackgroundColor(getResources().getColor(R.color.g999999));
        if (giveFoodAdapter != null && giveFoodAdapter.getData() != null) {
            giveFoodAdapter.getData().clear();
        }
        giveFoodAdapter.unselectedAll();
        giveFoodAdapter.notifyDataSetChanged();
        tvGiveFoodRightTip.setText(StringFormat.formatForRes(R.string.give_food_selected_count_format, giveFoodAdapter.getSelectedIndexs().size()));
        giveFoodAdapter.setNewData(giveFoodItems);
        giveFoodAdapter.notifyDataSetChanged();
    }

    @Override
    public void showGiveGoods(float height) {
        // The main bar is hidden while the panel is open.
        giveFoodContainer.setVisibility(View.VISIBLE);
        giveFoodContainer.startAnimation(AnimationUtils.moveToViewLocation());
        btbOrderAction.setVisibility(View.GONE);
        btnGiveFoodConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGiveGoods() {
        // Closing clears the selection and the count, restores the main bar and hides the confirm
        // button.
        if (giveFoodContainer != null) {
            btnGiveFoodConfirm.setBackgroundColor(getResources().getColor(R.color.g999999));
            giveFoodAdapter.unselectedAll();
            giveFoodAdapter.notifyDataSetChanged();
            tvGiveFoodRightTip.setText(StringFormat.formatForRes(R.string.give_food_selected_count_format, giveFoodAdapter.getSelectedIndexs().size()));
            giveFoodContainer.startAnimation(AnimationUtils.moveToViewBottom());
            giveFoodContainer.setVisibility(View.GONE);
            btbOrderAction.setVisibility(View.VISIBLE);
            btnGiveFoodConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * Request codes for the refund, add-dish and cancel screens, matched in onActivityResult.
     */
    private final int REFUND_RESULT = 1;
    private final int APPEND_RESULT = 2;
    private final int CANCEL_RESULT = 3;
    /**
     * Becomes true after any change made from this screen. Back and the finishing refresh dialog
     * then return RESULT_OK with the order number.
     */
    private boolean refreshOrderList = false;
    private boolean refundResultStatus = false;//退款
    private boolean cancelResultStatus = false;//取消订单
    private boolean appendResultStatus = false;// 加菜， 移除菜

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK counts. Each request code sets a flag for onResume, which Android runs
        // after onActivityResult. The refund result also replaces orderId with its "orderId"
        // extra, or -1 if that extra is absent.
        if (RESULT_OK == resultCode) {
            if (requestCode == REFUND_RESULT) {
                //退款标记
                orderId = data.getLongExtra("orderId", -1);
                refundResultStatus = true;
                refreshOrderList = true;
            } else if (requestCode == APPEND_RESULT) {
                appendResultStatus = true;
                refreshOrderList = true;
            } else if (requestCode == CANCEL_RESULT) {
                cancelResultStatus = true;
                refreshOrderList = true;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void hideProgressLoading() {
        hideLoading();
    }

    @Override
    public void showProgressLoading() {
        showLoading(false);
    }

    @Override
    public void verifyAuthCodeResult(int code, int verifyCodeType, IOrderDetailContract.VerifyCallBack verifyCallBack) {
        // Code checks go to the presenter together with the callback supplied by the dialog.
        getPresenter().verifyAuthCode(code, verifyCodeType, verifyCallBack);
    }

    @Override
    public void onCancel() {

    }

    /***
     * @param status   验证码验证状态
     * @param code     验证码
     * @param codeType 验证码使用在那个功能模块中的状态 {@link #VERIFY_CODE_TYPE_CANCEL_ORDER}、{@link #VERIFY_CODE_TYPE_SUBTRACT}、
     *                 {@link #VERIFY_CODE_TYPE_REFUND}、{@link #VERIFY_CODE_TYPE_GIVE}
     */
    @Override
    public void verifyAuthCodeSuccess(boolean status, int code, int codeType) {
        // On success the dialog is cleared and closed, then the operation tag picks the next step;
        // on failure the dialog stays open and shows its error state. The cancel flow also calls
        // this directly with code -1 when no code is required, in which case the dialog may never
        // have been created.
        if (status) {
            float height = svOrderContainer.getHeight() + btbOrderAction.getHeight();
            if (inputAuthCodeDialog != null) {
                inputAuthCodeDialog.clearInputText();
                inputAuthCodeDialog.dismiss();
            }
            if (VERIFY_CODE_TYPE_REFUND == codeType) {
                //退款
                Bundle bundle = new Bundle();
                // Same refund bundle as in onClick, plus the verified code under key_code.
                bundle.putLong("id", orderId);
                bundle.putLong("integer", orderInfo.getPayAmount());
                boolean hasCash = false;
                String paymentTypeCode = "";
                int count = 0;
                if (orderInfo.getPayInfo() != null && orderInfo.getPayInfo().getPayFlowList() != null) {
                    if (orderInfo.getPayInfo().getPayFlowList().size() > 1) {
                        for (OrderPayFlow payFlow : orderInfo.getPayInfo().getPayFlowList()) {
                            if (PayEnum.PayStatusEnum.PAY_SUCCESS.name().equals(payFlow.getPayStatus())) {
                                count++;
                            }
                        }
                    } else {
                        paymentTypeCode = orderInfo.getPayInfo().getPayFlowList().get(0).getPaymentTypeCode();
                    }
                }
                if ("PAYMENT_TYPE_CASH".equals(paymentTypeCode) || count > 1) {
                    hasCash = true;
                }
                bundle.putBoolean("key_status", hasCash);
                bundle.putInt("key_code", code);
                bundle.putString("key_obj_1", orderInfo.getOrderNo());
                bundle.putParcelableArrayList("key_obj", reasonItems);
                PayOrderCache.getInstance().setOrderInfo(orderInfo);
                IntentUtil.startActivityWithBundleForResult(this, RefundOperationActivity.class, bundle, REFUND_RESULT, false);
                return;
            } else if (VERIFY_CODE_TYPE_CANCEL_ORDER == codeType) {
                // The cancel screen receives the order, and the code as a string: "-1" when no
                // verification took place.
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_obj", orderInfo);
                bundle.putString("key_string", String.valueOf(code));
                IntentUtil.startActivityWithBundleForResult(this, CancelOperationActivity.class, bundle, CANCEL_RESULT, false);
            } else if (VERIFY_CODE_TYPE_SUBTRACT == codeType) {
                // Reduce and give keep the code for their later requests and then open their
                // panel.
                authCode = code;
                getViewPresent().showChangedOrderPanel(height);
            } else if (VERIFY_CODE_TYPE_GIVE == codeType) {
                authCode = code;
                getViewPresent().showGiveGoods(height);
            }
        } else {
            if (inputAuthCodeDialog != null) {
                inputAuthCodeDialog.verifyStatus(false);
            }
        }
    }

    @Override
    public void acceptOrderSuccess() {
        // After acceptance the order reloads with its id and number, and the order number will be
        // returned on exit.
        refreshOrderList = true;
        //订单接单成功
        getPresenter().requestOrderInfo(orderId,orderNo, null, null);
        BaseApplication.showShortToast(R.string.toast_order_center_accept_order_success);
    }

    /****
     * 退款回调
     * @param status
     */
    @Override
    public void orderRefundSuccess(boolean status) {
        // A successful refund reloads the order with the REFUND_ORDER tag; a failure only shows a
        // toast.
        if (status) {
            //退款成功，刷新订单数据
            getPresenter().requestOrderInfo(orderId, orderNo, null, "REFUND_ORDER");
            refreshOrderList = true;
        } else {
            BaseApplication.showShortToast(R.string.toast_order_center_fail_operation);
        }
    }

    @Override
    public void changeOrderSuccess(OrderInfo orderInfo) {
        // The saved order gets this session's deletions and modifications for the modify receipt,
        // and any appended items also go to the WiFi printer. The reload then uses the returned
        // order object instead of an id.
        refreshOrderList = true;
        // 1.加减菜成功
        orderInfo.setDeleteItems(deleteItems);
        orderInfo.setModifyItems(modifyItems);
        print("MODIFY_ORDER", -1, orderInfo);
        if (orderInfo.getAppendItems() != null && !orderInfo.getAppendItems().isEmpty()) {
            WifiPrinterUtils.print(orderInfo);
        }
        getViewPresent().hideChangedOrderPanel();
        //请求数据
        getPresenter().requestOrderInfo(-1, null,orderInfo, null);
        svOrderContainer.scrollTo(0,0);

    }

    @Override
    public void giveGoodsSuccess(OrderInfo orderInfo) {
        // Closes the panel and reloads from the returned order.
        refreshOrderList = true;
        // 2.赠品成功
        getViewPresent().hideGiveGoods();
        //请求数据
        getPresenter().requestOrderInfo(-1,null, orderInfo, null);

    }

    /***
     * 打印小票，失败时提示重新打印
     * @param type 小票类型
     * @param pages 打印次数
     */
    @Override
    public void print(String type, int pages, OrderInfo orderInfo) {
        // Printing goes through the presenter. On failure, a dialog on the currently showing
        // activity offers a retry that calls print again with the same arguments, so each failed
        // attempt brings up a new dialog. Success does nothing here.
        getPresenter().printReceipt(this, type, pages, orderInfo, new OnPrintListener() {
            @Override
            public void onPrintResult(int code, String msg) {
                if (OnPrintListener.FAILURE == code) {
                    HorizontalActionDialog dialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                    dialog.setDialogTitle("打印失败");
                    dialog.setDialogMessage(msg);
                    dialog.setNegative("忽略");
                    dialog.setPositive("重新打印");
                    dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            print(type, pages, orderInfo);
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            return false;
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void gotoCashierActivity(OrderInfo orderInfo) {
        CommonIntent.gotoCashierActivity(this, orderInfo, false);
    }

    /**
     * Stores push events only for this order's number, and only after an order has loaded; this is
     * the only place the event is assigned. The event is not applied at once: action handlers
     * compare its status with the displayed one and offer a refresh when they differ.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(PushOrderChangedContext event) {
        //订单如果有变化通知过来
        if (orderInfo != null && orderInfo.getOrderNo().equals(event.getOrderNo())) {
            this.event = event;
        }
    }

    @Override
    protected void onDestroy() {
        // Mirrors the registration in initView, so that no push reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
