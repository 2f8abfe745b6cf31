/*
 * Presents a full-width dialog anchored to the bottom, with a three-column grid of payment
 * options. Each option has an icon, a title and a mask that is shown while the option is disabled.
 * initView binds the views, builds the option list, enables options from the cached payment config
 * and installs an adapter whose taps go straight to the registered listener. The close button
 * dismisses the dialog, and detaching from the window releases the ButterKnife binding made in
 * initView.
 */
package com.telvotra.app.view.pay.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.PaymentConfigCache;
import com.telvotra.httpservice.constant.PayEnum.PaymentSceneEnum;
import com.telvotra.httpservice.constant.PayEnum.PaymentTypeEnum;
import com.telvotra.httpservice.model.response.pay.PaymentConfig;

import java.util.ArrayList;
import java.util.List;

import static com.telvotra.httpservice.constant.PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY;
import static com.telvotra.httpservice.constant.PayEnum.PaymentTypeEnum.PAYMENT_TYPE_CASH;
import static com.telvotra.httpservice.constant.PayEnum.PaymentTypeEnum.PAYMENT_TYPE_JINGDONGQIANBAO;
import static com.telvotra.httpservice.constant.PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD;
import static com.telvotra.httpservice.constant.PayEnum.PaymentTypeEnum.PAYMENT_TYPE_UNKNOWN;
import static com.telvotra.httpservice.constant.PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT;
import static com.telvotra.httpservice.constant.PayEnum.PaymentTypeEnum.PAYMENT_TYPE_YINLIANQIANBAO;

public class SelectPayMethodDialog extends BaseDialog {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private OnItemClickListener listener;
    private Unbinder unbinder;
    /**
     * Read once when the dialog object is created. initView reads the cache again on its own and
     * does not use this field.
     */
    private List<PaymentConfig> paymentConfigs = PaymentConfigCache.get();

    public List<PaymentConfig> getPaymentConfigs() {
        return paymentConfigs;
    }

    public SelectPayMethodDialog(Context context) {
        super(context, R.style.BottomDialog, true, true);

    }


