/*
 * Stand-in for CustomMessage of the JPush client SDK (cn.jpush.android.api, not on Maven Central): a
 * custom (in-app) message, shown to no one by the SDK.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {

    public String messageId;
    public String title;
    public String message;
    public String contentType;
    public String extra;

    public CustomMessage() {
    }

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + '\'' + ", title='" + title + '\''
                + ", message='" + message + '\'' + ", contentType='" + contentType + '\''
                + ", extra='" + extra + '\'' + '}';
    }
}
