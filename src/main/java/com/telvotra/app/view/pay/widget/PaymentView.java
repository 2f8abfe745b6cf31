/*
 * Shows a four-column grid of payment options and tracks which one is chosen. init builds the
 * option list, turns options on from the cached payment config, then installs the adapter and its
 * click handling. Until init runs, the selection getter returns null and both setters do nothing.
 * A tap on an enabled option goes to the registered listener when the pay type is TYPE_HAS_ORDER,
 * and otherwise toggles the adapter's single selection. refreshEnable and setSelectMethod change
 * the shared PayMethod objects and redraw, and the adapter draws from the same list that the click
 * handler indexes into.
 */
package com.telvotra.app.view.pay.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.PaymentConfigCache;
import com.telvotra.httpservice.constant.PayEnum.PaymentSceneEnum;
import com.telvotra.httpservice.constant.PayEnum.PaymentTypeEnum;
import com.telvotra.httpservice.constant.intent.BundleValue;
import com.telvotra.httpservice.constant.intent.BundleValue.TypePay;
import com.telvotra.httpservice.model.response.pay.PaymentConfig;

import java.util.ArrayList;
import java.util.List;

public class PaymentView extends FrameLayout {
    public PayMethod getSelectMethod() {
        return paymentAdapter == null ? null : paymentAdapter.getSelectMethod();
    }

    /**
     * The adapter matches the selection by type, not by identity, so any PayMethod with the same
     * type highlights the matching row. Passing null clears the highlight.
     */
    public void setSelectMethod(PayMethod selectMethod) {
        if (paymentAdapter != null) {
            paymentAdapter.setSelectMethod(selectMethod);
            paymentAdapter.notifyDataSetChanged();
        }
    }

    public PaymentView(@NonNull Context context) {
        this(context, null);
    }

