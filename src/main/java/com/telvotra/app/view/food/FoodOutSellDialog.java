/*
 * Confirmation dialog for one goods item: it shows the name, a tag for multi-sku or weighed goods,
 * and a button labelled for the opposite of the current sell state. Pressing the button hands the
 * goods to the callback from setCallBack and closes the dialog; the close icon only dismisses.
 */
package com.telvotra.app.view.food;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.common.utils.ScreenUtil;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.response.goods.Goods;

class FoodOutSellDialog extends BaseDialog {

    private Goods selectGoodsVOsBean;

    private OnFoodChangeStateListener callBack;

    /**
     * initView reads this goods, so skuList must be non-null, and calcPriceMethod too when there
     * is at most one sku.
     */
    FoodOutSellDialog(Context context, boolean cancelable, Goods goodsVOsBean) {
        super(context, cancelable);
        this.selectGoodsVOsBean = goodsVOsBean;
    }

    void setCallBack(OnFoodChangeStateListener callBack) {
        this.callBack = callBack;
    }

    @Override protected int getWidth() {
        // Full screen width less 60, leaving a margin at the sides.
        return ScreenUtil.getScreenWidth(getContext()) - 60;
    }

    @Override protected int getContentView() {
        return R.layout.dialog_goods_onoutsell;
    }

    @Override protected void initView() {
        super.initView();
        TextView commodity_name_tv = (TextView) findViewById(R.id.commodity_name_tv);
        TextView dishes_type_tv = (TextView) findViewById(R.id.dishes_type_tv);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        Button btnSell = (Button) findViewById(R.id.btn_sell);

        commodity_name_tv.setText(selectGoodsVOsBean.goodsName);
        // Several skus take precedence over the weight tag; a single-sku goods shows the weight
        // tag only when priced by weight.
        if (selectGoodsVOsBean.skuList.size() > 1) {
            dishes_type_tv.setVisibility(View.VISIBLE);
            dishes_type_tv.setText(R.string.food_more_sku);
        } else {
            if (GoodEnum.CalculateMethod.isWeight(selectGoodsVOsBean.calcPriceMethod.method)) {
                dishes_type_tv.setVisibility(View.VISIBLE);
                dishes_type_tv.setText(R.string.food_weight);
            } else {
                dishes_type_tv.setVisibility(View.GONE);
            }
        }

        // Any state other than AVAILABLE labels the button for putting the goods back on sale.
        boolean available = TextUtils.equals(GoodEnum.StatusSell.AVAILABLE.getStatus(),
                selectGoodsVOsBean.sellState);
        btnSell.setText(available ? getContext().getString(R.string.sell_out) : getContext().getString(R.string.direct_selling));

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });

        btnSell.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Without a callback the button only closes the dialog.
                if (callBack != null) {
                    callBack.changeGoodsSellState(selectGoodsVOsBean);
                }
                dismiss();
            }
        });
    }

    interface OnFoodChangeStateListener {
        void changeGoodsSellState(Goods goods);
    }
}
