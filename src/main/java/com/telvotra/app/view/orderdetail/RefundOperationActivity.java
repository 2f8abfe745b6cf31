/*
 * Runs the refund screen for one order: it reads the order id, order number, amount, cash flag,
 * auth code and problem-food list from the launching Intent. It then links a view presenter, a
 * presenter and a problem-food panel, and on finishing always hands the order id back with
 * RESULT_OK. For a refund along the original payment route, thirdPartyApkRefund saves a local
 * DBOrder holding one applied refund record and one reason. It then launches the external cashier
 * app, or the SDK call, chosen by the first payment flow's channel code. Results come back through
 * onActivityResult or the SDK callback into thirdPartyRefundFinish. On success that method marks
 * the cached order refunded and sets needSyncOrder, so that onResume asks the presenter to sync
 * the order, and syncOrderFinish records the sync and closes the screen.
 */
package com.telvotra.app.view.orderdetail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewUtil;
import com.framework.view.widget.HorizontalActionDialog;
import com.newland.payment.trans.bean.SerializableMap;
import com.newland.pospp.openapi.manager.INewlandTransactionCallback;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.model.PaymentStatus;
import com.newland.pospp.openapi.model.PaymentType;
import com.newland.pospp.openapi.model.Transaction;
import com.newland.pospp.openapi.model.TransactionStatus;
import com.telvotra.app.BaseApp;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.constants.Enum.REFUND_AMOUNT_TYPE;
import com.telvotra.app.common.constants.Enum.REFUND_WAY;
import com.telvotra.app.common.constants.Enum.RefundStatusEnum;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.orderdetail.IRefundOperationContract;
import com.telvotra.app.presenter.orderdetail.RefundOperationPresenter;
import com.telvotra.app.view.orderdetail.viewpresenter.FoodProblemViewPresenter;
import com.telvotra.app.view.orderdetail.viewpresenter.RefundOperationViewPresenter;
import com.telvotra.app.view.pay.CashierActivity2;
import com.telvotra.app.view.pay.channel.FuiouPay;
import com.telvotra.app.view.pay.channel.NewlandOpenApiPay;
import com.telvotra.app.view.pay.channel.NewlandPay;
import com.telvotra.app.view.pay.channel.StarPosPay;
import com.telvotra.app.view.pay.channel.TongLianPay;
import com.telvotra.app.view.pay.channel.YinShengPay;
import com.telvotra.httpservice.TradeNoUtil;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.cache.PaymentConfigCache;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.db.DBOrder;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderPayFlow;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonItem;
import com.telvotra.httpservice.model.response.order.RefundOrderInfo;
import com.telvotra.httpservice.model.response.pay.PaymentConfig;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Acts as the listener for every callback from its two panel presenters: refund done, show or hide
 * the problem-food panel, and start a refund through an external app.
 */
