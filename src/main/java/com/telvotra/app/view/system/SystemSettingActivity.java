/*
 * Shows the system settings screen: a receipt-print toggle, six reminder check boxes, and two rows
 * that open printer selection and the print copy count screen. afterSetContentView attaches one
 * shared CheckChangeListener to all seven check boxes. initView fills mCheckBoxList with the six
 * reminder boxes, and both initView and the listener pass that list to checkIsAllChecked to switch
 * the summary label between its close-all and open-all texts. The copy count shown is read from
 * SharedPreUtil at setup and replaced by the value PrintLinkNumActivity returns through
 * onActivityResult.
 */
package com.telvotra.app.view.system;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.IntentUtil;
import com.framework.view.BaseActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.system.SystemSettingContract;
import com.telvotra.app.widget.CommonSettingView;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;

public class SystemSettingActivity extends BaseActivity<SystemSettingContract.Presenter, SystemSettingContract.View> {

    @BindView(R.id.cb_receipt_print)
    CheckBox mReceiptPrintCB;

    @BindView(R.id.cs_printer_selected)
    CommonSettingView mPrinterDefault;

    @BindView(R.id.tv_message_remind)
    TextView mMessageRemindTV;

    @BindView(R.id.cb_call_waiter_remind)
    CheckBox mWaiterRemindCB;

    @BindView(R.id.cb_order_self_remind)
    CheckBox mOrderSelfRemindCB;

    @BindView(R.id.cb_bill_self_remind)
    CheckBox mBillSelfRemindCB;

    @BindView(R.id.cb_takeaway_remind)
    CheckBox mTakeAwayRemindCB;

    @BindView(R.id.cb_shop_code_cellect_money_remind)
    CheckBox mShopCodeCollectMoneyRemindCB;

    @BindView(R.id.cb_kitchen_print_fail_remind)
    CheckBox mKitchenPrintPullFailRemind;

    @BindView(R.id.cs_link_num_print)
    CommonSettingView mNumberOfPrintValueTv;

    /**
     * Copy count last returned by PrintLinkNumActivity; it starts at 2, the same fallback
     * onActivityResult uses when the result lacks the extra.
     */
    int mPrintNum = 2;
    /**
     * Links the startActivityForResult call in onViewClicked to its case in onActivityResult.
     */
    private final int REQUEST_CODE_SELECT_PRINT_NUM = 0x02;

    /**
     * Holds only the six reminder boxes, not the receipt box, so the receipt toggle never decides
     * the summary label.
     */
    private List<CheckBox> mCheckBoxList;

