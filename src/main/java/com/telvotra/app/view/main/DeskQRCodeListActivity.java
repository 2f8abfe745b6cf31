/*
 * Shows a grid of the shop's desk QR codes with an optional area filter, fed by a presenter
 * through the view contract. `handleIntent` reads whether the feature is active, and `initView`
 * wires both lists and shows the area selector only when the area setting is open. `delayLoadData`
 * then asks for desks. Desk success fills the full and shown lists and only then requests areas.
 * Area success builds the picker with an "All" entry, and a picker click rebuilds the shown desk
 * list from the full list.
 */
package com.telvotra.app.view.main;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.StringFormat;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.main.DeskQrcodeListPresenter;
import com.telvotra.app.presenter.main.IDeskQrcodeListContract;
import com.telvotra.app.view.main.adapter.DeskQrcodeAdapter;
import com.telvotra.app.view.main.adapter.QrcodeListAreaAdapter;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeskQRCodeListActivity extends BasePosActivity<IDeskQrcodeListContract.Presenter, IDeskQrcodeListContract.View> implements IDeskQrcodeListContract.View, QrcodeListAreaAdapter.OnItemClickListener<ShopArea> {
    public static final String TAG = "DeskQRCodeListActivity";

    public static final int SHARETYPE_QQ = 8193;
    public static final int SHARETYPE_WECHAT = 8194;
    //桌台列表
    private List<ShopDesk> shopDeskDetailsResponses = new ArrayList<>();
    /**
     * Unfiltered desks kept after loading; area selection copies from here into
     * `shopDeskDetailsResponses`, which backs the grid adapter.
     */
    private List<ShopDesk> allShopDeskDetailsResponses = new ArrayList<>();
    //区域列表
    private List<ShopArea> shopAreaResponses = new ArrayList<>();
    private QrcodeListAreaAdapter qrcodeListAreaAdapter;
    private DeskQrcodeAdapter deskQrcodeAdapter;
    private int shareType;
    private boolean share = false;
    /**
     * Comes from the "key_status" intent extra and stays false when there are no extras, which
     * blocks loading and shows the empty layout.
     */
    public boolean activeState = false;
    @BindView(R.id.rv_qrcode)
    RecyclerView rvQrcode;
    @BindView(R.id.layout_empty)
    View layoutEmpty;
    @BindView(R.id.tv_select_area)
    TextView tvSelectArea;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;
    @BindView(R.id.ll_select_area)
    RelativeLayout llSelectArea;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;

    /**
     * Spaces a three-column grid by layout position: the first column gets no left gap, and every
     * cell gets `space` below it. For example, position 4 gives 4 % 3 = 1, a middle column, so it
     * keeps left = space.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;
            // The `right` offset is never set above, so the column-2 branch only reassigns it to
            // 0.
            if (parent.getChildLayoutPosition(view) % 3 == 0)
                outRect.left = 0;
            else if (parent.getChildLayoutPosition(view) % 3 == 2)
                outRect.right = 0;
        }
    }

    @NonNull
    @Override
    protected IDeskQrcodeListContract.Presenter setPresent() {
        return new DeskQrcodeListPresenter(this);
    }

    @NonNull
    @Override
    protected IDeskQrcodeListContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_desk_qrcode;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent.getExtras() != null) {
            activeState = intent.getExtras().getBoolean("key_status", false);
        }
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText(getString(R.string.manifest_desk_qrcode));
        getToolBarView().setBackPressed(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rvQrcode.setLayoutManager(new GridLayoutManager(this, 3));
        rvQrcode.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.px10)));
        rvQrcode.setHasFixedSize(true);
        deskQrcodeAdapter = new DeskQrcodeAdapter(shopDeskDetailsResponses);
        rvQrcode.setAdapter(deskQrcodeAdapter);

        rvArea.setLayoutManager(new LinearLayoutManager(this));
        rvArea.setHasFixedSize(true);
        qrcodeListAreaAdapter = new QrcodeListAreaAdapter(shopAreaResponses);
        qrcodeListAreaAdapter.setOnItemClickListener(this);
        rvArea.setAdapter(qrcodeListAreaAdapter);

        // The area selector shows only when the AREA setting is cached and its open status matches
        // OPEN; a missing setting hides it, and its visibility later decides whether default-area
        // desks are dropped.
        ShopSettingInfo areaSetting = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.AREA.getSettingCode());
        if (areaSetting != null && TextUtils.equals(areaSetting.getOpenStatus(), ShopEnum.OpenStatus.OPEN.getStatus())) {
            llSelectArea.setVisibility(View.VISIBLE);
        } else {
            llSelectArea.setVisibility(View.GONE);
        }

        if (!activeState) {
            layoutEmpty.setVisibility(View.VISIBLE);
            tvEmptyTips.setText(StringFormat.formatForRes(R.string.table_no_available_advanced));
        }

        // Runs after the `activeState` check, so when both fail, this "table not enabled" text
        // replaces the earlier one.
        if (!ShopSettingCache.getInstance().isTableEnable()) {
            layoutEmpty.setVisibility(View.VISIBLE);
            tvEmptyTips.setText(StringFormat.formatForRes(R.string.table_no_setting_open));
        }
    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        // Uses the same two conditions as `initView`, so no request is made while the empty layout
        // is showing.
        if (activeState && ShopSettingCache.getInstance().isTableEnable()) {
            getPresenter().getShopDeskList();
        }
    }

    @Override
    public void getShopDeskListSuccess(List<ShopDesk> shopDeskDetailsResponses) {
        // A null or empty result shows a toast and the "no tables" empty state, and the area list
        // is never requested.
        if (shopDeskDetailsResponses != null && !shopDeskDetailsResponses.isEmpty()) {
            if (llSelectArea.getVisibility() == View.VISIBLE) {
                // With area filtering on, desks whose `areaDefaultStatus` is "DEFAULT" are removed
                // from the caller's list in place before anything is stored.
                for (Iterator<ShopDesk> iterator = shopDeskDetailsResponses.iterator(); iterator.hasNext(); ) {
                    ShopDesk deskResponse = iterator.next();
                    if (TextUtils.equals(deskResponse.getAreaDefaultStatus(), "DEFAULT")) {
                        iterator.remove();
                    }
                }
            }
            // Appends to both lists without clearing them first; the grid shows everything until
            // an area is chosen.
            this.shopDeskDetailsResponses.addAll(shopDeskDetailsResponses);
            allShopDeskDetailsResponses.addAll(shopDeskDetailsResponses);
            deskQrcodeAdapter.notifyDataSetChanged();
            tvSelectArea.setText(StringFormat.formatForRes(R.string.common_set_count_left_right,
                    getString(R.string.common_all), allShopDeskDetailsResponses.size()));
            // Areas are requested only after desks arrive, because the "All" entry built there
            // needs the full desk count.
            getPresenter().getShopAreaList();
        } else {
            Toast.makeText(this, StringFormat.formatForRes(R.string.common_no_data), Toast.LENGTH_LONG).show();
            layoutEmpty.setVisibility(View.VISIBLE);
            tvEmptyTips.setText(StringFormat.formatForRes(R.string.table_no_setting));
        }
    }

    @Override
    public void getShopAreaListSuccess(List<ShopArea> shopAreaResponses) {
        // The picker list is emptied even when the result is null or empty, so it ends up holding
        // just the "All" entry.
        this.shopAreaResponses.clear();
        if (shopAreaResponses != null && !shopAreaResponses.isEmpty()) {
            for (Iterator<ShopArea> iterator = shopAreaResponses.iterator(); iterator.hasNext(); ) {
                ShopArea shopAreaResponse = iterator.next();
                // Areas marked "DEFAULT" are removed from the passed list, matching the desks
                // dropped in `getShopDeskListSuccess`.
                if (TextUtils.equals(shopAreaResponse.getDefaultStatus(), "DEFAULT")) {
                    iterator.remove();
                }
            }
            this.shopAreaResponses.addAll(shopAreaResponses);
        }

        // A made-up "All" area with id "-1" goes first; `OnItemClick` checks for that id to
        // restore every desk. For example, areas [A, DEFAULT, B] with 7 desks become [All(7), A,
        // B].
        ShopArea shopAreaResponse = new ShopArea();
        shopAreaResponse.setAreaName(StringFormat.formatForRes(R.string.common_all));
        shopAreaResponse.setShopAreaId("-1");
        shopAreaResponse.setDeskTotal(String.valueOf(allShopDeskDetailsResponses.size()));
        this.shopAreaResponses.add(0, shopAreaResponse);

        tvSelectArea.setText(StringFormat.formatForRes(R.string.common_set_count_left_right, shopAreaResponse.getAreaName(), allShopDeskDetailsResponses.size()));
        qrcodeListAreaAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ll_select_area)
    public void onViewClicked() {
        // Before the areas arrive, a tap only requests them and the picker stays hidden, so a
        // second tap is needed to open it.
        if (shopAreaResponses == null || shopAreaResponses.isEmpty()) {
            getPresenter().getShopAreaList();
            return;
        }
        rvArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnItemClick(int position, ShopArea shopAreaResponse) {
        rvArea.setVisibility(View.GONE);
        // For real areas the count comes from each area's `deskTotal`, not from counting the desks
        // filtered below.
        tvSelectArea.setText(StringFormat.formatForRes(R.string.common_set_count_left_right, shopAreaResponse.getAreaName(),
                shopAreaResponse.getDeskTotal()));
        shopDeskDetailsResponses.clear();
        if (TextUtils.equals(shopAreaResponse.getShopAreaId(), "-1")) {
            shopDeskDetailsResponses.addAll(allShopDeskDetailsResponses);
        } else {
            for (ShopDesk shopDeskResponse : allShopDeskDetailsResponses) {
                // Both ids go through `String.valueOf` so they are compared as text whatever their
                // types.
                if (TextUtils.equals(String.valueOf(shopDeskResponse.getShopAreaId()),
                        String.valueOf(shopAreaResponse.getShopAreaId()))) {
                    shopDeskDetailsResponses.add(shopDeskResponse);
                }
            }
        }
        deskQrcodeAdapter.notifyDataSetChanged();
    }
}
