/*
 * Keeps favorites state by turning each request into actions in act and folding those actions into
 * state in reduce. Refresh replaces the list with page 1, LoadPageByNumber appends a page to
 * content that is already loaded, and SetFavoriteRequest sends one product's favorite flag to the
 * repository. Three public streams each expose one state field, skipping nulls and repeated
 * values.
 */
package ru.ralvodex.friendsclub.domain.shop.product.favorites

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.completableToLceWithCallbacks
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceWithCallbacks
import ru.ralvodex.friendsclub.domain.entities.favorite.FavoriteResponse
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesAction.DoNothing
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesAction.FavoriteState
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesAction.FavoritesUpdate
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesAction.NextPageLoadingStateUpdate
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesRequest.SetFavoriteRequest
import ru.ralvodex.friendsclub.repository.shop.product.FavoriteRepository

/**
 * All three state fields start null, so the derived streams emit nothing until a matching action
 * has been reduced.
 */
class FavoritesModelImpl @Inject constructor(
    schedulers: AppSchedulers,
    private val favoritesRepository: FavoriteRepository
) : ReactiveModel<FavoritesState, FavoritesRequest, FavoritesAction>(
    FavoritesState(null, null, null),
    schedulers
), FavoritesModel {


    /**
     * distinctUntilChanged stops a change to another field, which re-emits the whole state, from
     * re-emitting this value.
     */
    val favoritesChanges: Observable<LceStateGeneric<FavoriteResponse, Throwable>> = responses
        .filter { it.favorites != null }
        .map { it.favorites!! }
        .distinctUntilChanged()

    val updateStatusChanges: Observable<LceStateGeneric<Unit, Throwable>> = responses
        .filter { it.nextPageLoadingState != null }
        .map { it.nextPageLoadingState!! }
        .distinctUntilChanged()

    val setFavoriteChanges: Observable<LceStateGeneric<Pair<Int, Boolean>, Throwable>> = responses
        .filter { it.setFavoriteState != null }
        .map { it.setFavoriteState!! }
        .distinctUntilChanged()


    override fun act(request: FavoritesRequest, state: FavoritesState): Observable<out FavoritesAction> = when (request) {
        is FavoritesRequest.Refresh -> {
            // Always loads page 1 and replaces favorites, which drops any pages appended earlier.
            favoritesRepository.getFavorites(1).singleToLceState { FavoritesUpdate(it) }
        }
        is FavoritesRequest.LoadPageByNumber -> {
            val pageNumber = request.pageNumber
            val currentlyLoaded = state.favorites?.content
            // Paging needs loaded content to append to. If favorites is null or holds no content
            // yet, the request becomes DoNothing and the state stays as it was.
            if (currentlyLoaded != null) {
                favoritesRepository.getFavorites(pageNumber).singleToLceWithCallbacks<FavoriteResponse, FavoritesAction>(
                    { NextPageLoadingStateUpdate(it) },
                    { nextPage ->
                        FavoritesUpdate(
                            LceStateGeneric.content(FavoriteResponse(currentlyLoaded.items + nextPage.items, nextPage.pageable))
                        )
                    },
                    { NextPageLoadingStateUpdate(it) }
                )
            } else {
                Observable.just(DoNothing)
            }
        }
        is FavoritesRequest.SetFavoriteRequest -> {
            val prodId = request.productId
            val isFavorite = request.isFavorite
            // Every state carries the Pair of product id and flag, so observers of
            // setFavoriteChanges can tell which product a loading, error or content state refers
            // to.
            favoritesRepository.setFavorite(prodId, isFavorite).completableToLceWithCallbacks<FavoritesAction>(
                { Observable.just(FavoriteState(LceStateGeneric.content(Pair(prodId, isFavorite)))) },
                { FavoriteState(LceStateGeneric.error(it, Pair(prodId, isFavorite))) },
                { FavoriteState(LceStateGeneric.loading(Pair(prodId, isFavorite))) }
            )
        }
    }

    override fun reduce(previousState: FavoritesState, action: FavoritesAction): FavoritesState =
        when (action) {
            DoNothing -> previousState
            is FavoriteState -> previousState.copy(setFavoriteState = action.state)
            is FavoritesUpdate -> previousState.copy(favorites = action.state)
            is NextPageLoadingStateUpdate -> previousState.copy(nextPageLoadingState = action.state)
        }


    /**
     * Wraps the arguments in a SetFavoriteRequest for scheduleRequest, and act handles that
     * request by calling the repository.
     */
    fun setFavorite(productId: Int, isFavorite: Boolean) =
        scheduleRequest(SetFavoriteRequest(productId, isFavorite))
}
