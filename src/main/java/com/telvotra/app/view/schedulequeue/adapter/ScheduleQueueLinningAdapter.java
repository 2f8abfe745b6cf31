/*
 * Binds each waiting queue ticket to a row with its number, party size, elapsed wait and two
 * actions that report a status change to the shared presenter. The seat action calls
 * updateScheduleQueue with SEATED at once. The missing action first opens a confirmation dialog
 * titled with the ticket number and sends MISSING only from its positive button. Both calls pass
 * the ticket id and number of the item bound to that row.
 */
package com.telvotra.app.view.schedulequeue.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DateUtil;
import com.framework.view.widget.HorizontalActionDialog;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.schedulequeue.IScheduleQueueCenterContract;
import com.telvotra.httpservice.constant.QueueEnum;
import com.telvotra.httpservice.model.response.ScheduleQueue.ScheduleQueueInfo;

public class ScheduleQueueLinningAdapter extends BaseQuickAdapter<ScheduleQueueInfo, BaseViewHolder> {
    /**
     * Supplied by the owning screen and shared by every row; it receives all status changes, so it
     * must be non-null before any row is tapped.
     */
    private IScheduleQueueCenterContract.Presenter presenter;

    public ScheduleQueueLinningAdapter(IScheduleQueueCenterContract.Presenter presenter) {
        super(R.layout.adapter_item_queue_linning);
        this.presenter = presenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ScheduleQueueInfo item) {
        TextView tvQueueNum = (TextView) helper.getView(R.id.tv_queue_num);
        TextView tvQueuePeoples = (TextView) helper.getView(R.id.tv_queue_peoples);
        TextView tvWaitTime = (TextView) helper.getView(R.id.tv_wait_time);
        final TextView tvQueueSeated = (TextView) helper.getView(R.id.tv_queue_seated);
        final TextView tvQueueMissing = (TextView) helper.getView(R.id.tv_queue_missing);
        if(item != null){
            tvQueueNum.setText(item.getQueueNo());
            tvQueuePeoples.setText(item.getPeoples() + "人");
            // The wait text is formatted from the own time alone; without an own time the text is
            // cleared so a reused row does not show an old value.
            if(item.getOwnTime() != null)
                tvWaitTime.setText("已等待" + DateUtil.convertTimeDifferenceFormat(item.getOwnTime()));
            else
                tvWaitTime.setText("");
            // Listeners are set again on every bind, replacing those of the previous item, so a
            // recycled row always acts on the ticket it now shows.
            tvQueueSeated.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.updateScheduleQueue(item.getScheduleQueueId(),
                                                  item.getQueueNo(), QueueEnum.QueueStatusEnum.SEATED);
                }
            });

            tvQueueMissing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    final HorizontalActionDialog dialog = new HorizontalActionDialog(view.getContext());
                    dialog.setDialogTitle(item.getQueueNo());
                    dialog.setDialogMessage(R.string.queue_confirm_seated_message);
                    dialog.setNegative("取消");
                    dialog.setPositive("确定");
                    // The negative button sends nothing; only the positive button marks the ticket
                    // as missing.
                    dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            presenter.updateScheduleQueue(item.getScheduleQueueId(),
                                                          item.getQueueNo(),
                                                          QueueEnum.QueueStatusEnum.MISSING);
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            return false;
                        }
                    });
                    dialog.show();
                }
            });
        }
    }
}
