/*
 * Shows the about-us screen: the toolbar gets a back action and a localized title, initView fills
 * in the shop name from SharedPreUtil, and tapping the check-new-version text calls
 * openAndroidLauncher.
 */
package com.telvotra.app.view.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.StringFormat;
import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;

public class AboutUsActivity extends BasePosActivity {

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;

    @NonNull
    @Override
    protected IBasePresenter setPresent() {
        // No presenter is supplied, because this screen only reads stored data and reacts to one
        // click.
        return null;
    }

    @NonNull
    @Override
    protected IBaseView setViewPresent() {
        return null;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.merchant_about_us));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The shop name is read from locally stored preferences, so the text shows whatever value
        // was last saved there.
        String shopName = SharedPreUtil.getShopName();
        tvShopName.setText(shopName);
    }

    @OnClick(R.id.tv_checkNewVersion)
    public void onViewClicked() {
        openAndroidLauncher();
    }

}
