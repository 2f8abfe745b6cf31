/*
 * Binds rows of a takeout order search result, read-only, with no click handling. It shows a
 * platform icon, time texts, the address or a pickup label, the order number, dispatcher info, the
 * order time, and a status label with a left icon. convert follows one path for every status, so
 * orders in any state share this layout. Address and delivery-time formatting follow the same
 * rules as TakeoutOrderWaitRecOrDispatchAdapter. A final switch maps the status code to a label
 * string and a drawable.
 */
package com.telvotra.app.view.takeoutorder.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DateUtil;
import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;

import java.util.Date;

/**
 * 搜索外卖订单适配器
 */

public class TakeoutSearchOrderAdapter extends BaseQuickAdapter<TakeoutOrderInfo, BaseViewHolder> {

    /**
     * Written by the status switch in convert and read right after it to set the status label's
     * left drawable.
     */
    private Drawable mDrawableLeft;

    public TakeoutSearchOrderAdapter() {
        super(R.layout.adapter_search_takeout_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, TakeoutOrderInfo item) {
        //外卖平台图标
        ImageView ivPlateformIcon = holder.getView(com.framework.R.id.icon);
        //生效时间
        TextView tvOrderEffectiveTime = holder.getView(R.id.tv_order_effective_time);
        // Every result shows a time-distance text built from orderSendTime, which must parse as a
        // long.
        tvOrderEffectiveTime.setText(DateUtil.convertDistanceTimeDifferenceFormat(Long.parseLong(item.getOrderSendTime())));
        TextView tvOrderState = holder.getView(R.id.tv_order_state);
        TextView tvOrderAddress = holder.getView(R.id.tv_order_address);
        String address = "";
        // Platform "0" splits the address on "@#" and shows the second part before the first, so
        // "A@#B" gives "BA"; with fewer than two parts the address is left empty. Other platforms
        // show the raw address with the plain icon.
        if ("0".equals(item.getPlatformType())) {
            String[] addressParts = item.getRecipientVO().getRecipientAddress().split("@#");
            ivPlateformIcon.setBackgroundResource(R.mipmap.icon_mt_70);
            if (addressParts.length >= 2) {
                address = addressParts[1] + addressParts[0];
            }
        } else {
            ivPlateformIcon.setBackgroundResource(R.mipmap.icon_elm);
            address = item.getRecipientVO().getRecipientAddress();
        }
        //时间和地址分开显示
        if ("1".equals(item.getPickType())) {
            if (TextUtils.isEmpty(item.getDeliveryTime())) {
                tvOrderState.setText("到店自取");
            } else {
                // deliveryTime is epoch milliseconds. A time today shows HH:mm only, and other
                // days add MM-dd in front.
                Date date = new Date();
                date.setTime(Long.parseLong(item.getDeliveryTime()));
                if (DateUtil.isToday(date)) {
                    tvOrderState.setText(DateUtil.getDate(Long.parseLong(item.getDeliveryTime()), "HH:mm 到店自取"));
                } else {
                    tvOrderState.setText(DateUtil.getDate(Long.parseLong(item.getDeliveryTime()), "MM-dd HH:mm 到店自取"));
                }
            }
            tvOrderAddress.setText("(到店自取)");
        } else {
            if (TextUtils.isEmpty(item.getDeliveryTime())) { // 没有送达时间
                if ("0".equals(item.getPlatformType())) {
                    tvOrderState.setText(R.string.takeout_order_state);
                } else {
                    tvOrderState.setText(R.string.takeout_order_eleme_state);
                }
            } else {
                Date date = new Date();
                date.setTime(Long.parseLong(item.getDeliveryTime()));
                if (DateUtil.isToday(date)) {
                    tvOrderState.setText(DateUtil.getDate(Long.parseLong(item.getDeliveryTime()), "HH:mm 送达"));
                } else {
                    tvOrderState.setText(DateUtil.getDate(Long.parseLong(item.getDeliveryTime()), "MM-dd HH:mm 送达"));
                }

            }
            tvOrderAddress.setText(address);
        }
        //外卖平台单号
        TextView tvOrderNum = holder.getView(R.id.tv_order_number);
        tvOrderNum.setText("#" + item.getDaySeq());
        //配送信息
        TextView tvOrderDistributionPeople = holder.getView(R.id.tv_order_dispatch_people_phone);
        // The dispatcher name and shipper phone are joined with no separator, and getLogisticsVO()
        // must be non-null here.
        tvOrderDistributionPeople.setText(item.getLogisticsVO().getLogisticsDispatcherName() + item.getLogisticsVO().getShipperPhone());
        //下单时间
        TextView tvOrderTime = holder.getView(R.id.tv_order_time);
        tvOrderTime.setText(DateUtil.getDate(Long.parseLong(item.getOrderSendTime()), "yyyy-MM-dd HH:mm"));
        //距离
        TextView tvOrderDistance = holder.getView(R.id.tv_order_distance);
        TextView tvOrderState1 = holder.getView(R.id.tv_takeout_order_state);
        // Several status codes share each label and icon. Switching on a String requires a
        // non-null status, otherwise a NullPointerException is thrown.
        switch (item.getStatus()) {
            case "1":
            case "10":
            case "11":
            case "12":
                tvOrderState1.setText(R.string.takeout_order_wait_rec);
                // Drawables are loaded through the application context obtained from BaseApp, not
                // through the row's own context.
                mDrawableLeft = BaseApp.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.icon_search_dcl);
                break;
            case "2":
            case "9":
                tvOrderState1.setText(R.string.takeout_order_wait_distribution);
                mDrawableLeft = BaseApp.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.icon_search_dps);
                break;
            case "4":
                tvOrderState1.setText(R.string.takeout_order_distribution_ing);
                mDrawableLeft = BaseApp.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.icon_search_psz);
                break;
            case "8":
            case "6":
                //已完成
                tvOrderState1.setText(R.string.takeout_order_finish);
                mDrawableLeft = BaseApp.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.icon_search_ywc);
                break;
            case "3":
            case "5":
            case "7":
                //已取消
                tvOrderState1.setText(R.string.takeout_order_cancel);
                mDrawableLeft = BaseApp.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.icon_search_yqx);
                break;
        }
        // The drawable is sized by its intrinsic bounds and placed left of the label, with no top,
        // right or bottom drawable.
        tvOrderState1.setCompoundDrawablesWithIntrinsicBounds(mDrawableLeft, null, null, null);
    }
}
