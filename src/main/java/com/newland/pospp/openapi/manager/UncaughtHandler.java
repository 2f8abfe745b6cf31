/*
 * Handles uncaught exceptions: it records a crash report for the application through a content
 * provider, then ends the process. It captures the stack trace once. The MD5 hex of that trace
 * goes into VALUE, and a JSON message holds the trace, exception type, version name and device
 * fields. insert then adds the data type, key and timestamp columns before writing to a fixed
 * content URI. The process is killed only when building the report raises no JSON or
 * package-lookup exception.
 */
package com.newland.pospp.openapi.manager;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class UncaughtHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Shared by every instance; the pattern yields a 14-digit timestamp string with no separators.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);

    private Application application;

    UncaughtHandler(Application application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The trace text is built once and used both for the hash and for the stack_trace field.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);

        try {
            JSONObject message = new JSONObject();
            ContentValues cv = new ContentValues();
            PackageManager pm = this.application.getPackageManager();    //获得包管理器
            PackageInfo pi = pm.getPackageInfo(this.application.getPackageName(), PackageManager.GET_ACTIVITIES);
            String type = ex.getClass().getName();
            // Identical traces hash to the same VALUE, so repeated crashes of one kind can be
            // grouped by it.
            cv.put("VALUE", string2MD5(sw.toString()));
            cv.put("PKG_NAME", pi.packageName);
            // The device id lookup has its own try, so a failure there only leaves deviceId out of
            // the message instead of ending the report.
            try {
                TelephonyManager tm = (TelephonyManager) this.application.getSystemService(Context.TELEPHONY_SERVICE);
                message.put("deviceId", tm.getDeviceId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            message.put("type", type);
            message.put("versionName", pi.versionName);
            message.put("stack_trace", sw.toString());
            message.put("model", Build.MODEL);
            message.put("sdk_version", Build.VERSION.SDK_INT);
            message.put("android_version", Build.VERSION.RELEASE);
            message.put("time", System.currentTimeMillis());
            message.put("sn", Build.SERIAL);
            message.put("cpu", Build.CPU_ABI);
            cv.put("message", message.toString());
            // A failed insert is only logged, so the process is still killed below.
            try {
                insert(this.application, cv);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            ex.printStackTrace();
            // This line is reached only when no JSONException or NameNotFoundException was thrown.
            // Otherwise the handler logs that exception and returns without killing the process.
            killCurrentProcess();

        } catch (JSONException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static void killCurrentProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
        // The System.exit call follows killProcess as a second way of ending the process.
        System.exit(10);
    }

    private void insert(Context context, ContentValues cv) {
        ContentResolver cr = context.getContentResolver();
        cv.put("DATA_TYPE", "org.app");
        cv.put("KEY", "APP_CRASH");
        cv.put("TIMESTAMP", dateFormat.format(new Date()));
        Uri uri = Uri.parse("content://com.newland.mtms.provider/newland/mtms/apps/appid/app-crash");
        cr.insert(uri, cv);
    }

    /**
     * Returns "" when no MD5 digest is available. Otherwise it returns 32 lowercase hex
     * characters, two for each of the 16 digest bytes.
     */
    public static String string2MD5(String inStr) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }
        char[] charArray = inStr.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++)
            byteArray[i] = (byte) charArray[i];
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking turns the signed byte into 0–255. For example, byte -1 becomes 255, which
            // prints as "ff".
            int val = ((int) md5Bytes[i]) & 0xff;
            // toHexString drops leading zeros, so values below 16 need padding. For example, 10
            // prints as "a" and becomes "0a", keeping every byte at two characters.
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
}
