/*
 * Room entity for the OrderMedication table, with one row per ampId, which is both the primary key
 * and indexed. Every other column is a plain string or the pinned flag. Coupon and user message
 * data are spread over separate text columns rather than embedded.
 */
package com.lanrono.blinkandroid.db.models.v2;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.io.Serializable;

@Entity(tableName = "OrderMedication", indices = {@Index(value = "ampId")})
public class V2OrderMedication implements Serializable {

    @PrimaryKey
    @NonNull
    private String ampId;

    private String cancelledOn;

    private String couponAmount;

    private String couponDescription;

    private String createdOn;

    private String displayStatusType;

    private String filledOn;

    private String formattedDescription;

    private String formattedName;

    private boolean pinned;

    private String statusType;

    private String userMessage;

    private String userMessageTitle;

    private String userMessageUrl;

}
