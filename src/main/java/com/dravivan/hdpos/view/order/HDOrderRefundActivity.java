/*
 * Lets staff refund or cancel an order. The intent's code picks refund mode (1) or cancel mode
 * (any other value). initView shapes the form and installs radio-group listeners that keep way,
 * amountWay and reason in step with the user's picks, and initAdapter turns the order's items into
 * rows where problem dishes can be chosen. On submit the form is checked in a fixed order: amount
 * in refund mode, then reason text, then a problem note for each chosen row. Only when all pass is
 * the presenter asked to refund or cancel, and it reports back through refundSuccess or
 * cancelSuccess, which close the screen with RESULT_OK.
 */
package com.dravivan.hdpos.view.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.BaseApplication;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.BaseActivity;
import com.dravivan.hdpos.presenter.order.HDOrderRefundPresenter;
import com.dravivan.hdpos.presenter.order.IHDOrderRefundContract;
import com.dravivan.hdpos.view.order.adapter.HDProblemFoodAdapter;
import com.telvotra.app.common.constants.Enum.REFUND_AMOUNT_TYPE;
import com.telvotra.app.common.constants.Enum.REFUND_REASON;
import com.telvotra.app.common.constants.Enum.REFUND_WAY;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.order.OrderPayFlow;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Acts as its own contract View, so the presenter it creates reports results straight back to this
 * activity.
 */
public class HDOrderRefundActivity extends BaseActivity<IHDOrderRefundContract.Presenter,IHDOrderRefundContract.View> implements IHDOrderRefundContract.View {

