/*
 * Lets the user pick a desk, either to start an order (NORMAL) or to move an existing order to
 * another desk (CHANGE); the mode comes from "key_type" in the launching intent. delayLoadData
 * reads shop settings. With table management on, it asks the presenter for desks, which come back
 * through updateAreaDesk and are flattened into area header rows and desk rows of one grid. With
 * it off and custom signs on, a number entry takes the grid's place. In NORMAL mode a tapped desk
 * goes through SelectPeopleDialog to PlaceOrderActivity. In CHANGE mode a confirmation dialog
 * passes the original and target desks to the presenter.
 */
package com.telvotra.app.view.table;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.HorizontalActionDialog;
import com.framework.view.widget.ToolBarView;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.framework.view.widget.recyclerview.VerticalDividerItemDecoration;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.table.ITableSelectContract;
import com.telvotra.app.presenter.table.TableSelectPresenter;
import com.telvotra.app.view.ordermeal.OrderMealActivity;
import com.telvotra.app.view.ordermeal.PlaceOrderActivity;
import com.telvotra.app.view.table.adapter.TableByAreaAndStatusAdapter;
import com.telvotra.app.view.table.adapter.TableByAreaAndStatusSection;
import com.telvotra.app.widget.SearchEditText;
import com.telvotra.app.widget.desk.SearchDeskDialog;
import com.telvotra.app.widget.desk.select.SelectPeopleDialog;
import com.telvotra.app.widget.goods.dialog.OrderMealExitWarningDialog;
import com.telvotra.httpservice.cache.ShopCarCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.intent.BundleValue;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 选择桌台
 */
