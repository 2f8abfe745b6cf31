/*
 * Runs the desk management screen: a six-column grid of desks, area tabs, a status filter list
 * with per-status counts, a free-seat summary and a search result overlay. Desks arrive from the
 * presenter in getAllShopDesksSuccess, which keeps the full list, narrows it to the current area
 * in filterAreaDesks and then to the current status in filterStatusDesks before handing it to the
 * grid. curAreaId and curUsedStatus persist across reloads, so every refresh re-applies the user's
 * last choice. Resume, pull-to-refresh, four EventBus events and the dialog callbacks all end in
 * refreshData, which only re-fetches and waits for the success callback. Desk taps either start
 * seating and ordering or open an operation dialog, and the presenter calls back to open the
 * cashier, the order detail, the ordering screen or a child switch-desk fragment.
 */
package com.dravivan.hdpos.view.desk.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.BaseFragment;
import com.framework.view.widget.HorizontalActionDialog;
import com.dravivan.hdpos.presenter.desk.DeskManagePresent;
import com.dravivan.hdpos.presenter.desk.IDeskManageContract;
import com.dravivan.hdpos.view.desk.adapter.HDDeskAdapter;
import com.dravivan.hdpos.view.desk.adapter.HDDeskAreaAdapter;
import com.dravivan.hdpos.view.desk.adapter.HDDeskaEmptyCountAdapter;
import com.dravivan.hdpos.view.desk.adapter.HDDeskaStatusAdapter;
import com.dravivan.hdpos.view.desk.avtivity.HDOrderMealFragmentActivity;
import com.dravivan.hdpos.view.desk.dialog.DeskOperationDialog;
import com.dravivan.hdpos.view.desk.dialog.DeskSearchInputDialog;
import com.dravivan.hdpos.view.desk.dialog.DeskSelectMemberDialog;
import com.dravivan.hdpos.view.desk.event.RefreshDesksEvent;
import com.dravivan.hdpos.view.desk.event.RefreshDesksPrintStatusEvent;
import com.dravivan.hdpos.view.main.HDMainActivity;
import com.dravivan.hdpos.view.order.HDOrderDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.event.InsertOrUpdateDeskEvent;
import com.telvotra.httpservice.model.custom.desk.ShopEmptyDesk;
import com.telvotra.httpservice.model.push.PushTableMessage;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopAreaDesk;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc 桌台管理主Fragment
 */

