/*
 * Shows five message-reminder checkboxes decoded from one saved integer, and sends a new integer
 * to the server whenever the selection changes. initView loads the stored value into curReminder,
 * and setViewShow maps its bits onto the boxes. A user toggle, or a click on the toggle-all text,
 * leads to doOnCheckedChanged, which sums the checked boxes' tags and posts the result. The server
 * callback saves the value on success and redraws from curReminder. The operationAll flag must be
 * set around programmatic setChecked calls so those changes do not each start their own request.
 */
package com.telvotra.app.view.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.StringFormat;
import com.framework.presenter.IBaseView;
import com.framework.view.BaseActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.BasePresenter;
import com.telvotra.app.presenter.IBasePresenter;
import com.telvotra.httpservice.cache.MsgRemindCache;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.service.BaseHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import java.util.ArrayList;
import java.util.List;

public class MsgSwitchActivity extends BaseActivity<IBasePresenter, IBaseView> implements IBaseView {

    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.cb_call)
    CheckBox cbCall;
    @BindView(R.id.cb_order)
    CheckBox cbOrder;
    @BindView(R.id.cb_pay)
    CheckBox cbPay;
    @BindView(R.id.cb_takeout_order)
    CheckBox cbTakeoutOrder;
    @BindView(R.id.cb_shop_pay)
    CheckBox cbShopPay;
    /**
     * The order is fixed in initView: list index i is read from bit i in setViewShow, so
     * reordering changes which reminder each bit controls.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * True only when all five boxes were checked at the last redraw; it picks the label of the
     * toggle-all text and the target state of a toggle-all click.
     */
    private boolean allChecked;
    private int curReminder;
    /**
     * True while code, not the user, is changing boxes; onCheckedChanged sends no request then.
     */
    private boolean operationAll;
    private int changeReminder;

    @NonNull
    @Override
    protected IBasePresenter setPresent() {
        return new BasePresenter<>(this);
    }

    @NonNull
    @Override
    protected IBaseView setViewPresent() {
        return this;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.message_reminding));
        getToolBarView().setBackPressed(this);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_msg_switch;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The order here defines bit positions as read by setViewShow: cbShopPay is bit 0 and
        // cbCall is bit 4.
        checkBoxes.add(cbShopPay);
        checkBoxes.add(cbTakeoutOrder);
        checkBoxes.add(cbPay);
        checkBoxes.add(cbOrder);
        checkBoxes.add(cbCall);
        curReminder = SharedPreUtil.getReminder();
        setViewShow();
    }

    private void setViewShow() {
        // Set before setChecked because each state change reaches onCheckedChanged through the
        // binding; without it, redrawing would post requests.
        operationAll = true;
        allChecked = true;
        String reminderStr = DataUtil.toFullBinaryString2(curReminder);
        // Reversing puts the last digit at index 0. Example: a value whose digits end in 101 gives
        // index 0 and 2 equal to 1 after reversal, so cbShopPay and cbPay are checked and
        // cbTakeoutOrder is not. Reading index 4 needs the string to hold at least five digits.
        reminderStr = TextUtils.getReverse(reminderStr, 0, reminderStr.length()).toString();
        for (int i = 0; i < checkBoxes.size(); i++) {
            // A zero value skips parsing and clears every box.
            if (curReminder == 0) {
                checkBoxes.get(i).setChecked(false);
                allChecked = false;
            } else {
                boolean isChecked = Integer.valueOf(reminderStr.substring(i, i + 1)) == 1;// 获取每一位的值
                checkBoxes.get(i).setChecked(isChecked);
                if (!isChecked) {
                    allChecked = false;
                }
            }
        }
        operationAll = false;
        // When all boxes are on, the text offers turning all off; otherwise it offers turning all
        // on.
        tvSelected.setText(allChecked ? getString(R.string.all_close) : getString(R.string.all_open));
    }

    @OnClick(R.id.tv_selected)
    public void onViewClicked() {
        // 全选
        operationAll = true;
        for (CheckBox checkBox : checkBoxes) {
            // Sets every box to the opposite of allChecked, then sends a single request for the
            // combined result instead of one per box.
            checkBox.setChecked(!allChecked);
        }
        operationAll = false;
        doOnCheckedChanged();
    }

    @OnCheckedChanged({R.id.cb_call, R.id.cb_order, R.id.cb_pay, R.id.cb_takeout_order, R.id.cb_shop_pay})
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {

        }
        if (!operationAll) {
            doOnCheckedChanged();
        }
    }

    private void doOnCheckedChanged(){
        changeReminder = 0;
        for (CheckBox checkBox : checkBoxes) {
            // Tags come from the layout and must parse as integers. For the stored sum to
            // redisplay the same boxes, each tag must equal the weight of its bit in setViewShow,
            // e.g. 1 for cbShopPay and 16 for cbCall.
            int checkBoxTag = Integer.valueOf((String) checkBox.getTag());// 获取tag
            if (checkBox.isChecked()) {
                changeReminder += checkBoxTag;
            }
        }

        // Copied into a final local so the callback saves the value this request sent, even if a
        // later change overwrites changeReminder before the response arrives.
        final int requestedReminder = changeReminder;
        getPresenter().addHttpListener(BaseHttp.addOrUpdateReminder(requestedReminder, new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                curReminder = requestedReminder;
                SharedPreUtil.saveReminder(curReminder);
            }

            @Override
            public void finish() {
                super.finish();
                // Redraws from curReminder; if no success came first, curReminder is unchanged and
                // the boxes return to the previously saved value.
                setViewShow();

                MsgRemindCache.getInstance().isReciveCallMsg();
                MsgRemindCache.getInstance().isReciveDeliveryOrderMsg();
                MsgRemindCache.getInstance().isReciveSelfCheckoutMsg();
                MsgRemindCache.getInstance().isReciveSelfHelpOrderMsg();
                MsgRemindCache.getInstance().isReciveStoreCreditMsg();
            }
        }));
    }

}
