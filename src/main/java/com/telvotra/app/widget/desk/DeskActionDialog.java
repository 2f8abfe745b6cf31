/*
 * Shows a list of actions for one table, with the title and buttons chosen from the ShopDesk's
 * state, and passes each button press to the table-detail presenter along with this dialog and the
 * current desk. initView finds the views and then calls setData. setData writes the table name,
 * attaches or refreshes one listener per button, and finally calls setViewStyle to pick labels and
 * visibility. setViewStyle and the first two listeners check state in the same order: calling
 * status first, then the waiting-for-pickup substatus, then the main table status. Labels and
 * actions stay matched only while all three are edited together.
 */
package com.telvotra.app.widget.desk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.framework.common.utils.ScreenUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.BaseDialog;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.table.ITableDetailContract;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

/**
 * 桌台操作列表
 */
public class DeskActionDialog extends BaseDialog {

    private TextView tvDeskName;
    private Button btnAction1;
    private Button btnAction2;
    private Button btnShowOrder;
    private Button btnMergedesk;
    private Button btnChangeDesk;
    private Button btnCloseDesk;
    /**
     * Passed to every listener when it is created and never replaced afterwards, so every action
     * goes to the presenter given to the constructor.
     */
    private ITableDetailContract.Presenter presenter;
    /**
     * The desk currently shown; setData replaces it and setViewStyle reads it, so setViewStyle
     * must run after the assignment.
     */
    private ShopDesk deskDetail;

    /**
     * Each listener is created on the first setData and kept; later setData calls only swap the
     * desk inside it, so every button keeps a single listener instance across refreshes.
     */
    private Action1ClickListener action1ClickListener;
    private Action2ClickListener action2ClickListener;
    private Action3ClickListener action3ClickListener;
    private ShowOrderClickListener showOrderClickListener;
    private MergeDeskClickListener mergeDeskClickListener;
    private CloseDeskClickListener closeDeskClickListener;


    /**
     * Only stores its arguments; the views do not exist yet and are bound later in initView. The
     * two boolean flags go to BaseDialog as they are.
     */
    public DeskActionDialog(Context context, ITableDetailContract.Presenter presenter, ShopDesk deskDetail) {
        super(context, true, true);
        this.presenter = presenter;
        this.deskDetail = deskDetail;
    }

    @Override
    protected int getWidth() {
        // The dialog is the screen width minus 60 in the units ScreenUtil returns, e.g. 1080 gives
        // 1020.
        return ScreenUtil.getScreenWidth(getContext()) - 60;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_desk_action;
    }

    @Override
    protected void initView() {
        // findViewByIds must run before setData, because setData writes straight into the found
        // views and would hit null fields otherwise.
        super.initView();
        findViewByIds();
        setData(deskDetail);
    }

    /**
     * The layout must contain these ids with these widget types; a missing id leaves its field
     * null and a wrong type fails at the cast.
     */
    private void findViewByIds() {
        tvDeskName = (TextView) findViewById(R.id.tv_desk_name);
        btnAction1 = (Button) findViewById(R.id.btn_action_1);
        btnAction2 = (Button) findViewById(R.id.btn_action_2);
        btnMergedesk = (Button) findViewById(R.id.btn_action_merge_desk);
        btnChangeDesk = (Button) findViewById(R.id.btn_action_change_desk);
        btnShowOrder = (Button) findViewById(R.id.btn_show_order);
        btnCloseDesk = (Button) findViewById(R.id.btn_close_desk);
    }

    private void setOnClickListener() {
        btnAction2.setOnClickListener(new Action2ClickListener(presenter, deskDetail));
        btnShowOrder.setOnClickListener(new ShowOrderClickListener(presenter, deskDetail));
        btnCloseDesk.setOnClickListener(new CloseDeskClickListener(presenter, deskDetail));
        btnChangeDesk.setOnClickListener(new Action3ClickListener(presenter, deskDetail));
        btnMergedesk.setOnClickListener(new MergeDeskClickListener(presenter, deskDetail));
    }

