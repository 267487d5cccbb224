/*
 * Declares an empty class with no fields or behavior.
 */
package com.lanrono.blinkandroid.common;

public class DummyEvent {

}
