/*
 * Lets the user pick a free table. The presenter loads the empty desks and their areas, the desk
 * grid shows six per row, and a horizontal area strip filters that grid. The area list always
 * starts with a preselected "all" entry that carries the current empty-desk count. Tapping a desk
 * opens a people-count dialog. Confirming or skipping stores the count on the desk (zero on skip);
 * in eat-first mode it also marks the desk waiting-order and saves it to DeskCache. The desk is
 * then returned as an OK result. emptyDesks is shared by the load callback, the area count and the
 * filtering.
 */
package com.dravivan.hdpos.view.ordermeal;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dralero.cpay.midsdk.dev.DeviceFactory;
import com.framework.common.utils.StringFormat;
import com.framework.view.BaseActivity;
import com.dravivan.hdpos.presenter.ordermeal.HDSelectDeskPresenter;
import com.dravivan.hdpos.presenter.ordermeal.IHDSelectDeskContract;
import com.dravivan.hdpos.view.desk.adapter.HDDeskAreaAdapter;
import com.dravivan.hdpos.view.desk.adapter.HDSearchDeskAdapter;
import com.dravivan.hdpos.view.desk.dialog.DeskSelectMemberDialog;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

import java.util.ArrayList;
import java.util.List;

public class HDSelectDeskFragmentActivity extends BaseActivity<IHDSelectDeskContract.Presenter, IHDSelectDeskContract.View> implements IHDSelectDeskContract.View, HDSearchDeskAdapter.OnClickDeskListener, HDDeskAreaAdapter.OnSelectedAreaListener {

    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    @BindView(R.id.rv_desk)
    RecyclerView rvDesk;

    private HDSearchDeskAdapter hdDeskAdapter;
    private HDDeskAreaAdapter hdDeskAreaAdapter;
    /**
     * Starts empty, so the grid shows nothing before the first load. Each successful load replaces
     * the list instead of changing it.
     */
    private List<ShopDesk> emptyDesks = new ArrayList<>();
    /**
     * Null until the area strip reports a selection.
     */
    private String selectAreaId;
    private DeskSelectMemberDialog deskSelectMemberDialog;

    @NonNull
    @Override
    protected IHDSelectDeskContract.Presenter setPresent() {
        return new HDSelectDeskPresenter(this);
    }

