/*
 * Drives the mobile-verification step for both the forgot-password flow (type 1) and account
 * activation (type 2): it sends an SMS code and then submits the phone number and code through the
 * presenter. After a successful send, an RxJava one-second interval counts down on the send button
 * and re-enables it when the count runs out. When the presenter reports activation, the screen
 * stops the countdown, reads a token from the JSON reply and moves on to HDPasswordSettingActivity
 * with the phone number, token and type. The task disposable is shared by the callbacks, the timer
 * and onDestroy, and each of them disposes it only if it is still live.
 */
package com.dravivan.hdpos.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.BaseApplication;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.BaseActivity;
import com.telvotra.app.common.utils.PhoneFormatCheckUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.login.ILoginContract;
import com.telvotra.app.presenter.login.LoginPresenter;
import com.telvotra.app.widget.SearchEditText;
import com.telvotra.httpservice.model.response.shop.LoginInfo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class HDMobileVerifyActivity extends BaseActivity<ILoginContract.Presenter, ILoginContract.View> implements ILoginContract.View {
    @BindView(R.id.base_line)
    TextView baseLine;
    @BindView(R.id.et_account)
    SearchEditText etAccount;
    @BindView(R.id.et_verify_code)
    SearchEditText etVerifyCode;
    @BindView(R.id.tv_send_verify_code)
    TextView tvSendVerifyCode;

    /**
     * Holds the running countdown so onActivateAccount, onDestroy and the timer itself can stop
     * it.
     */
    private Disposable mTaskDisposable;

    /**
     * Seconds left on the resend countdown; the timer sets it back to 60 once it reaches zero.
     */
    private int time = 60;
    /**
     * 1 selects the forgot-password flow and any other value selects activation; the value is read
     * from the intent and passed on to the next screen.
     */
    private int type = 1;

    @NonNull
    @Override
    protected ILoginContract.Presenter setPresent() {
        return new LoginPresenter(this);
    }

    @NonNull
    @Override
    protected ILoginContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.hd_activity_get_code;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing extra defaults to the forgot-password flow.
        type = getIntent().getIntExtra("key_type", 1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Restricts the phone field to numeric input before any code can be requested.
        etAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAccount.setFilters(11);
        // The heading shows forgot password only for type 1 and activate account for every other
        // type.
        baseLine.setText(type == 1 ? R.string.login_forget_password : R.string.login_activate_account);
    }

    @Override
    public void onLoginSuccess(LoginInfo data) {

    }

    @Override
    public void onSendCode() {
        //发送验证码成功后的回调
        tvSendVerifyCode.setEnabled(false);
        //启动倒数
        mTaskDisposable = startTask();
    }

    @Override
    public void onActivateAccount(String phone, String data) {
        // Runs after the code is verified: it restores the send button, stops any countdown, and
        // then needs the token from the reply before it can move on.
        try {
            if (tvSendVerifyCode != null) {
                tvSendVerifyCode.setEnabled(true);
                tvSendVerifyCode.setText(R.string.send_verify_code);
            }
            if (mTaskDisposable != null && !mTaskDisposable.isDisposed()) {
                //停止倒计时
                mTaskDisposable.dispose();
            }
            // The reply must be a JSON object with a string "token"; malformed text or a missing
            // key throws JSONException, which is shown as a toast, and the screen stays put.
            JSONObject jsonObject = new JSONObject(data);
            String token = jsonObject.getString("token");
            gotoSetPassword(phone, token);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void gotoSetPassword(String phone, String token) {
        //跳转到设置密码
        Bundle bundle = new Bundle();
        // The type is forwarded so the password screen knows whether to close straight away (type
        // 1) or show the activation-success state.
        bundle.putInt("key_type", type);
        bundle.putString("key_phone", phone);
        bundle.putString("key_string", token);
        IntentUtil.startActivityWithBundle(this, HDPasswordSettingActivity.class, bundle, true);
    }

    @Override
    public void onSetPasswordSuccess(String message) {

    }

    /**
     * Overriding without calling super makes the system back key do nothing; the tv_back button is
     * the only way to leave.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        // Disposing here stops the interval from updating the button after the activity is gone.
        if (mTaskDisposable != null && !mTaskDisposable.isDisposed()) {
            mTaskDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_send_verify_code, R.id.tv_next, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_verify_code:
                sendCode();
                break;
            case R.id.tv_next:
                next();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * The phone number must be non-empty and pass the phone-format check before a code is
     * requested; type 1 passes true to the presenter and any other type passes false.
     */
    private void sendCode() {
        String phone = etAccount.getText();//手机号
        if (TextUtils.isEmpty(phone)) {
            BaseApplication.showLongToast(R.string.please_enter_mobile);
            return;
        }
        if (!PhoneFormatCheckUtils.isPhoneLegal(phone)) {
            BaseApplication.showLongToast(R.string.please_enter_right_mobile);
            return;
        }
        if (type == 1) {
            getPresenter().sendCode(phone, true);
        } else {
            getPresenter().sendCode(phone, false);
        }
    }

    /**
     * Checks phone, then format, then code, showing one toast for the first failure, and calls
     * activateAccount only if all three pass.
     */
    private void next() {
        String phone = etAccount.getText();//手机号
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.please_enter_mobile, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PhoneFormatCheckUtils.isPhoneLegal(phone)) {
            Toast.makeText(this, R.string.please_enter_right_mobile, Toast.LENGTH_SHORT).show();
            return;
        }
        String code = etVerifyCode.getText();//验证码
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.please_enter_verify_code, Toast.LENGTH_SHORT).show();
            return;
        }
        getPresenter().activateAccount(phone, code);
    }

    /**
     * 定时器（每隔1秒执行一次）
     */
    private Disposable startTask() {
        // The interval is scheduled on the io scheduler but delivered on the main thread, so the
        // callback can safely update the button text.
        return Flowable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        // The comparison uses the value before the decrement: starting at 60, the
                        // first tick shows 59 and the sixtieth shows 0; on the sixty-first tick 0
                        // is not above 0, so the count resets to 60 and the button is re-enabled.
                        if (time-- > 0) {
                            tvSendVerifyCode.setText(StringFormat.formatForRes(R.string.login_send_code, time));
                            tvSendVerifyCode.setEnabled(false);
                        } else {
                            time = 60;
                            tvSendVerifyCode.setEnabled(true);
                            tvSendVerifyCode.setText(R.string.send_verify_code);
                            // The countdown disposes itself once it has finished, so it does not
                            // keep ticking in the background.
                            mTaskDisposable.dispose();
                        }
                    }
                });
    }
}
