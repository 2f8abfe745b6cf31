/*
 * Lists payment methods in a three-column grid inside a bottom popup and reports taps on enabled
 * methods to a listener. Construction inflates the layout, then init sets up the grid and calls
 * setData, which rebuilds the list from the cached payment configuration and installs a new
 * adapter each time it runs. Cash is added enabled, while the two scan methods are switched on
 * only when a cached config for them carries the POS scan scene. Taps on disabled entries are
 * ignored.
 */
package com.dravivan.hdpos.view.cashier.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.view.widget.recyclerview.VerticalDividerItemDecoration;
import com.dravivan.hdpos.view.cashier.adapter.CashierWayListAdapter;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.PaymentConfigCache;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.model.response.pay.PaymentConfig;

import java.util.ArrayList;
import java.util.List;

public class CashierWayPopupWindow extends PopupWindow implements BaseQuickAdapter.OnItemClickListener {
    private CashierWayListAdapter adapter;
    /**
     * Backs the adapter, and onItemClick indexes into it by adapter position, so it must be the
     * same list handed to the adapter in setData.
     */
    private List<CashierWayListAdapter.PayMethod> list;
    private RecyclerView rv_content;
    private ImageView iv_close;
    private CashierWayListAdapter.OnItemClickListener listener;

    public CashierWayPopupWindow(Context context) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.f2f2f2)));
        View view = View.inflate(context, R.layout.view_cashier_way_popup, null);
        setContentView(view);
        // Outside taps do not close this popup, so the close icon wired in init is the way out.
        setOutsideTouchable(false);
        setAnimationStyle(R.style.popwindow_translate_anim);
        init();
    }


    private void init() {
        rv_content = (RecyclerView) getContentView().findViewById(R.id.rv_content);
        iv_close = (ImageView) getContentView().findViewById(R.id.iv_close);
        rv_content.setHasFixedSize(true);
        // Three columns fit the three methods setData adds in one row.
        rv_content.setLayoutManager(new GridLayoutManager(getContentView().getContext(), 3));
        rv_content.setItemAnimator(new DefaultItemAnimator());
        rv_content.addItemDecoration(new VerticalDividerItemDecoration.Builder(getContentView().getContext()).color(0).sizeResId(R.dimen.px16).build());
        // setData needs rv_content, so it runs only after the recycler view is looked up and
        // configured.
        setData();

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData() {
        List<PaymentConfig> configList = PaymentConfigCache.get();
        list = new ArrayList<>();
        // The order here fixes the grid positions: cash at 0, WeChat at 1, Alipay at 2. Only cash
        // passes the enable flag, and the other two keep whatever the three-argument constructor
        // gives them until a config switches them on.
        list.add(new CashierWayListAdapter.PayMethod(R.string.order_detail_payment_type_cash, R.drawable.vector_icon_cashier_cash, PayEnum.PaymentTypeEnum.PAYMENT_TYPE_CASH, true));
        list.add(new CashierWayListAdapter.PayMethod(R.string.order_detail_payment_type_wechat, R.drawable.vector_icon_cashier_wechatpay, PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT));
        list.add(new CashierWayListAdapter.PayMethod(R.string.order_detail_payment_type_alipay, R.drawable.vector_icon_cashier_alipay, PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY));
        if (configList != null && !configList.isEmpty()) {
            for (PaymentConfig config : configList) {
                // A config enables a method only if its type code matches and its scene codes
                // include POS scan, and getPayMethod cannot return null here because both entries
                // were added above. Configs of any other type are skipped.
                if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode() == config.paymentTypeCode){//启动支付宝
                    if(config.containToSceneCode(PayEnum.PaymentSceneEnum.POS_SCAN.getCode())) {
                        getPayMethod(list, PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY).enable = true;
                    }
                }else if (PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode() == config.paymentTypeCode){//启动微信
                    if(config.containToSceneCode(PayEnum.PaymentSceneEnum.POS_SCAN.getCode())) {
                        getPayMethod(list, PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT).enable = true;
                    }
                }
            }
        }
        adapter = new CashierWayListAdapter(list);
        rv_content.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CashierWayListAdapter.PayMethod payType = list.get(position);
        // Disabled methods stay visible but produce no callback.
        if (payType.enable) {
            if (listener != null) {
                listener.onClick(position, payType);
            }
        }
    }

    /**
     * Linear search by type that returns the first match, or null for a null or empty list or when
     * no entry has that type.
     */
    public static CashierWayListAdapter.PayMethod getPayMethod(List<CashierWayListAdapter.PayMethod> list, PayEnum.PaymentTypeEnum type) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (CashierWayListAdapter.PayMethod payMethod : list) {
            if (type == payMethod.getType()) {
                return payMethod;
            }
        }
        return null;
    }

    public void setOnItemClickListener(CashierWayListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
