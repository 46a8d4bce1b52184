/*
 * Stand-in for SpeechError of Baidu's speech synthesis SDK (com.baidu.tts.client, not on Maven Central):
 * the error a synthesis reports. No synthesis engine is part of this build, so none is ever made.
 */
package com.baidu.tts.client;

public class SpeechError {
}
