/*
 * Holds a check entry as an id string and a text string, both public and empty by default.
 */
package com.gardero.app.comebackapp.model;

public class CheckList {
    public String mCheckId = "";
    public String mCheckStr = "";

    public CheckList( String checkId,String checkStr) {
        mCheckId = checkId;
        mCheckStr = checkStr;

    }

}
