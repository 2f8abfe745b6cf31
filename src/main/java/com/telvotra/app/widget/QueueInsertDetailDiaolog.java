/*
 * Lets the user enter a count for a schedule-queue detail and hands it, as trimmed text, to the
 * detail presenter's getNum before the dialog closes. initView binds the input and its two
 * buttons, wires their clicks, then attaches a text watcher that enables the confirm button only
 * while the field holds text. Both buttons clear the field after dismissing, so the watcher resets
 * the confirm button for the next showing.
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
import com.telvotra.app.presenter.schedulequeue.IScheduleQueueDetailContract;

/**
 *
 * 排序中心详情插入一个新队列弹窗
 */
public class QueueInsertDetailDiaolog extends BaseDialog {

    private EditText etNum;
    private Button btnCancel;
    private Button btnAction;
    private OnDialogClickListener onDialogClickListener;
    /**
     * Receives the entered count on confirm; only the two-argument constructor assigns it.
     */
    private IScheduleQueueDetailContract.Presenter presenter;

    public OnDialogClickListener getOnDialogClickListener() {
        return onDialogClickListener;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }


    public QueueInsertDetailDiaolog(Context context) {
        super(context, true);
    }

    public QueueInsertDetailDiaolog(Context context , IScheduleQueueDetailContract.Presenter presenter) {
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
        // Views must be bound first, because the click and text-watcher setup that follows reads
        // etNum, btnCancel and btnAction.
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
                dismiss();
                etNum.setText("");
            }
        });

        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty or exactly "0" trimmed value is refused: "  " and "0" show the
                // toast, while "00" or "1000" pass through unchanged.
                if (etNum.getText().toString().trim().equals("") || etNum.getText().toString().trim().equals("0")){
                    ToastUtils.showLong("请输入1~999的数字" );
                }else {
                    // Sends the text itself, not a parsed number, so no range check beyond the
                    // empty and "0" cases happens here.
                    presenter.getNum(etNum.getText().toString().trim()) ;
                    dismiss();
                    // Clearing after dismiss fires afterTextChanged with empty text, which grays
                    // out and disables confirm.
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
                // Checks the untrimmed length, so a field of only spaces still enables confirm;
                // the click handler then refuses it with the toast.
                if (etNum.getText().toString().length() != 0){
                    btnAction.setBackgroundResource(R.drawable.selector_corners_4_solid_c1);
                    btnAction.setEnabled(true);
                    btnAction.setClickable(true);
                }else{
                    // Empty field: gray background plus disabled and unclickable, so confirm
                    // cannot be pressed until something is typed.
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
