/*
 * Three public strings for title, update time and reader name.
 */
package com.zc.zby.zfoa.model;

public class LHArchivesRecordModel {

    public String title;
    public String updateTime;
    public String readerName;
}
