/*
 * Narrows the empty TTS listener to one hook: when playback of an utterance finishes, it forwards
 * to the registered OnCompleteListener. Data and progress callbacks stay ignored.
 */
package com.zc.zby.zfoa.audio.listener;

public class UiMessageListener extends MessageListener {
    private OnCompleteListener onCompleteListener;

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
    }


    @Override
    public void onSpeechFinish(String utteranceId) {
        // setOnCompleteListener must have been called before any utterance finishes playing,
        // because the field is used directly.
        onCompleteListener.onComplete();
    }

    // 播放进度回调
    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public interface OnCompleteListener {

        void onComplete();
    }

}
