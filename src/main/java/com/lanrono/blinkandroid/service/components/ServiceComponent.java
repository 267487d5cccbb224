package com.lanrono.blinkandroid.service.components;

import java.util.HashMap;

/**
 * Marks a class as a repository of service actions. It can create associations between service
 * actions and ids and provide a public method for returning those ids.
 */
public abstract class ServiceComponent {
    /**
     * Keys use ServiceAction identity equality, so lookups need the exact registered instance.
     */
    private final HashMap<ServiceAction, Integer> mActionCodeMap;

    protected ServiceComponent() {
        mActionCodeMap = new HashMap<>();
    }

    /**
     * Returns an integer, a token, representing a particular service action. Throws an exception
     * if the given service action is not registered.
     *
     * @param action The service action represented by a specific integer.
     * @return The assigned integer code of the given service action.
     * @throws IllegalStateException If the action has not been registered.
     */
    public int getActionCode(ServiceAction action) {
        Integer actionCode = mActionCodeMap.get(action);
        // An unregistered action fails loudly rather than dispatching with a default code.
        if (actionCode == null) {
            throw new IllegalStateException("Action not registered.");
        }
        return actionCode;
    }

    /**
     * Registers the given service action with the builder and stores the integer code the builder
     * assigns to it.
     */
    public void registerAsActionCode(ServiceActionMapProvider.Builder builder, ServiceAction action) {
        // The builder assigns the code; registering the same instance again replaces the stored
        // code with the newer one.
        int code = builder.registerAsActionCode(action);
        mActionCodeMap.put(action, code);
    }

    /**
     * Registers the given service action under an action string with the builder.
     *
     * @param action The service action to link its action string to.
     */
    protected void registerAsActionString(ServiceActionMapProvider.Builder builder,
                                          String actionString, ServiceAction action) {
        builder.registerAsActionString(actionString, action);
    }

    /**
     * Register actions through methods belonging to this class (i.e. registerAsActionCode,
     * registerAsActionString)
     */
    public abstract void registerActions(ServiceActionMapProvider.Builder builder);
}
