package com.lanrono.blinkandroid.util;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CollectionUtils {
    /**
     * Adds items to the value of a map. Only works for mutable lists
     */
    public static <K, V> void mapPutSafe(@NonNull Map<K, List<V>> dataMap, K key, V... items) {
        // The list is created on a key's first use; passing no items then leaves an empty list. An
        // existing list must support addAll, or this throws.
        List<V> dataList = dataMap.get(key);
        if (dataList == null) {
            dataList = new ArrayList<V>();
            dataMap.put(key, dataList);
        }
        dataList.addAll(Arrays.asList(items));
    }
}
