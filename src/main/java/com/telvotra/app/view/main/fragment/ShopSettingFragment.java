/*
 * Shows the shop-management screen as a fragment: it binds a set of setting rows, opens the
 * matching activity or dialog for each tapped row, and shows the shop name, logo, app version,
 * shift status and subscription expiry. Loading runs through delayLoadData, which asks the
 * presenter for the expiry record. The answer comes back through setShopExpiredTimeResult, either
 * as a contract callback or as an EventBus event, and is cached in shopExpiredTime. That cached
 * record gates the table-code and VIP rows, which do nothing until it has arrived. The fragment
 * registers with EventBus in initView and unregisters in onDestroyView, so the two calls must stay
 * paired.
 */
package com.telvotra.app.view.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.BaseApplication;
import com.framework.common.utils.AppInfo;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.BaseFragment;
import com.framework.view.widget.ToolBarView;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.constants.Enum.ACTIVATED_STATUS;
import com.telvotra.app.common.helper.SpanTextViewHelper;
import com.telvotra.app.common.utils.ImageLoader;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.main.ShopSettingContract;
import com.telvotra.app.presenter.main.ShopSettingPresenter;
import com.telvotra.app.view.business.BusinessStatisticsActivity;
import com.telvotra.app.view.device.CashierDeviceActivity;
import com.telvotra.app.view.device.DeviceManagerActivity;
import com.telvotra.app.view.food.FoodManagerActivity;
import com.telvotra.app.view.main.AboutUsActivity;
import com.telvotra.app.view.main.AdvancedFunctionActivity;
import com.telvotra.app.view.main.DeskQRCodeListActivity;
import com.telvotra.app.view.main.MainActivity;
import com.telvotra.app.view.main.MsgSwitchActivity;
import com.telvotra.app.view.main.SleeperActivity;
import com.telvotra.app.view.main.dialog.HandoverWorkDialog;
import com.telvotra.app.view.main.dialog.PaymentCodeDialog;
import com.telvotra.app.view.report.ReportManagerManagerActivity;
import com.telvotra.app.view.scancode.OrderScanCodeSettingActivity;
import com.telvotra.app.view.store.StoreManagerActivity;
import com.telvotra.app.view.system.SystemSettingActivity;
import com.telvotra.app.widget.CommonSettingView;
import com.telvotra.httpservice.cache.UserCache;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.push.PushAppUpdateContext;
import com.telvotra.httpservice.model.response.shop.ShopExpiredTime;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.telvotra.app.common.constants.Enum.ACTIVATED_STATUS.ACTIVE;

/**
 * Acts both as the Android fragment and as the View side of the shop-setting contract, so the
 * presenter calls back into it with expiry data, update results and the logout request.
 */
