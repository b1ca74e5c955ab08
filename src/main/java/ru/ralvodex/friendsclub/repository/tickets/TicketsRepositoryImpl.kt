package ru.ralvodex.friendsclub.repository.tickets

import db.AppDatabase
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.datasource.ShowcaseDataSource
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareCouponInfoResponseNM
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareCouponResponseNW
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.storage.persistence.TicketPromoPersistence
import ru.ralvodex.friendsclub.domain.entities.tickets.CouponInfoModel
import ru.ralvodex.friendsclub.domain.entities.tickets.CouponModel
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType

class TicketsRepositoryImpl @Inject constructor(
  val schedulers: AppSchedulers,
  val database: AppDatabase,
  val middlewareServer: MiddlewareServer,
  private val datasource: ShowcaseDataSource,
  val ticketPromoPersistence: TicketPromoPersistence
) : TicketsRepository {

  fun fetchCoupon(emissionId: String): Single<CouponModel> {

    // Unlike fetchCouponInfo, no subscribeOn is added here.
    return middlewareServer.fetchCoupon(emissionId).map(MiddlewareCouponResponseNW::toModel)
  }

  /**
   * subscribeOn comes after map, so both the request and the mapping start on the io scheduler.
   */
  fun fetchCouponInfo(): Single<CouponInfoModel> {
    return middlewareServer.fetchCouponInfo().map(MiddlewareCouponInfoResponseNM::toModel)
        .subscribeOn(schedulers.ioScheduler)
  }

  /**
   * The query key is type.nameForQuery rather than the enum name.
   */
  fun fetchTicketsByType(type: TicketType) =
      database.tickets.fetch(type.nameForQuery)
          .subscribeOn(schedulers.ioScheduler)
}
