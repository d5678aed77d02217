/*
 * Defines two string key constants: one for registration complete and one for token sent to
 * server.
 */
package com.gardero.app.comebackapp.GCM;

/**
 * Constants for the Registration preferences.
 */
public class QuickstartPreferences {

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
}
