/*
 * Holds shop state for the app: dispatch passes each wish to the base model's accept, and the base
 * model is built with ActorImpl as actor and ReducerImpl as reducer. ActorImpl turns a wish into a
 * stream of Effects, mostly by loading shops from ShopsRepository, and ReducerImpl turns each
 * Effect into a new immutable State. Each observe method exposes one State field.
 * GetShopsByPartners reads checkedPartners from the state current when the wish is handled, so
 * UpdateCheckedPartners has to be reduced first for the filter to apply. Shop-by-id, partner and
 * shop-list loads all start from the same full loadShops list.
 */
package ru.ralvodex.friendsclub.domain.shops

import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ActorReducerReactiveModelV2
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceWithCallbacks
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.DeliveryShop
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.repository.shops.ShopsRepository
import ru.ralvodex.friendsclub.repository.shops.ShopsRepositoryImpl
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers

/**
 * Every State field starts null, so an observer gets nothing for a field until the first Effect
 * that sets it is reduced.
 */
class ShopsModelImpl @Inject constructor(
    schedulers: AppSchedulers,
    shopsRepository: ShopsRepository
): ActorReducerReactiveModelV2<ShopsModel.Wish, ShopsModelImpl.Effect, ShopsModelImpl.State>(
    schedulers = schedulers,
    initialState = State(null, null, null, null, null, null),
    actor = ActorImpl(schedulers, shopsRepository),
    reducer = ReducerImpl()
), ShopsModel {

    /**
     * DoNothing returns the state unchanged, and each other variant replaces exactly one State
     * field.
     */
    sealed class Effect {
        object DoNothing : Effect()
        data class PartnersUpdated(val state: LceStateGeneric<Set<Shop.Partner>, Throwable>) : Effect()
        data class ShopByIdUpdated(val state: LceStateGeneric<Shop, Throwable>) : Effect()
        data class ShopsByParentUpdated(val state: List<Shop>) : Effect()
        data class LoadingStateChanged(val state: LceStateGeneric<Unit, Throwable>) : Effect()
        data class LocationUpdated(val location: GeoPoint) : Effect()
        data class CheckedPartnersUpdated(val parents: Set<Shop.Partner>) : Effect()
    }

    /**
     * Read once at construction, so later UpdateLocation wishes never change it. The cast requires
     * the injected repository to be a ShopsRepositoryImpl; any other type fails here when the
     * model is built.
     */
    override val location: GeoPoint? = (shopsRepository as ShopsRepositoryImpl).location

    /**
     * Each change stream below drops states whose field is still null, which is what makes the !!
     * after it hold. distinctUntilChanged compares with equals, so a reduction that only changes
     * another field does not re-emit. For example, two UpdateLocation wishes with equal points
     * emit once.
     */
    val locationChanges: Observable<GeoPoint> = stateStream
        .filter { it.location != null }
        .map { it.location!! }
        .distinctUntilChanged()

    val shopByIdChanges: Observable<LceStateGeneric<Shop, Throwable>> = stateStream
        .filter { it.shopById != null }
        .map { it.shopById!! }
        .distinctUntilChanged()

    val loadingChanges: Observable<LceStateGeneric<Unit, Throwable>> = stateStream
        .filter { it.loading != null }
        .map { it.loading!! }
        .distinctUntilChanged()

    val shopsChanges: Observable<List<Shop>> = stateStream
        .filter { it.shops != null }
        .map { it.shops!! }
        .distinctUntilChanged()

    val allPartnersChanges: Observable<LceStateGeneric<Set<Shop.Partner>, Throwable>> = stateStream
        .filter { it.allPartners != null }
        .map { it.allPartners!! }
        .distinctUntilChanged()

    val checkedPartnersChanges: Observable<Set<Shop.Partner>> = stateStream
        .filter { it.checkedPartners != null }
        .map { it.checkedPartners!! }
        .distinctUntilChanged()

    /**
     * Completes at once without emitting, so observeDeliveryShops never delivers a list.
     */
    val deliveryShopsChanges: Observable<List<DeliveryShop>> = Observable.empty()

    override fun observeShops(): Observable<List<Shop>> = shopsChanges

    override fun observePartners(): Observable<LceStateGeneric<Set<Shop.Partner>, Throwable>> = allPartnersChanges

    override fun observeCheckedPartners(): Observable<Set<Shop.Partner>> = checkedPartnersChanges

    /**
     * SaveSelectedShop stores nothing in this model, so no saved shop is ever reported here.
     */
    override fun observeSelectedShop(): Observable<Boolean> = Observable.empty()

    override fun observeShopById(): Observable<LceStateGeneric<Shop, Throwable>> = shopByIdChanges

    override fun observeDeliveryShops(): Observable<List<DeliveryShop>> = deliveryShopsChanges

    override fun observeLocation(): Observable<GeoPoint> = locationChanges

    override fun dispatch(wish: ShopsModel.Wish) {
        accept(wish)
    }

    /**
     * A null field means no Effect has set it yet. It does not mean an empty or failed result.
     */
    data class State(
        val allPartners: LceStateGeneric<Set<Shop.Partner>, Throwable>?,
        val loading: LceStateGeneric<Unit, Throwable>?,
        val shops: List<Shop>?,
        val shopById: LceStateGeneric<Shop, Throwable>?,
        val location: GeoPoint?,
        val checkedPartners: Set<Shop.Partner>?
    )

    /**
     * The when is exhaustive over the sealed Effect class, so adding an Effect variant needs a
     * branch here before it compiles.
     */
    class ReducerImpl : (State, Effect) -> State {
        override fun invoke(state: State, effect: Effect): State {
            return when (effect) {
                is Effect.ShopsByParentUpdated -> state.copy(shops = effect.state)
                is Effect.PartnersUpdated -> state.copy(allPartners = effect.state)
                is Effect.DoNothing -> state
                is Effect.LoadingStateChanged -> state.copy(loading = effect.state)
                is Effect.LocationUpdated -> state.copy(location = effect.location)
                is Effect.ShopByIdUpdated -> state.copy(shopById = effect.state)
                is Effect.CheckedPartnersUpdated -> state.copy(checkedPartners = effect.parents)
            }
        }
    }

    /**
     * Wishes that carry their own value are wrapped in an Effect by fromCallable on the io
     * scheduler. Wishes that need a load go to executors that build LCE effects from the
     * repository. The casts require schedulers to be DefaultAppSchedulers.
     */
    class ActorImpl(
        private val schedulers: AppSchedulers,
        val shopsRepository: ShopsRepository
    ) : (State, ShopsModel.Wish) -> Observable<out Effect> {

        /**
         * SaveSelectedShop only yields DoNothing, so it leaves the state as it was.
         */
        override fun invoke(state: State, wish: ShopsModel.Wish): Observable<out Effect> = when (wish) {
            is ShopsModel.Wish.SaveSelectedShop -> Observable.fromCallable { Effect.DoNothing }
                .subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
            is ShopsModel.Wish.UpdateLocation -> Observable.fromCallable { Effect.LocationUpdated(wish.location) }
                .subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
            is ShopsModel.Wish.UpdateCheckedPartners -> Observable.fromCallable { @Suppress("UNCHECKED_CAST") Effect.CheckedPartnersUpdated(wish.checkedPartners as Set<Shop.Partner>) }
                .subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
            is ShopsModel.Wish.GetShopById -> shopByIdExecutor(wish.shopId)
            is ShopsModel.Wish.GetShopsByPartners -> shopsByParentsExecutor(wish.skipCache, state)
            is ShopsModel.Wish.GetAllPartners -> partnersExecutor(wish.skipCache)
        }

        /**
         * Built once per actor from the same repository, so every GetShopById wish reuses it.
         */
        private val shopByIdExecutor = ShopByIdExecutor(shopsRepository)

        /**
         * Filters by the checked partners in the state at the moment the wish is handled, not when
         * the load finishes. Matching is by substring: a partner named "Ab" keeps a shop whose
         * partner name is "Abc". A null checked set (none saved yet) keeps every shop, as the filter
         * shows every partner checked; an empty one yields an empty list.
         */
        private fun shopsByParentsExecutor(skipCache: Boolean, state: State): Observable<Effect> =
            shopsRepository
                .loadShops(skipCache = skipCache)
                .map { shops -> shops.filter { shop -> state.checkedPartners?.any { shop.partner.name.contains(it.name) } != false } }
                .singleToLceWithCallbacks(
                    onLoading = { Effect.LoadingStateChanged(it) },
                    onError = { Effect.LoadingStateChanged(it) },
                    transformer = { shops -> Effect.ShopsByParentUpdated(shops) }
                )

        /**
         * The set collapses partners shared by several shops into one entry.
         */
        private fun partnersExecutor(skipCache: Boolean): Observable<Effect> =
            shopsRepository
                .loadShops(skipCache = skipCache)
                .map { it.map { shop -> shop.partner }.toSet() }
                .singleToLceState { Effect.PartnersUpdated(it) }
    }

    class ShopByIdExecutor(val repository: ShopsRepository) {
        /**
         * Always asks for the cached list (skipCache false) and matches ids exactly. For example,
         * with shops "1" and "2", asking for "3" leaves an empty match list, becomes a
         * NoSuchElementException carrying "3", and reaches observers as an error state.
         * singleToLceState { it } keeps each LCE state as it is, and the map then wraps it in
         * ShopByIdUpdated.
         */
        operator fun invoke(shopId: String): Observable<Effect> = repository
            .loadShops(skipCache = false)
            .flatMap { shops -> Single.just(shops.filter { shop -> shop.id == shopId }) }
            .flatMap { found ->
                found.firstOrNull()?.let { Single.just(it) } ?: Single.error<Shop>(NoSuchElementException(shopId))
            }
            .singleToLceState { it }
            .map { Effect.ShopByIdUpdated(it) }
    }
}
