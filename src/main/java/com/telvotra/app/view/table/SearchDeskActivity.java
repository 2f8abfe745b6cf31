/*
 * Shows a three-column grid of the desks passed in under "key_array" and hands a chosen desk back
 * to the caller as "key_obj" with RESULT_OK. Tapping a desk whose used status is FREE or
 * WAIT_ORDER passes it to the presenter's placeOrder. Any other status opens a
 * SearchDeskActionDialog built on the same presenter. gotoOrderMealActivity returns the desk only
 * once it has a people count; otherwise it opens SelectPeopleDialog, whose peopleSelected callback
 * calls gotoOrderMealActivity again. SelectDeskActivity starts this screen for a result and reads
 * the returned "key_obj" desk.
 */
package com.telvotra.app.view.table;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.utils.CompatUtil;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.framework.view.widget.recyclerview.VerticalDividerItemDecoration;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.table.ITableDetailContract;
import com.telvotra.app.presenter.table.LocatePresenter;
import com.telvotra.app.view.table.adapter.DeskDetailAdapter;
import com.telvotra.app.widget.desk.SearchDeskActionDialog;
import com.telvotra.app.widget.desk.select.SelectPeopleDialog;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

import java.util.ArrayList;

public class SearchDeskActivity extends BasePosActivity<ITableDetailContract.Presenter, ITableDetailContract.LocateView>
        implements ITableDetailContract.LocateView, BaseQuickAdapter.OnItemClickListener, SelectPeopleDialog.OnSelectedPeopleListener {


    @BindView(R.id.rv_table)
    RecyclerView rvTable;

    private DeskDetailAdapter deskDetailAdapter;
    /**
     * Desks supplied by the caller; the adapter is built directly on this list in initView.
     */
    private ArrayList<ShopDesk> array;
    private SearchDeskActionDialog searchDeskActionDialog;
    /**
     * One dialog instance is kept and reused for every desk that still needs a people count.
     */
    private SelectPeopleDialog selectPeopleDialog;

    @NonNull
    @Override
    protected ITableDetailContract.Presenter setPresent() {
        return new LocatePresenter(this);
    }

    @NonNull
    @Override
    protected ITableDetailContract.LocateView setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_table;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // getParcelableArrayListExtra yields null when the caller supplied no "key_array" extra.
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

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvTable.setLayoutManager(manager);
        // The paint is transparent, so the horizontal and vertical dividers add 10-pixel gaps
        // between cells without drawing visible lines.
        Paint paint = new Paint();
        paint.setStrokeWidth(10);
        paint.setColor(CompatUtil.getColor(this, android.R.color.transparent));
        rvTable.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).paint(paint).build());
        rvTable.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).paint(paint).build());

        deskDetailAdapter = new DeskDetailAdapter(array);
        rvTable.setAdapter(deskDetailAdapter);
        deskDetailAdapter.setOnItemClickListener(this);
    }

    @Override
    public void gotoOrderMealActivity(ShopDesk desk) {
        // A desk with an empty people count cannot be returned yet, so the people dialog is shown
        // first.
        if (TextUtils.isEmpty(desk.getPeoples())) {
            showSelectPeopleDialog(desk);
        } else {
            Intent bundle = new Intent();
            bundle.putExtra("key_obj", desk);
            // The caller reads the desk back from "key_obj" in its onActivityResult.
            setResult(RESULT_OK, bundle);
            finish();
        }
    }

    private void showSelectPeopleDialog(ShopDesk desk) {
        // The listener is attached only when the dialog is created, because later calls reuse the
        // same instance and only swap its desk through setData.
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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShopDesk data = deskDetailAdapter.getItem(position);
        assert data != null;
        // FREE and WAIT_ORDER desks go straight to the presenter and skip the action dialog.
        if (TextUtils.equals(data.getUsedStatus(), ShopEnum.TableStatus.FREE.getType())
                || TextUtils.equals(data.getUsedStatus(), ShopEnum.TableStatus.WAIT_ORDER.getType())) {
            getPresenter().placeOrder(null, data);
            return;
        }

        // Like the people dialog, the action dialog is created once and later only receives the
        // newly tapped desk.
        if (searchDeskActionDialog == null) {
            searchDeskActionDialog = new SearchDeskActionDialog(this, getPresenter(), data);
        } else {
            searchDeskActionDialog.setData(data);
        }
        if (!searchDeskActionDialog.isShowing()) {
            searchDeskActionDialog.show();
        }

    }

    @Override
    public void peopleSelected(ShopDesk desk) {
        // Re-enters gotoOrderMealActivity, so the desk is returned only if its people count is now
        // set; otherwise the dialog opens again.
        gotoOrderMealActivity(desk);
    }

}
