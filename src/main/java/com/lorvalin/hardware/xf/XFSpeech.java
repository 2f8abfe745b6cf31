/*
 * Speaks text aloud through an iFlytek SpeechSynthesizer held by one lazily created process-wide
 * instance. play appends text to a queue and starts speaking only when the synthesizer is idle.
 * The listener's onCompleted then removes the finished head and starts the next entry, so items
 * are spoken one at a time in order. The synthesizer is built on first use with a fixed voice,
 * speed, volume and cloud engine, and is reused afterwards.
 */
package com.lorvalin.hardware.xf;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class XFSpeech {
    private Context context;
    /**
     * volatile makes the fully constructed instance visible to other threads in the double-checked
     * locking of getInstance.
     */
    private static volatile XFSpeech Instance;

    /**
     * 播放语音对象
     */
    private SpeechSynthesizer speechSynthesizer;

    /**
     * If creation fails, the field stays null and getSpeechSynthesizer builds and keeps a
     * synthesizer on a later call.
     */
    private XFSpeech(Context context) {
        try {
            this.context = context;
            speechSynthesizer = getSpeechSynthesizer(context);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Only the first call's context is kept; context arguments passed to later calls are ignored.
     */
    public static XFSpeech getInstance(Context context) {
        if (Instance == null) {
            synchronized (XFSpeech.class) {
                if (Instance == null) {
                    Instance = new XFSpeech(context);
                }
            }
        }
        return Instance;
    }


    /**
     * 播放语音任务队列
     */
    private List<String> speakStrs = new ArrayList<>();

    private SynthesizerListener mSynListener = new SynthesizerListener() {
        /**
         * 播放完成回调
         */
        @Override
        public void onCompleted(SpeechError error) {
            if (error != null) {
                Timber.d("onCompleted %s", error.toString());
            }
            // This runs even when error is set, so a failed item is still dropped and the queue
            // keeps advancing.
            if (speakStrs != null) {
                // Removes the head as the finished item; for example, the queue [A, B] becomes [B]
                // and B is then started.
                speakStrs.remove(0);
                if (!speakStrs.isEmpty()) {
                    String content = speakStrs.get(0);
                    Timber.d("播放下一信息>>> %s", content);
                    getSpeechSynthesizer(context).startSpeaking(content, mSynListener);
                } else {
                    Timber.d("已无等待播放信息");
                }
            }
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            Timber.d("onBufferProgress percent : %1$s , beginPos : %2$s , endPos : %3$s, info : %4$s", percent, beginPos, endPos, info);

        }

        @Override
        public void onSpeakBegin() {
            Timber.d("onSpeakBegin");
        }

        @Override
        public void onSpeakPaused() {
            Timber.d("onSpeakPaused");
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            Timber.d("onSpeakProgress percent : %1$s , beginPos : %2$s , endPos : %3$s", percent, beginPos, endPos);
        }

        @Override
        public void onSpeakResumed() {
            Timber.d("onSpeakResumed");
        }


        @Override
        public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
            Timber.d("onEvent arg0 : %1$s , arg1 : %2$s , arg2 : %3$s , arg3 : %4$s", arg0, arg1, arg2, arg3);

        }


    };

    /**
     * 播放语音
     */
    public void play(String content) {
        if (TextUtils.isEmpty(content)) {
            Timber.e("【讯飞语音】播放的消息内容为空");
            return;
        }
        try {
            if (speakStrs == null) {
                speakStrs = new ArrayList<>();
            }
            // Text that is already queued is not added again, so calling play with A twice while A
            // waits speaks it once.
            if (!speakStrs.contains(content)) {
                speakStrs.add(content);
            }

            // If the synthesizer is idle, content starts at once; while it is speaking, content
            // waits until onCompleted reaches it.
            boolean isSpeaking = getSpeechSynthesizer(context).isSpeaking();
            if (!isSpeaking) {
                getSpeechSynthesizer(context).startSpeaking(content, mSynListener);
            }
        } catch (Exception e) {
            Timber.e(e);
        }

    }


    /**
     * A newly created synthesizer is stored in the field and reused by later calls.
     * Synthesis uses the cloud engine.
     */
    private SpeechSynthesizer getSpeechSynthesizer(Context context) {
        SpeechSynthesizer speechSynthesizer;
        if (this.speechSynthesizer != null) {
            speechSynthesizer = this.speechSynthesizer;
        } else {
            speechSynthesizer = SpeechSynthesizer.createSynthesizer(context, null);
            speechSynthesizer.setParameter("voice_name", "xiaoyan");//设置发音人
            speechSynthesizer.setParameter("speed", "50");//设置语速
            speechSynthesizer.setParameter("volume", "80");//设置音量
            speechSynthesizer.setParameter("engine_type", "cloud");
            this.speechSynthesizer = speechSynthesizer;
        }
        return speechSynthesizer;
    }
}
