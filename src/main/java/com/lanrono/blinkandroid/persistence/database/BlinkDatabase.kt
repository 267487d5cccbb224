/*
 * Room database base class with four abstract accessors, each returning one DAO: cards, medication
 * prices, medications and users.
 */
package com.lanrono.blinkandroid.persistence.database

import androidx.room.RoomDatabase
import app.data.local.CardDao
import app.data.local.MedPriceDao
import app.data.local.MedicationDao
import app.data.local.UserDao

abstract class BlinkDatabase : RoomDatabase() {
    abstract fun primaryDao(): CardDao
    abstract fun secondaryDao(): MedPriceDao
    abstract fun tertiaryDao(): MedicationDao
    abstract fun quaternaryDao(): UserDao

    companion object
}