    private CheckChangeListener mCheckboxListener;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_syetem_setting;
    }

    @Override
    protected void afterSetContentView() {
        super.afterSetContentView();

        // A single listener serves every check box and tells them apart by view id.
        if (mCheckboxListener == null) {
            mCheckboxListener = new CheckChangeListener();
        }

        // The default is set before the listener is attached, so it does not trigger a toast.
        mReceiptPrintCB.setChecked(true);  // 打印小票默认打开
        mReceiptPrintCB.setOnCheckedChangeListener(mCheckboxListener);
        mWaiterRemindCB.setOnCheckedChangeListener(mCheckboxListener);
        mOrderSelfRemindCB.setOnCheckedChangeListener(mCheckboxListener);
        mBillSelfRemindCB.setOnCheckedChangeListener(mCheckboxListener);
        mTakeAwayRemindCB.setOnCheckedChangeListener(mCheckboxListener);
        mShopCodeCollectMoneyRemindCB.setOnCheckedChangeListener(mCheckboxListener);
        mKitchenPrintPullFailRemind.setOnCheckedChangeListener(mCheckboxListener);
    }

    @NonNull
    @Override
    protected SystemSettingContract.Presenter setPresent() {
        return null;
    }

    @NonNull
    @Override
    protected SystemSettingContract.View setViewPresent() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Shown as the number followed by the copies suffix, e.g. a stored 3 is shown as "3联".
        int num = SharedPreUtil.getPrintNum();
        mNumberOfPrintValueTv.setRightText(String.valueOf(num + "联"));

        // The listener reads this list on every change, so it has to be filled before the user can
        // toggle a box.
        if (mCheckBoxList == null) {
            mCheckBoxList = new ArrayList<>();
        }
        mCheckBoxList.add(mWaiterRemindCB);
        mCheckBoxList.add(mOrderSelfRemindCB);
        mCheckBoxList.add(mBillSelfRemindCB);
        mCheckBoxList.add(mTakeAwayRemindCB);
        mCheckBoxList.add(mShopCodeCollectMoneyRemindCB);
        mCheckBoxList.add(mKitchenPrintPullFailRemind);

        // If all six reminders are already checked, the label offers to close them all; otherwise
        // it offers to open them all.
        if (checkIsAllChecked(mCheckBoxList))
            mMessageRemindTV.setText("全部关闭");
        else
            mMessageRemindTV.setText("全部开启");
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText("系统设置");
        getToolBarView().setBackPressed(this);
    }

    private class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Each case only shows a toast with the box name and its new state; nothing is saved
            // here.
            switch (buttonView.getId()) {
                case R.id.cb_receipt_print:
                    ToastUtils.showShort("打印小票：" + isChecked);
                    break;

                case R.id.tv_message_remind:
                    ToastUtils.showShort("消息提醒：" + isChecked);
                    break;

                case R.id.cb_call_waiter_remind:
                    ToastUtils.showShort("呼叫服务员：" + isChecked);
                    break;

                case R.id.cb_order_self_remind:
                    ToastUtils.showShort("自助下单：" + isChecked);
                    break;

                case R.id.cb_bill_self_remind:
                    ToastUtils.showShort("自助结账：" + isChecked);
                    break;

                case R.id.cb_takeaway_remind:
                    ToastUtils.showShort("外卖：" + isChecked);
                    break;

                case R.id.cb_shop_code_cellect_money_remind:
                    ToastUtils.showShort("店铺收款码：" + isChecked);
                    break;

                case R.id.cb_kitchen_print_fail_remind:
                    ToastUtils.showShort("厨房打印机推送被选：" + isChecked);
                    break;
            }

            // Recomputed after every change, e.g. unchecking one reminder while all six were on
            // switches the label back to the open-all text.
            if (checkIsAllChecked(mCheckBoxList)) {
                mMessageRemindTV.setText("全部关闭");
            } else {
                mMessageRemindTV.setText("全部开启");
            }
        }
    }

    /**
     * Stops at the first unchecked box; an empty list returns true, because the loop finds nothing
     * unchecked.
     */
    public boolean checkIsAllChecked(List<CheckBox> checkBoxes) {
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (!checkBoxes.get(i).isChecked())
                return false;

        }
        return true;
    }

    @OnClick({R.id.cs_printer_selected, R.id.cs_link_num_print})
    public void onViewClicked(View view) {
        // The printer row opens PrinterListActivity without waiting for a result, while the
        // copy-count row waits for PrintLinkNumActivity's answer in onActivityResult.
        switch (view.getId()) {
            case R.id.cs_printer_selected:
                IntentUtil.startActivity(this, PrinterListActivity.class, false); // 跳转到打印机列表
                break;

            case R.id.cs_link_num_print:
                startActivityForResult(new Intent(this, PrintLinkNumActivity.class), REQUEST_CODE_SELECT_PRINT_NUM);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the copy-count request is handled; other request codes are ignored.
        switch (requestCode) {
            case REQUEST_CODE_SELECT_PRINT_NUM:
                // 3: print number was chosen
                if (resultCode == PrintLinkNumActivity.RESULT_CODE) {
                    // The count comes from the "print_num_setting_result" extra, with 2 if it is
                    // absent, and is shown with the same suffix initView uses.
                    mPrintNum = data.getIntExtra("print_num_setting_result", 2);
                    mNumberOfPrintValueTv.setRightText(String.valueOf(mPrintNum + "联"));
                }
                break;
        }

    }

}
