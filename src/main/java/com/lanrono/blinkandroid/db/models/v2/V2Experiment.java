/*
 * Stores one experiment value per account and experiment name, read only through getters after
 * construction.
 */
package com.lanrono.blinkandroid.db.models.v2;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.support.annotation.NonNull;

/**
 * The value an account has for one experiment; one row per (accountId, name).
 */
@Entity(tableName = "Experiments", primaryKeys = {"accountId", "name"},
        indices = {@Index(value = {"accountId", "name"}, unique = true)})
public class V2Experiment {

    // Together with name this forms the composite key, so writing the same pair again conflicts
    // instead of adding a second row; the unique index covers the same pair.
    @NonNull
    private String accountId;
    @NonNull
    private String name;
    @NonNull
    private String value;

    public V2Experiment(@NonNull String accountId, @NonNull String name, @NonNull String value) {
        this.accountId = accountId;
        this.name = name;
        this.value = value;
    }

    @NonNull
    public String getAccountId() {
        return accountId;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getValue() {
        return value;
    }
}
