/*
 * Runs the two-pane "more" screen: a menu fragment goes into fl_tab and detail fragments are
 * swapped into fl_content. The menu fragment gets this fragment's presenter, and that presenter is
 * built with this fragment as its view, so menu actions and the logout dialog use the same
 * presenter instance. Each show method puts a new fragment instance into fl_content in place of
 * the current one. Logout goes from a confirmation dialog to the presenter and then to
 * logoutSuccess.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.FragmentUtils;
import com.framework.common.utils.IntentUtil;
import com.framework.view.BaseFragment;
import com.framework.view.widget.HorizontalActionDialog;
import com.dravivan.hdpos.presenter.main.HDMorePresent;
import com.dravivan.hdpos.presenter.main.IHDMoreContract;
import com.dravivan.hdpos.view.login.HDLoginActivity;
import com.dravivan.hdpos.view.more.fragment.HDMsgSwitchFragment;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.report.ShopCashiersBean;

public class HDMoreFragment extends BaseFragment<IHDMoreContract.Presenter, IHDMoreContract.View> implements IHDMoreContract.View {
/**
 * Holds the instance most recently made by newInstance. getInstance returns null until newInstance
 * has run once, and if several instances were made it returns only the latest one.
 */
static HDMoreFragment hdMoreFragment;

	@Override
	protected int getLayoutID() {
		return R.layout.hd_fragment_more;
	}

	public static HDMoreFragment newInstance() {
		Bundle args = new Bundle();
 
		HDMoreFragment fragment = new HDMoreFragment();
		fragment.setArguments(args);
		hdMoreFragment=fragment;
		return fragment;
	}
	public static HDMoreFragment getInstance() {
		 
		return hdMoreFragment;
	}
	@BindView(R.id.fl_tab)
	FrameLayout flTab;
	@BindView(R.id.fl_content)
	FrameLayout flContent;

	HDMoreTabFragment tabFragment;

	/**
	 * Created lazily by getPresent, and stays null until the first call, so read it through
	 * getPresent rather than directly.
	 */
	IHDMoreContract.Presenter presenter;
	@Override
	public IHDMoreContract.Presenter getPresent() {
		if(presenter == null){
			presenter = new HDMorePresent(this);
		}
		return presenter;
	}

	@Override
	protected void initView(View view, Bundle saveInstanceState) {
		super.initView(view, saveInstanceState);
		FragmentManager fm = getFragmentManager();
		// When the fragment manager is null, no menu is added and tabFragment stays null;
		// onUserVisible checks for that null.
		if(fm!=null){
			tabFragment = HDMoreTabFragment.newInstance();
			// Set before the menu is added, because the menu's initView checks the printer button
			// and its listener calls getPresent straight away.
			tabFragment.setPresenter(getPresent());
			FragmentUtils.replace(fm,tabFragment,R.id.fl_tab);
		}
		
	}

	@Override
	public void showAboutFragment() {
		FragmentManager fm = getFragmentManager();
		if(fm!=null){
			// Every show method follows this pattern: a new fragment instance replaces the content
			// of fl_content, and nothing happens if the fragment manager is null.
			FragmentUtils.replace(fm, HDAboutFragment.newInstance(), R.id.fl_content);
		}
	}

	@Override
	public void showPrinterManagerFragment() {
		FragmentManager fm = getFragmentManager();
		if(fm!=null){
			FragmentUtils.replace(fm, HDPrinterManagerFragment.newInstance(), R.id.fl_content);
		}
	}

	@Override
	public void showDevicesManagerFragment() {
		FragmentManager fm = getFragmentManager();
		if(fm!=null){
			FragmentUtils.replace(fm, HDDevicesManagerFragment.newInstance(), R.id.fl_content);
		}
	}

	@Override
	public void showReportPrintManagerFragment() {
		FragmentManager fm = getFragmentManager();
		if(fm!=null){
			HDReportPrintManagerFragment fragment = HDReportPrintManagerFragment.newInstance();
			FragmentUtils.replace(fm,fragment,R.id.fl_content);
		}
	}

	@Override
	public void showTradeFragment() {
		FragmentManager fm = getFragmentManager();
		if(fm!=null){
			HDTradeFragment fragment = HDTradeFragment.newInstance();
			FragmentUtils.replace(fm,fragment,R.id.fl_content);
		}
	}

	@Override
	public void showCateSalesPrintFragment() {
		FragmentManager fm = getFragmentManager();
		if(fm!=null){
			FragmentUtils.replace(fm, HDCateSalesPrintFragment.newInstance(), R.id.fl_content);
		}
	}

	@Override
	public void showHandOverReportFragment() {
		FragmentManager fm = getFragmentManager();
		if(fm!=null){
			FragmentUtils.replace(fm, HDHandOverFragment.newInstance(), R.id.fl_content);
		}
	}

	@Override
	public void showHandOverHistoryFragment() {
		FragmentManager fm = getFragmentManager();
		if(fm!=null){
			FragmentUtils.replace(fm, HDHandOverHistoryFragment.newInstance(), R.id.fl_content);
		}
	}

	@Override
	public void showHandOverDetailFragment(ShopCashiersBean.ListBean shopCashiersBean) {
		FragmentManager fm = getFragmentManager();
		if(fm!=null){
			// This is the only show method that takes an argument; the chosen cashier entry is
			// passed to the detail fragment through newInstance.
			FragmentUtils.replace(fm, HDHandOverDetailFragment.newInstance(shopCashiersBean), R.id.fl_content);
		}
	}

	@Override
	public void showMsgSwitchFragment() {
		FragmentManager fm = getFragmentManager();
		if(fm!=null){
			FragmentUtils.replace(fm, HDMsgSwitchFragment.newInstance(), R.id.fl_content);
		}
	}

	@Override
	public void showLogoutDialog() {
		HorizontalActionDialog logoutDialog = new HorizontalActionDialog(getActivity())
				.setDialogTitle(R.string.common_tip)
				.setDialogMessage(R.string.login_sure_you_want_to_exit)
				.setPositive(R.string.label_logout)
				.setNegative(R.string.dialog_action_cancel);
		logoutDialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
			@Override
			public boolean onPositive(HorizontalActionDialog dialog) {
				// Confirming only asks the presenter to log out; local logout and the move to the
				// login screen happen later, in logoutSuccess.
				getPresent().logout();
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
	public void logoutSuccess() {
		SharedPreUtil.logout();
		IntentUtil.startActivity(getActivity(), HDLoginActivity.class,true);
	}

	@Override
	protected void onUserVisible(boolean isVisibleToUser) {
		super.onUserVisible(isVisibleToUser);
		// Each time the screen becomes visible, the menu selects the printer manager again.
		// CompoundButton.setChecked notifies listeners only when the state changes. So if the
		// printer button is unchecked, checking it fires onCheckedChanged and the printer manager
		// pane comes back. If it is already checked, the current pane stays.
		if(isVisibleToUser&&tabFragment!=null){
			tabFragment.selectPrinterManager();
		}
	}
}