    public PaymentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout to the view itself, so the ButterKnife
        // bind that follows can find rv_content and fill rvContent.
        View view = View.inflate(context, R.layout.view_payment, this);
        ButterKnife.bind(view);
        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvContent.setItemAnimator(new DefaultItemAnimator());
        // A transparent divider sized by the dimension resource acts only as spacing between rows.
        rvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(Color.TRANSPARENT).sizeResId(com.chad.library.R.dimen.dp_10).build());

    }

    private Adapter paymentAdapter;
    private List<PayMethod> list;

    private BundleValue.TypePay mPayType;

    /**
     * Must be called before any click or refresh. Calling it again rebuilds the list and replaces
     * the adapter, which drops the previous selection.
     */
    public void init(BundleValue.TypePay payType) {
        this.mPayType = payType;
        list = new ArrayList<>();
        // Cash starts enabled. The other built-in options start disabled and are turned on only by
        // a matching entry in the cached config.
        list.add(new PayMethod(R.string.order_detail_payment_type_cash, PaymentTypeEnum.PAYMENT_TYPE_CASH, true));
        list.add(new PayMethod(R.string.order_detail_payment_type_wechat, PaymentTypeEnum.PAYMENT_TYPE_WECHAT));
        list.add(new PayMethod(R.string.order_detail_payment_type_alipay, PaymentTypeEnum.PAYMENT_TYPE_ALIPAY));
        // The payment-code entry has the UNKNOWN type and holds two children, ALIPAY at index 0
        // and WECHAT at index 1. The config loop below reaches them by those indexes, so this
        // order must stay.
        PayMethod paymentCodeMethod = new PayMethod(R.string.order_detail_payment_type_qr_code, PaymentTypeEnum.PAYMENT_TYPE_UNKNOWN);
        paymentCodeMethod.addPayMethod(new PayMethod(R.string.pay_method_alipay, PaymentTypeEnum.PAYMENT_TYPE_ALIPAY));
        paymentCodeMethod.addPayMethod(new PayMethod(R.string.pay_method_wx, PaymentTypeEnum.PAYMENT_TYPE_WECHAT));
        list.add(paymentCodeMethod);
        list.add(new PayMethod(R.string.unionpay_card, PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD));
        // These three options exist only for TYPE_HAS_ORDER. The coupon and partner entries start
        // enabled; the member balance entry starts off, and no config branch below turns it on.
        if (TypePay.TYPE_HAS_ORDER == payType) {
            list.add(new PayMethod(R.string.member_balance, PaymentTypeEnum.PAYMENT_TYPE_MEMBER));
            list.add(new PayMethod(R.string.groupon_voucher, PaymentTypeEnum.PAYMENT_TYPE_MEI_TUAN_COUPON, true));
            list.add(new PayMethod(R.string.partner_ticket, PaymentTypeEnum.PAYMENT_TYPE_PARTNER_MEMBER, true));
        }
        boolean canWxPay = false;
        boolean canAlipay = false;
        List<PaymentConfig> configList = PaymentConfigCache.get();
        if (configList != null && !configList.isEmpty()) {
            // Configs with any other type code are ignored. For example, an ALIPAY config listing
            // only DESK_PAY_CODE enables the payment-code child at index 0 and, after the loop,
            // its parent, while the standalone ALIPAY option stays disabled.
            for (PaymentConfig config : configList) {
                if (PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode() == config.paymentTypeCode) {
                    getPayMethod(list, PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD).enable = true;
                } else if (PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == config.paymentTypeCode) {
                    if (config.containToSceneCode(PaymentSceneEnum.POS_SCAN.getCode())) {
                        getPayMethod(list, PaymentTypeEnum.PAYMENT_TYPE_ALIPAY).enable = true;
                    }
                    if (config.containToSceneCode(PaymentSceneEnum.DESK_PAY_CODE.getCode())) {
                        getPayMethod(list, PaymentTypeEnum.PAYMENT_TYPE_UNKNOWN).payMethods.get(0).enable = true;
                        canAlipay = true;
                    }
                } else if (PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == config.paymentTypeCode) {
                    if (config.containToSceneCode(PaymentSceneEnum.POS_SCAN.getCode())) {
                        getPayMethod(list, PaymentTypeEnum.PAYMENT_TYPE_WECHAT).enable = true;
                    }
                    if (config.containToSceneCode(PaymentSceneEnum.DESK_PAY_CODE.getCode())) {
                        getPayMethod(list, PaymentTypeEnum.PAYMENT_TYPE_UNKNOWN).payMethods.get(1).enable = true;
                        canWxPay = true;
                    }
                }
            }
        }
        // The parent payment-code option ends up enabled exactly when at least one child was
        // enabled by a DESK_PAY_CODE scene.
        if (canWxPay || canAlipay) {
            getPayMethod(list, PaymentTypeEnum.PAYMENT_TYPE_UNKNOWN).enable = true;
        } else {
            getPayMethod(list, PaymentTypeEnum.PAYMENT_TYPE_UNKNOWN).enable = false;
        }
        paymentAdapter = new Adapter(R.layout.item_payment, list);
        rvContent.setAdapter(paymentAdapter);
        paymentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list, the same object the adapter was built from, so rows and
                // clicks stay aligned.
                PayMethod method = list.get(position);
                // Taps on disabled options are ignored in both modes.
                if (method.enable) {
                    if (TypePay.TYPE_HAS_ORDER == mPayType) {
                        if (listener != null) {
                            listener.onClick(position, method);
                        }
                    } else {
                        // Tapping the option whose type is already selected clears the selection.
                        // Any other enabled option replaces it.
                        if (paymentAdapter.getSelectMethod() != null && paymentAdapter.getSelectMethod().getType() == method.getType()) {
                            paymentAdapter.setSelectMethod(null);
                        } else {
                            paymentAdapter.setSelectMethod(method);
                        }
                        paymentAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * A linear search that returns the first entry whose type matches. It returns null when none
     * matches or when the list is null or empty.
     */
    private PayMethod getPayMethod(List<PayMethod> list, PaymentTypeEnum paymentTypeEnum) {
        if (list != null && !list.isEmpty()) {
            for (PayMethod payMethod : list) {
                if (paymentTypeEnum == payMethod.getType()) {
                    return payMethod;
                }
            }
        }
        return null;
    }


    /**
     * Expects a type that is present in the adapter data, since the found entry is used directly.
     * The change shows on the next bind after notifyDataSetChanged.
     */
    public void refreshEnable(PaymentTypeEnum paymentTypeEnum, boolean enable) {
        if (paymentAdapter != null) {
            PayMethod payMethod = getPayMethod(paymentAdapter.getData(), paymentTypeEnum);
            payMethod.enable = enable;
            paymentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One option in the grid, holding a string resource title, a payment type and an enabled flag,
     * with optional child options for a grouped entry.
     */
    public static class PayMethod {
        PaymentTypeEnum type;
        boolean enable = false;
        int titleRes;

        PayMethod(@StringRes int titleRes, PaymentTypeEnum type, boolean enable) {
            this.titleRes = titleRes;
            this.enable = enable;
            this.type = type;
        }

        PayMethod(int titleRes, PaymentTypeEnum type) {
            this(titleRes, type, false);
        }

        public PaymentTypeEnum getType() {
            return type;
        }

        public boolean isEnable() {
            return enable;
        }

        /**
         * Null until addPayMethod is first called. Only the payment-code entry gets children.
         */
        List<PayMethod> payMethods;

        public void addPayMethod(PayMethod method) {
            if (payMethods == null) {
                payMethods = new ArrayList<>();
            }
            payMethods.add(method);
        }

        public List<PayMethod> getPayMethods() {
            return payMethods;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }

    static class Adapter extends BaseQuickAdapter<PayMethod, BaseViewHolder> {
        private PayMethod selectMethod;

        public PayMethod getSelectMethod() {
            return selectMethod;
        }

        public void setSelectMethod(PayMethod selectMethod) {
            this.selectMethod = selectMethod;
        }

        public Adapter(@LayoutRes int layoutResId, @Nullable List<PayMethod> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayMethod item) {
            // The grey text for disabled options is applied after the selection colors, so it wins
            // even when a disabled option was selected through setSelectMethod.
            if (selectMethod != null && selectMethod.getType() == item.getType()) {
                helper.setBackgroundRes(R.id.tv_payment, R.mipmap.icon_cashier_selected);
                helper.setTextColor(R.id.tv_payment, mContext.getResources().getColor(R.color.e03434));
            } else {
                helper.setBackgroundRes(R.id.tv_payment, R.drawable.shape_corners_4_stroke_cccccc_1px_solid_ffffff);
                helper.setTextColor(R.id.tv_payment, mContext.getResources().getColor(R.color.g2c2c2c));
            }
            if (!item.enable) {
                helper.setTextColor(R.id.tv_payment, mContext.getResources().getColor(R.color.cccccc));
            }
            helper.setText(R.id.tv_payment, item.titleRes);
        }
    }

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private OnItemClickListener listener;


    public interface OnItemClickListener {
        void onClick(int position, PayMethod method);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
