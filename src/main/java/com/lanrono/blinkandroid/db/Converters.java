/*
 * Room type converters that store Date values as epoch-millisecond Long values and each enum type
 * as the text of its constant name, with two shared generic helpers doing the enum work. Null
 * passes through in both directions, and text that names no constant reads back as null instead of
 * failing the read.
 */
package com.lanrono.blinkandroid.db;

import android.arch.persistence.room.TypeConverter;

import com.lanrono.blinkandroid.common.OrderItemStatusType;
import com.lanrono.blinkandroid.common.PriceCategory;
import app.ui.status.AlertSeverity;
import app.types.WalletOperationType;
import com.lanrono.blinkandroid.models.DeliveryStatus;

import java.util.Date;

public class Converters {
    @TypeConverter
    public Date fromTimestamp(Long value) {
        // The stored Long is milliseconds since the epoch, matching what dateToTimestamp writes
        // with getTime().
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public String statusToString(OrderItemStatusType status) {
        return toString(status);
    }

    @TypeConverter
    public OrderItemStatusType stringToStatus(String data) {
        return toEnum(OrderItemStatusType.class, data);
    }

    @TypeConverter
    public String userMessageLevelToString(AlertSeverity value) {
        return toString(value);
    }

    @TypeConverter
    public AlertSeverity stringToUserMessageLevel(String data) {
        return toEnum(AlertSeverity.class, data);
    }

    @TypeConverter
    public String priceCategoryToString(PriceCategory value) {
        return toString(value);
    }

    @TypeConverter
    public PriceCategory stringToPriceCategory(String data) {
        return toEnum(PriceCategory.class, data);
    }

    @TypeConverter
    public String operationToString(WalletOperationType value) {
        return toString(value);
    }

    @TypeConverter
    public WalletOperationType stringToOperation(String data) {
        return toEnum(WalletOperationType.class, data);
    }

    @TypeConverter
    public String deliveryStatusToString(DeliveryStatus value) {
        return toString(value);
    }

    @TypeConverter
    public DeliveryStatus stringToDeliveryStatus(String data) {
        return toEnum(DeliveryStatus.class, data);
    }

    /**
     * name() is stored rather than ordinal, so reordering constants keeps old rows readable, but
     * renaming a constant makes its old rows read back as null.
     */
    private static <T extends Enum<T>> String toString(T data) {
        //noinspection ConstantConditions
        return data != null ? data.name() : null;
    }

    private static <T extends Enum<T>> T toEnum(Class<T> clazz, String data) {
        if (data == null) {
            return null;
        }
        // Enum.valueOf throws for text that matches no constant exactly, including a case
        // difference; the catch turns that into null.
        try {
            return Enum.valueOf(clazz, data);
        } catch (Throwable e) {
            // noinspection ConstantConditions
            return null;
        }
    }
}
