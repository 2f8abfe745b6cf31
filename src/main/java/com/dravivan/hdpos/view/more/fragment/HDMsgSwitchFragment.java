/*
 * Shows five message switches as checkboxes whose states mirror one integer reminder mask kept in
 * shared preferences, and posts a new mask to the server whenever the user changes them. initView
 * fixes the box order and loads the stored mask, setViewShow turns the mask into checked states
 * and the all-on/all-off label, and each user change goes through doOnCheckedChanged, which sums
 * the checked boxes' tags and sends the result. The operationAll flag is raised while the code
 * sets boxes itself, so those changes do not each send a request. After every request the finish
 * callback redraws from the last confirmed mask.
 */
package com.dravivan.hdpos.view.more.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.framework.common.utils.DataUtil;
import com.framework.presenter.IBaseView;
import com.framework.view.BaseFragment;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.BasePresenter;
import com.telvotra.app.presenter.IBasePresenter;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.service.BaseHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息开关设置
 */
public class HDMsgSwitchFragment extends BaseFragment<IBasePresenter, IBaseView> implements IBaseView{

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
     * True while setViewShow or the all-toggle sets boxes in code; onCheckedChanged sends no
     * request while it is set.
     */
    private boolean operationAll;
    /**
     * Whether every box was checked at the last redraw; both the label text and the state
     * onViewClicked gives every box come from it.
     */
    private boolean allChecked;
    /**
     * Last mask read from preferences or accepted by the server; after initView only
     * handlerSuccess changes it.
     */
    private int curReminder;
    private int changeReminder;
    private List<CheckBox> checkBoxes = new ArrayList<>();

    public static HDMsgSwitchFragment newInstance() {
        return new HDMsgSwitchFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.hd_fragment_msg_switch;
    }

    @Override
    public IBasePresenter getPresent() {
        if (presenter == null) {
            presenter = new BasePresenter<>(this);
        }
        return presenter;
    }

    @Override
    public IBaseView getViewPresent() {
        return this;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        // The add order fixes which character of the reversed binary string each box reads in
        // setViewShow, so reordering these lines changes which switch shows which position.
        checkBoxes.add(cbShopPay);
        checkBoxes.add(cbTakeoutOrder);
        checkBoxes.add(cbPay);
        checkBoxes.add(cbOrder);
        checkBoxes.add(cbCall);
        curReminder = SharedPreUtil.getReminder();
        setViewShow();
    }

    private void setViewShow(){
        operationAll = true;
        allChecked = true;
        // After the reversal, character i is read as box i's state; substring(i, i+1) needs the
        // string to have at least as many characters as there are boxes.
        String reminderStr = DataUtil.toFullBinaryString2(curReminder);
        reminderStr = TextUtils.getReverse(reminderStr, 0, reminderStr.length()).toString();
        //设置选中状态
        for (int i=0; i<checkBoxes.size(); i++){
            // A zero mask clears every box and never parses the string.
            if (curReminder == 0){
                checkBoxes.get(i).setChecked(false);
                allChecked = false;
            }else{
                boolean checked = Integer.valueOf(reminderStr.substring(i, i+1)) == 1;
                checkBoxes.get(i).setChecked(checked);
                if (!checked){
                    allChecked = false;
                }
            }
        }
        operationAll = false;
        // When every box is on, the label reads all_close and a tap turns them all off; otherwise
        // it reads all_open.
        tvSelected.setText(allChecked ? getString(R.string.all_close) : getString(R.string.all_open));
    }

    @OnClick(R.id.tv_selected)
    public void onViewClicked() {
        // The guard stops the five setChecked calls from sending five requests; a single request
        // with the final state is sent below instead.
        operationAll = true;
        for (CheckBox checkBox : checkBoxes){
            checkBox.setChecked(!allChecked);
        }
        operationAll = false;
        doOnCheckedChanged();

    }

    @OnCheckedChanged({R.id.cb_call, R.id.cb_order, R.id.cb_pay, R.id.cb_takeout_order, R.id.cb_shop_pay})
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        switch (view.getId()) {

        }
        if (!operationAll){
            //如果非全选或全关操作的话，及时修改全选显示
            doOnCheckedChanged();
        }

    }

    private void doOnCheckedChanged(){
        // Tags are added, not OR-ed, so each box needs a distinct tag: checked boxes tagged "1"
        // and "4" give 5, but two tagged "2" would give 4. A missing or non-numeric tag makes
        // Integer.valueOf throw.
        changeReminder = 0;
        for (CheckBox checkBox : checkBoxes){
            // 每个开关的 tag 是它在提醒位掩码中的值
            int checkBoxTag = Integer.valueOf((String) checkBox.getTag());
            if (checkBox.isChecked()){
                changeReminder += checkBoxTag;
            }
        }
        // Copied into a final local so the callback records the value this request sent, even if a
        // later change rewrites changeReminder before the reply.
        final int requestReminder = changeReminder;
        //请求接口
        getPresent().addHttpListener(BaseHttp.addOrUpdateReminder(requestReminder, new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                // Saved only here, so curReminder and the stored preference move together to the
                // value the server accepted.
                curReminder = requestReminder;
                SharedPreUtil.saveReminder(curReminder);
            }

            @Override
            public void finish() {
                super.finish();
                // Redraws from curReminder; if handlerSuccess did not run, the boxes go back to
                // the previous mask. setViewShow raises operationAll, so this redraw sends no
                // further request.
                setViewShow();
            }
        }));
    }

}
