/*
 * Stand-in for EventManagerFactory of Baidu's speech recognition SDK (com.baidu.speech, not on Maven
 * Central). The real recogniser streams the microphone to Baidu's service; this build has no recogniser
 * and sends nothing anywhere. The stand-in engine answers commands the way the SDK reports them, on the
 * main Looper:
 *   ASR_START  -> asr.ready, asr.begin
 *   ASR_STOP   -> asr.end, then -- if words were queued with queueSpeech (what the user "said") --
 *                 asr.partial {"result_type":"final_result","results_recognition":[text],"best_result":text}
 *                 and asr.finish {"error":0}; otherwise asr.finish with error 7 (no match); then asr.exit
 *   ASR_CANCEL -> asr.exit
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
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if (SpeechConstant.ASR_START.equals(name)) {
                listening = true;
                post(SpeechConstant.CALLBACK_EVENT_ASR_READY, "{}");
                post(SpeechConstant.CALLBACK_EVENT_ASR_BEGIN, "{}");
            } else if (SpeechConstant.ASR_STOP.equals(name) && listening) {
                listening = false;
                post(SpeechConstant.CALLBACK_EVENT_ASR_END, "{}");
                String text = nextSpeech();
                if (text != null) {
                    post(SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL, result(text));
                    post(SpeechConstant.CALLBACK_EVENT_ASR_FINISH, "{\"error\":0,\"desc\":\"Speech Recognize success.\"}");
                } else {
                    post(SpeechConstant.CALLBACK_EVENT_ASR_FINISH,
                            "{\"error\":7,\"sub_error\":7001,\"desc\":\"No recognition result match\"}");
                }
                post(SpeechConstant.CALLBACK_EVENT_ASR_EXIT, "{}");
            } else if (SpeechConstant.ASR_CANCEL.equals(name) && listening) {
                listening = false;
                post(SpeechConstant.CALLBACK_EVENT_ASR_EXIT, "{}");
            }
        }

        private static String result(String text) {
            try {
                JSONObject json = new JSONObject();
                json.put("result_type", "final_result");
                json.put("results_recognition", new JSONArray().put(text));
                json.put("best_result", text);
                return json.toString();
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
