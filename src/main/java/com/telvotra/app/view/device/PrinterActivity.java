/*
 * Lists the shop's printers and toggles the shop-wide kitchen printer switch. initView registers
 * with the PrinterManager singleton for connection changes, reads the kitchen printer setting from
 * ShopSettingCache and asks the presenter for the list. The list arrives in onGetPrinterList,
 * which builds the adapter. Tapping the switch sends the flipped status through the presenter.
 * savePrintStateSuccess then updates the cache, the adapter and the switch view from the returned
 * settings. Coming back after a pause rebuilds the adapter from PrinterCache, and onDestroy
 * removes the listener.
 */
package com.telvotra.app.view.device;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.StringFormat;
import com.telvotra.app.BaseApp;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.OnPrinterListener;
import com.telvotra.app.common.printer.business.WifiPrinterUtils;
import com.telvotra.app.common.printer.wifi.PrinterManager;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.device.IPrinterContract;
import com.telvotra.app.presenter.device.PrinterPresenter;
import com.telvotra.app.view.device.adapter.PrinterAdapter;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;

import java.util.List;

import timber.log.Timber;

public class PrinterActivity extends BasePosActivity<IPrinterContract.Presenter, IPrinterContract.View>
    implements IPrinterContract.View, PrinterAdapter.OnItemClickListener, OnPrinterListener {

  @BindView(R.id.printer_state_bar)
  View printerStateBar;
  @BindView(R.id.im_printer_state_prompt)
  ImageView imPrinterStatePrompt;
  @BindView(R.id.tv_printer_state)
  TextView tvPrinterState;
  @BindView(R.id.rv_print)
  RecyclerView mRecyclerView;

  private PrinterAdapter mPrinterAdapter;

  /**
   * switchPrinterState edits this setting in place before saving it. savePrintStateSuccess
   * replaces it with the entry returned from the save.
   */
  ShopSettingInfo kitchenPrinterSetting; //厨房打印机配置

  /**
   * Derived from the setting's open status. It drives the switch image, the on/off text, and
   * whether tapping a row opens the printer details.
   */
  private boolean isOpenPrinter; // 厨房打印机是否开启

  private PrinterManager mPrinterManager;

  /**
   * Set in onPause and cleared in onResume. The list is therefore rebuilt only when returning to
   * the screen, not on the first resume.
   */
  private boolean onPause = false; // 是否已暂停

  @NonNull
  @Override
  protected IPrinterContract.Presenter setPresent() {
    return new PrinterPresenter(this);
  }

  @NonNull
  @Override
  protected IPrinterContract.View setViewPresent() {
    return this;
  }

  @Override
  protected int getContentViewID() {
    return R.layout.activity_printer;
  }

  @Override
  protected void setUpToolbar() {
    super.setUpToolbar();
    getToolBarView().setBackPressed(this);
    getToolBarView().setTitleText(StringFormat.formatForRes(R.string.printer_title));
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);

    mPrinterManager = PrinterManager.getInstance();
    // Registering before the early finish below keeps onDestroy's removal paired with this call on
    // every path.
    mPrinterManager.addOnPrinterListener(this);

    kitchenPrinterSetting = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.KITCHEN_PRINTER.getSettingCode());
    // Without the setting there is nothing to toggle or save, so the screen shows a toast and
    // closes.
    if (kitchenPrinterSetting == null) {
      BaseApp.showLongToast("获取店铺打印机配置失败，请联系客服");
      finish();
      return;
    }

    isOpenPrinter = ShopEnum.OpenStatus.isOpen(kitchenPrinterSetting.getOpenStatus());

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());

    getPresenter().getPrinterList();

    imPrinterStatePrompt.setSelected(isOpenPrinter);
    tvPrinterState.setText(isOpenPrinter ? R.string.on : R.string.off);
  }

  @Override
  public void onGetPrinterList(List<Printer> entityList) {
    mPrinterAdapter = new PrinterAdapter(this, entityList, true, isOpenPrinter);
    mPrinterAdapter.setOnItemClickListener(this);
    mRecyclerView.setAdapter(mPrinterAdapter);
  }

  @Override
  public void savePrintStateSuccess(List<ShopSettingInfo> shopSettingInfos) {
    if (shopSettingInfos != null) {
      // Only the entry whose code matches the kitchen printer setting is applied. Other returned
      // settings are ignored.
      for (ShopSettingInfo shopSettingInfo : shopSettingInfos) {
        if (ShopEnum.ShopSetting.KITCHEN_PRINTER.getSettingCode() == shopSettingInfo.getSettingCode()) {
          kitchenPrinterSetting = shopSettingInfo;
          ShopSettingCache.getInstance().put(ShopEnum.ShopSetting.KITCHEN_PRINTER.getSettingCode(), kitchenPrinterSetting, false);
          isOpenPrinter = ShopEnum.OpenStatus.isOpen(kitchenPrinterSetting.getOpenStatus());
          imPrinterStatePrompt.setSelected(isOpenPrinter);
          mPrinterAdapter.setOpenPrinter(isOpenPrinter);
          tvPrinterState.setText(isOpenPrinter ? R.string.on : R.string.off);
        }
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    onPause = true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // For example, opening PrinterInfoActivity pauses this screen. On return the list comes from
    // PrinterCache, not from the presenter, so changes appear only if they are in that cache.
    if (onPause) {
      List<Printer> printerEntities = PrinterCache.getInstance().get();
      mPrinterAdapter = new PrinterAdapter(this, printerEntities, true, isOpenPrinter);
      mPrinterAdapter.setOnItemClickListener(this);
      mRecyclerView.setAdapter(mPrinterAdapter);

      onPause = false;
    }
  }

  @OnClick(R.id.im_printer_state_prompt)
  public void switchPrinterState() {
    // Only the stored status flips here; isOpenPrinter and the switch view change after the save
    // succeeds. For example, with the printer on, a tap stores CLOSE and sends it.
    kitchenPrinterSetting.setOpenStatus(!isOpenPrinter ? ShopEnum.OpenStatus.OPEN.getStatus() : ShopEnum.OpenStatus.CLOSE.getStatus());
    getPresenter().savePrintState(kitchenPrinterSetting);
  }

  @Override
  public void onAdd() {
    startActivity(PrinterInfoActivity.getCallingIntent(this, 2));
  }

  @Override
  public void onItemClick(Printer model, boolean deviceTest) {
    // When deviceTest is true, a Wi-Fi test print is sent and its result message is shown as a
    // toast. Otherwise the row opens the printer's details, but only while the kitchen printer is
    // on.
    if (deviceTest) {
      WifiPrinterUtils.testWifiPritener(model, new OnPrintListener() {
        @Override
        public void onPrintResult(int code, String message) {
          Timber.e("testWifiPritener {code:%s,message:%s}", code, message);
          Toast.makeText(PrinterActivity.this, message, Toast.LENGTH_SHORT).show();
        }
      });
    } else {
      if (isOpenPrinter) {
        startActivity(PrinterInfoActivity.getCallingIntent(this, 1, model));
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mPrinterManager.removeOnPrinterListener(this);
  }

  /**
   * Status events that arrive before the adapter exists are dropped. Any code other than 0 is
   * shown as disconnected for that deviceId.
   */
  @Override
  public void onPrinterStatusChange(int type, int deviceId, int code, String msg) {
    // code 0 means connected
    if (mPrinterAdapter == null) {
      return;
    }
    mPrinterAdapter.setPrinterConnectedState(deviceId, code == 0);
  }
}
