/*
 * Stand-in for CustomMessage of the JPush client SDK (cn.jpush.android.api, not on Maven Central): a
 * custom (in-app) message. The stand-in delivers notifications only, so none is ever made.
 */
package cn.jpush.android.api;

public class CustomMessage {
}
