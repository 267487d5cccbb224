package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

/**
 * Prescriber details; a null int such as fills reads as 0 through NullPrimitiveAdapter. The npi, a
 * ten-digit identifier, is kept as text, since many exceed an int.
 */
public class GetPrescriberResponse implements Serializable {
    public String first_name;
    public String last_name;
    public String phone_number;
    public String address_line_1;
    public String address_line_2;
    public int amount_saved;
    public String city;
    public String state;
    public String zip;
    public String fax_number;
    public int fills;
    public String created_on;
    public String updated_on;
    public String npi;
}
