/*
 * Carries the card routing fields (pcn, bin, group, cardholder id) and the exists_in_pbm flag.
 */
package com.lanrono.blinkandroid.json;

public class BlinkCardResponse {
    public String rx_pcn;
    public String rx_bin;
    public String rx_group;
    public String cardholder_id;
    public boolean exists_in_pbm;
}
