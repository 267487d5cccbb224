package com.lanrono.blinkandroid.service.components;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds a registered service action by the code its component was given for it, or by the action
 * string of an intent. Built once from every component's registrations.
 */
public class ServiceActionMapProvider {
    private final Map<Integer, ServiceAction> mActionsByCode;
    private final Map<String, ServiceAction> mActionsByString;

    private ServiceActionMapProvider(Builder builder) {
        mActionsByCode = new HashMap<>(builder.mActionsByCode);
        mActionsByString = new HashMap<>(builder.mActionsByString);
    }

    /** The action registered under the code, or null. */
    public ServiceAction getAction(int actionCode) {
        return mActionsByCode.get(actionCode);
    }

    /** The action registered under the action string, or null. */
    public ServiceAction getAction(String actionString) {
        return mActionsByString.get(actionString);
    }

    public static class Builder {
        private final Map<Integer, ServiceAction> mActionsByCode = new HashMap<>();
        private final Map<String, ServiceAction> mActionsByString = new HashMap<>();

        /** Gives the action the next free code, starting at 1, and returns it. */
        public int registerAsActionCode(ServiceAction action) {
            int code = mActionsByCode.size() + 1;
            mActionsByCode.put(code, action);
            return code;
        }

        public void registerAsActionString(String actionString, ServiceAction action) {
            mActionsByString.put(actionString, action);
        }

        public ServiceActionMapProvider build() {
            return new ServiceActionMapProvider(this);
        }
    }
}
