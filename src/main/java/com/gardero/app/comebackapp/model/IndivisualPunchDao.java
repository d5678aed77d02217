/*
 * Holds two punch time strings, Punch1_Prev and Punch1, both empty by default.
 */
package com.gardero.app.comebackapp.model;

public class IndivisualPunchDao {
    public String Punch1_Prev = "";
    public String Punch1 = "";

    public IndivisualPunchDao( String Punch1PrevTime, String Punch1Time) {

        Punch1_Prev = Punch1PrevTime;
        Punch1 = Punch1Time;

    }

}
