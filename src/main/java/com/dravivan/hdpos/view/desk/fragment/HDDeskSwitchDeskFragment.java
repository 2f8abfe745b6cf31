/*
 * Lets the user move an occupied desk to an empty one. initView sets up a six-column desk grid and
 * a horizontal area strip, then asks the presenter for empty desks, and results come back through
 * loadEmptyDeskSuccess and getEmptyShopDeskAreasSuccess. Picking an area filters the cached
 * emptyDesks, tapping a desk stores it in selectedShopDesk, and confirm passes the original and
 * chosen desks to switchDesk. Cancel and a successful switch both return to the parent
 * HDDeskManageFragment through dismissSwitchDeskFragment.
 */
package com.dravivan.hdpos.view.desk.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.framework.common.BaseApplication;
import com.framework.view.BaseFragment;
import com.dravivan.hdpos.presenter.desk.DeskSwitchDeskPresent;
import com.dravivan.hdpos.presenter.desk.IDeskSwitchDeskContract;
import com.dravivan.hdpos.view.desk.adapter.HDDeskAreaAdapter;
import com.dravivan.hdpos.view.desk.adapter.HDSearchDeskAdapter;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.CustomBackgroundTextView;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 换台
 */

public class HDDeskSwitchDeskFragment extends BaseFragment<IDeskSwitchDeskContract.Presenter, IDeskSwitchDeskContract.View> implements IDeskSwitchDeskContract.View, HDSearchDeskAdapter.OnClickDeskListener, HDDeskAreaAdapter.OnSelectedAreaListener, View.OnClickListener {

    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    @BindView(R.id.rv_desk)
    RecyclerView rvDesk;
    @BindView(R.id.tv_cancel)
    CustomBackgroundTextView tvCancel;
    @BindView(R.id.tv_confirm)
    CustomBackgroundTextView tvConfirm;

    /**
     * Set in initView by casting getParentFragment, so this fragment must be a child of
     * HDDeskManageFragment or the cast fails.
     */
    private HDDeskManageFragment hdDeskManageFragment;
    private HDSearchDeskAdapter hdDeskAdapter;
    private HDDeskAreaAdapter hdDeskAreaAdapter;

    /**
     * Cache of the last loaded empty desks; filterDesks always builds from this list, never from
     * the adapter's current data.
     */
    private List<ShopDesk> emptyDesks = new ArrayList<>();
    /**
     * The desk being moved, read from the "key_obj" argument.
     */
    private ShopDesk originalShopDesk;
    private String selectAreaId;

    /**
     * Null until a desk is tapped; confirm refuses to proceed while it is null.
     */
    private ShopDesk selectedShopDesk;

    public static HDDeskSwitchDeskFragment newInstance(Bundle args) {
        HDDeskSwitchDeskFragment switchDeskFragment = new HDDeskSwitchDeskFragment();
        switchDeskFragment.setArguments(args);
        return switchDeskFragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        originalShopDesk = bundle.getParcelable("key_obj");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.hd_fragment_desk_switch;
    }

    @Override
    public IDeskSwitchDeskContract.Presenter getPresent() {
        return new DeskSwitchDeskPresent(this);
    }

    @Override
    public IDeskSwitchDeskContract.View getViewPresent() {
        return this;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        hdDeskManageFragment = (HDDeskManageFragment) getParentFragment();

        hdDeskAdapter = new HDSearchDeskAdapter(null);
        hdDeskAdapter.setOnClickDeskListener(this);
        rvDesk.setLayoutManager(new GridLayoutManager(getContext(), 6));
        rvDesk.addItemDecoration(new SpaceItemDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.px8)));
        rvDesk.setAdapter(hdDeskAdapter);

        hdDeskAreaAdapter = new HDDeskAreaAdapter(null);
        hdDeskAreaAdapter.setOnSelectedAreaListener(this);
        rvArea.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvArea.setAdapter(hdDeskAreaAdapter);

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        // Runs last, so the adapters and listeners already exist if the presenter answers at once.
        loadData();
    }

    private void loadData() {
        presenter.loadEmptyDesks();
    }

    @Override
    public void onClickDesk(ShopDesk shopDesk) {
        this.selectedShopDesk = shopDesk;
        hdDeskAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectedArea(String areaId) {
        this.selectAreaId = areaId;
        filterDesks();
    }

    private void filterDesks() {
        // The ALL type shows every cached desk; any other ID keeps only desks whose getShopAreaId
        // equals it. With no area picked yet, selectAreaId is null and matches only desks with a
        // null area ID.
        boolean allArea = TextUtils.equals(selectAreaId, ShopEnum.TableStatus.ALL.getType());
        if (allArea) {
            hdDeskAdapter.setNewData(emptyDesks);
        } else {
            List<ShopDesk> filterDesks = new ArrayList<>();
            for (ShopDesk shopDesk : emptyDesks) {
                if (TextUtils.equals(shopDesk.getShopAreaId(), selectAreaId)) {
                    filterDesks.add(shopDesk);
                }
            }
            hdDeskAdapter.setNewData(filterDesks);
        }
    }

    @Override
    public void loadEmptyDeskSuccess(List<ShopDesk> data) {
        // A null result keeps the previous cache. A non-null list is copied into a new ArrayList,
        // so later changes to data do not alter the cache.
        if (null != data) {
            this.emptyDesks = new ArrayList<>();
            this.emptyDesks.addAll(data);
        }
        // Shows the full list even if an area is currently selected.
        hdDeskAdapter.setNewData(emptyDesks);
    }

    @Override
    public void getEmptyShopDeskAreasSuccess(List<ShopArea> data, boolean isOpenDeskAreaManage) {
        // A null list becomes empty. When area management is off, the list is cleared, which also
        // empties the caller's list, and the strip shows no areas.
        if (null == data) {
            data = new ArrayList<>();
        }
        if (!isOpenDeskAreaManage) {
            data.clear();
        }
        hdDeskAreaAdapter.setNewData(data);
    }

    @Override
    public void switchDeskSuccess(ShopDesk originalShopDesk, ShopDesk selectedShopDesk) {
        hdDeskManageFragment.dismissSwitchDeskFragment(originalShopDesk, selectedShopDesk);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel hands the parent the current selection, possibly null, the same way a
                // successful switch does.
                hdDeskManageFragment.dismissSwitchDeskFragment(originalShopDesk, selectedShopDesk);
                break;
            case R.id.tv_confirm:
                if (null == selectedShopDesk) {
                    BaseApplication.showShortToast("请选择桌台.");
                    return;
                }
                presenter.switchDesk(originalShopDesk, selectedShopDesk);
                break;
            default:
                break;
        }
    }

    /**
     * Gives each desk cell a right and bottom gap of space pixels. The modulus 6 must match the
     * GridLayoutManager span in initView: for example, position 11 gives 11 % 6 = 5 and gets no
     * right gap, while position 6 keeps its gap.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.left = 0;
            outRect.top = 0;
            outRect.right = space;
            outRect.bottom = space;

            // last column of the 6-column grid gets no right gap
            if (parent.getChildLayoutPosition(view) % 6 == 5) {
                outRect.right = 0;
            }

        }
    }

}
