/*
 * Runs the last step of both the forgot-password and activation flows: it takes the phone number,
 * token and type from the intent, checks the new password twice, and sends it to the presenter. On
 * success, type 1 closes the verification screen and then this one, while any other type switches
 * the screen into an activation-success state whose only action is a return-to-login button. The
 * backToLogin flag makes that same submit button behave differently before and after success.
 */
package com.dravivan.hdpos.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.BaseApplication;
import com.framework.common.utils.AppManager;
import com.framework.view.BaseActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.login.ILoginContract;
import com.telvotra.app.presenter.login.LoginPresenter;
import com.telvotra.httpservice.model.response.shop.LoginInfo;

import timber.log.Timber;

public class HDPasswordSettingActivity extends BaseActivity<ILoginContract.Presenter, ILoginContract.View> implements ILoginContract.View {
    @BindView(R.id.base_line)
    TextView baseLine;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Both values arrive through the intent from HDMobileVerifyActivity and are sent unchanged
     * with the new password.
     */
    private String token;
    private String mobile;

    private boolean backToLogin = false;//是否回到登录页面
    /**
     * Read from "key_type", defaulting to 1; it chooses between closing the screen and showing the
     * success state after the password is set.
     */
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
    protected int getContentViewID() {
        return R.layout.hd_activity_password;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        type = getIntent().getIntExtra("key_type", 1);
        mobile = getIntent().getStringExtra("key_phone");
        token = getIntent().getStringExtra("key_string");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void onLoginSuccess(LoginInfo data) {

    }

    @Override
    public void onSendCode() {

    }

    @Override
    public void onActivateAccount(String phone, String data) {

    }


    @Override
    public void onSetPasswordSuccess(String message) {
        BaseApplication.showLongToast(message);
        // The verification screen is closed inside try so that any failure is only logged, and
        // finally makes sure this screen always finishes.
        if (type == 1) {
            try {
                //关闭指定Activity
                AppManager.getInstance().finish(HDMobileVerifyActivity.class);
            } catch (Exception e) {
                Timber.e(e.getMessage());
            } finally {
                finish();
            }
        } else {
            //激活成功
            baseLine.setText(R.string.login_device_activation_success);
            // The back button and both password fields are hidden, and the submit button is
            // relabelled, so the only next step is returning to login.
            tvBack.setVisibility(View.GONE);
            etPassword.setVisibility(View.GONE);
            etConfirmPassword.setVisibility(View.GONE);
            tvSubmit.setText(R.string.back_to_login);
            backToLogin = true;
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back also closes the verification screen below, so the user skips past it instead of
            // landing back on the code entry.
            case R.id.tv_back:
                try {
                    //关闭指定Activity
                    AppManager.getInstance().finish(HDMobileVerifyActivity.class);
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                } finally {
                    finish();
                }
                break;
            case R.id.tv_submit:
                // After a successful activation the same button just closes this screen instead of
                // submitting again.
                if (backToLogin) {
                    finish();
                } else {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        // Without a phone number the submission stops silently; otherwise the password is checked
        // first, then the confirmation, then whether they match, with one toast for the first
        // failure.
        if (!TextUtils.isEmpty(mobile)) {
            String password = etPassword.getText().toString();
            if (verifyPassword(password, false)) {
                String confirmPassword = etConfirmPassword.getText().toString();
                if (verifyPassword(confirmPassword, true)) {
                    if (!password.equals(confirmPassword)) {
                        Toast.makeText(this, "请输入一致的密码", Toast.LENGTH_SHORT).show();
                    } else {
                        getPresenter().setPassword(mobile, password, token);
                    }
                }
            }
        }
    }

    /**
     * Accepts a password from 6 to 16 characters inclusive; for example, 5 or 17 characters shows
     * the range message, and an empty value shows the enter-password or enter-confirm message
     * depending on isConfirm.
     */
    private boolean verifyPassword(String password, boolean isConfirm) {
        boolean fine = true;
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, isConfirm ? R.string.please_enter_confirm_password : R.string.please_enter_password, Toast.LENGTH_SHORT).show();
            fine = false;
        } else if (password.length() < 6 || password.length() > 16) {
            Toast.makeText(this, R.string.please_enter_password_6_to_16, Toast.LENGTH_SHORT).show();
            fine = false;
        }
        return fine;
    }

    /**
     * Back is ignored here too, so the user leaves only through tv_back or, after activation,
     * through the submit button.
     */
    @Override
    public void onBackPressed() {

    }
}
