// Stand-in for FileUtils of AndroidUtilCode (com.blankj.utilcode.util): Maven Central serves only 1.30.7, built
// on androidx, while this code uses the support library. Deletes what a folder holds.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes every file and folder inside dir, keeping dir; true when all went (or dir is absent). */
    public static boolean deleteFilesInDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        boolean ok = true;
        if (files != null) {
            for (File file : files) {
                ok &= delete(file);
            }
        }
        return ok;
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            deleteFilesInDir(file);
        }
        return file.delete();
    }
}