public class RefundOperationActivity extends BasePosActivity<IRefundOperationContract.Presenter,
		IRefundOperationContract.View> implements RefundOperationViewPresenter.OnRefundListener,
		RefundOperationViewPresenter.OnShowProblemFoodPanelListener, FoodProblemViewPresenter.OnHideProblemFoodListener,
		RefundOperationViewPresenter.OnThirdPartyApkRefundListener {

	/**
	 * Built once in setPresent, which also gives it back to mViewPresenter so each side can call
	 * the other.
	 */
	private RefundOperationPresenter mPresenter;
	/**
	 * Built lazily in setViewPresent from isCashPay and authCode, so init must have filled those
	 * fields before the first call.
	 */
	private RefundOperationViewPresenter mViewPresenter;

	@BindView(R.id.layout_food_problem)
	View mVFoodProblemPanel;

	private FoodProblemViewPresenter mProblemViewPresenter;

	/**
	 * Stays -1 when the Intent has extras but no "id"; it is returned to the caller as "orderId"
	 * in refundResult.
	 */
	private long orderId;
	/**
	 * Key used to look up the cached DBOrder everywhere in this screen, so it must match the
	 * number of the order that thirdPartyApkRefund writes into the cache.
	 */
	private String orderNo;
	/**
	 * Refund amount from the Intent (0 when absent); it is sent to some external apps and written
	 * as the order's refund amount on success.
	 */
	private long amount;
	private boolean isCashPay;
	private int authCode;

	/**
	 * Handed to the presenter as the problem-food list shown in the panel.
	 */
	private ArrayList<OrderRefundReasonItem> reasonItems;

	/**
	 * Created fresh in each thirdPartyApkRefund from the flow's inner trade number; it is stored
	 * on the applied refund record and later used to find that record again when the refund
	 * succeeds.
	 */
	private String innerRefundNo;

	/**
	 * Set only after a successful external refund and cleared by onResume, so each success
	 * triggers a single sync request.
	 */
	private boolean needSyncOrder = false;

	/**
	 * Stays null unless getOpenApiPay is called, which lets onDestroy skip teardown when the SDK
	 * was never used.
	 */
	private NewlandOpenApiPay openApiPay;

	/**
	 * Each launcher uses its own request code so that onActivityResult can send the reply to the
	 * matching result parser; the five values must stay distinct.
	 */
	private static final int REQUEST_CODE_TONGLIAN = 1001; // 通联请求码
	private static final int REQUEST_CODE_YINSHENG = 1002; // 银盛请求码
	private static final int REQUEST_CODE_HUIYI = 1003; // 汇宜请求码
	private static final int REQUEST_CODE_GUOTONG = 1004; // 国通请求码
	private static final int REQUEST_CODE_FUIOU = 1005; // 富友请求码

	/**
	 * 获取新大陆OpenApi支付（懒加载）
	 * @return 新大陆OpenApi支付
	 */
	public NewlandOpenApiPay getOpenApiPay() {
		// Creates the instance on first use and reuses it afterwards, so init and refund share one
		// SDK helper.
		if (openApiPay == null)
			openApiPay = new NewlandOpenApiPay();
		return openApiPay;
	}

	@NonNull
	@Override
	protected IRefundOperationContract.Presenter setPresent() {
		// The guard makes the presenter and the two-way link to the view presenter be set up once;
		// setViewPresent creates mViewPresenter inside the constructor call if needed, so the
		// setPresenter line below never sees a null.
		if (mPresenter == null) {
			mPresenter = new RefundOperationPresenter(setViewPresent());
			mViewPresenter.setPresenter(mPresenter);
		}
		return mPresenter;
	}

	@NonNull
	@Override
	protected IRefundOperationContract.View setViewPresent() {
		// Both the presenter setup and onHideProblemFoodPanel go through this method, and all of
		// them get the same instance.
		if (mViewPresenter == null)
			mViewPresenter = new RefundOperationViewPresenter(isCashPay, authCode);
		return mViewPresenter;
	}

	@Override
	protected int getContentViewID() {
		return R.layout.activity_refund_operation;
	}

	@Override
	protected void onDestroy() {
		// Clears the shared cached order info, then on an io thread reloads this order's DBOrder,
		// sets its paid flag back to false and buffers it again. No observer is attached, so any
		// failure in that lookup is not handled here.
		PayOrderCache.getInstance().setOrderInfo(null);
		Flowable.just(1).doOnNext(new Consumer<Object>() {
			@Override
			public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
				DBOrder dbOrder = PayOrderCache.getInstance().getOrderToOrderNo(TextViewUtil.valueOf(orderNo));
				if (null != dbOrder) {
					dbOrder.setIsPay(false);
					PayOrderCache.getInstance().buffOrder(dbOrder);
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
		// Only tears the SDK helper down when getOpenApiPay created it during this screen's life.
		if (null != openApiPay) {
			openApiPay.destroySdkHelper();
		}
		super.onDestroy();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		// Uses mViewPresenter and mPresenter without null checks, so setViewPresent and setPresent
		// must already have run; the panel presenter is created here because it needs the bound
		// panel view.
		mProblemViewPresenter = new FoodProblemViewPresenter(mVFoodProblemPanel);
		mProblemViewPresenter.setOnHideProblemFoodListener(this);

		mViewPresenter.initView(getWindow().getDecorView());

		mViewPresenter.setOnShowProblemFoodPanelListener(this);
		mViewPresenter.setOnRefundListener(this);
		mViewPresenter.setThirdPartyApkRefundListener(this);

		// 1、presenter里获取value要对订单id和退款金额初始化和赋值
		mPresenter.setFoodProblemView(mProblemViewPresenter);
		// These setters give the presenter the order id, number, amount and reason list read by
		// init, so init must run before this point.
		mPresenter.setTotalAmount(amount);
		mPresenter.setRefundOrderIdAndOrderNo(orderId, orderNo);
		mPresenter.setProblemFoodList(reasonItems);

		mProblemViewPresenter.setPresenter(mPresenter); // 问题商品内部的点击事件、都写在了presenter内部

		//新大陆OpenApi支付的初始化
		initOpenApi(PaymentConfigCache.get());
	}

	//配置了渠道12时，初始化新大陆OpenApi支付
	private void initOpenApi(List<PaymentConfig> list) {
		// Scans the payment configs and calls initSdkHelper on the first entry whose channelId is
		// 12, then stops. A null list or no match leaves openApiPay uncreated.
		if (null != list) {
			for (int i = 0; i < list.size(); i++) {
				if (12 == list.get(i).channelId) {
					getOpenApiPay().initSdkHelper(this);
					break;
				}
			}
		}
	}

	@Override
	protected void setUpToolbar() {
		super.setUpToolbar();
		// Wires the toolbar back button to this activity and sets the refund title.
		getToolBarView().setBackPressed(this);
		getToolBarView().setTitleText(StringFormat.formatForRes(R.string.order_operation_refund));
	}

	@Override
	protected void handleIntent(Intent intent) {
		// Reads from getIntent() rather than the intent argument, and does so before the
		// superclass handles the intent, so the fields are loaded before any base-class step that
		// follows.
		init(getIntent());
		super.handleIntent(intent);
	}

	@Override
	public void onBackPressed() { // 收起商品问题菜单
		// While the problem-food panel is open, Back only closes it; a second Back leaves the
		// screen.
		if (mVFoodProblemPanel != null && mVFoodProblemPanel.getVisibility() == View.VISIBLE) {
			mProblemViewPresenter.hideFoodProblemPanel();
		} else {
			super.onBackPressed();
		}
	}

	private void init(Intent intent) {
		// Skips everything when the Intent carries no extras, which leaves the fields at their
		// Java defaults (orderId 0, amount 0, orderNo null). When "key_obj_1" is missing or empty,
		// orderNo comes from the cached OrderInfo if one exists.
		if (IntentUtil.isIntentWithExtra(intent)) {
			Bundle bundle = intent.getExtras();
			// 从Intent获取订单ID和退款金额
			orderId = bundle.getLong("id", -1);
			orderNo = bundle.getString("key_obj_1");
			// Intent中没有订单号时从缓存获取
			if(TextUtils.isEmpty(orderNo) && PayOrderCache.getInstance().getOrderInfo() != null){
				orderNo = PayOrderCache.getInstance().getOrderInfo().getOrderNo();
			}
			amount = bundle.getLong("integer", 0);
			isCashPay = bundle.getBoolean("key_status", false);
			authCode = bundle.getInt("key_code");
			reasonItems = bundle.getParcelableArrayList("key_obj");
		}
	}

	@Override
	public void onShowProblemFoodPanel(float panelHeight) {
		// Opens the panel at the height passed in and hides the bottom buttons;
		// onHideProblemFoodPanel shows them again.
		mProblemViewPresenter.showFoodProblemPanel(panelHeight);
		mViewPresenter.hideBottomButton();
	}

	@Override
	public void onHideProblemFoodPanel() {
		// 把问题菜品的删除点击事情set给viewpresenter显示，set给退款presenter申请退单的时候用
		setViewPresent().setSelectedProblemFoodList(mProblemViewPresenter.getPresenter().getSelectedProblemFoodList());
		mViewPresenter.showBottomButton();
	}

	/**
	 * 退款结果（成功或者失败都调）
	 */
	@Override
	public void refundResult() {
		// Called for success and failure alike, so the caller always gets RESULT_OK with the order
		// id and has to check the order itself.
		Intent intent = new Intent();
		intent.putExtra("orderId", orderId);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * 创建DBOrder（由于第三方退款要重新创建订单）
	 *
	 * @param partRefundInfo
	 * @return
	 */
	private DBOrder createDbOrder(@NonNull OrderInfo partRefundInfo) {
		// Rebuilds a local DBOrder from the cached OrderInfo, with the full order as JSON content.
		// It is flagged as paid through an external app, never synced (syncDate 0) and NEED_SYNC,
		// so the order can later be pushed to the server.
		DBOrder dbOrder = new DBOrder();
		dbOrder.setOrderNo(partRefundInfo.getOrderNo());
		dbOrder.setContent(GsonUtil.gson().toJson(partRefundInfo));
		dbOrder.setCreateDate(System.currentTimeMillis());
		dbOrder.setIsPay(true);
		dbOrder.setIsThirdPartyApkPay(true);
		dbOrder.setNewPayDate(System.currentTimeMillis());
		dbOrder.setIsPayOrder(false);
		dbOrder.setSyncDate(0L);
		dbOrder.setShopId(String.valueOf(partRefundInfo.getShopId()));
		dbOrder.setOrderBizType(partRefundInfo.getOrderBizType());
		try {
			// A null update time gives 0, and a non-numeric one such as "abc" makes parseLong
			// throw, which the catch also turns into 0.
			dbOrder.setUpdateTime(partRefundInfo.getUpdateTime() != null ? Long.parseLong(partRefundInfo.getUpdateTime())
					: 0L);
		} catch (Exception e) {
			dbOrder.setUpdateTime(0L);
		}
		dbOrder.setOrderStatus(partRefundInfo.getOrderStatus());
		dbOrder.setNeedOperateState(DBOrder.EnumOperateState.NEED_SYNC.getState());
		dbOrder.setIsDetails(false);
		dbOrder.setAreaDeskId(String.valueOf(partRefundInfo.getAreaDeskId()));
		// Desk name is copied only when desk info exists; the desk id is always written through
		// String.valueOf.
		if (null != partRefundInfo.getDeskInfo()) {
			dbOrder.setAreaDeskName(partRefundInfo.getDeskInfo().getAreaDeskName());
		}
		Timber.d("ftw:" + dbOrder.toString());
		return dbOrder;
	}

	/**
	 * 创建退款订单请求参数（退走原路的时候，需要先在本地创建退款订单，再发起第三方退款）
	 *
	 * @param partRefundInfo
	 * @return
	 */
	private RefundOrderInfo createRefundOrderInfo(@NonNull OrderInfo partRefundInfo) {
		// Only the first payment flow is used. Any exception while reaching it, such as a null pay
		// info or an empty flow list, leaves it null, and the method then returns null instead of
		// a record.
		OrderPayFlow orderPayFlow = null;
		RefundOrderInfo refundOrderInfo = null;
		try {
			orderPayFlow = partRefundInfo.getPayInfo().getPayFlowList().get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (null != orderPayFlow) {
			refundOrderInfo = new RefundOrderInfo();
			if (null != orderPayFlow.getAccountDetail()) {
				refundOrderInfo.setCashierId(orderPayFlow.getAccountDetail().getCashierId());
			}
			refundOrderInfo.setChannelCode(orderPayFlow.getChannelCode());
			// innerRefundNo must already be set, which thirdPartyApkRefund does before calling
			// this method.
			refundOrderInfo.setInnerRefundNo(innerRefundNo);
			refundOrderInfo.setInnerTradeNo(orderPayFlow.getInnerTradeNo());
			refundOrderInfo.setMerchantMemberId(String.valueOf(partRefundInfo.getMerchantMemberId()));
			refundOrderInfo.setMerchantId(SharedPreUtil.getMerchantId());
			refundOrderInfo.setOrderBizType(
					String.valueOf(PayEnum.OrderBizTypeEnum.MERCHANDISE.getCode()));
			refundOrderInfo.setOrderNo(partRefundInfo.getOrderNo());
			// Enum.valueOf throws IllegalArgumentException when the flow's payment type code names
			// no PaymentTypeEnum constant, and nothing in this method catches it.
			refundOrderInfo.setPaymentTypeCode(String.valueOf(PayEnum.PaymentTypeEnum.valueOf(orderPayFlow.getPaymentTypeCode()).getCode()));
			// Refunds the whole amount of that one flow, marked as a full refund by the original
			// route and starting in APPLY status.
			refundOrderInfo.setRefundAmount(orderPayFlow.getAmount());
			refundOrderInfo.setRefundAmountType(String.valueOf(REFUND_AMOUNT_TYPE.FULL_REFUND.getType()));
			refundOrderInfo.setRefundSource("1");
			refundOrderInfo.setRefundType(String.valueOf(REFUND_WAY.ORIGINAL_REFUND.getType()));
			refundOrderInfo.setSceneCode(String.valueOf(orderPayFlow.getSceneCode()));
			refundOrderInfo.setShopId(SharedPreUtil.getShopId());
			refundOrderInfo.setStatus(String.valueOf(RefundStatusEnum.APPLY.getCode()));
		}
		return refundOrderInfo;
	}

	/**
	 * 退款先创建本地订单，再发起第三方的退款（本地订单的内容也要做处理）
	 *
	 * @param orderPayFlow
	 */
	@Override
	public void thirdPartyApkRefund(OrderPayFlow orderPayFlow) {
		// The refund number is made first because createRefundOrderInfo stores it and
		// thirdPartyRefundFinish later matches on it.
		innerRefundNo = TradeNoUtil.genRefundTradeNo(orderPayFlow.getInnerTradeNo());
		// 1、根据PayOrderCache.getInstance()获取OrderInfo，创建一个DBOrder
		// 2、获取OrderPayFlowList的第一笔支付流水
		// 3、创建的RefundOrderInfo塞到本地数据库保存的订单里
		// 4、预先创建RefundReasonInfo数据
		PayOrderCache.getInstance().buffOrder(createDbOrder(PayOrderCache.getInstance().getOrderInfo()));

		// Reads the order back by this screen's orderNo, which assumes that the cached order's
		// number equals orderNo; a null result would fail on getContent.
		DBOrder dbOrder = PayOrderCache.getInstance().getOrderToOrderNo(orderNo);
		OrderInfo orderInfo = GsonUtil.gson().fromJson(dbOrder.getContent(), OrderInfo.class);
		// Any existing refund records and reasons are cleared, so the stored order holds exactly
		// one refund record and one reason for this attempt.
		if (null == orderInfo.getRefundOrders()) {
			orderInfo.setRefundOrders(new ArrayList<RefundOrderInfo>());
		} else {
			orderInfo.getRefundOrders().clear();
		}
		orderInfo.getRefundOrders().add(createRefundOrderInfo(orderInfo));

		if (null == orderInfo.getRefundReasonInfos()) {
			orderInfo.setRefundReasonInfos(new ArrayList<>());
		} else {
			orderInfo.getRefundReasonInfos().clear();
		}
		orderInfo.getRefundReasonInfos().add(mViewPresenter.createRefundReasonInfo(orderInfo));
		// The updated JSON is buffered before the external app starts, so the result handlers find
		// the applied record when they reload the order.
		dbOrder.setContent(GsonUtil.gson().toJson(orderInfo));
		PayOrderCache.getInstance().buffOrder(dbOrder);
		startThirdPartyApk(orderPayFlow);
	}

	@Override
	public void syncOrderFinish(boolean syncState) {
		// On a failed sync the screen shows a one-button notice, and its dismiss listener ends the
		// screen; on success the order is stamped as synced with no pending operation, and then
		// the screen ends.
		if (!syncState) {
			HorizontalActionDialog dialog = new HorizontalActionDialog(this).setDialogTitle(R.string.common_tip)
					.setDialogMessage(R.string.order_sync_fail)
					.setPositive(R.string.dialog_action_confirm)
					.setNegativeShow(false)
					.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
						@Override
						public boolean onPositive(HorizontalActionDialog dialog) {
							return false;
						}

						@Override
						public boolean onNegative(HorizontalActionDialog dialog) {
							return false;
						}
					});
			// Ending on dismiss means refundResult runs however the dialog is closed.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					refundResult();
				}
			});
			dialog.show();
		} else {
			// Without a cached order the sync stamp is skipped, but the screen still finishes.
			DBOrder dbOrder = PayOrderCache.getInstance().getOrderToOrderNo(orderNo);
			if (dbOrder != null) {
				dbOrder.setSyncDate(System.currentTimeMillis());
				dbOrder.setNeedOperateState(DBOrder.EnumOperateState.NONE.getState());
				PayOrderCache.getInstance().buffOrder(dbOrder);
			}
			refundResult();
		}
	}

	/**
	 * 启动第三方APK
	 *
	 * @param orderPayFlow
	 */
	private void startThirdPartyApk(OrderPayFlow orderPayFlow) {
		//1 先根据渠道判断
		int channelId = Integer.parseInt(orderPayFlow.getChannelCode());
		// Integer.parseInt throws on a non-numeric channel code. Codes 2, 4, 7, 9, 11 and 12 each
		// go to their own launcher, and any other code only shows a toast, leaving the local
		// applied refund record in place.
		if (2 == channelId) {
			startTongLianApk(orderPayFlow);
		} else if (4 == channelId) {
			startYinShengApk(orderPayFlow);
		} else if (7 == channelId) {
			startNewlandApk(orderPayFlow);
		} else if (9 == channelId) {
			startGuoTongApk(orderPayFlow);
		} else if (11 == channelId) {
			startFuiouApk(orderPayFlow);
		} else if (12 == channelId) {
			startNewlandOpenApiRefund(orderPayFlow);
		} else {
			BaseApp.showLongToast(R.string.no_refund_will_be_made_on_the_original_road);
		}
	}

	/**
	 * Chooses one of four undo intents by payment type, keyed on the original out trade number.
	 * Any other type leaves the intent null, so nothing is launched and no message is shown.
	 */
	private void startTongLianApk(OrderPayFlow orderPayFlow) {
		Intent intent = null;
		String outTradeNo = orderPayFlow.getOutTradeNo();
		// 2、获取各个支付的结果数据（刷卡和扫码支付的类别要区分开来）
		int paymentType = PayEnum.PaymentTypeEnum.valueOf(orderPayFlow.getPaymentTypeCode()).getCode();
		if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == paymentType) { // 刷卡
			intent = TongLianPay.getConsumeUndoIntent(outTradeNo);
		} else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == paymentType) { // 微信
			intent = TongLianPay.getWeChatConsumeUndoIntent(outTradeNo);
		} else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == paymentType) { // 阿里
			intent = TongLianPay.getAlipayConsumeUndoIntent(outTradeNo);
		} else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_YINLIANQIANBAO.getCode() == paymentType) { // 银联钱包
			intent = TongLianPay.getUnionpayWalletConsumeUndoIntent(outTradeNo);
		}
		if (intent != null) {
			try {
				// Launch failures, mainly when the cashier app is missing, are turned into a
				// toast, and no result callback follows.
				startActivityForResult(intent, REQUEST_CODE_TONGLIAN);
			} catch (Exception e) { // 主要是未安装第三方APP的时候弹
				BaseApp.showLongToast("唤起通联收银台失败，请确认已安装通联收银台且能正常使用！");
			}
		}
	}

	/**
	 * Needs account detail whose payInfo parses into a payment record. Wallet refunds also pass
	 * the original payment date from that record, while card undo uses only the out trade number.
	 */
	private void startYinShengApk(OrderPayFlow orderPayFlow) {
		if (null != orderPayFlow && null != orderPayFlow.getAccountDetail()) {
			Intent intent = null;
			// 2、获取各个支付的结果数据（刷卡和扫码支付的类别要区分开来）
			int paymentType = PayEnum.PaymentTypeEnum.valueOf(orderPayFlow.getPaymentTypeCode()).getCode();
			YinShengPay.PaySuccessEntity paySuccessEntity = GsonUtil.gson()
					.fromJson(orderPayFlow.getAccountDetail().getPayInfo(), YinShengPay.PaySuccessEntity.class);
			if (null == paySuccessEntity) {
				BaseApp.showLongToast(R.string.abnormal_payment_information);
			} else {
				String outTradeNo = orderPayFlow.getOutTradeNo();
				if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == paymentType) { // 刷卡
					intent = YinShengPay.getConsumeUndoIntent(outTradeNo);
				} else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == paymentType) { // 微信
					intent = YinShengPay.getWeChatRefundIntent(outTradeNo, paySuccessEntity.date);
				} else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == paymentType) { // 阿里
					intent = YinShengPay.getAlipayRefundIntent(outTradeNo, paySuccessEntity.date);
				}
				if (intent != null) {
					try {
						startActivityForResult(intent, REQUEST_CODE_YINSHENG);
					} catch (Exception e) {// 主要是未安装第三方APP的时候弹
						BaseApp.showLongToast("唤起银盛收银台失败，请确认已安装银盛支付软件且能正常使用！");
					}
				}
			}
		} else {
			BaseApp.showLongToast(R.string.abnormal_payment_information);
		}
	}

	private void startNewlandApk(OrderPayFlow orderPayFlow) {
		if (null != orderPayFlow && null != orderPayFlow.getAccountDetail()) {
			Intent intent = null;
			// Uses this screen's amount narrowed to int, not the flow's own amount. The refund
			// carries innerRefundNo as its own number together with the original out trade number
			// and voucher number.
			int amount_int = (int) amount;
			// 2、获取各个支付的结果数据（刷卡和扫码支付的类别要区分开来）
			int paymentType = PayEnum.PaymentTypeEnum.valueOf(orderPayFlow.getPaymentTypeCode()).getCode();
			NewlandPay.PaySuccessEntity paySuccessEntity = GsonUtil.gson()
					.fromJson(orderPayFlow.getAccountDetail().getPayInfo(), NewlandPay.PaySuccessEntity.class);
			if (null == paySuccessEntity) {
				BaseApp.showLongToast(R.string.abnormal_payment_information);
			} else {
				if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == paymentType) { // 刷卡
					intent = NewlandPay.getConsumeRefundIntent("acquire", amount_int, innerRefundNo,
							orderPayFlow.getOutTradeNo(), paySuccessEntity.voucherNo);
				} else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == paymentType) { // 微信
					intent = NewlandPay.getConsumeRefundIntent("wxpay", amount_int, innerRefundNo,
							orderPayFlow.getOutTradeNo(), paySuccessEntity.voucherNo);
				} else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == paymentType) { // 阿里
					intent = NewlandPay.getConsumeRefundIntent("alipay", amount_int, innerRefundNo,
							orderPayFlow.getOutTradeNo(), paySuccessEntity.voucherNo);
				}
				if (intent != null) {
					try {
						startActivityForResult(intent, REQUEST_CODE_HUIYI);
					} catch (Exception e) { // 主要是未安装第三方APP的时候弹
						BaseApp.showLongToast("唤起汇宜收银台失败，请确认已安装收银台且能正常使用！");
					}
				}
			}
		} else {
			BaseApp.showLongToast(R.string.abnormal_payment_information);
		}
	}

	/**
	 * Card undo is keyed on the system trace number saved in the stored trade details, while both
	 * wallet types use the scan-undo intent with the inner trade number.
	 */
	private void startGuoTongApk(OrderPayFlow orderPayFlow) {
		if (null != orderPayFlow && null != orderPayFlow.getAccountDetail()) {
			Intent intent = null;
			// 2、获取各个支付的结果数据（刷卡和扫码支付的类别要区分开来）
			int paymentType = PayEnum.PaymentTypeEnum.valueOf(orderPayFlow.getPaymentTypeCode()).getCode();
			StarPosPay.TradeDetails tradeDetails = GsonUtil.gson()
					.fromJson(orderPayFlow.getAccountDetail().getPayInfo(), StarPosPay.TradeDetails.class);
			if (null == tradeDetails) {
				BaseApp.showLongToast(R.string.abnormal_payment_information);
			} else {
				if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == paymentType) { // 刷卡
					intent = StarPosPay.getConsumeUndoIntent(tradeDetails.getSystraceno());
				} else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == paymentType) { // 微信
					intent = StarPosPay.getScanUndoIntent(orderPayFlow.getInnerTradeNo());
				} else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == paymentType) { // 阿里
					intent = StarPosPay.getScanUndoIntent(orderPayFlow.getInnerTradeNo());
				}
				if (intent != null) {
					try {
						startActivityForResult(intent, REQUEST_CODE_GUOTONG);
					} catch (Exception e) { // 主要是未安装第三方APP的时候弹
						BaseApp.showLongToast("唤起国通收银台失败，请确认已安装收银台且能正常使用！");
					}
				}
			}
		} else {
			BaseApp.showLongToast(R.string.abnormal_payment_information);
		}
	}

	/**
	 * Only card payments can be undone here; any other payment type shows an "unrecognized payment
	 * method" toast. The amount is passed as the decimal string of this screen's amount.
	 */
	private void startFuiouApk(OrderPayFlow orderPayFlow) {
		if (null != orderPayFlow && null != orderPayFlow.getAccountDetail()) {
			Intent intent = null;
			// 2、获取各个支付的结果数据（目前只支持刷卡退款）
			String amount_int = String.valueOf(amount);
			int paymentType = PayEnum.PaymentTypeEnum.valueOf(orderPayFlow.getPaymentTypeCode()).getCode();
			FuiouPay.TradeDetails tradeDetails = GsonUtil.gson()
					.fromJson(orderPayFlow.getAccountDetail().getPayInfo(), FuiouPay.TradeDetails.class);
			if (null == tradeDetails) {
				BaseApp.showLongToast(R.string.abnormal_payment_information);
			} else {
				if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == paymentType) { // 刷卡
					intent = FuiouPay.getConsumeUndoIntent(amount_int, tradeDetails.getTraceNo(),
							tradeDetails.getOrderNumber());
				}
				if (intent != null) {
					try {
						startActivityForResult(intent, REQUEST_CODE_FUIOU);
					} catch (Exception e) { // 主要是未安装第三方APP的时候弹
						BaseApp.showLongToast("唤起富友收银台失败，请确认已安装收银台且能正常使用！");
					}
				} else {
					ToastUtils.showLong("无法识别的支付方式！");
				}
			}
		} else {
			BaseApp.showLongToast(R.string.abnormal_payment_information);
		}
	}

	/**
	 * Card payments map to the CUPS type and every other payment type maps to PUBLIC_ACCOUNT_CODE.
	 * The result arrives through the callback below, not through onActivityResult.
	 */
	private void startNewlandOpenApiRefund(final OrderPayFlow orderPayFlow) {
		if (null != orderPayFlow && null != orderPayFlow.getAccountDetail()) {
			//支付方式
			PaymentType paymentType;
			// 2、获取各个支付的结果数据（刷卡和扫码支付的类别要区分开来）
			int paymentType_ = PayEnum.PaymentTypeEnum.valueOf(orderPayFlow.getPaymentTypeCode()).getCode();
			if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == paymentType_) { // 刷卡退款
				paymentType = PaymentType.CUPS;
			}
			else { // 微信or支付宝退款
				paymentType = PaymentType.PUBLIC_ACCOUNT_CODE;
			}
			try {
				//没有交易时间时使用当前时间
				long tradeTime = Long.parseLong(TextUtils.isEmpty(orderPayFlow.getTradeTime()) ? String.valueOf(System.currentTimeMillis()) : orderPayFlow.getTradeTime());
				// An empty trade time is replaced by the current millis. A non-numeric value, or
				// any exception from starting the refund, lands in the catch block below, which
				// shows the "no payment service" toast.
				getOpenApiPay().startRefund(paymentType, tradeTime, orderPayFlow.getOutTradeNo(), orderPayFlow.getAmount(), new INewlandTransactionCallback() {
					@Override
					public void onSuccess(Payment payment) {
						PaymentStatus paymentStatus = payment.getStatus();
						Timber.e("ftw:%s", payment.toString());
						// Counts as success only when the payment status and the transaction
						// status both say REFUNDED; any other combination is treated as failure.
						if (paymentStatus == PaymentStatus.REFUNDED) {
							Transaction transaction = payment.getTransaction();
							TransactionStatus transactionStatus = transaction.getTransactionStatus();
							if (transactionStatus == TransactionStatus.REFUNDED) {
								thirdPartyRefundFinish(true);
							} else {
								thirdPartyRefundFinish(false);
							}
						} else {
							thirdPartyRefundFinish(false);
						}
					}

					@Override
					public void onError(NewlandError newlandError) {
						// Falls back to a generic failure text when the SDK gives no reason.
						String message = newlandError.getReason();
						if (TextUtils.isEmpty(message)) {
							message = "退款失败";
						}
						ToastUtils.showLong(message);
						thirdPartyRefundFinish(false);
					}
				});
			} catch (Exception e) {
				ToastUtils.showLong("未发现支付服务！");
				e.printStackTrace();
			}
		} else {
			BaseApp.showLongToast(R.string.abnormal_payment_information);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Sends each reply to the parser for the code its launcher used; unknown request codes are
		// ignored.
		switch (requestCode) {
			case REQUEST_CODE_TONGLIAN:
				onTongLianResult(data);
				break;
			case REQUEST_CODE_YINSHENG:
				onYinShengResult(resultCode, data);
				break;
			case REQUEST_CODE_HUIYI:
				onHuiYiResult(data);
				break;
			case REQUEST_CODE_GUOTONG:
				onGuoTongResult(data, resultCode);
				break;
			case REQUEST_CODE_FUIOU:
				onFuiouResult(data, resultCode);
				break;
			default:
				break;
		}
	}

	/**
	 * 第三方退款如果成功，要修改本地的退款状态，并上报到服务器
	 */
	private void thirdPartyRefundFinish(boolean payState) {
		// A failed refund changes nothing, and the screen stays open for another try. On success
		// the order number is recorded in the cache's refund-success list and the cached order
		// becomes REFUND/SUCCESS, with this screen's amount as its refund amount.
		if (payState) {
			//退款成功,记录订单号
			PayOrderCache.getInstance().getRefundSuccessOrder().add(orderNo);
			DBOrder dbOrder = PayOrderCache.getInstance().getOrderToOrderNo(orderNo);
			if (null != dbOrder && !TextUtils.isEmpty(dbOrder.getContent())) {
				OrderInfo orderInfo = GsonUtil.gson().fromJson(dbOrder.getContent(), OrderInfo.class);
				// 1、本地DBOrder修改订单状态，并重新保存
				orderInfo.setOrderStatus("REFUND");
				orderInfo.setRefundStatus("SUCCESS");
				orderInfo.setRefundAmount(amount); // 退款金额
				// Only the record whose number equals the current innerRefundNo is marked SUCCESS
				// and given the current time as its refund time.
				RefundOrderInfo tmpRefundOrderInfo = getRefundOrderInfoToRefundNo(orderInfo.getRefundOrders()); // 根据innerRefundNo获取
				if (null != tmpRefundOrderInfo) {
					tmpRefundOrderInfo.setStatus(String.valueOf(RefundStatusEnum.SUCCESS.getCode()));
					tmpRefundOrderInfo.setRefundTime(CashierActivity2.getCurrentTime()); // 设置退款时间
				}
				dbOrder.setContent(GsonUtil.gson().toJson(orderInfo));
				// Marked NEED_SYNC again so that the changed order is pushed on the next sync.
				dbOrder.setNeedOperateState(DBOrder.EnumOperateState.NEED_SYNC.getState());
				PayOrderCache.getInstance().buffOrder(dbOrder);
			}
			// 2、标记需要上报退款状态到服务器（在onResume中处理）
			needSyncOrder = true;
		}
	}

	/**
	 * 根据RefundNo获取RefundOrderInfo元素
	 * @param refundOrders
	 * @return
	 */
	private RefundOrderInfo getRefundOrderInfoToRefundNo(List<RefundOrderInfo> refundOrders) {
		// Returns the first record whose inner refund number equals innerRefundNo. It returns null
		// for a null list, an empty list or no match, and in those cases no record is updated.
		if (refundOrders != null && !refundOrders.isEmpty()) {
			for (RefundOrderInfo item : refundOrders) {
				if (innerRefundNo.equals(item.getInnerRefundNo())) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * 通联返回数据结果：
	 * 交易			RejCode域
	 * 正常消费	00
	 * 第三方支付	00
	 * 无卡支付	00
	 * 无卡撤销	00
	 *
	 * @param data
	 */
	private void onTongLianResult(Intent data) {
		// Succeeds only when the returned map's RejCode is "00". A reply that has data but no map
		// fails without any toast.
		boolean payState = false;
		if (data != null) {
			SerializableMap myMap = (SerializableMap) data.getSerializableExtra("map");
			if (myMap != null) {
				if ("00".equals(myMap.getMap().get("RejCode"))) {
					payState = true;
				} else {
					BaseApp.showLongToast(R.string.refund_failure);
				}
			}
		} else {
			BaseApp.showLongToast(R.string.refund_failure);
		}
		thirdPartyRefundFinish(payState);
	}

	/**
	 * 银盛返回数据结果：resultCode为RESULT_OK且transResult为0时退款成功
	 *
	 * @param data
	 */
	private void onYinShengResult(int resultCode, Intent data) {
		boolean payState = false;
		if (resultCode == Activity.RESULT_OK && data != null) {
			// A missing transResult reads as -1 and so counts as failure, showing the app's
			// message instead.
			int transResult = data.getIntExtra("transResult", -1);
			if (transResult == 0) {
				payState = true;
			} else {
				BaseApp.showLongToast(TextViewUtil.valueOf(data.getStringExtra("message")));
			}
		} else {
			BaseApp.showLongToast(R.string.refund_failure);
		}
		thirdPartyRefundFinish(payState);
	}

	/**
	 * 汇宜返回数据结果：responseCode为00时退款成功
	 *
	 * @param data
	 */
	private void onHuiYiResult(Intent data) {
		boolean payState = false;
		if (data != null) {
			// Only the exact string "00" counts as success; any other value, including a missing
			// code, shows the returned message.
			String returnCode = data.getStringExtra("responseCode");
			if ("00".equals(returnCode)) {
				payState = true;
			} else {
				BaseApp.showLongToast(data.getStringExtra("message"));
			}
		} else {
			BaseApp.showLongToast(R.string.refund_failure);
		}
		thirdPartyRefundFinish(payState);
	}

	/**
	 * 国通返回数据结果：resultCode为RESULT_OK时退款成功
	 *
	 * @param data
	 */
	private void onGuoTongResult(Intent data, int resultCode) {
		boolean payState = false;
		// Trusts the result code alone: any RESULT_OK counts as success and the data is not read.
		if (Activity.RESULT_OK == resultCode) {
			payState = true;
		} else {
			BaseApp.showLongToast(R.string.refund_failure);
		}
		thirdPartyRefundFinish(payState);
	}

	/**
	 * 富友返回数据结果：resultCode为RESULT_OK且有返回数据时退款成功
	 *
	 * @param data
	 */
	private void onFuiouResult(Intent data, int resultCode) {
		// RESULT_OK with data counts as success, and the returned fields are copied into a local
		// trade-details object. RESULT_OK without data is a failure.
		boolean payState = false;
		if (Activity.RESULT_OK == resultCode) {
			if (data != null) {
				payState = true;
				FuiouPay.TradeDetails tradeDetails = new FuiouPay.TradeDetails();
				tradeDetails.setTraceNo(data.getStringExtra("traceNo"));
				tradeDetails.setAmount(data.getStringExtra("amount"));
				tradeDetails.setBatchNo(data.getStringExtra("batchNo"));
				tradeDetails.setReferenceNo(data.getStringExtra("referenceNo"));
				tradeDetails.setCardNo(data.getStringExtra("cardNo"));
				tradeDetails.setType(data.getStringExtra("type"));
				tradeDetails.setIssue(data.getStringExtra("issue"));
				tradeDetails.setDate(data.getStringExtra("date"));
				tradeDetails.setTime(data.getStringExtra("time"));
				tradeDetails.setOrderNumber(data.getStringExtra("orderNumber"));
				tradeDetails.setMerchantld(data.getStringExtra("merchantld"));
				tradeDetails.setTerminalld(data.getStringExtra("terminalld"));
				tradeDetails.setMerchantName(data.getStringExtra("merchantName"));
				tradeDetails.setTransactionType(data.getStringExtra("transactionType"));
			} else {
				BaseApp.showLongToast("富友收银失败！");
			}
		} else if (resultCode == 0) {
			String resultMessage = "富友退款失败！";
			if (data != null) {
				Bundle mBundle = data.getExtras();
				if (mBundle != null) {
					resultMessage = (String) mBundle.get("reason");
				}
			}
			BaseApp.showLongToast(resultMessage);
		} else {
			BaseApp.showLongToast("富友退款失败！");
		}
		thirdPartyRefundFinish(payState);
	}


	/**
	 * 第三方退款成功后回到界面时，提交订单状态到服务器
	 */
	@Override
	protected void onResume() {
		// Android delivers onActivityResult before onResume. The flag is therefore already set
		// when the activity comes back from the external app, and it is cleared before syncing so
		// the sync request runs once.
		super.onResume();
		if (needSyncOrder) {
			needSyncOrder = false;
			DBOrder dbOrder = PayOrderCache.getInstance().getOrderToOrderNo(orderNo);
			if (null != dbOrder && !TextUtils.isEmpty(dbOrder.getContent())) {
				OrderInfo orderInfo = GsonUtil.gson().fromJson(dbOrder.getContent(), OrderInfo.class);
				// Syncing is skipped when the cached order or its JSON is missing or parses to
				// null.
				if (null != orderInfo) {
					getPresenter().syncOrder(orderInfo);
				}
			}
		}
	}

}
