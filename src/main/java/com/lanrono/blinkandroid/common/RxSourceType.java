package com.lanrono.blinkandroid.common;

/**
 * Where a prescription comes from; the constant names are the wire values of rx_src_type.
 */
public enum RxSourceType {
    user,
    pharmacy,
    provider,
    consultation
}
