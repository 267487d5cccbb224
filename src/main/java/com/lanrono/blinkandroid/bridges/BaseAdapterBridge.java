/*
 * Empty abstract base class with no members of its own.
 */
package com.lanrono.blinkandroid.bridges;

abstract public class BaseAdapterBridge {
}