    @Override
    protected int getContentView() {
        return R.layout.dialog_select_pay_method;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initView() {
        // Binding comes first because every later step uses mRecyclerView. The returned Unbinder
        // is kept for onDetachedFromWindow.
        unbinder = ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        List<PayMethod> list = new ArrayList<>();
        list.add(new PayMethod(R.mipmap.ic_cash_pay_kk, "现金支付", PAYMENT_TYPE_CASH, true));
        list.add(new PayMethod(R.mipmap.ic_alipay_kk, "支付宝", PAYMENT_TYPE_ALIPAY));
        list.add(new PayMethod(R.mipmap.ic_weixin_kk, "微信", PAYMENT_TYPE_WECHAT));
        // A grouped entry of type UNKNOWN, with ALIPAY at child index 0 and WECHAT at index 1. The
        // config loop enables the children by these indexes.
        PayMethod paymentCodeMethod = new PayMethod(R.mipmap.ic_shoukuanma, "付款码", PAYMENT_TYPE_UNKNOWN);
        paymentCodeMethod.addPayMethod(new PayMethod("支付宝支付", PAYMENT_TYPE_ALIPAY));
        paymentCodeMethod.addPayMethod(new PayMethod("微信支付", PAYMENT_TYPE_WECHAT));
        list.add(paymentCodeMethod);
        // Three entries share the SWIPECARD type, so getPayMethod by that type always returns the
        // first of them, the one at index 4. The other two are reached only by position.
        list.add(new PayMethod(R.mipmap.ic_yinliancard, "银联刷卡", PAYMENT_TYPE_SWIPECARD));
        list.add(new PayMethod(R.mipmap.ic_quick, "云闪付", PAYMENT_TYPE_SWIPECARD));
        list.add(new PayMethod(R.mipmap.ic_apple_pay, "Apple Pay", PAYMENT_TYPE_SWIPECARD));
        list.add(new PayMethod(R.mipmap.ic_ylqb, "银联钱包", PAYMENT_TYPE_YINLIANQIANBAO));
        list.add(new PayMethod(R.mipmap.ic_jd, "京东钱包", PAYMENT_TYPE_JINGDONGQIANBAO));
        boolean canWxPay = false;
        boolean canAlipay = false;
        boolean cardPay = false;
        List<PaymentConfig> configList = PaymentConfigCache.get();
        if (configList != null && !configList.isEmpty()) {
            for (PaymentConfig config : configList) {
                // A SWIPECARD config enables the first card entry and records cardPay, so the two
                // neighbouring entries can be enabled after the loop. Unmatched type codes are
                // ignored.
                if (PAYMENT_TYPE_SWIPECARD.getCode() == config.paymentTypeCode) {
                    getPayMethod(list, PAYMENT_TYPE_SWIPECARD).enable = true;
                    cardPay = true;
                } else if (PAYMENT_TYPE_ALIPAY.getCode() == config.paymentTypeCode) {
                    if (config.containToSceneCode(PaymentSceneEnum.POS_SCAN.getCode())) {
                        getPayMethod(list, PAYMENT_TYPE_ALIPAY).enable = true;
                    }
                    // DESK_PAY_CODE enables the payment-code child, while POS_SCAN above enables
                    // the standalone entry, so one config can enable either, both or neither.
                    if (config.containToSceneCode(PaymentSceneEnum.DESK_PAY_CODE.getCode())) {
                        getPayMethod(list, PAYMENT_TYPE_UNKNOWN).payMethods.get(0).enable = true;
                        canAlipay = true;
                    }
                } else if (PAYMENT_TYPE_WECHAT.getCode() == config.paymentTypeCode) {
                    if (config.containToSceneCode(PaymentSceneEnum.POS_SCAN.getCode())) {
                        getPayMethod(list, PAYMENT_TYPE_WECHAT).enable = true;
                    }
                    if (config.containToSceneCode(PaymentSceneEnum.DESK_PAY_CODE.getCode())) {
                        getPayMethod(list, PAYMENT_TYPE_UNKNOWN).payMethods.get(1).enable = true;
                        canWxPay = true;
                    }
                } else if (PAYMENT_TYPE_YINLIANQIANBAO.getCode() == config.paymentTypeCode) {
                    getPayMethod(list, PAYMENT_TYPE_YINLIANQIANBAO).enable = true;
                }
            }
        }
        // The parent payment-code entry is enabled only when some child was enabled.
        if (canWxPay || canAlipay) {
            getPayMethod(list, PAYMENT_TYPE_UNKNOWN).enable = true;
        } else {
            getPayMethod(list, PAYMENT_TYPE_UNKNOWN).enable = false;
        }
        // Worked through: getPayMethod returns the object at index 4, and lastIndexOf finds that
        // same object at 4 because PayMethod keeps identity equality. Indexes 5 and 6 then get
        // enabled. Inserting entries near the card entry changes which entries these lines touch.
        if (cardPay) {
            // the two entries right after the swipe card entry are also card based
            list.get(list.lastIndexOf(getPayMethod(list, PAYMENT_TYPE_SWIPECARD)) + 1).enable = true;
            list.get(list.lastIndexOf(getPayMethod(list, PAYMENT_TYPE_SWIPECARD)) + 2).enable = true;
        }
        Adapter adapter = new Adapter(R.layout.adapter_dialog_pay_method, list);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every tapped position is forwarded, whether enabled or not, together with the
                // entry from the list the adapter shows. Listeners can consult isEnable.
                if (listener != null) {
                    listener.onClick(position, list.get(position));
                }
            }
        });

    }

    /**
     * Returns the first entry whose type matches. It returns null for a null or empty list or when
     * nothing matches.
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

    @OnClick(R.id.btn_close)
    public void close() {
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unbinder is set in initView, so this relies on initView having run before the dialog
        // detaches.
        unbinder.unbind();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position, PayMethod method);
    }

    /**
     * A grid entry with an icon resource in redId, a literal title, a type and an enabled flag. It
     * holds children for the grouped payment-code entry.
     */
    public static class PayMethod {
        PaymentTypeEnum type;
        boolean enable = false;
        int redId;
        String title;

        PayMethod(int id, String title, PaymentTypeEnum type, boolean enable) {
            this.redId = id;
            this.title = title;
            this.enable = enable;
            this.type = type;
        }

        /**
         * Used for child entries. It leaves redId at 0 and enable false until the config enables
         * the child.
         */
        public PayMethod(String title, PaymentTypeEnum type) {
            this.title = title;
            this.type = type;
        }

        PayMethod(int id, String title, PaymentTypeEnum type) {
            this(id, title, type, false);
        }

        public PaymentTypeEnum getType() {
            return type;
        }

        public boolean isEnable() {
            return enable;
        }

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

        public String getTitle() {
            return title;
        }
    }

    static class Adapter extends BaseQuickAdapter<PayMethod, BaseViewHolder> {

        public Adapter(@LayoutRes int layoutResId, @Nullable List<PayMethod> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayMethod item) {
            helper.setText(R.id.item_pay_method_tv, item.title);
            Glide.with(BaseApp.getInstance()).load(item.redId).into((ImageView) helper.getView(R.id.item_pay_method_iv));
            // The mask view covers disabled entries. The click still reaches the listener, so
            // disabling changes only what is drawn here.
            helper.setVisible(R.id.item_pay_method_mask_tv, !item.enable);
        }
    }
}
