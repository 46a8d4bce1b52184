/*
 * Pairs a name with a selection flag; isSelect starts false, name null.
 */
package com.zc.zby.zfoa.model;

public class FilterItemModel {
    public boolean isSelect;
    public String name;
}
