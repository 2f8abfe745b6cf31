// Stand-in for AppUtils of AndroidUtilCode (com.blankj.utilcode.util): Maven Central serves only 1.30.7, built on
// androidx, while this code uses the support library. Hands an APK file to the system installer.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Opens the installer for this APK. The file is shared through the FileProvider of this authority when the
     * app declares one, else by its file: Uri. A missing file opens nothing.
     */
    public static void installApp(String filePath, String authority) {
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            return;
        }
        Context context = Utils.getApp();
        Uri uri;
        if (authority != null && context.getPackageManager().resolveContentProvider(authority, 0) != null) {
            uri = FileProvider.getUriForFile(context, authority, file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
