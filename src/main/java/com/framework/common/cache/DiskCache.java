package com.framework.common.cache;

import android.content.Context;

import com.framework.common.utils.GsonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A small key/value cache on disk (the app's cache folder, "disk_cache"). Values are stored as
 * their JSON text, one file per key after a first line with the time of writing, and read back as
 * that text. With a cache time set, an entry older than it reads as null and is deleted.
 */
public class DiskCache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File directory;

    /** Entry lifetime in ms; 0 or less keeps entries until removed. */
    private long cacheTime;

    public DiskCache(Context context) {
        directory = new File(context.getCacheDir(), "disk_cache");
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    /** Stores value as its JSON text under key; a null value removes the key. */
    public synchronized void put(String key, Object value) {
        if (value == null) {
            remove(key);
            return;
        }
        String text = GsonUtil.gson().toJson(value);
        if (!directory.exists() && !directory.mkdirs()) {
            return;
        }
        File file = fileOf(key);
        File temp = new File(directory, file.getName() + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            out.write((System.currentTimeMillis() + "\n" + text).getBytes(UTF_8));
        } catch (IOException e) {
            temp.delete();
            return;
        }
        if (!temp.renameTo(file)) {
            temp.delete();
        }
    }

    /** The text stored under key; null when there is none or it has expired. */
    public synchronized String get(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        String content = read(file);
        int newline = content == null ? -1 : content.indexOf('\n');
        if (newline < 0) {
            return null;
        }
        long writtenAt;
        try {
            writtenAt = Long.parseLong(content.substring(0, newline));
        } catch (NumberFormatException e) {
            return null;
        }
        if (cacheTime > 0 && System.currentTimeMillis() - writtenAt > cacheTime) {
            file.delete();
            return null;
        }
        return content.substring(newline + 1);
    }

    private static String read(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void remove(String key) {
        fileOf(key).delete();
    }

    /** Removes every entry. */
    public synchronized void clear() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File fileOf(String key) {
        return new File(directory, hash(key == null ? "" : key));
    }

    private static String hash(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        }
    }
}
