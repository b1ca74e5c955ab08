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
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.repository.shop.DeliveryShopRepository

/**
 * Every nullable field starts null, so nothing reaches subscribers until a matching effect is
 * reduced.
 */
class DeliveryShopsModelImpl @Inject constructor(
    schedulers: AppSchedulers,
    deliveryShopRepository: DeliveryShopRepository
) : ShopsModel, ActorReducerReactiveModelV2<ShopsModel.Wish, DeliveryShopsModelImpl.Effect,
    DeliveryShopsModelImpl.State>(
    schedulers = schedulers,
    initialState = State(null, null, null, null, false),
    actor = ActorImpl(schedulers, deliveryShopRepository),
    reducer = ReducerImpl()) {

    companion object {
        val sparPartner = Shop.Partner("67a45509-80db-e811-a2b4-001dd8b78f17", "SPAR")
    }

    // Location taken once from the initial state
    override val location: GeoPoint? = stateStream.blockingFirst().location

    /**
     * Streams stay silent while their field is null, which is the default, and never repeat an
     * equal value.
     */
    private val locationUpdates = stateStream.filter { it.location != null }
        .map { it.location!! }
        .distinctUntilChanged()

    private val shopByIdState = stateStream.filter { it.shopByIdState != null }
        .map { it.shopByIdState!! }
        .distinctUntilChanged()

    private val loadingState = stateStream.filter { it.loading != null }
        .map { it.loading!! }
        .distinctUntilChanged()

    private val shops = stateStream.filter { it.shops != null }
        .map { it.shops!! }
        .distinctUntilChanged()

    override fun observeShops(): Observable<List<Shop>> {
        return shops
    }

    override fun observePartners(): Observable<List<Shop.Partner>> {
        return Observable.empty()
    }

    override fun observeCheckedPartners(): Observable<List<Shop>> {
        return Observable.empty()
    }

    /**
     * Unlike the other streams, this has no null filter and no distinctUntilChanged. It emits the
     * initial false and repeats the flag on every state change.
     */
    private val shopsSavedState = stateStream.filter { true }
        .map { it.shopsSavedState }

    override fun observeSelectedShop(): Observable<Boolean> {
        return shopsSavedState
    }

    override fun observeShopById(): Observable<LceStateGeneric<Unit, Throwable>> {
        return loadingState
    }

    override fun observeDeliveryShops(): Observable<LceStateGeneric<Shop, Throwable>> {
        return shopByIdState
    }

    override fun observeLocation(): Observable<GeoPoint> {
        return locationUpdates
    }

    override fun dispatch(wish: ShopsModel.Wish) {
        accept(wish)
    }

    /**
     * A null field means the value has not been produced yet. Observers never see it.
     */
    data class State(
        val loading: LceStateGeneric<Unit, Throwable>?,
        val shops: List<Shop>?,
        val shopByIdState: LceStateGeneric<Shop, Throwable>?,
        val location: GeoPoint?,
        val shopsSavedState: Boolean
    )

    /**
     * Turns each wish into an effect stream. When no executor is passed, it builds one from the
     * same repository.
     */
    class ActorImpl(
        private val schedulers: AppSchedulers,
        private val repository: DeliveryShopRepository,
        private val shopsExecutor: ShopsExecutor = ShopsExecutor(repository)
    ) : Function2<State, ShopsModel.Wish, Observable<out Effect>> {
        override fun invoke(state: State, wish: ShopsModel.Wish): Observable<out Effect> {
            return when (wish) {
                is ShopsModel.Wish.UpdateLocation -> Observable.fromCallable<Effect> { Effect.LocationUpdated(wish.location) }
                    .subscribeOn(schedulers.ioScheduler)
                is ShopsModel.Wish.UpdateCheckedPartners -> Observable.fromCallable<Effect> { Effect.DoNothing }
                    .subscribeOn(schedulers.ioScheduler)
                is ShopsModel.Wish.GetAllPartners -> Observable.fromCallable<Effect> { Effect.DoNothing }
                    .subscribeOn(schedulers.ioScheduler)
                is ShopsModel.Wish.SaveSelectedShop -> {
                    repository.saveSelectedDeliveryShop(wish.shopId)
                        .singleToLceWithCallbacks(
                            { Effect.LoadingStateChanged(it) },
                            { Effect.ShopsSavedStateChanged(true) },
                            { Effect.DoNothing }
                        )
                }
                is ShopsModel.Wish.GetShopById -> {
                    // Searches only the shops already held in state, with no repository call. Null
                    // shops give DoNothing. If no shop has the id, firstOrError fails with
                    // NoSuchElementException and singleToLceState receives that failure.
                    state.shops?.let { Observable.fromIterable(it) }
                        ?.filter { it.id == wish.shopId }
                        ?.firstOrError()
                        ?.singleToLceState { it }
                        ?.map { Effect.ShopByIdUpdated(it) }
                        ?.subscribeOn(schedulers.ioScheduler)
                        ?: Observable.fromCallable<Effect> { Effect.DoNothing }
                            .subscribeOn(schedulers.ioScheduler)
                }
                is ShopsModel.Wish.GetShopsByPartners -> {
                    // The last callback sets shops to an empty list instead of keeping the
                    // previous list, so a later GetShopById for any id finds no match.
                    shopsExecutor.observeShopsByParent()
                            .singleToLceWithCallbacks(
                                    { Effect.LoadingStateChanged(it) },
                                    { Effect.ShopsByParentUpdated(it) },
                                    { Effect.ShopsByParentUpdated(emptyList()) }
                            )
                }
            }
        }
    }

    class ShopsExecutor(val repository: DeliveryShopRepository) {
        /**
         * Every delivery shop is an active SPAR shop; a missing opening time gives null start and
         * end.
         */
        fun observeShopsByParent(): Single<List<Shop>> {
            return repository.refreshDeliveryShops()
                    .map { shops ->
                        shops.map {
                            Shop(it.id, true, it.name, sparPartner, it.description, it.address.fullAddress, it.phone,
                                    it.location.latitude, it.location.longitude, it.openingHours?.start,
                                    it.openingHours?.end, it.address.city, it.iconUrl)
                        }
                    }
        }
    }

    class ReducerImpl : Function2<State, Effect, State> {
        /**
         * Each effect replaces exactly one field and leaves the rest as they are.
         */
        override fun invoke(state: State, effect: Effect): State = when(effect) {
            is Effect.LoadingStateChanged -> state.copy(loading = effect.state)
            is Effect.ShopsByParentUpdated -> state.copy(shops = effect.state)
            is Effect.ShopByIdUpdated -> state.copy(shopByIdState = effect.state)
            is Effect.LocationUpdated -> state.copy(location = effect.location)
            is Effect.ShopsSavedStateChanged -> state.copy(shopsSavedState = effect.state)
            // Returns the same instance, so the filtered streams emit nothing new for this effect.
            Effect.DoNothing -> state
        }
    }

    sealed class Effect {
        data class ShopByIdUpdated(val state: LceStateGeneric<Shop, Throwable>): Effect(){
        }
        data class LoadingStateChanged(val state: LceStateGeneric<Unit, Throwable>): Effect()
        data class ShopsByParentUpdated(val state: List<Shop>): Effect()
        data class LocationUpdated(val location: GeoPoint): Effect()
        data class ShopsSavedStateChanged(val state: Boolean): Effect()
        object DoNothing: Effect()
    }
}
