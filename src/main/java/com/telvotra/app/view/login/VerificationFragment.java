/*
 * Drives a device verification screen. It shows the current network type and name, checks a mobile
 * number, and asks LoginPresenter to send a code. It then counts down before the send button works
 * again. nextStep swaps the form for a success panel, and success clears the first-open flag and
 * moves to LoginActivity. The countdown state, mTaskDisposable and time, is shared by startTask,
 * onPause and onResume: onPause stops the ticks, and onResume restarts them from the remaining
 * count while the button is still disabled.
 */
package com.telvotra.app.view.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.SharedPre;
import com.framework.common.utils.StringFormat;
import com.framework.view.BaseFragment;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.utils.NetWorkUtils;
import com.telvotra.app.common.utils.PhoneFormatCheckUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.login.ILoginContract;
import com.telvotra.app.presenter.login.LoginPresenter;
import com.telvotra.httpservice.model.response.shop.LoginInfo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class VerificationFragment extends BaseFragment<ILoginContract.Presenter, ILoginContract.View>
        implements ILoginContract.View{

    @BindView(R.id.tv_network)
    TextView mNetworkTv;

    @BindView(R.id.tv_send_identifying_code_btn)
    TextView mSendCodeTv;

    //手机号
    @BindView(R.id.et_mobile)
    EditText mMobileEt;

    @BindView(R.id.rl_content)
    RelativeLayout mContentLayout;

    @BindView(R.id.ll_success)
    LinearLayout mSuccessLayout;

    /**
     * Handle of the running countdown; it is replaced on each start and disposed on pause or when
     * the count ends.
     */
    private Disposable mTaskDisposable;
    /**
     * Seconds left in the countdown. It carries over a pause and is reset to 60 only when the
     * count finishes.
     */
    private int time = 60;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_verification;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so the label follows changes made in the settings screen
        // opened by setting.
        showNetworkState();
        // Resumes a countdown that was stopped in onPause before reaching its end.
        if(mTaskDisposable != null && mTaskDisposable.isDisposed() && !mSendCodeTv.isEnabled()){
            mTaskDisposable = startTask();
        }
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        // Presenter and view are attached here, so getPresent must not be used before initView has
        // run.
        setPresenter(new LoginPresenter(this));
        setViewPresenter(this);
    }

    @OnClick(R.id.im_setting)
    public void setting(){
        //调用系统设置界面
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.tv_send_identifying_code_btn)
    public void sendValidCode(){
        String phone = mMobileEt.getText().toString();
        // Empty input and a format rejected by PhoneFormatCheckUtils get separate toasts; only a
        // number passing both reaches the presenter.
        if(TextUtils.isEmpty(phone)){
            Toast.makeText(getContext(), R.string.please_enter_mobile, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PhoneFormatCheckUtils.isPhoneLegal(phone)) {
            Toast.makeText(getContext(),
                    R.string.please_enter_right_mobile,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        getPresent().sendCode(phone, true);
    }

    @OnClick(R.id.tv_next_btn)
    public void nextStep(){

        mContentLayout.setVisibility(View.GONE);
        mSuccessLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_success_next_btn)
    public void success(){
        // Clears key_first_open before leaving. finish removes this screen so back does not return
        // to it.
        SharedPre.putBoolean("key_first_open", false);
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposal leaves the button disabled and time unchanged, which is exactly what onResume
        // checks to resume the countdown.
        if(mTaskDisposable != null && !mTaskDisposable.isDisposed()){
            mTaskDisposable.dispose();
        }
    }

    @Override
    public void onLoginSuccess(LoginInfo data) {

    }

    @Override
    public void onSendCode() {
        // Disabling comes first and lasts until the countdown ends, which blocks repeat sends
        // meanwhile.
        mSendCodeTv.setEnabled(false);
        mTaskDisposable = startTask();
    }

    @Override
    public void onActivateAccount(String mobile, String data) {

    }

    @Override
    public void onSetPasswordSuccess(String message) {

    }
    private void showNetworkState(){
        // Case 0 shows the no-network text, case 1 the Wi-Fi name, and cases 2 to 4 the 2G, 3G and
        // 4G labels. Any other value leaves text and icon as they were.
        int zpnType = NetWorkUtils.getAPNType(BaseApp.getInstance().getApplicationContext());
        Drawable mNetworkDrawable = null;
        switch (zpnType) {
            case 0:
                mNetworkDrawable = getResources().getDrawable(R.mipmap.icon_wifi_break);
                mNetworkTv.setText(getString(R.string.login_no_access_network));
                break;
            case 1:
                mNetworkDrawable = getResources().getDrawable(R.mipmap.icon_wifi_connect);
                String wifiName = NetWorkUtils.getWifiName(BaseApp.getInstance().getApplicationContext());
                // Strips the first and last characters, so Shop wrapped in quotes becomes Shop. If
                // nothing is left, the no-network text is shown.
                wifiName = wifiName.substring(1, wifiName.length()-1);
                mNetworkTv.setText(TextUtils.isEmpty(wifiName) ?
                        getString(R.string.login_no_access_network) : wifiName);
                break;
            case 2:
                mNetworkDrawable = getResources().getDrawable(R.mipmap.icon_wifi_connect);
                mNetworkTv.setText(getString(R.string.network_2g));
                break;
            case 3:
                mNetworkDrawable = getResources().getDrawable(R.mipmap.icon_wifi_connect);
                mNetworkTv.setText(getString(R.string.network_3g));
                break;
            case 4:
                mNetworkDrawable = getResources().getDrawable(R.mipmap.icon_wifi_connect);
                mNetworkTv.setText(getString(R.string.network_4g));
                break;
            default:
                break;
        }
        // setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
        // width and height before it is placed at the start of the label.
        if (null != mNetworkDrawable) {
            mNetworkDrawable.setBounds(0, 0,
                    mNetworkDrawable.getMinimumWidth(),
                    mNetworkDrawable.getMinimumHeight());
            mNetworkTv.setCompoundDrawables(mNetworkDrawable, null, null, null);
        }
    }

    private Disposable startTask(){
        // Emits once a second and delivers each tick on the main thread, where the text view may
        // be touched.
        return Flowable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        // Post-decrement: starting from 60, the first tick shows 59 and the 60th
                        // shows 0. The 61st sees 0, resets time to 60, re-enables the button and
                        // disposes the subscription.
                        if(time-- > 0){
                            mSendCodeTv.setText(StringFormat.formatForRes(R.string.login_send_code, time));
                        }else{
                            time = 60;
                            mSendCodeTv.setEnabled(true);
                            mSendCodeTv.setText(R.string.send_verify_code);
                            mTaskDisposable.dispose();
                        }
                    }
                });
    }
}
