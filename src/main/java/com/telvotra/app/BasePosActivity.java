package com.telvotra.app;

import android.content.Intent;
import android.view.KeyEvent;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.framework.view.BaseActivity;
import com.telvotra.app.common.constants.Config;
import com.telvotra.httpservice.constant.intent.CommonIntent;

/**
 * Base of the phone UI's screens on a POS terminal: the home and function keys are kept from
 * leaving the app (see Config), doBeforeResume runs first on each resume, and a screen can send
 * the user back to the home page or open the system launcher.
 */
public abstract class BasePosActivity<P extends IBasePresenter, V extends IBaseView> extends BaseActivity<P, V> {

    @Override
    protected void onResume() {
        doBeforeResume();
        super.onResume();
    }

    /** Runs at the start of every onResume. */
    protected void doBeforeResume() {
    }

    /** Back to the home page of the main screen, closing the screens above it. */
    protected void gotoHomeFragment() {
        CommonIntent.gotoHome();
    }

    /** Leaves the app for the system launcher. */
    protected void openAndroidLauncher() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, null));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (Config.INTERCEPT_HOME_KEY && keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        if (Config.INTERCEPT_FUNCTION_KEY
                && (keyCode == KeyEvent.KEYCODE_ALT_LEFT || keyCode == KeyEvent.KEYCODE_ALT_RIGHT)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
