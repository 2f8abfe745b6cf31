/*
 * Shows the shop's desks in one RecyclerView in one of two modes: a list of area summaries through
 * TableAdapter when the table setting is open, or a three-column grid of custom-sign desks through
 * CustomSignAdapter with a search header when only the custom-number setting is open. If neither
 * setting is open, it shows a no-setting empty view. getHttpData reads the settings from
 * ShopSettingCache, and the presenter answers through updateAreaDesk or updateCustomSignDesk,
 * which call setupRecyclerView to swap the layout manager, decorations and adapter. EventBus
 * events, subscribed between initView and onDestroyView, trigger desk reloads while table mode is
 * on.
 */
package com.telvotra.app.view.table;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.IntentUtil;
import com.framework.view.BaseFragment;
import com.framework.view.widget.ToolBarView;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.framework.view.widget.recyclerview.VerticalDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.table.ITableContract;
import com.telvotra.app.presenter.table.TablePresenter;
import com.telvotra.app.view.orderdetail.OrderDetailActivity;
import com.telvotra.app.view.table.adapter.CustomSignAdapter;
import com.telvotra.app.view.table.adapter.TableAdapter;
import com.telvotra.app.widget.SearchEditText;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.event.InsertOrUpdateDeskEvent;
import com.telvotra.httpservice.model.custom.ShopSettingChangeEvent;
import com.telvotra.httpservice.model.push.PushOrderChangedContext;
import com.telvotra.httpservice.model.push.PushTableMessage;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopAreaSummary;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Acts as both the contract's view and the click listener of both adapters, so onItemClick must
 * tell them apart by the current layout manager.
 */
