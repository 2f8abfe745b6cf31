package com.telvotra.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.framework.common.http.RetrofitManager;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric the way Android would: from the manifest's launcher
 * entry, each activity the app starts in turn (implicit actions resolved through the package
 * manager, the screen below paused and stopped), time passing on the main thread while requests
 * run in the background; and shows what a person sees: the texts on screen and a PNG of it.
 * Used by the start (AppStart) and the tests.
 */
public final class Screens {

    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The intent each screen of the stack was started with, as the app sent it. */
    private static final List<Intent> intents = new ArrayList<>();

    private Screens() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Opens the launcher entry of the manifest: the HD POS one, or the phone UI's. The person at
     * the till allows the permissions the app asks for.
     */
    public static Activity launcher(boolean hdPos) {
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app().getPackageManager()
                    .getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        for (ResolveInfo info : app().getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo.name.contains(".hdpos.") == hdPos) {
                return start(new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
        throw new IllegalStateException("no launcher activity in the manifest");
    }

    /** Starts the activity the intent names, or the one its action resolves to. */
    public static Activity start(Intent intent) {
        Intent sent = intent;
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalStateException("no activity for " + intent);
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent = new Intent(intent).setComponent(component);
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> below = front();
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, delivered(intent)).setup();
        stack.add(controller);
        intents.add(sent);
        if (below != null) {
            below.stop();
        }
        return controller.get();
    }

    /** The intent as Android hands it to the new screen: a copy through a Parcel, sharing no extras with the sender. */
    private static Intent delivered(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** The activity in front, after dropping the ones that finished (and resuming the one below). */
    public static Activity current() {
        ActivityController<? extends Activity> front = front();
        return front == null ? null : front.get();
    }

    private static ActivityController<? extends Activity> front() {
        boolean dropped = false;
        while (!stack.isEmpty() && stack.get(stack.size() - 1).get().isFinishing()) {
            ActivityController<? extends Activity> finished = stack.remove(stack.size() - 1);
            Intent sent = intents.remove(intents.size() - 1);
            finished.pause().stop().destroy();
            dropped = true;
            if (!stack.isEmpty()) {
                returnResult(stack.get(stack.size() - 1).get(), sent, finished.get());
            }
        }
        if (stack.isEmpty()) {
            return null;
        }
        ActivityController<? extends Activity> front = stack.get(stack.size() - 1);
        if (dropped) {
            front.restart().resume();
        }
        return front;
    }

    /** Hands the finished screen's result to the one below when that one started it for a result. */
    private static void returnResult(Activity below, Intent sent, Activity finished) {
        try {
            shadowOf(below).receiveResult(sent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started with startActivity: no result goes back
        }
    }

    /**
     * Lets the given time pass on the main thread, running what it has to do, while background work
     * goes on: each step waits for the requests to the backend that are on their way.
     */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            awaitRequests();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, a moment at least, while requests to the backend are on their way. */
    static void awaitRequests() {
        Dispatcher requests = ((OkHttpClient) RetrofitManager.getInstance().callFactory()).dispatcher();
        sleep(2);
        for (long end = System.currentTimeMillis() + 5000; requests.runningCallsCount() > 0 && System.currentTimeMillis() < end; ) {
            sleep(2);
        }
    }

    /** Lets time pass until the condition holds; false when it doesn't within the time. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        for (long t = 0; t < timeoutMillis; t += 50) {
            if (condition.getAsBoolean()) {
                return true;
            }
            settle(50);
            // work off the main thread (printers, files) takes its time too
            sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** Waits for the app to start an activity and starts it; null when none comes within the time. */
    public static Activity awaitNext(long timeoutMillis) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, timeoutMillis);
        return next[0] == null ? null : start(next[0]);
    }

    /** From the phone UI's launcher screen, signs in and returns the screen the app lands on (null if none). */
    public static Activity signIn(String account, String password) {
        Activity login = launcher(false);
        type(login, "et_account", account);
        type(login, "et_password", password);
        click(login, "tv_next_btn");
        Activity next = awaitNext(15000);
        settle(1500);
        return next;
    }

    public static void type(Activity activity, String idName, String text) {
        ((EditText) view(activity, idName)).setText(text);
    }

    /**
     * Taps the view, then lets the main thread run what the tap posted (ButterKnife's click
     * handler re-enables clicks that way; left unrun, every later click would be ignored).
     */
    public static void click(Activity activity, String idName) {
        view(activity, idName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("no view " + idName + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    /** A view of the dialog showing in front. */
    public static View dialogView(String idName) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new IllegalStateException("no dialog is showing");
        }
        View view = dialog.findViewById(dialog.getContext().getResources().getIdentifier(idName, "id", app().getPackageName()));
        if (view == null) {
            throw new IllegalStateException("no view " + idName + " in the dialog");
        }
        return view;
    }

    /** The texts a person sees: the screen's, a dialog's over it and the last toast. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("[对话框]\n");
            collect(dialog.getWindow().getDecorView(), out);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            out.append("[提示] ").append(toast).append('\n');
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                out.append(text.getText()).append('\n');
            } else if (text instanceof EditText && text.getHint() != null) {
                out.append('[').append(text.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen, with a showing dialog over it, to target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(100, 0, 0, 0));
            canvas.save();
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Closes every screen still open: the one in front is paused and stopped first, those below are stopped already. */
    public static void closeAll() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isDestroyed()) {
                    continue;
                }
                if (i == stack.size() - 1) {
                    controller.pause().stop();
                }
                controller.destroy();
            }
        } finally {
            stack.clear();
            intents.clear();
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
