package ru.ralvodex.friendsclub.repository.tickets

import db.AppDatabase
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.datasource.ShowcaseDataSource
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareCouponInfoResponseNM
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareCouponResponseNW
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareTicketResponceNM
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.storage.db.models.TicketDB
import ru.ralvodex.friendsclub.data.storage.persistence.TicketPromoPersistence
import ru.ralvodex.friendsclub.domain.entities.tickets.CouponInfoModel
import ru.ralvodex.friendsclub.domain.entities.tickets.CouponModel
import ru.ralvodex.friendsclub.domain.entities.tickets.GameModel
import ru.ralvodex.friendsclub.domain.entities.tickets.GameModelOrientation
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType

class TicketsRepositoryImpl @Inject constructor(
  val schedulers: AppSchedulers,
  val database: AppDatabase,
  val middlewareServer: MiddlewareServer,
  val datasource: ShowcaseDataSource,
  val ticketPromoPersistence: TicketPromoPersistence
) : TicketsRepository {

  override fun fetchCoupon(emissionId: String): Single<CouponModel> {

    // Unlike fetchCouponInfo, no subscribeOn is added here.
    return middlewareServer.fetchCoupon(emissionId).map(MiddlewareCouponResponseNW::toModel)
  }

  /**
   * subscribeOn comes after map, so both the request and the mapping start on the io scheduler.
   */
  override fun fetchCouponInfo(): Single<CouponInfoModel> {
    return middlewareServer.fetchCouponInfo().map(MiddlewareCouponInfoResponseNM::toModel)
        .subscribeOn(schedulers.ioScheduler)
  }

  /**
   * The query key is type.nameForQuery rather than the enum name.
   */
  override fun fetchTicketsByType(type: TicketType): Single<List<TicketDB>> =
      database.tickets.fetch(type.nameForQuery)
          .subscribeOn(schedulers.ioScheduler)

  /**
   * Replaces the stored tickets of this type with the response's. Missing status and ticket types
   * fall back to 3 and 0; a ticket without id, end date or number throws while mapping, before
   * anything is cleared. A null list clears the type and inserts nothing.
   */
  fun loadTicketsIntoDatabase(response: MiddlewareTicketResponceNM, type: TicketType) {
    val tickets = response.tickets?.map {
      TicketDB(
          it.Id!!,
          it.Name ?: "",
          it.StatusType ?: 3,
          it.TicketType ?: 0,
          it.Type ?: TicketType.Active.typeName,
          it.ActualEnd!!,
          it.Number!!,
          it.Description,
          it.CouponTextColor,
          it.CouponColor,
          it.ImageUrl,
          it.LogoUrl
      )
    } ?: emptyList()
    database.tickets.clear(type.nameForQuery)
    database.tickets.insert(tickets)
  }

  /**
   * Missing allowed becomes false and a missing url or name an empty string; only a mode of
   * exactly "landscape" gives LANDSCAPE, anything else PORTRAIT.
   */
  override fun fetchGames(market: String): Single<List<GameModel>> =
      middlewareServer.fetchGames(market)
          .map { games ->
            games.map {
              GameModel(
                  it.id,
                  it.allowed ?: false,
                  it.url ?: "",
                  it.landscapeUrl,
                  it.closeUrl,
                  it.name ?: "",
                  it.previewImageUrl,
                  if (it.mode == "landscape") GameModelOrientation.LANDSCAPE else GameModelOrientation.PORTRAIT,
                  GameModel.ActionType.getByItemName(it.action_type)
              )
            }
          }
          .subscribeOn(schedulers.ioScheduler)
}
