/*
 * Stand-in for SpeechSynthesizerListener of Baidu's speech synthesis SDK (com.baidu.tts.client, not on
 * Maven Central): the callbacks of a synthesis and playback. No synthesis engine is part of this build.
 */
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError speechError);
}
