/*
 * Gives typed lookups over an untyped map; the parent constructor turns a null map into an empty
 * one, so each getter returns null instead of failing when data is missing.
 */
package com.lanrono.blinkandroid.models.error;

import java.util.List;
import java.util.Map;

/**
 * Untyped Data Bag
 */
public final class DataBag extends AbstractTypedDataBag<Object> {
    public DataBag(Map<String, ? extends Object> data) {
        super(data);
    }

    public final Object get(String key) {
        return internalData.get(key);
    }

    public final String getString(String propertyName) {
        final Object possibleString = internalData.get(propertyName);
        // Any value that is not a String, such as a number, yields null rather than being
        // converted.
        return possibleString instanceof String ? (String) possibleString : null;
    }

    public final List<String> getStringList(String propertyName) {
        final Object possibleList = internalData.get(propertyName);
        return possibleList instanceof List ? (List<String>) possibleList : null;
    }
}
