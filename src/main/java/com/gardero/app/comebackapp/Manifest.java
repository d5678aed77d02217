/*
 * Declares the app's C2D_MESSAGE permission name as a string constant.
 */
package com.gardero.app.comebackapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.gardero.app.comebackapp.permission.C2D_MESSAGE";
    }
}
