package com.lanrono.blinkandroid;

/**
 * Where a medication stands for a telemedicine prescription: not checked yet, passed only the
 * server's check without a state, eligible in the chosen state, or refused by the state or by the
 * server.
 */
public enum DrugEligibility {
    ELIGIBILITY_UNDETERMINED,
    ELIGIBLE_SERVER_BASIC,
    ELIGIBLE,
    INELIGIBLE_STATE,
    INELIGIBLE_SERVER
}
