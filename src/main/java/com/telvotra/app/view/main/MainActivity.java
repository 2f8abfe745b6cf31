/*
 * Runs the point-of-sale main screen: a ViewPager with an indicator holds the table, home,
 * shop-setting and schedule-queue pages, and starts on home. On every resume it waits (2 s while
 * the splash image is still attached, 1 s otherwise). It then either sends the user to login or
 * requests permissions and reloads data. The reload is either a full presenter reload, whose
 * success callback refreshes the visible page, or a refresh of the visible page alone. A 35-second
 * heartbeat timer runs on background threads and is disposed in onDestroy. Presenter results
 * arrive through the View methods here, and order counts are forwarded to the home fragment.
 */
package com.telvotra.app.view.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.BaseApplication;
import com.framework.common.utils.AppManager;
import com.framework.common.utils.IntentUtil;
import com.framework.view.widget.HorizontalActionDialog;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.yanzhenjie.permission.AndPermission;
import com.telvotra.app.BaseApp;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.main.IMainContract;
import com.telvotra.app.presenter.main.MainPresenter;
import com.telvotra.app.view.login.LoginActivity;
import com.telvotra.app.view.main.adapter.MainIndicatorPagerAdapter;
import com.telvotra.app.view.main.fragment.HomeFragment;
import com.telvotra.app.view.main.fragment.ShopSettingFragment;
import com.telvotra.app.view.schedulequeue.ScheduleQueueFragment;
import com.telvotra.app.view.table.TableFragment;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.HeartBeatEvent;
import com.telvotra.httpservice.model.push.PushAppUpdateContext;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.order.OrderInfoStatusCount;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderCount;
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

public class MainActivity extends BasePosActivity<IMainContract.Presenter, IMainContract.View> implements IMainContract.View {
	/**
	 * Page indices into the adapter; loadFragmentData and the count setters cast
	 * adapter.getFragments().get(index) to the fragment class for that index, so these values must
	 * follow the adapter's page order.
	 */
	public static final int TABLE = 0;
	public static final int HOME = 1;
	public static final int SHOP = 2;
	public static final int SCHEDULEQUEUE = 3;

	/**
	 * With four pages, a limit of three on each side keeps every page attached, whichever page is
	 * shown.
	 */
	public static final int OFFSCREEN_PAGE_LIMIT = 3;

	@NonNull
	@Override
	protected IMainContract.Presenter setPresent() {
		return new MainPresenter(this);
	}

	@NonNull
	@Override
	protected IMainContract.View setViewPresent() {
		return this;
	}

	@BindView(R.id.view_indicator)
	FixedIndicatorView viewIndicator;
	@BindView(R.id.layout_main)
	RelativeLayout layoutRoot;
	@BindView(R.id.layout_content)
	ViewPager layoutContent;
	@BindView(R.id.iv_splash)
	ImageView ivSplash;

	private MainIndicatorPagerAdapter adapter;

	/**
	 * Heartbeat subscription; onResume starts a new timer only when this is null or already
	 * disposed, so the one started in initView is not duplicated.
	 */
	private Disposable msgDisposable;

	@Override
	protected int getContentViewID() {
		return R.layout.activity_viewpager;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);

		IndicatorViewPager indicatorViewPager = new IndicatorViewPager(viewIndicator, layoutContent);
		adapter = new MainIndicatorPagerAdapter(getSupportFragmentManager(), getPresenter());
		indicatorViewPager.setAdapter(adapter);
		// The false argument switches to home without a scroll animation on first display.
		indicatorViewPager.setCurrentItem(HOME, false);

