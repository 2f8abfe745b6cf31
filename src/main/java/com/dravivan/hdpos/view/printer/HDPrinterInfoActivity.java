/*
 * Lets the user add a new network printer or edit an existing one received as the "printer" intent
 * extra, then validates the form and hands the result to the presenter. initView picks the mode
 * and fills the form, and the printer-type group's listener, isCanSaved and savePrinter check the
 * choices against the printers in PrinterCache so that type counts, names and IP addresses stay
 * within the rules. Dine-in product ids and two takeout food selections are edited in child
 * screens, merged back in onActivityResult and serialized into the saved Printer. A connection
 * test builds a temporary Printer and reports status through a print callback and through the
 * shared PrinterManager, which this screen listens to from initView until onDestroy.
 */
package com.dravivan.hdpos.view.printer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.KeyboardUtils;
import com.framework.view.BaseActivity;
import com.framework.view.widget.HorizontalActionDialog;
import com.dravivan.hdpos.presenter.printer.HDPrinterInfoPresenter;
import com.dravivan.hdpos.presenter.printer.IHDPrinterInfoContract;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.OnPrinterListener;
import com.telvotra.app.common.printer.business.WifiPrinterUtils;
import com.telvotra.app.common.printer.wifi.PrinterManager;
import com.telvotra.app.common.utils.InetAddressUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.device.TakeoutEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * 打印机信息
 */
