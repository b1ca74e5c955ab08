/*
 * Declares the Room database that holds one table, the dynamic_text rows mapped from
 * DynamicTextsDb, at schema version 1, and exposes the DAO that reads and writes it.
 */
package ru.ralvodex.friendsclub.data.storage.db.kd_pay

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import ru.ralvodex.friendsclub.data.storage.db.kd_pay.dao.DynamicTextDao
import ru.ralvodex.friendsclub.data.storage.db.kd_pay.models.DynamicTextsDb

@Database(
    entities = [
        DynamicTextsDb::class
    ],
    version = 1
)

@TypeConverters(
)
abstract class DynamicTextDatabase : RoomDatabase() {
    abstract fun getDynamicTextDao(): DynamicTextDao

}
