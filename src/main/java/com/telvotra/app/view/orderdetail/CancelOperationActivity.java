/*
 * Lets the user cancel an order by picking one reason and then submitting it through the
 * presenter. The order and an auth code arrive in the intent. Four fixed reason rows and one
 * free-text "other" row share a single highlight, and `cancelReason` records the choice. Picking
 * the quality-problem row slides in a panel listing the order's goods, where the user selects
 * items and gives each a description. Saving that panel copies the selected items into
 * `reasonItems`, which feeds the summary list and the submit call. `submit` checks only what the
 * chosen reason needs, and `cancelResult` closes the screen with `RESULT_OK`.
 */
package com.telvotra.app.view.orderdetail;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.BaseApplication;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewUtil;
import com.telvotra.app.BaseMultiSelectedAdapter;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.utils.AnimationUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.orderdetail.CancelOperationPresenter;
import com.telvotra.app.presenter.orderdetail.ICancelOperationContract;
import com.telvotra.app.view.orderdetail.adapter.FoodProblemAdapter;
import com.telvotra.app.view.orderdetail.adapter.RefundOperationProblemAdapter;
import com.telvotra.app.view.orderdetail.helper.SelectedInputHelper;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Listens both to the goods adapter's selection count and to the "other" row's selection icon.
 */
