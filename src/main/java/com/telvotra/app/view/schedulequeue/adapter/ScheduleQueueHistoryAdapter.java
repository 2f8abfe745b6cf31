/*
 * Renders one finished queue ticket per row of the history list. Each row shows the ticket number,
 * the party size with the 人 suffix, a status label and, when the matching timestamps exist, how
 * long the party waited. The status picks both the label and the end time that pairs with the own
 * time: SEATED uses the seat-down time, MISSING uses the missing time, and every other status is
 * shown as cancelled with the cancel time.
 */
package com.telvotra.app.view.schedulequeue.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DateUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.ScheduleQueue.ScheduleQueueInfo;

public class ScheduleQueueHistoryAdapter extends BaseQuickAdapter<ScheduleQueueInfo, BaseViewHolder> {

    public ScheduleQueueHistoryAdapter() {
        super(R.layout.adapter_item_queue_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleQueueInfo item) {
        TextView tvQueueNum = (TextView) helper.getView(R.id.tv_queue_num);
        TextView tvQueuePeoples = (TextView) helper.getView(R.id.tv_queue_peoples);
        TextView tvWaitTime = (TextView) helper.getView(R.id.tv_wait_time);
        TextView tvQueueStated = (TextView) helper.getView(R.id.tv_queue_stated);
        if(item != null){
            tvQueueNum.setText(item.getQueueNo());
            tvQueuePeoples.setText(item.getPeoples() + "人");
            // The wait text is cleared before the status branches because row views are reused;
            // without this, a row lacking timestamps would keep the previous ticket's wait time.
            tvWaitTime.setText("");
            if(item.getQueueStatus().equals("SEATED")){
                tvQueueStated.setText("已入座");
                if(item.getOwnTime() != null && item.getSeatDownTime() != null)
                    tvWaitTime.setText("已等待" + DateUtil.convertMissingOrSeatedTimeFormat(item.getOwnTime(),item.getSeatDownTime()));
            }else if(item.getQueueStatus().equals("MISSING")){
                tvQueueStated.setText("已过号");
                if(item.getOwnTime() != null && item.getMissingTime() != null)
                    tvWaitTime.setText("已等待" + DateUtil.convertMissingOrSeatedTimeFormat(item.getOwnTime(),item.getMissingTime()));
            }else{
                tvQueueStated.setText("已取消");
                if(item.getOwnTime() != null && item.getCancelTime() != null)
                    tvWaitTime.setText("已等待" + DateUtil.convertMissingOrSeatedTimeFormat(item.getOwnTime(),item.getCancelTime()));
            }
        }
    }
}
