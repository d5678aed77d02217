/*
 * Holds one drop-down option's name, relation id and id as public strings, all set by the single
 * constructor.
 */
package com.gardero.app.comebackapp.model;

public class DropListDao {
    /**
     * Variable
     */
    public String mDropName;
    public String mDropRelationid;
    public String mDropID;

    /**
     * Constructor
     */
    public DropListDao(String dropName, String dropRelationid, String id) {
        mDropName = dropName;
        mDropRelationid = dropRelationid;
        mDropID = id;
    }
}
