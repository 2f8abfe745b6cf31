/*
 * Shows the Bluetooth devices already bonded with this phone and returns the one the user taps to
 * the calling activity. The launching intent supplies an address that pre-checks the matching row.
 * Each onResume rebuilds the list from the adapter's bonded set and switches between the list and
 * the hint view. Taps on a row or on its checkbox both end in onItemClick, which stores the
 * BluetoothDevice under RESULT, sets RESULT_OK and finishes.
 */
package com.dravivan.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.StringFormat;
import com.framework.presenter.IBaseView;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.BasePresenter;
import com.telvotra.httpservice.constant.intent.BundleKey;

import java.util.ArrayList;

public class BluetoothDeviceActivity extends BasePosActivity<BasePresenter, IBaseView> implements IBaseView, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Extra key for the chosen BluetoothDevice in the result intent, so callers must read the
     * result with this same key.
     */
    public static final String RESULT = "bluetooth";

    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private BluetoothAdapter bluetoothAdapter;
    private boolean scanning;
    private LeDeviceListAdapter leDeviceListAdapter;
    private static final int REQUEST_ENABLE_BT = 1;
    private static final long SCAN_PERIOD = 10000;
    /**
     * Taken from the KEY_STRING extra and compared with each row's address in convert to check
     * that row's checkbox. When the extra is absent this is null, and no row with a non-null
     * address is checked.
     */
    private String selectedAddress;


    @NonNull
    @Override
    protected BasePresenter setPresent() {
        return null;
    }

    @NonNull
    @Override
    protected IBaseView setViewPresent() {
        return null;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_bluetooth_device;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        selectedAddress = intent.getStringExtra(BundleKey.KEY_STRING);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // When the Bluetooth service is unavailable, bluetoothAdapter stays null and onResume
        // shows only the hint.
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }

    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText("已配对蓝牙设备");
        getToolBarView().setBackPressed(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bluetoothAdapter == null) {
            rvDevice.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
            return;
        }
        // The enable request runs asynchronously, so the list below is still built from the
        // current bonded set. Returning from the system dialog calls onResume again, which
        // rebuilds the list.
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }

        // A fresh adapter on every resume makes the list match bonds made while this screen was in
        // the background.
        leDeviceListAdapter = new LeDeviceListAdapter();
        leDeviceListAdapter.setNewData(new ArrayList<>(bluetoothAdapter.getBondedDevices()));
        leDeviceListAdapter.setOnItemClickListener(this);
        leDeviceListAdapter.setOnItemChildClickListener(this);
        setupListView(rvDevice, leDeviceListAdapter, R.color.g2c2c2c, true);
        // With no bonded devices the empty list is hidden and the hint is shown in its place.
        if (leDeviceListAdapter.getData().isEmpty()) {
            rvDevice.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
        } else {
            rvDevice.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled enable request shows the warning toast. Every other result goes to the
        // superclass.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_CANCELED) {
            ToastUtils.showLong("蓝牙未打开，将无法扫描到蓝牙设备");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Scan results arrive off the main thread, so each one is posted to the UI thread before it
     * touches the adapter's data.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = (device, rssi, scanRecord) -> runOnUiThread(() -> leDeviceListAdapter.addDevice(device));


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final BluetoothDevice device = leDeviceListAdapter.getItem(position);
        if (device != null) {
            // A running LE scan is stopped before the activity finishes, so the callback no longer
            // posts into a list that is closing.
            if (scanning) {
                bluetoothAdapter.stopLeScan(mLeScanCallback);
                scanning = false;
            }
            Intent intent = new Intent();
            intent.putExtra(RESULT, device);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // This receives clicks on the checkbox registered in convert, so ticking the box selects
        // the device just as tapping its row does.
        onItemClick(adapter, view, position);
    }

    private class LeDeviceListAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

        private LeDeviceListAdapter() {
            super(R.layout.adapter_printer_item);
        }

        private void addDevice(BluetoothDevice device) {
            // BluetoothDevice equality compares hardware addresses, so repeated scan hits for one
            // device add only one row.
            if (!getData().contains(device)) {
                addData(device);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, BluetoothDevice device) {
            String deviceName = device.getName();
            String address = device.getAddress();
            String showName;
            // A device with a non-empty name shows its name and address. Otherwise the second
            // argument is the unknown-device label instead of the address.
            if (deviceName != null && deviceName.length() > 0) {
                showName = StringFormat.formatForRes(R.string.shareholder_info_value, deviceName, address);
            } else {
                showName = StringFormat.formatForRes(R.string.shareholder_info_value, deviceName, StringFormat.formatForRes(com.dravivan.print.R.string.unknown_device));
            }
            // The checkbox reflects the address passed in, and its click listener is what routes
            // taps to onItemChildClick.
            helper.setText(R.id.tv_printer_name, showName)
                    .setChecked(R.id.cb_printer_selected, TextUtils.equals(address, selectedAddress))
                    .addOnClickListener(R.id.cb_printer_selected);
        }
    }
}
