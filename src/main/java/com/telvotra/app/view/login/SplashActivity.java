/*
 * Shows the splash layout, starts the order sync service, and after a two-second delay picks the
 * next screen from stored credentials. It supplies no presenter or view contract. Back presses are
 * ignored, so the user waits for the redirect.
 */
package com.telvotra.app.view.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.framework.common.utils.IntentUtil;
import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;

@Deprecated
public class SplashActivity extends BasePosActivity {

    @NonNull
    @Override
    protected IBasePresenter setPresent() {
        return null;
    }

    @NonNull
    @Override
    protected IBaseView setViewPresent() {
        return null;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The sync service is started before the redirect decision, whether or not the user is
        // logged in.
        CommonIntent.bootSynOrderService();
    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If any one of account, password or token is empty, the user goes to
                // LoginActivity. Only when all three are stored does the app go straight to home.
                if(TextUtils.isEmpty(SharedPreUtil.getAccount())||
                        TextUtils.isEmpty(SharedPreUtil.getPassword())||
                        TextUtils.isEmpty(SharedPreUtil.getToken())
                ) {
                    IntentUtil.startActivity(SplashActivity.this, LoginActivity.class, true);
                } else{
                    //都登录过了，客服端做个跳转就行
                    CommonIntent.gotoHome();
                }
            }
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        //不可返回键返回
    }

    @Override
    protected void gotoHomeFragment() {

    }


}
