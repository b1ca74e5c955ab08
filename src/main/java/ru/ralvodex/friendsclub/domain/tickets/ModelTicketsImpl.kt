/*
 * Drives the tickets and coupons screen state through a request, action and state loop. Requests
 * passed to scheduleRequest reach act, which turns each one into a repository or server call whose
 * result is wrapped into an Action. reduce then folds each Action into one field of an immutable
 * State by copying it. Callers read single fields through observe methods that drop nulls and
 * repeats from the responses stream. Several branches cast the injected repository to
 * TicketsRepositoryImpl to reach its server client, datasource and schedulers, so they rely on
 * that implementation being supplied.
 */
package ru.ralvodex.friendsclub.domain.tickets

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.core.util.observableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.tickets.CouponInfoModel
import ru.ralvodex.friendsclub.domain.entities.tickets.CouponModel
import ru.ralvodex.friendsclub.domain.entities.tickets.Showcase
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.domain.entities.tickets.Tickets
import ru.ralvodex.friendsclub.repository.tickets.TicketsRepository
import ru.ralvodex.friendsclub.repository.tickets.TicketsRepositoryImpl
import ru.ralvodex.friendsclub.repository.datamappers.showcase.toShowcase
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers

/**
 * Every State field starts null, so the observe methods skip fields that no request has filled
 * yet.
 */
