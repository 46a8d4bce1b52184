/*
 * Keeps one recogniser for the whole process, created on the first init with the application
 * context and shared by every caller. init must come before start and stop, which do nothing while
 * no recogniser exists. release tears the recogniser down, so the next init creates a new one.
 * Each init replaces the handler, so only the last one passed receives results.
 */
package com.zc.zby.zfoa.audio;

import android.content.Context;
import android.os.Handler;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.speech.asr.SpeechConstant;
import com.zc.zby.zfoa.Utils.LogUtil;

import org.json.JSONObject;

/**
 * Voice input over the Baidu speech recogniser: start() listens, stop() ends the sentence, and
 * each final result is sent to the handler given to init as a Message whose obj is the text
 * (what = RESULT).
 */
public class TranslateSynthlnUtil implements EventListener {
    public static final int RESULT = 0x10010;

    private static TranslateSynthlnUtil instance;
    private EventManager asr;
    private Handler handler;

    /**
     * synchronized so two threads asking at once cannot each build an instance.
     */
    public static synchronized TranslateSynthlnUtil getInstance() {
        if (instance == null) {
            instance = new TranslateSynthlnUtil();
        }
        return instance;
    }

    public void init(Context context, Handler handler) {
        this.handler = handler;
        if (asr == null) {
            // The application context keeps the recogniser from holding on to the activity that
            // called init.
            asr = EventManagerFactory.create(context.getApplicationContext(), "asr");
            asr.registerListener(this);
        }
    }

    public void start() {
        if (asr != null) {
            asr.send(SpeechConstant.ASR_START, "{\"accept-audio-volume\":false}", null, 0, 0);
        }
    }

    public void stop() {
        if (asr != null) {
            asr.send(SpeechConstant.ASR_STOP, "{}", null, 0, 0);
        }
    }

    public void release() {
        if (asr != null) {
            // Cancel stops any recognition still running before the listener is detached.
            asr.send(SpeechConstant.ASR_CANCEL, "{}", null, 0, 0);
            asr.unregisterListener(this);
            asr = null;
        }
        // After this, the next init must supply a handler before results can be delivered again.
        handler = null;
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        // Final results arrive on the partial-result event, marked with result_type final_result.
        // Every other event and every interim guess is ignored.
        if (!SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL.equals(name)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            if (!"final_result".equals(json.optString("result_type"))) {
                return;
            }
            // Only the first candidate is used; for example, results_recognition ["hello","hallo"]
            // sends hello.
            String text = json.getJSONArray("results_recognition").getString(0);
            // handler is null after release, so a late event ends in the catch below and is only
            // logged.
            handler.sendMessage(handler.obtainMessage(RESULT, text));
        } catch (Exception e) {
            LogUtil.e("语音识别结果解析失败 " + e);
        }
    }
}
