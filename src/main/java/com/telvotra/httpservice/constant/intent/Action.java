/*
 * Builds the intent action strings that open the app's screens and start its order sync service.
 * Each action is the running application's package name plus a fixed suffix, so the actions stay
 * unique to the installed package. Each value is computed once, when the class is first loaded, so
 * the application instance must exist by then. For a package named a.b, the home action is
 * a.b.intent.action.home.
 */
package com.telvotra.httpservice.constant.intent;

import com.framework.common.BaseApplication;

public class Action {
    public final static String ACTION_HOME = BaseApplication.getInstance().getPackageName() + ".intent.action.home";
    public final static String ACTION_LOGIN = BaseApplication.getInstance().getPackageName() + ".intent.action.login";
    /**
     * CommonIntent.gotoLogin uses the IS_HD_POS build flag to choose between this action and the
     * plain login action.
     */
    public final static String ACTION_HD_LOGIN = BaseApplication.getInstance().getPackageName() + ".intent.action.hd_login";

    public final static String ACTION_HD_HOME = BaseApplication.getInstance().getPackageName() + ".intent.action.hd_home";
    public final static String ACTION_CHECKOUT = BaseApplication.getInstance().getPackageName() + ".intent.action.checkout";
    public final static String ACTION_HD_CHECKOUT = BaseApplication.getInstance().getPackageName() + ".intent.action.hd_checkout";
    public final static String ACTION_TABLE_DETAIL = BaseApplication.getInstance().getPackageName() + ".intent.action.table_detail";
    public final static String ACTION_APP_UPDATE = BaseApplication.getInstance().getPackageName() + ".intent.action.app.update";
    public final static String ACTION_SYN_ORDER = BaseApplication.getInstance().getPackageName() + ".intent.action.syn_order";

    @Deprecated
    public final static String ACTION_SPLASH = BaseApplication.getInstance().getPackageName() + ".intent.action.splash";
    @Deprecated
    public final static String ACTION_INSTALL_AND_START = BaseApplication.getInstance().getPackageName() + ".intent.action.install_and_start";



}
