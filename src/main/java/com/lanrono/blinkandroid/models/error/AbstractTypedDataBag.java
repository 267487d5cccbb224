package com.lanrono.blinkandroid.models.error;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for Data Bags; a null map is replaced by an empty one.
 *
 * @param <T> type of data items
 */
public class AbstractTypedDataBag<T> {
    protected Map<String, ? extends T> internalData;

    public AbstractTypedDataBag(Map<String, ? extends T> data) {
        //noinspection unchecked
        internalData = (Map<String, ? extends T>) (data == null ? new HashMap<>() : data);
    }
}