public class SelectDeskActivity extends BasePosActivity<ITableSelectContract.Presenter, ITableSelectContract.View>
        implements ITableSelectContract.View, BaseQuickAdapter.OnItemClickListener, SelectPeopleDialog.OnSelectedPeopleListener {

    @BindView(R.id.rv_table)
    RecyclerView rvTable;

    /**
     * Created only by showCustomSignView; it stays null when table management is enabled.
     */
    private SearchEditText editText;
    // 会员信息
    private MemberLoginInfo member;
    // 选择桌台进入的方式
    private BundleValue.TypeForSelectDesk operationType = BundleValue.TypeForSelectDesk.NORMAL;
    private TableByAreaAndStatusAdapter tableByAreaAndStatusAdapter;

    private SearchDeskDialog searchDeskDialog;
    private SelectPeopleDialog selectPeopleDialog;
    private HorizontalActionDialog promptDialog;
    private OrderMealExitWarningDialog exitsDialog;
    // 来源界面的类名，从OrderMealActivity进入时为"OrderMealActivity"
    private String from;
    // 换台时的原桌台
    private ShopDesk deskFromLastActivity;

    /**
     * Both flags are set in delayLoadData; updateAreaDesk uses isAreaEnable to choose which areas
     * to display.
     */
    private boolean isTableEnable = false;
    private boolean isAreaEnable = false;
    /**
     * Request code for SearchDeskActivity. onActivityResult does not check it and reacts to any
     * result that carries a "key_obj" desk.
     */
    public static final int REQUEST_SEARCH_RESULT = 0x0010;

    @NonNull
    @Override
    protected ITableSelectContract.Presenter setPresent() {
        return new TableSelectPresenter(this);
    }

    @NonNull
    @Override
    protected ITableSelectContract.View setViewPresent() {
        return this;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        member = intent.getParcelableExtra("key_obj_2");
        deskFromLastActivity = intent.getParcelableExtra("key_obj");
        // Replaces the NORMAL default with the caller's value, which decides both the toolbar
        // title and what a desk tap does.
        operationType = (BundleValue.TypeForSelectDesk) intent.getSerializableExtra("key_type");
        from = intent.getStringExtra("key_from");
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_recycler;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();

        // Only NORMAL and CHANGE set a title here; any other mode keeps the toolbar exactly as the
        // base class left it.
        switch (this.operationType) {
            case NORMAL:
                setupToolbar(R.string.label_select_desk, false);
                break;

            case CHANGE:
                setupToolbar(R.string.label_change_desk, false);
                break;
            default:
                break;
        }
    }

    /**
     * When showRight is true, it also adds a right-side locate action. That action creates a
     * single SearchDeskDialog on the presenter the first time and shows it if it is not already
     * visible.
     */
    private void setupToolbar(int titleRes, boolean showRight) {
        getToolBarView().setTitleText(CompatUtil.getString(this, titleRes));
        getToolBarView().setBackPressed(this, R.mipmap.ic_bar_back);
        if (showRight) {
            getToolBarView().setRightText(CompatUtil.getString(this, R.string.table_locate));
            getToolBarView().setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
                @Override
                public void onRightClick(View v) {
                    if (searchDeskDialog == null) {
                        searchDeskDialog = new SearchDeskDialog(SelectDeskActivity.this,
                                getPresenter());
                    }
                    if (!searchDeskDialog.isShowing()) {
                        searchDeskDialog.show();
                    }
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        rvTable.setLayoutManager(new GridLayoutManager(this, 3));
        Paint paint = new Paint();
        paint.setStrokeWidth(10);
        paint.setColor(CompatUtil.getColor(this, android.R.color.transparent));
        rvTable.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).paint(paint).build());
        rvTable.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).paint(paint).drawAnyway(true).build());
        // The adapter starts with no rows; rows arrive later through setNewData in updateAreaDesk.
        tableByAreaAndStatusAdapter = new TableByAreaAndStatusAdapter(new ArrayList<TableByAreaAndStatusSection>());
        tableByAreaAndStatusAdapter.setOnItemClickListener(this);
        rvTable.setAdapter(tableByAreaAndStatusAdapter);
    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        ShopSettingInfo areaSignSetting = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.AREA.getSettingCode());
        // 是否开启桌台管理
        isTableEnable = ShopSettingCache.getInstance().isTableEnable();
        // 区域是否开启
        isAreaEnable = ShopEnum.OpenStatus.isOpen(areaSignSetting.getOpenStatus());
        // 是否开启自定义单号的打单功能
        boolean isCustomSignEnable = ShopSettingCache.getInstance().isCustomSignEnable();
        // If neither table management nor custom signs is enabled, nothing is requested and no
        // empty view is set, so the grid stays blank.
        if (isTableEnable) {
            getPresenter().getTable(operationType);
        } else {
            if (isCustomSignEnable) {
                showCustomSignView();
            }
        }
    }

    /**
     * The entry layout becomes the adapter's empty view, so it is visible while the adapter holds
     * no rows, which is always the case in this branch because no desks are requested. Input is
     * limited to digits.
     */
    private void showCustomSignView() {
        View errorView = LayoutInflater.from(this).inflate(R.layout.layout_select_custom_desk,
                rvTable, false);
        editText = (SearchEditText) errorView.findViewById(R.id.et_search);
        editText.getEditText().setEms(4);
        editText.getEditText().setLines(1);
        editText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        Button btnSure = (Button) errorView.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored; otherwise the typed text is sent to PlaceOrderActivity
                // as a custom sign instead of a desk.
                if (!TextUtils.isEmpty(editText.getText())) {
                    gotoPlaceOrderActivity(editText.getText());
                }
            }
        });
        tableByAreaAndStatusAdapter.setEmptyView(errorView);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 获取当前位置对应的实例
        ShopDesk desk = tableByAreaAndStatusAdapter.getData().get(position).t;
        // Area header rows carry no desk.
        if (desk == null) {
            return;
        }
        // NORMAL asks for a people count before ordering; CHANGE asks the user to confirm the
        // move.
        switch (operationType) {
            case NORMAL:
                showSelectPeopleDialog(desk);
                break;
            case CHANGE:
                showPromptDialog(desk);
                break;
            default:
                break;
        }
    }

    /**
     * 按区域展示桌台，过滤掉已并桌的桌台。
     *
     * @param array 区域及其桌台
     */
    @Override
    public void updateAreaDesk(List<ShopArea> array) {
        // An empty desk list gets the "no free desk" message from getEmptyView(true).
        if (array.isEmpty()) {
            tableByAreaAndStatusAdapter.setEmptyView(getEmptyView(true));
        } else {
            // 组装适配器数据
            List<TableByAreaAndStatusSection> sections = new ArrayList<>();
            // 需要过滤数据所以使用迭代器
            for (Iterator<ShopArea> shopAreaIterator = array.iterator(); shopAreaIterator.hasNext(); ) {
                ShopArea shopArea = shopAreaIterator.next();
                // 将已经“并桌”的桌台删除
                for (Iterator<ShopDesk> iterator = shopArea.getShopDesks().iterator(); iterator.hasNext(); ) {
                    ShopDesk shopDesk = iterator.next();
                    if (shopDesk.isMergeFlag()) {
                        iterator.remove();
                    }
                }
                // 开启区域时只显示非默认区域，未开启时只显示默认区域
                if ((isAreaEnable && !TextUtils.equals(shopArea.getDefaultStatus(), "DEFAULT"))
                        || (!isAreaEnable && TextUtils.equals(shopArea.getDefaultStatus(), "DEFAULT"))) {
                    // 加入到标记组中。
                    TableByAreaAndStatusSection areaSection = new TableByAreaAndStatusSection(shopArea);
                    // Each shown area gets a header row, followed by one row per remaining desk. A
                    // header appears even when every desk in that area was merged away.
                    sections.add(areaSection);

                    for (ShopDesk desk : shopArea.getShopDesks()) {
                        TableByAreaAndStatusSection deskSection = new TableByAreaAndStatusSection(desk);
                        sections.add(deskSection);
                    }
                }
            }
            // If every area is filtered out, the list is empty and the grid shows no rows; this
            // branch sets no empty view.
            tableByAreaAndStatusAdapter.setNewData(sections);
        }
    }

    /**
     * Builds a message-only empty view with the retry button and progress bar hidden. true gives
     * the no-free-desk text, false the not-configured text. The only call in this class passes
     * true.
     */
    private View getEmptyView(boolean isEmpty) {
        View errorView = LayoutInflater.from(this).inflate(R.layout.common_no_data,
                rvTable, false);
        TextView msg = ((TextView) errorView.findViewById(R.id.tv_tip));
        Button retryBtn = (Button) errorView.findViewById(R.id.btn_retry);
        ProgressBar loadingView = (ProgressBar) errorView.findViewById(com.framework.R.id.progress);
        retryBtn.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);

        if (isEmpty) {
            msg.setText(R.string.table_no_data_for_free);
        } else {
            msg.setText(R.string.table_no_setting);
        }
        return errorView;
    }

    @Override
    public void gotoHomeFragment() {
        // from is compared with the simple class name, so only a caller that passed
        // "OrderMealActivity" gets the cart prompt. Otherwise CHANGE mode simply finishes, and
        // NORMAL mode does nothing.
        if (TextUtils.equals(OrderMealActivity.class.getSimpleName(), from)) {
            // 取出缓存的购物车
            final HashMap<String, List<SelectedGoods>> goodsList
                    = ShopCarCache.getInstance().getSelectedGoodsMap();
            showExitsDialog(goodsList);
        } else if (operationType.equals(BundleValue.TypeForSelectDesk.CHANGE)) {
            finish();
        }
    }

    /**
     * The dialog is built only once, so its listener stays bound to the map passed on that first
     * call; later calls just show the same dialog.
     */
    private void showExitsDialog(final HashMap<String, List<SelectedGoods>> goodsList) {
        if (exitsDialog == null) {
            exitsDialog = new OrderMealExitWarningDialog(this,
                    new OrderMealExitWarningDialog.ExitWarningListener() {
                        @Override
                        public void exit() {
                            // 不保存缓存购物车数据
                            ShopCarCache.getInstance().remove(null);
                            CommonIntent.gotoHome();
                        }

                        @Override
                        public void save() {
                            // 保存缓存购物车数据
                            ShopCarCache.getInstance().put(null, goodsList);
                            CommonIntent.gotoHome();
                        }
                    });
        }
        if (!exitsDialog.isShowing()) {
            exitsDialog.show();
        }
    }

    /**
     * A desk without a people count has it set to "-1" on the object itself before it is passed
     * on; for example, an empty peoples value becomes "-1". A null desk leaves only the member, if
     * there is one, in the bundle.
     */
    public void gotoPlaceOrderActivity(ShopDesk shopDesk) {
        Bundle bundle = new Bundle();
        if (shopDesk != null) {
            if (TextUtils.isEmpty(shopDesk.getPeoples())) {
                shopDesk.setPeoples("-1");
            }
            bundle.putParcelable("key_obj_1", shopDesk);
        }
        if (member != null) {
            bundle.putParcelable("key_obj_2", member);
        }
        IntentUtil.startActivityWithBundle(this, PlaceOrderActivity.class, bundle, false);
    }

    /**
     * Custom-sign variant: it sends the typed sign under "key_string" and no desk.
     */
    public void gotoPlaceOrderActivity(String customSign) {
        Bundle bundle = new Bundle();
        bundle.putString("key_string", customSign);
        if (member != null) {
            bundle.putParcelable("key_obj_2", member);
        }
        IntentUtil.startActivityWithBundle(this, PlaceOrderActivity.class, bundle, false);
    }

    private void showSelectPeopleDialog(ShopDesk desk) {
        if (selectPeopleDialog == null) {
            selectPeopleDialog = new SelectPeopleDialog(this, desk);
            selectPeopleDialog.setOnSelectedPeopleListener(this);
        } else {
            selectPeopleDialog.setData(desk);
        }
        if (!selectPeopleDialog.isShowing()) {
            selectPeopleDialog.show();
        }
    }

    private void showPromptDialog(final ShopDesk targetDesk) {
        if (promptDialog == null) {
            promptDialog = new HorizontalActionDialog(this)
                    .setDialogTitle(R.string.common_tip)
                    .setNegative(R.string.dialog_action_cancel)
                    .setPositive(R.string.dialog_action_confirm);
        }
        // The message and click listener are reset on every call, so the reused dialog always
        // refers to the most recently tapped desk.
        promptDialog.setDialogMessage(StringFormat
                .formatForRes(R.string.table_change_desk_tip, targetDesk.getDeskName()))
                .setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                    @Override
                    public boolean onPositive(HorizontalActionDialog dialog) {
                        changeDesk(targetDesk);
                        return false;
                    }

                    @Override
                    public boolean onNegative(HorizontalActionDialog dialog) {
                        return false;
                    }
                });
        if (!promptDialog.isShowing()) {
            promptDialog.show();
        }
    }

    private void changeDesk(ShopDesk targetDesk) {
        // A move needs the original desk from the intent and a non-empty order id on it; otherwise
        // only a toast is shown.
        if (deskFromLastActivity != null
                && !TextUtils.isEmpty(deskFromLastActivity.getOrderId())) {
            // 由Presenter对原桌台和目标桌台执行换台
            getPresenter().changeDesk(deskFromLastActivity, targetDesk);
        } else {
            Toast.makeText(this, "已有桌台订单不存在", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void gotoSearchDeskActivity(List<ShopDesk> array, Dialog dialog) {
        // The search dialog is dismissed before SearchDeskActivity starts, so it is not still open
        // when the user comes back.
        if (searchDeskDialog != null && searchDeskDialog.isShowing()) {
            searchDeskDialog.dismiss();
        }
        Bundle bundle = new Bundle();
        // The cast requires the list to actually be an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putParcelableArrayList("key_array", (ArrayList<? extends Parcelable>) array);
        IntentUtil.startActivityWithBundleForResult(this, SearchDeskActivity.class, bundle, REQUEST_SEARCH_RESULT, false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When SearchDeskActivity is left without choosing a desk, no data comes back, so nothing
        // happens.
        if (data == null || data.getParcelableExtra("key_obj") == null) {
            return;
        }
        gotoPlaceOrderActivity((ShopDesk) data.getParcelableExtra("key_obj"));

    }

    @Override
    public void peopleSelected(ShopDesk desk) {
        // Unlike SearchDeskActivity, this does not check the people count again;
        // gotoPlaceOrderActivity substitutes "-1" if it is still empty.
        gotoPlaceOrderActivity(desk);
    }
}
