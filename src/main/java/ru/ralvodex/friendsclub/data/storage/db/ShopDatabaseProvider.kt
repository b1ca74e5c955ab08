/*
 * Builds the Room ShopDatabase from the application context, and each get() call creates a new
 * instance; its file name differs from AppDatabase's, so the two databases live in separate files,
 * and a version change with no migration recreates the tables.
 */
package ru.ralvodex.friendsclub.data.storage.db

import android.content.Context
import androidx.room.Room
import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.base.core.annotations.ApplicationContext

class ShopDatabaseProvider @Inject constructor(
    @ApplicationContext private val context: Context
) : Provider<ShopDatabase> {

    override fun get(): ShopDatabase {
        return Room.databaseBuilder(
            context,
            ShopDatabase::class.java,
            DATABASE_NAME
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    companion object {
        private const val DATABASE_NAME = "spar_shop_database"
    }
}
