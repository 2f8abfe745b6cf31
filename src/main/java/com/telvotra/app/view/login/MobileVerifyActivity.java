/*
 * Verifies a mobile number by SMS code in one of two modes chosen by the launching intent:
 * password reset or account activation. sendCode checks the number and asks LoginPresenter for a
 * code; the presenter's onSendCode callback starts a once-per-second countdown that keeps the send
 * button disabled. nextStep checks number and code and calls activateAccount, whose callback stops
 * the countdown, reads a token from the response JSON and opens PasswordSettingActivity for
 * result. When that screen returns RESULT_OK this one finishes.
 */
package com.telvotra.app.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.StringFormat;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.utils.PhoneFormatCheckUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.login.ILoginContract;
import com.telvotra.app.presenter.login.LoginPresenter;
import com.telvotra.httpservice.model.response.shop.LoginInfo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileVerifyActivity extends BasePosActivity<ILoginContract.Presenter, ILoginContract.View> implements ILoginContract.View {

    /**
     * Mode values carried in the KEY_TYPE extra, normally set through getCallingIntent.
     */
    public static final int TYPE_RESET_PASSWORD = 1;
    public static final int TYPE_ACTIVATION_ACCOUNT = 2;
    @BindView(R.id.et_account)
    EditText mAccountEt;
    @BindView(R.id.et_verify_code)
    EditText mVerifyCodeEt;
    @BindView(R.id.tv_send_verify_code)
    TextView mSendVerifyCodeTv;
    @BindView(R.id.tv_next_btn)
    TextView mNextBtnTv;
    /**
     * Seconds left in the resend countdown; decremented by each tick and reset to 60 when the
     * countdown ends or activation succeeds.
     */
    private int time = 60;
    private long checkTime = 0;
    /**
     * Subscription for the running countdown, disposed on activation, when the countdown ends, or
     * in onDestroy.
     */
    private Disposable mTaskDisposable;

    private static final String KEY_TYPE = "key_type";
    private int type;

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
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_mobile_verify;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A missing extra falls back to reset-password mode.
        type = getIntent().getIntExtra(KEY_TYPE, TYPE_RESET_PASSWORD);
        getToolBarView().setTitleText(StringFormat.formatForRes(type == TYPE_RESET_PASSWORD ?
                R.string.reset_password : R.string.login_activate_account));
        // Only activation mode relabels the next button; reset mode keeps the label from the
        // layout.
        if (type == TYPE_ACTIVATION_ACCOUNT)
            mNextBtnTv.setText(R.string.login_next);
    }

    @OnClick(R.id.tv_send_verify_code)
    public void sendCode() {
        String phone = mAccountEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.please_enter_mobile, Toast.LENGTH_SHORT).show();
        } else if (!PhoneFormatCheckUtils.isPhoneLegal(phone)) {
            Toast.makeText(this, R.string.please_enter_right_mobile, Toast.LENGTH_SHORT).show();
        } else {
            // The boolean tells the presenter which mode the code is for: true for reset, false
            // for activation.
            if (type == TYPE_RESET_PASSWORD) {
                getPresenter().sendCode(phone, true);
            } else {
                getPresenter().sendCode(phone, false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops ticks that would otherwise keep updating the send button after the
        // activity is destroyed.
        if (mTaskDisposable != null && !mTaskDisposable.isDisposed()) {
            mTaskDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_next_btn)
    public void nextStep() {
        String phone = mAccountEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.please_enter_mobile, Toast.LENGTH_SHORT).show();
        } else if (!PhoneFormatCheckUtils.isPhoneLegal(phone)) {
            Toast.makeText(this, R.string.please_enter_right_mobile, Toast.LENGTH_SHORT).show();
        } else {
            String verifyCode = mVerifyCodeEt.getText().toString();
            if (TextUtils.isEmpty(verifyCode)) {
                Toast.makeText(this, R.string.please_enter_verify_code, Toast.LENGTH_SHORT).show();
            } else {
                // Presenter result comes back through onActivateAccount with the phone and the raw
                // response data.
                getPresenter().activateAccount(phone, verifyCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the startActivityForResult call in onActivateAccount, so a
        // successful password setting closes this screen too.
        if (resultCode == RESULT_OK && requestCode == 0) {
            finish();
        }
    }

    @Override
    public void onLoginSuccess(LoginInfo data) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSendCode() {
        // Countdown starts only after the presenter reports that the code was sent, not when the
        // button is pressed.
        checkTime = System.currentTimeMillis();
        mSendVerifyCodeTv.setEnabled(false);
        mTaskDisposable = startTask();
    }

    private Disposable startTask() {
        // First tick arrives one second after subscribing; ticks are delivered on the main thread
        // so the TextView can be updated.
        return Flowable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Long s) throws Exception {
                        // Post-decrement: the first tick sees 60 and shows 59; after the tick that
                        // shows 0, the next tick sees 0, resets to 60 and re-enables the button,
                        // about 61 seconds in all.
                        if (time-- > 0) {
                            mSendVerifyCodeTv.setText(StringFormat.formatForRes(R.string.login_send_code, time));
                            mSendVerifyCodeTv.setEnabled(false);
                        } else {
                            time = 60;
                            mSendVerifyCodeTv.setEnabled(true);
                            mSendVerifyCodeTv.setText(R.string.send_verify_code);
                            // Ends the interval from inside its own consumer, using the field
                            // assigned when startTask returned.
                            mTaskDisposable.dispose();
                        }
                    }
                });
    }

    @Override
    public void onActivateAccount(String phone, String data) {
        try {
            // Stops the countdown and restores the send button before leaving, so the screen is
            // ready if the user comes back.
            if (mSendVerifyCodeTv != null) {
                mSendVerifyCodeTv.setEnabled(true);
                mSendVerifyCodeTv.setText(R.string.send_verify_code);
            }
            if (mTaskDisposable != null && !mTaskDisposable.isDisposed()) {
                mTaskDisposable.dispose();
            }
            // Reset here so a later send starts its countdown from 60 again.
            time = 60;
            // The response must be a JSON object with a "token" string; if parsing fails or the
            // key is missing, the exception is printed and no screen opens.
            JSONObject json = new JSONObject(data);
            Intent intent = PasswordSettingActivity.getCallingIntent(this, phone, json.getString("token"));
            startActivityForResult(intent, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSetPasswordSuccess(String message) {

    }

    /**
     * Builds the intent other screens use to open this activity in the given mode, stored under
     * KEY_TYPE for initView to read.
     */
    public static Intent getCallingIntent(Context context, int type) {
        Intent intent = new Intent(context, MobileVerifyActivity.class);
        intent.putExtra(KEY_TYPE, type);
        return intent;
    }
}
