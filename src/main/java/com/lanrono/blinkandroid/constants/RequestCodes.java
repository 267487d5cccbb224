package com.lanrono.blinkandroid.constants;

/**
 * Request codes the screens start others or ask permissions with.
 */
public final class RequestCodes {

    public static final int CAMERA_PERMISSION = 301;

    public static final int orderWizard = 302;

    private RequestCodes() {
    }
}
