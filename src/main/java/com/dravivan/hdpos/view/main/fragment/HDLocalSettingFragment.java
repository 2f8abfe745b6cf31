/*
 * Lets the user pick the local receipt printer (internal, USB, Bluetooth or network) and set its
 * brand, print way, paper size, copy count and network address, then test or save that choice.
 * init loads the stored config through a presenter and pushes it into the radio groups with
 * setViewData. setPrintTypeVisibility then shows only the sections that fit the chosen type, and
 * only after that is the change listener attached. onCheckedChanged writes each later choice into
 * the shared printType and printDeviceConfig fields, and onViewClicked checks them with isCanSaved
 * before saving or sending a test page. USB can only be chosen after the USB connection callback
 * has reported success.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.DataUtil;
import com.framework.view.BaseFragment;
import com.dravivan.hdpos.view.main.dialog.USBPrinterDialog;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.pos.PrinterTask;
import com.telvotra.app.common.printer.pos.PrinterUSB;
import com.telvotra.app.common.utils.InetAddressUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.device.ILocalDeviceManagerContract;
import com.telvotra.app.presenter.device.LocalDeviceManagerPresenter;
import com.telvotra.app.widget.WhiteCounterView;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.PrintDeviceConfig;

public class HDLocalSettingFragment extends BaseFragment<ILocalDeviceManagerContract.Presenter, ILocalDeviceManagerContract.View> implements ILocalDeviceManagerContract.View, RadioGroup.OnCheckedChangeListener, OnPrintListener {

    @BindView(R.id.counter_view_num)
    WhiteCounterView counterViewNum;
    @BindView(R.id.rb_internal_printer)
    RadioButton rbInternalPrinter;
    @BindView(R.id.rb_usb_printer)
    RadioButton rbUsbPrinter;
    @BindView(R.id.rb_bluetooth_printer)
    RadioButton rbBluetoothPrinter;
    @BindView(R.id.rb_internet_printer)
    RadioButton rbInternetPrinter;
    @BindView(R.id.rg_printer_select)
    RadioGroup rgPrinterSelect;
    @BindView(R.id.rb_printer_brand_gprinter)
    RadioButton rbPrinterBrandGprinter;
    @BindView(R.id.rb_printer_brand_xprinter)
    RadioButton rbPrinterBrandXprinter;
    @BindView(R.id.rg_print_brand)
    RadioGroup rgPrintBrand;
    @BindView(R.id.ll_print_brand)
    LinearLayout llPrintBrand;
    @BindView(R.id.rb_mm_58)
    RadioButton rbMm58;
    @BindView(R.id.rb_mm_76)
    RadioButton rbMm76;
    @BindView(R.id.rb_mm_80)
    RadioButton rbMm80;
    @BindView(R.id.rg_paper_size)
    RadioGroup rgPaperSize;
    @BindView(R.id.ll_paper_size)
    LinearLayout llPaperSize;
    @BindView(R.id.rb_thermal_printing)
    RadioButton rbThermalPrinting;
    @BindView(R.id.rb_stylus_printing)
    RadioButton rbStylusPrinting;
    @BindView(R.id.rg_print_way)
    RadioGroup rgPrintWay;
    @BindView(R.id.ll_print_way)
    LinearLayout llPrintWay;
    @BindView(R.id.et_printer_ip_address)
    EditText etPrinterIpAddress;
    @BindView(R.id.ll_printer_ip)
    LinearLayout llPrinterIp;
    @BindView(R.id.et_printer_port)
    EditText etPrinterPort;
    @BindView(R.id.ll_printer_port)
    LinearLayout llPrinterPort;
    @BindView(R.id.btn_test_print)
    Button btnTestPrint;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Copy count shown in the counter; read from shared preferences at start and replaced by the
     * counter value only on a successful save.
     */
    private int mPrintNum;
    /**
     * Working config that the radio groups edit in place; never null after init, since a blank one
     * is built when nothing is stored.
     */
    private PrintDeviceConfig printDeviceConfig;
    private int printType; // PrintEnum.UsedPrinter code, -1 when none selected

    /**
     * Set by onPrintResult from the USB printer connection callback; it stays false until that
     * reports SUCCESS, and while false the USB radio button is refused.
     */
    private boolean isConnUsb;

    public static HDLocalSettingFragment newInstance() {
        HDLocalSettingFragment fragment = new HDLocalSettingFragment();
        return fragment;
    }

    @Override
    public ILocalDeviceManagerContract.Presenter getPresent() {
        // Builds a new presenter on every call, so the call in init reads the config through its
        // own instance rather than through the inherited presenter field used for saving.
        return new LocalDeviceManagerPresenter(this);
    }

    @Override
    public ILocalDeviceManagerContract.View getViewPresent() {
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.hd_fragment_local_setting;
    }

    @Override
    protected void initView(final android.view.View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);

        init();
    }

    private void init() {
        // The listener is registered before connect so the connection result reaches onPrintResult
        // and sets isConnUsb.
        PrinterUSB.getInstance(getActivity()).registerListener(this);
        PrinterUSB.getInstance(getActivity()).connect();

        counterViewNum.setCountRange(1, 5);
        counterViewNum.setIsAutoFixCount(true);

        mPrintNum = SharedPreUtil.getPrintNum();
        printDeviceConfig = getPresent().getCurLocalPrinterConfig();

        // With no stored config, printType becomes -1 and a blank config is built for that type,
        // so later code can use the config without null checks and isCanSaved asks the user to
        // pick a printer.
        if (printDeviceConfig != null) {
            printType = printDeviceConfig.getPrintType();
        } else {
            printType = -1;
            printDeviceConfig = new PrintDeviceConfig(printType);
        }

        setViewData();
        setPrintTypeVisibility();

        // Listeners are attached only after the stored values are checked, so restoring the view
        // does not run onCheckedChanged; otherwise a stored USB choice would be reverted with a
        // toast, because isConnUsb is not yet set.
        rgPrinterSelect.setOnCheckedChangeListener(this);
        rgPaperSize.setOnCheckedChangeListener(this);
        rgPrintBrand.setOnCheckedChangeListener(this);
        rgPrintWay.setOnCheckedChangeListener(this);
    }

    /**
     * Copies the config into the widgets: each group is checked when the stored value matches one
     * of its known codes and cleared otherwise, e.g. a paper size code of 0 leaves no size
     * selected. It is called again after save so the screen shows what was stored.
     */
    private void setViewData() {
        counterViewNum.setCount(mPrintNum);
        rgPrinterSelect.check(getIdToUsedPrinterCode(printType));
        if (printDeviceConfig != null) {
            etPrinterIpAddress.setText(printDeviceConfig.getPrintIP());
            etPrinterPort.setText(printDeviceConfig.getPrintIPPort());

            if (PrintEnum.Brand.GPrinter.getId().equals(printDeviceConfig.getPrinterBrand())) {
                rgPrintBrand.check(R.id.rb_printer_brand_gprinter);
            } else if (PrintEnum.Brand.XPrinter.getId().equals(printDeviceConfig.getPrinterBrand())) {
                rgPrintBrand.check(R.id.rb_printer_brand_xprinter);
            } else {
                rgPrintBrand.clearCheck();
            }

            if (PrintEnum.PrintWay.THERMAL_PRINT.getCode() == printDeviceConfig.getPrintWay()) {
                rgPrintWay.check(R.id.rb_thermal_printing);
            } else if (PrintEnum.PrintWay.STYLUS_PRINT.getCode() == printDeviceConfig.getPrintWay()) {
                rgPrintWay.check(R.id.rb_stylus_printing);
            } else {
                rgPrintWay.clearCheck();
            }

            if (PrintEnum.PaperSize.MM_58.getCode() == printDeviceConfig.getPaperSize()) {
                rgPaperSize.check(R.id.rb_mm_58);
            } else if (PrintEnum.PaperSize.MM_76.getCode() == printDeviceConfig.getPaperSize()) {
                rgPaperSize.check(R.id.rb_mm_76);
            } else if (PrintEnum.PaperSize.MM_80.getCode() == printDeviceConfig.getPaperSize()) {
                rgPaperSize.check(R.id.rb_mm_80);
            } else {
                rgPaperSize.clearCheck();
            }
        }
    }

    /**
     * Maps a UsedPrinter code to its radio button id, e.g. the USBPrinter code gives
     * rb_usb_printer; any other code, including -1, gives 0.
     */
    private int getIdToUsedPrinterCode(int code) {
        return PrintEnum.UsedPrinter.InternalPrinter.getCode() == code ? R.id.rb_internal_printer : PrintEnum.UsedPrinter.USBPrinter.getCode() == code ? R.id.rb_usb_printer : PrintEnum.UsedPrinter.BluetoothPrinter.getCode() == code ? R.id.rb_bluetooth_printer : PrintEnum.UsedPrinter.InternetPrinter.getCode() == code ? R.id.rb_internet_printer : 0;
    }

    /**
     * Hides every optional section, then reveals the ones the current printType needs. The
     * internal printer gets paper size only. USB and Bluetooth get brand, print way and paper
     * size. A network printer gets those plus IP and port. With no type chosen, the test button is
     * hidden as well.
     */
    private void setPrintTypeVisibility() {
        llPrinterIp.setVisibility(View.GONE);
        llPrinterPort.setVisibility(View.GONE);
        llPrintWay.setVisibility(View.GONE);
        llPrintBrand.setVisibility(View.GONE);
        llPaperSize.setVisibility(View.GONE);
        btnTestPrint.setVisibility(View.VISIBLE);

        if (PrintEnum.UsedPrinter.InternalPrinter.getCode() == printType) {
            llPaperSize.setVisibility(View.VISIBLE);
        } else if (PrintEnum.UsedPrinter.USBPrinter.getCode() == printType) {
            llPrintBrand.setVisibility(View.VISIBLE);
            llPrintWay.setVisibility(View.VISIBLE);
            llPaperSize.setVisibility(View.VISIBLE);
        } else if (PrintEnum.UsedPrinter.BluetoothPrinter.getCode() == printType) {
            llPrintBrand.setVisibility(View.VISIBLE);
            llPrintWay.setVisibility(View.VISIBLE);
            llPaperSize.setVisibility(View.VISIBLE);
        } else if (PrintEnum.UsedPrinter.InternetPrinter.getCode() == printType) {
            llPrinterIp.setVisibility(View.VISIBLE);
            llPrinterPort.setVisibility(View.VISIBLE);
            llPrintWay.setVisibility(View.VISIBLE);
            llPrintBrand.setVisibility(View.VISIBLE);
            llPaperSize.setVisibility(View.VISIBLE);
        } else {
            btnTestPrint.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a connecting dialog; on close, if the USB printer is still not connected, the internal
     * printer is stored as the used printer and its radio button is checked.
     */
    private void showUSBPrinterDialog() {
        new USBPrinterDialog(getContext(), new USBPrinterDialog.UsedUsbPrinterListener() {
            @Override
            public void onTest(USBPrinterDialog dialog) {

            }

            @Override
            public void onClose(USBPrinterDialog dialog) {
                if (!dialog.isUSBConnected()) {
                    SharedPreUtil.saveUsedPrinter(PrintEnum.UsedPrinter.InternalPrinter);
                    rbInternalPrinter.setChecked(true);
                }
                dialog.dismiss();
            }
        }).setTips("正在连接USB打印机...").show();
    }

    /**
     * Both buttons run isCanSaved first, so neither saves nor prints while a required choice is
     * missing or malformed.
     */
    @OnClick({R.id.btn_test_print, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                if (isCanSaved()) {
                    mPrintNum = counterViewNum.getCount();

                    // IP and port are kept only for a network printer and cleared for every other
                    // type, so switching type does not leave an old address in the stored config.
                    if (PrintEnum.UsedPrinter.InternetPrinter.getCode() == printType) {
                        printDeviceConfig.setPrintIP(etPrinterIpAddress.getText().toString().trim());
                        printDeviceConfig.setPrintIPPort(etPrinterPort.getText().toString().trim());
                    } else {
                        printDeviceConfig.setPrintIP("");
                        printDeviceConfig.setPrintIPPort("");
                    }

                    // The internal printer uses no brand or print way, so they are reset to 0 and
                    // null before saving.
                    if (PrintEnum.UsedPrinter.InternalPrinter.getCode() == printType) {
                        printDeviceConfig.setPrintWay(0);
                        printDeviceConfig.setPrinterBrand(null);
                    }

                    // printType reaches the config only here; until a save, the radio choice lives
                    // only in the field.
                    printDeviceConfig.setPrintType(printType);
                    printDeviceConfig.setPrintNum(mPrintNum);
                    presenter.saveCurLocalPrinterConfig(printDeviceConfig);

                    setViewData();
                    ToastUtils.showLong(R.string.save_success);
                }
                break;
            case R.id.btn_test_print:
                if (isCanSaved()) {
                    testPrint();
                }
                break;
        }
    }

    /**
     * Shared by all four radio groups; their button ids differ, so one switch on checkedId serves
     * them all. A cleared group passes -1, which matches no case and leaves the config unchanged.
     * Printer type choices update only printType and the visible sections, while brand, way and
     * size choices write straight into printDeviceConfig.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_internal_printer: //内置打印机
                printType = PrintEnum.UsedPrinter.InternalPrinter.getCode();
                setPrintTypeVisibility();
                break;
            case R.id.rb_usb_printer: //USB打印机
                // Without a USB connection, the group is checked back to the button for the
                // current printType, which runs this listener again for that button, and printType
                // is left as it was.
                if (!isConnUsb) {
                    rgPrinterSelect.check(getIdToUsedPrinterCode(printType));
                    ToastUtils.showLong("未连接USB打印机");
                    return;
                }
                printType = PrintEnum.UsedPrinter.USBPrinter.getCode();
                setPrintTypeVisibility();
                break;
            case R.id.rb_bluetooth_printer: //蓝牙打印机
                printType = PrintEnum.UsedPrinter.BluetoothPrinter.getCode();
                setPrintTypeVisibility();
                break;
            case R.id.rb_internet_printer: //网络打印机
                printType = PrintEnum.UsedPrinter.InternetPrinter.getCode();
                setPrintTypeVisibility();
                break;

            case R.id.rb_printer_brand_gprinter: //打印品牌gprinter
                printDeviceConfig.setPrinterBrand(PrintEnum.Brand.GPrinter.getId());
                break;
            case R.id.rb_printer_brand_xprinter: //打印品牌xprinter
                printDeviceConfig.setPrinterBrand(PrintEnum.Brand.XPrinter.getId());
                break;

            case R.id.rb_stylus_printing: //针式打印
                printDeviceConfig.setPrintWay(PrintEnum.PrintWay.STYLUS_PRINT.getCode());
                break;
            case R.id.rb_thermal_printing: //热敏打印
                printDeviceConfig.setPrintWay(PrintEnum.PrintWay.THERMAL_PRINT.getCode());
                break;

            case R.id.rb_mm_58: //纸张58mm
                printDeviceConfig.setPaperSize(PrintEnum.PaperSize.MM_58.getCode());
                break;
            case R.id.rb_mm_76: //纸张76mm
                printDeviceConfig.setPaperSize(PrintEnum.PaperSize.MM_76.getCode());
                break;
            case R.id.rb_mm_80: //纸张80mm
                printDeviceConfig.setPaperSize(PrintEnum.PaperSize.MM_80.getCode());
                break;
        }
    }

    @Override
    public void onPrintResult(int code, String message) {
        // Every result from the USB printer listener overwrites the flag, so a later failure turns
        // USB selection off again.
        isConnUsb = code == OnPrintListener.SUCCESS;
    }

    /**
     * Sends a test page for the chosen type, with a listener that shows each result message as a
     * toast. Only the network printer passes an address and a port, and the port text is converted
     * with DataUtil.toInt.
     */
    private void testPrint() {
        OnPrintListener listener = new OnPrintListener() {
            @Override
            public void onPrintResult(int code, String message) {
                BaseApp.showLongToast(message);
            }
        };

        if (PrintEnum.UsedPrinter.InternalPrinter.getCode() == printType) {
            PrinterTask.get(getContext()).testPrinter(PrintEnum.UsedPrinter.InternalPrinter, null, -1, null, listener);
        } else if (PrintEnum.UsedPrinter.USBPrinter.getCode() == printType) {
            PrinterTask.get(getContext()).testPrinter(PrintEnum.UsedPrinter.USBPrinter, null, -1, null, listener);
        } else if (PrintEnum.UsedPrinter.BluetoothPrinter.getCode() == printType) {
            // no test print for bluetooth printers
        } else if (PrintEnum.UsedPrinter.InternetPrinter.getCode() == printType) {
            PrinterTask.get(getContext()).testPrinter(PrintEnum.UsedPrinter.InternetPrinter, etPrinterIpAddress.getText().toString(), DataUtil.toInt(etPrinterPort.getText().toString()), null, listener);
        }
    }

    /**
     * Checks that the current choice is complete, shows a toast for the first missing or bad field
     * and returns false. -1 always fails, and the internal printer needs only a paper size. USB,
     * Bluetooth and network printers need a brand, a nonzero print way and a nonzero paper size. A
     * network printer must first also have an IPv4 address and a port of exactly four characters,
     * so 9100 passes but 80 or 12345 fail. Any other code passes with no checks.
     */
    private boolean isCanSaved() {
        if (-1 == printType) {
            ToastUtils.showLong(R.string.print_device_hint);
            return false;
        } else {
            if (PrintEnum.UsedPrinter.USBPrinter.getCode() != printType
                    && PrintEnum.UsedPrinter.BluetoothPrinter.getCode() != printType
                    && PrintEnum.UsedPrinter.InternetPrinter.getCode() != printType) {
                if (PrintEnum.UsedPrinter.InternalPrinter.getCode() == printType) {
                    if (printDeviceConfig.getPaperSize() == 0) {
                        ToastUtils.showLong(R.string.please_select_the_paper_size);
                        return false;
                    }
                }
            } else {
                if (PrintEnum.UsedPrinter.InternetPrinter.getCode() == printType) {
                    if (TextUtils.isEmpty(etPrinterIpAddress.getText().toString())) {
                        ToastUtils.showLong(R.string.printer_device_ip_address_hint);
                        return false;
                    }
                    if (!InetAddressUtils.isIPv4Address(etPrinterIpAddress.getText().toString())) {
                        ToastUtils.showLong(R.string.ip_address_format_error);
                        return false;
                    }

                    if (TextUtils.isEmpty(etPrinterPort.getText().toString())) {
                        ToastUtils.showLong(R.string.printer_device_port_hint);
                        return false;
                    }
                    if (4 != etPrinterPort.getText().toString().length()) {
                        ToastUtils.showLong(R.string.the_port_number_format_error);
                        return false;
                    }
                }

                if (TextUtils.isEmpty(printDeviceConfig.getPrinterBrand())) {
                    ToastUtils.showLong(R.string.please_select_printer_brand);
                    return false;
                }
                if (printDeviceConfig.getPrintWay() == 0) {
                    ToastUtils.showLong(R.string.please_select_print_mode);
                    return false;
                }
                if (printDeviceConfig.getPaperSize() == 0) {
                    ToastUtils.showLong(R.string.please_select_the_paper_size);
                    return false;
                }
            }
        }
        return true;
    }
}
