/*
 * String keys that name experiments, grouped under meds, auto refills and telemedicine, plus the
 * name of the control group. The class holds only constants and no logic.
 */
package com.lanrono.blinkandroid.common;

public class ExperimentConstants {

    public static final String EXPERIMENT_GROUP_CONTROL = "control";
    /**
     * MEDS
     */
    public static final String USER_TRANSFER_MEDNAME_IDS = "user_transfer_medname_ids";
    public static final String MY_MED_DETAILS_ENABLED = "use_new_mymed_details";


    /**
     * AUTO REFILLS
     **/
    public static final String AUTO_REFILL_DEFAULT_TOGGLE = "auto_refill_default_toggle_on";


    /**
     * Telemedicine
     **/
    public static final String TELEMED_OPEN_INTERNAL = "telemed_open_internal";


}
