/*
 * Stand-in for SpeechConstant of Baidu's speech recognition SDK (com.baidu.speech.asr, not on Maven
 * Central): command and event names of the recogniser.
 */
package com.baidu.speech.asr;

public final class SpeechConstant {
    public static final String ASR_START = "asr.start";
    public static final String ASR_STOP = "asr.stop";
    public static final String ASR_CANCEL = "asr.cancel";

    public static final String CALLBACK_EVENT_ASR_PARTIAL = "asr.partial";

    private SpeechConstant() {
    }
}