    @BindView(R.id.rb_cash_refund)
    RadioButton rbCashRefund;
    @BindView(R.id.rb_original_refund)
    RadioButton rbOriginalRefund;
    @BindView(R.id.rg_refund_way)
    RadioGroup rgRefundWay;
    @BindView(R.id.rb_all_refund)
    RadioButton rbAllRefund;
    @BindView(R.id.rb_part_refund)
    RadioButton rbPartRefund;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.rg_refund_amount)
    RadioGroup rgRefundAmount;
    @BindView(R.id.rb_sold_out)
    RadioButton rbSoldOut;
    @BindView(R.id.rb_wrong_food)
    RadioButton rbWrongFood;
    @BindView(R.id.rb_customer_reason)
    RadioButton rbCustomerReason;
    @BindView(R.id.rb_food_quality)
    RadioButton rbFoodQuality;
    @BindView(R.id.rb_other_reason)
    RadioButton rbOtherReason;
    @BindView(R.id.et_other_reason)
    EditText etOtherReason;
    @BindView(R.id.rg_reason)
    RadioGroup rgReason;
    @BindView(R.id.rv_problem_food)
    RecyclerView rvProblemFood;
    @BindView(R.id.ll_right_layout)
    LinearLayout llRightLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_refund_way)
    TextView tvRefundWay;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_reason_title)
    TextView tvReasonTitle;

    /**
     * Holds the problem-dish rows built in initAdapter; submit reads its selected indexes and the
     * items at those indexes.
     */
    private HDProblemFoodAdapter adapter;
    private OrderInfo orderInfo;//订单信息实体
    /**
     * Only 1 means refund. The -1 default when the extra is absent, or any other value, is handled
     * as cancel both in initView and in submit.
     */
    private int code;//区分是退款 or 取消    1：退款
    /**
     * Set only in refund mode. When true, the original-route option is hidden and the amount
     * listener never shows it again.
     */
    private boolean isCash = false; //是否是现金支付
    /**
     * way, reason and amountWay keep these defaults until the matching radio group's listener
     * fires, so they change only through the user's picks.
     */
    private REFUND_WAY way = REFUND_WAY.CASH_REFUND;// 退款方式，默认现金退款
    private REFUND_REASON reason = REFUND_REASON.SELL_OUT;//退款原因枚举值
    private REFUND_AMOUNT_TYPE amountWay = REFUND_AMOUNT_TYPE.FULL_REFUND;//退款金额类型枚举值
    /**
     * Passed to the presenter as an int; submit turns an empty or absent value into 0.
     */
    private String authCode;

    @Override
    @NonNull
    protected IHDOrderRefundContract.Presenter setPresent() {
        // Created on the first call and returned unchanged on later calls.
        if (presenter == null){
            presenter = new HDOrderRefundPresenter(getViewPresent());
        }
        return presenter;
    }

    @Override
    @NonNull
    protected IHDOrderRefundContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.hd_activity_order_refund;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // All three extras come from one bundle; a missing key_code falls back to -1, which
        // selects cancel mode.
        code = intent.getExtras().getInt("key_code",-1);
        orderInfo = intent.getExtras().getParcelable("key_obj");
        authCode = intent.getExtras().getString("key_string");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        if (code == 1) {
            tvTitle.setText(R.string.refund_order_title);
            tvReasonTitle.setText(R.string.refund_order_refund_reason);
            String payType = "";
            int payTypeCount = 0;
            // Decides whether the order counts as cash. With more than one pay flow, only the
            // successful flows are counted. With a single flow, its payment type code is taken
            // instead.
            if (orderInfo.getPayInfo()!=null&&orderInfo.getPayInfo().getPayFlowList()!=null){
                if (orderInfo.getPayInfo().getPayFlowList().size()>1){
                    //多次支付,判断多个,多个的话就是混合支付,只能进行现金支付
                    for (OrderPayFlow orderPayFlow:orderInfo.getPayInfo().getPayFlowList()){
                        //是否支付成功
                        if (PayEnum.PayStatusEnum.PAY_SUCCESS.name().equals(orderPayFlow.getPayStatus())){
                           payTypeCount++;
                        }
                    }
                }else{
                    //单次支付
                    payType = orderInfo.getPayInfo().getPayFlowList().get(0).getPaymentTypeCode();
                }
            }
            // Example: one flow of PAYMENT_TYPE_CASH counts as cash. Three flows with two
            // successful give payTypeCount 2, which also counts as cash. Two flows with one
            // success stay non-cash, because payType is still empty and the count is only 1.
            if ("PAYMENT_TYPE_CASH".equals(payType)||payTypeCount>1){
                //是现金支付
                isCash = true;
            }
            // A cash order can only be refunded in cash, so the original-route button is removed
            // rather than disabled.
            if (isCash){
                rbOriginalRefund.setVisibility(View.GONE);
            }else {
                rbOriginalRefund.setVisibility(View.VISIBLE);
            }

            // Allows digits with a decimal point on one line, the form Float.parseFloat in submit
            // expects.
            etAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            etAmount.setSingleLine(true);
            // Both texts show the order's pay amount passed through DoubleUtil.mul with 0.01.
            // submit uses the same figure as the full amount and as the bound for a part refund.
            rbAllRefund.setText(StringFormat.formatForRes(R.string.refund_order_full_refund_format,
                                                          DoubleUtil.mul(orderInfo.getPayAmount().longValue(), 0.01F)));
            etAmount.setHint(StringFormat.formatForRes(R.string.hint_refund_order_part_refund_format,
                                                       DoubleUtil.mul(orderInfo.getPayAmount().longValue(), 0.01F)));
            //监听退款方式
            rgRefundWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // Original route and part refund exclude each other: picking original hides
                    // the part option, and picking cash brings it back.
                    switch (checkedId) {
                        case R.id.rb_original_refund:
                            rbPartRefund.setVisibility(View.GONE);
                            way = REFUND_WAY.ORIGINAL_REFUND;
                            break;
                        case R.id.rb_cash_refund:
                            rbPartRefund.setVisibility(View.VISIBLE);
                            way = REFUND_WAY.CASH_REFUND;
                    }
                }
            });
            //监听退款金额
            rgRefundAmount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // Full refund shows the original route again only for non-cash orders and
                    // hides the amount box. Part refund hides the original route and shows the
                    // box, so the original route is never offered together with a part amount.
                    switch (checkedId) {
                        case R.id.rb_all_refund:
                            if (!isCash){
                                rbOriginalRefund.setVisibility(View.VISIBLE);
                            }
                            etAmount.setVisibility(View.GONE);
                            amountWay = REFUND_AMOUNT_TYPE.FULL_REFUND;
                            break;
                        case R.id.rb_part_refund:
                            rbOriginalRefund.setVisibility(View.GONE);
                            etAmount.setVisibility(View.VISIBLE);
                            amountWay = REFUND_AMOUNT_TYPE.PART_REFUND;
                            break;

                    }
                }
            });
        } else {//取消
            // Cancel mode hides the way and amount sections, so way and amountWay keep their
            // defaults and submit skips every amount check.
            tvTitle.setText(R.string.order_detail_cancel_order);
            tvReasonTitle.setText(R.string.takeout_cancel_reason_title);
            tvRefundWay.setVisibility(View.GONE);
            rgRefundWay.setVisibility(View.GONE);
            tvRefundAmount.setVisibility(View.GONE);
            rgRefundAmount.setVisibility(View.GONE);
        }
        //监听退款原因
        rgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Only food quality shows llRightLayout, and only other shows etOtherReason.
                // INVISIBLE keeps the right layout's space in the row, while GONE removes the text
                // box entirely.
                switch (checkedId) {
                    case R.id.rb_sold_out:
                        etOtherReason.setVisibility(View.GONE);
                        llRightLayout.setVisibility(View.INVISIBLE);
                        reason = REFUND_REASON.SELL_OUT;
                        break;
                    case R.id.rb_wrong_food:
                        etOtherReason.setVisibility(View.GONE);
                        llRightLayout.setVisibility(View.INVISIBLE);
                        reason = REFUND_REASON.ERROR_FOOD;
                        break;
                    case R.id.rb_customer_reason:
                        etOtherReason.setVisibility(View.GONE);
                        llRightLayout.setVisibility(View.INVISIBLE);
                        reason = REFUND_REASON.PERSONAL_REASON;
                        break;
                    case R.id.rb_food_quality:
                        etOtherReason.setVisibility(View.GONE);
                        llRightLayout.setVisibility(View.VISIBLE);
                        reason = REFUND_REASON.QUALITY_PROBLEM;
                        break;
                    case R.id.rb_other_reason:
                        etOtherReason.setVisibility(View.VISIBLE);
                        llRightLayout.setVisibility(View.INVISIBLE);
                        reason = REFUND_REASON.OTHER;
                        break;
                }
            }
        });

        // Runs in both modes and needs orderInfo, which handleIntent has already read.
        initAdapter();
    }

    /**
     * Called by the presenter after the refund succeeds; RESULT_OK goes to whichever activity
     * started this one for a result.
     */
    @Override
    public void refundSuccess() {
        BaseApplication.showShortToast(R.string.order_status_refund_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Same ending as refundSuccess, with the cancel message.
     */
    @Override
    public void cancelSuccess() {
        BaseApplication.showShortToast(R.string.order_cancel_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 初始化商品适配器
     */
    private void initAdapter() {
        // Builds one row per group of like items. The recycler does no nested scrolling of its
        // own, so it moves with the surrounding page.
        adapter = new HDProblemFoodAdapter(this);
        rvProblemFood.setLayoutManager(new LinearLayoutManager(this));
        rvProblemFood.setNestedScrollingEnabled(false);
        rvProblemFood.setAdapter(adapter);

        List<OrderRefundReasonItem> list = new ArrayList<OrderRefundReasonItem>();

        if (orderInfo.getOrderItems() != null) {

            List<OrderItem> cloneOrderGoodsBeans = new ArrayList<>();
            // Items are walked in order. Weighed items each keep their own row, and other items
            // merge into the first earlier row that isSameOrder accepts.
            for (OrderItem orderGoodsBean : orderInfo.getOrderItems()) {
                //跳过特殊skuId的商品
                if (orderGoodsBean.getSkuId().intValue() == -999908||orderGoodsBean.getSkuId().intValue() == -999907||orderGoodsBean.getSkuId().intValue() == -999909||orderGoodsBean.getSkuId().intValue() == -999910) {
                    // Four reserved skuId values are left out and get no row.
                    continue;
                }
                // Items whose weightStatus is "YES" are never merged, even when they match an
                // earlier item.
                if (!TextUtils.isEmpty(orderGoodsBean.getWeightStatus()) && "YES".equals(orderGoodsBean.getWeightStatus())) {
                    OrderItem copyBean = orderGoodsBean.clone();
                    // Each row gets a new orderItemIds list of its own, so merging appends only to
                    // that list.
                    List<Long> orderItemIds = new ArrayList<>();
                    orderItemIds.add(orderGoodsBean.getOrderItemId());
                    copyBean.setOrderItemIds(orderItemIds);
                    cloneOrderGoodsBeans.add(copyBean);
                } else {
                    boolean have = false;
                    // Example: two matching unweighed items with ids 11 and 12 give one row whose
                    // orderItemIds is [11, 12] and whose sellVolume is one above the first item's.
                    for (OrderItem cloneDishesBean : cloneOrderGoodsBeans) {
                        if (cloneDishesBean.isSameOrder(orderGoodsBean)) {
                            have = true;
                            cloneDishesBean.getOrderItemIds().add(orderGoodsBean.getOrderItemId());
                            // A merged row ends with print status 0 if any item merged into it has
                            // 0.
                            if (orderGoodsBean.getPrintIntStatus() == 0) {
                                cloneDishesBean.setPrintIntStatus(0);
                            }
                            int sellVolume = cloneDishesBean.getSellVolume();
                            cloneDishesBean.setSellVolume(sellVolume + 1);
                            break;
                        }
                    }
                    if (!have) {
                        OrderItem copyBean = orderGoodsBean.clone();
                        List<Long> orderItemIds = new ArrayList<>();
                        orderItemIds.add(orderGoodsBean.getOrderItemId());
                        copyBean.setOrderItemIds(orderItemIds);
                        cloneOrderGoodsBeans.add(copyBean);
                    }
                }

            }

            // Each row carries the order item id, name and goods id of the first item in its
            // group, plus the order's id and number.
            for (OrderItem orderGoodsBean : cloneOrderGoodsBeans) {
                OrderRefundReasonItem item = new OrderRefundReasonItem();
                item.setOrderItemId(orderGoodsBean.getOrderItemId());
                item.setGoodsName(orderGoodsBean.getGoodsName());
                item.setGoodsId(orderGoodsBean.getGoodsId());
                item.setOrderId(orderInfo.getOrderId());
                item.setOrderNo(orderInfo.getOrderNo());
                list.add(item);
            }
        }
        // An order with no items still gets an empty list, so the recycler shows no rows.
        adapter.setNewData(list);
    }

    /**
     * Back and cancel both leave through onBackPressed; only submit runs the checks.
     */
    @OnClick({R.id.iv_back, R.id.tv_refund_cancel, R.id.tv_refund_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_refund_cancel:
                onBackPressed();
                break;
            case R.id.tv_refund_submit:
                submit();
                break;
        }
    }

    //提交
    private void submit() {
        // Stays 0 for cancels, which never pass it on.
        float payAmount = 0;
        if (code == 1) {//退款提交
            // Reads the checked button directly rather than amountWay.
            if (rgRefundAmount.getCheckedRadioButtonId() == R.id.rb_all_refund) {//全额退款
                payAmount = DoubleUtil.mul(orderInfo.getPayAmount().longValue(), 0.01F);
            } else {//部分退款
                String refundAmountStr = etAmount.getText().toString();
                try {
                    // Empty or non-numeric text throws NumberFormatException, which the catch
                    // turns into -1.
                    payAmount = Float.parseFloat(refundAmountStr);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    payAmount = -1f;
                }
                // Runs before the -1 check. A part refund must be strictly below the full amount,
                // so entering the whole total is refused and full refund must be picked. The -1
                // value passes this check and is caught next.
                if (payAmount >= DoubleUtil.mul(orderInfo.getPayAmount().longValue(), 0.01F)) {
                    BaseApplication.showShortToast(R.string.toast_order_center_exceed_payment_amount);
                    return;
                }
                if (payAmount == -1f) {
                    BaseApplication.showShortToast(R.string.toast_order_center_input_refund_amount);
                    return;
                }
                // Zero parses cleanly, so it needs its own refusal.
                if (payAmount == 0f) {
                    BaseApplication.showShortToast(R.string.toast_order_center_refund_amount_not_allow_zero);
                    return;
                }
            }
        }
        //判断原因,原因为其他的话,输入为空不走
        if ((reason == REFUND_REASON.OTHER) && TextUtils.isEmpty(etOtherReason.getText().toString())) {
            // A blank note is refused only when reason is OTHER; the wording depends on the mode.
            if (code == 1) {//退款
                BaseApplication.showShortToast(R.string.toast_order_center_record_refund_reason);
            } else {
                BaseApplication.showShortToast("请记录取消原因");
            }
        } else {
            // Rows are added in the order getSelectedIndexs yields. The first chosen row without a
            // problem note stops the whole submit, and with no selection an empty list is sent.
            List<OrderRefundReasonItem> list = new ArrayList<>();
            Collection<Integer> selectedIndexs = adapter.getSelectedIndexs();
            //当前有选中商品的时候
            if (selectedIndexs.size() > 0) {
                //遍历选中的商品集合
                for (int index : selectedIndexs) {
                    //拿到选中商品并且判断
                    OrderRefundReasonItem item = adapter.getItem(index);
                    //选中商品的问题描述必填
                    if (TextUtils.isEmpty(item.getOrderGoodsProblem())) {
                        //如果为空,直接提示,不发请求
                        BaseApplication.showShortToast(R.string.hint_refund_order_input_food_problem_desc);
                        return;
                    }
                    list.add(item);
                }
            }
            //判断是取消还是退款
            if (code == 1) {//退款提交

                // Sends the form state as it stands; authCode text is parsed as an int, with empty
                // becoming 0.
                getPresenter().submitRefund(orderInfo, way, amountWay, payAmount, reason, etOtherReason.getText().toString(),
                    list,Integer.parseInt(TextUtils.isEmpty(authCode) ? "0" : authCode));

            } else {//取消订单
                // A cancel sends no way, amount type or amount, only the reason, its note and the
                // chosen rows.
                getPresenter().submitCancel(orderInfo,reason,etOtherReason.getText().toString(),
                        list,Integer.parseInt(TextUtils.isEmpty(authCode) ? "0" : authCode));
            }
        }
    }
}
