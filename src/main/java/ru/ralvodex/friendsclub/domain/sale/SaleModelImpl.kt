/*
 * Keeps the sales screen's state as a reactive model. Callers schedule Request objects, act turns
 * each one into a stream of Action values through the repository, and reduce folds each Action
 * into a new State copy. The public query methods read slices of the emitted states, dropping null
 * and repeated values. Several branches cast the repository and the schedulers to
 * SaleRepositoryImpl and DefaultAppSchedulers to reach the api, the session persistence and the io
 * scheduler, so they need those concrete types at runtime.
 */
package ru.ralvodex.friendsclub.domain.sale

import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistenceImpl
import ru.ralvodex.friendsclub.domain.core.util.observableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.domain.entities.sale.Category
import ru.ralvodex.friendsclub.domain.entities.sale.PersonalPromotion
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.sale.Sales
import ru.ralvodex.friendsclub.domain.entities.sale.SalesSet
import ru.ralvodex.friendsclub.domain.sale.entities.SalePage
import ru.ralvodex.friendsclub.repository.sale.SaleRepository
import ru.ralvodex.friendsclub.repository.sale.SaleRepositoryImpl
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers

/**
 * Starts with every loadable slice null, meaning nothing has been set yet, and with the category
 * set to Category.ALL.
 */
