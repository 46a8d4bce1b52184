/*
 * Stand-in for EventListener of Baidu's speech recognition SDK (com.baidu.speech, not on Maven Central):
 * receives the recogniser's events (names in asr.SpeechConstant, details as JSON in params).
 */
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
