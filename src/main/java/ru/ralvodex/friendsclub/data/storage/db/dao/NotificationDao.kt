/*
 * Room access to cached notifications, covering bulk insert, listing, read-state tracking and
 * deletion.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.storage.db.models.NotificationDB

@Dao
interface NotificationDao {

    @Insert
    fun insert(models: List<NotificationDB>)

    @Query("""DELETE FROM notifications""")
    fun clear()

    /**
     * Rows are ordered alphabetically by title, not by time.
     */
    @Query("""SELECT * FROM notifications ORDER BY title ASC""")
    fun fetchAll(): Single<List<NotificationDB>>

    /**
     * Rows whose is_read is NULL are not counted, since NULL != 1 does not evaluate to true.
     */
    @Query("""SELECT COUNT(*) FROM notifications WHERE is_read != 1""")
    fun fetchUnreadCount(): Int

    /**
     * Returns the stored is_read value as an Int, which markRead sets to 1.
     */
    @Query("""SELECT is_read FROM notifications WHERE id = :id""")
    fun isRead(id: String): Int

    @Query("""UPDATE notifications SET is_read = 1 WHERE id = :id""")
    fun markRead(id: String)

    /**
     * Marks every notification read, regardless of id.
     */
    @Query("""UPDATE notifications SET is_read = 1""")
    fun markAllRead()

    @Query("""DELETE FROM notifications WHERE id = :id""")
    fun removeSingle(id: String)
}