class SaleModelImpl @Inject constructor(
  val saleRepository: SaleRepository,
  private val schedulers: AppSchedulers
) : ReactiveModel<SaleModelImpl.State, SaleModelImpl.Request, SaleModelImpl.Action>(
  State(saleById = null, sales = null, sets = null, setSales = null,
    category = Category.ALL,
    preferredSales = null,
    havePersonalSales = null,
    currentSaleList = null,
    personalPromotionsState = null,
    currentPage = null
    ),
  schedulers
),SaleModel{

  private val favouriteSaleRelay: PublishRelay<Pair<Sale, Int>> = PublishRelay.create()

  /**
   * Schedules two requests in order: FavouriteSale, which toggles the like through the repository
   * and republishes the sales list, and then SendFavouriteSale, which sends the change to the api.
   */
  override fun favouriteSale(model: Sale,  action: Int) {
    scheduleRequest(Request.FavouriteSale(model, action))
    scheduleRequest(Request.SendFavouriteSale(model, action))

    favouriteSaleRelay.accept(model to action)
  }

  override fun act(request: Request, state: State): Observable<Action> {
    return when (request) {
      is Request.SetCurrentSaleList ->{
        Observable.fromCallable {
          Action.CurrentSaleList(request.saleList)
        }
      }
      is Request.GetSetSales -> {

        // The ids become a Sales wrapper, so the result is stored in setSales and not in sales.
        saleRepository.getSalesByIds(request.saleIds)
          .map { Sales(it) }
          .singleToLceState { Action.UpdateSetSales(it) }
      }
      is Request.GetSales -> {
        saleRepository.getAllSales()
          .singleToLceState { Action.UpdateSales(it) }
      }
      is Request.GetSalesFromDb -> {
        // Takes the same path as GetSales, so both requests overwrite the same sales slice.
        saleRepository.getSalesWithFallback()
          .singleToLceState { Action.UpdateSales(it) }
      }

      is Request.GetSetSalesById -> {
        // The set's campaigns are used as sale ids for a second lookup, so the result lands in
        // setSales and not in sets.
        saleRepository.getSetById(request.id)
          .flatMap { saleRepository.getSalesByIds(it.campaigns) }
          .map { Sales(it) }
          .singleToLceState { Action.UpdateSetSales(it) }
      }
      is Request.ChangeCategory -> Observable.fromCallable {
        Action.UpdateCategory(request.newCategory)
      }
      is Request.FavouriteSale -> {
        // The repository returns the updated sales, so a toggle goes through the UpdateSales
        // branch of reduce and recomputes the preferred sales.
        saleRepository.toggleLike(request.sale, request.action)
          .singleToLceState { Action.UpdateSales(it) }
      }
      is Request.GetSaleById -> {
        // subscribeOn runs the repository call itself on the io scheduler.
        saleRepository.getSaleById(request.id)
          .subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
          .singleToLceState { Action.UpdateGetSaleByIdState(it) }
      }
      is Request.GetSetById -> {
        // observeOn only moves the steps after it onto the io scheduler. The getSetById
        // subscription still runs on whatever thread subscribes to this stream.
        saleRepository.getSetById(request.id)
          .observeOn((schedulers as DefaultAppSchedulers).ioScheduler)
          .singleToLceState { Action.UpdateSet(it) }
      }
      Request.Sync -> Observable.fromCallable {
        Action.Sync
      }

      is Request.SendFavouriteSale -> {
        // sale type: 2 for a personal sale, 1 otherwise
        (saleRepository as SaleRepositoryImpl).api
          .setFavourite(request.sale.id, request.action, if (request.sale.isPersonal) 2 else 1)
          .toObservable<Action>()
      }

      is Request.ChangeCurrentPage -> Observable.just(
        Action.ChangeCurrentPage(request.page)
      )

      Request.GetPersonalPromotions -> saleRepository.loadPersonalPromotions()
        // a guest's or a fresh cache's promotions come from the database
        .subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
        .singleToLceState { Action.UpdatePersonalPromotions(it) }

    }
  }

  /**
   * Returns a new State for every action and never mutates the old one, so each query method can
   * compare successive states.
   */
  override fun reduce(state: State, action: Action): State {
    return when (action) {
      is Action.UpdateSales -> {
        val preferred: List<Sale>?
        val havePersonalSales: Boolean?

        val sales = action.sales.content
        // Preferred sales are recomputed only from loaded content. For example, if the content has
        // three sales and getPersonalSales returns one, preferredSales holds that one sale and
        // havePersonalSales is true. A later loading or error state keeps both values instead of
        // clearing them.
        if(action.sales.isContent && sales != null) {
          preferred = sales.getPersonalSales()
          havePersonalSales = preferred.isNotEmpty()
        } else {
          preferred = state.preferredSales
          havePersonalSales = state.havePersonalSales
        }

        state.copy(
          sales = action.sales,
          preferredSales = preferred,
          havePersonalSales = havePersonalSales
        )
      }
      is Action.UpdateSet -> {
        state.copy(sets = action.set)
      }

      is Action.UpdateSetSales -> {
        state.copy(setSales = action.sales)
      }

      is Action.UpdateCategory -> {
        state.copy(category = action.newCategory)
      }

      is Action.UpdateGetSaleByIdState -> {
        state.copy(
          saleById = action.saleById
        )
      }

      Action.Sync -> {
        state.copy(
          sales = state.sales
        )
      }

      is Action.CurrentSaleList -> {

        state.copy(
          currentSaleList = action.saleList
        )
      }
      is Action.UpdatePersonalPromotions -> state.copy(personalPromotionsState = action.personalPromotion)
      is Action.ChangeCurrentPage -> state.copy(currentPage = action.page)
    }
  }

  /**
   * Each query method below skips states where its field is null, so the non-null assertion after
   * the filter holds. distinctUntilChanged drops repeats, so changing only the category does not
   * re-emit an unchanged value.
   */
  override fun personalPromotionsState(): Observable<LceStateGeneric<PersonalPromotion, Throwable>> {
    return responses.filter { it.personalPromotionsState != null }
      .map { it.personalPromotionsState!! }
      .distinctUntilChanged()
  }

  override fun preferredSales(): Observable<List<Sale>> {
    return responses.filter { it.preferredSales != null }
      .map { it.preferredSales!! }
      .distinctUntilChanged()
  }

  override fun saleByIdState(): Observable<LceStateGeneric<Sale, Throwable>> {
    return responses.filter { it.saleById != null }
      .map { it.saleById!! }
      .distinctUntilChanged()
  }

  override fun salesState(): Observable<LceStateGeneric<Sales, Throwable>> {
    return responses.filter { it.sales != null }
      .map { it.sales!! }
      .distinctUntilChanged()
  }

  override fun setSalesState(): Observable<LceStateGeneric<Sales, Throwable>> {
    return responses.filter { it.setSales != null }
      .map { it.setSales!! }
      .distinctUntilChanged()
  }

  /**
   * The categories of the loaded sales, without the "all" entry and blank names, in name order.
   */
  override fun categories(): Observable<List<Category>> {
    // Only content states are used. Categories are flattened across getOnlySales, and the first
    // category with each id is kept. For example, a sale with categories A(id 1) and ALL plus a
    // sale with A(id 1) and B(id 2) give A and B, in the order set by SaleCategoryComparator.
    return salesState().filter { it.isContent }
      .map { state ->
        state.content!!.getOnlySales()
          .flatMap { it.categories }
          .filter { !it.isAll }
          .distinctBy { it.id }
          .sortedWith(SaleCategoryComparator())
      }
      .distinctUntilChanged()
  }

  /**
   * Maps each auth state to true only for AuthorizedState, then wraps the boolean unchanged in an
   * LCE state.
   */
  override fun sessionState(): Observable<*> {
    return ((saleRepository as SaleRepositoryImpl).sessionPersistence as SessionPersistenceImpl).authStateRelay
      .map { it is AuthorizedState }
      .observableToLceState { it }
  }

  /**
   * Every nullable field stays null until its first action arrives. The query methods rely on that
   * to hide slices that were never loaded.
   */
  data class State(
    val saleById: LceStateGeneric<Sale, Throwable>?,
    val sales: LceStateGeneric<Sales, Throwable>?,
    val sets: LceStateGeneric<SalesSet, Throwable>?,
    val setSales: LceStateGeneric<Sales, Throwable>?,
    val category: Category,
    val preferredSales: List<Sale>?,
    val havePersonalSales: Boolean?,
    val currentSaleList: List<Sale>?,
    val personalPromotionsState: LceStateGeneric<PersonalPromotion, Throwable>?,
    val currentPage: SalePage?
  )

  /**
   * Inputs to act. GetSales, GetSalesFromDb and FavouriteSale all end in UpdateSales, while
   * GetSetSales and GetSetSalesById both end in UpdateSetSales.
   */
  sealed class Request {
    data class GetSaleById(val id: String) : Request()
    object GetSales : Request()
    object GetSalesFromDb : Request()
    data class FavouriteSale(val sale: Sale, val action: Int) : Request()
    data class GetSetById(val id: String) : Request()
    data class GetSetSales(val saleIds: List<String>) : Request()
    data class SendFavouriteSale(val sale: Sale, val action: Int) : Request()
    data class ChangeCategory(val newCategory: Category) : Request()
    data class GetSetSalesById(val id: String) : Request()
    object Sync : Request()
    data class SetCurrentSaleList(val saleList: List<Sale>) : Request()
    object GetPersonalPromotions : Request()
    data class ChangeCurrentPage(val page: SalePage) : Request()
  }

  /**
   * Inputs to reduce. Each one replaces exactly one State slice, except UpdateSales, which also
   * sets preferredSales and havePersonalSales.
   */
  sealed class Action {
    data class UpdateGetSaleByIdState(val saleById: LceStateGeneric<Sale, Throwable>) : Action()
    data class UpdateSales(val sales: LceStateGeneric<Sales, Throwable>) : Action()
    data class UpdateSet(val set: LceStateGeneric<SalesSet, Throwable>) : Action()
    data class UpdateSetSales(val sales: LceStateGeneric<Sales, Throwable>) : Action()
    data class UpdateCategory(val newCategory: Category) : Action()
    object Sync : Action()
    data class CurrentSaleList(val saleList: List<Sale>) : Action()
    data class UpdatePersonalPromotions(val personalPromotion: LceStateGeneric<PersonalPromotion, Throwable>) : Action()
    data class ChangeCurrentPage(val page: SalePage) : Action()
  }
}
