/*
 * Holds one field's name, type and id, with an optional text type, fixed flag, drop-down options
 * and a view. The three-argument constructor leaves mFieldTEXTType null and mFieldFixed false.
 * Neither constructor sets dropListDaos or mFieldView, so both stay null until a caller assigns
 * them.
 */
package com.gardero.app.comebackapp.model;

import android.view.View;

import java.util.ArrayList;

public class FieldDao {
    /**
     * Variable
     */

    public String mFieldName;
    public String mFieldType;
    public String mFieldID;
    public boolean mFieldFixed;
    public String mFieldTEXTType;
    public ArrayList<DropListDao> dropListDaos;
    public View mFieldView;

    /**
     * Constructor
     */

    public FieldDao(String fieldName, String fieldType, String id) {
        mFieldName = fieldName;
        mFieldType = fieldType;
        mFieldID = id;
    }

    public FieldDao(String fieldName, String fieldType, String id, String textType, boolean fixed) {
        mFieldType = fieldType;
        mFieldName = fieldName;
        mFieldTEXTType = textType;
        mFieldID = id;
        mFieldFixed = fixed;
    }
}
