/*
 * Shows the tables awaiting payment in a three-column grid, grouped by area, and opens the cashier
 * screen for a tapped table's order. setUpToolbar reads the table-enabled setting and
 * delayLoadData checks it, so setUpToolbar must run first. When tables are enabled, the presenter
 * loads the desks and calls back updateAreaDesk; otherwise a "not set up" empty view is shown. The
 * toolbar's right button opens a SearchDeskDialog that shares this activity's presenter. The
 * presenter answers through gotoSearchDeskActivity, which hands the matching desks on to
 * SearchWaitPayActivity.
 */
package com.telvotra.app.view.table;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.BaseApplication;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.ToolBarView;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.framework.view.widget.recyclerview.VerticalDividerItemDecoration;
import com.telvotra.app.BaseApp;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.table.IWaitPayDeskContract;
import com.telvotra.app.presenter.table.WaitPayDeskPresenter;
import com.telvotra.app.view.table.adapter.SearchWaitPayActivity;
import com.telvotra.app.view.table.adapter.TableByAreaAndStatusAdapter;
import com.telvotra.app.view.table.adapter.TableByAreaAndStatusSection;
import com.telvotra.app.widget.desk.SearchDeskDialog;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

import java.util.ArrayList;
import java.util.List;

public class WaitPayDeskActivity extends BasePosActivity<IWaitPayDeskContract.Presenter, IWaitPayDeskContract.View> implements IWaitPayDeskContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * WaitPayDeskActivity_ViewBinding assigns this field from R.id.rv_table and sets it back to
     * null on unbind.
     */
    @BindView(R.id.rv_table)
    RecyclerView rvTable;

    /**
     * Holds area header sections and desk sections in one flat list. It is created in initView, so
     * the empty-view and data methods must not run before initView.
     */
    private TableByAreaAndStatusAdapter tableByAreaAndStatusAdapter;

    /**
     * Created on the first click of the right button and reused afterwards; it stays null until
     * then, which is why gotoSearchDeskActivity checks it for null.
     */
    private SearchDeskDialog searchDeskDialog;

    @Override
    @NonNull
    protected IWaitPayDeskContract.Presenter setPresent() {
        return new WaitPayDeskPresenter(this);
    }

    @Override
    @NonNull
    protected IWaitPayDeskContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_recycler;
    }

    /**
     * Stays false until setUpToolbar copies the shop setting into it.
     */
    private boolean isTableEnable;

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        isTableEnable = ShopSettingCache.getInstance().isTableEnable();
        getToolBarView().setTitleText(CompatUtil.getString(this, R.string.label_wait_pay_desk));
        getToolBarView().setBackPressed(this, R.mipmap.ic_bar_back);
    }

    /**
     * Passing false makes no change to the toolbar; only true sets the locate text and the click
     * listener.
     */
    private void showToolBarRight(boolean show) {
        if (show) {
            getToolBarView().setRightText(CompatUtil.getString(this, R.string.table_locate));
            getToolBarView().setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
                @Override
                public void onRightClick(View v) {
                    if (searchDeskDialog == null) {
                        searchDeskDialog = new SearchDeskDialog(WaitPayDeskActivity.this, getPresenter());
                    }

                    // Skips show() when the dialog is already visible, so a repeated tap does not
                    // show it again.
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
        // Both dividers draw with a transparent paint of stroke width 10, so they add spacing
        // between cells without visible lines; only the vertical one sets drawAnyway(true).
        rvTable.setLayoutManager(new GridLayoutManager(this, 3));
        Paint paint = new Paint();
        paint.setStrokeWidth(10);
        paint.setColor(CompatUtil.getColor(this, android.R.color.transparent));
        rvTable.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).paint(paint).build());
        rvTable.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .paint(paint)
                .drawAnyway(true)
                .build());
        // Starts with an empty list; the rows arrive later through setNewData in updateAreaDesk.
        tableByAreaAndStatusAdapter = new TableByAreaAndStatusAdapter(new ArrayList<>());
        tableByAreaAndStatusAdapter.setOnItemClickListener(this);
        rvTable.setAdapter(tableByAreaAndStatusAdapter);
    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        // Relies on setUpToolbar having already set isTableEnable.
        if (isTableEnable) {
            getPresenter().getDeskList();
        } else {
            showUnableView();
        }
    }

    /**
     * 桌台功能未开启
     */
    private void showUnableView() {
        showToolBarRight(false);
        // false makes getEmptyView show the table_no_setting message.
        tableByAreaAndStatusAdapter.setEmptyView(getEmptyView(false));
    }

    /**
     * 空了
     */
    @Override
    public void showEmptyView() {
        showToolBarRight(false);
        // true makes getEmptyView show the table_no_data_of_pay message.
        tableByAreaAndStatusAdapter.setEmptyView(getEmptyView(true));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows whose section holds no desk in t are ignored, so only desk rows lead on to payment.
        ShopDesk desk = tableByAreaAndStatusAdapter.getData().get(position).t;
        if (desk == null) {
            return;
        }
        getOrderInfoAndPay(desk);
    }

    @Override
    public void updateAreaDesk(List<ShopArea> array) {
        // An empty area list shows the no-data view and never sets the locate button.
        if (array.isEmpty()) {
            showEmptyView();
        } else {
            showToolBarRight(true);
            // Each area adds a header section followed by one section per desk. For example, area
            // A with 2 desks and area B with 1 desk give 5 rows in this order: A, desk, desk, B,
            // desk.
            List<TableByAreaAndStatusSection> sections = new ArrayList<>();
            for (ShopArea area : array) {
                TableByAreaAndStatusSection areaSection = new TableByAreaAndStatusSection(area);
                sections.add(areaSection);
                for (ShopDesk desk : area.getShopDesks()) {
                    TableByAreaAndStatusSection deskSection = new TableByAreaAndStatusSection(desk);
                    sections.add(deskSection);
                }
            }
            tableByAreaAndStatusAdapter.setNewData(sections);
        }
    }

    private View getEmptyView(boolean isEmptyData) {
        // Inflated against rvTable with attachToRoot false, so the RecyclerView supplies the
        // layout params while the adapter decides where to attach the view.
        View errorView = LayoutInflater.from(this).inflate(R.layout.common_no_data, rvTable, false);
        TextView msg = (TextView) errorView.findViewById(R.id.tv_tip);
        Button retryBtn = (Button) errorView.findViewById(R.id.btn_retry);
        ProgressBar loadingView = (ProgressBar) errorView.findViewById(com.framework.R.id.progress);
        // Hides the retry button and the progress bar, leaving only the message.
        retryBtn.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        msg.setText(isEmptyData ? R.string.table_no_data_of_pay : R.string.table_no_setting);
        return errorView;
    }

    /**
     * 获取订单详情并且进入到收银界面
     */
    public void getOrderInfoAndPay(final ShopDesk shopDesk) {
        //如果订单编号不是数字则提示用户
        if (!DataUtil.isDigitsOnly(shopDesk.getOrderId())) {
            // The toast shows the raw order id inside the formatted message. Returning here keeps
            // Long.parseLong from throwing NumberFormatException on a non-numeric id.
            BaseApp.showLongToast(StringFormat.formatForRes(com.telvotra.httpservice.R.string.desk_action_no_order_id_msg, shopDesk.getOrderId()));
            return;
        }
        // 进入收银界面
        CommonIntent.gotoCashierActivity(this, Long.parseLong(shopDesk.getOrderId()), true, true);
    }

    @Override
    public void gotoSearchDeskActivity(List<ShopDesk> array, Dialog dialog) {
        // With an empty result the dialog stays open and a toast is shown; otherwise the dialog is
        // dismissed before the next screen opens.
        if (array.size() <= 0) {
            BaseApplication.showShortToast(R.string.table_array_is_empty2);
        } else {
            if (null != searchDeskDialog && searchDeskDialog.isShowing()) {
                searchDeskDialog.dismiss();
            }
            Bundle bundle = new Bundle();
            // The cast needs the presenter to pass an ArrayList. The list is stored under
            // "key_array", the key SearchWaitPayActivity.handleIntent reads back.
            bundle.putParcelableArrayList("key_array", (ArrayList<ShopDesk>) array);
            IntentUtil.startActivityWithBundle(this, SearchWaitPayActivity.class, bundle, false);
        }
    }

}
