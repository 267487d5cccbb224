/*
 * Reads the optional "csat" object of a JSON record into a rate, a status and a resolution
 * confirmation, then derives a display state once, inside the constructor. Fields that are missing
 * or null keep their defaults: rate -1, and null status and confirmation. The state is not
 * recomputed after construction, and getState logs it on every read.
 */
package app.conversation;

import evdedex.logging.Logger;

import org.json.JSONObject;

public class CsatInfo {
    public int csatRate = -1;
    public CsatStatus csatStatus;
    public String resolutionConfirmation;
    private CsatState state = CsatState.NO_VALUE;

    public CsatInfo(JSONObject jsonObject) {
        JSONObject jsonCsat = jsonObject.optJSONObject("csat");
        // An explicit JSON null is rejected as well. When this block is skipped, csatStatus stays
        // null rather than EMPTY.
        if (jsonCsat != null && !jsonObject.isNull("csat")) {
            // isNull is tested before each opt call so that an explicit JSON null becomes -1 or
            // null instead of being coerced into a value.
            csatRate = jsonCsat.isNull("csatRate") ? -1 : jsonCsat.optInt("csatRate", -1);
            resolutionConfirmation = jsonCsat.isNull("csatResolutionConfirmation") ? null : jsonCsat.optString("csatResolutionConfirmation", null);
            String status = jsonCsat.isNull("status") ? null : jsonCsat.optString("status", null);
            csatStatus = CsatStatus.fromString(status);
        }

        // Always runs, so state never stays NO_VALUE after construction. Without a csat object it
        // becomes NOT_SHOWN.
        updateState();
    }

    /**
     * Derives the CSAT state from the rate, the status and the resolution confirmation.
     */
    private void updateState() {

        // Any one signal is enough for SHOWN: a positive rate, a SKIPPED status, or any
        // confirmation, even an empty one. For example, rate 0 with status FILLED and no
        // confirmation gives NOT_SHOWN.
        if ((csatRate > 0 || csatStatus == CsatStatus.SKIPPED || resolutionConfirmation != null)) {
            state = CsatState.SHOWN;
        } else {
            state = CsatState.NOT_SHOWN;
        }

    }

    public CsatState getState() {
        Logger.INSTANCE.debug("CSAT", "CSAT state = " + state.name());
        return state;
    }


    /**
     * Each state carries an int code, and fromValue maps the code back, giving NO_VALUE for
     * unknown codes. updateState never produces NO_NEED_TO_SHOW.
     */
    public enum CsatState {
        NO_VALUE(-1),
        NOT_SHOWN(0),
        SHOWN(1),
        NO_NEED_TO_SHOW(2);

        private final int csatValue;

        CsatState(int i) {
            csatValue = i;
        }

        public static CsatState fromValue(int value) {
            CsatState[] values = values();
            for (CsatState item : values) {
                if (item.csatValue == value) {
                    return item;
                }
            }

            return NO_VALUE;
        }

        public int getValue() {
            return csatValue;
        }
    }
}