    @NonNull
    @Override
    protected IHDSelectDeskContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.hd_activity_select_desk;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Both adapters start with null data and are filled when the presenter callbacks arrive.
        hdDeskAdapter = new HDSearchDeskAdapter(null);
        hdDeskAdapter.setOnClickDeskListener(this);
        rvDesk.setLayoutManager(new GridLayoutManager(this, 6));
        rvDesk.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.px8)));
        rvDesk.setAdapter(hdDeskAdapter);

        hdDeskAreaAdapter = new HDDeskAreaAdapter(null);
        hdDeskAreaAdapter.setOnSelectedAreaListener(this);
        // The area strip scrolls horizontally and is built with DeviceFactory's context rather
        // than this activity.
        rvArea.setLayoutManager(new LinearLayoutManager(DeviceFactory.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvArea.setAdapter(hdDeskAreaAdapter);

        loadData();
    }

    private void loadData() {
        presenter.loadEmptyDesks();
    }

    /**
     * 按所选区域筛选空桌位
     */
    private void filterDesks() {
        // The "all" id shows every empty desk; any other id keeps only the desks in that area. For
        // example, with d1 in area A, d2 in B and d3 in A, choosing A shows d1 and d3.
        // TextUtils.equals treats two nulls as equal.
        boolean allArea = TextUtils.equals(selectAreaId, ShopEnum.TableStatus.ALL.getType());
        if (allArea) {
            hdDeskAdapter.setNewData(emptyDesks);
        } else {
            List<ShopDesk> shopDesks = new ArrayList<>();
            for (ShopDesk shopDesk : emptyDesks) {
                if (TextUtils.equals(shopDesk.getShopAreaId(), selectAreaId)) {
                    shopDesks.add(shopDesk);
                }
            }
            hdDeskAdapter.setNewData(shopDesks);
        }
    }

    @Override
    public void loadEmptyDeskSuccess(List<ShopDesk> data) {
        // A null result keeps the previous list, which is shown again below. Otherwise the data is
        // copied into a fresh list.
        if (data != null) {
            emptyDesks = new ArrayList<>();
            emptyDesks.addAll(data);
        }
        // After a load the grid shows every empty desk, whatever area is currently selected.
        hdDeskAdapter.setNewData(emptyDesks);
    }

    /**
     * 获取空桌位所有的 区域
     *
     * @param isOpenDeskAreaManage 总开关,是否开通了 桌位管理
     */
    @Override
    public void getEmptyShopDeskAreasSuccess(List<ShopArea> data, boolean isOpenDeskAreaManage) {
        // A null area list becomes an empty one, so the "all" entry can still be added.
        if (data == null)
            data = new ArrayList<>();
        //有总控制开关
        if (!isOpenDeskAreaManage) {
            // With area management off, all areas are dropped and only the "all" entry remains.
            data.clear();
        }

        ShopArea shopArea = new ShopArea();
        shopArea.setSelected(true);
        shopArea.setAreaName(StringFormat.formatForRes(R.string.common_all));
        // The count is whatever emptyDesks holds when this callback runs, so it reads 0 if the
        // desks have not loaded yet.
        shopArea.setDeskTotal(String.valueOf(emptyDesks.size()));
        shopArea.setShopAreaId(ShopEnum.TableStatus.ALL.getType());
        // The "all" entry is inserted at the head of the list that was passed in, so that list
        // itself is changed.
        data.add(0, shopArea);
        hdDeskAreaAdapter.setNewData(data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClickDesk(final ShopDesk shopDesk) {
        //选择 人数
        deskSelectMemberDialog = new DeskSelectMemberDialog(this, new DeskSelectMemberDialog.DeskMemberSelectListener() {
            @Override
            public void onConfirm(Dialog dialog, String input) {
                //餐饮 改变桌位状态
                if (ShopSettingCache.getInstance().isEatFirst()) {
                    shopDesk.setUsedStatus(ShopEnum.TableStatus.WAIT_ORDER.getType());
                    //保存 桌位的 就餐人数
                    shopDesk.setPeoples(input);
                    DeskCache.getInstance().insertOrUpdateDesk(shopDesk);
                } else {
                    //保存 桌位的 就餐人数 不改变桌位状态
                    shopDesk.setPeoples(input);
                }

                // The caller receives the changed desk under "key_obj", and the activity closes.
                Intent data = new Intent();
                data.putExtra("key_obj", shopDesk);
                setResult(RESULT_OK, data);

                finish();
            }

            @Override
            public void onSkip(Dialog dialog) {
                //餐饮 改变桌位状态
                if (ShopSettingCache.getInstance().isEatFirst()) {
                    shopDesk.setUsedStatus(ShopEnum.TableStatus.WAIT_ORDER.getType());
                    //保存 桌位的 就餐人数
                    shopDesk.setPeoples("0");
                    DeskCache.getInstance().insertOrUpdateDesk(shopDesk);
                } else {
                    shopDesk.setPeoples("0");
                }
                Intent data = new Intent();
                data.putExtra("key_obj", shopDesk);
                setResult(RESULT_OK, data);

                finish();
            }

            // Cancelling closes only the dialog; the activity stays open, no result is set and the
            // desk is unchanged.
            @Override
            public void onCancel(Dialog dialog) {

            }
        });
        deskSelectMemberDialog.show();
    }

    @Override
    public void onSelectedArea(String id) {
        //根据区域iD 筛选桌位
        selectAreaId = id;
        // Refilters the full empty-desk list each time, so switching areas never narrows a list
        // that was already filtered.
        filterDesks();
    }

    /**
     * Adds right and bottom spacing to every grid cell except the right spacing in the last
     * column.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = 0;
            outRect.top = 0;
            outRect.right = space;
            outRect.bottom = space;

            // 每行最后一列不留右间距
            if (parent.getChildLayoutPosition(view) % 6 == 6 - 1) {
                // With six columns, positions 5, 11, 17 and so on give 5 % 6 == 5 and lose their
                // right gap. The 6 must match the GridLayoutManager span count used in initView.
                outRect.right = 0;
            }
        }
    }

}
