/*
 * Serializable response wrapping the employer list found under the results key.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;
import java.util.List;

public class GetEmployersSuccess implements Serializable {

    public List<EmployerResponse> results;
}
