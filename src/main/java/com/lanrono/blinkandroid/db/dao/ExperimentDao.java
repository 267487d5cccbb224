/*
 * Declares the Room queries and inserts for the Experiments table, keyed by accountId and name;
 * queryExperiments returns a Flowable that emits the account's list again after each change to the
 * table.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanrono.blinkandroid.db.models.v2.V2Experiment;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class ExperimentDao {

    /**
     * Returns one experiment, or null when no row matches.
     */
    @Query("SELECT * FROM Experiments WHERE accountId = :accountId AND name = :experiment")
    public abstract V2Experiment getExperiment(String accountId, String experiment);

    @Query("SELECT * FROM Experiments WHERE accountId = :accountId")
    public abstract List<V2Experiment> getExperiments(String accountId);

    @Query("SELECT * FROM Experiments WHERE accountId = :accountId")
    public abstract Flowable<List<V2Experiment>> queryExperiments(String accountId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void saveExperiments(List<V2Experiment> experiments);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void saveExperiment(V2Experiment experiment);
}
