/*
 * Builds the Room AppDatabase from the application context under the file name in DATABASE_NAME,
 * and each get() call creates a new database instance; when the schema version changes and no
 * migration exists, Room drops and recreates the tables.
 */
package ru.ralvodex.friendsclub.data.storage.db

import android.content.Context
import androidx.room.Room
import db.AppDatabase
import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.base.core.annotations.ApplicationContext

class AppDatabaseProvider @Inject constructor(
    @ApplicationContext private val context: Context
) : Provider<AppDatabase> {

    override fun get(): AppDatabase {
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            DATABASE_NAME
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    companion object {
        const val DATABASE_NAME = "spar.database"
    }
}
