/*
 * One search hit with its display names; is_selectable reads false when the key is absent.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

public class MedicationSearchResult implements Serializable {
    public String id;
    public String type;
    public String name;
    public String alternate_name;
    public boolean is_selectable;
}
