/*
 * Runs the main catalog screen as a reactive model: act turns each CatalogRequest into a stream of
 * CatalogAction, and reduce folds each action into a new CatalogState. The category/promo, banner
 * and ad change streams are derived from the inherited responses stream of states, one section
 * each. The delivery-request stream reads a relay in the delivery persistence, and
 * DeliveryAddressOpened writes to that same relay. Repositories are cast to their concrete classes
 * to reach loaders, the api and the relay.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.main

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.storage.persistence.DeliveryInitialRequestPersistenceImpl
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.ads.Ad
import ru.ralvodex.friendsclub.domain.entities.banners.WestpowerBanner
import ru.ralvodex.friendsclub.domain.entities.catalog.MainCategoryAndPromo
import ru.ralvodex.friendsclub.repository.shop.DeliveryInitialRequestRepository
import ru.ralvodex.friendsclub.repository.shop.DeliveryInitialRequestRepositoryImpl
import ru.ralvodex.friendsclub.repository.shop.catalog.CatalogRepository
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toEntities
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toEntity
import ru.ralvodex.friendsclub.repository.shop.catalog.CatalogRepositoryImpl

class CatalogMainModelImpl @Inject constructor(
    schedulers: AppSchedulers,
    private val catalogRepository: CatalogRepository,
    private val deliveryInitialRequestRepository: DeliveryInitialRequestRepository
) : ReactiveModel<CatalogState, CatalogRequest, CatalogAction>(
    initialState = CatalogState(
        categoryAndPromo = null,
        bannersState = null,
        adState = null
    ),
    schedulers = schedulers
), CatalogMainModel {

    /**
     * Same relay that DeliveryAddressOpened writes to; distinctUntilChanged drops consecutive
     * equal values, so opening the address twice in a row emits true only once here.
     */
    val deliveryInitialRequestChanges = ((deliveryInitialRequestRepository as DeliveryInitialRequestRepositoryImpl)
        .deliveryInitialRequestPersistence as DeliveryInitialRequestPersistenceImpl).requestRelay.distinctUntilChanged()

    /**
     * The filter makes the following !! hold. distinctUntilChanged hides states where only another
     * section changed: a banners result copies categoryAndPromo unchanged, so nothing is emitted
     * here.
     */
    val categoryAndPromoChanges: Observable<LceStateGeneric<MainCategoryAndPromo, Throwable>> = responses
        .filter { it.categoryAndPromo != null }
        .map { it.categoryAndPromo!! }
        .distinctUntilChanged()

    /**
     * Same null-skip and repeat-skip pattern as categoryAndPromoChanges, applied to the banners
     * section.
     */
    val bannersChanges: Observable<LceStateGeneric<List<WestpowerBanner>, Throwable>> = responses
        .filter { it.bannersState != null }
        .map { it.bannersState!! }
        .distinctUntilChanged()

    /**
     * Same pattern for the ad section, which stays null until the first RequestAd action is
     * reduced.
     */
    val adChanges: Observable<LceStateGeneric<Ad, Throwable>> = responses
        .filter { it.adState != null }
        .map { it.adState!! }
        .distinctUntilChanged()


    /**
     * Only PromotionsExpandedStateChanged reads state; the other branches depend on the request
     * alone.
     */
    override fun act(
        request: CatalogRequest,
        state: CatalogState
    ): Observable<out CatalogAction> = when (request) {

        is CatalogRequest.Refresh -> {
            // onErrorReturn turns a failure into Result.failure, so zip always receives both
            // values and one failing source doesn't cancel the other mid-flight.
            val categories = (catalogRepository as CatalogRepositoryImpl).loadMainCategories(refresh = true)
                .map { Result.success(it) }
                .onErrorReturn { Result.failure(it) }

            val promotions = (catalogRepository as CatalogRepositoryImpl).api.getMainPromotions()
                .map { it.toEntity() }
                .map { Result.success(it) }
                .onErrorReturn { Result.failure(it) }

            // Both requests complete before the combined result is built
            Singles.zip(categories, promotions)
                .flatMap { (categoriesResult, promotionsResult) ->
                    Single.fromCallable {
                        // Categories are unwrapped first, so if both loads failed, the categories
                        // error is the one reported. A throw inside fromCallable becomes the
                        // Single's error for singleToLceState.
                        MainCategoryAndPromo(categoriesResult.getOrThrow(), promotionsResult.getOrThrow())
                    }
                }
                .singleToLceState(CatalogAction::MainCategoryAndPromoUpdated)
        }

        is CatalogRequest.PromotionsExpandedStateChanged -> {
            val newPromotionsExpandedListState: Boolean = request.isExpanded
            // Null unless the state holds loaded content, so a toggle before loading or after an
            // error carries no data to update.
            val existingCategoryAndPromo = state.categoryAndPromo?.content
            if (existingCategoryAndPromo != null) {
                // Only isExpanded changes: with content whose promotionList.isExpanded is false,
                // isExpanded = true yields the same categories and promotions with the flag set to
                // true.
                val newState = existingCategoryAndPromo.copy(
                    promotionList = existingCategoryAndPromo.promotionList.copy(isExpanded = newPromotionsExpandedListState)
                )
                Observable.just(CatalogAction.MainCategoryAndPromoUpdated(LceStateGeneric.content(newState)))
            } else {
                // The toggle is dropped, not remembered, and reduce leaves the state unchanged.
                Observable.just(CatalogAction.DoNothing)
            }
        }

        is CatalogRequest.RequestAd -> {

            (catalogRepository as CatalogRepositoryImpl).getAd(request.id)
                .singleToLceState(CatalogAction::AdResult)
        }

        is CatalogRequest.FetchBanners -> {
            (catalogRepository as CatalogRepositoryImpl).api.getBanners(true)
                .map { it.toEntities() }
                .singleToLceState(CatalogAction::FetchBannersResult)
        }

        CatalogRequest.DeliveryAddressOpened -> {
            // Accepting true on this relay feeds deliveryInitialRequestChanges.
            val persistence = (deliveryInitialRequestRepository as DeliveryInitialRequestRepositoryImpl)
                .deliveryInitialRequestPersistence as DeliveryInitialRequestPersistenceImpl
            // The opened address is marked on subscribe, and DoNothing is emitted only after
            // that.
            Completable.fromCallable { persistence.requestRelay.accept(true) }
                .andThen(Observable.just(CatalogAction.DoNothing))
        }

    }

    /**
     * Each action replaces only its own section; all other fields carry over from previousState.
     */
    override fun reduce(
        previousState: CatalogState,
        action: CatalogAction
    ): CatalogState = when (action) {
        CatalogAction.DoNothing -> previousState

        is CatalogAction.MainCategoryAndPromoUpdated -> {
            previousState.copy(
                categoryAndPromo = action.state
            )
        }

        is CatalogAction.AdResult -> {
            previousState.copy(
                adState = action.state
            )
        }

        is CatalogAction.FetchBannersResult -> previousState.copy(bannersState = action.state)
    }

}
