package com.lanrono.blinkandroid;

/**
 * Class for managing flags to enable/disable certain features
 */
public class FeatureFlags {
    /**
     * Compile-time constant, so code guarded by it is fixed at build time.
     */
    public static final boolean ALLOW_CACHED_DATA_ON_HOME = true;
}
