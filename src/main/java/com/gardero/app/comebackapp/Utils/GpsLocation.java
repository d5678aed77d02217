/*
 * Declares an empty public class with no fields or methods.
 */
package com.gardero.app.comebackapp.Utils;

public class GpsLocation {
}