    /**
     * Can be called again while the dialog is open to rebind it to another desk, but only after
     * initView has run. The desk must be non-null because its getters are called at once.
     */
    public void setData(ShopDesk deskDetail) {
        this.deskDetail = deskDetail;
        tvDeskName.setText(StringFormat.formatForRes(R.string.table_name, deskDetail.getDeskName()));
        // On the first call each button gets a new listener; on later calls the existing listener
        // only receives the new desk, so clicks act on the latest data.
        if (action1ClickListener==null){
            action1ClickListener = new Action1ClickListener(presenter, deskDetail);
            btnAction1.setOnClickListener(action1ClickListener);
        }else {
            action1ClickListener.setData(deskDetail);
        }

        if (action2ClickListener==null){
            action2ClickListener = new Action2ClickListener(presenter, deskDetail);
            btnAction2.setOnClickListener(action2ClickListener);
        }else {
            action2ClickListener.setData(deskDetail);
        }

        if (mergeDeskClickListener==null){
            mergeDeskClickListener = new MergeDeskClickListener(presenter, deskDetail);
            btnMergedesk.setOnClickListener(mergeDeskClickListener);
        }else {
            mergeDeskClickListener.setData(deskDetail);
        }

        if (action3ClickListener==null){
            action3ClickListener = new Action3ClickListener(presenter, deskDetail);
            btnChangeDesk.setOnClickListener(action3ClickListener);
        }else {
            action3ClickListener.setData(deskDetail);
        }

        if (showOrderClickListener==null){
            showOrderClickListener = new ShowOrderClickListener(presenter, deskDetail);
            btnShowOrder.setOnClickListener(showOrderClickListener);
        }else {
            showOrderClickListener.setData(deskDetail);
        }

        if (closeDeskClickListener==null){
            closeDeskClickListener = new CloseDeskClickListener(presenter, deskDetail);
            btnCloseDesk.setOnClickListener(closeDeskClickListener);
        }else {
            closeDeskClickListener.setData(deskDetail);
        }
        // Runs last so that labels and visibility follow the desk just stored in the field.
        setViewStyle();
    }

