/*
 * Request body carrying a latitude and a longitude as text.
 */
package com.lanrono.blinkandroid.json.requests;

public class PharmacySearchLatLngRequest {
    public String lat;
    public String lng;
}