public class HDPrinterInfoActivity extends BaseActivity<IHDPrinterInfoContract.Presenter, IHDPrinterInfoContract.View> implements IHDPrinterInfoContract.View, OnPrinterListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_printer_save)
    TextView tvPrinterSave;
    @BindView(R.id.tv_printer_title)
    TextView tvPrinterTitle;
    @BindView(R.id.tv_printer_name)
    EditText tvPrinterName;
    @BindView(R.id.rb_printer_brand_gprinter)
    RadioButton rbPrinterBrandGprinter;
    @BindView(R.id.rb_printer_brand_xprinter)
    RadioButton rbPrinterBrandXprinter;
    @BindView(R.id.rg_printer_brand)
    RadioGroup rgPrinterBrand;
    @BindView(R.id.rb_mm_58)
    RadioButton rbMm58;
    @BindView(R.id.rb_mm_76)
    RadioButton rbMm76;
    @BindView(R.id.rb_mm_80)
    RadioButton rbMm80;
    @BindView(R.id.rg_paper_size)
    RadioGroup rgPaperSize;
    @BindView(R.id.rb_stylus_printing)
    RadioButton rbStylusPrinting;
    @BindView(R.id.rb_thermal_printing)
    RadioButton rbThermalPrinting;
    @BindView(R.id.rg_print_way)
    RadioGroup rgPrintWay;
    @BindView(R.id.rb_printer_type_kitchen)
    RadioButton rbPrinterTypeKitchen;
    @BindView(R.id.rb_printer_type_tag)
    RadioButton rbPrinterTypeTag;
    @BindView(R.id.rb_printer_type_dish)
    RadioButton rbPrinterTypeDish;
    @BindView(R.id.rg_printer_type)
    RadioGroup rgPrinterType;
    @BindView(R.id.tv_print_foods_tip)
    TextView tvPrintFoodsTip;
    @BindView(R.id.et_printer_ip_address)
    EditText etPrinterIpAddress;
    @BindView(R.id.rb_printer_connect_type_wifi)
    RadioButton rbPrinterConnectTypeWifi;
    @BindView(R.id.et_printer_ports)
    EditText etPrinterPorts;
    @BindView(R.id.tv_printer_foods)
    TextView tvPrinterFoods;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_device_test)
    TextView tvDeviceTest;
    @BindView(R.id.tv_eleme_food)
    TextView tvElemeFood;
    @BindView(R.id.tv_meituan_food)
    TextView tvMeituanFood;
    @BindView(R.id.tv_select_eleme_food)
    TextView tvSelectElemeFood;
    @BindView(R.id.tv_select_meituan_food)
    TextView tvSelectMeituanFood;

    /**
     * Printer received from the intent; null means add mode, non-null means edit mode, and many
     * branches below test it to choose between the two.
     */
    Printer mPrinter;

    /**
     * Shared manager obtained in initView; its status callbacks arrive in onPrinterStatusChange.
     */
    private PrinterManager mPrinterManager;

    //若此次选择为KITCHEN,当选择已达上限10时回退;若此次选择为TAG,当选择已达上限1时回退
    int mPreviousSelectPrinterType = -1;
    /**
     * Request codes are distinct so onActivityResult can tell which child screen returned: 200 for
     * dine-in products, 1001 for elemaEntity, 1002 for meituanEntity.
     */
    private static final int updateSelectFoodsRequestCode = 200;
    /**
     * Dine-in product ids for this printer; seeded from the edited printer, replaced by the
     * selection screen's result and written into the saved Printer.
     */
    ArrayList<String> productIds = new ArrayList<>();
    private static final int REQUEST_CODE_SELECT_ELMA_CATE = 1001;
    private static final int REQUEST_CODE_SELECT_MEITUAN_CATE = 1002;

    /**
     * Takeout food selections, assigned in initView in both modes so later counts and JSON
     * serialization have an object to work on.
     */
    TakeoutEntity elemaEntity;
    TakeoutEntity meituanEntity;

    @Override
    @NonNull
    protected IHDPrinterInfoContract.Presenter setPresent() {
        return new HDPrinterInfoPresenter(this);
    }

    @NonNull
    @Override
    protected IHDPrinterInfoContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.hd_activity_printer_info;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A missing or null extra leaves mPrinter null, which puts the whole screen in add mode.
        mPrinter = (Printer) getIntent().getSerializableExtra("printer");
        mPrinterManager = PrinterManager.getInstance();
        // PrinterManager is a shared singleton; this screen registers itself to receive device
        // status for the connection test, until it is destroyed.
        mPrinterManager.addOnPrinterListener(this);
        // Add mode preselects the first brand button and the WiFi connect type, so the brand check
        // in isCanSaved passes unless the user clears it.
        if (mPrinter == null) {
            tvPrinterTitle.setText("新增打印机");
            tvDelete.setVisibility(View.GONE);
            tvPrinterFoods.setText("");
            rbPrinterBrandGprinter.setChecked(true);
            rbPrinterConnectTypeWifi.setChecked(true);
            elemaEntity = new TakeoutEntity();
            meituanEntity = new TakeoutEntity();
        } else {
            tvPrinterTitle.setText("修改打印机信息");
            // Copying the ids into the local list lets the selection screen replace them without
            // touching the original Printer until save.
            if (mPrinter.getProductIds() != null && !mPrinter.getProductIds().isEmpty()) {
                productIds.addAll(mPrinter.getProductIds());
            }
            // Takeout selections are stored on the printer as JSON strings; an empty string gets a
            // fresh empty entity instead of being parsed.
            if (!TextUtils.isEmpty(mPrinter.getMeituanProducts()))
                meituanEntity = GsonUtil.gson().fromJson(mPrinter.getMeituanProducts(), TakeoutEntity.class);
            else meituanEntity = new TakeoutEntity();

            if (!TextUtils.isEmpty(mPrinter.getElemeProducts()))
                elemaEntity = GsonUtil.gson().fromJson(mPrinter.getElemeProducts(), TakeoutEntity.class);
            else elemaEntity = new TakeoutEntity();
            initPrinterData(mPrinter);
        }

        // The listener is attached after initPrinterData has checked the stored type, so filling
        // the form in edit mode does not run the limit checks below.
        rgPrinterType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // A null cache is treated as an empty list.
                List<Printer> printerList = PrinterCache.getInstance().get();
                if (printerList == null) {
                    printerList = new ArrayList<>();
                }
                // With no cached printers every type is accepted without checks.
                if (printerList.size() > 0) {
                    switch (checkedId) {
                        case R.id.rb_printer_type_kitchen:
                            // Example: with ten kitchen printers cached, tapping kitchen shows the
                            // toast and restores the previous id; with nine, kitchen stays
                            // checked.
                            if (isContainTenKITCHEN(printerList)){
                                Toast.makeText(HDPrinterInfoActivity.this, "已超过10个后厨类型打印机！", Toast.LENGTH_SHORT).show();
                                // Calling check() from inside the listener fires it again with the
                                // restored id. In add mode the restored id is -1, which clears the group, because
                                // mPreviousSelectPrinterType is only assigned in initPrinterData.
                                rgPrinterType.check(mPreviousSelectPrinterType);
                            } else {
                                rgPrinterType.check(R.id.rb_printer_type_kitchen);
                            }
                            break;
                        case R.id.rb_printer_type_tag:
                            // Any tag printer already in the cache blocks the tag choice,
                            // including the printer being edited if it is itself a tag printer.
                            if (isContainTAG(printerList)){
                                Toast.makeText(HDPrinterInfoActivity.this, "已有标签类型打印机！", Toast.LENGTH_SHORT).show();
                                rgPrinterType.check(mPreviousSelectPrinterType);
                            } else {
                                rgPrinterType.check(R.id.rb_printer_type_tag);
                            }
                            break;
                        case R.id.rb_printer_type_dish:
                            if (isContainDISH(printerList)){
                                rgPrinterType.check(mPreviousSelectPrinterType);
                                Toast.makeText(HDPrinterInfoActivity.this, "已有配菜类型打印机！", Toast.LENGTH_SHORT).show();
                            } else {
                                rgPrinterType.check(R.id.rb_printer_type_dish);
                            }
                            break;
                    }
                }

            }
        });
    }

    public void initPrinterData(Printer printer) {
        // The returned id is kept so the type listener can restore this choice when a new
        // selection is rejected.
        mPreviousSelectPrinterType = makeSurePrinterType(printer);
        tvPrinterName.setText(printer.getName());
        makeSurePrintBrand(printer);
        // Ticket size and print way are read from mPrinter; a stored value matching none of the
        // options leaves that group unchecked, and isCanSaved then asks for a selection.
        if (Printer.TicketSize.getValue(Printer.TicketSize.MM_58) == mPrinter.getTicketSize()) {
            rgPaperSize.check(R.id.rb_mm_58);
        } else if (Printer.TicketSize.getValue(Printer.TicketSize.MM_76) == mPrinter.getTicketSize()) {
            rgPaperSize.check(R.id.rb_mm_76);
        } else if (Printer.TicketSize.getValue(Printer.TicketSize.MM_80) == mPrinter.getTicketSize()) {
            rgPaperSize.check(R.id.rb_mm_80);
        }
        if (PrintEnum.PrintWay.THERMAL_PRINT.getCode() == mPrinter.getPrintWay()) {
            rgPrintWay.check(R.id.rb_thermal_printing);
        } else if (PrintEnum.PrintWay.STYLUS_PRINT.getCode() == mPrinter.getPrintWay()) {
            rgPrintWay.check(R.id.rb_stylus_printing);
        }

        etPrinterIpAddress.setText(printer.getWifiIpAddress());
        // The port is shown as its decimal text, so a stored 9100 appears as "9100".
        etPrinterPorts.setText(String.valueOf(printer.getWifiPort()));
        // Any connect type other than WiFi leaves the WiFi button unchecked.
        if (Printer.ConnectType.WIFI.getName().equals(printer.getConectType())) {
            rbPrinterConnectTypeWifi.setChecked(true);
        } else {
            rbPrinterConnectTypeWifi.setChecked(false);
        }

        // Each counter fills the total_goods format with the number of selected items, for example
        // 3 product ids gives that string with "3".
        tvPrinterFoods.setText(String.format(getResources().getString(R.string.total_goods), String.valueOf(productIds.size())));
        tvElemeFood.setText(String.format(getResources().getString(R.string.total_goods), String.valueOf(elemaEntity.getFoodIdsSize())));
        tvMeituanFood.setText(String.format(getResources().getString(R.string.total_goods), String.valueOf(meituanEntity.getFoodIdsSize())));
    }


    /**
     * 确定打印机的类型
     *
     * @param printer 打印机
     */
    public int makeSurePrinterType(Printer printer) {
        // An unknown type leaves the group unchecked and returns -1. KITCHEN keeps the initial id.
        int id = R.id.rb_printer_type_kitchen;
        // Only the group is changed here; the type listener is not yet attached when this runs
        // from initView.
        switch (printer.getEnumType()) {
            case KITCHEN:
                rgPrinterType.check(R.id.rb_printer_type_kitchen);
                break;
            case TAG:
                rgPrinterType.check(R.id.rb_printer_type_tag);
                id = R.id.rb_printer_type_tag;
                break;
            case DISH:
                rgPrinterType.check(R.id.rb_printer_type_dish);
                id = R.id.rb_printer_type_dish;
                break;
            default:
                id = -1;
                break;
        }
        return id;
    }

    public void makeSurePrintBrand(Printer printer) {
        // Any brand value other than the GPrinter id, including null, selects the XPrinter button.
        rgPrinterBrand.check(PrintEnum.Brand.GPrinter.getId().equals(printer.getBrand()) ? R.id.rb_printer_brand_gprinter : R.id.rb_printer_brand_xprinter);
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onBackPressed() {
        // Hiding the keyboard first keeps it from staying up over the dialog or the previous
        // screen.
        KeyboardUtils.hideSoftInput(this);
        if (mPrinter != null) {
            showCloseDialog();
        } else {
            String ipAddress = etPrinterIpAddress.getText().toString().trim();
            String portStr = etPrinterPorts.getText().toString().trim();
            String name = tvPrinterName.getText().toString().trim();
            boolean isCheckKitchen = true;
            // An unchecked type group reads as -1; the brand group is not considered because add
            // mode preselects a brand.
            if (rgPrinterType.getCheckedRadioButtonId() == -1) {
                isCheckKitchen = false;
            }
            // Add mode leaves at once only when name, IP and port are empty and no type is chosen;
            // edit mode always asks for confirmation.
            if (TextUtils.isEmpty(ipAddress) && TextUtils.isEmpty(portStr) && TextUtils.isEmpty(name) && !isCheckKitchen) {
                super.onBackPressed();
            } else {
                showCloseDialog();
            }
        }
    }

    private void showCloseDialog() {
        HorizontalActionDialog dialog = new HorizontalActionDialog(this);
        dialog.setDialogTitle("提示");
        dialog.setDialogMessage("当前修改没有保存，确认要退出吗");
        dialog.setPositive("确认退出");
        dialog.setNegative("取消");
        dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
            @Override
            public boolean onNegative(HorizontalActionDialog dialog) {
                // Returning false from either callback is passed back to the dialog unchanged.
                return false;
            }

            @Override
            public boolean onPositive(HorizontalActionDialog dialog) {
                // Calling the superclass method skips this class's override, which would otherwise
                // open the dialog again instead of leaving.
                HDPrinterInfoActivity.super.onBackPressed();
                return false;
            }
        });
        dialog.show();
    }

    @OnClick({R.id.tv_delete, R.id.tv_printer_foods, R.id.tv_printer_save, R.id.tv_device_test, R.id.tv_select_eleme_food, R.id.tv_eleme_food, R.id.tv_select_meituan_food, R.id.tv_meituan_food})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // Deletion runs only after confirmation; the presenter reports success through
                // onDeleteSuccess, which closes the screen.
                new HorizontalActionDialog(this).setDialogMessage(R.string.printer_device_delete_tip)
                        .setNegative(R.string.dialog_action_cancel).setPositive(R.string.dialog_action_confirm)
                        .setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                            @Override
                            public boolean onPositive(HorizontalActionDialog dialog) {
                                // Only reachable in edit mode, because initView hides the delete
                                // button when mPrinter is null.
                                getPresenter().deletePrinter(mPrinter);
                                return false;
                            }

                            @Override
                            public boolean onNegative(HorizontalActionDialog dialog) {
                                return false;
                            }
                        }).show();
                break;
            case R.id.tv_device_test:
                // The test reuses the save validation, so the IP is a valid IPv4 address and the
                // port is four digits before anything is sent.
                if (isCanSaved()) {
                    // Disabling the button blocks repeated tests; the print callback and the
                    // status callback both re-enable it.
                    tvDeviceTest.setEnabled(false);
                    tvDeviceTest.setText("正在连接...");
                    Printer printer = new Printer();
                    printer.setName(tvPrinterName.getText().toString().trim());
                    printer.setBrand(rgPrinterBrand.getCheckedRadioButtonId() == R.id.rb_printer_brand_gprinter ? PrintEnum.Brand.GPrinter.getId() : PrintEnum.Brand.XPrinter.getId());
                    printer.setWifiIpAddress(etPrinterIpAddress.getText().toString().trim());
                    // isCanSaved has limited the port to four digits, so this parse stays within
                    // int range.
                    printer.setWifiPort(Integer.valueOf(etPrinterPorts.getText().toString().trim()));
                    if (mPrinter == null)
                        printer.setDeviceId(19);
                    else printer.setDeviceId(mPrinter.getDeviceId());
                    // The test result message is shown as a toast, and the button text is reset
                    // whatever the result code is.
                    WifiPrinterUtils.testWifiPritener(printer, new OnPrintListener() {
                        @Override
                        public void onPrintResult(int code, String message) {
                            BaseApp.showShortToast(message);
                            tvDeviceTest.setEnabled(true);
                            tvDeviceTest.setText("测试连接");
                        }
                    });
                    // Status is also queried through the shared manager, whose answer arrives in
                    // onPrinterStatusChange on this screen.
                    mPrinterManager.queryDeviceStatus(printer);
                }
                break;
            case R.id.tv_select_eleme_food:
            case R.id.tv_eleme_food:
                // The current entity is passed to the child screen, and the boolean tells it which
                // takeout list is being edited; the result returns under
                // REQUEST_CODE_SELECT_ELMA_CATE.
                startActivityForResult(HDPrinterTakeoutFoodActivity.getOpenHDPrinterTakeoutFoodActivityIntent(HDPrinterInfoActivity.this, elemaEntity, false), REQUEST_CODE_SELECT_ELMA_CATE);
                break;
            case R.id.tv_select_meituan_food:
            case R.id.tv_meituan_food:
                startActivityForResult(HDPrinterTakeoutFoodActivity.getOpenHDPrinterTakeoutFoodActivityIntent(HDPrinterInfoActivity.this, meituanEntity, true), REQUEST_CODE_SELECT_MEITUAN_CATE);
                break;
            case R.id.tv_printer_foods:
                Intent intent = new Intent(HDPrinterInfoActivity.this, HDPrinterFoodActivity.class);
                // The current ids go out under "key_array", and onActivityResult reads the same
                // key back.
                intent.putStringArrayListExtra("key_array", productIds);
                startActivityForResult(intent, updateSelectFoodsRequestCode);
                break;
            case R.id.tv_printer_save:
                savePrinter();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in initView; without it the shared manager
        // would keep a reference to this finished screen and keep delivering status to it.
        mPrinterManager.removeOnPrinterListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens change nothing; only RESULT_OK results are merged.
        if (resultCode == RESULT_OK) {
            if (requestCode == updateSelectFoodsRequestCode) {
                ArrayList<String> kitchenList = data.getStringArrayListExtra("key_array");
                // The list is cleared before refilling, so a null result leaves no products
                // selected.
                productIds.clear();
                if (kitchenList != null) productIds.addAll(kitchenList);
                tvPrinterFoods.setText(String.format(getResources().getString(R.string.total_goods), String.valueOf(productIds.size())));
            } else if (REQUEST_CODE_SELECT_ELMA_CATE == requestCode) {
                TakeoutEntity entity = data.getParcelableExtra("key_obj");
                if (entity != null) {
                    // The fields are copied into the existing entity rather than replacing it, so
                    // the same object is passed on the next launch and serialized on save.
                    elemaEntity.setFoodIds(entity.getFoodIds());
                    elemaEntity.setSkuIds(entity.getSkuIds());
                    elemaEntity.setNamse(entity.getNames());
                } else {
                    // A missing entity in the result clears the whole selection, and the counter
                    // then shows the size that getFoodIdsSize gives for null ids.
                    elemaEntity.setFoodIds(null);
                    elemaEntity.setSkuIds(null);
                    elemaEntity.setNamse(null);
                }
                tvElemeFood.setText(String.format(getResources().getString(R.string.total_goods), String.valueOf(elemaEntity.getFoodIdsSize())));
            } else if (REQUEST_CODE_SELECT_MEITUAN_CATE == requestCode) {
                TakeoutEntity entity = data.getParcelableExtra("key_obj");
                if (entity != null) {
                    meituanEntity.setFoodIds(entity.getFoodIds());
                    meituanEntity.setSkuIds(entity.getSkuIds());
                    meituanEntity.setNamse(entity.getNames());
                } else {
                    meituanEntity.setFoodIds(null);
                    meituanEntity.setSkuIds(null);
                    meituanEntity.setNamse(null);
                }
                tvMeituanFood.setText(String.format(getResources().getString(R.string.total_goods), String.valueOf(meituanEntity.getFoodIdsSize())));
            }
        }
    }

    @Override
    public void onInsertSuccess() {
        // Presenter callback after a successful insert; the screen closes so the user returns to
        // the previous screen.
        Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onDeleteSuccess() {
        Toast.makeText(this, R.string.printer_delete_success, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onUpdateSuccess() {
        Toast.makeText(this, "更新成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Checks the form in a fixed order and shows a message for the first failing field only,
     * returning true only when every field passes; the connection test and savePrinter both depend
     * on it.
     */
    private boolean isCanSaved() {
        boolean isCanSaved = false;
        String name = tvPrinterName.getText().toString().trim();
        String ipAddress = etPrinterIpAddress.getText().toString().trim();
        int id = rgPrinterType.getCheckedRadioButtonId();
        String portStr = etPrinterPorts.getText().toString().trim();
        int brandId = rgPrinterBrand.getCheckedRadioButtonId();
        int paperSizeId = rgPaperSize.getCheckedRadioButtonId();
        int printWayId = rgPrintWay.getCheckedRadioButtonId();
        //判断打印机名称
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.printer_name_empty_tip, Toast.LENGTH_SHORT).show();
        } else if (brandId == -1) {
            ToastUtils.showLong(R.string.please_select_printer_brand);
        } else if (id == -1) {
            Toast.makeText(this, R.string.printer_type_empty_tip, Toast.LENGTH_SHORT).show();
        } else if (paperSizeId == -1) {
            ToastUtils.showLong(R.string.please_select_the_paper_size);
        } else if (printWayId == -1) {
            ToastUtils.showLong(R.string.please_select_print_mode);
        } else if (TextUtils.isEmpty(ipAddress)) {
            Toast.makeText(this, R.string.printer_ip_empty_tip, Toast.LENGTH_SHORT).show();
            //判断ip状态
        } else if (!InetAddressUtils.isIPv4Address(ipAddress)) {
            Toast.makeText(this, R.string.printer_ip_error_tip, Toast.LENGTH_SHORT).show();
        } else if (!DataUtil.isDigitsOnly(portStr) || portStr.length() != 4) {
            Toast.makeText(this, R.string.printer_port_invalid_tip, Toast.LENGTH_SHORT).show();
        } else isCanSaved = true;
        return isCanSaved;
    }

    private void savePrinter() {
        if (isCanSaved()) {
            String name = tvPrinterName.getText().toString().trim();
            String ipAddress = etPrinterIpAddress.getText().toString().trim();
            int id = rgPrinterType.getCheckedRadioButtonId();
            String portStr = etPrinterPorts.getText().toString().trim();
            // isCanSaved has already rejected an unchecked group, so any id other than kitchen or
            // tag means DISH.
            Printer.Type type = id == R.id.rb_printer_type_kitchen ? Printer.Type.KITCHEN : id == R.id.rb_printer_type_tag ?
                    Printer.Type.TAG : Printer.Type.DISH;
            List<Printer> printerEntities = PrinterCache.getInstance().get();
            // Name and IP must be unique in the cache; the first clash found shows its message and
            // stops the save.
            if (printerEntities != null && printerEntities.size() > 0) {
                for (Printer printerEntity : printerEntities) {
                    if (mPrinter != null) {
                        // In edit mode only other printers, with a different id, are compared, so
                        // keeping the same name or IP on the edited printer is allowed; with a
                        // null id on the edited printer no comparison runs.
                        if (mPrinter.getPrinterId() != null && !mPrinter.getPrinterId().equals(printerEntity.getPrinterId())) {
                            if (name.equals(printerEntity.getName())) {
                                BaseApp.showLongToast(R.string.printer_same_name_tip);
                                return;
                            }
                            if (ipAddress.equals(printerEntity.getWifiIpAddress())) {
                                BaseApp.showLongToast(R.string.printer_same_ip_tip);
                                return;
                            }
                        }
                    } else {
                        if (name.equals(printerEntity.getName())) {
                            BaseApp.showLongToast(R.string.printer_same_name_tip);
                            return;
                        }
                        if (ipAddress.equals(printerEntity.getWifiIpAddress())) {
                            BaseApp.showLongToast(R.string.printer_same_ip_tip);
                            return;
                        }
                    }
                }
            }
            Printer tagPrinter = null;
            Printer dishPrinter = null;
            int kitchenSize = 0;
            int tagSize = 0;
            int dishSize = 0;
            // Type limits are counted in a second pass; each counter only grows when the chosen
            // type matches, so saving a dish printer never counts kitchen printers.
            if (printerEntities != null) {
                for (Printer printer : printerEntities) {
                    // The edited printer is excluded from the kitchen count, so editing one of ten
                    // existing kitchen printers still counts only nine and passes.
                    if (type == Printer.Type.KITCHEN && printer.getEnumType() == Printer.Type.KITCHEN
                            && (mPrinter == null || mPrinter.getPrinterId() == null || !mPrinter.getPrinterId().equals(printer.getPrinterId()))) {
                        kitchenSize++;
                    }

                    // When several tag printers are cached, tagPrinter ends up as the last one in
                    // list order; the dish branch below does the same.
                    if (type == Printer.Type.TAG && printer.getEnumType() == Printer.Type.TAG) {
                        tagPrinter = printer;
                        tagSize++;
                    }
                    if (type == Printer.Type.DISH && printer.getEnumType() == Printer.Type.DISH) {
                        dishPrinter = printer;
                        dishSize++;
                    }
                }
                // The count covers every cached kitchen printer except the one being edited.
                // With 10 other kitchen printers cached, saving as kitchen is refused.
                if (kitchenSize >= 10) {
                    BaseApp.showLongToast(R.string.printer_port_kitchen_over_flow_tip);
                    return;
                }
                // The tag and dish blocks stop the save only in edit mode and only when the cached
                // printer of that type has an id different from the edited one; other cases
                // continue to the save.
                if (tagSize > 0 && tagPrinter.getPrinterId() != null) {
                    if (mPrinter != null && !tagPrinter.getPrinterId().equals(mPrinter.getPrinterId())) {
                        BaseApp.showLongToast(R.string.printer_port_tag_over_flow_tip);
                        return;
                    }
                }
                if (dishSize > 0 && dishPrinter.getPrinterId() != null) {
                    if (mPrinter != null && !dishPrinter.getPrinterId().equals(mPrinter.getPrinterId())) {
                        BaseApp.showLongToast(R.string.printer_port_dish_over_flow_tip);
                        return;
                    }
                }
            }

            // Any print-way id other than thermal, after the check in isCanSaved, is saved as
            // stylus printing.
            int printWay = rgPrintWay.getCheckedRadioButtonId() == R.id.rb_thermal_printing ? PrintEnum.PrintWay.THERMAL_PRINT.getCode() : PrintEnum.PrintWay.STYLUS_PRINT.getCode();
            // The zero default is never kept, because isCanSaved requires one of the three paper
            // sizes to be checked.
            int paperSize = 0;
            if (rgPaperSize.getCheckedRadioButtonId() == R.id.rb_mm_58) {
                paperSize = Printer.TicketSize.getValue(Printer.TicketSize.MM_58);
            } else if (rgPaperSize.getCheckedRadioButtonId() == R.id.rb_mm_76) {
                paperSize = Printer.TicketSize.getValue(Printer.TicketSize.MM_76);
            } else if (rgPaperSize.getCheckedRadioButtonId() == R.id.rb_mm_80) {
                paperSize = Printer.TicketSize.getValue(Printer.TicketSize.MM_80);
            }
            int port = Integer.parseInt(portStr);
            PrintEnum.Brand brand = rgPrinterBrand.getCheckedRadioButtonId() == R.id.rb_printer_brand_gprinter ?
                    PrintEnum.Brand.GPrinter : PrintEnum.Brand.XPrinter;
            // Both branches build a fresh Printer from the form instead of changing mPrinter, so
            // the original object stays as received until the presenter reports success.
            if (mPrinter == null) {//添加打印机的信息
                Printer printer = new Printer();
                printer.setType(type.getName());
                printer.setName(name);
                printer.setWifiIpAddress(ipAddress);
                printer.setWifiPort(port);
                printer.setBrand(brand.getId());
                printer.setPrintWay(printWay);
                printer.setTicketSize(paperSize);
                printer.setProductIds(productIds);
                printer.setMeituanProducts(GsonUtil.gson().toJson(meituanEntity));
                printer.setElemeProducts(GsonUtil.gson().toJson(elemaEntity));
                // The printer is serialized before setContent is called, so the JSON holds the
                // other fields just set and not the content field itself.
                String conent = GsonUtil.gson().toJson(printer);
                printer.setContent(conent);
                getPresenter().insertPrinter(printer);
            } else {
                // Unlike the insert branch, the update also sets the WiFi connect type, keeps the
                // original printer id so the presenter can find the record, and carries over the
                // liziProducts value unchanged.
                Printer printer = new Printer();
                printer.setType(type.getName());
                printer.setName(name);
                printer.setWifiIpAddress(ipAddress);
                printer.setWifiPort(port);
                printer.setConectType(Printer.ConnectType.WIFI);
                printer.setBrand(brand.getId());
                printer.setPrintWay(printWay);
                printer.setTicketSize(paperSize);
                printer.setPrinterId(mPrinter.getPrinterId());
                printer.setProductIds(productIds);
                printer.setMeituanProducts(GsonUtil.gson().toJson(meituanEntity));
                printer.setLiziProducts(mPrinter.getLiziProducts());
                printer.setElemeProducts(GsonUtil.gson().toJson(elemaEntity));
                String conent = GsonUtil.gson().toJson(printer);
                printer.setContent(conent);
                getPresenter().updatePrinter(printer);
            }
        }
    }

    public boolean isContainTAG(List<Printer> printers) {
        // Returns true at the first tag printer found; an empty list gives false.
        for (int i = 0; i < printers.size(); i++) {
            if (printers.get(i).getEnumType() == Printer.Type.TAG) return true;
        }
        return false;
    }

    public boolean isContainDISH(List<Printer> printers) {
        for (int i = 0; i < printers.size(); i++) {
            if (printers.get(i).getEnumType() == Printer.Type.DISH) return true;
        }
        return false;
    }

    /**
     * Counts kitchen printers and stops as soon as the tenth is found, so a list with ten or more
     * returns true and one with nine returns false.
     */
    public boolean isContainTenKITCHEN(List<Printer> printers) {
        int kitchenCount = 0;
        for (int i = 0; i < printers.size(); i++) {
            if (printers.get(i).getEnumType() == Printer.Type.KITCHEN) {
                kitchenCount++;
                if (kitchenCount == 10) return true;
            }
        }
        return false;
    }

    @Override
    public void onPrinterStatusChange(int type, int deviceId, int errorCode, String content) {
        // The hash tells apart instances of this screen in the log.
        Timber.d("当前Activity %s", hashCode());
        if (tvDeviceTest != null) {
            tvDeviceTest.setText(content);
        }
        // The received status text stays on the button for three seconds, after which the button
        // is re-enabled and shows the normal test label on the main thread.
        Flowable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                // The checks on tvDeviceTest let this callback run without touching a view that is
                // not bound.
                if (tvDeviceTest != null) {
                    tvDeviceTest.setEnabled(true);
                    tvDeviceTest.setText(R.string.printer_device_test_connect);
                }
            }
        });
    }

}
