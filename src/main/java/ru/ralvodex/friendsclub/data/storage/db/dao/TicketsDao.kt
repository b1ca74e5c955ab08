package ru.ralvodex.friendsclub.data.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.storage.db.models.TicketDB

/**
 * Tickets are grouped by `type`; fetch and clear act on one type only.
 */
@Dao
interface TicketsDao {
   @Insert
   fun insert(tickets: List<TicketDB>)

   /**
    * A null type (the Active list, TicketType.nameForQuery) omits the type: every stored ticket.
    */
   @Query("SELECT * FROM tickets WHERE :type IS NULL OR type=:type")
   fun fetch(type: String?): Single<List<TicketDB>>

   /**
    * With a null type every stored ticket is deleted.
    */
   @Query("DELETE FROM tickets WHERE :type IS NULL OR type=:type")
   fun clear(type: String?)
}
