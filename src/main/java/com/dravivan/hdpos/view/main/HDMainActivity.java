/*
 * Hosts the main point-of-sale screen: a bottom tab bar over a non-swipeable pager of six
 * fragments, plus an account label and a duty button. initView builds the tab names, icons and
 * fragments through initIndicatorData, then hands them to the pager through MainIndicatorAdapter,
 * which reads the same three arrays, so they must stay index-aligned with the POS_ constants. On
 * each resume it checks the stored credentials, then either opens login or requests permissions
 * and asks the presenter for system config. Presenter callbacks drive the error dialog, the update
 * prompt and a periodic heartbeat, whose subscription is kept in msgDisposable and disposed in
 * onDestroy.
 */
package com.dravivan.hdpos.view.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.framework.common.BaseApplication;
import com.framework.common.utils.AppManager;
import com.framework.common.utils.IntentUtil;
import com.framework.view.BaseActivity;
import com.framework.view.BaseFragment;
import com.dravivan.hdpos.presenter.main.DutyContract;
import com.dravivan.hdpos.presenter.main.DutyViewPresent;
import com.dravivan.hdpos.presenter.main.HDMainPresent;
import com.dravivan.hdpos.presenter.main.IHDMainContract;
import com.dravivan.hdpos.view.cashier.fragment.HDQuickCashierFragment;
import com.dravivan.hdpos.view.desk.fragment.HDDeskManageFragment;
import com.dravivan.hdpos.view.login.HDLoginActivity;
import com.dravivan.hdpos.view.main.fragment.HDHomeFragment;
import com.dravivan.hdpos.view.main.fragment.HDMoreFragment;
import com.dravivan.hdpos.view.main.fragment.HDOrderMealFragment;
import com.dravivan.hdpos.view.order.fragment.HDOrderCenterFragment;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.yanzhenjie.permission.AndPermission;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.cache.UserCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.HeartBeatEvent;
import com.telvotra.httpservice.model.push.PushAppUpdateContext;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;
import com.telvotra.httpservice.service.BaseHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * 主界面
 */
public class HDMainActivity extends BaseActivity<IHDMainContract.Presenter, IHDMainContract.View> implements IHDMainContract.View {
    /**
     * 跳转收银页面请求码
     */
    public static final int REQUEST_CODE_CASH_PAY = 0x1000;

    /**
     * 首页指示器fragment
     */
    public static final int POS_HOME = 0;
    /**
     * 首页指示器fragment
     */
    public static final int POS_DESK = 1;
    /**
     * 首页指示器fragment
     */
    public static final int POS_ORDER_MEAL = 2;
    /**
     * 首页指示器fragment
     */
    public static final int POS_CASHIER = 3;
    /**
     * 首页指示器fragment
     */
    public static final int POS_ORDER = 4;
    /**
     * 首页指示器fragment
     */
    public static final int POS_MORE = 5;

    /**
     * 底部标签名称
     */
    private String[] indicatorNames;
    /**
     * 底部标签图标
     */
    private int[] indicatorIcons = {R.drawable.vector_selector_icon_tabbar_home, R.drawable.vector_selector_icon_tabbar_desk,
            R.drawable.vector_selector_icon_tabbar_meal, R.drawable.vector_selector_icon_tabbar_cashier,
            R.drawable.vector_selector_icon_tabbar_order, R.drawable.vector_selector_icon_tabbar_more};

    /**
     * Filled in by HDMainActivity_ViewBinding, which assigns these fields directly, so they must
     * not be private; they are null again after unbind.
     */
    @BindView(R.id.layout_indicator)
    FixedIndicatorView layoutIndicator;
    @BindView(R.id.tv_account)
    AppCompatTextView tvAccount;
    @BindView(R.id.viewPager_content)
    SViewPager viewPagerContent;
    @BindView(R.id.tv_duty)
    TextView tvDuty;
    /**
     * fragments
     */
    private BaseFragment[] fragments;

    /**
     * 权限提示弹窗
     */
    MaterialDialog permissionTipDialog;

    /**
     * Built once, on the first getSystemDataFail, and reused afterwards, so repeated failures show
     * a single dialog rather than stacking new ones.
     */
    AlertDialog errorDialog;

