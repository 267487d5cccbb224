/*
 * Wraps the list under the JSON key activity_items so Moshi can decode it, and equality, hashing
 * and printing all delegate to that list.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

public class WalletActivityItems implements Serializable {
    @Json(name = "activity_items") private List<WalletActivityItem> activityItems = null;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || WalletActivityItems.class != o.getClass()) return false;
        WalletActivityItems walletActivityItems = (WalletActivityItems) o;
        // List equality compares elements in order, each through WalletActivityItem.equals, and an
        // empty list is not equal to a null one.
        return (this.activityItems == null ? walletActivityItems.activityItems == null :
                this.activityItems.equals(walletActivityItems.activityItems));
    }

    public List<WalletActivityItem> getActivityItems() {
        return activityItems;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // A null list contributes 0, giving 17*31 = 527.
        result = 31 * result + (activityItems == null ? 0 : activityItems.hashCode());
        return result;
    }

    public void setActivityItems(List<WalletActivityItem> activityItems) {
        this.activityItems = activityItems;
    }

    @Override
    public String toString() {
        return "class WalletActivityItems {\n" +
                "  activityItems: " + activityItems + "\n" +
                "}\n";
    }
}
