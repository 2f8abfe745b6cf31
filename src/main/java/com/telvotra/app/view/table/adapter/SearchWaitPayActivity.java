/*
 * Shows the desks that WaitPayDeskActivity passes under "key_array" in a three-column grid and, on
 * a tap, opens the cashier for that desk's order. handleIntent reads the list and initView gives
 * it to DeskDetailAdapter, so handleIntent must run first. The order-id check and the cashier call
 * match WaitPayDeskActivity, except that the warning is a short toast.
 */
package com.telvotra.app.view.table.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.framework.view.widget.recyclerview.VerticalDividerItemDecoration;
import com.telvotra.app.BaseApp;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.table.ITableDetailContract;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

import java.util.ArrayList;

public class SearchWaitPayActivity extends BasePosActivity<ITableDetailContract.Presenter, ITableDetailContract.LocateView> implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_table)
    RecyclerView rvTable;

    /**
     * Read from the intent extra; it is null when the extra is missing, and is then passed to the
     * adapter as it is.
     */
    private ArrayList<ShopDesk> array;
    private DeskDetailAdapter deskDetailAdapter;

    @Override
    @NonNull
    protected ITableDetailContract.Presenter setPresent() {
        return null;
    }

    @Override
    @NonNull
    protected ITableDetailContract.LocateView setViewPresent() {
        return null;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_table;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        array = intent.getParcelableArrayListExtra("key_array");
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText(CompatUtil.getString(this, R.string.table_locate));
        getToolBarView().setBackPressed(this, R.mipmap.ic_bar_back);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Uses the same transparent 10-width spacing as WaitPayDeskActivity, but without
        // drawAnyway on the vertical divider.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvTable.setLayoutManager(manager);
        Paint paint = new Paint();
        paint.setStrokeWidth(10);
        paint.setColor(CompatUtil.getColor(this, android.R.color.transparent));
        rvTable.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).paint(paint).build());
        rvTable.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).paint(paint).build());
        // The adapter is given the list from the intent directly.
        deskDetailAdapter = new DeskDetailAdapter(array);
        rvTable.setAdapter(deskDetailAdapter);
        deskDetailAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // DeskDetailAdapter holds only ShopDesk items, with no header rows, so the position maps
        // straight to a desk.
        ShopDesk desk = deskDetailAdapter.getItem(position);
        getOrderInfoAndPay(desk);
    }

    /**
     * 获取订单详情并且进入到收银界面
     */
    public void getOrderInfoAndPay(final ShopDesk shopDesk) {
        //如果订单编号不是数字则提示用户
        if (!DataUtil.isDigitsOnly(shopDesk.getOrderId())) {
            // Uses the application context for the toast. Returning keeps Long.parseLong from
            // throwing on a non-numeric order id.
            Toast.makeText(BaseApp.getInstance(), StringFormat.formatForRes(com.telvotra.httpservice.R.string.desk_action_no_order_id_msg, shopDesk.getOrderId()), Toast.LENGTH_SHORT).show();
            return;
        }
        // 进入收银界面
        CommonIntent.gotoCashierActivity(this, Long.parseLong(shopDesk.getOrderId()), true, true);
    }

}
