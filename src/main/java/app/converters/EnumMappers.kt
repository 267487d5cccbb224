/*
 * Room type converters that store three enums as Int columns. Each enum is written as its value
 * property and read back through its fromValue function.
 */
package app.converters

import androidx.room.TypeConverter
import app.medication2.DeliveryStatus
import app.medication2.FulfillmentType
import app.gallelin.PlanType

class EnumMappers {
    //CONVERTER メソッド
    // Enum から Int へ変換
    @TypeConverter
    fun deliveryStatusToInt(deliveryStatus: DeliveryStatus): Int {
        // A stored row round-trips only if value and fromValue agree for every constant of each
        // enum.
        return deliveryStatus.value
    }

    @TypeConverter
    fun priceTypeToInt(priceType: FulfillmentType): Int {
        return priceType.value
    }

    @TypeConverter
    fun userTypeToInt(userType: PlanType): Int {
        return userType.value
    }

    //CONVERTER メソッド
    // Int から Enum へ変換
    @TypeConverter
    fun deliveryStatusFromInt(value: Int): DeliveryStatus {
        return DeliveryStatus.fromValue(value)
    }

    @TypeConverter
    fun priceTypeFromInt(value: Int): FulfillmentType {
        return FulfillmentType.fromValue(value)
    }

    @TypeConverter
    fun userTypeFromInt(value: Int): PlanType {
        return PlanType.fromValue(value)
    }
}
