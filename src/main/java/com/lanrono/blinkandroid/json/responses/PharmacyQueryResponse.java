/*
 * The latitude and longitude of a pharmacy query, kept as strings.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

public class PharmacyQueryResponse implements Serializable {
    public String lat;
    public String lng;
}