public class ShopSettingFragment extends BaseFragment<ShopSettingContract.Presenter, ShopSettingContract.View> implements ShopSettingContract.View {

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.layout_system_version)
    CommonSettingView layoutSystemVersion;
    @BindView(R.id.layout_title)
    ToolBarView layoutTitle;
    @BindView(R.id.tv_work_status)
    TextView tvWorkStatus;
    @BindView(R.id.tv_handover)
    TextView tvHandover;
    /**
     * Its right-hand text holds the expiry summary built in setShopExpiredTimeResult.
     */
    @BindView(R.id.layout_vip_function)
    CommonSettingView layoutVipFunction;
    /**
     * Last expiry record received. It is null until the first result arrives and is set back to
     * null by a null result, and while null the table-code and VIP rows ignore taps.
     */
    private ShopExpiredTime shopExpiredTime;
    /**
     * Created on the first non-null result and reused afterwards; each new label clears it first.
     */
    private SpanTextViewHelper mSpanHelper;

    @NonNull
    @Override
    public ShopSettingContract.Presenter getPresent() {
        // Builds the presenter once, on the first call, with this fragment as its view; later
        // calls reuse it, and the base class returns the stored instance.
        if (presenter == null) {
            presenter = new ShopSettingPresenter(getViewPresent());
        }
        return super.getPresent();
    }

    @NonNull
    @Override
    public ShopSettingContract.View getViewPresent() {
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_store_manage;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        // Registration is what lets setShopExpiredTimeResult receive posted events. EventBus
        // throws if the same subscriber registers twice, so this must stay matched by the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        layoutTitle.setTitleText(CompatUtil.getString(getContext(),R.string.label_shop_manage));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume rather than once at view creation, so the version row is refreshed
        // each time the fragment comes back to the front.
        layoutSystemVersion.setRightText(AppInfo.getVerName(getContext()));
    }

    @Override
    protected void reloadDate() {
        super.reloadDate();
        // A reload takes the same path as the delayed first load.
        delayLoadData();
    }

    @Override
    public void delayLoadData() {
        super.delayLoadData();
        // The shop name comes from saved preferences, not from the presenter result.
        tvShopName.setText(SharedPreUtil.getShopName());
        // The result arrives through setShopExpiredTimeResult. Until then, shopExpiredTime keeps
        // whatever value it held before.
        getPresent().getShopExpiredTime();
        setRefreshData(true);
    }

    @OnClick({R.id.tv_store_manager, R.id.tv_report, R.id.tv_cashier_device,
            R.id.tv_message_reminding, R.id.tv_device,
            R.id.tv_goods_manage, R.id.tv_system_setting,R.id.tv_handover,
            R.id.tv_order_buffer, R.id.tv_shop_pay_code, R.id.tv_logout,
            R.id.tv_abouts,R.id.tv_business_statistics,R.id.tv_sleeper,
            R.id.tv_table_code,R.id.layout_vip_function,R.id.layout_system_version})
    public void onViewClicked(View view) {
        // Each row id maps to one destination. Most start an activity through IntentUtil with the
        // same false flag, while the others open a dialog or go through the presenter.
        switch (view.getId()) {
            case R.id.tv_cashier_device:
                IntentUtil.startActivity(getContext(), CashierDeviceActivity.class, false);
                break;
            case R.id.tv_store_manager:
                IntentUtil.startActivity(getContext(), StoreManagerActivity.class, false);
                break;
            case R.id.tv_report:
                IntentUtil.startActivity(getContext(), ReportManagerManagerActivity.class, false);

                break;
            case R.id.tv_message_reminding:
                IntentUtil.startActivity(getContext(), MsgSwitchActivity.class, false);
                break;
            case R.id.tv_device:
                IntentUtil.startActivity(getContext(), DeviceManagerActivity.class, false);
                break;
            case R.id.tv_goods_manage:
                IntentUtil.startActivity(getContext(), FoodManagerActivity.class, false);
                break;
            case R.id.tv_system_setting:
                IntentUtil.startActivity(getContext(), SystemSettingActivity.class, false);
                break;
            case R.id.tv_table_code:
                Bundle table = new Bundle();
                // The tap is ignored until an expiry record exists. key_status is true only when
                // the status string equals ACTIVE's value; a TIME_OUT or any other status passes
                // false.
                if(shopExpiredTime!=null){
                    if (ACTIVE.getValueStr().equals(shopExpiredTime.activatedStatus)) {
                        table.putBoolean("key_status", true);
                    }else {
                        table.putBoolean("key_status", false);
                    }
                    IntentUtil.startActivityWithBundle(getContext(), DeskQRCodeListActivity.class,table, false);
                }
                break;
            case R.id.tv_shop_pay_code:
                PaymentCodeDialog.show(getActivity());
                break;
            case R.id.tv_logout:
                getPresent().showLogoutDialog();
                break;
            case R.id.layout_vip_function:
               // Hands the whole expiry record to the next screen as a Parcelable under key_obj.
               // Nothing happens if the record has not arrived yet.
               if(shopExpiredTime!=null){
                   Bundle bundle = new Bundle();
                   bundle.putParcelable("key_obj", shopExpiredTime);
                   IntentUtil.startActivityWithBundle(getContext(), AdvancedFunctionActivity.class, bundle, false);
               }
                break;
            case R.id.tv_handover:
                // Branches on whether a cashier shift is running. If one is, the dialog opens with
                // action 3, and on success it marks the status closed and logs out through
                // MainActivity's presenter. Otherwise the dialog opens with action 0 and on
                // success marks the status open.
                if (UserCache.getInstance().isCashierStarted()){
                    final HandoverWorkDialog handoverWorkDialog = new HandoverWorkDialog(getActivity());
                    handoverWorkDialog.setOnHandoverListener(new HandoverWorkDialog.OnHandoverListener() {
                        @Override
                        public void onResult() {
                            tvWorkStatus.setText(CompatUtil.getString(getContext(),R.string.work_status_close));
                            // The activity may already be detached by the time the dialog reports
                            // back. The cast assumes the host activity is MainActivity.
                            if(getActivity()!=null){
                                ((MainActivity)getActivity()).getPresenter().logout();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    handoverWorkDialog.showByAction(3);
                }else {
                    final HandoverWorkDialog receiptWorkDialog = new HandoverWorkDialog(getActivity());
                    receiptWorkDialog.setOnHandoverListener(new HandoverWorkDialog.OnHandoverListener() {
                        @Override
                        public void onResult() {
                            tvWorkStatus.setText(CompatUtil.getString(getContext(),R.string.work_status_open));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    receiptWorkDialog.showByAction(0);

                }

                break;
            case R.id.tv_sleeper:
                IntentUtil.startActivity(getContext(), SleeperActivity.class, false);
                break;
            case R.id.tv_business_statistics:
                IntentUtil.startActivity(getContext(), BusinessStatisticsActivity.class, false);
                break;
            case R.id.tv_abouts:
                IntentUtil.startActivity(getContext(), AboutUsActivity.class, false);
                break;
            case R.id.layout_system_version:
                // The outcome of the check comes back through needUpdateVersion.
                getPresent().checkUpdate(true, true);
                break;
            case R.id.tv_order_buffer:
                IntentUtil.startActivity(getContext(), OrderScanCodeSettingActivity.class, false);
            default:
                break;
        }
    }

    @OnClick(R.id.tv_sleeper)
    public void onViewClicked() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in initView, so no events reach the subscriber after its
        // bound views are gone; the subscriber writes to layoutVipFunction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onUserVisible(boolean isVisibleToUser) {
        super.onUserVisible(isVisibleToUser);
        // The logo is stored as text. Only an all-digit value is treated as a resource id, and
        // only ids above zero are loaded; for example, a saved value of 0 leaves the current image
        // in place. Loading also waits until the fragment is visible.
        String shopLogo = SharedPreUtil.getShopLogo();
        if (DataUtil.isDigitsOnly(shopLogo)) {
            int  logoResId = Integer.valueOf(shopLogo);
            if(logoResId>0){
                if(isVisibleToUser){
                    ImageLoader.loadCircle(getContext(), Integer.parseInt(shopLogo), 120, 120, R.mipmap.icon_mdgl_defaultavatar, ivShopLogo);
                }

            }

        }
        // The shift button and status label appear only when shift changes are enabled. INVISIBLE
        // hides them but keeps their space in the layout.
        if(isVisibleToUser){
            if(UserCache.getInstance().isOpenChangeShifts()){
                tvHandover.setVisibility(View.VISIBLE);
                tvWorkStatus.setVisibility(View.VISIBLE);
                // Status text mirrors the cached cashier state each time the fragment becomes
                // visible, so a shift changed elsewhere shows up here.
                if(UserCache.getInstance().isCashierStarted()){
                    tvWorkStatus.setText(CompatUtil.getString(getContext(),R.string.work_status_open));
                }else {
                    tvWorkStatus.setText(CompatUtil.getString(getContext(),R.string.work_status_close));
                }
            }else {
                tvHandover.setVisibility(View.INVISIBLE);
                tvWorkStatus.setVisibility(View.INVISIBLE);
            }
        }


    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setShopExpiredTimeResult(ShopExpiredTime shopExpiredTime) {
        this.shopExpiredTime = shopExpiredTime;
        // Rules for the label: the record counts as expired when its status is TIME_OUT or its day
        // count is negative; for example, -1 days gives the expired label in g999999. An ACTIVE
        // record with 0 to 30 days shows the remaining count in e03434, for example 12 days. An
        // ACTIVE record with more than 30 days shows the count in g999999, for example 45. Any
        // other status shows the no_active string.
        if (shopExpiredTime != null) {
            if (mSpanHelper == null) {
                mSpanHelper = new SpanTextViewHelper();
            }
            if (ACTIVATED_STATUS.TIME_OUT.getValueStr().equals(shopExpiredTime.activatedStatus) || shopExpiredTime.daysRemainning<0) {
                mSpanHelper.clear();
                mSpanHelper.append("已过期");
                mSpanHelper.setColor(CompatUtil.getColor(BaseApp.getInstance(), R.color.g999999));
            }else {
                if(ACTIVE.getValueStr().equals(shopExpiredTime.activatedStatus)){
                    if(shopExpiredTime.daysRemainning>=0&&shopExpiredTime.daysRemainning<=30){
                        mSpanHelper.clear();
                        mSpanHelper.append("剩余" + shopExpiredTime.daysRemainning + "天");
                        mSpanHelper.setColor(CompatUtil.getColor(BaseApp.getInstance(), R.color.e03434));
                    }else{

                        mSpanHelper.clear();
                        mSpanHelper.append("剩余" + shopExpiredTime.daysRemainning + "天");
                        mSpanHelper.setColor(CompatUtil.getColor(BaseApp.getInstance(), R.color.g999999));
                    }
                }else{

                    mSpanHelper.clear();
                    mSpanHelper.append(StringFormat.formatForRes(R.string.no_active));
                    mSpanHelper.setColor(CompatUtil.getColor(BaseApp.getInstance(), R.color.g999999));
                }

            }
            if (layoutVipFunction != null) {
                layoutVipFunction.setRightText(mSpanHelper.build().toString());
            }
        } else {
            // A null result shows a fixed literal label and leaves shopExpiredTime null.
            layoutVipFunction.setRightText("未知状态");
        }
    }

    @Override
    public void needUpdateVersion(PushAppUpdateContext updateInfo, boolean showTip) {
        // Non-null info means an update exists, and it is passed on to CommonIntent. With no
        // update, a toast appears only when showTip is true, so silent checks stay quiet.
        if(updateInfo!=null){
            CommonIntent.appUpdate(updateInfo,showTip);
        }else {
            if(showTip){
                BaseApplication.showLongToast(R.string.app_is_newly);
            }
        }
    }

    @Override
    public void showLogoutDialog() {
        // Delegates to the host activity, which must be MainActivity for the cast to hold. The
        // call is skipped when the fragment is detached.
        if(getActivity()!=null){
            ((MainActivity)getActivity()).showLogoutDialog();
        }
    }
}
