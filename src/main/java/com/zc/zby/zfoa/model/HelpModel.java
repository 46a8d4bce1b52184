/*
 * Holds one public title; the empty constructor leaves it null.
 */
package com.zc.zby.zfoa.model;

public class HelpModel {
    public String title;

    public HelpModel( ) {
    }
}
