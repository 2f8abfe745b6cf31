/*
 * Lets the user enter a head count for a new queue at the schedule-queue center and passes it as
 * trimmed text to the center presenter's getNum, then closes. initView binds the count field and
 * two buttons, wires the clicks, and adds a watcher that toggles the confirm button on whether the
 * field is empty. Each button clears the field after dismissing, which makes the watcher disable
 * confirm again.
 */
package com.telvotra.app.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.schedulequeue.IScheduleQueueCenterContract;

/**
 * 排序中心插入一个新队列弹窗
 */
public class ScheduleQueueInsertDiaolog extends BaseDialog {

    private EditText etNum;
    private Button btnCancel;
    private Button btnAction;
    // 人数
    private String queuePeoples;
    private OnDialogClickListener onDialogClickListener;

    /**
     * Receives the count on confirm; only the two-argument constructor assigns it.
     */
    private IScheduleQueueCenterContract.Presenter presenter;

    public OnDialogClickListener getOnDialogClickListener() {
        return onDialogClickListener;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }


    public ScheduleQueueInsertDiaolog(Context context) {
        super(context, true);
    }

    public ScheduleQueueInsertDiaolog(Context context , IScheduleQueueCenterContract.Presenter presenter) {
        super(context, true);
        this.presenter = presenter;
    }


    @Override
    protected int getContentView() {
        return R.layout.dialog_schedule_queue_insert;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding views must come before the listener setup, which reads all three view fields.
        findViewByIds();
        setOnClickListener();
        insertNumListener();
    }



    private void findViewByIds() {
        etNum = findViewById(R.id.et_people_num);
        btnCancel = findViewById(R.id.btn_cancel);
        btnAction = findViewById(R.id.btn_confirm);

    }

    private void setOnClickListener( ){
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss first, then clear; the clear fires the watcher and resets confirm to its
                // disabled gray state.
                dismiss();
                etNum.setText("");
            }
        });

        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the trimmed entry in queuePeoples for the check below; the presenter call
                // trims the field again rather than reusing this value.
                queuePeoples = etNum.getText().toString().trim();
                // Refuses only "" and "0": a blank entry or "0" shows the toast, while "007" or
                // "5000" go to the presenter unchanged.
                if (queuePeoples.equals("")  || queuePeoples.equals("0")){
                    ToastUtils.showLong("请输入1~999的数字" );
                }else {
                    presenter.getNum(etNum.getText().toString().trim()) ;
                    dismiss();
                    etNum.setText("");
                }
            }
        });


    }

    /**
     * 判断插入的人数是否为空
     */
    private void insertNumListener() {
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the untrimmed length, so spaces alone enable confirm, and the click handler
                // then rejects them.
                if (etNum.getText().toString().length() != 0){
                    btnAction.setBackgroundResource(R.drawable.selector_corners_4_solid_c1);
                    btnAction.setEnabled(true);
                    btnAction.setClickable(true);
                }else{
                    // With no text, confirm is grayed, disabled and made unclickable until input
                    // returns.
                    btnAction.setBackgroundResource(R.drawable.btn_gray_bg);
                    btnAction.setEnabled(false);
                    btnAction.setClickable(false);
                }
            }
        });
    }


    public interface OnDialogClickListener{
        void onCancle();

        void onAction();
    }



}