public class TableFragment extends BaseFragment<ITableContract.Presenter, ITableContract.View> implements ITableContract.View, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.srfl_table)
    SmartRefreshLayout srflTable;
    @BindView(R.id.rv_table)
    RecyclerView rvTable;
    @BindView(R.id.layout_title)
    ToolBarView layoutTitle;


    /**
     * Both flags are set in getHttpData and in the settings-change handler, and they gate area
     * filtering and push-driven reloads.
     */
    private boolean isTableEnable = false;
    private boolean isAreaEnable = false;
    /**
     * Kept as single instances so the rest of the class can detect the current mode by checking
     * the type of the RecyclerView's layout manager.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView.ItemDecoration horizontalItemDecoration;
    private RecyclerView.ItemDecoration verticalItemDecoration;
    private TableAdapter tableAdapter;
    private CustomSignAdapter customSignAdapter;
    /**
     * Full desk list from the last custom-sign load, restored when the search is cleared.
     */
    private List<ShopDesk> originCustomDeskArray;


    /**
     * Creates the TablePresenter on first access, so the presenter is available whenever it is
     * asked for.
     */
    @Override
    @NonNull
    public ITableContract.Presenter getPresent() {
        if (presenter == null) {
            presenter = new TablePresenter(this);
        }
        return super.getPresent();
    }

    @Override
    @NonNull
    public ITableContract.View getViewPresent() {
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_table_with_toolbar;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        // Subscriptions made here stay active until onDestroyView unregisters them.
        EventBus.getDefault().register(this);
        super.initView(view, saveInstanceState);
        initAttr();
        layoutTitle.setTitleText(CompatUtil.getString(getContext(), R.string.label_desk));
        srflTable.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the cached desks before asking the presenter for them again.
                DeskCache.getInstance().delete();
                getPresent().getShopDesks();
            }
        });
    }

    @Override
    public void delayLoadData() {
        super.delayLoadData();
        getHttpData();
        setRefreshData(true);
    }

    /**
     * The transparent paint with stroke width 20 makes both dividers act as empty gaps between
     * items rather than visible lines.
     */
    private void initAttr() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        Paint paint = new Paint();
        paint.setStrokeWidth(20);
        paint.setColor(CompatUtil.getColor(getContext(), android.R.color.transparent));
        horizontalItemDecoration = new HorizontalDividerItemDecoration.Builder(getContext()).paint(paint).build();
        verticalItemDecoration = new VerticalDividerItemDecoration.Builder(getContext()).paint(paint).build();
    }


    /**
     * Needs all three settings cached; if any is missing it fetches settings, and
     * getShopSettingSuccess comes back here through delayLoadData. Table mode wins over custom
     * sign: with table closed and custom sign open, the grid loads with pull-to-refresh disabled.
     */
    public void getHttpData() {
        ShopSettingInfo tableSetting = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.TABLE.getSettingCode());
        ShopSettingInfo areaSignSetting = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.AREA.getSettingCode());
        ShopSettingInfo customSignSetting = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.CUSTOM_NUMBER.getSettingCode());

        if (null != tableSetting && null != customSignSetting && null != areaSignSetting) {
            isAreaEnable = ShopEnum.OpenStatus.isOpen(areaSignSetting.getOpenStatus());
            isTableEnable = ShopEnum.OpenStatus.isOpen(tableSetting.getOpenStatus());
            boolean isCustomSignEnable = ShopEnum.OpenStatus.isOpen(customSignSetting.getOpenStatus());
            if (isTableEnable) {
                srflTable.setEnableLoadmore(false);
                srflTable.setEnableRefresh(true);
                getPresent().getTable();
            } else if (isCustomSignEnable) {
                srflTable.setEnableLoadmore(false);
                srflTable.setEnableRefresh(false);
                getPresent().getCustomSignTable();
            } else {
                showSettingCloseView();
            }
        } else {
            getPresent().getShopSetting();

        }
    }

    /**
     * With no layout manager yet, this does the first setup; otherwise it switches between list
     * and grid, reusing an adapter that already exists.
     */
    private void setupRecyclerView(boolean isCustomSign) {
        if (null != rvTable) {
            if (null != rvTable.getLayoutManager()) {
                RecyclerView.LayoutManager layoutManager = rvTable.getLayoutManager();
                // Leaving the grid removes only the vertical gaps, because the horizontal gaps are
                // added once at first setup and serve both modes.
                if (layoutManager instanceof GridLayoutManager && !isCustomSign) {//native sign
                    rvTable.setLayoutManager(linearLayoutManager);
                    rvTable.removeItemDecoration(verticalItemDecoration);
                    if (null == tableAdapter) {
                        tableAdapter = new TableAdapter(new ArrayList<>(), this);
                        tableAdapter.setOnItemClickListener(this);
                        rvTable.setAdapter(tableAdapter);
                    } else {
                        rvTable.setAdapter(tableAdapter);
                    }
                } else if (layoutManager instanceof LinearLayoutManager && isCustomSign) {//custom sign
                    rvTable.setLayoutManager(gridLayoutManager);
                    if (null == customSignAdapter) {
                        customSignAdapter = new CustomSignAdapter(new ArrayList<>());
                        customSignAdapter.setOnItemClickListener(this);
                        rvTable.addItemDecoration(verticalItemDecoration);
                        rvTable.setAdapter(customSignAdapter);
                        // The search header is attached only when the custom-sign adapter is first
                        // created here.
                        showSearchViewByCustomSignAdapter();
                    } else {
                        rvTable.addItemDecoration(verticalItemDecoration);
                        rvTable.setAdapter(customSignAdapter);
                    }
                }

            } else {
                // First setup: the horizontal gap is added in both modes, and the grid also gets
                // the vertical gap.
                if (null == rvTable.getLayoutManager()) {
                    rvTable.setLayoutManager(isCustomSign ? gridLayoutManager : linearLayoutManager);
                    rvTable.setHasFixedSize(true);
                    rvTable.setNestedScrollingEnabled(false);
                    rvTable.addItemDecoration(horizontalItemDecoration);
                    if (isCustomSign) {
                        rvTable.addItemDecoration(verticalItemDecoration);
                        customSignAdapter = new CustomSignAdapter(new ArrayList<>());
                        rvTable.setAdapter(customSignAdapter);
                        customSignAdapter.setOnItemClickListener(this);
                        showSearchViewByCustomSignAdapter();

                    } else {
                        tableAdapter = new TableAdapter(new ArrayList<>(), this);
                        rvTable.setAdapter(tableAdapter);
                        tableAdapter.setOnItemClickListener(this);
                    }
                }
            }

        }

    }

    private void showSearchViewByCustomSignAdapter() {
        // The header-count check keeps the adapter at a single search view.
        if (customSignAdapter.getHeaderLayoutCount() <= 0) {
            SearchEditText searchView = (SearchEditText) LayoutInflater.from(getContext()).inflate(R.layout.layout_search_view, rvTable, false);
            searchView.addSearchWatchListener(new SearchEditText.SearchWatchListener() {
                @Override
                public void onClearSearchEdit() {
                    // Clearing the search restores the full list kept by updateCustomSignDesk.
                    customSignAdapter.setNewData(originCustomDeskArray);
                }

                @Override
                public void onTextChangedFinish(Editable s) {
                    if (TextUtils.isEmpty(s)) {
                        customSignAdapter.setNewData(originCustomDeskArray);
                    } else {
                        // The filtered list is stored in searchResults and shown in place of the
                        // full list.
                        searchResults = search(s.toString());
                        customSignAdapter.setNewData(searchResults);
                    }
                }
            });
            customSignAdapter.addHeaderView(searchView);
        }


    }

    private List<ShopDesk> searchResults;

    /**
     * Pattern.quote treats the typed text literally and find() matches anywhere, case-sensitively,
     * so "A1" keeps desks with area desk ids "A12" and "BA1" but not "a1". Returns null when there
     * is no source list, and an empty list when nothing matches.
     */
    private List<ShopDesk> search(String name) {   //模糊搜索方法
        List<ShopDesk> list = null;
        if (originCustomDeskArray != null && !originCustomDeskArray.isEmpty()) {
            list = new ArrayList<>();
            Pattern pattern = Pattern.compile(Pattern.quote(name));
            for (int i = 0; i < originCustomDeskArray.size(); i++) {
                Matcher matcher = pattern.matcher(originCustomDeskArray.get(i).getAreaDeskId());
                if (matcher.find()) {
                    list.add(originCustomDeskArray.get(i));
                }
            }
        }
        return list;
    }

    @Override
    public void updateCustomSignDesk(List<ShopDesk> array) {
        // Runs first so that customSignAdapter exists and the grid is in place before data is set.
        setupRecyclerView(true);
        // Kept unfiltered as the source for searches.
        originCustomDeskArray = array;
        customSignAdapter.setNewData(array);
    }
    @Override
    public void updateAreaDesk(List<ShopAreaSummary> array) {
        // Stops the refresh indicator before any checks, so it ends even when the list is empty or
        // table mode is off.
        srflTable.finishRefresh();
        setupRecyclerView(false);
        // When table mode is off or the array is empty or null, the adapter keeps its previous
        // data.
        if (isTableEnable && null != array && !array.isEmpty()) {
            Iterator<ShopAreaSummary> shopAreaSummaryIterator = array.iterator();
            while (shopAreaSummaryIterator.hasNext()) {
                ShopAreaSummary shopAreaSummary = shopAreaSummaryIterator.next();
                ShopArea shopArea = shopAreaSummary.getShopArea();
                // The area marked DEFAULT is relabelled with the "all" string before the filter
                // runs.
                if (TextUtils.equals(shopArea.getDefaultStatus(), "DEFAULT")) {
                    shopArea.setAreaName(getString(R.string.fragement_table_all));
                }
                // with areas on only the real areas stay, with areas off only the default area stays
                if ((isAreaEnable && TextUtils.equals(shopArea.getDefaultStatus(), "DEFAULT")) || (!isAreaEnable && !TextUtils.equals(shopArea.getDefaultStatus(), "DEFAULT"))) {
                    // Removes entries from the caller's list in place. For example, with areas on,
                    // [DEFAULT, Hall, Patio] becomes [Hall, Patio]; with areas off, it becomes
                    // just the relabelled DEFAULT.
                    shopAreaSummaryIterator.remove();
                }


            }
            tableAdapter.setNewData(array);

        }


    }

    @Override
    public void getShopSettingSuccess(List<ShopSettingInfo> shopSettingInfos) {
        // Ignores the passed list and re-reads the settings from ShopSettingCache through
        // delayLoadData.
        delayLoadData();
    }

    @Override
    public void getShopSettingFail() {
        // The grid is checked before the list because GridLayoutManager is a subclass of
        // LinearLayoutManager and would also pass the list test.
        if (null != rvTable.getLayoutManager()) {
            RecyclerView.LayoutManager layoutManager = rvTable.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                customSignAdapter.setEmptyView(getHttpErrorView());
            } else if (layoutManager instanceof LinearLayoutManager) {
                tableAdapter.setEmptyView(getHttpErrorView());
            }
        } else {
            // No layout manager yet: sets up the list as setupRecyclerView(false) would, then
            // shows the error view in it.
            if (null == rvTable.getLayoutManager()) {
                rvTable.setLayoutManager(linearLayoutManager);
                rvTable.setHasFixedSize(true);
                rvTable.setNestedScrollingEnabled(false);
                rvTable.addItemDecoration(horizontalItemDecoration);
                tableAdapter = new TableAdapter(new ArrayList<>(), this);
                rvTable.setAdapter(tableAdapter);
                tableAdapter.setOnItemClickListener(this);
                tableAdapter.setEmptyView(getHttpErrorView());
            }
        }
    }

    /**
     * Each call inflates a new view. Retry shows the progress bar and disables the button before
     * reloading, so a second tap cannot start another load.
     */
    private View getHttpErrorView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_no_data, rvTable, false);
        TextView msg = view.findViewById(R.id.tv_tip);
        Button btnRetry = view.findViewById(R.id.btn_retry);
        ProgressBar progressBar = view.findViewById(com.framework.R.id.progress);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                btnRetry.setEnabled(false);
                msg.setText(R.string.common_http_fail);
                delayLoadData();
            }
        });
        return view;
    }

    @Override
    public void showSettingCloseView() {
        // Makes sure a list adapter exists and is emptied before the empty layout is attached.
        ArrayList<ShopAreaSummary> shopAreaSummaries = new ArrayList<>();
        if (null == tableAdapter) {
            tableAdapter = new TableAdapter(shopAreaSummaries, this);
            tableAdapter.setOnItemClickListener(this);
            rvTable.setAdapter(tableAdapter);
        } else {
            tableAdapter.setNewData(null);
        }

        int emptyLayoutId = R.layout.layout_desk_no_setting;
        if (null != rvTable.getLayoutManager()) {
            RecyclerView.LayoutManager layoutManager = rvTable.getLayoutManager();
            // In grid mode, the emptied custom-sign adapter carries the no-setting layout instead
            // of the table adapter.
            if (layoutManager instanceof GridLayoutManager) {
                customSignAdapter.setNewData(null);
                rvTable.setAdapter(customSignAdapter);
                customSignAdapter.setEmptyView(emptyLayoutId, rvTable);
            } else if (layoutManager instanceof LinearLayoutManager) {
                tableAdapter.setEmptyView(emptyLayoutId, rvTable);
            }
        } else {
            // With no layout manager yet, this sets up the list the same way as first setup but
            // without creating a new adapter.
            if (null == rvTable.getLayoutManager()) {
                rvTable.setLayoutManager(linearLayoutManager);
                rvTable.setHasFixedSize(true);
                rvTable.setNestedScrollingEnabled(false);
                rvTable.addItemDecoration(horizontalItemDecoration);
                tableAdapter.setEmptyView(emptyLayoutId, rvTable);

            }
        }


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecyclerView.LayoutManager layoutManager = rvTable.getLayoutManager();
        // In grid mode the position is looked up in the desk list the grid currently shows; the
        // bounds check skips positions past its end.
        if (layoutManager instanceof GridLayoutManager) {
            if (customSignAdapter.getData().size() > position) {
                String orderId = customSignAdapter.getData().get(position).getOrderId();
                if (!TextUtils.isEmpty(orderId)) {
                    Bundle bundle = new Bundle();
                    // The order id must parse as a long; Long.parseLong throws
                    // NumberFormatException otherwise.
                    bundle.putLong("id", Long.parseLong(orderId));
                    IntentUtil.startActivityWithBundle(getActivity(), OrderDetailActivity.class, bundle, false);
                } else {
                    BaseApp.showLongToast("订单ID为空,请重试!!!");
                }
            }
        } else {
            // List mode opens the detail of the area summary at the clicked position.
            ShopAreaSummary shopAreaSummary = tableAdapter.getData().get(position);
            CommonIntent.gotoTableDetail(getContext(), shopAreaSummary, null);
            setCanReloadData(true);
        }


    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveTablePushMessage(PushTableMessage pushMessage) {
        if (isTableEnable) {
            getPresent().getTable();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDeskChange(InsertOrUpdateDeskEvent event) {
        if (isTableEnable) {
            getPresent().getTable();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(PushOrderChangedContext pushMessage) {
        // Acts only on finished or cancelled orders whose order number DeskCache still holds for
        // that desk. It resets the cached desk to NOT_CALL and then reloads tables if table mode
        // is on.
        if ("FINISHED".equals(pushMessage.getOrderStatus()) || "CANCEL".equals(pushMessage.getOrderStatus())) {
            if (DeskCache.getInstance().isOrderExist(pushMessage.getAreaDeskId(), pushMessage.getOrderNo())) {
                DeskCache.getInstance().updateDesks(pushMessage.getAreaDeskId(), true, ShopEnum.CallStatus.NOT_CALL.getStatus());
                if (isTableEnable) {
                    getPresent().getTable();
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(ShopSettingChangeEvent event) {
        // Acts only when the area or table setting differs from the cached one. The flags are
        // updated before the presenter call so that updateAreaDesk filters with the new values,
        // and the desk cache is cleared first so the desks are loaded again.
        if (isAreaEnable != ShopSettingCache.getInstance().isTableAreaEnable() || isTableEnable != ShopSettingCache.getInstance().isTableEnable()) {
            Timber.d("桌台变更");
            DeskCache.getInstance().delete();
            isAreaEnable = ShopSettingCache.getInstance().isTableAreaEnable();
            isTableEnable = ShopSettingCache.getInstance().isTableEnable();
            getPresent().getShopDesks();
        }

    }
}
