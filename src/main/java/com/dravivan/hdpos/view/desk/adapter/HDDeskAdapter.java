/*
 * Shows each ShopDesk as a tile in a desk grid and forwards taps on a tile to one optional
 * listener. For every bound row, convert hands the desk to ViewHolder.setDeskShow, which fills in
 * the name, occupancy, status text, icon, background colour and merge flag. It then installs a
 * click listener that captures that row's desk. The holder binds its views in its constructor, so
 * the row layout must contain all six ids. The listener can be set or replaced at any time, and
 * taps made while it is null are ignored.
 */
package com.dravivan.hdpos.view.desk.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.CustomBackgroundLinearLayout;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

import java.util.List;

import timber.log.Timber;

/**
 * 桌台列表适配器
 */
public class HDDeskAdapter extends BaseQuickAdapter<ShopDesk, HDDeskAdapter.ViewHolder> {

    /**
     * Read when a tap happens, not when the row is bound, so a listener set after binding still
     * receives taps.
     */
    private OnClickDeskListener onClickDeskListener;

    public HDDeskAdapter(@Nullable List<ShopDesk> data) {
        super(R.layout.hd_item_desk_manage, data);
    }

    @Override
    protected void convert(ViewHolder helper, final ShopDesk item) {

        helper.setDeskShow(item, mContext);

        //点击
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onClickDeskListener) {
                    onClickDeskListener.onClickDesk(item);
                }
            }
        });
    }


    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_desk_ring)
        TextView tvDeskRing;
        @BindView(R.id.tv_desk_name)
        TextView tvDeskName;
        @BindView(R.id.tv_desk_status)
        TextView tvDeskStatus;
        @BindView(R.id.tv_desk_head_count)
        TextView tvDeskHeadCount;
        @BindView(R.id.ll_desk_content)
        CustomBackgroundLinearLayout llDeskContent;
        @BindView(R.id.tv_merge_desk_flag)
        TextView tvMergeDeskFlag;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Status precedence is a pending service call first, then the waiting sub-status, then the
         * locked state, then a lookup of usedStatus in TableStatus. Every branch sets the text,
         * icon and background, and tvDeskRing is cleared beforehand, so a recycled row carries
         * nothing over from its previous desk.
         */
        public void setDeskShow(final ShopDesk item, Context context) {
            //设置桌号
            tvDeskName.setText(item.getDeskName());
            //设置头数
            if ("-1".equals(item.getPeoples())) {
                //人数为-1时默认显示0
                tvDeskHeadCount.setText(StringFormat.formatForRes(R.string.common_slash_set, "0", String.valueOf(item.getSeatNum())));
            } else {
                // An empty peoples value shows 0. For example, peoples "" with seatNum 4 fills
                // common_slash_set with 0 and "4", while peoples "3" fills it with "3" and "4".
                tvDeskHeadCount.setText(StringFormat.formatForRes(R.string.common_slash_set, TextUtils.isEmpty(item.getPeoples()) ? 0 : String.valueOf(item.getPeoples()), String.valueOf(item.getSeatNum())));
            }

            //设置桌子状态
            tvDeskRing.setText("");
            // Checked first, so a desk that has called for service shows that status even if it is
            // also locked or waiting for payment.
            if (TextUtils.equals(item.getCallStatus(), ShopEnum.CallStatus.HAD_CALL.getStatus())) {
                //如果已经呼叫服务
                tvDeskStatus.setText(ShopEnum.TableStatus.CALL_SERVICE.getStatusRes());
                TextViewUtil.setDrawable(tvDeskStatus, R.drawable.vector_icon_desk_service_20x24, 0);
                llDeskContent.setBgColor(ContextCompat.getColor(context, ShopEnum.TableStatus.CALL_SERVICE.getColorRes()));
            } else if (TextUtils.equals(item.getUsedSubStatus(), ShopEnum.TableSubStatus.WAIT.getStatus())) {
                //如果是叫起状态
                tvDeskStatus.setText(ShopEnum.TableStatus.WAIT_CALL_SERVICE.getStatusRes());
                TextViewUtil.setDrawable(tvDeskStatus, R.drawable.vector_icon_desk_jiaoqi_20x24, 0);
                llDeskContent.setBgColor(ContextCompat.getColor(context, ShopEnum.TableStatus.WAIT_CALL_SERVICE.getColorRes()));
            } else if (TextUtils.equals(item.getUsedStatus(), ShopEnum.TableStatus.LOCKED.getType())) {
                //锁台状态
                tvDeskStatus.setText(ShopEnum.TableStatus.LOCKED.getStatusRes());
                TextViewUtil.setDrawable(tvDeskStatus, R.drawable.vector_icon_desk_lock_20x24, 0);
                llDeskContent.setBgColor(ContextCompat.getColor(context, ShopEnum.TableStatus.LOCKED.getColorRes()));
            } else {
                // A linear search over all TableStatus values by type, where the first match wins.
                // A result of null means usedStatus matches no entry.
                ShopEnum.TableStatus tableStatus = null;
                for (ShopEnum.TableStatus status : ShopEnum.TableStatus.values()) {
                    if (TextUtils.equals(status.getType(), item.getUsedStatus())) {
                        tableStatus = status;
                        break;
                    }
                }
                if (tableStatus != null) {
                    tvDeskStatus.setText(tableStatus.getStatusRes());
                    TextViewUtil.setDrawable(tvDeskStatus, -1, 0);
                    llDeskContent.setBgColor(ContextCompat.getColor(context, tableStatus.getColorRes()));

                    // Only the waiting-for-payment state can show the print warning. For every
                    // other known status, tvDeskRing keeps the empty text set before the branches.
                    if (TextUtils.equals(item.getUsedStatus(), ShopEnum.TableStatus.WAIT_FOR_PAY.getType())) {
                        //待支付状态 检查一下小票状态
                        tvDeskRing.setText(item.isNormal() ? "" : "后厨打印失败");
                    }
                } else {
                    // An unknown status is logged, and status text, icon and background are cleared
                    // so that a recycled row does not keep the previous desk's status.
                    tvDeskStatus.setText("");
                    TextViewUtil.setDrawable(tvDeskStatus, -1, 0);
                    llDeskContent.setBgColor(Color.TRANSPARENT);
                    Timber.e("桌台状态异常");
                }
            }
            // Set after the status chain, so the merge flag is updated on every bind whatever the
            // status.
            tvMergeDeskFlag.setVisibility(item.isMergeFlag() ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Replaces any earlier listener. Passing null turns off tap reporting.
     */
    public void setOnClickDeskListener(OnClickDeskListener onClickDeskListener) {
        this.onClickDeskListener = onClickDeskListener;
    }

    //点击桌台
    public interface OnClickDeskListener {
        /**
         * Receives the same ShopDesk object that was bound to the tapped row.
         */
        void onClickDesk(ShopDesk item);
    }
}
