/*
 * Builds the dynamic-text Room database from the application context so it can be injected.
 */
package ru.ralvodex.friendsclub.data.storage.db.kd_pay

import android.content.Context

import androidx.room.Room

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.base.core.annotations.ApplicationContext

class DynamicTextDatabaseProvider
@Inject
constructor(
    @ApplicationContext private val context: Context
) : Provider<DynamicTextDatabase> {

    companion object {
        const val DATABASE_NAME = "dynamictext.database"
    }

    // Each call builds a new database instance on the same file. A version change without a
    // migration wipes and recreates the tables, and queries may run on the main thread.
    override fun get() : DynamicTextDatabase =
        Room.databaseBuilder(
            context,
            DynamicTextDatabase::class.java,
            DATABASE_NAME
        )
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()

}
