/*
 * Menu pane of the more screen. Checking a radio button asks the presenter to show the matching
 * detail pane, and the text views open the logout dialog or the system settings. The presenter is
 * handed in by the host fragment. selectPrinterManager lets the host return the menu to the
 * printer entry.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.IntentUtil;
import com.framework.presenter.IBaseView;
import com.framework.view.BaseFragment;
import com.dravivan.hdpos.presenter.main.IHDMoreContract;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;

public class HDMoreTabFragment extends BaseFragment<IHDMoreContract.Presenter,IBaseView> implements RadioButton.OnCheckedChangeListener{
	@Override
	protected int getLayoutID() {
		return R.layout.hd_fragment_more_tab;
	}

	public static HDMoreTabFragment newInstance() {
		Bundle args = new Bundle();

		HDMoreTabFragment fragment = new HDMoreTabFragment();
		fragment.setArguments(args);
		return fragment;
	}
	@BindView(R.id.tv_system_setting)
	TextView tvSystemSetting;
	@BindView(R.id.tv_logout)
	TextView tvLogout;

	@Override
	protected void initView(View view, Bundle saveInstanceState) {
		super.initView(view, saveInstanceState);
		// Listeners are attached before the printer button is checked below. That way the check
		// reaches onCheckedChanged whenever it changes the button's state, and the printer manager
		// fills the content pane.
		rbMember.setOnCheckedChangeListener(this);
		rbFoodsManager.setOnCheckedChangeListener(this);
		rbPrinterManager.setOnCheckedChangeListener(this);
		rbDevicesManager.setOnCheckedChangeListener(this);
		rbMessageCenter.setOnCheckedChangeListener(this);
		rbAbout.setOnCheckedChangeListener(this);
		rBReportPrnt.setOnCheckedChangeListener(this);
		rbMsgSwitch.setOnCheckedChangeListener(this);
		rbPrinterManager.setChecked(true);
		tvShopName.setText(SharedPreUtil.getShopName());
	}

	@BindView(R.id.tv_shop_name)
	TextView tvShopName;

	@BindView(R.id.tv_open_money_box)
	TextView tvOpenMoneyBox;
	@BindView(R.id.rb_member)
	RadioButton rbMember;
	@BindView(R.id.rb_foods_manager)
	RadioButton rbFoodsManager;
	@BindView(R.id.rb_printer_manager)
	RadioButton rbPrinterManager;
	@BindView(R.id.rb_devices_manager)
	RadioButton rbDevicesManager;
	@BindView(R.id.rb_message_center)
	RadioButton rbMessageCenter;
	@BindView(R.id.rb_about)
	RadioButton rbAbout;
	@BindView(R.id.rb_msg_switch)
	RadioButton rbMsgSwitch;
	@BindView(R.id.rb_report_print)
	RadioButton rBReportPrnt;

	@Override
	public void onCheckedChanged(CompoundButton view, boolean checked) {
		// Only a button that becomes checked acts. A call with checked false, for a button losing
		// its check, is ignored so one switch does not act twice. Member, foods manager and
		// message center have no case here, so checking them shows no new pane.
		if(checked){
			switch (view.getId()){
				case R.id.rb_about:
					getPresent().showAboutFragment();
					break;
				case R.id.rb_devices_manager:
					getPresent().showDevicesManagerFragment();
					break;
				case R.id.rb_msg_switch:
					getPresent().showMsgSwitchFragment();
					break;
				case R.id.rb_printer_manager:
					getPresent().showPrinterManagerFragment();
					break;
				case R.id.rb_report_print:
					getPresent().showReportPrintManagerFragment();
					break;
			}
		}
	}
	@OnClick({R.id.tv_system_setting,R.id.tv_logout, R.id.tv_open_money_box})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_logout:
				getPresent().showLogoutDialog();
				break;
			case R.id.tv_system_setting:
				// Opens the system Settings screen through its intent action rather than through
				// an activity class of this app.
				IntentUtil.startActivity(getContext(), android.provider.Settings.ACTION_SETTINGS,false);
				break;
			case R.id.tv_open_money_box:
				break;
		}
	}
	/**
	 * Called by the host each time it becomes visible. It does nothing when the printer button is
	 * already checked, since setChecked notifies only on a change.
	 */
	public void selectPrinterManager(){
		rbPrinterManager.setChecked(true);
	}
}