class ModelTicketsImpl @Inject constructor(
  schedulers: AppSchedulers,
  val ticketsRepository: TicketsRepository,
  connectivityService: ConnectivityService
) : ReactiveModel<ModelTicketsImpl.State, ModelTicketsImpl.Request, ModelTicketsImpl.Action>(
  State(
    state = null,
    couponInfoState = null,
    couponState = null,
    shortShowcase = null,
    purchaseCouponState = null,
    ticketPromoDoNotShowAgain = null,
    applyTicketState = null
  ),
  schedulers
), ModelTickets {
  /**
   * Exposes the datasource state of the concrete repository, read once when the model is
   * constructed.
   */
  val repositoryState = (ticketsRepository as TicketsRepositoryImpl).datasource.state

  /**
   * Each branch ends in one of the ...ToLceState helpers, chosen by the source type (Single,
   * Completable or Observable). The helper's lambda turns an LceStateGeneric into the Action that
   * reduce later applies.
   */
  override fun act(request: Request, state: State): Observable<out Action> =
    when (request) {
      is
      Request.FetchCouponInfo ->
        ticketsRepository.fetchCouponInfo()
          .singleToLceState { Action.UpdateCouponInfo(it) }

      is
      Request.FetchCoupon ->
        ticketsRepository.fetchCoupon(request.emissionId)
          .singleToLceState { Action.UpdateCoupon(it) }

      is
      Request.FetchShowcaseShort ->
        (ticketsRepository as TicketsRepositoryImpl).middlewareServer.fetchShowcaseShort()
          .map { response -> response.items.map { it.toShowcase() } }
          .singleToLceState { Action.UpdateShortShowcase(it) }

      is
      Request.PurchaseCoupon ->
        (ticketsRepository as TicketsRepositoryImpl).middlewareServer.purchaseCoupon(request.couponId)
          .map { true }
          .singleToLceState { Action.UpdatePurchaseCouponState(it) }

      is
      Request.ApplyTicket ->
        (ticketsRepository as TicketsRepositoryImpl).middlewareServer.applyTicket(request.ticketId)
          .completableToLceState { Action.ApplyTicketState(it) }

      is
      Request.FetchTickets ->
        ticketsRepository.fetchTicketsByType(request.type)
          .map { tickets -> Tickets(tickets.map { it.toTicketModel() }, request.type) }
          .singleToLceState { Action.UpdateTickets(it) }

      is
      Request.SyncTickets -> {
        // Emit the locally stored tickets, then refresh them from the server and emit them again
        val repository = ticketsRepository as TicketsRepositoryImpl
        // mergeArray subscribes to both sources at once, so the first local read and the server
        // path run concurrently rather than strictly in order. Because of onErrorComplete, a
        // failed server call still reaches the second local read. For example, if the server
        // fails, the cached list is emitted twice, and each emitted list becomes its own
        // UpdateTickets action.
        Observable.mergeArray(
          repository.fetchTicketsByType(request.type).toObservable(),
          repository.middlewareServer
            .fetchTickets(request.type)
            .map { response ->
              repository.loadTicketsIntoDatabase(response, request.type)
            }
            .toCompletable()
            .subscribeOn((repository.schedulers as DefaultAppSchedulers).ioScheduler)
            .onErrorComplete()
            // Read local data again once the server sync has finished
            .andThen(repository.fetchTicketsByType(request.type))
            .toObservable()
        )
          .map { tickets -> Tickets(tickets.map { it.toTicketModel() }, request.type) }
          .observableToLceState { Action.UpdateTickets(it) }
      }
    }

  /**
   * Keeps only States where this field is set, unwraps it, and drops consecutive equal values, so
   * actions that change other fields do not re-emit it.
   */
  fun observePurchaseCouponState(): Observable<LceStateGeneric<Boolean, Throwable>> =
    responses
      .filter { it.purchaseCouponState != null }
      .map { it.purchaseCouponState!! }
      .distinctUntilChanged()

  /**
   * Follows the same filter, unwrap and deduplicate pattern for applyTicketState; a successful
   * apply carries Unit, so only the LCE state itself matters.
   */
  fun observeApplyTicketState(): Observable<LceStateGeneric<Unit, Throwable>> =
    responses
      .filter { it.applyTicketState != null }
      .map { it.applyTicketState!! }
      .distinctUntilChanged()

  /**
   * The state field is written by both FetchTickets and SyncTickets, so subscribers see results
   * from either request without telling them apart.
   */
  fun observeTickets(): Observable<LceStateGeneric<Tickets, Throwable>> =
    responses
      .filter { it.state != null }
      .map { it.state!! }
      .distinctUntilChanged()

  /**
   * The outcome arrives through observePurchaseCouponState, not a return value; any successful
   * server response is mapped to true.
   */
  fun purchaseCoupon(couponId: String) {
    scheduleRequest(Request.PurchaseCoupon(couponId))
  }

  /**
   * Each list emitted by the merged local and server load updates the tickets field, so this field
   * changes twice when both local reads succeed.
   */
  fun syncTickets(type: TicketType) {
    scheduleRequest(Request.SyncTickets(type))
  }

  /**
   * Each case replaces exactly one field by copy and keeps the rest, so states from different
   * requests never overwrite each other.
   */
  override fun reduce(previousState: State, action: Action): State =
    when (action) {
      is Action.UpdateTickets ->
        previousState.copy(state = action.state)

      is Action.UpdateCouponInfo ->
        previousState.copy(couponInfoState = action.couponInfoState)

      is Action.UpdateCoupon ->
        previousState.copy(couponState = action.couponState)

      is Action.UpdateShortShowcase ->
        previousState.copy(shortShowcase = action.state)

      is Action.UpdatePurchaseCouponState ->
        previousState.copy(purchaseCouponState = action.state)

      is Action.TicketPromoNeverShowAgainState ->
        previousState.copy(ticketPromoDoNotShowAgain = false)

      is Action.ApplyTicketState ->
        previousState.copy(applyTicketState = action.state)
    }

  /**
   * The fields are independent and nullable; null means no action of the matching kind has been
   * reduced yet.
   */
  data class State(
    val state: LceStateGeneric<Tickets, Throwable>?,
    val couponInfoState: LceStateGeneric<CouponInfoModel, Throwable>?,
    val couponState: LceStateGeneric<CouponModel, Throwable>?,
    val shortShowcase: LceStateGeneric<List<Showcase>, Throwable>?,
    val purchaseCouponState: LceStateGeneric<Boolean, Throwable>?,
    val ticketPromoDoNotShowAgain: Boolean?,
    val applyTicketState: LceStateGeneric<Unit, Throwable>?
  )

  /**
   * Requests carry only the identifier or ticket type that the matching repository or server call
   * takes; the two object requests need no parameters.
   */
  sealed class Request {
    object FetchCouponInfo : Request()
    data class FetchCoupon(val emissionId: String) : Request()
    data class FetchTickets(val type: TicketType) : Request()
    data class SyncTickets(val type: TicketType) : Request()
    object FetchShowcaseShort : Request()
    data class PurchaseCoupon(val couponId: String) : Request()
    data class ApplyTicket(val ticketId: String) : Request()
  }

  /**
   * Each data Action wraps one LceStateGeneric and is matched to a single State field in reduce.
   */
  sealed class Action {
    data class UpdateCouponInfo(
      val couponInfoState: LceStateGeneric<CouponInfoModel, Throwable>
    ) : Action()

    data class UpdateCoupon(
      val couponState: LceStateGeneric<CouponModel, Throwable>
    ) : Action()

    data class UpdateTickets(
      val state: LceStateGeneric<Tickets, Throwable>
    ) : Action()

    data class UpdateShortShowcase(
      val state: LceStateGeneric<List<Showcase>, Throwable>
    ) : Action()

    data class UpdatePurchaseCouponState(
      val state: LceStateGeneric<Boolean, Throwable>
    ) : Action()

    data class ApplyTicketState(
      val state: LceStateGeneric<Unit, Throwable>
    ) : Action()

    abstract class TicketPromoNeverShowAgainState : Action()
  }
}
