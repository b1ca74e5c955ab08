/*
 * Ticket data access: coupons, coupon info and games come from the middleware server, while
 * tickets by type are read from stored rows.
 */
package ru.ralvodex.friendsclub.repository.tickets

import io.reactivex.Single
import ru.ralvodex.friendsclub.data.storage.db.models.TicketDB
import ru.ralvodex.friendsclub.domain.entities.tickets.CouponInfoModel
import ru.ralvodex.friendsclub.domain.entities.tickets.CouponModel
import ru.ralvodex.friendsclub.domain.entities.tickets.GameModel
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType

interface TicketsRepository {
    fun fetchCoupon(emissionId: String): Single<CouponModel>

    fun fetchCouponInfo(): Single<CouponInfoModel>

    /**
     * Returns database rows, not domain models.
     */
    fun fetchTicketsByType(type: TicketType): Single<List<TicketDB>>

    fun fetchGames(market: String): Single<List<GameModel>>
}
