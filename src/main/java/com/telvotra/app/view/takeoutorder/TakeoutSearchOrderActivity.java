/*
 * Screen for searching takeout orders by keyword. The search action reads the edit text and asks
 * the presenter to query, and results come back through setTakeoutOrderList, which fills the
 * adapter. Tapping a result opens TakeoutOrderDetailActivity with the order id and raises the
 * refresh flag, so onResume repeats the query for the text still in the field when the user
 * returns. The first title-bar button closes the screen, and the other two are hidden.
 */
package com.telvotra.app.view.takeoutorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.BaseApplication;
import com.framework.common.utils.IntentUtil;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.takeoutorder.ITakeoutOrderSearchContract;
import com.telvotra.app.presenter.takeoutorder.TakeoutSearchOrderPresenter;
import com.telvotra.app.view.takeoutorder.adapter.TakeoutSearchOrderAdapter;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;

import java.util.List;

public class TakeoutSearchOrderActivity extends BasePosActivity<ITakeoutOrderSearchContract.Presenter, ITakeoutOrderSearchContract.View>
        implements ITakeoutOrderSearchContract.View {

    @BindView(R.id.tv_first_btn)
    TextView tvFirstBtn;
    @BindView(R.id.tv_third_btn)
    TextView tvThirdBtn;
    @BindView(R.id.tv_second_btn)
    TextView tvSecondBtn;
    @BindView(R.id.et_takeout_order_search)
    EditText mEtSearch;
    @BindView(R.id.tv_takeout_order_search_action)
    TextView mTvSearch;
    @BindView(R.id.rv_takeout_order_search)
    RecyclerView mRvOrder;

    private TakeoutSearchOrderAdapter mAdapter;
    private View mEmptyView;

    /**
     * Created lazily in setPresent and reused, so repeated calls hand back the same presenter,
     * which has this activity as its view.
     */
    private TakeoutSearchOrderPresenter mPresenter;

    /**
     * Set when a result is opened; onResume consumes it to query again on return.
     */
    private boolean refresh;

    @NonNull
    @Override
    protected ITakeoutOrderSearchContract.Presenter setPresent() {
        if (mPresenter == null) {
            mPresenter = new TakeoutSearchOrderPresenter(setViewPresent());
        }
        return mPresenter;
    }

    @NonNull
    @Override
    protected ITakeoutOrderSearchContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_search_takeout_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvFirstBtn.setText(R.string.order_search_title);
        // INVISIBLE, unlike GONE, keeps the space of the two unused title-bar buttons in the
        // layout.
        tvSecondBtn.setVisibility(View.INVISIBLE);
        tvThirdBtn.setVisibility(View.INVISIBLE);

        mAdapter = new TakeoutSearchOrderAdapter();
        mRvOrder.setLayoutManager(new LinearLayoutManager(this));
        mRvOrder.setHasFixedSize(true);
        mRvOrder.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TakeoutOrderInfo orderInfo = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", orderInfo.getOrderId());
                // Raised before the detail activity starts, so the onResume that follows the
                // return sees it.
                refresh = true;
                IntentUtil.startActivityWithBundle(view.getContext(), TakeoutOrderDetailActivity.class, bundle , false);
            }
        });
        // Inflated with the recycler as parent for layout params but not attached; the adapter
        // shows it only after setTakeoutOrderList receives an empty result.
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_takeout_order_center_empty ,mRvOrder, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refresh) {
            String keyWord = mEtSearch.getText().toString();
            // With an empty field the flag stays raised, so the query is retried on a later resume
            // once text is present.
            if (!TextUtils.isEmpty(keyWord)) {
                getPresenter().queryTakeoutOrders(keyWord);
                refresh = false;
            }
        }
    }

    @OnClick({R.id.tv_first_btn, R.id.tv_takeout_order_search_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_first_btn:
                finish();
                break;
                case R.id.tv_takeout_order_search_action:
                    String keyWord = mEtSearch.getText().toString();
                    // Blank input shows a hint toast and returns without querying.
                    if (TextUtils.isEmpty(keyWord)) {
                        BaseApplication.showShortToast(R.string.hint_takeout_order_search);
                        return;
                    }
                    getPresenter().queryTakeoutOrders(keyWord);
                break;
        }
    }

    @Override
    public void setTakeoutOrderList(List<TakeoutOrderInfo> orderList) {
        // Null and empty results both install the empty view, and it stays set on the adapter for
        // later searches too.
        if (orderList == null || orderList.isEmpty()) {
            mAdapter.setEmptyView(mEmptyView);
        }
        mAdapter.setNewData(orderList);
    }
}
