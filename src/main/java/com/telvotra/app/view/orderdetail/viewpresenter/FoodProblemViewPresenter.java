/*
 * Drives a slide-in panel where the user picks problem food items for an order refund, and each
 * picked item must carry a problem description. The constructor wires a vertical list backed by
 * FoodProblemAdapter and click handlers for the back and save buttons. The presenter set through
 * setPresenter supplies and stores the saved selection, so it must be set before the panel is
 * shown or hidden. setProblemFoodList should run before showFoodProblemPanel so that the saved
 * picks can be mapped back to list positions. Each successful hide then notifies
 * OnHideProblemFoodListener.
 */
package com.telvotra.app.view.orderdetail.viewpresenter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.framework.common.BaseApplication;
import com.telvotra.app.BaseMultiSelectedAdapter;
import com.telvotra.app.common.utils.AnimationUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.BaseRecyclerViewPresenter;
import com.telvotra.app.presenter.orderdetail.IFoodProblemContract;
import com.telvotra.app.view.orderdetail.adapter.FoodProblemAdapter;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FoodProblemViewPresenter extends BaseRecyclerViewPresenter implements IFoodProblemContract.View, View.OnClickListener
        , BaseMultiSelectedAdapter.OnSelectedStatusChangedListener {

    private View mContentView;
    private ImageView mIvBack;
    private RecyclerView mRvFood;
    private Button mBtnSave;

    private FoodProblemAdapter mAdapter;
    /**
     * Last list passed to setProblemFoodList; showFoodProblemPanel searches it to turn saved items
     * back into adapter positions.
     */
    private List<OrderRefundReasonItem> mFoodList;

    private IFoodProblemContract.Presenter mPresenter;
    private OnHideProblemFoodListener mListener;

    /**
     * Save button background colours, resolved once in the constructor and swapped by
     * onSelectedStatusChanged.
     */
    private int mEnableColor;
    private int mDisableColor;

    public FoodProblemViewPresenter(@NonNull View contentView) {
        mContentView = contentView;
        mAdapter = new FoodProblemAdapter(contentView.getContext());
        mEnableColor = contentView.getContext().getResources().getColor(R.color.e03434);
        mDisableColor = contentView.getContext().getResources().getColor(R.color.g999999);
        mAdapter.setOnItemSelectedListener(this);
        mIvBack = (ImageView) contentView.findViewById(R.id.iv_food_problem_back);
        mRvFood = (RecyclerView) contentView.findViewById(R.id.rv_food_problem);
        mBtnSave = (Button) contentView.findViewById(R.id.btn_food_problem_save);
        mRvFood.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
        mRvFood.setNestedScrollingEnabled(false);
        mRvFood.setAdapter(mAdapter);
        mIvBack.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
    }

    public IFoodProblemContract.Presenter getPresenter() {
        return mPresenter;
    }

    public void setPresenter(IFoodProblemContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void setOnHideProblemFoodListener(OnHideProblemFoodListener listener) {
        mListener = listener;
    }

    @Override
    public void setProblemFoodList(List<OrderRefundReasonItem> foodList) {
        mFoodList = foodList;
        mAdapter.setNewData(foodList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFoodProblemPanel(float panelHeight) {
        // it is necessary to display selected food
        List<OrderRefundReasonItem> savedFoodList = getPresenter().getSelectedProblemFoodList();
        // Restores the selection only when both lists exist and something was saved; otherwise the
        // adapter keeps whatever selection it already has.
        if (mFoodList != null && savedFoodList != null && savedFoodList.size() > 0) {
            Collection<Integer> indexs = new ArrayList<>();

            // Matches by equals, stopping at the first hit per position. For example, a list [A,
            // B, C] with saved [C, A] yields indexes [0, 2].
            for (int i = 0; i < mFoodList.size(); i++) {
                for (OrderRefundReasonItem item: savedFoodList) {
                    if (item.equals(mFoodList.get(i))) {
                        indexs.add(i);
                        break;
                    }
                }
            }
            // Clears the old selection first, so items deselected since the last save do not stay
            // checked.
            mAdapter.unselectedItems(mAdapter.getSelectedIndexs());
            mAdapter.selectedItems(indexs);
            mAdapter.setNewData(mFoodList);
        }

        if (mContentView != null) {
            mContentView.setVisibility(View.VISIBLE);
            mContentView.startAnimation(AnimationUtils.moveToViewLocation());
        }
    }

    @Override
    public void hideFoodProblemPanel() {
        mBtnSave.requestFocus();
        Collection<Integer> indexs = mAdapter.getSelectedIndexs();
        // With no selection nothing is saved and the panel still hides, so the presenter keeps its
        // earlier list.
        if (indexs.size() > 0) {
            List<OrderRefundReasonItem> selectedFoodList = new ArrayList<>();
            for (int i : indexs) {
                OrderRefundReasonItem item = mAdapter.getItem(i);
                // One selected item without a description aborts the hide with a toast, leaving
                // the panel visible and nothing saved.
                if (TextUtils.isEmpty(item.getOrderGoodsProblem())) {
                    BaseApplication.showShortToast(R.string.hint_refund_order_input_food_problem_desc);
                    return;
                }
                selectedFoodList.add(item);
            }
            getPresenter().saveSelectedProblemFoodList(selectedFoodList);
        }

        if (mContentView != null) {
            mContentView.startAnimation(AnimationUtils.moveToViewBottom());
            mContentView.setVisibility(View.GONE);
            // Called without a null check, so setOnHideProblemFoodListener must have run before
            // any hide while the content view is set.
            mListener.onHideProblemFoodPanel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            // maybe hide the food problem panel
            hideFoodProblemPanel();
        } else if (v == mBtnSave) {
            // Unlike the back button, save requires at least one selected item. It validates,
            // saves, then calls hideFoodProblemPanel, which validates and saves the same selection
            // again.
            Collection<Integer> indexs = mAdapter.getSelectedIndexs();
            if (indexs.size() > 0) {
                List<OrderRefundReasonItem> selectedFoodList = new ArrayList<>(indexs.size());
                for (int i : indexs) {
                    if (TextUtils.isEmpty(mAdapter.getItem(i).getOrderGoodsProblem())) {
                        BaseApplication.showShortToast(R.string.hint_refund_order_input_food_problem_desc);
                        return;
                    }
                    selectedFoodList.add(mAdapter.getItem(i));
                }
                getPresenter().saveSelectedProblemFoodList(selectedFoodList);
                hideFoodProblemPanel();
            } else {
                BaseApplication.showShortToast(R.string.toast_order_center_select_problem_food);
            }
        }
    }

    @Override
    public void onSelectedStatusChanged(int selectedSize, int position, boolean isSelected) {
        // Only the count matters here: the button uses the enable colour while at least one item
        // is selected and the disable colour once the count drops to zero.
        if (selectedSize > 0) {
            mBtnSave.setBackgroundColor(mEnableColor);
        } else {
            mBtnSave.setBackgroundColor(mDisableColor);
        }
    }

    /**
     * Told after the panel has been animated out and set to GONE.
     */
    public interface OnHideProblemFoodListener {
        void onHideProblemFoodPanel();
    }
}
