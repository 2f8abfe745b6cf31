/*
 * Searches orders by the text typed into the search field, shows the matches in a paged list, and
 * lets the user open, accept, cash or print an order. The search button and the load-more gesture
 * hand the text and an order type to the presenter. The presenter answers through setOrderList,
 * loadingFinish and getOrderInfoSuccess. The order type is fixed once in initView from the shop
 * setting cache and is sent with every query. Returning from the detail screen with a listed order
 * number sets the refresh flag, and onResume then reruns the query.
 */
package com.telvotra.app.view.ordercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.BaseApplication;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.HorizontalActionDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.helper.DrawableClickListener;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.ordercenter.IOrderSearchContract;
import com.telvotra.app.presenter.ordercenter.OrderSearchPresenter;
import com.telvotra.app.view.ordercenter.adapter.OrderSearchAdapter;
import com.telvotra.app.view.orderdetail.OrderDetailActivity;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.util.List;

public class OrderSearchActivity extends BasePosActivity<IOrderSearchContract.Presenter, IOrderSearchContract.View>
        implements IOrderSearchContract.View, TextWatcher, DrawableClickListener.OnViewDrawableClickListener,
        BaseQuickAdapter.OnItemClickListener, View.OnClickListener, OrderSearchAdapter.OnBtnClickListener {

    @BindView(R.id.et_order_center_search)
    EditText mEtSearch;
    @BindView(R.id.tv_order_search_action)
    TextView mTvSearch;
    @BindView(R.id.rv_order_search_order)
    RecyclerView mRvOrder;
    @BindView(R.id.sfl_order_search)
    SmartRefreshLayout sflOrderSearch;

    private View mEmptyView;
    private Drawable mDeletedDrawable;
    private OrderSearchAdapter mAdapter;
    /**
     * Created lazily by setPresent so that repeated calls return the same instance.
     */
    private OrderSearchPresenter mPresenter;
    /**
     * Holds either "EAT_FIRST" or "PAY_FIRST", chosen from the shop setting in initView.
     */
    private String orderType;
    /**
     * Set in onActivityResult and read in onResume. It is cleared only when a query actually runs,
     * so with an empty search field it stays set until a later resume.
     */
    private boolean refresh;
    /**
     * Request code for the detail screen. onActivityResult acts only when this code comes back
     * with RESULT_OK.
     */
    private final int ORDER_DETAIL_RESULT = 1;

    @NonNull
    @Override
    protected IOrderSearchContract.Presenter setPresent() {
        if (mPresenter == null) {
            mPresenter = new OrderSearchPresenter(setViewPresent());
        }
        return mPresenter;
    }

    @NonNull
    @Override
    protected IOrderSearchContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mEtSearch.addTextChangedListener(this);
        // The listener reports touches on the field's drawables through onClick(View, int), which
        // clears the text.
        mEtSearch.setOnTouchListener(new DrawableClickListener(this));
        mTvSearch.setOnClickListener(this);
        //order list
        mAdapter = new OrderSearchAdapter(this);
        mAdapter.setOnBtnClickListener(this);
        mAdapter.setOnItemClickListener(this);

        mRvOrder.setLayoutManager(new LinearLayoutManager(this));
        mRvOrder.setHasFixedSize(true);
        mRvOrder.setAdapter(mAdapter);

        if (ShopSettingCache.getInstance().isEatFirst()) {
            orderType = "EAT_FIRST";
        } else {
            orderType = "PAY_FIRST";
        }

        mEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_order_center_empty, mRvOrder, false);
        // The adapter holds no data yet, so this only refreshes the empty list. The empty view is
        // attached later in setOrderList, when a result is empty.
        mAdapter.notifyDataSetChanged();

        mDeletedDrawable = getResources().getDrawable(R.mipmap.ic_close_tp_gray_circle);
        // setCompoundDrawables does not size the drawable itself, so the bounds must be set first
        // or the clear icon would not be drawn.
        mDeletedDrawable.setBounds(0, 0, mDeletedDrawable.getIntrinsicWidth(), mDeletedDrawable.getIntrinsicHeight());
        // Starts without the clear icon; afterTextChanged adds it once text is entered.
        mEtSearch.setCompoundDrawables(null, null, null, null);

        sflOrderSearch.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                String content = mEtSearch.getText().toString();
                // With no search text, the load-more spinner must still be finished here, or it
                // would keep spinning with no request pending.
                if (TextUtils.isEmpty(content)) {
                    sflOrderSearch.finishLoadmore();
                    BaseApplication.showShortToast(R.string.hint_order_center_search);
                } else {
                    getPresenter().loadMoreOrders(orderType, content);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refresh) {
            String content = mEtSearch.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                getPresenter().queryOrders(orderType, content);
                refresh = false;
            }
        }
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.order_search_title));
    }

    @Override
    public void setOrderList(List<OrderInfo> orderInfoList, boolean hasNextPage, boolean isEntered, int affectedItemCount) {
        // The adapter's data is always replaced with the full list, so the branches below decide
        // only how the change is announced.
        mAdapter.setNewData(orderInfoList);
        // A new search, or a call that reports no added rows, redraws the whole list. The empty
        // view is attached when the list is null or empty.
        if (isEntered || affectedItemCount <= 0) {
            if (orderInfoList == null || orderInfoList.size() <= 0)
                mAdapter.setEmptyView(mEmptyView);
            mAdapter.notifyDataSetChanged();
        } else {
            // For a page appended by load more, only the new tail is announced. For example, if
            // the adapter reports 30 items and 10 were added, then count is 20 and positions 20 to
            // 29 are inserted.
            int count = mAdapter.getItemCount() - affectedItemCount;
            mAdapter.notifyItemRangeInserted(count, affectedItemCount);
        }
        if (!hasNextPage) {
            // This blocks further load-more until the search button calls resetNoMoreData.
            sflOrderSearch.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void loadingFinish() {
        // The check keeps the finish from running when no load-more is in progress, for example
        // after a plain search.
        if (sflOrderSearch.isLoading()) {
            sflOrderSearch.finishLoadmore();
        }
    }

    @Override
    public void getOrderInfoSuccess(OrderInfo orderInfo, boolean isPaidOrTeller) {
        if (orderInfo != null) {
            // If the flag is true the order is printed; if false it opens the cashier screen. A
            // null order only shows a toast.
            if (isPaidOrTeller) {
                print(orderInfo);
            } else {
                CommonIntent.gotoCashierActivity(this, orderInfo, false);
            }
        } else {
            BaseApplication.showShortToast(R.string.toast_common_no_date_for_operation);
        }
    }

    private void print(OrderInfo orderInfo) {
        getPresenter().print(orderInfo, new OnPrintListener() {
            @Override
            public void onPrintResult(int state, String errorMsg) {
                // Only a failure shows the dialog. Its positive button calls print again with the
                // same order, so each retry can fail and raise a new dialog.
                if (state == OnPrintListener.FAILURE) {
                    HorizontalActionDialog dialog = new HorizontalActionDialog(OrderSearchActivity.this);
                    dialog.setDialogTitle("打印失败");
                    dialog.setDialogMessage(errorMsg);
                    dialog.setNegative("忽略");
                    dialog.setPositive("重新打印");
                    dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            print(orderInfo);
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            return false;
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any text shows the clear icon. Emptying the field removes the icon and also clears the
        // listed orders.
        if (s.length() > 0) {
            mEtSearch.setCompoundDrawables(null, null, mDeletedDrawable, null);
        } else {
            mEtSearch.setCompoundDrawables(null, null, null, null);
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view, int position) {
        // Only position 5 from the drawable touch listener clears the text. That in turn runs
        // afterTextChanged, which empties the list.
        if (position == 5) {
            mEtSearch.setText("");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OrderInfo orderInfo = mAdapter.getItem(position);
        if (orderInfo != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The detail screen receives only the order id, under the key "id".
            bundle.putLong("id", orderInfo.getOrderId());
            intent.setClass(this, OrderDetailActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, ORDER_DETAIL_RESULT);
        } else {
            BaseApplication.showShortToast(R.string.toast_common_no_date_for_operation);
        }
    }

    @Override
    public void onClick(View v) {
        String content = mEtSearch.getText().toString();
        // The empty check comes first, so any click with an empty field only shows the hint toast.
        if (TextUtils.isEmpty(content)) {
            BaseApplication.showShortToast(R.string.hint_order_center_search);
        } else {
            if (v.getId() == R.id.tv_order_search_action) {
                // Reset before querying, so a new search can page again after an earlier search
                // ran out of pages.
                sflOrderSearch.resetNoMoreData();
                getPresenter().queryOrders(orderType, content);
            }
        }
    }

    @Override
    public void onBtnClick(View view, int position) {
        OrderInfo orderInfo = mAdapter.getItem(position);
        if (orderInfo != null) {
            // Only two statuses act. "WAIT_REC" accepts the order, and "WAIT_PAY" asks the
            // presenter for the order info with false as the second argument. Any other status
            // does nothing.
            if ("WAIT_REC".equals(orderInfo.getOrderStatus())) {
                //accept order
                getPresenter().acceptOrder(orderInfo.getOrderId());
            } else if ("WAIT_PAY".equals(orderInfo.getOrderStatus())) {
                //cashier order
                getPresenter().getOrderInfo(orderInfo.getOrderId(), false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && ORDER_DETAIL_RESULT == requestCode) {
            //refresh data
            String orderNo = data.getStringExtra("orderNo");
            // The refresh is marked only if the returned "orderNo" matches an order still shown in
            // the list. The query itself waits until onResume.
            for (OrderInfo orderInfo : mAdapter.getData()) {
                if (orderInfo.getOrderNo().equals(orderNo)) {
                    refresh = true;
                    break;
                }
            }
        }
    }


}
