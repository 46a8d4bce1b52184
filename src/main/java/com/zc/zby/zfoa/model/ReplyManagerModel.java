/*
 * Holds a title string and an int status as public mutable fields.
 */
package com.zc.zby.zfoa.model;

public class ReplyManagerModel {
    // 标题名称
    public String title;
    public int  status;

}
