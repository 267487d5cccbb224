// Stand-in for the chat SDK's connection state (renamed vendor SDK, no registry serves it): which
// brands have their socket open.
package com.evdedex.infra;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ConnectionManager {
    private static final ConnectionManager instance = new ConnectionManager();
    private final Set<String> connected = Collections.synchronizedSet(new HashSet<>());

    public static ConnectionManager getInstance() {
        return instance;
    }

    public boolean isConnected(String brandId) {
        return connected.contains(brandId);
    }

    public void setConnected(String brandId, boolean isConnected) {
        if (isConnected) {
            connected.add(brandId);
        } else {
            connected.remove(brandId);
        }
    }
}
