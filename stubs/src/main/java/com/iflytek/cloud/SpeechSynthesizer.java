package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek text-to-speech engine (not on Maven Central; the engine is a cloud
 * service). It "speaks" by writing each text with its voice settings to the log under the tag
 * "SpeechSynthesizer", then reports begin, progress and completion on the main thread as the
 * engine does. No engine exists until SpeechUtility.createUtility has run.
 */
public class SpeechSynthesizer {

    public static final String TAG = "SpeechSynthesizer";

    private static SpeechSynthesizer synthesizer;

    private final Map<String, String> parameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean speaking;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer();
        }
        if (listener != null) {
            listener.onInit(0);
        }
        return synthesizer;
    }

    public synchronized boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    private synchronized String getParameter(String key) {
        return parameters.get(key);
    }

    public boolean isSpeaking() {
        return speaking;
    }

    /** Returns 0 when the text is accepted, as the engine does. */
    public int startSpeaking(final String text, final SynthesizerListener listener) {
        speaking = true;
        final String voice = getParameter("voice_name");
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "[" + voice + "] " + text);
                if (listener != null) {
                    listener.onSpeakBegin();
                    listener.onBufferProgress(100, 0, text.length(), null);
                    listener.onSpeakProgress(100, 0, text.length());
                }
                speaking = false;
                if (listener != null) {
                    listener.onCompleted(null);
                }
            }
        });
        return 0;
    }
}
