/*
 * Shows receipt-printer devices in a vertical list, with one checkbox per row plus a default
 * checkbox. initView builds a fixed list of four DeviceReceive entries, creates the adapter and
 * layout manager, attaches them, then listens on the default box. Picking a row reaches
 * onPrinterSelected through the adapter, which unchecks the other rows and the default box.
 * Checking the default box unchecks every row.
 */
package com.telvotra.app.view.system;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.framework.view.BaseActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.system.adapter.PrinterListAdapter;
import com.telvotra.httpservice.model.response.device.DeviceReceive;

import java.util.ArrayList;
import java.util.List;

public class PrinterListActivity extends BaseActivity implements PrinterListAdapter.IPrinterListener {
    @BindView(R.id.rv_receipt)
    RecyclerView mPrinterRec;
    @BindView(R.id.cb_printer_default)
    CheckBox mDefault;

    private LinearLayoutManager mPrinterListManager;
    private PrinterListAdapter mPrinterListAdapter;
    /**
     * Backing list shared with the adapter; its size also serves as the out-of-range position that
     * clears every row.
     */
    private List<DeviceReceive> mDeviceList;

    @Override
    @NonNull
    protected IBasePresenter setPresent() {
        return null;
    }

    @Override
    @NonNull
    protected IBaseView setViewPresent() {
        return null;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_printer_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mDeviceList = new ArrayList<>();
        mDeviceList.add(new DeviceReceive("FN0000267893", 1, 28367));
        mDeviceList.add(new DeviceReceive("HGAK62999387", 1, 28367));
        mDeviceList.add(new DeviceReceive("FN7299394747", 1, 28367));
        mDeviceList.add(new DeviceReceive("FN0000267893", 1, 28367));
        // The adapter and manager are created only when still null, so a repeated initView reuses
        // them.
        if (mPrinterListAdapter == null)
            mPrinterListAdapter = new PrinterListAdapter(this, mDeviceList, this);
        if (mPrinterListManager == null)
            mPrinterListManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        initAdapter(mPrinterRec, mPrinterListAdapter, mPrinterListManager, mDeviceList, this);
        mDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Passing the list size, one past the last index, makes every row differ from the
                // kept position, so all rows are unchecked; for example, with four devices,
                // position 4 matches none of 0 to 3. Unchecking the box does nothing here.
                if (isChecked)
                    changeCheckBoxStates(mDeviceList.size());
            }
        });
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText("选择小票打印设备");
        getToolBarView().setBackPressed(this);
    }

    public void initAdapter(RecyclerView recyclerView, PrinterListAdapter adapter,
                            LinearLayoutManager layoutManager, List<DeviceReceive> deviceReceiveList,
                            PrinterListAdapter.IPrinterListener listener) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPrinterSelected(DeviceReceive deviceReceive, int position) {
        Log.i("info", "被选:" + deviceReceive.toString() + "  " + position);
        changeCheckBoxStates(position);
        // Unchecking the default box fires its listener with isChecked false, which does nothing,
        // so the row just chosen stays checked.
        mDefault.setChecked(false);
    }

    /**
     * Unchecks every row except the one at position. Attached rows are unchecked through their
     * views; the others are bound again from the adapter's cleared state.
     */
    public void changeCheckBoxStates(int position) {
        mPrinterListAdapter.clearCheckedExcept(position);
        for (int i = 0; i < mDeviceList.size(); i++) {
            // findViewByPosition returns null for rows not currently laid out; those rows are
            // rebound with notifyItemChanged so they read the cleared state instead of being
            // skipped.
            View child = mPrinterListManager.findViewByPosition(i);
            if (child == null) {
                mPrinterListAdapter.notifyItemChanged(i);
                continue;
            }
            CheckBox checkBox = (CheckBox) child.findViewById(R.id.cb_printer_selected);
            if (i != position)
                checkBox.setChecked(false);
        }
    }
}
