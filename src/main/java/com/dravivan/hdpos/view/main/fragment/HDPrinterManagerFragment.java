/*
 * Shows the shop's printers in two linked lists: on the left, the types found by grouping the
 * cached printer list, and on the right, the printers of the selected type. The printerMap filled
 * by resetPrinter is the state that both item clicks read. A switch mirrors the kitchen printer
 * shop setting. Toggling it sends the edited setting to the presenter, and savePrintStateSuccess
 * applies the returned setting to the cache, the isOpenPrinter flag and the label. Adding or
 * editing a printer opens HDPrinterInfoActivity with request code 200, and its result rebuilds
 * both lists from PrinterCache.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.utils.AppManager;
import com.framework.view.BaseFragment;
import com.framework.view.widget.HorizontalActionDialog;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.dravivan.hdpos.view.main.adapter.HDPrinterListAdapter;
import com.dravivan.hdpos.view.main.adapter.HDPrinterTypeAdapter;
import com.dravivan.hdpos.view.printer.HDPrinterInfoActivity;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.RechargeMemberPrintEntity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.device.IPrinterContract;
import com.telvotra.app.presenter.device.PrinterPresenter;
import com.telvotra.app.widget.CustomSwitch;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class HDPrinterManagerFragment extends BaseFragment<IPrinterContract.Presenter, IPrinterContract.View>

        implements IPrinterContract.View, BaseQuickAdapter.OnItemClickListener, CustomSwitch.OnStateChangeListener {
    /**
     * Intent extra key under which a clicked Printer is passed to HDPrinterInfoActivity.
     */
    public static final String DEVICE_PRINT = "printer";
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    /**
     * Printers grouped by their type string and rebuilt by resetPrinter; because this is a
     * HashMap, its keys, and so the left list, come in no fixed order.
     */
    Map<String, List<Printer>> printerMap = new HashMap<>();
    HDPrinterTypeAdapter leftAdapter;
    HDPrinterListAdapter rightAdapter;
    @BindView(R.id.tv_add_printer)
    TextView tvAddPrinter;
    /**
     * Whether kitchen printing is on, as last read from the setting; it stays false when no
     * setting is cached, and it decides whether a printer's details can be opened.
     */
    private boolean isOpenPrinter;
    @BindView(R.id.switch_voice_setting)
    CustomSwitch switchVoiceSetting;
    @BindView(R.id.tv_voice_state)
    TextView tvVoiceState;
    /**
     * Kitchen printer setting that the switch edits; it is null when the cache holds none, and
     * then every toggle is undone.
     */
    ShopSettingInfo kitchenPrinterSetting;
    /**
     * Type key of the last left-list click.
     */
    private String mLastPrinterType = "";

    public static HDPrinterManagerFragment newInstance() {
        Bundle args = new Bundle();
        HDPrinterManagerFragment fragment = new HDPrinterManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public IPrinterContract.Presenter getPresent() {
        return new PrinterPresenter(this);
    }

    @Override
    public IPrinterContract.View getViewPresent() {
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.hd_fragment_printer_manager;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        // Both adapters start with no data; resetPrinter fills them.
        leftAdapter = new HDPrinterTypeAdapter(null);
        rightAdapter = new HDPrinterListAdapter(null);
        rvLeft.setAdapter(leftAdapter); //* left
        rvLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLeft.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(Color.parseColor("#dddddd")).sizeResId(R.dimen.px1).build());

        rvRight.setAdapter(rightAdapter); // * right
        rvRight.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRight.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(Color.parseColor("#dddddd")).sizeResId(R.dimen.px1).build());

        // * switch
        kitchenPrinterSetting = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.KITCHEN_PRINTER.getSettingCode());
        // The setting may be missing from the cache, which leaves isOpenPrinter false and the
        // switch off.
        if (kitchenPrinterSetting != null) {
            isOpenPrinter = ShopEnum.OpenStatus.isOpen(kitchenPrinterSetting.getOpenStatus());
        }
        if (isOpenPrinter) {
            switchVoiceSetting.setOn(true);
            tvVoiceState.setText(R.string.on);
        } else {
            switchVoiceSetting.setOn(false);
            tvVoiceState.setText(R.string.off);
        }
        // 打印相关
        List<Printer> printers = PrinterCache.getInstance().get();
        resetPrinter(printers);

        // * listener
        leftAdapter.setOnItemClickListener(this);
        rightAdapter.setOnItemClickListener(this);
        switchVoiceSetting.setOnStateChangeListener(this);
    }

    /**
     * Groups printers by type into printerMap, appends each type to the left list, selects the
     * first type and shows its printers on the right. It only appends to the left list, so a
     * caller must empty that list first when it already has items, as onActivityResult does. A
     * null list leaves both lists untouched.
     */
    private void resetPrinter(List<Printer> printers) {
        printerMap.clear();
        if (printers != null) {
            for (Printer printer : printers) {
                String type = printer.getType();
                // Printers with no type are dropped and appear in neither list.
                if (type != null) {
                    List<Printer> ps = printerMap.get(type);
                    if (ps == null) {
                        ps = new ArrayList<>();
                        printerMap.put(type, ps);
                    }
                    ps.add(printer);
                }
            }
            // Cleared here so that the right list ends up empty when no type is found.
            rightAdapter.getData().clear();
            Set<String> keySet = printerMap.keySet();
            for (String key : keySet) {
                leftAdapter.addData(key);
            }
            // Example: printers of types A, A and B give two keys; position 0 is selected and its
            // printers fill the right list.
            if (leftAdapter.getItemCount() > 0) {
                leftAdapter.setSelectedPosition(0);
                List<Printer> firstTypePrinters = printerMap.get(leftAdapter.getItem(0).toString());
                if (firstTypePrinters != null) {
                    rightAdapter.replaceData(firstTypePrinters);
                }
            }
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Request code 200 is shared with editing a printer, so both results take the same refresh
     * path.
     */
    @OnClick(R.id.tv_add_printer)
    public void addPrinterClick(){
        startActivityForResult(new Intent(getContext(), HDPrinterInfoActivity.class), 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200){
            // * 刷新
            List<Printer> printers = PrinterCache.getInstance().get();
            // Removes the first left item once per type now mapped, which empties the left list
            // before resetPrinter appends to it again. This must run before resetPrinter clears
            // printerMap. With 3 types, index 0 is removed 3 times.
            for (int i =0; i < printerMap.size(); i++){
                leftAdapter.remove(0);
            }
            resetPrinter(printers);
        }
    }


    /**
     * Prints a sample member recharge ticket with fixed values and the configured copy count. On
     * failure it shows a dialog whose positive button reprints with the same builder, so a second
     * failure shows the dialog again.
     */
    private void test() {

        RechargeMemberPrintEntity rechargeMemberPrintEntity = new RechargeMemberPrintEntity();
        rechargeMemberPrintEntity.setMemberName("用户名字");
        rechargeMemberPrintEntity.setMemberPhone("13800000000");
        rechargeMemberPrintEntity.setShopName(SharedPreUtil.getShopName());
        rechargeMemberPrintEntity.setRechargeNo("RechargeNo");
        rechargeMemberPrintEntity.setOrderNo("mPayModel.orderNo");
        rechargeMemberPrintEntity.setRecharge(123L);
        rechargeMemberPrintEntity.setAfterRecharge(123L);
        rechargeMemberPrintEntity.setBeforeRecharge(123L);
        rechargeMemberPrintEntity.setRechargeTime(System.currentTimeMillis());
        final int count = SharedPreUtil.getPrintNum();

        final PrinterUtils.Builder builder = PrinterUtils.Builder.getRechargeMemberTicketBuilder(rechargeMemberPrintEntity);

        builder.setOnPrintListener(new OnPrintListener() {
            @Override
            public void onPrintResult(int resultCode, String errMsg) {
                if (resultCode == OnPrintListener.FAILURE) {
                    HorizontalActionDialog dialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                    dialog.setDialogTitle("提示");
                    dialog.setDialogMessage(errMsg);
                    dialog.setNegative("取消");
                    dialog.setPositive("打印");
                    dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            // observeOn(Schedulers.io()) makes accept, and so the reprint, run on
                            // an io thread rather than the main thread.
                            Observable.just(true)
                                    .observeOn(Schedulers.io())
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            builder.printByPrinterModels(PrinterUtils.TYPE_RECHARGE_MEMBER_TICKET, count);
                                        }
                                    });
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            return false;
                        }
                    });
                    dialog.show();
                }
            }
        });

        builder.printByPrinterModels(PrinterUtils.TYPE_RECHARGE_MEMBER_TICKET, count);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both lists share this listener, so the adapter instance tells which list was clicked.
        if (adapter == leftAdapter){
            String key = leftAdapter.getData().get(position);
            leftAdapter.setSelectedPosition(position);

            List<Printer> printers = printerMap.get(key);
            // printerMap holds a list for every key in the left list, so printers is not null
            // here.
            rightAdapter.replaceData(printers);
            mLastPrinterType = key;
        } else if (adapter == rightAdapter){
            Printer printer = rightAdapter.getData().get(position);
            Intent printIntent = new Intent(getContext(), HDPrinterInfoActivity.class);
            printIntent.putExtra(DEVICE_PRINT,printer);
            // Details open only while kitchen printing is on; otherwise a toast says the feature
            // is off.
            if (isOpenPrinter){
                startActivityForResult(printIntent, 200);
            }else {
                ToastUtils.showLong("后厨打印功能未开启");
            }

        }
    }

    /**
     * Left empty: the lists here are built from PrinterCache, not from this callback.
     */
    @Override
    public void onGetPrinterList(List<Printer> entityList) {

    }

    @Override
    public void savePrintStateSuccess(List<ShopSettingInfo> shopSettingInfos) {
        if (shopSettingInfos == null) {
            if (isOpenPrinter) {
                switchVoiceSetting.setOn(true);
                tvVoiceState.setText(R.string.on);
            } else {
                switchVoiceSetting.setOn(false);
                tvVoiceState.setText(R.string.off);
            }
        } else {
            for (ShopSettingInfo shopSettingInfo : shopSettingInfos) {
                if (ShopEnum.ShopSetting.KITCHEN_PRINTER.getSettingCode() == shopSettingInfo.getSettingCode()) {
                    kitchenPrinterSetting = shopSettingInfo;
                    ShopSettingCache.getInstance().put(ShopEnum.ShopSetting.KITCHEN_PRINTER.getSettingCode(), kitchenPrinterSetting, false);
                    isOpenPrinter = ShopEnum.OpenStatus.isOpen(kitchenPrinterSetting.getOpenStatus());
                    if (isOpenPrinter) {
                        tvVoiceState.setText(R.string.on);
                    } else {
                        tvVoiceState.setText(R.string.off);
                    }
                }
            }
        }
    }

    @Override
    public void onStateChange(CustomSwitch view, boolean isOn) {
        Timber.d("ftw:%s", String.valueOf(isOn));
        if (kitchenPrinterSetting == null) {
            // With no setting to edit, the switch is put back to isOpenPrinter. The listener is
            // detached around setOn so the revert does not re-enter this method.
            switchVoiceSetting.setOnStateChangeListener(null);
            switchVoiceSetting.setOn(isOpenPrinter);
            switchVoiceSetting.setOnStateChangeListener(this);
            return;
        }
        // The cached setting object itself is changed before it is saved.
        kitchenPrinterSetting.setOpenStatus(isOn?ShopEnum.OpenStatus.OPEN.getStatus():ShopEnum.OpenStatus.CLOSE.getStatus());
        getPresent().savePrintState(kitchenPrinterSetting);
    }
}
