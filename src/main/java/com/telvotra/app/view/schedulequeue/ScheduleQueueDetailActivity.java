/*
 * Shows one pre-queue ticket and lets staff change its state. handleIntent reads the ticket id,
 * delayLoadData asks the presenter for its details, and onQueueInfoDetailResult fills the labels
 * and shows or hides the buttons for the current status. The bottom buttons mark the ticket seated
 * or missed, print it again, or reissue a number through a dialog. The toolbar offers a reset of
 * the whole queue. When the presenter reports a successful update or a reissued number, the
 * activity sets RESULT_OK and finishes. The loaded queueInfo field is shared by the click handlers
 * and is null until the first result arrives.
 */
package com.telvotra.app.view.schedulequeue;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.AppManager;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.HorizontalActionDialog;
import com.framework.view.widget.ToolBarView;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.schedulequeue.IScheduleQueueDetailContract;
import com.telvotra.app.presenter.schedulequeue.ScheduleQueueDetailPresenter;
import com.telvotra.app.widget.QueueInsertDetailDiaolog;
import com.telvotra.httpservice.constant.QueueEnum;
import com.telvotra.httpservice.model.response.ScheduleQueue.ScheduleQueueInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 预排队取号详情
 */
public class ScheduleQueueDetailActivity extends BasePosActivity<IScheduleQueueDetailContract.Presenter, IScheduleQueueDetailContract.View>
        implements IScheduleQueueDetailContract.View {
    @BindView(R.id.tv_queue_num)
    TextView tvQueueNum;
    @BindView(R.id.tv_queue_state)
    TextView tvQueueState;
    @BindView(R.id.tv_get_queue_num_time)
    TextView tvQueueNumTime;
    @BindView(R.id.tv_peoples)
    TextView tvQueuePeoples;
    @BindView(R.id.tv_wait_time)
    TextView tvQueueWaitTime;
    @BindView(R.id.tv_peoples_num)
    TextView tvQueuePeoplesNum;
    @BindView(R.id.tv_get_queue_num_detail_time)
    TextView tvGetDetailTime;
    @BindView(R.id.tv_wait_detail_time)
    TextView tvWaitDetailTime;
    @BindView(R.id.tv_re_queue)
    TextView tvReQueue;
    @BindView(R.id.tv_seated)
    TextView tvSeated;
    @BindView(R.id.tv_missing)
    TextView tvMisssing;
    @BindView(R.id.tv_print_ticket)
    TextView tvPrintTicket;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_button_layout)
    LinearLayout llButtonLayout;
    private IScheduleQueueDetailContract.Presenter presenter;
    /**
     * Taken from the "id" extra. Used both to load the details and, narrowed to int, to update the
     * status.
     */
    private long scheduleQueueId;
    /**
     * The last result from onQueueInfoDetailResult. The click handlers read its queue number, so
     * they need a loaded result.
     */
    private ScheduleQueueInfo queueInfo;
    /**
     * Created lazily the first time a number is reissued, then reused for later opens.
     */
    private QueueInsertDetailDiaolog diaolog;
    /**
     * Set by getNumStatus from the party size. No other code in this class reads it.
     */
    private String queueType;

    @NonNull
    @Override
    protected IScheduleQueueDetailContract.Presenter setPresent() {

        // Created once and cached. The toolbar listener reads this field directly, so setPresent
        // must have run before the reset is confirmed.
        if (presenter == null) {
            presenter = new ScheduleQueueDetailPresenter(getViewPresent());
        }
        return presenter;
    }

    @NonNull
    @Override
    protected IScheduleQueueDetailContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_schedule_queue_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The intent must carry extras. getExtras() returns null without them, and this line would
        // then throw. A missing "id" key reads as 0.
        scheduleQueueId = intent.getExtras().getLong("id");
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.schedule_queue));
        getToolBarView().setRightText(StringFormat.formatForRes(R.string.queue_reset));
        // The right toolbar button asks for confirmation before resetting the queue.
        getToolBarView().setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
            @Override
            public void onRightClick(View v) {
                HorizontalActionDialog dialog = new HorizontalActionDialog(v.getContext());
                dialog.setDialogTitle(R.string.queue_reset_queue);
                dialog.setDialogMessage(R.string.queue_confirm_reset_queue);
                dialog.setNegative(R.string.cancel);
                dialog.setPositive(R.string.queue_reset);
                dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                    @Override
                    public boolean onPositive(HorizontalActionDialog dialog) {
                        // Only the positive button resets anything. The result comes back through
                        // resetScheduleQueueSuccess.
                        presenter.resetScheduleQueue();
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

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        // Relies on scheduleQueueId having been set in handleIntent beforehand.
        getPresenter().getScheduleQueueDetail(scheduleQueueId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

    }

    @Override
    public void onQueueInfoDetailResult(ScheduleQueueInfo queueInfo) {
        this.queueInfo = queueInfo;
        tvQueueNumTime.setText(R.string.queue_get_num_time);
        tvQueuePeoples.setText(R.string.queue_insert_num);
        // The null checks are needed because a switch on a null String throws
        // NullPointerException. Any unmatched status changes no visibility here.
        if (queueInfo != null && queueInfo.getQueueStatus() != null) switch (queueInfo.getQueueStatus()) {
            case "LINNIG":
                tvQueueWaitTime.setText(R.string.queue_waited);
                llButtonLayout.setVisibility(View.VISIBLE);
                // A ticket still in line shows the time elapsed since the number was taken. The
                // other states show the span from taking the number to the time of the seat, miss
                // or cancel.
                tvWaitDetailTime.setText(DateUtil.convertTimeDifferenceFormat(queueInfo.getOwnTime()));
                break;
            case "SEATED":
                // A seated ticket hides the whole bottom bar, so it can be neither reprinted nor
                // reissued.
                rlBottom.setVisibility(View.GONE);
                tvQueueWaitTime.setText(R.string.queue_waiting_time);
                tvWaitDetailTime.setText("等待" + DateUtil.convertMissingOrSeatedTimeFormat(queueInfo.getOwnTime(), queueInfo.getSeatDownTime()));
                break;
            case "MISSING":
                // Missed and cancelled tickets swap the action buttons for the reissue button.
                llButtonLayout.setVisibility(View.GONE);
                tvReQueue.setVisibility(View.VISIBLE);
                tvQueueWaitTime.setText(R.string.queue_waiting_time);
                tvWaitDetailTime.setText("等待" + DateUtil.convertMissingOrSeatedTimeFormat(queueInfo.getOwnTime(), queueInfo.getMissingTime()));
                break;
            case "CANCEL":
                llButtonLayout.setVisibility(View.GONE);
                tvReQueue.setVisibility(View.VISIBLE);
                tvQueueWaitTime.setText(R.string.queue_waiting_time);
                tvWaitDetailTime.setText("等待" + DateUtil.convertMissingOrSeatedTimeFormat(queueInfo.getOwnTime(), queueInfo.getCancelTime()));
                break;
        }

        if (queueInfo != null) {
            if (!TextUtils.isEmpty(queueInfo.getQueueNo())) tvQueueNum.setText(queueInfo.getQueueNo());
            // The count gets a suffix, so 4 people shows as "4人".
            tvQueuePeoplesNum.setText(queueInfo.getPeoples() + "人");
            if (queueInfo.getOwnTime() != null)
                tvGetDetailTime.setText(DateUtil.stampToDateYMDHm(queueInfo.getOwnTime().longValue()));

            // Any status other than the three named, null included, is shown with the cancelled
            // label.
            if ("LINNIG".equals(queueInfo.getQueueStatus())) {
                tvQueueState.setText(R.string.queue_lining);
            } else if ("SEATED".equals(queueInfo.getQueueStatus())) {
                tvQueueState.setText(R.string.queue_seat);
            } else if ("MISSING".equals(queueInfo.getQueueStatus())) {
                tvQueueState.setText(R.string.queue_missed);
            } else {
                tvQueueState.setText(R.string.order_status_cancel);
            }
        }


    }


    /**
     * These four views are wired to this method by the generated binding class.
     */
    @OnClick({R.id.tv_missing, R.id.tv_print_ticket, R.id.tv_re_queue, R.id.tv_seated})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_missing:
                showMissingDialog(view);
                break;
            case R.id.tv_print_ticket:
                printScheduleQueueTicket(queueInfo);
                break;

            case R.id.tv_re_queue:
                showInsertNumDialog();
                break;
            case R.id.tv_seated:
                // Marks the ticket seated right away, with no confirmation. queueInfo must be
                // loaded before this, or reading the queue number throws.
                getPresenter().updateScheduleQueue((int) scheduleQueueId, queueInfo.getQueueNo(), QueueEnum.QueueStatusEnum.SEATED);
                break;
        }
    }

    /**
     * A confirmation titled with the queue number. Only the positive button marks the ticket
     * missed.
     */
    private void showMissingDialog(View view) {
        HorizontalActionDialog dialog = new HorizontalActionDialog(view.getContext());
        dialog.setDialogTitle(queueInfo.getQueueNo());
        dialog.setDialogMessage(R.string.queue_confirm_seated_message);
        dialog.setNegative("取消");
        dialog.setPositive("确定");


        dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
            @Override
            public boolean onPositive(HorizontalActionDialog dialog) {
                getPresenter().updateScheduleQueue((int) scheduleQueueId, queueInfo.getQueueNo(), QueueEnum.QueueStatusEnum.MISSING);
                return false;
            }

            @Override
            public boolean onNegative(HorizontalActionDialog dialog) {
                return false;
            }
        });
        dialog.show();
    }


    /**
     * A null ticket prints nothing. The printer runs with type TYPE_SCHEDULE_QUEUE_TICKET and 1 as
     * its second argument, and any FAILURE result opens a retry dialog.
     */
    private void printScheduleQueueTicket(ScheduleQueueInfo queueInfo) {
        if (queueInfo != null) {
            final PrinterUtils.Builder builder = PrinterUtils.Builder.getScheduleQueueTicketBuilder(queueInfo);
            builder.setOnPrintListener(new OnPrintListener() {
                @Override
                public void onPrintResult(int retCode, String message) {
                    if (retCode == OnPrintListener.FAILURE) {
                        // The dialog is attached to whichever activity AppManager reports as
                        // showing. This matters because getNumStatus finishes this activity right
                        // after it starts a print.
                        HorizontalActionDialog dialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                        dialog.setDialogTitle("提示");
                        dialog.setDialogMessage(message);
                        dialog.setNegative("取消");
                        dialog.setPositive("打印");
                        dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                            @Override
                            public boolean onPositive(HorizontalActionDialog dialog) {
                                // On retry, the emission happens on the main thread and accept
                                // runs on an io thread, so the repeat print stays off the UI
                                // thread. It reuses the same builder.
                                Observable.just(true)
                                        .observeOn(Schedulers.io())
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) throws Exception {
                                                builder.printByPrinterModels(PrinterUtils.TYPE_SCHEDULE_QUEUE_TICKET, 1);
                                            }
                                        });
                                return false;
                            }

                            @Override
                            public boolean onNegative(HorizontalActionDialog dialog) {
                                return false;
                            }
                        });
                        dialog.show();
                    }
                }
            });

            // The first print attempt runs on the calling thread.
            builder.printByPrinterModels(PrinterUtils.TYPE_SCHEDULE_QUEUE_TICKET, 1);
        }
    }


    private void showInsertNumDialog() {
        if (diaolog == null) diaolog = new QueueInsertDetailDiaolog(this, getPresenter());
        diaolog.show();

    }

    /**
     * Handles a newly issued number. queueInfo here is the new ticket and not the loaded field.
     * The table type follows party size: under 3 is small, 3–4 middle, 5–8 big, 9 or more huge, so
     * 6 people map to BIG_DESK.
     */
    @Override
    public void getNumStatus(ScheduleQueueInfo queueInfo) {

        if (queueInfo.getPeoples() < 3) {
            queueType = QueueEnum.QueueType.SMALL_DESK.getTableType();
        } else if (queueInfo.getPeoples() < 5) {
            queueType = QueueEnum.QueueType.MIDDLE_DESK.getTableType();
        } else if (queueInfo.getPeoples() < 9) {
            queueType = QueueEnum.QueueType.BIG_DESK.getTableType();
        } else {
            queueType = QueueEnum.QueueType.HUGE_DESK.getTableType();
        }

        // The new ticket is printed before the activity finishes and returns RESULT_OK.
        printScheduleQueueTicket(queueInfo);
        setResult(RESULT_OK);
        finish();

    }

    /**
     * On success, shows the new status text, returns RESULT_OK and closes. On a false result, the
     * screen stays open unchanged.
     */
    @Override
    public void updateScheduleQueueSuccess(boolean isSuccess, QueueEnum.QueueStatusEnum status) {
        if (isSuccess) {
            tvQueueState.setText(status.getDesc());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void updateScheduleQueueFail() {
        // Closes without setting RESULT_OK.
        finish();
    }

    @Override
    public void resetScheduleQueueSuccess(boolean isSuccess) {
        // Only a success gets a toast. The details on screen are not reloaded after a reset.
        if (isSuccess) {
            ToastUtils.showLong("重置成功");
        }
    }
}
