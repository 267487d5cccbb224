/*
 * Declares an empty public class with no fields or methods, separate from the handler nested in
 * BlinkService.
 */
package com.lanrono.blinkandroid.service;

public class BlinkServiceHandler {
}
