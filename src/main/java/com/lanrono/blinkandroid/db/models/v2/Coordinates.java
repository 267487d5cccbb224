/*
 * Holds one latitude and longitude pair as nullable boxed doubles that can be serialized.
 */
package com.lanrono.blinkandroid.db.models.v2;

import java.io.Serializable;

public class Coordinates implements Serializable {

    public Double lat;
    public Double lng;

    public Coordinates(Double lat, Double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
