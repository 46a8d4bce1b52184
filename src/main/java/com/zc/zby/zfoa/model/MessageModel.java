/*
 * Public unread count, title, content, time string and int icon.
 */
package com.zc.zby.zfoa.model;

public class MessageModel {
    public int unreadNum;
    public String title;
    public String content;
    public String time;
    public int icon;
}
