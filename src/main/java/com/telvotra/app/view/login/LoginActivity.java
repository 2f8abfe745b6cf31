/*
 * Login screen: shows network and battery status, gates the login button on the account and
 * password fields, and hands valid input to LoginPresenter. Each onResume refreshes the network
 * label, clears the stored password, refills the last saved account and registers a battery
 * receiver that onStop removes. The account and password TextWatchers switch the login button
 * between a clickable style and a grey, non-clickable one. login() checks the input and calls the
 * presenter, which calls back onLoginSuccess. That callback caches the user, saves account,
 * password, login state and a logo id, then opens the home screen. Other buttons open
 * MobileVerifyActivity in reset-password or activation mode, or the system settings.
 */
package com.telvotra.app.view.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.framework.common.utils.DataUtil;
import com.telvotra.app.BaseApp;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.utils.NetWorkUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.login.ILoginContract;
import com.telvotra.app.presenter.login.LoginPresenter;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.cache.UserCache;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.shop.LoginInfo;

public class LoginActivity extends BasePosActivity<ILoginContract.Presenter, ILoginContract.View> implements ILoginContract.View {
    @BindView(R.id.tv_network)
    TextView mNetworkTv;
    @BindView(R.id.et_account)
    EditText mAccountEt;
    @BindView(R.id.et_password)
    EditText mPasswordEt;
    @BindView(R.id.ib_delete)
    ImageView mDelete;
    @BindView(R.id.im_setting)
    ImageView mSetting;
    @BindView(R.id.tv_next_btn)
    TextView mLogin;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    /**
     * Icon drawn to the left of mNetworkTv, reassigned by each showNetworkState call before its
     * bounds are set.
     */
    private Drawable mNetworkDrawable;

    /**
     * Last account text read from the field, written both when the account field loses focus and
     * when login is pressed.
     */
    private String account;

    @NonNull
    @Override
    protected ILoginContract.Presenter setPresent() {
        // The presenter gets this activity as its view, so its results arrive through the
        // ILoginContract.View callbacks below.
        return new LoginPresenter(this);
    }

    @NonNull
    @Override
    protected ILoginContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // 标记需要加载产品数据
        GoodsCache.getInstance().setNeedReload(true);
        // 账号和密码增加监听
        accountListener();

        mAccountEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {  //输入手机号时检验，若检验失败请重新输入
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checks only when focus leaves the field; an invalid number just shows a toast
                // and neither clears the field nor blocks login, which runs its own checks.
                if (!hasFocus) {
                    account = mAccountEt.getText().toString();
                    boolean isValid = validatePhoneNumber(account);
                    if (!isValid) {
                        BaseApp.showLongToast(R.string.phoneError);
                    }

                }
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // 网络
        showNetworkState();
        // Stored password is cleared every time the screen comes to the front, so only the account
        // is refilled; onLoginSuccess saves the password again.
        SharedPreUtil.savePassword("");
        String account = SharedPreUtil.getAccount();
        if (!TextUtils.isEmpty(account)) {
            // setText fires the account TextWatcher, which also shows the delete button and
            // updates the login button from the password field.
            mAccountEt.setText(account);
            mDelete.setVisibility(View.VISIBLE);
        }


        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver runs at once with the
        // current level as well as on later changes.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryChangedReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(batteryChangedReceiver);
    }

