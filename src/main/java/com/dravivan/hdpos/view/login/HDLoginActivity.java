/*
 * Drives the login screen: it validates the typed account and password, passes them to the
 * presenter, and handles the success callback by saving the user, credentials and shop logo before
 * opening the main screen. A horizontal list of previously cached users sits above the form, and
 * tapping one copies its mobile number into the account field. The forgot-password and
 * activate-account links both open HDMobileVerifyActivity and tell it which flow to run through
 * the "key_type" extra. The verification-code and set-password callbacks of the shared login
 * contract are left empty here, because those steps happen on the later screens.
 */
package com.dravivan.hdpos.view.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.BaseActivity;
import com.framework.view.widget.recyclerview.VerticalDividerItemDecoration;
import com.dravivan.hdpos.view.main.HDMainActivity;
import com.telvotra.app.miniposlizi.BuildConfig;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.login.ILoginContract;
import com.telvotra.app.presenter.login.LoginPresenter;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.cache.UserCache;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.shop.LoginInfo;
import com.telvotra.httpservice.service.config.APIConstant;

import java.util.List;

public class HDLoginActivity extends BaseActivity<ILoginContract.Presenter, ILoginContract.View> implements ILoginContract.View,
        BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.rv_account_record)
    RecyclerView layoutAccountRecord;

    /**
     * Set by login() on every tap and read back in onLoginSuccess, so the saved credentials are
     * the ones that were submitted, not whatever the fields hold when the reply arrives.
     */
    private AccountRecordAdapter accountRecordAdapter;
    private String account;
    private String password;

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
        return R.layout.hd_activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A horizontal layout with reverse layout and stack-from-end places the first record at
        // the right-hand end of the row and fills leftward.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        layoutAccountRecord.setLayoutManager(layoutManager);
        // The divider is painted in a transparent colour, so its 24-pixel stroke only adds an
        // empty gap between records.
        Paint paint = new Paint();
        paint.setStrokeWidth(24f);
        paint.setColor(CompatUtil.getColor(this, android.R.color.transparent));
        layoutAccountRecord.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).paint(paint).build());
        // The list is filled once from the user cache when the view is built, so accounts added
        // later appear only when the screen is created again.
        accountRecordAdapter = new AccountRecordAdapter(UserCache.getInstance().getUserList());
        accountRecordAdapter.setOnItemClickListener(this);
        layoutAccountRecord.setAdapter(accountRecordAdapter);
        // Prefills the last saved account so a returning user only has to type the password.
        String account = SharedPreUtil.getAccount();
        if (!TextUtils.isEmpty(account)) {
            etAccount.setText(account);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Flags the goods cache for reload every time this screen comes back to the front, so
        // whoever logs in next gets fresh goods data.
        GoodsCache.getInstance().setNeedReload(true);
    }

    @Override
    public void onLoginSuccess(LoginInfo data) {
        // Order matters here: the user record and the exact submitted account and password are
        // stored before the session is marked as logged in.
        UserCache.getInstance().insertOrUpdate(data);
        SharedPreUtil.saveAccount(account);
        SharedPreUtil.savePassword(password);
        SharedPreUtil.login(data);
        // The shop logo id wins over the merchant logo id, and an id is used only if it is all
        // digits and above zero; for example, shopLogo "0" with merchantLogoPicId "15" saves "15",
        // and if neither qualifies the stored logo is left unchanged.
        if (data != null && !TextUtils.isEmpty(data.shopLogo) && DataUtil.isDigitsOnly(data.shopLogo) && Integer.valueOf(data.shopLogo) > 0) {
            SharedPreUtil.saveShopLogo(data.shopLogo);
        } else if (data != null && !TextUtils.isEmpty(data.merchantLogoPicId) && DataUtil.isDigitsOnly(data.merchantLogoPicId) && Integer.valueOf(data.merchantLogoPicId) > 0) {
            SharedPreUtil.saveShopLogo(data.merchantLogoPicId);
        }
        // The software-type code is chosen by build flag in this order: HD POS first, then mobile,
        // and otherwise the POS terminal code.
        if (BuildConfig.IS_HD_POS) {
            StringFormat.formatForRes(R.string.common_set_push, APIConstant.SoftwareType.BIG_POS.getCode(), data.getUserId());
        } else if (BuildConfig.IS_MOBLIE) {
            StringFormat.formatForRes(R.string.common_set_push, APIConstant.SoftwareType.ANDROID_POS.getCode(), data.getUserId());
        } else {
            StringFormat.formatForRes(R.string.common_set_push, APIConstant.SoftwareType.POS_TERMINAL.getCode(), data.getUserId());
        }
        IntentUtil.startActivity(this, HDMainActivity.class, true);
    }

    @Override
    public void onSendCode() {

    }

    @Override
    public void onActivateAccount(String mobile, String data) {

    }

    @Override
    public void onSetPasswordSuccess(String message) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The list rows display each user's name, but a tap copies that user's mobile number into
        // the account field.
        etAccount.setText(accountRecordAdapter.getData().get(position).getMobile());
    }

    private class AccountRecordAdapter extends BaseQuickAdapter<LoginInfo, BaseViewHolder> {

        /**
         * The list passed in is handed straight to the base adapter, which renders one
         * hd_layout_account_record row per entry.
         */
        AccountRecordAdapter(@Nullable List<LoginInfo> data) {
            super(R.layout.hd_layout_account_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LoginInfo item) {
            helper.setText(R.id.tv_account_record, item.getName());
        }
    }

    @OnClick({R.id.tv_forget_password, R.id.tv_activate_account})
    public void onViewClicked(View view) {
        // "key_type" is 1 for forgot password and 2 for activate account; any other id leaves the
        // bundle without the key, and the verify screen then falls back to 1.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_forget_password:
                bundle.putInt("key_type", 1);
                break;
            case R.id.tv_activate_account:
                bundle.putInt("key_type", 2);
                break;
        }
        IntentUtil.startActivityWithBundle(this, HDMobileVerifyActivity.class, bundle, false);
    }

    @OnLongClick(R.id.iv_logo)
    public boolean setSn() {
        // Returning true marks the long press on the logo as handled, so no click follows it.
        return true;
    }

    @OnClick(R.id.tv_login)
    public void login() {
        account = etAccount.getText().toString();
        password = etPassword.getText().toString();
        // Only the first failing check shows a toast, and the request is sent only when every
        // check passes.
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, R.string.please_enter_account, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, R.string.please_enter_account, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.please_enter_password, Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6) {
            Toast.makeText(this, R.string.please_enter_password_6_to_16, Toast.LENGTH_SHORT).show();
        } else {
            getPresenter().login(account, password);
        }
    }
}
