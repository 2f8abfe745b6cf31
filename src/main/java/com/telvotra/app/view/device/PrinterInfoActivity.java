/*
 * Lets the user create, view, edit or delete a Wi‑Fi printer record. The launch intent picks the
 * mode, and in view mode it carries the Printer used to fill the form. Saving validates the form
 * with isCanSaved, checks names, IPs and per-type limits against PrinterCache, then hands the
 * entity to the presenter; its onInsertSuccess, onUpdateSuccess and onDeleteSuccess callbacks
 * close the screen. The test button builds a temporary Printer, runs a Wi‑Fi print test and a
 * status query, and status changes come back through onPrinterStatusChange. In create mode a
 * successful test stores the form as mPrinter, which unlocks product selection, and a later save
 * inserts it.
 */
package com.telvotra.app.view.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.HorizontalActionDialog;
import com.telvotra.app.BaseApp;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.OnPrinterListener;
import com.telvotra.app.common.printer.business.WifiPrinterUtils;
import com.telvotra.app.common.printer.wifi.PrinterManager;
import com.telvotra.app.common.utils.InetAddressUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.device.IPrinterInfoContract;
import com.telvotra.app.presenter.device.PrinterInfoPresenter;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.constant.PrintEnum.Brand;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.device.Printer.Type;
import com.telvotra.httpservice.model.response.device.TakeoutEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Serves as its own contract view, as the text watcher for the IP and port fields, and as a
 * listener on the shared PrinterManager for device status changes.
 */