public class CancelOperationActivity extends BasePosActivity<ICancelOperationContract.Presenter, ICancelOperationContract.View>
        implements ICancelOperationContract.View, BaseMultiSelectedAdapter.OnSelectedStatusChangedListener, SelectedInputHelper.OnSelectedStatusChangedListener {
    @BindView(R.id.sv_cancel_operation)
    View svCancelOperation;
    @BindView(R.id.tv_cancel_operation_reason_sell_out)
    TextView tvCancelOperationReasonSellOut;
    @BindView(R.id.tv_cancel_operation_reason_error_food)
    TextView tvCancelOperationReasonErrorFood;
    @BindView(R.id.tv_cancel_operation_reason_personal)
    TextView tvCancelOperationReasonPersonal;
    @BindView(R.id.tv_cancel_operation_reason_problem)
    TextView tvCancelOperationReasonProblem;
    @BindView(R.id.rv_cancel_operation_reason_problem)
    RecyclerView rvCancelOperationReasonProblem;
    @BindView(R.id.btn_operation_submit)
    Button btnOperationSubmit;
    @BindView(R.id.layout_cancel_operation_reason_other)
    View otherReason;
    @BindView(R.id.iv_selected_input_selected)
    ImageView ivSelectedInputSelected;
    @BindView(R.id.tv_selected_input_desc)
    TextView tvSelectedInputDesc;
    @BindView(R.id.et_selected_input_input)
    EditText etSelectedInputInput;

    @BindView(R.id.tv_food_problem_title)
    TextView tvFoodProblemTitle;
    @BindView(R.id.tv_food_problem_right_tip)
    TextView tvFoodProblemRightTip;
    @BindView(R.id.btn_food_problem_save)
    Button btnFoodProblemSave;
    @BindView(R.id.rv_food_problem)
    RecyclerView rvFoodProblem;

    /**
     * Its visibility decides what the back key does and whether the submit button is shown.
     */
    @BindView(R.id.layout_food_problem)
    View mVFoodProblemPanel;
    /**
     * Index 0 is the selected-state icon and index 1 the unselected one.
     */
    private Drawable[] mIconDraws;
    private Drawable[] mBtnStatusColors;

    /**
     * Starts as `SELL_OUT` to match the row that `initView` highlights first.
     */
    private com.telvotra.app.common.constants.Enum.REFUND_REASON cancelReason = com.telvotra.app.common.constants.Enum.REFUND_REASON.SELL_OUT;
    private TextView[] mTvReasons;
    private SelectedInputHelper mOtherReasonHelper;
    private OrderInfo orderInfo;
    /**
     * Turned into an int at submit time; an empty or null code is sent as 0.
     */
    private String authCode;
    /**
     * This single list instance is handed to the summary adapter. `save` therefore refills it in
     * place rather than replacing it, so the adapter keeps seeing the current items.
     */
    private ArrayList<OrderRefundReasonItem> reasonItems = new ArrayList<>();
    private RefundOperationProblemAdapter adapter;
    private FoodProblemAdapter foodProblemAdapter;

    @Override
    protected @NonNull
    ICancelOperationContract.Presenter setPresent() {
        if (presenter == null) {
            presenter = new CancelOperationPresenter(getViewPresent());
        }
        return presenter;
    }

    @Override
    protected @NonNull
    ICancelOperationContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_cancel_operation;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Both extras are read by fixed key. `orderInfo` is needed later by `initProblemAdapter`
        // and `submit`.
        orderInfo = intent.getExtras().getParcelable("key_obj");
        authCode = intent.getExtras().getString("key_string");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The icons and the reason array must exist before `updateCancelReasonSelectedStatus`
        // below walks them.
        mIconDraws = new Drawable[2];
        mIconDraws[0] = getResources().getDrawable(R.mipmap.ic_single_red_tp_circle_red);
        mIconDraws[1] = getResources().getDrawable(R.mipmap.ic_single_tp_circle_gray);

        mBtnStatusColors = new Drawable[2];
        mBtnStatusColors[0] = new ColorDrawable(getResources().getColor(R.color.e03434));
        mBtnStatusColors[1] = new ColorDrawable(getResources().getColor(R.color.g999999));
        mTvReasons = new TextView[4];
        mTvReasons[0] = tvCancelOperationReasonSellOut;
        mTvReasons[1] = tvCancelOperationReasonErrorFood;
        mTvReasons[2] = tvCancelOperationReasonPersonal;
        mTvReasons[3] = tvCancelOperationReasonProblem;
        // The helper wraps the "other" layout and reports icon clicks back through
        // `onSelectedStatusChanged(SelectedInputHelper, ...)`.
        mOtherReasonHelper = new SelectedInputHelper(otherReason).setOnSelectedStatusChangedListener(this);
        mOtherReasonHelper.mTvDesc.setText(R.string.refund_order_reason_other);
        mOtherReasonHelper.setSelectedDrawable(mIconDraws[0]);
        mOtherReasonHelper.setUnSelectedDrawable(mIconDraws[1]);

        updateCancelReasonSelectedStatus(tvCancelOperationReasonSellOut.getId());

        initAdapter();
        initProblemAdapter();

    }

    /**
     * Builds the selectable goods list from the order once; the panel later reuses these same
     * objects when restoring a selection.
     */
    private void initProblemAdapter() {
        foodProblemAdapter = new FoodProblemAdapter(this);
        foodProblemAdapter.setOnItemSelectedListener(this);
        rvFoodProblem.setLayoutManager(new LinearLayoutManager(this));
        rvFoodProblem.setNestedScrollingEnabled(false);
        rvFoodProblem.setAdapter(foodProblemAdapter);
        ArrayList<OrderRefundReasonItem> data = new ArrayList<>();
        //所有退款菜品，相同菜品需要累计
        List<OrderItem> allOrderItems = new ArrayList<>();
        if (orderInfo.getOrderItems() != null) {
            // Items whose SKU id is one of four fixed values are left out. Weighed items (`"YES"`)
            // each keep their own clone. Any other item merges into the first earlier entry that
            // `isSameOrder` matches, adding 1 to that entry's sell volume. For example, two
            // matching items, each with volume 1, become one entry with volume 2.
            for (OrderItem orderItem : orderInfo.getOrderItems()) {
                //跳过特殊SKU的条目
                if (orderItem.getSkuId().intValue() == -999908 ||
                        orderItem.getSkuId().intValue() == -999907 ||
                        orderItem.getSkuId().intValue() == -999909 ||
                        orderItem.getSkuId().intValue() == -999910) {
                    continue;
                }
                if (!TextUtils.isEmpty(orderItem.getWeightStatus()) && "YES".equals(orderItem.getWeightStatus())) {//称重不合并
                    allOrderItems.add(orderItem.clone());
                } else {
                    //累计
                    boolean isEqu = false;
                    for (OrderItem curr : allOrderItems) {
                        if (curr.isSameOrder(orderItem)) {
                            isEqu = true;
                            curr.setSellVolume(curr.getSellVolume() + 1);
                            break;
                        }
                    }
                    if (!isEqu) {
                        allOrderItems.add(orderItem.clone());
                    }
                }
            }
        }
        // Each merged entry becomes a reason item carrying its item id, name and goods id plus the
        // order's id and number. The merged sell volume is not copied.
        for (OrderItem curr : allOrderItems) {
            OrderRefundReasonItem item = new OrderRefundReasonItem();
            item.setOrderItemId(curr.getOrderItemId());
            item.setGoodsName(curr.getGoodsName());
            item.setGoodsId(curr.getGoodsId());
            item.setOrderId(orderInfo.getOrderId());
            item.setOrderNo(orderInfo.getOrderNo());
            data.add(item);
        }
        foodProblemAdapter.setNewData(data);
    }

    /**
     * `reasonItems` is empty at this point, so the summary list starts blank.
     */
    private void initAdapter() {
        adapter = new RefundOperationProblemAdapter();
        rvCancelOperationReasonProblem.setLayoutManager(new LinearLayoutManager(this));
        rvCancelOperationReasonProblem.setNestedScrollingEnabled(false);
        rvCancelOperationReasonProblem.setAdapter(adapter);
        adapter.setNewData(reasonItems);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.order_operation_cancel_order));
    }

    @Override
    public void onBackPressed() {
        // While the goods panel is open, back closes the panel instead of leaving the screen.
        if (mVFoodProblemPanel != null && mVFoodProblemPanel.getVisibility() == View.VISIBLE) {
            hideFoodProblemPanel();
        } else {
            super.onBackPressed();
        }

    }

    @OnClick({R.id.btn_food_problem_save, R.id.tv_cancel_operation_reason_sell_out, R.id.tv_cancel_operation_reason_error_food, R.id.tv_cancel_operation_reason_personal, R.id.btn_operation_submit, R.id.iv_food_problem_back, R.id.tv_cancel_operation_reason_problem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_operation_submit:
                submit();
                break;
            case R.id.tv_cancel_operation_reason_sell_out:
                cancelReason = com.telvotra.app.common.constants.Enum.REFUND_REASON.SELL_OUT;
                updateCancelReasonSelectedStatus(view.getId());
                break;
            case R.id.tv_cancel_operation_reason_error_food:
                cancelReason = com.telvotra.app.common.constants.Enum.REFUND_REASON.ERROR_FOOD;
                updateCancelReasonSelectedStatus(view.getId());
                break;
            case R.id.tv_cancel_operation_reason_personal:
                cancelReason = com.telvotra.app.common.constants.Enum.REFUND_REASON.PERSONAL_REASON;
                updateCancelReasonSelectedStatus(view.getId());
                break;
            case R.id.tv_cancel_operation_reason_problem:
                cancelReason = com.telvotra.app.common.constants.Enum.REFUND_REASON.QUALITY_PROBLEM;
                updateCancelReasonSelectedStatus(view.getId());
                // Runs after `updateCancelReasonSelectedStatus`, which always shows the summary
                // list for this row, so the list is hidden again when nothing has been saved yet.
                if (reasonItems == null || reasonItems.isEmpty()) {
                    rvCancelOperationReasonProblem.setVisibility(View.GONE);
                } else {
                    rvCancelOperationReasonProblem.setVisibility(View.VISIBLE);
                }
                showFoodProblemPanel();
                break;
            case R.id.iv_food_problem_back:
                hideFoodProblemPanel();
                break;
            case R.id.btn_food_problem_save:
                save();
                hideFoodProblemPanel();
                break;
        }
    }

    /**
     * Every selected item must have a problem description. The first one without a description
     * shows a toast and returns before `reasonItems` is touched. With no selection, a different
     * toast is shown and `reasonItems` also stays unchanged.
     */
    private void save() {
        Collection<Integer> selectedIndexs = foodProblemAdapter.getSelectedIndexs();
        if (selectedIndexs.size() > 0) {
            List<OrderRefundReasonItem> save = new ArrayList<>(selectedIndexs.size());
            for (int index : selectedIndexs) {
                if (TextUtils.isEmpty(foodProblemAdapter.getItem(index).getOrderGoodsProblem())) {
                    BaseApplication.showShortToast(R.string.hint_refund_order_input_food_problem_desc);
                    return;
                }
                save.add(foodProblemAdapter.getItem(index));
            }
            // Filled in the order that `getSelectedIndexs` returned. `notifyDataSetChanged` is
            // needed because the list was changed in place.
            reasonItems.clear();
            reasonItems.addAll(save);
            adapter.notifyDataSetChanged();
            if (reasonItems == null || reasonItems.isEmpty()) {
                rvCancelOperationReasonProblem.setVisibility(View.GONE);
            } else {
                rvCancelOperationReasonProblem.setVisibility(View.VISIBLE);
            }
        } else {
            BaseApplication.showShortToast(R.string.toast_order_center_select_problem_food);
        }
    }

    /**
     * When items were saved before, the panel's selection is rebuilt from them. Every current
     * selection is cleared, then each index `i` is selected if any saved item equals `data[i]`.
     * With nothing saved, the panel keeps whatever selection it last had.
     */
    private void showFoodProblemPanel() {
        if (adapter != null && reasonItems != null && reasonItems.size() > 0) {
            Collection<Integer> selectedIndexs = new ArrayList<>();
            for (int i = 0; i < foodProblemAdapter.getData().size(); i++) {
                for (OrderRefundReasonItem curr : reasonItems) {
                    if (curr.equals(foodProblemAdapter.getData().get(i))) {
                        selectedIndexs.add(i);
                        break;
                    }
                }
            }
            foodProblemAdapter.unselectedItems(foodProblemAdapter.getSelectedIndexs());
            foodProblemAdapter.selectedItems(selectedIndexs);
        }

        if (mVFoodProblemPanel != null) {
            mVFoodProblemPanel.setVisibility(View.VISIBLE);
            mVFoodProblemPanel.startAnimation(AnimationUtils.moveToViewLocation());
            // The submit button is hidden while the panel is up; `hideFoodProblemPanel` shows it
            // again.
            btnOperationSubmit.setVisibility(View.GONE);
        }
    }

    private void hideFoodProblemPanel() {
        btnFoodProblemSave.requestFocus();
        if (mVFoodProblemPanel != null) {
            mVFoodProblemPanel.startAnimation(AnimationUtils.moveToViewBottom());
            mVFoodProblemPanel.setVisibility(View.GONE);
            btnOperationSubmit.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The highlighted row gets the selected icon and every other row the unselected one. When
     * `selectedId` is the "other" layout, none of the four rows matches, so all four are
     * unselected. The summary list is shown only for the quality-problem row. Choosing any row but
     * "other" clears the "other" selection; choosing "other" moves focus to its input.
     */
    private void updateCancelReasonSelectedStatus(@IdRes int selectedId) {
        for (TextView tv : mTvReasons) {
            if (tv.getId() != selectedId) {
                TextViewUtil.setDrawable(tv, mIconDraws[1], 0);
            } else {
                TextViewUtil.setDrawable(tv, mIconDraws[0], 0);
            }
        }
        if (selectedId == R.id.tv_cancel_operation_reason_problem) {
            rvCancelOperationReasonProblem.setVisibility(View.VISIBLE);
        } else {
            rvCancelOperationReasonProblem.setVisibility(View.GONE);
        }
        if (selectedId != R.id.layout_cancel_operation_reason_other) {
            mOtherReasonHelper.setIsSelected(false);
        } else {
            mOtherReasonHelper.mEtInput.requestFocus();
        }
    }

    /**
     * "Other" requires typed text and quality problem requires at least one saved item; the other
     * reasons need neither. The text and `reasonItems` are passed whatever the reason. A
     * non-numeric `authCode` makes `Integer.parseInt` throw `NumberFormatException`.
     */
    private void submit() {
        if (cancelReason == com.telvotra.app.common.constants.Enum.REFUND_REASON.OTHER) {//其他
            if (TextUtils.isEmpty(etSelectedInputInput.getText().toString())) {
                BaseApplication.showShortToast("请记录取消原因");
                return;
            }
        } else if (cancelReason == com.telvotra.app.common.constants.Enum.REFUND_REASON.QUALITY_PROBLEM) {
            if (reasonItems == null || reasonItems.isEmpty()) {
                BaseApplication.showShortToast(R.string.toast_order_center_select_problem_food);
                return;
            }
        }

        getPresenter().submitCancel(orderInfo, cancelReason, etSelectedInputInput.getText().toString(), reasonItems, Integer.parseInt(TextUtils.isEmpty(authCode) ? "0" : authCode));
    }


    /**
     * Called on the view contract after a successful cancel; `RESULT_OK` tells the calling screen
     * to act on it.
     */
    @Override
    public void cancelResult() {
        BaseApplication.showShortToast(R.string.order_cancel_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSelectedStatusChanged(SelectedInputHelper helper, View clickView, boolean isSelected) {
        if (clickView == mOtherReasonHelper.mIvSelected && isSelected) {
            cancelReason = com.telvotra.app.common.constants.Enum.REFUND_REASON.OTHER;
            updateCancelReasonSelectedStatus(R.id.layout_cancel_operation_reason_other);
        }
    }

    @Override
    public void onSelectedStatusChanged(int selectedCount, int position, boolean isSelected) {
        if (selectedCount > 0) {
            btnFoodProblemSave.setBackgroundColor(getResources().getColor(R.color.e03434));
        } else {
            btnFoodProblemSave.setBackgroundColor(getResources().getColor(R.color.g999999));
        }
    }
}
