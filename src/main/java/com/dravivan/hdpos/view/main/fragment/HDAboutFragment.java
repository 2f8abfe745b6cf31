/*
 * Shows the installed app version on an about screen and lets the user start an update check
 * through the presenter. The button asks the presenter to check with both flags set to true. The
 * result comes back through needUpdateVersion, which either hands the update info to the shared
 * update flow or, when there is no update, shows a toast that the app is already the newest
 * version.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.BaseApplication;
import com.framework.common.utils.AppInfo;
import com.framework.view.BaseFragment;
import com.dravivan.hdpos.presenter.main.HDAboutPresent;
import com.dravivan.hdpos.presenter.main.IHDAboutContract;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.model.push.PushAppUpdateContext;

/**
 * des:关于fragment
 */
public class HDAboutFragment extends BaseFragment<IHDAboutContract.Presenter, IHDAboutContract.View> implements IHDAboutContract.View {

    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    public static HDAboutFragment newInstance() {
        Bundle args = new Bundle();
        HDAboutFragment fragment = new HDAboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.hd_fragment_about;
    }

    @Override
    public IHDAboutContract.Presenter getPresent() {
        // Created on first use and kept in the inherited presenter field, so every later click
        // reuses the same presenter instance.
        if (presenter == null) {
            presenter = new HDAboutPresent(this);
        }
        return presenter;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        //获取版本信息
        String verName = AppInfo.getVerName(getContext());
        // The version name from the package info fills the placeholder in the localized
        // hd_version_name format string.
        tvVersionName.setText(String.format(getString(R.string.hd_version_name), verName));
    }

    @OnClick(R.id.btn_update)
    public void onViewClicked() {
        // Both arguments are true, so a manual check that finds nothing still reaches the "already
        // newest" toast below.
        getPresent().checkUpdate(true,true);
    }

    @Override
    public void needUpdateVersion(PushAppUpdateContext updateInfo,boolean showTip) {
        // Null update info means no newer version exists. A false showTip keeps that case silent,
        // so only checks that ask for a tip show the toast.
        if (updateInfo != null) {
            CommonIntent.appUpdate(updateInfo,showTip);
        } else if (showTip) {//后台请求提示最新版本
            BaseApplication.showLongToast(R.string.app_is_newly);
        }
    }
}
