/*
 * Stand-in for SpeechError of Baidu's speech synthesis SDK (com.baidu.tts.client, not on Maven Central):
 * an error code and its description.
 */
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;

    @Override
    public String toString() {
        return "(" + code + ")" + description;
    }
}
