package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;
import java.util.List;

/**
 * Representation of an Employer In Model or from API
 */


public class EmployerResponse implements Serializable {
    /**
     * Plain model filled by the JSON converter; images may be null if absent.
     */
    public String id;
    public String name;
    public List<ImageResponse> images;

}
