/*
 * Keeps one lazily created instance that plays five short sounds through a SoundPool. On
 * construction, each sound file is looked for under the SD card root, and any missing file is
 * first copied there from the app assets. Each file is then loaded into the pool, and the pool's
 * sound ID is stored under the file's relative asset path. Each play method looks up that ID by
 * the asset path at a fixed array position, so the order of assetPaths decides which sound each
 * method plays.
 */
package com.dralero.cpay.midsdk.dev.define.system;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.dralero.cpay.midsdk.dev.common.utils.PrivateLogger;
import com.dralero.cpay.midsdk.dev.common.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 音效管理，音频文件不存在时从assets复制到SD卡后加载
 */
public class SoundEffectManager {

    private static SoundEffectManager instance;

    private static final PrivateLogger logger = PrivateLogger.getDefaultInstance();
    private static final String TAG = SoundEffectManager.class.getSimpleName();

    // 音效链接
    private static String[] assetPaths = { "sound_effects/beep.ogg",
                                          "sound_effects/failure.ogg",
                                          "sound_effects/pineffect.ogg",
                                          "sound_effects/success.ogg",
                                          "sound_effects/error.ogg" };
    // 各音效加载成功后的ID，非源音频文件ID
    private Map<String, Integer> idMap = new HashMap<>();
    // 同时播放音效数目最大为5，100为srcQuality
    private SoundPool soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);

    // 音频数据是否加载成功完成
    private boolean loadedFlag = false;

    /**
     * The constructor does file copying and audio loading, so the first getInstance call carries
     * that cost.
     */
    private SoundEffectManager(final Context context) {
        // 循环加载音频文件
        String basePath = Utils.getSDCardRootPath() + File.separator;

        // copy's boolean result is not checked, so load is still called on the path after a failed
        // copy, and whatever ID it returns is stored.
        for (String path : assetPaths) {
            File check = new File(basePath + path);
            if (!check.exists()) {
                // 拷贝文件，不存在
                copy(context, path);
            }

            // 加载音频文件，记录加载后的ID
            int id = soundPool.load(basePath + path, 1);
            // The key is the same relative path string the play methods index by, and every path
            // in assetPaths is put here, so each lookup finds a value to unbox.
            idMap.put(path, id);

        }
    }

    /**
     * 单例模式
     *
     * @param context
     *            用于从assets拷贝音频文件
     */
    public static SoundEffectManager getInstance(Context context) {
        // Only the first call's context is used; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            instance = new SoundEffectManager(context);
        }
        return instance;
    }

    /** 从assets复制音频文件到SD卡，成功返回true */
    private boolean copy(Context context, String filePath) {

        String basePath = Utils.getSDCardRootPath() + File.separator;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        File file = null;
        try {
            bis = new BufferedInputStream(
                    context.getAssets().open(filePath));

            // Only the single sound_effects level is created with mkdir, which must exist before
            // FileOutputStream can open a file inside it.
            File dir = new File(basePath + "/sound_effects");
            if (!dir.exists()) {
                dir.mkdir();
            }

            file = new File(basePath + filePath);

            bos = new BufferedOutputStream(new FileOutputStream(file));
            int len;
            // 100 * 1024 gives a buffer of 102400 bytes.
            byte[] buffer = new byte[100 * 1024];
            // read returns -1 at end of stream, and only len bytes are written each time, so a
            // short final chunk does not write leftover bytes from the previous read.
            while ((len = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bis.close();
            bos.close();

            return true;
        } catch (IOException e) {
            logger.warn(TAG, "复制文件失败，" + filePath);
            e.printStackTrace();
            closeQuietly(bos);
            // Deleting the partial file means the next construction finds it missing and copies it
            // again.
            if (file != null) {
                file.delete();
            }
        } finally {
            // The streams may already be closed on the success path; closing a closed stream again
            // has no effect.
            closeQuietly(bis);
            closeQuietly(bos);
        }

        return false;
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** 播放提示音 */
    public void playBeep() {
        // Arguments are left and right volume 1, priority 0, loop 0 (play once) and rate 1 (normal
        // speed).
        soundPool.play(idMap.get(assetPaths[0]), 1, 1, 0, 0, 1);
    }

    public void playFailure() {
        soundPool.play(idMap.get(assetPaths[1]), 1, 1, 0, 0, 1);
    }

    public void playPinEffect() {
        soundPool.play(idMap.get(assetPaths[2]), 1, 1, 0, 0, 1);
    }

    public void playSuccess() {
        soundPool.play(idMap.get(assetPaths[3]), 1, 1, 0, 0, 1);
    }

    public void playError() {
        // A rate of 0.7 plays this sound slower than the others, which use 1.
        soundPool.play(idMap.get(assetPaths[4]), 1, 1, 0, 0, 0.7f);
    }

}
