/*
 * Shows search results as desk tiles and marks the tile last tapped with a red border. convert
 * passes each desk and the remembered selected id to ViewHolder.setDeskShow, which sets the name,
 * occupancy, border, status text, icon and background. The click listener records the tapped
 * desk's areaDeskId and then forwards the desk to the listener. The status display follows the
 * same order as the desk grid, but without the merge flag, the print warning or the special case
 * for -1 occupancy.
 */
package com.dravivan.hdpos.view.desk.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.CustomBackgroundLinearLayout;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

import java.util.List;

import timber.log.Timber;

/**
 * 服务桌台查询列表适配器
 */
public class HDSearchDeskAdapter extends BaseQuickAdapter<ShopDesk, HDSearchDeskAdapter.ViewHolder> {

    private OnClickDeskListener onClickDeskListener;
    /**
     * Compared with each bound desk's areaDeskId. It changes only on a tap while a listener is
     * set, so with no listener a tap neither selects nor reports.
     */
    private String selectShopDeskID;

    public HDSearchDeskAdapter(@Nullable List<ShopDesk> data) {
        super(R.layout.hd_item_desk_search, data);
    }

    @Override
    protected void convert(ViewHolder helper, final ShopDesk item) {

        helper.setDeskShow(item, mContext, selectShopDeskID);

        //点击
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onClickDeskListener) {
                    // Recorded before the callback, so any rebinding triggered from onClickDesk
                    // already sees the new selection.
                    selectShopDeskID = item.getAreaDeskId();
                    onClickDeskListener.onClickDesk(item);
                }
            }
        });
    }


    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_desk_name)
        TextView tvDeskName;
        @BindView(R.id.tv_desk_status)
        TextView tvDeskStatus;
        @BindView(R.id.tv_desk_head_count)
        TextView tvDeskHeadCount;
        @BindView(R.id.ll_desk_content)
        CustomBackgroundLinearLayout llDeskContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The border and background are both set on every call, so a recycled tile never keeps the
         * previous desk's selection border or status colour.
         */
        public void setDeskShow(final ShopDesk item, Context context, String selectShopDeskID) {
            //设置桌号
            tvDeskName.setText(item.getDeskName());
            //设置头数
            tvDeskHeadCount.setText(StringFormat.formatForRes(R.string.common_slash_set, TextUtils.isEmpty(item.getPeoples()) ? 0 : String.valueOf(item.getPeoples()), String.valueOf(item.getSeatNum())));
            // TextUtils.equals accepts nulls, so while nothing is selected only a desk whose
            // areaDeskId is also null gets the red border.
            if (TextUtils.equals(item.getAreaDeskId(),selectShopDeskID)){
                //选中当前选择的台桌
                llDeskContent.setBorderColor(CompatUtil.getColor(context,R.color.e03434));
            }else{
                //未选中时显示默认框颜色
                llDeskContent.setBorderColor(CompatUtil.getColor(context,R.color.dddddd));
            }
            //设置桌子状态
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
            }  else if (TextUtils.equals(item.getUsedStatus(), ShopEnum.TableStatus.LOCKED.getType())) {
                //锁台状态
                tvDeskStatus.setText(ShopEnum.TableStatus.LOCKED.getStatusRes());
                TextViewUtil.setDrawable(tvDeskStatus, R.drawable.vector_icon_desk_lock_20x24, 0);
                // The branch is entered only for the LOCKED type, so its colour is used directly.
                llDeskContent.setBgColor(ContextCompat.getColor(context, ShopEnum.TableStatus.LOCKED.getColorRes()));
            } else {
                // Reached only when there is no service call, no waiting sub-status and no lock.
                // The first TableStatus whose type equals usedStatus decides the text and colour,
                // and the icon is cleared.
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
                } else {
                    // An unknown status is logged. The status text, icon and background are
                    // cleared so that a recycled row does not keep the previous desk's state.
                    Timber.e("桌台状态异常");
                    tvDeskStatus.setText("");
                    TextViewUtil.setDrawable(tvDeskStatus, -1, 0);
                    llDeskContent.setBgColor(ContextCompat.getColor(context, android.R.color.transparent));
                }
            }

        }

    }

    /**
     * Replaces any earlier listener. Passing null also stops taps from changing the selection.
     */
    public void setOnClickDeskListener(OnClickDeskListener onClickDeskListener) {
        this.onClickDeskListener = onClickDeskListener;
    }

    //点击桌台
    public interface OnClickDeskListener {
        /**
         * Called after selectShopDeskID has been set to this desk's areaDeskId.
         */
        void onClickDesk(ShopDesk item);
    }

}
