/*
 * Builds the app's shared dependencies by hand: one Room database, a preference store over private
 * SharedPreferences, and two repositories that each take both. Callers create the database and the
 * preference store first, then pass those same instances into the repository providers.
 */
package app.di2

import android.content.Context
import androidx.room.Room
import app.db.migration.pharmacyAddressMigration
import app.db.migration.verificationMigration
import app.prefs.PreferenceStore
import user.repository.ConsumerRepository
import user.repository.ConsumerRepositoryImpl
import user.repository.SessionRepository
import user.repository.SessionRepositoryImpl
import com.lanrono.blinkandroid.persistence.database.BlinkDatabase

class AppModule {
    /**
     * Schema changes covered by the two listed migrations keep the data; any version jump without
     * a migration path drops and recreates the tables instead of failing.
     */
    fun provideDatabase(context: Context): BlinkDatabase =
        Room.databaseBuilder(
            context.applicationContext,
            BlinkDatabase::class.java,
            "blink_database"
        )
            .addMigrations(pharmacyAddressMigration, verificationMigration)
            .fallbackToDestructiveMigration()
            .build()

    fun provideSharedPreferences(context: Context): PreferenceStore =
        PreferenceStore(context.getSharedPreferences("blink_shared_preferences", Context.MODE_PRIVATE))

    fun provideRepository(
        database: BlinkDatabase,
        sharedPreferences: PreferenceStore
    ): ConsumerRepository =
        ConsumerRepositoryImpl(database, sharedPreferences)

    fun provideSessionRepository(
        database: BlinkDatabase,
        sharedPreferences: PreferenceStore
    ): SessionRepository =
        SessionRepositoryImpl(database, sharedPreferences)
}