public class HDDeskManageFragment extends BaseFragment<IDeskManageContract.Presenter, IDeskManageContract.View>
        implements IDeskManageContract.View, HDDeskAdapter.OnClickDeskListener, HDDeskAreaAdapter.OnSelectedAreaListener, HDDeskaStatusAdapter.OnSelectedStatusListener {

    /**
     * Views here are filled in by ButterKnife from the layout returned by getLayoutID; they are
     * null until that binding has run.
     */
    @BindView(R.id.rv_desk)
    RecyclerView rvDesk;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    @BindView(R.id.ll_all_area)
    LinearLayout llAllArea;
    @BindView(R.id.all_area_bottom_line)
    View allAreaBottomLine;
    @BindView(R.id.tv_all_area)
    TextView tvAllArea;
    @BindView(R.id.rv_status)
    RecyclerView rvStatus;
    @BindView(R.id.rv_empty_count)
    RecyclerView rvEmptyCount;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_search_retry)
    LinearLayout llSearchRetry;
    @BindView(R.id.rv_search_desk)
    RecyclerView rvSearchDesk;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;
    @BindView(R.id.srl_desk)
    SmartRefreshLayout srlDesk;
    /**
     * Overlay covering the screen when the table setting is not open; its empty click listener
     * swallows taps so the controls beneath cannot be used.
     */
    @BindView(R.id.fl_desk_disable)
    FrameLayout flDeskDisable;
    /**
     * Container for the switch-desk child fragment; visible only between showSwitchDeskFragment
     * and dismissSwitchDeskFragment.
     */
    @BindView(R.id.fl_fragment_container)
    FrameLayout flFragmentContainer;

    /**
     * Two instances of the same adapter class: one for the main grid, one for the search overlay;
     * both send desk clicks to onClickDesk.
     */
    private HDDeskAdapter hdDeskManageAdapter, hdDeskSearchResultAdapter;
    private HDDeskAreaAdapter hdDeskaAreaAdapter;
    private HDDeskaStatusAdapter hdDeskaStatusAdapter;
    private HDDeskaEmptyCountAdapter hdDeskaEmptyCountAdapter;

    /**
     * Kept so dismissSwitchDeskFragment can remove the exact fragment instance it added.
     */
    private HDDeskSwitchDeskFragment hdDeskSwitchDeskFragment;
    /**
     * Set in onAttach by a cast, so this fragment must be attached to an HDMainActivity or
     * attaching throws ClassCastException.
     */
    private HDMainActivity hdMainActivity;

    /**
     * Created on the first click on a non-free desk and reused for every later one.
     */
    private DeskOperationDialog deskOperationDialog;
    private DeskSearchInputDialog deskSearchInputDialog;

    /**
     * Replaced with a fresh copy on each successful load; a null load keeps the previous list.
     */
    private List<ShopDesk> allShopDesks = new ArrayList<>();//缓存全量的桌台
    /**
     * Current-area subset; the input to the status filter, the status counts and the free-seat
     * counts.
     */
    private List<ShopDesk> selectedAreaShopDesks = new ArrayList<>();//指定区域下的桌台
    /**
     * Last search result; search returns null when there are no desks at all, so this can hold
     * null.
     */
    private List<ShopDesk> serachShopDesks = new ArrayList<>();

    /**
     * The ALL status type doubles as the id of the "all areas" entry built in
     * getAllShopAreasSuccess, so comparing with it means no area filter.
     */
    private String curAreaId = ShopEnum.TableStatus.ALL.getType();//默认全部
    private String curUsedStatus = ShopEnum.TableStatus.ALL.getType();//默认全部
    /**
     * Request codes matched in onActivityResult; both lead to the same presenter update.
     */
    private static final int REQ_JUMP_CASHIER = 1000;
    private static final int REQ_ORDER_DETAIL = 1001;

    public static HDDeskManageFragment newInstance(Bundle bundle) {
        HDDeskManageFragment hdDeskManageFragment = new HDDeskManageFragment();
        hdDeskManageFragment.setArguments(bundle);
        return hdDeskManageFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast kept for the context-dependent calls below (layout managers, colors, dialogs, the
        // activity presenter).
        hdMainActivity = (HDMainActivity) context;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.hd_activity_desk_manage;
    }

    @Override
    public IDeskManageContract.Presenter getPresent() {
        // Each call builds a new DeskManagePresent bound to this fragment as its view.
        return new DeskManagePresent(this);
    }

    @Override
    public IDeskManageContract.View getViewPresent() {
        return this;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        super.initView(root, savedInstanceState);
        // Registration is paired with the unregister in onDestroyView; EventBus throws if the same
        // subscriber registers twice without unregistering.
        EventBus.getDefault().register(this);
        // Only restyles the all-areas tab as selected through allAreaSelected.
        llAllArea.setOnClickListener(view -> allAreaSelected(true));

        //桌台管理
        hdDeskManageAdapter = new HDDeskAdapter(null);
        hdDeskManageAdapter.setOnClickDeskListener(this);
        // Six spans, the same count SpaceItemDecoration assumes when it drops the right gap on the
        // last column.
        rvDesk.setLayoutManager(new GridLayoutManager(hdMainActivity, 6));
        rvDesk.addItemDecoration(new SpaceItemDecoration(hdMainActivity.getResources().getDimensionPixelSize(R.dimen.px8)));
        rvDesk.setAdapter(hdDeskManageAdapter);
        //区域列表
        hdDeskaAreaAdapter = new HDDeskAreaAdapter(null);
        hdDeskaAreaAdapter.setOnSelectedAreaListener(this);
        rvArea.setLayoutManager(new LinearLayoutManager(hdMainActivity, LinearLayoutManager.HORIZONTAL, false));
        rvArea.setAdapter(hdDeskaAreaAdapter);
        //桌台状态
        hdDeskaStatusAdapter = new HDDeskaStatusAdapter(null);
        hdDeskaStatusAdapter.setOnSelectedStatusListener(this);
        rvStatus.setLayoutManager(new LinearLayoutManager(hdMainActivity));
        rvStatus.setAdapter(hdDeskaStatusAdapter);
        //空位数
        hdDeskaEmptyCountAdapter = new HDDeskaEmptyCountAdapter(null);
        rvEmptyCount.setLayoutManager(new LinearLayoutManager(hdMainActivity));
        rvEmptyCount.setAdapter(hdDeskaEmptyCountAdapter);

        //桌台搜索结果
        hdDeskSearchResultAdapter = new HDDeskAdapter(null);
        hdDeskSearchResultAdapter.setOnClickDeskListener(this);
        rvSearchDesk.setLayoutManager(new GridLayoutManager(hdMainActivity, 6));
        rvSearchDesk.addItemDecoration(new SpaceItemDecoration(hdMainActivity.getResources().getDimensionPixelSize(R.dimen.px8)));
        rvSearchDesk.setAdapter(hdDeskSearchResultAdapter);

        //搜索
        ivSearch.setOnClickListener(view -> {
            deskSearchInputDialog = new DeskSearchInputDialog(hdMainActivity, new DeskSearchInputDialog.DeskSearchInputListener() {
                @Override
                public void onConfirm(Dialog dialog, String input) {
                    llSearchResult.setVisibility(View.VISIBLE);
                    if (input.length() <= 0) {
                        hdDeskSearchResultAdapter.setNewData(allShopDesks);
                    } else {
                        serachShopDesks = search(input);
                        hdDeskSearchResultAdapter.setNewData(serachShopDesks);
                    }
                    llSearchResult.invalidate();
                }

                @Override
                public void onCancel(Dialog dialog) {

                }
            });
            deskSearchInputDialog.show();
        });

        // Hides the overlay only; the main grid and filters stay as they were.
        ivClose.setOnClickListener(view -> llSearchResult.setVisibility(View.GONE));
        // Same flow as the search icon so the user can search again from the result overlay.
        llSearchRetry.setOnClickListener(view -> {
            deskSearchInputDialog = new DeskSearchInputDialog(hdMainActivity, new DeskSearchInputDialog.DeskSearchInputListener() {
                @Override
                public void onConfirm(Dialog dialog, String input) {
                    llSearchResult.setVisibility(View.VISIBLE);
                    if (input.length() <= 0) {
                        hdDeskSearchResultAdapter.setNewData(allShopDesks);
                    } else {
                        serachShopDesks = search(input);
                        hdDeskSearchResultAdapter.setNewData(serachShopDesks);
                    }
                }

                @Override
                public void onCancel(Dialog dialog) {

                }
            });
            deskSearchInputDialog.show();
        });

        srlDesk.setEnableRefresh(true);//是否启用下拉刷新功能
        srlDesk.setEnableLoadmore(false);//是否启用上拉加载功能

        srlDesk.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh goes through the presenter's cleanDeskCache; the spinner is
                // stopped later in getAllShopAreasSuccess once areas arrive.
                getPresent().cleanDeskCache();
            }
        });

        flDeskDisable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止点击穿透
            }
        });
    }

    @Override
    protected void onUserVisible(boolean isVisibleToUser) {
        super.onUserVisible(isVisibleToUser);
        // Skips the update while the overlay view has not been bound yet.
        if (flDeskDisable != null) {
            ShopSettingInfo shopSettingInfo = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.TABLE.getSettingCode());
            // Desk management counts as open only when the setting exists and its status equals
            // OPEN; a missing setting leaves the overlay shown.
            boolean isOpenDeskManage = (shopSettingInfo != null && TextUtils.equals(shopSettingInfo.getOpenStatus(), ShopEnum.OpenStatus.OPEN.getStatus()));
            if (isOpenDeskManage) {
                flDeskDisable.setVisibility(View.GONE);
            } else {
                flDeskDisable.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches on every resume so changes made on other screens, such as ordering or
        // payment, show up.
        refreshData();
    }

    /**
     * All four subscribers run on the main thread, ignore their payload and simply re-fetch desks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshDesksEvent desksEmptyCountEvent) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPrintStatus(RefreshDesksPrintStatusEvent refreshDesksPrintStatusEvent) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deskCall(PushTableMessage pushTableMessage) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deskChangeEvent(InsertOrUpdateDeskEvent insertOrUpdateDeskEvent) {
        refreshData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void delayLoadData() {
        // Initial load of every desk; the results come back through getAllShopDesksSuccess.
        super.delayLoadData();
        //拉取所有桌台
        getPresent().getAllShopDesks();
        setRefreshData(true);
    }

    @Override
    public void onSelectedArea(String areaId) {
        allAreaSelected(false);
        this.curAreaId = areaId;
        this.curUsedStatus = ShopEnum.TableStatus.ALL.getType();
        rvEmptyCount.setVisibility(View.INVISIBLE);
        filterAreaDesks();
    }

    @Override
    public void onSelectedStatus(String usedSatus) {
        curUsedStatus = usedSatus;
        filterStatusDesks();
        if (TextUtils.equals(curUsedStatus, ShopEnum.TableStatus.FREE.getType())) {
            updateEmptyCount(selectedAreaShopDesks);
            rvEmptyCount.setVisibility(View.VISIBLE);
        } else {
            rvEmptyCount.setVisibility(View.INVISIBLE);
        }
    }

    //根据不同的桌台数状态 过滤桌台
    private void filterStatusDesks() {
        boolean allStatus = TextUtils.equals(curUsedStatus, ShopEnum.TableStatus.ALL.getType());
        List<ShopDesk> selectedStatusShopDesks = new ArrayList<>();

        if (allStatus) {
            selectedStatusShopDesks.addAll(selectedAreaShopDesks);
        } else {
            for (ShopDesk shopDesk : selectedAreaShopDesks) {
                if (TextUtils.equals(ShopEnum.TableStatus.CALL_SERVICE.getType(), curUsedStatus) && TextUtils.equals(shopDesk.getCallStatus(), ShopEnum.CallStatus.HAD_CALL.getStatus())) {
                    selectedStatusShopDesks.add(shopDesk);
                    continue;
                }

                if (TextUtils.equals(curUsedStatus, ShopEnum.TableExtraStatus.MERGE_DESK.getType())) {
                    if (shopDesk.isMergeFlag()) {
                        selectedStatusShopDesks.add(shopDesk);
                        continue;
                    }
                }

                if (TextUtils.equals(shopDesk.getUsedStatus(), curUsedStatus)) {
                    selectedStatusShopDesks.add(shopDesk);
                }
            }
        }
        hdDeskManageAdapter.setNewData(selectedStatusShopDesks);
    }

    //全部区域是否选中
    private void allAreaSelected(boolean isSelected) {
        llAllArea.setBackgroundColor(ContextCompat.getColor(hdMainActivity, isSelected ? com.framework.R.color.g00000000 : R.color.f2f2f2));
        tvAllArea.setTextColor(ContextCompat.getColor(hdMainActivity, isSelected ? R.color.e03434 : R.color.g2c2c2c));
        allAreaBottomLine.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    //根据不同的区域过滤桌台
    private void filterAreaDesks() {
        boolean allArea = TextUtils.equals(curAreaId, ShopEnum.TableStatus.ALL.getType());
        if (allArea) {
            selectedAreaShopDesks = new ArrayList<>();
            selectedAreaShopDesks.addAll(allShopDesks);
            hdDeskManageAdapter.setNewData(allShopDesks);
        } else {
            selectedAreaShopDesks = new ArrayList<>();
            for (ShopDesk shopDesk : allShopDesks) {
                if (TextUtils.equals(shopDesk.getShopAreaId(), curAreaId)) {
                    selectedAreaShopDesks.add(shopDesk);
                }
            }
            hdDeskManageAdapter.setNewData(selectedAreaShopDesks);
        }
        updateDeskStatus(selectedAreaShopDesks);
        updateEmptyCount(selectedAreaShopDesks);
    }

    @Override
    public void getAllShopDesksSuccess(List<ShopDesk> shopDesks) {
        if (shopDesks != null) {
            this.allShopDesks = new ArrayList<>();
            allShopDesks.addAll(shopDesks);
        }
        if (TextUtils.equals(curAreaId, ShopEnum.TableStatus.ALL.getType())) {
            if (TextUtils.equals(curUsedStatus, ShopEnum.TableStatus.ALL.getType())) {
                hdDeskManageAdapter.setNewData(allShopDesks);
                selectedAreaShopDesks = new ArrayList<>();
                selectedAreaShopDesks.addAll(allShopDesks);
                updateDeskStatus(selectedAreaShopDesks);
            } else {
                filterAreaDesks();
                filterStatusDesks();
            }
        } else {
            filterAreaDesks();
            filterStatusDesks();
        }
    }

    //更新空位人桌台
    private void updateEmptyCount(List<ShopDesk> source) {
        List<ShopEmptyDesk> shopEmptyDesks = new ArrayList<>();
        if (source != null) {
            for (ShopDesk shopDesk : source) {
                if (TextUtils.equals(shopDesk.getUsedStatus(), ShopEnum.TableStatus.FREE.getType())) {
                    ShopEmptyDesk shopEmptyDesk = findEmptyDesk(shopEmptyDesks, shopDesk.getSeatNum());
                    if (shopEmptyDesk == null) {
                        shopEmptyDesk = new ShopEmptyDesk();
                        shopEmptyDesk.setSeatNum(shopDesk.getSeatNum());
                        shopEmptyDesk.setCount(1);
                        shopEmptyDesks.add(shopEmptyDesk);
                    } else {
                        shopEmptyDesk.setCount(shopEmptyDesk.getCount() + 1);
                    }
                }
            }
        }

        Collections.sort(shopEmptyDesks);
        hdDeskaEmptyCountAdapter.setNewData(shopEmptyDesks);
    }

    //寻找已经包含人数值的桌台
    private ShopEmptyDesk findEmptyDesk(List<ShopEmptyDesk> shopEmptyDesks, String seatNum) {
        for (ShopEmptyDesk shopEmptyDesk : shopEmptyDesks) {
            if (TextUtils.equals(shopEmptyDesk.getSeatNum(), seatNum)) {
                return shopEmptyDesk;
            }
        }
        return null;
    }

    //更新桌台状态数目
    private void updateDeskStatus(List<ShopDesk> selectedAreaShopDesks) {
        List<ShopAreaDesk> shopAreaDesks = new ArrayList<>();
        ShopEnum.TableStatus[] statuses = ShopEnum.TableStatus.values();
        int i;

        //排序值取状态在枚举中的位置
        for (i = 0; i < statuses.length; i++) {
            ShopEnum.TableStatus tableStatus = statuses[i];
            // These statuses get no filter row, so they can never be selected from the status
            // list.
            if (TextUtils.equals(ShopEnum.TableStatus.WAIT_DESK_CLEAN.getType(), tableStatus.getType())
                    || TextUtils.equals(ShopEnum.TableStatus.LOCKED.getType(), tableStatus.getType())
                    || TextUtils.equals(ShopEnum.TableStatus.WAIT_CALL_SERVICE.getType(), tableStatus.getType())
                    || TextUtils.equals(ShopEnum.TableStatus.WAIT_ORDER.getType(), tableStatus.getType())
                    || TextUtils.equals(ShopEnum.TableStatus.WAIT_CALL_SERVICE.getType(), tableStatus.getType())
                    ) {
                continue;
            }
            ShopAreaDesk shopAreaDesk = new ShopAreaDesk();
            shopAreaDesk.setUsedStatus(tableStatus.getType());
            shopAreaDesk.setUsedStatusName(StringFormat.formatForRes(tableStatus.getStatusRes()));
            // Sort is the status's index in the enum, so the list follows enum order.
            shopAreaDesk.setSort(i);
            shopAreaDesks.add(shopAreaDesk);
        }

        ShopAreaDesk shopAreaDesk = new ShopAreaDesk();
        shopAreaDesk.setUsedStatus(ShopEnum.TableExtraStatus.MERGE_DESK.getType());
        shopAreaDesk.setUsedStatusName(StringFormat.formatForRes(ShopEnum.TableExtraStatus.MERGE_DESK.getStatusRes()));
        // After the loop i equals statuses.length, giving the merge row a sort value above every
        // enum row.
        shopAreaDesk.setSort(i);
        shopAreaDesks.add(shopAreaDesk);

        //排序由小到大
        Collections.sort(shopAreaDesks);

        // Totals are kept as strings, so each increment parses the current value, with an empty
        // value read as 0. With an empty desk list this loop never runs, so every total stays
        // empty and no row's selected flag is set here.
        for (ShopDesk shopDesk : selectedAreaShopDesks) {
            for (ShopAreaDesk getShopAreaDesk : shopAreaDesks) {
                if (TextUtils.equals(shopDesk.getUsedStatus(), getShopAreaDesk.getUsedStatus())) {
                    int deskTotal = Integer.valueOf(TextUtils.isEmpty(getShopAreaDesk.getDeskTotal()) ? "0" : getShopAreaDesk.getDeskTotal());
                    getShopAreaDesk.setDeskTotal(String.valueOf(++deskTotal));
                } else if (TextUtils.equals(ShopEnum.TableStatus.ALL.getType(), getShopAreaDesk.getUsedStatus())) {
                    getShopAreaDesk.setDeskTotal(String.valueOf(selectedAreaShopDesks.size()));
                }

                /*等呼状态 是看桌台状态里面的等呼状态值*/
                if (TextUtils.equals(getShopAreaDesk.getUsedStatus(), ShopEnum.TableStatus.CALL_SERVICE.getType())) {
                    if (TextUtils.equals(shopDesk.getCallStatus(), ShopEnum.CallStatus.HAD_CALL.getStatus())) {
                        int deskTotal = Integer.valueOf(TextUtils.isEmpty(getShopAreaDesk.getDeskTotal()) ? "0" : getShopAreaDesk.getDeskTotal());
                        getShopAreaDesk.setDeskTotal(String.valueOf(++deskTotal));
                    }
                }

                // Marks the row matching the current status filter; it is reassigned for every
                // desk, so the result depends only on curUsedStatus.
                if (TextUtils.equals(curUsedStatus, getShopAreaDesk.getUsedStatus())) {
                    getShopAreaDesk.setSelected(true);
                } else {
                    getShopAreaDesk.setSelected(false);
                }

                if (shopDesk.isMergeFlag()) {
                    if (TextUtils.equals(getShopAreaDesk.getUsedStatus(), ShopEnum.TableExtraStatus.MERGE_DESK.getType())) {
                        int deskTotal = Integer.valueOf(TextUtils.isEmpty(getShopAreaDesk.getDeskTotal()) ? "0" : getShopAreaDesk.getDeskTotal());
                        getShopAreaDesk.setDeskTotal(String.valueOf(++deskTotal));
                    }
                }


            }
        }
        hdDeskaStatusAdapter.setNewData(shopAreaDesks);
    }

    /**
     * Pattern.quote makes the input match literally, so characters like "." or "*" are not regex
     * operators; find() gives a case-sensitive substring match, e.g. "A1" matches "A1" and "A10".
     * Returns null rather than an empty list when there are no desks.
     */
    private List<ShopDesk> search(String name) {
        List<ShopDesk> result = null;
        if (allShopDesks != null && !allShopDesks.isEmpty()) {
            result = new ArrayList();
            //按字面内容匹配桌台名称
            Pattern pattern = Pattern.compile(Pattern.quote(name));
            for (int i = 0; i < allShopDesks.size(); ++i) {
                Matcher matcher = pattern.matcher(allShopDesks.get(i).getDeskName());
                if (matcher.find()) {
                    result.add(allShopDesks.get(i));
                }
            }
        }
        return result;
    }


    @Override
    public void getAllShopAreasSuccess(List<ShopArea> shopAreas, boolean isOpenDeskAreaManage) {
        if (shopAreas == null) {
            shopAreas = new ArrayList<>();
        }

        /**
         * 桌台区域 是否开启的状态
         */

        if (!isOpenDeskAreaManage) {
            shopAreas.clear();
        }

        ShopArea shopArea = new ShopArea();
        shopArea.setSelected(true);
        shopArea.setAreaName(StringFormat.formatForRes(R.string.common_all));
        shopArea.setDeskTotal(String.valueOf(allShopDesks.size()));
        shopArea.setShopAreaId(ShopEnum.TableStatus.ALL.getType());

        shopAreas.add(0, shopArea);

        for (ShopArea tmpShopArea : shopAreas) {
            if (TextUtils.equals(tmpShopArea.getShopAreaId(), curAreaId)) {
                tmpShopArea.setSelected(true);
            } else {
                tmpShopArea.setSelected(false);
            }
        }
        hdDeskaAreaAdapter.setNewData(shopAreas);
        // Ends a pull-to-refresh started in onRefresh; the null check covers a callback arriving
        // when the layout is not bound.
        if (srlDesk != null && srlDesk.isRefreshing()) {
            srlDesk.finishRefresh();
        }
    }

    @Override
    public void onClickDesk(ShopDesk shopDesk) {
        if (TextUtils.equals(shopDesk.getUsedStatus(), ShopEnum.TableStatus.FREE.getType()) &&
                !TextUtils.equals(shopDesk.getUsedSubStatus(), ShopEnum.TableSubStatus.WAIT.getStatus())&&
                !TextUtils.equals(shopDesk.getCallStatus(), ShopEnum.CallStatus.HAD_CALL.getStatus())
                ) {
            DeskSelectMemberDialog deskSelectMemberDialog = new DeskSelectMemberDialog(hdMainActivity, new DeskSelectMemberDialog.DeskMemberSelectListener() {
                @Override
                public void onConfirm(Dialog dialog, String input) {
                    // In eat-first mode the desk is marked WAIT_ORDER with the guest count,
                    // written to DeskCache and re-fetched before ordering; otherwise only the
                    // in-memory object gets the count. Either way the ordering screen receives the
                    // desk under "key_obj".
                    if (ShopSettingCache.getInstance().isEatFirst()) {
                        shopDesk.setUsedStatus(ShopEnum.TableStatus.WAIT_ORDER.getType());
                        shopDesk.setPeoples(input);
                        DeskCache.getInstance().insertOrUpdateDesk(shopDesk);
                        refreshData();
                    } else {
                        shopDesk.setPeoples(input);
                    }
                    Bundle data = new Bundle();
                    data.putParcelable("key_obj", shopDesk);
                    IntentUtil.startActivityWithBundle(getContext(), HDOrderMealFragmentActivity.class, data, false);
                }

                @Override
                public void onSkip(Dialog dialog) {
                    // Skipping follows the same path as confirming, with a guest count of "0".
                    if (ShopSettingCache.getInstance().isEatFirst()) {
                        shopDesk.setUsedStatus(ShopEnum.TableStatus.WAIT_ORDER.getType());
                        shopDesk.setPeoples("0");
                        DeskCache.getInstance().insertOrUpdateDesk(shopDesk);
                        refreshData();
                    } else {
                        shopDesk.setPeoples("0");
                    }
                    Bundle data = new Bundle();
                    data.putParcelable("key_obj", shopDesk);
                    IntentUtil.startActivityWithBundle(getContext(), HDOrderMealFragmentActivity.class, data, false);
                }

                @Override
                public void onCancel(Dialog dialog) {

                }
            });
            deskSelectMemberDialog.show();
        } else {
            // The dialog is built once with refreshData as its callback and then given each
            // clicked desk.
            if (deskOperationDialog == null) {
                deskOperationDialog = new DeskOperationDialog(hdMainActivity, getPresent(), () -> refreshData());
            }
            deskOperationDialog.setDataShow(shopDesk);
        }
    }

    @Override
    public void refreshData() {
        // Only triggers a reload; the grid, counts and filters update when getAllShopDesksSuccess
        // runs.
        getPresent().getAllShopDesks();
    }

    @Override
    public void showSwitchDeskFragment(ShopDesk shopDesk) {
        flFragmentContainer.setVisibility(View.VISIBLE);
        FragmentManager fm = getChildFragmentManager();
        Bundle data = new Bundle();
        data.putParcelable("key_obj", shopDesk);
        hdDeskSwitchDeskFragment = HDDeskSwitchDeskFragment.newInstance(data);
        fm.beginTransaction().replace(R.id.fl_fragment_container, hdDeskSwitchDeskFragment).commit();
    }

    @Override
    public void requestOrderDataSuccess(OrderInfo data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_obj_1", data);
        IntentUtil.startActivityWithBundle(getContext(), HDOrderMealFragmentActivity.class, bundle, false);
    }

    @Override
    public void jumpOrderDetail(String orderId) {
        Bundle data = new Bundle();
        data.putLong("id", Long.parseLong(TextUtils.isEmpty(orderId) ? "-1" : orderId));
        Intent intent = new Intent(getContext(), HDOrderDetailActivity.class);
        intent.putExtras(data);
        startActivityForResult(intent, REQ_ORDER_DETAIL);
    }

    @Override
    public void closeDesk(ShopDesk shopDesk) {
        shopDesk.setOrderNo("");
        shopDesk.setOrderId("");
        shopDesk.setPeoples("0");
        shopDesk.setCallStatus(ShopEnum.CallStatus.NOT_CALL.getStatus());
        shopDesk.setUsedStatus(ShopEnum.TableStatus.FREE.getType());
        DeskCache.getInstance().insertOrUpdateDesk(shopDesk);
        refreshData();
    }

    @Override
    public void gotoOrderMealActivity(ShopDesk shopDesk) {
        Bundle data = new Bundle();
        data.putParcelable("key_obj", shopDesk);
        IntentUtil.startActivityWithBundle(getContext(), HDOrderMealFragmentActivity.class, data, false);
    }

    @Override
    public void dismissSwitchDeskFragment(ShopDesk originalShopDesk, ShopDesk shopDesk) {
        if (null != hdDeskSwitchDeskFragment) {
            FragmentManager fm = getChildFragmentManager();
            fm.beginTransaction().remove(hdDeskSwitchDeskFragment).commit();
            flFragmentContainer.setVisibility(View.GONE);
            if (shopDesk != null) {
                refreshData();
            }
        }
    }

    @Override
    public void print(OrderInfo orderInfo) {
        getPresent().print(orderInfo, (code, message) -> {
            if (OnPrintListener.FAILURE == code) {
                HorizontalActionDialog dialog = new HorizontalActionDialog(getContext());
                dialog.setDialogTitle("打印失败");
                dialog.setDialogMessage(message);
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
        });
    }

    @Override
    public void jumpCashier(ShopDesk shopDesk, OrderInfo data) {
        presenter.setPayingShopDesk(shopDesk);
        CommonIntent.gotoHDCashierActivity(this, REQ_JUMP_CASHIER, data, shopDesk.getDeskName(), false);
    }

    @Override
    public void deleteDeskAndAreaSuccess() {
        hdMainActivity.getPresenter().getShopDesks(new DeskCache.CallBack() {
            @Override
            public void success(Object result) {
                presenter.getAllShopDesks();
            }

            @Override
            public void fail(Exception e) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_JUMP_CASHIER) {
                presenter.updatePayedShopDesk();
            } else if (requestCode == REQ_ORDER_DETAIL) {
                presenter.updatePayedShopDesk();
            }
        }
    }

    /**
     * Adds a gap of the given pixel size to the right and bottom of each cell; the last cell of
     * each six-cell row gets no right gap, e.g. position 11 gives 11 % 6 = 5 and right 0.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.left = 0;
            outRect.top = 0;
            outRect.right = space;
            outRect.bottom = space;

            //每行6个，每行最后一个不需要右边间隔
            if (parent.getChildLayoutPosition(view) % 6 == 5) {
                outRect.right = 0;
            }
        }
    }
}