    /**
     * Every branch below sets the visibility of all six buttons, so switching from one state to
     * another leaves no button shown by the earlier state. A table status with no matching case
     * leaves the buttons exactly as the previous call set them.
     */
    private void setViewStyle() {
        // Used only in the FREE case, when the shop setting for table status is off.
        int placeOrderRes = R.string.desk_action_place_order;
        // The calling status wins over every other status: a calling table shows only the respond
        // button and the close button, whatever its substatus or table status.
        if (TextUtils.equals(deskDetail.getCallStatus(), ShopEnum.CallStatus.HAD_CALL.getStatus())) {
            btnAction1.setText(StringFormat.formatForRes(R.string.desk_action_callback));
            btnAction1.setVisibility(View.VISIBLE);
            btnShowOrder.setVisibility(View.GONE);
            btnCloseDesk.setVisibility(View.GONE);
            btnAction2.setVisibility(View.VISIBLE);
            btnAction2.setText(StringFormat.formatForRes(R.string.desk_action_close_dialog));
            btnChangeDesk.setVisibility(View.GONE);
            btnMergedesk.setVisibility(View.GONE);
        } else if (TextUtils.equals(deskDetail.getUsedSubStatus(), ShopEnum.TableSubStatus.WAIT.getStatus())) {//待取餐
            btnAction1.setText(StringFormat.formatForRes(R.string.desk_action_get_food));
            btnAction1.setVisibility(View.VISIBLE);
            btnShowOrder.setVisibility(View.VISIBLE);
            btnCloseDesk.setVisibility(View.GONE);
            btnAction2.setVisibility(View.VISIBLE);
            btnAction2.setText(StringFormat.formatForRes(R.string.order_operation_add_food));
            btnChangeDesk.setText(StringFormat.formatForRes(R.string.desk_action_change_desk));
            btnChangeDesk.setVisibility(View.VISIBLE);
            btnMergedesk.setText(StringFormat.formatForRes(R.string.desk_action_merge_desk));
            btnMergedesk.setVisibility(View.VISIBLE);
        } else {
            switch (ShopEnum.TableStatus.getStatus(deskDetail.getUsedStatus())) {
                case FREE:
                    // The label depends on the shop setting: with table status enabled it reads
                    // "open", otherwise it reads "place order". Either way Action1ClickListener
                    // calls openDesk for FREE.
                    btnAction1.setText(StringFormat.formatForRes(ShopSettingCache.getInstance().isTableStatusEnable()?R.string.desk_action_open:placeOrderRes));
                    btnAction1.setVisibility(View.VISIBLE);
                    btnAction2.setVisibility(View.GONE);
                    btnCloseDesk.setVisibility(View.GONE);
                    btnShowOrder.setVisibility(View.GONE);
                    btnChangeDesk.setVisibility(View.GONE);
                    btnMergedesk.setVisibility(View.GONE);
                    break;
                // Here the second button is labelled "change desk" and the dedicated change-desk
                // button is hidden; Action2ClickListener maps WAIT_REC to changeDesk to match.
                case WAIT_REC://待接单
                    btnAction1.setText(StringFormat.formatForRes(R.string.desk_action_take_order));
                    btnAction1.setVisibility(View.VISIBLE);
                    btnCloseDesk.setVisibility(View.GONE);
                    btnShowOrder.setVisibility(View.VISIBLE);
                    btnAction2.setVisibility(View.VISIBLE);
                    btnAction2.setText(StringFormat.formatForRes(R.string.desk_action_change_desk));
                    btnChangeDesk.setVisibility(View.GONE);
                    btnMergedesk.setText(StringFormat.formatForRes(R.string.desk_action_merge_desk));
                    btnMergedesk.setVisibility(View.VISIBLE);
                    break;
                case WAIT_ORDER:
                    btnAction1.setText(StringFormat.formatForRes(R.string.desk_action_place_order));
                    btnAction1.setVisibility(View.VISIBLE);
                    btnCloseDesk.setVisibility(View.VISIBLE);
                    btnAction2.setVisibility(View.GONE);
                    btnShowOrder.setVisibility(View.VISIBLE);
                    btnChangeDesk.setVisibility(View.GONE);
                    btnMergedesk.setText(StringFormat.formatForRes(R.string.desk_action_merge_desk));
                    btnMergedesk.setVisibility(View.GONE);
                    break;
                case WAIT_FOR_PAY://已下单
                    btnAction1.setVisibility(View.VISIBLE);
                    btnAction1.setText(StringFormat.formatForRes(R.string.desk_action_pay));
                    btnCloseDesk.setVisibility(View.GONE);
                    btnAction2.setVisibility(View.VISIBLE);
                    btnShowOrder.setVisibility(View.VISIBLE);
                    btnAction2.setText(StringFormat.formatForRes(R.string.order_operation_add_food));
                    btnChangeDesk.setVisibility(View.VISIBLE);
                    btnChangeDesk.setText(StringFormat.formatForRes(R.string.desk_action_change_desk));
                    btnMergedesk.setText(StringFormat.formatForRes(R.string.desk_action_merge_desk));
                    btnMergedesk.setVisibility(View.VISIBLE);
                    break;
                case WAIT_DESK_CLEAN:
                    btnAction1.setText(StringFormat.formatForRes(R.string.desk_action_clean));
                    btnAction1.setVisibility(View.VISIBLE);
                    btnAction2.setVisibility(View.GONE);
                    btnCloseDesk.setVisibility(View.GONE);
                    btnShowOrder.setVisibility(View.VISIBLE);
                    btnChangeDesk.setVisibility(View.GONE);
                    btnMergedesk.setVisibility(View.GONE);
                    break;
                case LOCKED://锁定
                    btnAction1.setText(StringFormat.formatForRes(R.string.desk_action_unlock));
                    btnAction1.setVisibility(View.VISIBLE);
                    btnAction2.setVisibility(View.GONE);
                    btnShowOrder.setVisibility(View.VISIBLE);
                    btnCloseDesk.setVisibility(View.GONE);
                    btnChangeDesk.setVisibility(View.GONE);
                    btnMergedesk.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Chooses its presenter call with the same order of checks as setViewStyle, so each click runs
     * the action its label names. A table status without a case does nothing.
     */
    private class Action1ClickListener implements View.OnClickListener {
        private ITableDetailContract.Presenter presenter;
        private ShopDesk deskDetail;

        /**
         * Swaps the desk read at click time; the presenter stays the one given at construction.
         */
        public void setData(ShopDesk deskDetail) {
            this.deskDetail = deskDetail;
        }

        Action1ClickListener(ITableDetailContract.Presenter presenter, ShopDesk detail) {
            this.presenter = presenter;
            deskDetail = detail;
        }

        @Override
        public void onClick(View v) {
            // Calling tables are handled before any status check; presenter.callServer receives
            // this dialog and the desk.
            if (TextUtils.equals(deskDetail.getCallStatus(), ShopEnum.CallStatus.HAD_CALL.getStatus())) {
                presenter.callServer(DeskActionDialog.this, deskDetail);
            } else if (TextUtils.equals(deskDetail.getUsedSubStatus(), ShopEnum.TableSubStatus.WAIT.getStatus())) {
                presenter.getFood(DeskActionDialog.this, deskDetail);
            } else {
                // A FREE table always goes to openDesk, even when setViewStyle labelled the button
                // "place order".
                switch (ShopEnum.TableStatus.getStatus(deskDetail.getUsedStatus())) {
                    case FREE:
                        presenter.openDesk(DeskActionDialog.this, deskDetail);
                        break;
                    case WAIT_REC:
                        presenter.takeOrder(DeskActionDialog.this, deskDetail);
                        break;
                    case WAIT_ORDER:
                        presenter.placeOrder(DeskActionDialog.this, deskDetail);
                        break;
                    case WAIT_FOR_PAY:
                        presenter.payOrder(DeskActionDialog.this, deskDetail);
                        break;
                    case WAIT_DESK_CLEAN:
                        presenter.cleanDesk(DeskActionDialog.this, deskDetail);
                        break;
                    case LOCKED:
                        presenter.unlockDesk(DeskActionDialog.this, deskDetail);
                        break;
                }
            }
        }
    }

    /**
     * Handles the second button, whose meaning changes with state. In FREE, WAIT_ORDER,
     * WAIT_DESK_CLEAN and LOCKED the button is hidden and this switch has no case for them, so a
     * click would do nothing.
     */
    private class Action2ClickListener implements View.OnClickListener {

        private ITableDetailContract.Presenter presenter;
        private ShopDesk deskDetail;

        Action2ClickListener(ITableDetailContract.Presenter presenter, ShopDesk detail) {
            this.presenter = presenter;
            deskDetail = detail;
        }
        public void setData(ShopDesk deskDetail) {
            this.deskDetail = deskDetail;
        }

        @Override
        public void onClick(View v) {
            if (TextUtils.equals(deskDetail.getCallStatus(), ShopEnum.CallStatus.HAD_CALL.getStatus())) {
                // The button reads "close" for calling tables and only dismisses the dialog,
                // without involving the presenter.
                DeskActionDialog.this.dismiss();
            } else if (TextUtils.equals(deskDetail.getUsedSubStatus(), ShopEnum.TableSubStatus.WAIT.getStatus())) {
                // The waiting-for-pickup substatus is labelled "add food" and leads to
                // changeOrder, the same call WAIT_FOR_PAY uses below.
                presenter.changeOrder(DeskActionDialog.this, deskDetail);
            } else {
                switch (ShopEnum.TableStatus.getStatus(deskDetail.getUsedStatus())) {
                    case WAIT_REC://待接单
                        presenter.changeDesk(DeskActionDialog.this, deskDetail);
                        break;
                    case WAIT_FOR_PAY://等待付款
                        presenter.changeOrder(DeskActionDialog.this, deskDetail);
                        break;
                }
            }
        }
    }

    /**
     * Attached to the change-desk button. It checks no status, so it relies on setViewStyle hiding
     * the button in states where changing desk is not offered.
     */
    private class Action3ClickListener implements View.OnClickListener {

        private ITableDetailContract.Presenter presenter;
        private ShopDesk deskDetail;

        Action3ClickListener(ITableDetailContract.Presenter presenter, ShopDesk detail) {
            this.presenter = presenter;
            deskDetail = detail;
        }

        public void setData(ShopDesk deskDetail) {
            this.deskDetail = deskDetail;
        }

        @Override
        public void onClick(View v) {
            // WAIT_REC reaches changeDesk through the second button instead, because this button
            // is hidden in that state.
            presenter.changeDesk(DeskActionDialog.this, deskDetail);
        }
    }

    /**
     * Calls mergeDesk with no status check; setViewStyle shows the merge button only for the
     * waiting-for-pickup substatus, WAIT_REC and WAIT_FOR_PAY.
     */
    private class MergeDeskClickListener implements View.OnClickListener {

        private ITableDetailContract.Presenter presenter;
        private ShopDesk deskDetail;

        MergeDeskClickListener(ITableDetailContract.Presenter presenter, ShopDesk detail) {
            this.presenter = presenter;
            deskDetail = detail;
        }

        public void setData(ShopDesk deskDetail) {
            this.deskDetail = deskDetail;
        }

        @Override
        public void onClick(View v) {
            presenter.mergeDesk(DeskActionDialog.this, deskDetail);
        }
    }

    /**
     * Calls showOrder; setViewStyle hides the button for calling tables and free tables.
     */
    private class ShowOrderClickListener implements View.OnClickListener {

        private ITableDetailContract.Presenter presenter;
        private ShopDesk deskDetail;

        ShowOrderClickListener(ITableDetailContract.Presenter presenter, ShopDesk detail) {
            this.presenter = presenter;
            deskDetail = detail;
        }

        public void setData(ShopDesk deskDetail) {
            this.deskDetail = deskDetail;
        }

        @Override
        public void onClick(View v) {
            presenter.showOrder(DeskActionDialog.this, deskDetail);
        }
    }

    /**
     * Calls closeDesk; setViewStyle shows this button only in the WAIT_ORDER state.
     */
    private class CloseDeskClickListener implements View.OnClickListener {

        private ITableDetailContract.Presenter presenter;
        private ShopDesk deskDetail;

        public void setData(ShopDesk deskDetail) {
            this.deskDetail = deskDetail;
        }

        CloseDeskClickListener(ITableDetailContract.Presenter presenter, ShopDesk detail) {
            this.presenter = presenter;
            deskDetail = detail;
        }

        @Override
        public void onClick(View v) {
            presenter.closeDesk(DeskActionDialog.this, deskDetail);
        }
    }
}