public class PrinterInfoActivity extends BasePosActivity<IPrinterInfoContract.Presenter, IPrinterInfoContract.View>
        implements IPrinterInfoContract.View, TextWatcher, OnPrinterListener {

    /**
     * Shared PrinterManager instance; this activity registers as its listener in initView and
     * unregisters in onDestroy.
     */
    private PrinterManager mPrinterManager;

    @BindView(R.id.et_printer_name)
    EditText etPrinterName;
    @BindView(R.id.rb_printer_type_kitchen)
    RadioButton rbPrinterTypeKitchen;
    @BindView(R.id.rb_printer_type_tag)
    RadioButton rbPrinterTypeTag;
    @BindView(R.id.rb_printer_type_dish)
    RadioButton rbPrinterTypeDish;
    @BindView(R.id.rg_printer_type)
    RadioGroup rgPrinterType;
    @BindView(R.id.et_printer_ip_address)
    EditText etPrinterIpAddress;
    @BindView(R.id.et_printer_port)
    EditText etPrinterPort;
    @BindView(R.id.rb_printer_brand_gprinter)
    RadioButton rbPrinterBrandGprinter;
    @BindView(R.id.rb_printer_brand_xprinter)
    RadioButton rbPrinterBrandXprinter;
    @BindView(R.id.rg_printer_brand)
    RadioGroup rgPrinterBrand;
    @BindView(R.id.rb_thermal_printing)
    RadioButton rbThermalPrinting;
    @BindView(R.id.rb_stylus_printing)
    RadioButton rbStylusPrinting;
    @BindView(R.id.rg_print_way)
    RadioGroup rgPrintWay;
    @BindView(R.id.tv_printer_device_test)
    TextView tvDeviceTest;
    @BindView(R.id.rb_mm_58)
    RadioButton rbMm58;
    @BindView(R.id.rb_mm_80)
    RadioButton rbMm80;
    @BindView(R.id.rb_mm_76)
    RadioButton rbMm76;
    @BindView(R.id.rg_paper_size)
    RadioGroup rgPaperSize;
    @BindView(R.id.rl_paper_size)
    RelativeLayout rlPaperSize;
    @BindView(R.id.rl_print_way)
    RelativeLayout rlPrintWay;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.layout_select_shop_food)
    LinearLayout layoutSelectShopFood;
    @BindView(R.id.tv_shop_num)
    TextView tvShopNum;
    @BindView(R.id.layout_select_meituan_food)
    LinearLayout layoutSelectMeituanFood;
    @BindView(R.id.layout_select_ele_food)
    LinearLayout layoutSelectEleFood;
    @BindView(R.id.tv_meituan_num)
    TextView tvMeituanNum;
    @BindView(R.id.tv_elm_num)
    TextView tvElmNum;
    @BindView(R.id.ll_foods_setting)
    LinearLayout llFoodsSetting;

    /**
     * Request codes for the product pickers; onActivityResult treats both results the same way.
     */
    public static final int REQUEST_CODE_SELECT_SHOP_CATE = 1000;
    public static final int REQUEST_CODE_SELECT_NOT_SHOP_CATE = 1001;

    /**
     * Read from the KEY_TYPE extra; savePrinter uses it to choose between insert and update.
     */
    private int mType;

    /**
     * The printer being edited: the intent's Printer in view mode, null in create mode until a
     * successful test or a save stores the built entity, and replaced by the Printer the product
     * pickers return. Its being null gates product selection and the back-press check.
     */
    private Printer mPrinter;

    /**
     * Private extras, written only by getCallingIntent and read in initView.
     */
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_DATA = "key_data";

    /**
     * KEY_PRINTER_ID is sent back with RESULT_OK by onUpdateSuccess.
     */
    public static final String KEY_PRINTER_TYPE = "key_printer_type";
    public static final String KEY_PRINTER_ID = "key_printer_id";

    public static final int TYPE_INFO = 1;// 查看详情
    public static final int TYPE_CREATE = 2;// 创建

    @NonNull
    @Override
    protected IPrinterInfoContract.Presenter setPresent() {
        return new PrinterInfoPresenter(this);
    }

    @NonNull
    @Override
    protected IPrinterInfoContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_printer_info;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.pos_kitchen_printer));
        getToolBarView().setBackPressed(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Timber.d("创建Activity %s",hashCode());
        mPrinterManager = PrinterManager.getInstance();
        mPrinterManager.addOnPrinterListener(this);

        // A missing extra means create mode.
        mType = getIntent().getIntExtra(KEY_TYPE, TYPE_CREATE);
        if (mType == TYPE_INFO) {
            // View mode needs a Printer under KEY_DATA, because getEnumType is called on it
            // directly.
            mPrinter = (Printer) getIntent().getSerializableExtra(KEY_DATA);
            switch (mPrinter.getEnumType()) {
                case KITCHEN:
                    rgPrinterType.check(R.id.rb_printer_type_kitchen);
                    break;
                case TAG:
                    rgPrinterType.check(R.id.rb_printer_type_tag);
                    break;
                case DISH:
                    rgPrinterType.check(R.id.rb_printer_type_dish);
                    break;
            }

            etPrinterName.setText(mPrinter.getName());
            etPrinterIpAddress.setText(mPrinter.getWifiIpAddress());
            etPrinterPort.setText(String.valueOf(mPrinter.getWifiPort()));
            // Any brand id other than GPrinter's checks the XPrinter button.
            rgPrinterBrand.check(PrintEnum.Brand.GPrinter.getId().equals(mPrinter.getBrand()) ? R.id.rb_printer_brand_gprinter : R.id.rb_printer_brand_xprinter);

            // A ticket size matching none of the three leaves the paper group unchecked, so
            // isCanSaved will ask for a choice before saving.
            if (Printer.TicketSize.getValue(Printer.TicketSize.MM_58) ==mPrinter.getTicketSize()) {
                rgPaperSize.check(R.id.rb_mm_58);
            } else if (Printer.TicketSize.getValue(Printer.TicketSize.MM_76) ==mPrinter.getTicketSize()) {
                rgPaperSize.check(R.id.rb_mm_76);
            } else if (Printer.TicketSize.getValue(Printer.TicketSize.MM_80) ==mPrinter.getTicketSize()) {
                rgPaperSize.check(R.id.rb_mm_80);
            }

            if ( PrintEnum.PrintWay.THERMAL_PRINT.getCode() ==mPrinter.getPrintWay()) {
                rgPrintWay.check(R.id.rb_thermal_printing);
            } else if (PrintEnum.PrintWay.STYLUS_PRINT.getCode() ==mPrinter.getPrintWay()) {
                rgPrintWay.check(R.id.rb_stylus_printing);
            }

            // resetDeviceTestButton below recomputes this from the IP and port fields.
            tvDeviceTest.setEnabled(true);
            tvDelete.setVisibility(View.VISIBLE);
            //支持商品
            refreshItem();
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        // The watchers are attached after the fields are filled, so the setText calls above do not
        // fire them; the button state is set once by the explicit call below.
        etPrinterIpAddress.addTextChangedListener(this);
        etPrinterPort.addTextChangedListener(this);

        resetDeviceTestButton();
        PrinterManager.getInstance().addOnPrinterListener(this);
    }

    /**
     * 刷新 已设置的商品条目
     */
    private void refreshItem() {
        // Fills the three counters from mPrinter, so it must only run while mPrinter is set. A
        // null product id list counts as 0; a list of 3 ids shows 3 in the printer_selected_num
        // format.
        int shopSelectNum;
        if (mPrinter.getProductIds() == null) {
            shopSelectNum = 0;
        } else {
            shopSelectNum = mPrinter.getProductIds().size();
        }
        tvShopNum.setText(String.format(getResources().getString(R.string.printer_selected_num), shopSelectNum));

        // The takeout selections are stored as JSON strings and parsed on every refresh; a null or
        // empty string shows 0.
        String meiTuanJson = mPrinter.getMeituanProducts();
        String eLeMejson = mPrinter.getElemeProducts();

        if (!TextUtils.isEmpty(meiTuanJson)) {
            TakeoutEntity takeoutEntity = GsonUtil.gson().fromJson(meiTuanJson, TakeoutEntity.class);
            tvMeituanNum.setText(String.format(getResources().getString(R.string.printer_selected_num), takeoutEntity.getFoodIdsSize()));
        } else {
            tvMeituanNum.setText(String.format(getResources().getString(R.string.printer_selected_num), 0));
        }

        if (!TextUtils.isEmpty(eLeMejson)) {
            TakeoutEntity takeoutEntity = GsonUtil.gson().fromJson(eLeMejson, TakeoutEntity.class);
            tvElmNum.setText(String.format(getResources().getString(R.string.printer_selected_num), takeoutEntity.getFoodIdsSize()));
        } else {
            tvElmNum.setText(String.format(getResources().getString(R.string.printer_selected_num), 0));
        }
    }

    /**
     * Dispatches the bound buttons: save, the three product pickers, delete and the connection
     * test.
     */
    @OnClick({R.id.btn_save, R.id.layout_select_shop_food, R.id.layout_select_meituan_food, R.id.layout_select_ele_food, R.id.tv_delete, R.id.tv_printer_device_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save://保存
                savePrinter();
                break;
            case R.id.layout_select_shop_food://选择门店商品
                // Product selection needs a held printer. In create mode that exists only after a
                // successful test or a save has stored the form in mPrinter.
                if (mPrinter != null) {
                    Intent intent = PrinterFoodActivity.getCallingIntent(this, mPrinter);
                    // The picked result comes back through onActivityResult under this request
                    // code.
                    startActivityForResult(intent, REQUEST_CODE_SELECT_SHOP_CATE);
                } else {
                    BaseApp.showShortToast("请先测试打印机是否成功打印");
                }
                break;
            case R.id.layout_select_meituan_food://选到美团外卖类目
                if (mPrinter != null) {
                    // The third argument is true for the Meituan picker and false for the Eleme
                    // picker below; both share one request code.
                    Intent meituanIntent = PrinterTakeoutFoodActivity.getOpenPrinterTakeoutFoodActivityIntent(this,
                            mPrinter,
                            true);
                    startActivityForResult(meituanIntent, REQUEST_CODE_SELECT_NOT_SHOP_CATE);
                } else {
                    BaseApp.showShortToast("请先测试打印机是否成功打印");
                }
                break;
            case R.id.layout_select_ele_food://选到饿了么外卖
                if (mPrinter != null) {
                    Intent eleIntent = PrinterTakeoutFoodActivity.getOpenPrinterTakeoutFoodActivityIntent(this,
                            mPrinter,
                            false);
                    startActivityForResult(eleIntent, REQUEST_CODE_SELECT_NOT_SHOP_CATE);
                } else {
                    BaseApp.showShortToast("请先测试打印机是否成功打印");
                }
                break;
            // The delete button is visible only in view mode, where mPrinter is set.
            case R.id.tv_delete:
                deletePrinter();
                break;
            case R.id.tv_printer_device_test:

                // The test reuses the full save validation, so a test is never started with an
                // invalid port or IP.
                if (isCanSaved()) {
                    tvDeviceTest.setEnabled(false);
                    tvDeviceTest.setText("正在连接...");
                    // The temporary printer carries only name, brand, IP, port and device id;
                    // type, paper size and print way are not set for the test.
                    Printer printer = new Printer();
                    printer.setName(etPrinterName.getText().toString().trim());
                    printer.setBrand(rgPrinterBrand.getCheckedRadioButtonId() == R.id.rb_printer_brand_gprinter
                            ? PrintEnum.Brand.GPrinter.getId() :
                            PrintEnum.Brand.XPrinter.getId());
                    printer.setWifiIpAddress(etPrinterIpAddress.getText().toString().trim());
                    // The string is safe to convert because isCanSaved confirmed it is digits
                    // only, at most 5 characters and at most 65535.
                    printer.setWifiPort(Integer.valueOf(etPrinterPort.getText().toString().trim()));

                    if (mPrinter == null) {
                        // A fixed device id is used when no printer is held; otherwise the held
                        // printer's id is reused.
                        printer.setDeviceId(19);
                    } else {
                        printer.setDeviceId(mPrinter.getDeviceId());
                    }

                    // Whatever the code, the message is shown and the button re-enabled. On
                    // SUCCESS with no printer held, savePrinter runs, which in create mode only
                    // stores the entity in mPrinter.
                    WifiPrinterUtils.testWifiPritener(printer, new OnPrintListener() {
                        @Override
                        public void onPrintResult(int code, String message) {
                            // code == 0 表示连接成功,第一次打印成功后就保存打印机
                            if(code == OnPrintListener.SUCCESS){
                                if(mPrinter == null){
                                    savePrinter();
                                }
                            }
                            BaseApp.showShortToast(message);

                            tvDeviceTest.setEnabled(true);
                            tvDeviceTest.setText("测试连接");
                        }
                    });
                    // Status results are reported back through onPrinterStatusChange, which
                    // updates the same button text.
                    mPrinterManager.queryDeviceStatus(printer);
                }
                break;
        }
    }

    /**
     * Asks for confirmation, then passes mPrinter to the presenter; onDeleteSuccess closes the
     * screen.
     */
    private void deletePrinter() {

        new HorizontalActionDialog(this)
                .setDialogMessage(R.string.printer_device_delete_tip)
                .setNegative(R.string.dialog_action_cancel)
                .setPositive(R.string.dialog_action_confirm)
                .setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                    @Override
                    public boolean onPositive(HorizontalActionDialog dialog) {
                        getPresenter().deletePrinter(mPrinter);
                        dialog.dismiss();
                        return false;
                    }

                    @Override
                    public boolean onNegative(HorizontalActionDialog dialog) {
                        dialog.dismiss();
                        return false;
                    }
                }).show();
    }

    /**
     * Checks the form in a fixed order and shows a toast for the first failure only: name, brand,
     * type, paper size, print way, empty IP, IPv4 format, then port. getCheckedRadioButtonId
     * returns -1 when nothing in the group is checked.
     */
    private boolean isCanSaved() {
        boolean isSave = false;
        final String name = etPrinterName.getText().toString().trim();
        final String ipAddress = etPrinterIpAddress.getText().toString().trim();
        final int printerTypeId = rgPrinterType.getCheckedRadioButtonId();
        final String portStr = etPrinterPort.getText().toString().trim();
        final int printerBrand = rgPrinterBrand.getCheckedRadioButtonId();
        final int paperSize = rgPaperSize.getCheckedRadioButtonId();
        final int printWay = rgPrintWay.getCheckedRadioButtonId();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLong(R.string.printer_name_empty_tip);
        } else if (printerBrand == -1) {
            ToastUtils.showLong(R.string.please_select_printer_brand);
        } else if (printerTypeId == -1) {
            ToastUtils.showLong(R.string.printer_type_empty_tip);
        } else if (paperSize == -1) {
            ToastUtils.showLong(R.string.please_select_the_paper_size);
        } else if (printWay == -1) {
            ToastUtils.showLong(R.string.please_select_print_mode);
        } else if (TextUtils.isEmpty(ipAddress)) {
            ToastUtils.showLong(R.string.printer_ip_empty_tip);
        } else if (!InetAddressUtils.isIPv4Address(ipAddress)) {
            ToastUtils.showLong(R.string.printer_ip_error_tip);
        } else if (!DataUtil.isDigitsOnly(portStr) || portStr.length() > 5 || Integer.parseInt(portStr) > 65535) {
            ToastUtils.showLong(R.string.printer_port_invalid_tip);
        }else{
            isSave = true;
        }
        return isSave;
    }

    /**
     * Validates the form, rejects duplicates and over-limit types, builds a new Printer from the
     * form, then inserts it, stores it in mPrinter or updates it depending on mType and mPrinter.
     */
    private void savePrinter() {

        if (isCanSaved()) {

            final String name = etPrinterName.getText().toString().trim();
            final String ipAddress = etPrinterIpAddress.getText().toString().trim();
            final int printerTypeId = rgPrinterType.getCheckedRadioButtonId();
            final String portStr = etPrinterPort.getText().toString().trim();
            Type type;

            // Any checked id other than kitchen or tag becomes DISH; validation has already
            // ensured one type is checked.
            if (printerTypeId == R.id.rb_printer_type_kitchen) {
                type = Type.KITCHEN;
            } else if (printerTypeId == R.id.rb_printer_type_tag) {
                type = Type.TAG;
            } else {
                type = Type.DISH;
            }


            List<Printer> printerEntities = PrinterCache.getInstance().get();

            if (printerEntities != null && printerEntities.size() > 0) {
                for (Printer printerEntity : printerEntities) {
                    // When editing, the cache entry whose id equals mPrinter's is skipped; if
                    // mPrinter's id is null, no entry is compared. Example: editing id A named
                    // "Bar" while the cache holds A "Bar" and B "Grill" skips A, finds B's name
                    // different, then compares B's IP.
                    if (mPrinter != null && mType != TYPE_CREATE) {//更新
                        if (mPrinter.getPrinterId() != null && !mPrinter.getPrinterId().equals(printerEntity.getPrinterId())) {
                            if (name.equals(printerEntity.getName())) {
                                BaseApp.showLongToast(R.string.printer_same_name_tip);
                                return;
                            } else if (ipAddress.equals(printerEntity.getWifiIpAddress())) {
                                BaseApp.showLongToast(R.string.printer_same_ip_tip);
                                return;
                            }
                        }
                    } else {//新增
                        if (name.equals(printerEntity.getName())) {
                            BaseApp.showLongToast(R.string.printer_same_name_tip);
                            return;
                        } else if (ipAddress.equals(printerEntity.getWifiIpAddress())) {
                            BaseApp.showLongToast(R.string.printer_same_ip_tip);
                            return;
                        }
                    }
                }
            }

            // Only the counter for the selected type can grow, because each branch of the loop
            // tests the selected type first.
            int kitchenCount = 0;
            int tagCount = 0;
            int dishCount = 0;

            Printer tagPrinter = null, dishPrinter = null;

            if (printerEntities != null) {
                for (Printer printer : printerEntities) {
                    if (type == Type.KITCHEN) {
                        // Kitchen printers other than the one being edited are counted: with 10
                        // others already cached the save is rejected, while editing one of 10
                        // counts 9 and passes.
                        if (printer.getEnumType() == Type.KITCHEN && (mPrinter == null || mPrinter.getPrinterId() == null
                                || !mPrinter.getPrinterId().equals(printer.getPrinterId()))) {
                            kitchenCount++;
                        }
                    }
                    if (type == Type.TAG) {
                        if (printer.getEnumType() == Type.TAG) {
                            tagCount++;
                            // tagPrinter ends up as the last TAG entry in cache order; dishPrinter
                            // below works the same way for DISH.
                            tagPrinter = printer;
                        }
                    }
                    if (type == Type.DISH) {
                        if (printer.getEnumType() == Type.DISH) {
                            dishCount++;
                            dishPrinter = printer;
                        }
                    }
                }
                // The counters only grow for the selected type, so at most one of these three
                // limits can fire. The kitchen count skips the printer being edited.
                if (kitchenCount >= 10) {
                    BaseApp.showLongToast(R.string.printer_port_kitchen_over_flow_tip);
                    return;
                }
                if (tagCount > 0) {
                    // Blocks the save only when a printer is held and the last cached TAG entry
                    // has a non-null id different from it; with no printer held, this check does
                    // not block.
                    if (tagPrinter.getPrinterId() != null && mPrinter != null && !tagPrinter.getPrinterId().equals(mPrinter.getPrinterId())) {
                        BaseApp.showLongToast(R.string.printer_port_tag_over_flow_tip);
                        return;
                    }
                }
                if (dishCount > 0) {
                    if (dishPrinter.getPrinterId() != null && mPrinter != null && !dishPrinter.getPrinterId().equals(mPrinter.getPrinterId())) {
                        BaseApp.showLongToast(R.string.printer_port_dish_over_flow_tip);
                        return;
                    }
                }
            }

            // Safe to parse, since isCanSaved checked the port string.
            final int port = Integer.parseInt(portStr);
            final Brand brand;

            if (rgPrinterBrand.getCheckedRadioButtonId() == R.id.rb_printer_brand_gprinter) {
                brand = Brand.GPrinter;
            } else {
                brand = Brand.XPrinter;
            }

            final int printWay;
            final int ticketSize;

            if (rgPrintWay.getCheckedRadioButtonId() == R.id.rb_thermal_printing) {
                printWay = PrintEnum.PrintWay.THERMAL_PRINT.getCode();
            } else {
                printWay = PrintEnum.PrintWay.STYLUS_PRINT.getCode();
            }

            if (rgPaperSize.getCheckedRadioButtonId() == R.id.rb_mm_58) {
                ticketSize = Printer.TicketSize.getValue(Printer.TicketSize.MM_58);
            } else if (rgPaperSize.getCheckedRadioButtonId() == R.id.rb_mm_76) {
                ticketSize = Printer.TicketSize.getValue(Printer.TicketSize.MM_76);
            } else if (rgPaperSize.getCheckedRadioButtonId() == R.id.rb_mm_80) {
                ticketSize = Printer.TicketSize.getValue(Printer.TicketSize.MM_80);
            }else{
                // 0 is used when none of the three size buttons is checked.
                ticketSize = 0;
            }

            // The entity is always built fresh from the form, and the product selections are
            // copied from the held printer so they survive the save.
            Printer entity = new Printer();
            entity.setType(type.getName());
            entity.setName(name);
            entity.setWifiIpAddress(ipAddress);
            entity.setWifiPort(port);
            entity.setBrand(brand.getId());
            entity.setPrintWay(printWay);
            entity.setTicketSize(ticketSize);
            if (mPrinter != null) {
                entity.setProductIds(mPrinter.getProductIds());
                entity.setMeituanProducts(mPrinter.getMeituanProducts());
                entity.setLiziProducts(mPrinter.getLiziProducts());
                entity.setElemeProducts(mPrinter.getElemeProducts());
            }
            // The JSON is taken before setContent, so content holds the other fields. With a
            // printer already held the entity is inserted; otherwise it only becomes mPrinter,
            // which enables product selection and makes the next save insert it.
            if (mType == TYPE_CREATE) {
                String json = GsonUtil.gson().toJson(entity);
                entity.setContent(json);
                if (mPrinter != null) {
                    getPresenter().insertPrinter(entity);
                } else {
                    mPrinter = entity;
                }
            } else {
                // Update mode requires mPrinter, which view mode always provides; its id ties the
                // update to the existing record.
                entity.setConectType(Printer.ConnectType.WIFI);
                entity.setPrinterId(mPrinter.getPrinterId());
                entity.setProductIds(mPrinter.getProductIds());
                entity.setMeituanProducts(mPrinter.getMeituanProducts());
                entity.setLiziProducts(mPrinter.getLiziProducts());
                entity.setElemeProducts(mPrinter.getElemeProducts());
                String json = GsonUtil.gson().toJson(entity);
                entity.setContent(json);
                getPresenter().updatePrinter(entity);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both pickers return the updated Printer under "key_obj", which replaces mPrinter before
        // the counters are redrawn. A cancelled result or null data leaves mPrinter unchanged.
        if (requestCode == REQUEST_CODE_SELECT_SHOP_CATE && resultCode == RESULT_OK) {//选择分类状态
            if (data != null) {
                mPrinter = (Printer) data.getSerializableExtra("key_obj");
                refreshItem();
            }
        } else if (requestCode == REQUEST_CODE_SELECT_NOT_SHOP_CATE && resultCode == RESULT_OK) {
            if (data != null) {
                mPrinter = (Printer) data.getSerializableExtra("key_obj");
                refreshItem();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so the shared manager stops calling into a
        // destroyed activity.
        mPrinterManager.removeOnPrinterListener(this);
    }

    @Override
    public void onPrinterStatusChange(int type, int deviceId, int code, String msg) {
        Timber.d("当前Activity %s",hashCode());
        if (tvDeviceTest != null) tvDeviceTest.setText(msg);
        Flowable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        if (tvDeviceTest != null) {
                            tvDeviceTest.setEnabled(true);
                            tvDeviceTest.setText(R.string.printer_device_test_connect);
                        }
                    }
                });
    }

    @Override
    public void onInsertSuccess(Printer entity) {
        // Closes without setting a result.
        Toast.makeText(this, R.string.printer_save_success, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onDeleteSuccess() {
        Toast.makeText(this, R.string.printer_delete_success, Toast.LENGTH_SHORT).show();

        finish();
    }

    @Override
    public void onUpdateSuccess(Printer entity) {
        // Returns mPrinter's id with RESULT_OK so the caller can tell which printer changed.
        Toast.makeText(this, R.string.printer_update_success, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra(KEY_PRINTER_ID, mPrinter.getPrinterId());
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Create-mode entry point; KEY_DATA is written as null.
     */
    public static Intent getCallingIntent(Context context, int type) {
        return getCallingIntent(context, type, null);
    }


    /**
     * For TYPE_INFO, data must be a Printer, since initView casts it and reads it at once.
     */
    public static Intent getCallingIntent(Context context, int type, Serializable data) {
        Intent intent = new Intent(context, PrinterInfoActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_DATA, data);
        return intent;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit of the IP or port field to keep the test button in step with the
        // input.
        resetDeviceTestButton();
    }

    private void resetDeviceTestButton() {
        String ip = etPrinterIpAddress.getText().toString();
        String port = etPrinterPort.getText().toString();
        if (InetAddressUtils.isIPv4Address(ip) && DataUtil.isDigitsOnly(port)) {
            tvDeviceTest.setEnabled(true);
        } else {
            tvDeviceTest.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // With a held printer, leaving always asks first. Otherwise the screen closes directly
        // only when IP, port and name are empty and no type is checked; brand, paper size and
        // print way are not considered.
        if (mPrinter != null) {
            showCloseDialog();
        } else {
            boolean isChecked;
            //新建打印机界面，其余输入项
            String ip = etPrinterIpAddress.getText().toString().trim();
            String port = etPrinterPort.getText().toString().trim();
            String name = etPrinterName.getText().toString().trim();
            int checkId = rgPrinterType.getCheckedRadioButtonId();
            isChecked = checkId != -1 ? true : false;
            if (TextUtils.isEmpty(ip) && TextUtils.isEmpty(port) && TextUtils.isEmpty(name) && !isChecked) {
                super.onBackPressed();
            } else {
                showCloseDialog();
            }
        }

    }

    /**
     * Confirmation shown before leaving with unsaved changes; only the positive action leaves the
     * screen.
     */
    private void showCloseDialog() {
        HorizontalActionDialog dialog = new HorizontalActionDialog(this);
        dialog.setDialogTitle("提示");
        dialog.setDialogMessage("当前修改没有保存，确认要退出吗");
        dialog.setPositive("确认退出");
        dialog.setNegative("取消");
        dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
            @Override
            public boolean onNegative(HorizontalActionDialog dialog) {
                return false;
            }

            @Override
            public boolean onPositive(HorizontalActionDialog dialog) {
                // Calls the superclass directly, because this class's onBackPressed would open
                // this dialog again.
                PrinterInfoActivity.super.onBackPressed();
                return false;
            }
        });
        dialog.show();
    }


}
