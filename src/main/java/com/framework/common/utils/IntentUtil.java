package com.framework.common.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.List;

/**
 * Starting activities by class or by intent action (the app's own actions resolve inside it). The
 * boolean finish closes the calling activity after the start.
 */
public class IntentUtil {

    public static void startActivity(Context context, Class<?> cls, boolean finish) {
        start(context, new Intent(context, cls), null, -1, finish);
    }

    public static void startActivity(Context context, String action, boolean finish) {
        start(context, actionIntent(context, action), null, -1, finish);
    }

    public static void startActivityWithBundle(Context context, Class<?> cls, Bundle bundle, boolean finish) {
        start(context, new Intent(context, cls), bundle, -1, finish);
    }

    public static void startActivityWithBundle(Context context, String action, Bundle bundle, boolean finish) {
        start(context, actionIntent(context, action), bundle, -1, finish);
    }

    public static void startActivityForResult(Context context, Class<?> cls, int requestCode, boolean finish) {
        start(context, new Intent(context, cls), null, requestCode, finish);
    }

    public static void startActivityWithBundleForResult(Context context, Class<?> cls, Bundle bundle, int requestCode, boolean finish) {
        start(context, new Intent(context, cls), bundle, requestCode, finish);
    }

    public static void startActivityWithBundleForResult(Context context, String action, Bundle bundle, int requestCode, boolean finish) {
        start(context, actionIntent(context, action), bundle, requestCode, finish);
    }

    /**
     * Starts the activity of action; with finishOtherAll, every activity then alive is finished,
     * else with finish only the calling one. False (and nothing started) without a context.
     */
    public static boolean startActivityAndFinishOtherAll(Context context, String action, boolean finishOtherAll, boolean finish) {
        if (context == null) {
            return false;
        }
        Intent intent = actionIntent(context, action);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (finishOtherAll) {
            AppManager.getInstance().finishAll();
        } else if (finish) {
            finishActivity(context);
        }
        return true;
    }

    /** True when the intent carries extras. */
    public static boolean isIntentWithExtra(Intent intent) {
        return intent != null && intent.getExtras() != null && !intent.getExtras().isEmpty();
    }

    /** Finishes context when it is an activity. */
    public static void finishActivity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * The implicit service intent made explicit when exactly one service answers it; null
     * otherwise.
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(implicitIntent, 0);
        if (resolveInfos == null || resolveInfos.size() != 1) {
            return null;
        }
        ResolveInfo resolveInfo = resolveInfos.get(0);
        ComponentName component = new ComponentName(resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.name);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    /** An action of this app resolves inside it; any other (a system screen) goes out as a plain intent. */
    private static Intent actionIntent(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        return context.getPackageManager().resolveActivity(intent, 0) != null ? intent : intent.setPackage(null);
    }

    private static void start(Context context, Intent intent, Bundle bundle, int requestCode, boolean finish) {
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        if (finish) {
            finishActivity(context);
        }
    }
}
