/*
 * Lets a user set a new password for a mobile number. getCallingIntent packs the mobile and a
 * token into the intent, and initView reads them back. nextStep checks both password fields before
 * asking LoginPresenter to set the password. Of the ILoginContract.View callbacks, only
 * onSetPasswordSuccess acts here; it returns RESULT_OK to the caller and closes the screen.
 */
package com.telvotra.app.view.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.StringFormat;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.login.ILoginContract;
import com.telvotra.app.presenter.login.LoginPresenter;
import com.telvotra.httpservice.model.response.shop.LoginInfo;

public class PasswordSettingActivity extends BasePosActivity<ILoginContract.Presenter, ILoginContract.View>
        implements ILoginContract.View{

    /**
     * Extra keys shared by getCallingIntent and initView; changing one side breaks the hand-off
     * between them.
     */
    public static final String KEY_MOBILE = "key_mobile";
    public static final String KEY_TOKEN = "key_token";

    @BindView(R.id.et_password)
    EditText mPasswordEt;

    @BindView(R.id.et_confirm_password)
    EditText mConfirmPasswordEt;

    private String mMobile;
    private String mToken;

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
        return R.layout.activity_password_setting;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.reset_password));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // getStringExtra yields null when the extra is absent. nextStep then stops on an empty
        // mobile, while a missing token is passed on unchanged.
        mMobile = getIntent().getStringExtra(KEY_MOBILE);
        mToken = getIntent().getStringExtra(KEY_TOKEN);

    }

    @OnClick(R.id.tv_next_btn)
    public void nextStep(){
        // Without a mobile number there is nothing to set the password for, so the click is
        // ignored without any message.
        if(TextUtils.isEmpty(mMobile)){
            return;
        }
        String password = mPasswordEt.getText().toString();
        // Fields are checked in order, and the first failure shows its own toast and stops, so an
        // empty password never reports on the confirm field.
        if(!verifyPassword(password, false)){
            return;
        }
        String confirmPassword = mConfirmPasswordEt.getText().toString();
        if(!verifyPassword(confirmPassword, true)){
            return;
        }
        // The comparison is exact and case-sensitive, and it runs only after both values have
        // passed the length check.
        if(!password.equals(confirmPassword)){
            Toast.makeText(this, "请输入一致的密码", Toast.LENGTH_SHORT).show();
            return;
        }
        getPresenter().setPassword(mMobile, password, mToken);
    }

    public static Intent getCallingIntent(Context context, String mobile, String token){
        Intent intent = new Intent(context, PasswordSettingActivity.class);
        intent.putExtra(KEY_MOBILE, mobile);
        intent.putExtra(KEY_TOKEN, token);
        return intent;
    }

    /**
     * Returns false after showing a toast. The empty-input message differs between the password
     * and confirm fields, while the 6-to-16 length message is shared.
     */
    private boolean verifyPassword(String password, boolean isConfirm){
        boolean isLegal = true;
        if(TextUtils.isEmpty(password)){
            Toast.makeText(this, isConfirm ?
                            R.string.please_enter_confirm_password :
                            R.string.please_enter_password,
                    Toast.LENGTH_SHORT).show();
            isLegal = false;
        }else{
            // Length must be 6 to 16, e.g. "12345" is rejected and "123456"
            // passes.
            if(password.length() < 6 || password.length() > 16){
                Toast.makeText(this, R.string.please_enter_password_6_to_16, Toast.LENGTH_SHORT).show();
                isLegal = false;
            }
        }
        return isLegal;
    }

    @Override
    public void onLoginSuccess(LoginInfo data) {

    }

    @Override
    public void onSendCode() {

    }

    @Override
    public void onActivateAccount(String mobile, String data) {

    }

    @Override
    public void onSetPasswordSuccess(String message) {
        // The result is set before finish so the caller sees RESULT_OK. The toast still appears
        // after the activity closes.
        setResult(Activity.RESULT_OK);
        finish();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
