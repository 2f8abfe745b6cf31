/*
 * Navigation helpers that open the checkout, table detail, login, home and update screens and
 * start the order sync service, mostly by naming an action from Action and passing extras under
 * BundleKey names. Every checkout path first stores a PayModel in the shared PayOrderCache
 * singleton, so the bundle carries only the type and desk name and not the order itself. The
 * id-based checkout fetches the order over HTTP and then calls one of the direct overloads.
 * Several helpers use AppManager's showing activity as the starting context, so they need a screen
 * in front.
 */
package com.telvotra.httpservice.constant.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.framework.common.BaseApplication;
import com.framework.common.utils.AppInfo;
import com.framework.common.utils.AppManager;
import com.framework.common.utils.IntentUtil;
import com.telvotra.httpservice.BuildConfig;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.constant.intent.BundleValue.TypePay;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.push.PushAppUpdateContext;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopAreaSummary;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

public class CommonIntent {

    /**
     * 收银台
     * <p>
     * 统一的动态注册
     */
    public static void gotoCashierActivity(Context context, @Nullable OrderInfo data, String deskName, boolean finishActivity) {
        // Type becomes 1 when no order is given and 2 otherwise; the cache is written before the
        // start call.
        int type = data == null ? TypePay.TYPE_NO_ORDER.getType() : TypePay.TYPE_HAS_ORDER.getType();
        PayModel payModel = new PayModel();
        payModel.type = type;
        payModel.orderInfo = data;
        PayOrderCache.getInstance().setCurrentPayModel(payModel);

        Bundle bundle = new Bundle();
        bundle.putInt(BundleKey.KEY_TYPE, type);
        bundle.putString(BundleKey.KEY_STRING, deskName);
        IntentUtil.startActivityWithBundle(context, Action.ACTION_CHECKOUT, bundle, finishActivity);
    }

    /**
     * Same as the overload above, except the desk name comes from the order's area desk name and
     * is left out of the bundle entirely when data is null.
     */
    public static void gotoCashierActivity(Context context, @Nullable OrderInfo data, boolean finishActivity) {
        int type = data == null ? TypePay.TYPE_NO_ORDER.getType() : TypePay.TYPE_HAS_ORDER.getType();
        PayModel payModel = new PayModel();
        payModel.type = type;
        payModel.orderInfo = data;
        PayOrderCache.getInstance().setCurrentPayModel(payModel);

        Bundle bundle = new Bundle();
        bundle.putInt(BundleKey.KEY_TYPE, type);
        if (data != null)
            bundle.putString(BundleKey.KEY_STRING, data.getDeskInfo().getAreaDeskName());

        IntentUtil.startActivityWithBundle(context, Action.ACTION_CHECKOUT, bundle, finishActivity);
    }

