/*
 * A no-op implementation of the Baidu TTS SpeechSynthesizerListener, so subclasses override only
 * the synthesis or playback events they care about. Every callback here ignores its arguments,
 * including errors reported through onError.
 */
package com.zc.zby.zfoa.audio.listener;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

public class MessageListener implements SpeechSynthesizerListener {
    //合成开始
    @Override
    public void onSynthesizeStart(String utteranceId) {
    }

    // 合成数据和进度的回调接口，分多次回调
    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
    }

    //合成正常结束，每条utterance合成调用一次。
    @Override
    public void onSynthesizeFinish(String utteranceId) {
    }

    //播放开始
    @Override
    public void onSpeechStart(String utteranceId) {

    }

    //播放进度回调
    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    //回调朗读结束。
    @Override
    public void onSpeechFinish(String utteranceId) {
    }

    //当合成或者播放过程中出错时回调此接口
    @Override
    public void onError(String utteranceId, SpeechError speechError) {
    }
}
