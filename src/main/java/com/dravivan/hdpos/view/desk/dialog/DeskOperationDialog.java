/*
 * Action popup for one restaurant desk. setDataShow stores the desk, hides every control, then
 * reveals a button set for the first matching state, checking sub-status WAIT, then call status
 * HAD_CALL, then used status. Each click first dismisses the dialog, then either delegates to the
 * presenter or edits the desk locally, saves it to DeskCache and notifies the refresh listener.
 * Close and serving run in two steps: the click sets isHint and operationType, the dialog is shown
 * again as a confirmation, and tv_confirm acts on the stored operationType. shopDesk, isHint and
 * operationType are shared between the click handler and the renderer.
 */
package com.dravivan.hdpos.view.desk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.common.utils.IntentUtil;
import com.framework.view.widget.BaseDialog;
import com.dravivan.hdpos.presenter.desk.IDeskManageContract;
import com.dravivan.hdpos.view.desk.avtivity.HDOrderMealFragmentActivity;
import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.CustomBackgroundTextView;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

public class DeskOperationDialog extends BaseDialog {
    @BindView(R.id.tv_desk_close_window)
    CustomBackgroundTextView tvDeskCloseWindow;
    @BindView(R.id.ll_desk_operation)
    LinearLayout llDeskOperation;
    @BindView(R.id.tv_desk_desc)
    TextView tvDeskDesc;
    @BindView(R.id.tv_desk_answered)
    CustomBackgroundTextView tvDeskAnswered;
    @BindView(R.id.tv_desk_order)
    CustomBackgroundTextView tvDeskOrder;
    @BindView(R.id.tv_desk_change_desk)
    CustomBackgroundTextView tvDeskChangeDesk;
    @BindView(R.id.tv_desk_merge_desk)
    CustomBackgroundTextView tvDeskMergeDesk;
    @BindView(R.id.tv_desk_unlock)
    CustomBackgroundTextView tvDeskUnlock;
    @BindView(R.id.tv_desk_cleaning)
    CustomBackgroundTextView tvDeskCleaning;
    @BindView(R.id.tv_desk_get_order)
    CustomBackgroundTextView tvDeskGetOrder;
    @BindView(R.id.tv_desk_add_goods)
    CustomBackgroundTextView tvDeskAddGoods;
    @BindView(R.id.tv_desk_check_order)
    CustomBackgroundTextView tvDeskCheckOrder;
    @BindView(R.id.tv_desk_serving)
    CustomBackgroundTextView tvDeskServing;
    @BindView(R.id.tv_desk_pay)
    CustomBackgroundTextView tvDeskPay;
    @BindView(R.id.ll_dialog_operation)
    LinearLayout llDialogOperation;
    @BindView(R.id.tv_desk_hint)
    TextView tvDeskHint;
    @BindView(R.id.tv_desk_close)
    CustomBackgroundTextView tvDeskClose;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * One-shot flag: setDataShow reads it to choose the confirmation layout over the action
     * buttons and clears it at the end, so it affects only the next render.
     */
    private boolean isHint = false;

    private CharSequence confirmText;

    private ShopDesk shopDesk;
    private IDeskManageContract.Presenter presenter;
    public OnRefreshDataListener onRefreshDataListener;
    /**
     * Set only by the serving and close clicks and never cleared here, so a later tv_confirm click
     * acts on the last value stored.
     */
    private OperationType operationType;

