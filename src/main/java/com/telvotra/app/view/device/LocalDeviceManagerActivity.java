/*
 * Lets the user choose and configure the local receipt printer: device type, Bluetooth device or
 * network address, brand, print mode, paper size and copy count. The user can then test-print or
 * save. On start it loads the stored PrintDeviceConfig through the presenter, fills the widgets,
 * and shows only the rows that apply to the current printType. Radio choices are written into that
 * config object as they change. Type, Bluetooth device, address and copy count are held in fields
 * and copied into the config only when the toolbar save passes isCanSaved. The activity also
 * listens to the shared USB printer, and the reported connection result is what the device picker
 * is told about USB.
 */
package com.telvotra.app.view.device;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.ToolBarView;
import com.dravivan.bluetooth.BluetoothDeviceActivity;
import com.telvotra.app.BaseApp;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.pos.PrinterTask;
import com.telvotra.app.common.printer.pos.PrinterUSB;
import com.telvotra.app.common.utils.InetAddressUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.device.ILocalDeviceManagerContract;
import com.telvotra.app.presenter.device.LocalDeviceManagerPresenter;
import com.telvotra.app.view.device.dialog.SelectPrintDevicePopupWindow;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.PrintDeviceConfig;

/**
 * 本地设备管理
 */
public class LocalDeviceManagerActivity extends BasePosActivity<ILocalDeviceManagerContract.Presenter, ILocalDeviceManagerContract.View>
        implements  ILocalDeviceManagerContract.View, RadioGroup.OnCheckedChangeListener,
        SelectPrintDevicePopupWindow.SelectPrintDeviceCallBack, OnPrintListener{

    /**
     * Request codes that onActivityResult uses to tell the copy-count screen's result from the
     * Bluetooth picker's result.
     */
    private static final int REQUEST_CODE_SELECT_PRINT_NUM = 2;//打印联数相应标识
    private static final int REQUEST_CODE_SELECT_BLUETOOTH = 3;//选择蓝牙设备相应标识

    @BindView(R.id.et_printer_port)
    EditText etPrinterPort;

    @BindView(R.id.tv_selected_device)
    TextView tvSelectedDevice;
    @BindView(R.id.tv_bluetooth_device)
    TextView tvBluetoothDevice;
    @BindView(R.id.et_printer_ip_address)
    EditText etPrinterIpAddress;
    @BindView(R.id.rb_stylus_printing)
    RadioButton rbStylusPrinting;
    @BindView(R.id.rb_thermal_printing)
    RadioButton rbThermalPrinting;
    @BindView(R.id.rb_printer_brand_xprinter)
    RadioButton rbPrinterBrandXprinter;
    @BindView(R.id.rb_printer_brand_gprinter)
    RadioButton rbPrinterBrandGprinter;
    @BindView(R.id.rb_mm_58)
    RadioButton rbMm58;
    @BindView(R.id.rb_mm_76)
    RadioButton rbMm76;
    @BindView(R.id.rb_mm_80)
    RadioButton rbMm80;

    @BindView(R.id.rg_printer_brand)
    RadioGroup rgPrinterBrand;
    @BindView(R.id.rg_print_way)
    RadioGroup rgPrintWay;
    @BindView(R.id.rg_paper_size)
    RadioGroup rgPaperSize;

    @BindView(R.id.tv_number_of_print)
    TextView tvNumberOfPrint;
    @BindView(R.id.tv_number_of_print_value)
    TextView tvNumberOfPrintValue;

    @BindView(R.id.rl_print_way)
    RelativeLayout rlPrintWay;
    @BindView(R.id.rl_print_brand)
    RelativeLayout rlPrintBrand;
    @BindView(R.id.rl_paper_size)
    RelativeLayout rlPaperSize;

    @BindView(R.id.ll_printer_ip)
    LinearLayout llPrinterIp;
    @BindView(R.id.ll_printer_port)
    LinearLayout llPrinterPort;
    @BindView(R.id.btn_test_print)
    Button btnTestPrint;

    @BindView(R.id.rl_select_bluetooth_device)
    RelativeLayout rlSelectBluetoothDevice;
    /**
     * Copy count shown on screen; it starts from SharedPreUtil, changes from the copy-count
     * screen, and reaches printDeviceConfig only on save.
     */
    private int mPrintNum;
    /**
     * Config being edited; never null after init, since a fresh one is built when none is stored.
     * The radio listener writes brand, print mode and paper size straight into it.
     */
    private PrintDeviceConfig printDeviceConfig;
    /**
     * Selected UsedPrinter code, or -1 when no printer type has been chosen; it drives visibility,
     * validation, save and test print.
     */
    private int printType;
    /**
     * Chosen Bluetooth device, from the stored config or from the picker result; may be null,
     * which isCanSaved rejects for the Bluetooth type.
     */
    private BluetoothDevice device;
    /**
     * Result of the last USB printer report in onPrintResult; passed to the device picker popup.
     */
    private boolean isConnUsb;

    @NonNull
    @Override
    protected ILocalDeviceManagerContract.Presenter setPresent() {
        return new LocalDeviceManagerPresenter(this);
    }

    @NonNull
    @Override
    protected ILocalDeviceManagerContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_local_device_manager;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.local_printer_title));
        getToolBarView().setBackPressed(this);
        getToolBarView().setRightText(StringFormat.formatForRes(R.string.save));
        getToolBarView().setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
            @Override
            public void onRightClick(View v) {
                // Nothing is written when validation fails; isCanSaved has already shown the toast
                // explaining why.
                if ( isCanSaved()){
                    // For Bluetooth, isCanSaved has rejected a null device, so device.getName()
                    // here is reached only with a device set; the stored IP and port are left as
                    // they were.
                    if (PrintEnum.UsedPrinter.BluetoothPrinter.getCode() == printType){
                        printDeviceConfig.setBluetoothDevice(device);
                        printDeviceConfig.setBluetoothDeviceName(device.getName());
                    } else if (PrintEnum.UsedPrinter.InternetPrinter.getCode() == printType){
                        // The network type keeps no Bluetooth device.
                        printDeviceConfig.setPrintIP(etPrinterIpAddress.getText().toString().trim());
                        printDeviceConfig.setPrintIPPort(etPrinterPort.getText().toString().trim());
                        printDeviceConfig.setBluetoothDevice(null);
                    } else{
                        // USB and internal types keep neither an address nor a Bluetooth device.
                        printDeviceConfig.setPrintIP("");
                        printDeviceConfig.setPrintIPPort("");
                        printDeviceConfig.setBluetoothDevice(null);
                    }

                    // Internal printers use no print mode or brand, so both are reset; 0 is the
                    // print mode value isCanSaved reads as unselected.
                    if (PrintEnum.UsedPrinter.InternalPrinter.getCode() == printType){
                        printDeviceConfig.setPrintWay(0);
                        printDeviceConfig.setPrinterBrand(null);
                    }

                    // Type and copy count live in fields until this point, so they are copied in
                    // last, before the presenter stores the whole config.
                    printDeviceConfig.setPrintType(printType);
                    printDeviceConfig.setPrintNum(mPrintNum);
                    getPresenter().saveCurLocalPrinterConfig(printDeviceConfig);
                    ToastUtils.showLong(R.string.save_success);
                    finish();
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Undoes the registerListener call made in init before the activity is torn down.
        PrinterUSB.getInstance(getApplicationContext()).unregisterListener();
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        init();
    }

    private void init() {
        // The listener is registered before connect is called; onPrintResult turns each reported
        // result into isConnUsb.
        PrinterUSB.getInstance(getApplicationContext()).registerListener(this);
        PrinterUSB.getInstance(getApplicationContext()).connect();
        mPrintNum = SharedPreUtil.getPrintNum();
        printDeviceConfig = getPresenter().getCurLocalPrinterConfig();
        // With no stored config, printType becomes -1 and a new config is built with it, so later
        // code can use printDeviceConfig without null checks.
        if (printDeviceConfig != null) {
            device = printDeviceConfig.getBluetoothDevice();
            printType = printDeviceConfig.getPrintType();
        } else {
            printType = -1;
            printDeviceConfig = new PrintDeviceConfig(printType);
        }
        // Widgets are filled before the radio listeners are attached, so the check and clearCheck
        // calls in setViewData do not reach onCheckedChanged or write back into the config.
        setViewData();
        setPrintTypeVisibility();
        rgPrinterBrand.setOnCheckedChangeListener(this);
        rgPrintWay.setOnCheckedChangeListener(this);
        rgPaperSize.setOnCheckedChangeListener(this);
    }

    private void setViewData() {
        // The copy count is formatted through a string resource; for example, mPrintNum 2 becomes
        // the resource text with "2" inserted.
        tvNumberOfPrintValue.setText(getString(R.string.pos_print_num_unit, String.valueOf(mPrintNum)));
        setPrintTypeText();
        if (printDeviceConfig != null ){
            setBluetoothText(printDeviceConfig);
            etPrinterIpAddress.setText(printDeviceConfig.getPrintIP());
            etPrinterPort.setText(printDeviceConfig.getPrintIPPort());
            // The stored brand is the equals argument, so a null stored brand simply matches
            // neither id and clears the group.
            if (PrintEnum.Brand.GPrinter.getId().equals(printDeviceConfig.getPrinterBrand())){
                rgPrinterBrand.check(R.id.rb_printer_brand_gprinter);
            } else if (PrintEnum.Brand.XPrinter.getId().equals(printDeviceConfig.getPrinterBrand())){
                rgPrinterBrand.check(R.id.rb_printer_brand_xprinter);
            } else {
                rgPrinterBrand.clearCheck();
            }

            // Print mode and paper size are int codes; any stored value matching none of the
            // listed codes clears its group.
            if (PrintEnum.PrintWay.THERMAL_PRINT.getCode() == printDeviceConfig.getPrintWay()){
                rgPrintWay.check(R.id.rb_thermal_printing);
            } else if (PrintEnum.PrintWay.STYLUS_PRINT.getCode() == printDeviceConfig.getPrintWay()){
                rgPrintWay.check(R.id.rb_stylus_printing);
            } else {
                rgPrintWay.clearCheck();
            }

            if (PrintEnum.PaperSize.MM_58.getCode() == printDeviceConfig.getPaperSize()){
                rgPaperSize.check(R.id.rb_mm_58);
            } else if (PrintEnum.PaperSize.MM_76.getCode() == printDeviceConfig.getPaperSize()){
                rgPaperSize.check(R.id.rb_mm_76);
            } else if (PrintEnum.PaperSize.MM_80.getCode() == printDeviceConfig.getPaperSize()){
                rgPaperSize.check(R.id.rb_mm_80);
            } else {
                rgPaperSize.clearCheck();
            }
        }
    }

    private void setPrintTypeText() {
        // -1 means no type is chosen; a code for which UsedPrinter.get returns null also shows an
        // empty label.
        if (-1 == printType){
            tvSelectedDevice.setText("");
        } else {
            PrintEnum.UsedPrinter usedPrinter = PrintEnum.UsedPrinter.get(printType);
            tvSelectedDevice.setText(usedPrinter == null ? "" : usedPrinter.getDescribe());
        }
    }

    private void setBluetoothText(@NonNull PrintDeviceConfig printDeviceConfig) {
        // Only the Bluetooth type sets the device name; for other types the label is left
        // unchanged.
        if (PrintEnum.UsedPrinter.BluetoothPrinter.getCode() == printType){
            tvBluetoothDevice.setText(printDeviceConfig.getBluetoothDeviceName());
        }
    }

    private void setPrintTypeVisibility() {
        // Every optional row is hidden first and the test button shown, then the branch for
        // printType reveals its own rows, so switching types never leaves rows of the previous
        // type visible.
        llPrinterIp.setVisibility(View.GONE);
        llPrinterPort.setVisibility(View.GONE);
        rlPrintWay.setVisibility(View.GONE);
        rlPrintBrand.setVisibility(View.GONE);
        rlPaperSize.setVisibility(View.GONE);
        btnTestPrint.setVisibility(View.VISIBLE);
        rlSelectBluetoothDevice.setVisibility(View.GONE);

        // Internal shows paper size only. USB shows brand, print mode and paper size. Bluetooth
        // adds the device row and network adds IP and port. Any other value, including -1, also
        // hides the test print button.
        if (PrintEnum.UsedPrinter.InternalPrinter.getCode() == printType){
            rlPaperSize.setVisibility(View.VISIBLE);
        } else if (PrintEnum.UsedPrinter.USBPrinter.getCode() == printType ){
            rlPrintBrand.setVisibility(View.VISIBLE);
            rlPrintWay.setVisibility(View.VISIBLE);
            rlPaperSize.setVisibility(View.VISIBLE);
        } else if (PrintEnum.UsedPrinter.BluetoothPrinter.getCode() == printType){
            rlPrintBrand.setVisibility(View.VISIBLE);
            rlPrintWay.setVisibility(View.VISIBLE);
            rlPaperSize.setVisibility(View.VISIBLE);
            rlSelectBluetoothDevice.setVisibility(View.VISIBLE);
        } else if (PrintEnum.UsedPrinter.InternetPrinter.getCode() == printType){
            llPrinterIp.setVisibility(View.VISIBLE);
            llPrinterPort.setVisibility(View.VISIBLE);
            rlPrintWay.setVisibility(View.VISIBLE);
            rlPrintBrand.setVisibility(View.VISIBLE);
            rlPaperSize.setVisibility(View.VISIBLE);
        } else {
            btnTestPrint.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when the current type has every setting it needs, showing a toast for the
     * first missing or bad one; the order of the checks decides which message the user sees.
     */
    private boolean isCanSaved(){
        boolean canSave = false;
        if (-1 == printType){
            ToastUtils.showLong(R.string.print_device_hint);
        } else if (PrintEnum.UsedPrinter.USBPrinter.getCode() == printType
                || PrintEnum.UsedPrinter.BluetoothPrinter.getCode() == printType
                || PrintEnum.UsedPrinter.InternetPrinter.getCode() == printType){
            // Network printers are checked for address first; for example, port "9100" passes the
            // length check while "80" fails, since the port text must be exactly four characters
            // long.
            if (PrintEnum.UsedPrinter.InternetPrinter.getCode() == printType){
                if (TextUtils.isEmpty(etPrinterIpAddress.getText().toString())){
                    ToastUtils.showLong(R.string.printer_device_ip_address_hint);
                } else if (!InetAddressUtils.isIPv4Address(etPrinterIpAddress.getText().toString())) {
                    ToastUtils.showLong(R.string.ip_address_format_error);
                } else if (TextUtils.isEmpty(etPrinterPort.getText().toString())){
                    ToastUtils.showLong(R.string.printer_device_port_hint);
                } else if (4 != etPrinterPort.getText().toString().length()){
                    ToastUtils.showLong(R.string.the_port_number_format_error);
                } else {
                    // After the address checks pass, brand, print mode and paper size must all be
                    // set; an empty brand or a 0 code counts as not chosen.
                    if (PrintEnum.UsedPrinter.BluetoothPrinter.getCode() == printType && device == null){
                        ToastUtils.showLong(R.string.printer_device_bluetooth_hint);
                    } else if (TextUtils.isEmpty(printDeviceConfig.getPrinterBrand())){
                        ToastUtils.showLong(R.string.please_select_printer_brand);
                    } else if (printDeviceConfig.getPrintWay() == 0){
                        ToastUtils.showLong(R.string.please_select_print_mode);
                    } else if (printDeviceConfig.getPaperSize() == 0){
                        ToastUtils.showLong(R.string.please_select_the_paper_size);
                    } else {
                        canSave = true;
                    }
                }
            } else if (PrintEnum.UsedPrinter.BluetoothPrinter.getCode() == printType && device == null){
                ToastUtils.showLong(R.string.printer_device_bluetooth_hint);
            } else if (TextUtils.isEmpty(printDeviceConfig.getPrinterBrand())){
                ToastUtils.showLong(R.string.please_select_printer_brand);
            } else if (printDeviceConfig.getPrintWay() == 0){
                ToastUtils.showLong(R.string.please_select_print_mode);
            } else if (printDeviceConfig.getPaperSize() == 0){
                ToastUtils.showLong(R.string.please_select_the_paper_size);
            } else {
                canSave = true;
            }
        }else if (PrintEnum.UsedPrinter.InternalPrinter.getCode() == printType
                && printDeviceConfig.getPaperSize() == 0){
            ToastUtils.showLong(R.string.please_select_the_paper_size);
        } else{
            canSave = true;
        }
        return canSave;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the previous values stay.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_PRINT_NUM://选择打印联数
                    // 2 is used when the result carries no copy count extra.
                    mPrintNum = data.getIntExtra("print_num_setting_result", 2);
                    tvNumberOfPrintValue.setText(getString(R.string.pos_print_num_unit, String.valueOf(mPrintNum)));
                    break;
                case REQUEST_CODE_SELECT_BLUETOOTH:
                    // The picker returns the chosen BluetoothDevice as a Parcelable under
                    // "bluetooth"; it replaces the field but reaches the config only on save.
                    device = data.getParcelableExtra("bluetooth");
                    tvBluetoothDevice.setText(device.getName());
                    break;
            }
        }
    }

    @OnClick({R.id.rl_select_device, R.id.rl_select_bluetooth_device, R.id.ly_number_of_print,
            R.id.btn_test_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_device:
                // The popup is given the current type and the last USB connection state; the
                // user's choice comes back through callback.
                SelectPrintDevicePopupWindow popupWindow = new SelectPrintDevicePopupWindow(this, PrintEnum.UsedPrinter.get(printType),isConnUsb,true);
                popupWindow.setCallBack(this);
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ly_number_of_print://打印联数
                Intent intent = new Intent(this, PrinterSettingActivity.class);
                // The current count is sent under the same key that onActivityResult reads the
                // result back with.
                intent.putExtra("print_num_setting_result", mPrintNum);
                startActivityForResult(intent, REQUEST_CODE_SELECT_PRINT_NUM);
                break;
            case R.id.rl_select_bluetooth_device:
                Class<BluetoothDeviceActivity> clz = BluetoothDeviceActivity.class;
                // When a device is already chosen, its address is passed to the picker under
                // "key_string".
                if (device != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_string", device.getAddress());
                    IntentUtil.startActivityWithBundleForResult(this, clz, bundle, REQUEST_CODE_SELECT_BLUETOOTH, false);
                } else {
                    IntentUtil.startActivityForResult(this, clz, REQUEST_CODE_SELECT_BLUETOOTH, false);
                }
                break;
            case R.id.btn_test_print:
                // Test print runs the same validation as save, so it only prints with a complete
                // configuration, but nothing is stored.
                if (isCanSaved()) {
                    testPrint();
                }
                break;
        }
    }

    /**
     * 测试打印
     */
    private void testPrint() {
        // Each test result message is shown as a long toast, whatever the code.
        OnPrintListener listener = new OnPrintListener() {
            @Override
            public void onPrintResult(int code, String msg) {
                BaseApp.showLongToast(msg);
            }
        };
        // Only the network type passes an address and port, read from the fields as typed rather
        // than from the config, and only Bluetooth passes the device; null and -1 fill the unused
        // arguments.
        if (PrintEnum.UsedPrinter.InternalPrinter.getCode() == printType) {
            PrinterTask.get(getApplicationContext()).testPrinter(PrintEnum.UsedPrinter.InternalPrinter, null,-1,null, listener);
        }else if (PrintEnum.UsedPrinter.USBPrinter.getCode() == printType){
            PrinterTask.get(getApplicationContext()).testPrinter(PrintEnum.UsedPrinter.USBPrinter, null,-1,null, listener);
        }else if (PrintEnum.UsedPrinter.BluetoothPrinter.getCode() == printType){
            PrinterTask.get(getApplicationContext()).testPrinter(PrintEnum.UsedPrinter.BluetoothPrinter, null,-1,device, listener);
        }else if (PrintEnum.UsedPrinter.InternetPrinter.getCode() == printType){
            PrinterTask.get(getApplicationContext()).testPrinter(PrintEnum.UsedPrinter.InternetPrinter, etPrinterIpAddress.getText().toString(),DataUtil.toInt(etPrinterPort.getText().toString()),null, listener);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // One listener serves all three groups, so the case is chosen by the checked button id
        // alone; clearCheck reports -1, which matches no case and leaves the config unchanged.
        switch (checkedId) {
            case R.id.rb_mm_58:
                printDeviceConfig.setPaperSize(PrintEnum.PaperSize.MM_58.getCode());
                break;
            case R.id.rb_mm_76:
                printDeviceConfig.setPaperSize(PrintEnum.PaperSize.MM_76.getCode());
                break;
            case R.id.rb_mm_80:
                printDeviceConfig.setPaperSize(PrintEnum.PaperSize.MM_80.getCode());
                break;
            case R.id.rb_printer_brand_gprinter:
                printDeviceConfig.setPrinterBrand(PrintEnum.Brand.GPrinter.getId());
                break;
            case R.id.rb_printer_brand_xprinter:
                printDeviceConfig.setPrinterBrand(PrintEnum.Brand.XPrinter.getId());
                break;
            case R.id.rb_stylus_printing:
                printDeviceConfig.setPrintWay(PrintEnum.PrintWay.STYLUS_PRINT.getCode());
                break;
            case R.id.rb_thermal_printing:
                printDeviceConfig.setPrintWay(PrintEnum.PrintWay.THERMAL_PRINT.getCode());
                break;
        }
    }

    @Override
    public void callback(PrintEnum.UsedPrinter usedPrinter) {
        // Changing type updates only the field and the screen. The config keeps its old type until
        // save, and brand, mode and paper choices carry over.
        printType = usedPrinter.getCode();
        setPrintTypeVisibility();
        setPrintTypeText();
    }

    @Override
    public void onPrintResult(int code, String msg) {
        // Any code other than SUCCESS marks USB as not connected.
        isConnUsb = code == OnPrintListener.SUCCESS;
    }
}
