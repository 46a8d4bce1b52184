/*
 * Stand-in for EventManager of Baidu's speech recognition SDK (com.baidu.speech, not on Maven Central):
 * takes commands (asr.SpeechConstant.ASR_START / ASR_STOP / ASR_CANCEL) and reports events to listeners.
 */
package com.baidu.speech;

public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
