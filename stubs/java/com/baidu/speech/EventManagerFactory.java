/*
 * Stand-in for EventManagerFactory of Baidu's speech recognition SDK (com.baidu.speech, not on Maven
 * Central). The real recogniser streams the microphone to Baidu's service; this build has no recogniser
 * and sends nothing anywhere. The stand-in engine answers ASR_STOP after an ASR_START, on the main Looper,
 * with the words queued by queueSpeech (what the user "said"), if any, as the SDK reports a final result:
 * asr.partial {"result_type":"final_result","results_recognition":[text]}. ASR_CANCEL ends listening.
 */
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.speech.asr.SpeechConstant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public final class EventManagerFactory {

    private static final Queue<String> speech = new LinkedList<>();

    private EventManagerFactory() {
    }

    public static EventManager create(Context context, String name) {
        return new StandInRecognizer();
    }

    /** Stand-in hook: the words the next stopped recognition recognises. */
    public static synchronized void queueSpeech(String text) {
        speech.add(text);
    }

    private static synchronized String nextSpeech() {
        return speech.poll();
    }

    private static final class StandInRecognizer implements EventManager {
        private final List<EventListener> listeners = new ArrayList<>();
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean listening;

        @Override
        public void registerListener(EventListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if (SpeechConstant.ASR_START.equals(name)) {
                listening = true;
            } else if (SpeechConstant.ASR_STOP.equals(name) && listening) {
                listening = false;
                String text = nextSpeech();
                if (text != null) {
                    post(SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL, result(text));
                }
            } else if (SpeechConstant.ASR_CANCEL.equals(name)) {
                listening = false;
            }
        }

        private static String result(String text) {
            try {
                return new JSONObject().put("result_type", "final_result")
                        .put("results_recognition", new JSONArray().put(text)).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        private void post(final String event, final String params) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener l : new ArrayList<>(listeners)) {
                        l.onEvent(event, params, null, 0, 0);
                    }
                }
            });
        }
    }
}
