/*
 * Holds a country's name, message and id as public strings; the two-argument constructor leaves
 * the id null.
 */
package com.gardero.app.comebackapp.model;

public class CountryDao {
    /**
     * Variable
     */
    public String mCountyName;
    public String mCountyID;
    public String mCountyMsg;

    /**
     * Constructor
     */
    public CountryDao(String countryName, String countryMsg, String id) {
        mCountyName = countryName;
        mCountyMsg = countryMsg;
        mCountyID = id;
    }
    public CountryDao(String countryName, String countryMsg) {
        mCountyName = countryName;
        mCountyMsg = countryMsg;
    }
}