    public DeskOperationDialog(Context context, IDeskManageContract.Presenter presenter, OnRefreshDataListener onRefreshDataListener) {
        super(context, true);
        setCanceledOnTouchOutside(true);
        this.presenter = presenter;
        this.onRefreshDataListener = onRefreshDataListener;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getContentView() {
        return R.layout.hd_dialog_desk_operation;
    }

    @Override
    protected void initView() {
        super.initView();
        // Views must be bound before confirmText is read from tvConfirm on the next line.
        ButterKnife.bind(this, rootView);
        confirmText = tvConfirm.getText();
    }

    @OnClick({R.id.tv_desk_answered, R.id.tv_desk_order, R.id.tv_desk_change_desk, R.id.tv_desk_merge_desk, R.id.tv_desk_unlock, R.id.tv_desk_cleaning, R.id.tv_desk_get_order, R.id.tv_desk_add_goods, R.id.tv_desk_check_order, R.id.tv_desk_serving, R.id.tv_desk_pay, R.id.tv_desk_close, R.id.tv_desk_close_window, R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Every button closes the dialog first; the close and serving paths can reopen it, since
        // setDataShow calls show().
        dismiss();
        switch (view.getId()) {
            case R.id.tv_desk_answered:
                presenter.answer(this, shopDesk);
                break;
            case R.id.tv_desk_order:
                presenter.takeOrder(this, shopDesk);
                break;
            case R.id.tv_desk_change_desk:
                presenter.switchDesk(shopDesk);
                break;
            case R.id.tv_desk_merge_desk:
                presenter.mergeDesk(shopDesk);
                break;
            case R.id.tv_desk_unlock:
                // Cashiers only get a toast; any other role frees the desk.
                if (ShopEnum.StaffRole.isCashier(SharedPreUtil.getStaffRoleCode())) {
                    BaseApp.showLongToast("收银员没有操作权限");
                } else {
                    // Freeing clears the order id and number and sets FREE, then saves the desk to
                    // DeskCache before the listener refreshes, so the refreshed view reads the
                    // updated desk.
                    shopDesk.setOrderId("");
                    shopDesk.setOrderNo("");
                    shopDesk.setUsedStatus(ShopEnum.TableStatus.FREE.getType());
                    DeskCache.getInstance().insertOrUpdateDesk(shopDesk);
                    if (onRefreshDataListener != null) {
                        onRefreshDataListener.onRefresh();
                    }
                }

                break;
            case R.id.tv_desk_cleaning:
                // Same reset as unlock, but with no role check.
                shopDesk.setOrderId("");
                shopDesk.setOrderNo("");
                shopDesk.setUsedStatus(ShopEnum.TableStatus.FREE.getType());
                DeskCache.getInstance().insertOrUpdateDesk(shopDesk);
                if (onRefreshDataListener != null) {
                    onRefreshDataListener.onRefresh();
                }
                break;
            case R.id.tv_desk_get_order:
                // Only the desk is passed, under "key_obj"; the order extra "key_obj_1" is left
                // out.
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_obj", shopDesk);
                IntentUtil.startActivityWithBundle(getContext(), HDOrderMealFragmentActivity.class, bundle, false);
                break;
            case R.id.tv_desk_add_goods:
                presenter.addFood(shopDesk);
                break;
            case R.id.tv_desk_check_order:
                String orderId = shopDesk.getOrderId();
                presenter.jumpOrderDetail(orderId);
                break;
            case R.id.tv_desk_serving:
                // The hint flag and GET_FOOD are set before the dialog is handed to the presenter,
                // so a render through setDataShow during that call shows the hint layout, and a
                // later confirm marks the desk as waiting for payment.
                isHint = true;
                operationType = OperationType.GET_FOOD;
                presenter.getFoodHD(this, shopDesk);
                break;
            case R.id.tv_desk_pay:
                presenter.payOrder(shopDesk);
                break;
            case R.id.tv_desk_close:
                // Re-rendering with isHint set turns a WAIT_ORDER or WAIT_REC desk into a
                // cancel/confirm prompt; operationType can be set afterwards because setDataShow
                // does not read it.
                isHint = true;
                setDataShow(shopDesk);
                operationType = OperationType.CLOSE_DESK;
                break;
            case R.id.tv_confirm:
                if (OperationType.CLOSE_DESK.equals(operationType)) {
                    presenter.closeDesk(shopDesk);
                } else if (OperationType.CLEAN_DESK.equals(operationType)) {
                    // Unlike the cleaning button, this path keeps the order id and number and only
                    // changes the status.
                    shopDesk.setUsedStatus(ShopEnum.TableStatus.FREE.getType());
                    DeskCache.getInstance().insertOrUpdateDesk(shopDesk);
                    if (onRefreshDataListener != null) {
                        onRefreshDataListener.onRefresh();
                    }
                } else if (OperationType.GET_FOOD.equals(operationType)) {
                    shopDesk.setUsedStatus(ShopEnum.TableStatus.WAIT_FOR_PAY.getType());
                    // The sub-status is cleared to NONE because setDataShow checks sub-status WAIT
                    // first; otherwise the desk would keep showing the waiting layout instead of
                    // the wait-for-pay buttons.
                    shopDesk.setUsedSubStatus(ShopEnum.TableSubStatus.NONE.getStatus());
                    DeskCache.getInstance().insertOrUpdateDesk(shopDesk);
                    if (onRefreshDataListener != null) {
                        onRefreshDataListener.onRefresh();
                    }
                }
                break;

        }

    }

    /**
     * Because the first matching branch wins, a desk with sub-status WAIT and call status HAD_CALL
     * shows the waiting buttons, not "answered". If no branch matches, for example a FREE desk,
     * every button stays hidden and tvDeskDesc keeps whatever text the previous render set.
     */
    public void setDataShow(ShopDesk shopDesk) {
        show();
        this.shopDesk = shopDesk;
        llDialogOperation.setVisibility(View.GONE);
        llDeskOperation.setVisibility(View.GONE);

        tvCancel.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.GONE);
        // Restores the default label so a confirm relabelled by an earlier WAIT hint does not
        // carry over.
        tvConfirm.setText(confirmText);
        tvDeskAddGoods.setVisibility(View.GONE);
        tvDeskAnswered.setVisibility(View.GONE);
        tvDeskChangeDesk.setVisibility(View.GONE);
        tvDeskCheckOrder.setVisibility(View.GONE);
        tvDeskCleaning.setVisibility(View.GONE);
        tvDeskClose.setVisibility(View.GONE);
        tvDeskGetOrder.setVisibility(View.GONE);
        tvDeskHint.setVisibility(View.GONE);
        tvDeskOrder.setVisibility(View.GONE);
        tvDeskPay.setVisibility(View.GONE);
        tvDeskServing.setVisibility(View.GONE);
        tvDeskUnlock.setVisibility(View.GONE);
        tvDeskCloseWindow.setVisibility(View.GONE);
        tvDeskMergeDesk.setVisibility(View.GONE);


        //区分展示样式
        if (TextUtils.equals(shopDesk.getUsedSubStatus(), ShopEnum.TableSubStatus.WAIT.getStatus())) {
            if (isHint) {
                //等待状态下的提示框
                tvDeskDesc.setText(R.string.common_tip);
                llDialogOperation.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvConfirm.setText(R.string.hd_operatison_dialog_i_know);
                tvDeskHint.setVisibility(View.VISIBLE);
                tvDeskHint.setText(R.string.hd_operatison_dialog_hint2);
            } else {
                //等待状态
                tvDeskDesc.setText(shopDesk.getDeskName());
                llDeskOperation.setVisibility(View.VISIBLE);
                tvDeskAddGoods.setVisibility(View.VISIBLE);
                tvDeskCheckOrder.setVisibility(View.VISIBLE);
                tvDeskServing.setVisibility(View.VISIBLE);
                tvDeskChangeDesk.setVisibility(View.VISIBLE);
                tvDeskMergeDesk.setVisibility(View.VISIBLE);

            }

        } else if (TextUtils.equals(shopDesk.getCallStatus(), ShopEnum.CallStatus.HAD_CALL.getStatus())) {
            tvDeskDesc.setText(shopDesk.getDeskName());
            llDeskOperation.setVisibility(View.VISIBLE);
            tvDeskAnswered.setVisibility(View.VISIBLE);
            tvDeskCloseWindow.setVisibility(View.VISIBLE);

        } else if (TextUtils.equals(shopDesk.getUsedStatus(), ShopEnum.TableStatus.WAIT_ORDER.getType())) {
            // Shows the close-confirmation prompt with cancel and confirm; confirm then closes the
            // desk through the presenter when operationType is CLOSE_DESK.
            if (isHint) {
                tvDeskDesc.setText(R.string.hd_operation_dialog_title_close_hint);
                llDialogOperation.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvDeskHint.setVisibility(View.VISIBLE);
                tvDeskHint.setText(R.string.hd_operation_dialog_title_close);
            } else {
                tvDeskDesc.setText(shopDesk.getDeskName());
                llDeskOperation.setVisibility(View.VISIBLE);
                tvDeskGetOrder.setVisibility(View.VISIBLE);
                tvDeskClose.setVisibility(View.VISIBLE);
            }

        } else if (TextUtils.equals(shopDesk.getUsedStatus(), ShopEnum.TableStatus.WAIT_REC.getType())) {
            // Same close prompt as WAIT_ORDER, but without the hint the buttons offer order,
            // check, change and merge instead of get-order and close.
            if (isHint) {
                tvDeskDesc.setText(R.string.hd_operation_dialog_title_close_hint);
                llDialogOperation.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvDeskHint.setVisibility(View.VISIBLE);
                tvDeskHint.setText(R.string.hd_operation_dialog_title_close);
            } else {
                tvDeskDesc.setText(shopDesk.getDeskName());
                llDeskOperation.setVisibility(View.VISIBLE);
                tvDeskChangeDesk.setVisibility(View.VISIBLE);
                tvDeskCheckOrder.setVisibility(View.VISIBLE);
                tvDeskMergeDesk.setVisibility(View.VISIBLE);
                tvDeskOrder.setVisibility(View.VISIBLE);
            }


        } else if (TextUtils.equals(shopDesk.getUsedStatus(), ShopEnum.TableStatus.WAIT_FOR_PAY.getType())) {
            tvDeskDesc.setText(shopDesk.getDeskName());
            llDeskOperation.setVisibility(View.VISIBLE);
            tvDeskAddGoods.setVisibility(View.VISIBLE);
            tvDeskCheckOrder.setVisibility(View.VISIBLE);
            tvDeskPay.setVisibility(View.VISIBLE);
            tvDeskChangeDesk.setVisibility(View.VISIBLE);
            tvDeskMergeDesk.setVisibility(View.VISIBLE);

        } else if (TextUtils.equals(shopDesk.getUsedStatus(), ShopEnum.TableStatus.WAIT_DESK_CLEAN.getType())) {
            tvDeskDesc.setText(shopDesk.getDeskName());
            llDeskOperation.setVisibility(View.VISIBLE);
            tvDeskCleaning.setVisibility(View.VISIBLE);

        } else if (TextUtils.equals(shopDesk.getUsedStatus(), ShopEnum.TableStatus.LOCKED.getType())) {
            tvDeskDesc.setText(shopDesk.getDeskName());
            llDeskOperation.setVisibility(View.VISIBLE);
            tvDeskUnlock.setVisibility(View.VISIBLE);

        }
        // Reset after every render, including when no branch matched, so the next call shows the
        // normal actions unless a click sets the flag again.
        isHint = false;

    }

    /**
     * Each constant's type string equals its name; the click handler compares constants directly,
     * not strings.
     */
    public enum OperationType {
        CLOSE_DESK("CLOSE_DESK"), CLEAN_DESK("CLEAN_DESK"), GET_FOOD("GET_FOOD");

        private String type;

        OperationType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Called only after this dialog changes a desk locally and saves it to DeskCache, never after
     * a presenter call.
     */
    public interface OnRefreshDataListener {
        void onRefresh();
    }
}
