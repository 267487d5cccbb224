/*
 * Request body that sets a formulation's pinned flag on or off.
 */
package com.lanrono.blinkandroid.json.requests;

public class FormulationPinRequest {
    public boolean pinned;
}