		layoutContent.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);

		if (!TextUtils.isEmpty(SharedPreUtil.getAccount()) && !TextUtils.isEmpty(SharedPreUtil.getPassword()) && !TextUtils.isEmpty(SharedPreUtil.getToken())) {
			// 已登录时移除启动页
			layoutRoot.removeView(ivSplash);
			// A null field tells onResume that credentials were present at start, so it skips the
			// login check and uses the shorter delay.
			ivSplash = null;
		}

		heartBeat();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// While the splash is still shown, credentials are checked again after 2 seconds; if
		// account, password or token is empty the user is sent to LoginActivity instead of loading
		// data.
		if (ivSplash != null) {
			getMainHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!TextUtils.isEmpty(SharedPreUtil.getAccount()) && !TextUtils.isEmpty(SharedPreUtil.getPassword()) && !TextUtils.isEmpty(SharedPreUtil.getToken())) {
						doOnResume();
					} else {
						IntentUtil.startActivity(MainActivity.this, LoginActivity.class, true);
					}
				}
			}, 2000);
		} else {
			getMainHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					doOnResume();
				}
			}, 1000);
		}
		if (msgDisposable == null || msgDisposable.isDisposed()) {
			heartBeat();
		}
	}

	@Override
	protected void doBeforeResume() {
		Timber.d("onResume--start");
		// The back-to-home flag lives on the application object and is cleared before switching
		// pages, so it acts only once.
		if (BaseApp.getInstance().isBackToHome()) {
			BaseApp.getInstance().setBackToHome(false);
			layoutContent.setCurrentItem(HOME);
			Timber.d("onResume--回到Home");
		}
	}

	private void doOnResume() {
		// Permissions are not requested again while the blocking hint dialog is on screen.
		if (permissionTipDialog == null || !permissionTipDialog.isShowing()) {
			requestPermissions();
		}
		Timber.d("onResume--lat");
		// The reload flag is cleared first so the next resume does not repeat the full reload; in
		// that branch the visible page is refreshed later, from getSystemDataSuccess.
		if (GoodsCache.getInstance().isNeedReload()) {
			GoodsCache.getInstance().setNeedReload(false);
			getPresenter().getSystemData();
			getPresenter().getOrderList();
			Timber.d("onResume--Home load content");
		} else {
			loadFragmentData();
		}
		Timber.d("onResume--end");
	}

	public void requestPermissions() {
		// Runtime permissions exist only from API 23; the rationale step continues the request
		// immediately, and any denial ends in the hint dialog whose confirm button exits the app.
		if (Build.VERSION.SDK_INT >= 23) {
			AndPermission.with(this)
					.permission(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
							Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
					.rationale((context, permissions, executor) -> executor.execute())
					.onGranted(permissions -> {
					})
					.onDenied(permissions -> {
						// A permanently denied permission gets a different hint text than a plain
						// denial.
						if (AndPermission.hasAlwaysDeniedPermission(MainActivity.this, permissions)) {
							showPermissionHintDialog(getString(R.string.hd_main_permission_hint2));
						} else {
							showPermissionHintDialog(getString(R.string.hd_main_permission_hint1));
						}
					})
					.start();
		}
	}

	/**
	 * Only the page currently shown is refreshed: home via loadData, the others via delayLoadData;
	 * a null entry means that fragment has not been created yet and is skipped.
	 */
	private void loadFragmentData() {
		if (layoutContent.getCurrentItem() == HOME) {
			HomeFragment homeFragment = (HomeFragment) adapter.getFragments().get(HOME);
			if (homeFragment != null) {
				homeFragment.loadData();
				Timber.d("onResume--Home delayLoadData");
			}
		}
		if (layoutContent.getCurrentItem() == TABLE) {
			TableFragment tableFragment = (TableFragment) adapter.getFragments().get(TABLE);
			if (tableFragment != null) {
				tableFragment.delayLoadData();
				Timber.d("onResume--Table delayLoadData");
			}
		}
		if (layoutContent.getCurrentItem() == SHOP) {
			ShopSettingFragment settingFragment = (ShopSettingFragment) adapter.getFragments().get(SHOP);
			if (settingFragment != null) {
				settingFragment.delayLoadData();
				Timber.d("onResume--Shop delayLoadData");
			}
		}
		if (layoutContent.getCurrentItem() == SCHEDULEQUEUE) {
			ScheduleQueueFragment scheduleQueueFragment = (ScheduleQueueFragment) adapter.getFragments().get(SCHEDULEQUEUE);
			if (scheduleQueueFragment != null) {
				scheduleQueueFragment.delayLoadData();
				Timber.d("onResume--ScheduleQueue delayLoadData");
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Timber.d("onPause");
	}

	@Override
	public void getSystemDataSuccess() {
		// The visible page is refreshed first, then the update check, POS preference storage,
		// takeout bind status and unpaid desks are requested in turn.
		loadFragmentData();
		// 检查版本更新
		getPresenter().checkUpdate(false, false);
		// 设置pos数据到sharePre中
		getPresenter().setMasterPos2SharePre();
		// 获取用户的外卖绑定状态
		getPresenter().getTakeoutBindStatus();
		// 获取用户待付款桌台
		getPresenter().getWaitPayShopDesk();
	}

	/**
	 * Built once on the first failure and reused; retry repeats the same two presenter calls as
	 * the reload in doOnResume, and the dialog cannot be cancelled, so the user must pick a
	 * button.
	 */
	AlertDialog errorDialog;

	@Override
	public void getSystemDataFail() {
		if (errorDialog == null) {
			errorDialog = new AlertDialog.Builder(this)
					.setMessage("店铺数据请求出错，请重试。")
					.setPositiveButton("重试", (dialog, which) -> {
						getPresenter().getSystemData();
						getPresenter().getOrderList();
					})
					.setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
					.setCancelable(false)
					.create();
		}
		if (!errorDialog.isShowing()) {
			errorDialog.setCanceledOnTouchOutside(false);
			errorDialog.show();
		}
	}

	@Override
	public void needUpdateVersion(PushAppUpdateContext updateInfo, boolean showTip) {
		// A null updateInfo means no update is available; the "already newest" toast appears only
		// when showTip is true.
		if (updateInfo != null) {
			CommonIntent.appUpdate(updateInfo, showTip);
		} else {
			if (showTip) {
				BaseApplication.showLongToast(R.string.app_is_newly);
			}
		}
	}

	@Override
	public void logoutSuccess() {
		// Saved login data is cleared before the login screen is opened.
		SharedPreUtil.logout();
		IntentUtil.startActivity(this, LoginActivity.class, true);
	}

	/**
	 * Time of the last back press that showed the toast; starting at 0 makes the first press
	 * always show it.
	 */
	private long firstTime = 0;
	MaterialDialog permissionTipDialog;

	@Override
	public void onBackPressed() {
		long secondTime = System.currentTimeMillis();
		// Example: press at t shows the toast and stores t; a press at t+1500 ms gives 1500, not
		// above 2000, so the process exits; a press at t+2500 ms shows the toast again and
		// restarts the window.
		if (secondTime - firstTime > 2000) {
			ToastUtils.showLong("再按一次退出程序");
			firstTime = secondTime;
		} else {
			System.exit(0);
		}
	}

	@Override
	protected void gotoHomeFragment() {
		layoutContent.setCurrentItem(HOME);
	}

	@Override
	public void showLogoutDialog() {
		HorizontalActionDialog logoutDialog = new HorizontalActionDialog(this)
				.setDialogTitle(R.string.common_tip)
				.setDialogMessage(R.string.login_sure_you_want_to_exit)
				.setPositive(R.string.label_logout)
				.setNegative(R.string.dialog_action_cancel);
		logoutDialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
			@Override
			public boolean onPositive(HorizontalActionDialog dialog) {
				// Only the positive button triggers a logout through the presenter; logoutSuccess
				// handles the local cleanup and navigation.
				getPresenter().logout();
				return false;
			}

			@Override
			public boolean onNegative(HorizontalActionDialog dialog) {
				return false;
			}
		});
		logoutDialog.show();
	}

	@Override
	public void setOrderCount(List<OrderInfoStatusCount> array) {
		// Counts are dropped when the home fragment does not exist yet.
		HomeFragment homeFragment = (HomeFragment) adapter.getFragments().get(HOME);
		if (homeFragment != null) {
			homeFragment.setOrderCount(array);
		}
	}

	@Override
	public void setTakeoutOrderCount(TakeoutOrderCount orderCount) {
		HomeFragment homeFragment = (HomeFragment) adapter.getFragments().get(HOME);
		if (homeFragment != null) {
			homeFragment.setTakeOrderCount(orderCount);
		}
	}

	private void showPermissionHintDialog(String msg) {
		// The dialog is built once with the first message; later calls never change its text.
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
					})
					.show();
		} else if (!permissionTipDialog.isShowing()) {
			// An existing hidden dialog is shown again only when it reports being cancelled;
			// otherwise the call does nothing.
			if (!permissionTipDialog.isCancelled()) {
				return;
			}
			permissionTipDialog.show();
		}
	}

	/**
	 * 心跳
	 */
	private void heartBeat() {
		// 每35秒发送一次心跳
		msgDisposable = Flowable.interval(35, TimeUnit.SECONDS, Schedulers.newThread())
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(Schedulers.newThread())
				.subscribe(new Consumer<Long>() {
					@Override
					public void accept(Long aLong) throws Exception {
						// The first tick fires 35 s after subscribing, with values counting 0, 1,
						// 2…; a heartbeat is sent only while a token is stored, and failures are
						// ignored because handleBreak is empty.
						if (!TextUtils.isEmpty(SharedPreUtil.getToken())) {
							Timber.d("rxIntervalHeartbeat---心跳---%s", aLong);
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
							Timber.d("rxIntervalHeartbeat---心跳---%s", "失败,token为null");
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Disposing stops the timer, so no heartbeat outlives the activity.
		if (null != msgDisposable) msgDisposable.dispose();
	}
}