    /**
     * 通过id去获取订单信息
     */
    public static void gotoCashierActivity(final Context context, long orderId, final boolean needTableName, final boolean finishActivity) {

        // The call returns at once; navigation happens only in handlerSuccess, after the response
        // arrives.
        OrderHttp.getOrderInfoByOrderId(orderId, Integer.MAX_VALUE, true, new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> data) {
                // Desk name falls back in order: area desk name, then custom desk number, then
                // order sort; for example, an empty area name and a custom number of A3 give A3.
                if (needTableName) {
                    String deskName;
                    if (!TextUtils.isEmpty(data.data.getDeskInfo().getAreaDeskName())) {
                        deskName = data.data.getDeskInfo().getAreaDeskName();
                    } else if (!TextUtils.isEmpty(data.data.getDeskInfo().getCustomDeskNumber())) {
                        deskName = data.data.getDeskInfo().getCustomDeskNumber();
                    } else {
                        deskName = data.data.getDeskInfo().getOrderSort();
                    }
                    gotoCashierActivity(context, data.data, deskName, finishActivity);
                } else {
                    // Without needTableName, the two-argument overload uses only the area desk
                    // name.
                    gotoCashierActivity(context, data.data, finishActivity);
                }
            }
        });

    }


    /**
     * 桌位详情
     *
     * @param data 区域和桌号
     */
    public static void gotoTableDetail(Context context, ShopAreaSummary data, String from) {

        Bundle bundle = new Bundle();

        bundle.putParcelable(BundleKey.KEY_OBJ, data);
        if (!TextUtils.isEmpty(from)) {
            bundle.putString(BundleKey.KEY_FROM, from);
        }
        // The desk total is stored as a string; a missing area or an empty total gives 0, and a
        // non-numeric total makes Integer.valueOf throw NumberFormatException.
        bundle.putInt(BundleKey.KEY_DESK_ALL,
                (data.getShopArea() == null || TextUtils.isEmpty(data.getShopArea().getDeskTotal())) ? 0 : Integer.valueOf(data.getShopArea().getDeskTotal()));

        IntentUtil.startActivityWithBundle(context, Action.ACTION_TABLE_DETAIL, bundle, false);
    }

    public static void gotoLogin() {
        // Shared preferences are cleared through SharedPreUtil.logout only when the start helper
        // reports true.
        if (IntentUtil.startActivityAndFinishOtherAll(AppManager.getInstance().getShowingActivity(), BuildConfig.IS_HD_POS ? Action.ACTION_HD_LOGIN : Action.ACTION_LOGIN, true, true))
            SharedPreUtil.logout();
    }

    public static void gotoHome() {
        gotoHome(true);
    }

    public static void gotoHome(boolean isBackHome) {
        // The back-to-home flag is set on the application before the intent is sent.
        BaseApplication.getInstance().setBackToHome(isBackHome);
        Activity current = AppManager.getInstance().getShowingActivity();
        Intent intent = new Intent(Action.ACTION_HOME);
        // CLEAR_TOP with SINGLE_TOP removes the activities above an existing home screen in the
        // task and passes the intent to that instance instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (current != null) {
            current.startActivity(intent);
            current.finish();
        } else {
            // With no showing activity, the start goes through the application context, and
            // Android requires FLAG_ACTIVITY_NEW_TASK for a start from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().getApplicationContext().startActivity(intent);
        }
    }

    /**
     * @param showTip:是否显示已经是最新版本的提示
     */
    public static void appUpdate(PushAppUpdateContext pushAppUpdateContext, boolean showTip) {
        if (pushAppUpdateContext == null) return;

        // Compares the installed version code with the code derived from the pushed version name;
        // an equal or higher installed code only shows the up-to-date toast, and only when showTip
        // is set.
        if (AppInfo.getVerCode(BaseApplication.getInstance()) >= AppInfo.getVerCodeByVerName(pushAppUpdateContext.getVersion())) {
            if (showTip)
                BaseApplication.showLongToast("已是最新版本");
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable(BundleKey.KEY_OBJ, pushAppUpdateContext);
            IntentUtil.startActivityWithBundle(AppManager.getInstance().getShowingActivity(), Action.ACTION_APP_UPDATE, bundle, false);
        }
    }

    public static void bootSynOrderService() {
        Intent intent = new Intent(Action.ACTION_SYN_ORDER);
        // Android 5.0 and later reject implicit service intents, so the action is resolved into an
        // explicit intent before startService.
        Intent intentService = IntentUtil.createExplicitFromImplicitIntent(AppManager.getInstance().getShowingActivity(), intent);
        AppManager.getInstance().getShowingActivity().startService(intentService);
    }

    /**
     * 收银台
     * <p>
     * 动态注册
     */
    public static void gotoHDCashierActivity(Context context, int requestCode, @Nullable OrderInfo data, String deskName, boolean finishActivity) {
        // Unlike the standard checkout, the HD checkout always records type 2, even when data is
        // null.
        PayModel payModel = new PayModel();
        payModel.type = TypePay.TYPE_HAS_ORDER.getType();
        payModel.orderInfo = data;
        PayOrderCache.getInstance().setCurrentPayModel(payModel);

        Bundle bundle = new Bundle();
        bundle.putString(BundleKey.KEY_STRING, deskName);

        // The context is cast to Activity for startActivityForResult and finish, so a non-activity
        // context throws ClassCastException.
        Intent intent = new Intent();
        intent.setAction(Action.ACTION_HD_CHECKOUT);
        intent.putExtras(bundle);

        ((Activity) context).startActivityForResult(intent, requestCode);

        if (finishActivity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 收银台
     * <p>
     * 统一的动态注册
     */
    public static void gotoHDCashierActivity(Activity activity, int requestCode, @Nullable OrderInfo data, String deskName, boolean finishActivity) {
        // Same flow as the Context overload, but takes an Activity, so no cast is needed.
        PayModel payModel = new PayModel();
        payModel.type = TypePay.TYPE_HAS_ORDER.getType();
        payModel.orderInfo = data;
        PayOrderCache.getInstance().setCurrentPayModel(payModel);

        Bundle bundle = new Bundle();
        bundle.putString(BundleKey.KEY_STRING, deskName);

        Intent intent = new Intent();
        intent.setAction(Action.ACTION_HD_CHECKOUT);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, requestCode);

        if (finishActivity) {
            activity.finish();
        }
    }

    /**
     * 收银台
     * <p>
     * 统一的动态注册
     */
    public static void gotoHDCashierActivity(Fragment fragment, int requestCode, @Nullable OrderInfo data, String deskName, boolean finishActivity) {
        PayModel payModel = new PayModel();
        payModel.type = TypePay.TYPE_HAS_ORDER.getType();
        payModel.orderInfo = data;
        PayOrderCache.getInstance().setCurrentPayModel(payModel);

        Bundle bundle = new Bundle();
        bundle.putString(BundleKey.KEY_STRING, deskName);

        Intent intent = new Intent();
        intent.setAction(Action.ACTION_HD_CHECKOUT);
        intent.putExtras(bundle);

        // Starting from the fragment means the result comes back to the fragment's
        // onActivityResult under requestCode.
        fragment.startActivityForResult(intent, requestCode);

        // getActivity is null once the fragment is detached; finishing is then skipped.
        if (finishActivity && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }


}