    private void showNetworkState() {
        // Codes handled below: 0 no network, 1 Wi-Fi, and 2, 3, 4 labelled as 2G, 3G and 4G.
        int networkType = NetWorkUtils.getAPNType(BaseApp.getInstance().getApplicationContext());
        switch (networkType) {
            case 1:
                // wifi：显示去掉引号的网络名称
                mNetworkDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_wifi_connect);
                String wifiName = NetWorkUtils.getWifiName(BaseApp.getInstance().getApplicationContext());
                // Drops the first and last character, e.g. "\"Shop\"" becomes "Shop"; an empty
                // result shows the no-network text instead.
                wifiName = wifiName.substring(1, wifiName.length() - 1);
                mNetworkTv.setText(TextUtils.isEmpty(wifiName) ? getString(R.string.login_no_access_network) : wifiName);
                break;
            case 2:
                mNetworkDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_wifi_connect);
                mNetworkTv.setText(getString(R.string.network_2g));
                break;
            case 3:
                mNetworkDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_wifi_connect);
                mNetworkTv.setText(getString(R.string.network_3g));
                break;
            case 4:
                mNetworkDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_wifi_connect);
                mNetworkTv.setText(getString(R.string.network_4g));
                break;
            case 0:
                mNetworkDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_wifi_break);
                mNetworkTv.setText(getString(R.string.login_no_access_network));
                break;
            default:
                break;
        }
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set to
        // its minimum size first or the icon would not be drawn.
        mNetworkDrawable.setBounds(0, 0, mNetworkDrawable.getMinimumWidth(), mNetworkDrawable.getMinimumHeight());
        mNetworkTv.setCompoundDrawables(mNetworkDrawable, null, null, null);
    }


    /**
     * Called once from initView; together the two watchers make the login button clickable only
     * while both fields are non-empty.
     */
    public void accountListener() {

        mAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mAccountEt.getText().toString().length() != 0) {
                    mDelete.setVisibility(View.VISIBLE);
                    // Account just became or stayed non-empty, so the button state now depends
                    // only on the password field.
                    if (mPasswordEt.getText().toString().length() != 0) {
                        mLogin.setBackgroundResource(R.drawable.selector_corners_4_solid_c1);
                        mLogin.setClickable(true);
                    } else {
                        mLogin.setBackgroundResource(R.drawable.btn_gray_bg);
                        mLogin.setClickable(false);
                    }
                } else {
                    // Clearing the account only hides the delete button; the login button keeps
                    // its previous state here.
                    mDelete.setVisibility(View.GONE);

                }
            }

        });
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule from the password side, e.g. account "13912345678" and password "a"
                // gives a clickable button, an empty password greys it.
                if (mPasswordEt.getText().toString().length() != 0 && mAccountEt.getText().toString().length() != 0) {
                    mLogin.setBackgroundResource(R.drawable.selector_corners_4_solid_c1);
                    mLogin.setClickable(true);
                } else {
                    mLogin.setBackgroundResource(R.drawable.btn_gray_bg);
                    mLogin.setClickable(false);
                }
            }

        });
    }

    @OnClick(R.id.tv_next_btn)
    public void login() {
        // Checks run in order and stop at the first failure with a short toast: empty account,
        // empty password, then password length.
        account = mAccountEt.getText().toString();
        String password = mPasswordEt.getText().toString();
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, R.string.please_enter_account, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, R.string.please_enter_account, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.please_enter_password, Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6) {
            Toast.makeText(this, R.string.please_enter_password_6_to_16, Toast.LENGTH_SHORT).show();
        } else {
            // On success the presenter calls onLoginSuccess; this screen does nothing else after
            // the call.
            getPresenter().login(account, password);
        }
    }

    @OnLongClick(R.id.iv_logo)
    public boolean setSn() {
        // Returning true consumes the long press, so no click is delivered after it.
        return true;

    }

    @OnClick(R.id.im_setting)
    public void setting() {
        // Opens the device's own settings screen.
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        startActivity(intent);
    }

    @OnClick(R.id.tv_forget_password)
    public void forgetPassword() {
        // Opens the verification screen in reset-password mode; MobileVerifyActivity sends the
        // reset flag when requesting a code.
        Intent intent = MobileVerifyActivity.getCallingIntent(this,
                MobileVerifyActivity.TYPE_RESET_PASSWORD);
        startActivity(intent);
    }

    @OnClick(R.id.tv_activate_account)
    public void activateAccount() {
        // Opens the verification screen in activation mode.
        Intent intent = MobileVerifyActivity.getCallingIntent(this,
                MobileVerifyActivity.TYPE_ACTIVATION_ACCOUNT);
        startActivity(intent);
    }

    /**
     * No action on this screen for this contract callback.
     */
    @Override
    public void onSendCode() {

    }

    @Override
    public void onActivateAccount(String phone, String data) {

    }

    @Override
    public void onLoginSuccess(LoginInfo data) {
        // Order: cache the user, persist the typed account and password plus login state, choose a
        // logo id, then go home.
        UserCache.getInstance().insertOrUpdate(data);
        //save account & password
        SharedPreUtil.saveAccount(mAccountEt.getText().toString());
        SharedPreUtil.savePassword(mPasswordEt.getText().toString());
        SharedPreUtil.login(data);
        // shopLogo wins when it is all digits and above zero; otherwise merchantLogoPicId is
        // tried, e.g. shopLogo "0" with merchantLogoPicId "57" saves "57", and if neither passes
        // nothing is saved.
        if (data != null && !TextUtils.isEmpty(data.shopLogo)
                && DataUtil.isDigitsOnly(data.shopLogo)
                && Integer.valueOf(data.shopLogo) > 0) {
            SharedPreUtil.saveShopLogo(data.shopLogo);
        } else if (data != null && !TextUtils.isEmpty(data.merchantLogoPicId)
                && DataUtil.isDigitsOnly(data.merchantLogoPicId)
                && Integer.valueOf(data.merchantLogoPicId) > 0) {
            SharedPreUtil.saveShopLogo(data.merchantLogoPicId);
        }
        // Navigation runs only after all the saves above have been made.
        CommonIntent.gotoHome(false);
    }

    @Override
    protected void gotoHomeFragment() {
    }

    @Override
    public void onSetPasswordSuccess(String message) {

    }

    /**
     * Because super is not called, the back key never finishes this screen.
     */
    @Override
    public void onBackPressed() {
        //屏蔽虚拟按键
    }


    @OnClick(R.id.ib_delete)
    public void delete() {
        // Emptying the field fires the account TextWatcher, which hides this delete button again.
        mAccountEt.setText("");
    }


    public static boolean validatePhoneNumber(String mobiles) {
        // Eleven digits: a prefix from 13x, 15x except 154, 18x, 170 to 178, 147 or 145, then
        // eight more digits, e.g. "13912345678" matches and "15412345678" does not.
        String telRegex = "^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(147)|(145))\\d{8}$";
        // Empty or null input returns false before the regex runs.
        return !TextUtils.isEmpty(mobiles) && mobiles.matches(telRegex);
    }


    @OnClick(R.id.tv_register_shop)
    public void onViewClicked() {  //注册店铺
        Intent intent = MobileVerifyActivity.getCallingIntent(this,
                MobileVerifyActivity.TYPE_ACTIVATION_ACCOUNT);
        startActivity(intent);
    }

    private BroadcastReceiver batteryChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // Percent is level scaled to 0 to 100 with integer division, e.g. level 45 and
                // scale 100 give 45, shown as "45%".
                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 100);
                int percent = level * 100 / scale;
                tvBattery.setText(percent + "%");

                IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                // Passing a null receiver reads the current sticky battery intent to get the
                // charging status; if it is null the status is -1 and counts as not charging.
                Intent batteryStatus = context.registerReceiver(null, ifilter);
                int status = batteryStatus == null ? -1 : batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL;
                // The animation is set on every broadcast so it can be started while charging, or
                // stopped and replaced by a level icon.
                ivBattery.setImageResource(R.drawable.animation_battery);
                AnimationDrawable animationDrawable = (AnimationDrawable) ivBattery.getDrawable();
                if (isCharging) {
                    animationDrawable.start();
                } else {
                    animationDrawable.stop();
                    // Picks an icon by 20-point band, e.g. 45 falls in 40 to 59 and shows the
                    // battery60 icon; at 0 no band matches and the stopped animation stays.
                    if (percent > 0 && percent < 20) {
                        ivBattery.setImageResource(R.mipmap.icon_index_battery20);
                    } else if (20 <= percent && percent < 40) {
                        ivBattery.setImageResource(R.mipmap.icon_index_battery40);
                    } else if (40 <= percent && percent < 60) {
                        ivBattery.setImageResource(R.mipmap.icon_index_battery60);
                    } else if (60 <= percent && percent < 80) {
                        ivBattery.setImageResource(R.mipmap.icon_index_battery80);
                    } else if (80 <= percent && percent <= 100) {
                        ivBattery.setImageResource(R.mipmap.icon_index_battery100);
                    }
                }
            }
        }
    };
}