    /**
     * Set from the AREA shop setting two seconds after onGetSystemInfoSuccess; it stays false
     * until then, and also when that setting is absent.
     */
    private boolean isOpenDeskAreaManage = false;


    @NonNull
    @Override
    protected IHDMainContract.Presenter setPresent() {
        return new HDMainPresent(this);
    }

    @NonNull
    @Override
    protected IHDMainContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.hd_activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run before the pager setup below, which reads fragments.length and the adapter's
        // arrays; without it fragments is still null.
        initIndicatorData();
        // Tab text fades between two colors as the selection moves.
        layoutIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.parseColor("#e03434"), Color.parseColor("#2c2c2c")));
        // Swiping is turned off, so pages change only through tab taps or setCurrentItem calls.
        viewPagerContent.setCanScroll(false);
        // A limit equal to the fragment count keeps every page alive once it is created, so
        // switching tabs does not rebuild them.
        viewPagerContent.setOffscreenPageLimit(fragments.length);
        IndicatorViewPager viewPagerIndicator = new IndicatorViewPager(layoutIndicator, viewPagerContent);
        viewPagerIndicator.setAdapter(new MainIndicatorAdapter(getSupportFragmentManager()));

        // Sets the initial visibility of the duty button. INVISIBLE rather than GONE keeps its
        // layout space. onGetSystemInfoSuccess repeats this check once the config has arrived.
        if (UserCache.getInstance().isOpenChangeShifts()) {
            tvDuty.setVisibility(View.VISIBLE);
        } else {
            tvDuty.setVisibility(View.INVISIBLE);
        }
    }

    private void showPermissionHintDialog(String msg) {
        // The dialog is modal: it cannot be cancelled, by touch outside or otherwise, and its only
        // button finishes every activity and exits the process.
        if (permissionTipDialog == null) {
            permissionTipDialog = new MaterialDialog.Builder(this)
                    .autoDismiss(false)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .content(msg)
                    .positiveText("确认")
                    .onPositive((dialog, which) -> {
                        AppManager.getInstance().finishAll();
                        System.exit(0);
                    }).show();
        } else {
            // An existing dialog is shown again only when it is hidden and reports cancelled; a
            // later msg does not replace its content.
            if (!permissionTipDialog.isShowing() && permissionTipDialog.isCancelled())
                permissionTipDialog.show();
        }
    }

    private void initIndicatorData() {
        indicatorNames = getResources().getStringArray(R.array.main_indicator_text);
        // The array size follows indicatorIcons, which has six entries, matching the six POS_
        // slots filled below.
        fragments = new BaseFragment[indicatorIcons.length];
        fragments[POS_HOME] = HDHomeFragment.newInstance();
        Bundle options = new Bundle();
        fragments[POS_DESK] = HDDeskManageFragment.newInstance(options);
        fragments[POS_ORDER_MEAL] = HDOrderMealFragment.newInstance(null, null);
        fragments[POS_CASHIER] = HDQuickCashierFragment.newInstance();
        fragments[POS_ORDER] = HDOrderCenterFragment.newInstance();
        fragments[POS_MORE] = HDMoreFragment.newInstance();
    }

    /**
     * 根据标签移除
     *
     * @param tab pos
     */
    private void removeTab(int tab) {
        // Builds arrays one shorter and copies every entry except index tab, keeping the three
        // arrays aligned. For example, removing 1 from six tabs makes old 0,2,3,4,5 the new 0..4.
        // After that, later POS_ constants point one page too far. A tab outside the range skips
        // nothing and overruns the shorter arrays.
        String[] tmpIndicatorNames = new String[indicatorNames.length - 1];
        int[] tmpIndicatorIcons = new int[indicatorIcons.length - 1];
        BaseFragment[] tmpFragments = new BaseFragment[fragments.length - 1];

        for (int i = 0, j = 0; i < indicatorNames.length; i++) {
            if (i == tab) {
                continue;
            }
            tmpIndicatorNames[j] = indicatorNames[i];
            tmpIndicatorIcons[j] = indicatorIcons[i];
            tmpFragments[j] = fragments[i];
            j++;
        }

        indicatorNames = tmpIndicatorNames;
        indicatorIcons = tmpIndicatorIcons;
        fragments = tmpFragments;
    }

    public void showHomeFragment() {
        viewPagerContent.setCurrentItem(POS_HOME);
    }

    public void showMoreAndDutyListFragment() {
        // Switches to the More page, then asks that fragment to show its hand-over history. The
        // cast depends on fragments[POS_MORE] still holding HDMoreFragment.
        viewPagerContent.setCurrentItem(POS_MORE);
        ((HDMoreFragment) fragments[POS_MORE]).showHandOverHistoryFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label falls back to the shop name when no user name is stored.
        if (TextUtils.isEmpty(SharedPreUtil.getUserName())) {
            tvAccount.setText(SharedPreUtil.getShopName());
        } else {
            tvAccount.setText(SharedPreUtil.getUserName());
        }

        // An empty account, password or token counts as logged out and sends the user to the login
        // screen instead of loading config.
        if (TextUtils.isEmpty(SharedPreUtil.getAccount()) || TextUtils.isEmpty(SharedPreUtil.getPassword()) || TextUtils.isEmpty(SharedPreUtil.getToken())) {
            IntentUtil.startActivity(this, HDLoginActivity.class, true);
        } else {
            doOnResume();
        }
        // Starts a heartbeat only when none is running; onGetSystemInfoSuccess replaces this one
        // later.
        if (msgDisposable == null || msgDisposable.isDisposed()) {
            heartBeat();
        }

    }

    private void doOnResume() {
        // Skips the permission request while the hint dialog is up, so denial prompts are not
        // stacked on top of it.
        if (permissionTipDialog == null || !permissionTipDialog.isShowing()) {
            requestPermissions();
        }
        // Requested on every resume, not only the first.
        getPresenter().getSystemConfig();
    }

    /**
     * 请求权限
     */
    public void requestPermissions() {
        // Runtime permissions exist only from Android M on; on older versions they are granted at
        // install, so nothing is requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndPermission.with(this)
                    .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    .rationale((context, permissions, executor) -> {
                        // The rationale step goes straight on to the system request without
                        // showing any explanation.
                        executor.execute();
                    })
                    .onGranted(permissions -> {
                    })
                    .onDenied((List<String> permissions) -> {
                        // Permanently denied permissions get hint2 and others get hint1; either
                        // way the dialog's only button exits the app.
                        if (AndPermission.hasAlwaysDeniedPermission(HDMainActivity.this, permissions)) {
                            // 这些权限被用户总是拒绝。
                            showPermissionHintDialog(getString(R.string.hd_main_permission_hint2));
                        } else {
                            showPermissionHintDialog(getString(R.string.hd_main_permission_hint1));
                        }
                    })
                    .start();
        }
    }

    @OnClick(R.id.tv_account)
    public void onAccountClicked() {
    }

    @OnClick(R.id.tv_duty)
    public void onDutyClicked() {
        getDutyViewPresent().showStartOrFinishDuty();
    }

    private DutyContract.View dutyViewPresent;
    private DutyContract.Presenter dutyPresent;

    /**
     * Creates one DutyViewPresent lazily on first use and returns the same instance afterwards.
     */
    public DutyContract.View getDutyViewPresent() {
        if (dutyViewPresent == null) {
            dutyViewPresent = new DutyViewPresent(this);
        }
        return dutyViewPresent;
    }

    /**
     * 获取系统参数失败回调
     */
    @Override
    public void getSystemDataFail() {
        if (errorDialog == null) {
            errorDialog = new AlertDialog.Builder(this)
                    .setMessage("店铺数据请求出错，请重试。")
                    .setPositiveButton("重试", (dialog, which) -> {
                        // Retry asks again for the shop system data and the order list. Cancel
                        // only closes the dialog, so nothing retries until the next failure
                        // reopens it.
                        getPresenter().getSystemData();
                        getPresenter().getOrderList();
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setCancelable(false)
                    .create();
        }
        // Prevents calling show a second time when a failure arrives while the dialog is already
        // open.
        if (!errorDialog.isShowing()) {
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.show();
        }
    }

    @Override
    public void needUpdateVersion(PushAppUpdateContext updateInfo, boolean showTip) {
        // A non-null update payload starts the update flow. With no update, a toast saying the app
        // is current appears only when showTip is set.
        if (updateInfo != null) {
            CommonIntent.appUpdate(updateInfo, showTip);
        } else if (showTip) {
            BaseApplication.showLongToast(R.string.app_is_newly);
        }
    }

    @Override
    public void onGetSystemInfoSuccess() {
        //判断获取系统参数，去处理其他业务逻辑
        heartBeat();
        // Posted with a 2000 ms delay. The runnable takes no result from the call; it reads
        // ShopSettingCache and UserCache directly.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //判断是否开启桌码配置
                ShopSettingInfo areaShopSettingInfo = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.AREA.getSettingCode());
                // True only when the AREA setting exists and its open status string equals OPEN's
                // status; a missing setting gives false.
                isOpenDeskAreaManage = areaShopSettingInfo != null && TextUtils.equals(areaShopSettingInfo.getOpenStatus(), ShopEnum.OpenStatus.OPEN.getStatus());
                if (UserCache.getInstance().isOpenChangeShifts()) {
                    tvDuty.setVisibility(View.VISIBLE);
                } else {
                    tvDuty.setVisibility(View.INVISIBLE);
                }
            }
        }, 2000);
    }

    /**
     * The empty override means the back key does nothing on this screen, so back cannot leave it.
     */
    @Override
    public void onBackPressed() {
    }

    private Disposable msgDisposable;

    /**
     * 心跳
     */
    private void heartBeat() {
        // This emits 0, 1, 2 and so on every 35 s, with the first tick 35 s after subscribing. The
        // consumer runs on a new thread, so it must not touch views. One runs at a time: the
        // onResume one is replaced here, else nothing would dispose it.
        if (msgDisposable != null) {
            msgDisposable.dispose();
        }
        msgDisposable = Flowable.interval(35, TimeUnit.SECONDS, Schedulers.newThread()).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.newThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The token is checked on every tick, so after logout each tick logs a
                        // skip instead of sending.
                        if (!TextUtils.isEmpty(SharedPreUtil.getToken())) {
                            Timber.d("rxIntervalHeartbeat---%s---%s", "心跳", aLong);
                            // Failures reach handleBreak, which ignores them; the next tick simply
                            // sends again.
                            BaseHttp.heartBeat(new HeartBeatEvent(), new CallbackSuccess<Response<Object>>() {
                                @Override
                                public void handlerSuccess(Response<Object> data) {
                                    Timber.d("心跳成功");
                                }

                                @SuppressLint("MissingSuperCall")
                                @Override
                                public void handleBreak(String code, String message, Throwable throwable) {
                                }
                            });
                        } else {
                            Timber.d("rxIntervalHeartbeat---%s---%s", "心跳", "失败,token为null");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no heartbeat was ever started; disposing it stops the interval so ticks do not
        // outlive the activity.
        if (msgDisposable != null) {
            msgDisposable.dispose();
        }
    }

    /**
     * Reads indicatorNames, indicatorIcons and fragments by position on every call rather than
     * keeping its own copies.
     */
    private class MainIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private LayoutInflater inflater;

        MainIndicatorAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            // The count is the shorter of names and icons. For example, a 7-entry string array
            // with 6 icons gives 6 tabs, so a longer resource array never indexes past the icons.
            return indicatorNames.length > indicatorIcons.length ? indicatorIcons.length : indicatorNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses convertView when one is given, otherwise inflates the tab layout, whose root
            // must be an AppCompatTextView for the casts below. The icon goes in the top drawable
            // slot.
            convertView = convertView == null ? inflater.inflate(R.layout.hd_view_indicator_main, container, false) : convertView;
            ((AppCompatTextView) convertView).setText(indicatorNames[position]);
            ((AppCompatTextView) convertView).setCompoundDrawablesWithIntrinsicBounds(0, indicatorIcons[position], 0, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the instance built in initIndicatorData, so each position always maps to the
            // same fragment object.
            return fragments[position];
        }
    }
}
