/*
 * Shows one printer's settings hub: how many in-store goods and goods from two takeout channels
 * are bound to it, with entries to edit each list, edit the printer, or delete it. initView reads
 * the Printer from "key_obj", and if there is none it shows a toast and closes. refreshItem fills
 * the three count labels from the printer's product id list and from two JSON strings parsed into
 * TakeoutEntity. Every child screen is started with PRINTER_REQUEST_CODE, and onActivityResult
 * reloads the held printer from PrinterCache by the id in the result. Deletion goes through a
 * confirm dialog to the presenter, whose success callback closes the screen.
 */
package com.telvotra.app.view.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.GsonUtil;
import com.framework.view.BaseActivity;
import com.framework.view.widget.HorizontalActionDialog;
import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.device.IPrinterSeleterContract;
import com.telvotra.app.presenter.device.PrinterSeleterPresenter;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.device.TakeoutEntity;

import java.util.List;

/**
 * 打印机设置界面
 */
public class PrinterSelectSettingActivity extends BaseActivity<IPrinterSeleterContract.Presenter, IPrinterSeleterContract.View> implements IPrinterSeleterContract.View {
    @BindView(R.id.tv_shop_num)
    TextView tvShopNum;
    @BindView(R.id.tv_elm_num)
    TextView tvElmNum;
    @BindView(R.id.tv_meituan_num)
    TextView tvMeituanNum;

    /**
     * Int extra read from child results; its absence, seen as the default -1, means nothing is
     * refreshed.
     */
    public static final String KEY_PRINTER_ID = "key_printer_id";
    public static final String KEY_PRINTER_TYPE = "key_printer_type";
    /**
     * One code shared by all four child screens, so a result is not told apart by which screen
     * sent it.
     */
    public static final int PRINTER_REQUEST_CODE = 1000;

    /**
     * Current printer. Set from the intent and swapped for the cached copy after a child screen
     * reports its id.
     */
    private Printer printer;

    @NonNull
    @Override
    protected IPrinterSeleterContract.Presenter setPresent() {
        return new PrinterSeleterPresenter(this);
    }

    @NonNull
    @Override
    protected IPrinterSeleterContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_printer_select_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getToolBarView().setBackPressed(this);
        printer = (Printer) getIntent().getSerializableExtra("key_obj");
        // The return stops the method, so refreshItem never runs without a printer.
        if (printer == null) {
            BaseApp.showLongToast("获取打印机信息失败");
            finish();
            return;
        }
        getToolBarView().setTitleText(printer.getName());
        refreshItem();
    }

    @OnClick({R.id.layout_setting, R.id.layout_select_shop_food,
            R.id.layout_select_ele_food, R.id.layout_select_meituan_food, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_setting:
                startActivityForResult(PrinterInfoActivity.getCallingIntent(this, 1, printer), PRINTER_REQUEST_CODE);
                break;
            case R.id.layout_select_shop_food:
                // The in-store goods picker returns the updated printer under "key_obj".
                startActivityForResult(PrinterFoodActivity.getCallingIntent(this, printer), PRINTER_REQUEST_CODE);
                break;
            case R.id.layout_select_ele_food:
                // Both takeout rows open the same screen; the boolean is false for this row and
                // true for the next one.
                Intent eleIntent = PrinterTakeoutFoodActivity.getOpenPrinterTakeoutFoodActivityIntent(this, printer, false);
                startActivityForResult(eleIntent, PRINTER_REQUEST_CODE);
                break;
            case R.id.layout_select_meituan_food:
                Intent meituanIntent = PrinterTakeoutFoodActivity.getOpenPrinterTakeoutFoodActivityIntent(this, printer, true);
                startActivityForResult(meituanIntent, PRINTER_REQUEST_CODE);
                break;
            case R.id.tv_delete:
                deletePrinter();
                break;
            default:
                break;

        }
    }

    private void deletePrinter() {
        new HorizontalActionDialog(this)
                .setDialogMessage(R.string.printer_device_delete_tip)
                .setNegative(R.string.dialog_action_cancel)
                .setPositive(R.string.dialog_action_confirm)
                .setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                    @Override
                    public boolean onPositive(HorizontalActionDialog dialog) {
                        // Deletion is handed to the presenter, and the screen closes only when
                        // deletePrinterSuccess is called.
                        getPresenter().deletePrinter(printer);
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

    @Override
    public void deletePrinterSuccess() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PRINTER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // -1 stands for a missing extra, so a result without an id leaves the counts
                    // unchanged.
                    int printerId = data.getIntExtra(KEY_PRINTER_ID, -1);
                    if (printerId != -1) {
                        List<Printer> printers = PrinterCache.getInstance().get();
                        if (printers != null) {
                            // The loop does not stop early, so if several cached printers share
                            // the id, the last one wins.
                            for (Printer printer : printers) {
                                if (printer.getPrinterId().equals(printerId)) {
                                    this.printer = printer;
                                }
                            }
                        }
                        // Runs even when the cache is null or holds no match, in which case the
                        // old printer is redrawn.
                        refreshItem();
                    }
                }
            }
        }

        // Passed on for every request code, not only this screen's own.
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void refreshItem() {
        int shopSelectNum = 0;
        // A null id list counts as zero; for example, three ids show 3 in the shop label.
        if (printer.getProductIds() == null) {
            shopSelectNum = 0;
        } else {
            shopSelectNum = printer.getProductIds().size();
        }
        tvShopNum.setText(String.format(getResources().getString(R.string.printer_selected_num), shopSelectNum));

        String meiTuanJson = printer.getMeituanProducts();
        String eLeMejson = printer.getElemeProducts();
        TakeoutEntity takeoutEntity;
        // A null or empty JSON string shows 0; otherwise the string is parsed with Gson and its
        // food id count is shown.
        if (!TextUtils.isEmpty(meiTuanJson)) {
            takeoutEntity = GsonUtil.gson().fromJson(meiTuanJson, TakeoutEntity.class);
            tvMeituanNum.setText(String.format(getResources().getString(R.string.printer_selected_num), takeoutEntity.getFoodIdsSize()));
        } else {
            tvMeituanNum.setText(String.format(getResources().getString(R.string.printer_selected_num), 0));
        }
        // Same rule for the second channel; the shared takeoutEntity variable is simply
        // reassigned.
        if (!TextUtils.isEmpty(eLeMejson)) {
            takeoutEntity = GsonUtil.gson().fromJson(eLeMejson, TakeoutEntity.class);
            tvElmNum.setText(String.format(getResources().getString(R.string.printer_selected_num), takeoutEntity.getFoodIdsSize()));
        } else {
            tvElmNum.setText(String.format(getResources().getString(R.string.printer_selected_num), 0));
        }
    }
}
