/*
 * Drives the shop details screen by loading one shop by the id in params and turning the model's
 * load states and the view's clicks into actions. reduce turns each action into a new view state
 * and an optional follow-up action. A load update keeps only loading and error. When content
 * arrives it returns UpdateShop as the follow-up, so the shop reaches the state one reduce later.
 * Analytics and route building happen inside reduce, and navigation is returned as a command. The
 * rating and review actions do nothing until a shop is in the state.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.details

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.domain.shops.ShopsModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM
import ru.ralvodex.friendsclub.ui.shops.mvi.toShopUM

class ShopDetailsPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val shopsModel: ShopsModel,
    val params: ShopDetailsScreen.Params,
    private val resourceReader: ResourceReader,
    private val router: Router<Route, RouteContext>,
    private val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<ShopDetailsScreen.View, ShopDetailsScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * Starts with no shop, no pending call and an idle load state, so the view shows nothing until
     * the model emits.
     */
    override fun initialState(): ShopDetailsScreen.ViewState = ShopDetailsScreen.ViewState(
        shop = null,
        phoneCall = null,
        lceState = LceStateGeneric.idle(Unit)
    )

    /**
     * The first stream is joined by mergeWithAction with a GetShopById dispatch for params.shopId.
     * withLatestFrom drops gotoRating clicks until the filtered model stream has emitted a content
     * state, so the review button is inert before the first successful load.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
        shopsModel.observeShopById()
            .map { UpdateLceState(it as LceState<Shop>) }
            .mergeWithAction { shopsModel.dispatch(ShopsModel.Wish.GetShopById(params.shopId)) },

        intent { it.call }.map { CallClicked(it) },
        intent { it.gotoMenu }.map { BackPressed },
        intent { it.gotoRatingEdit }.map { ShopRating(it) },

        intent { it.gotoRating }.withLatestFrom(
            shopsModel.observeShopById()
                .filter { (it as LceState<*>).isContent },
            BiFunction<Unit, Any, ScreenAction> { _, _ -> ShopReview })
    )

    /**
     * Returns the next state paired with an optional function that yields a further action, or
     * null when nothing follows.
     */
    override fun reduce(
        previousState: ShopDetailsScreen.ViewState,
        action: ScreenAction
    ): Pair<ShopDetailsScreen.ViewState, (() -> ScreenAction?)?> = when (action) {
        is UpdateLceState -> {
            val lceState = action.lceState
            // The screen keeps only the loading status; the loaded shop is delivered by UpdateShop
            val uiState = LceStateGeneric(lceState.isLoading, lceState.content?.let { Unit }, lceState.error)
            // The !! means this must only be called when the state holds content, which the
            // isContent check below guarantees.
            val lazyAction = { UpdateShop(lceState.content!!.toShopUM(null)) }
            val nextAction: (() -> ScreenAction?)? = if (lceState.isContent) {
                // lazyAction runs right away, so toShopUM converts the shop during this reduce.
                // The returned lambda only hands back that ready UpdateShop.
                lazyAction().let { shopAction -> { shopAction } }
            } else {
                // While loading or on error there is no follow-up, so the previously shown shop
                // stays in the state.
                null
            }
            // The error is localized through resourceReader before it is stored.
            previousState.copy(lceState = uiState.localizeErrorState(resourceReader)) to nextAction
        }
        is CallClicked -> {
            // A null phone clears phoneCall, and a non-null phone is wrapped in a SingleEvent.
            previousState.copy(phoneCall = action.phone?.let { SingleEvent(it) }) to null
        }
        is UpdateShop -> {
            previousState.copy(shop = action.shop) to null
        }
        is BackPressed -> {
            // router.back() gives a function that is only invoked inside the command, and the
            // state itself is left unchanged.
            val back = router.back()
            previousState to command { back() }
        }
        is ShopRating -> {
            // Star taps before the shop has loaded are ignored, with no analytics event and no
            // navigation.
            if (previousState.shop == null) {
                previousState to null
            } else {
                analyticsService.logEvent(
                        event = Event.EVENT_STORE_REVIEW_SCREEN,
                        properties = mapOf("source" to "star")
                )
                // The route carries the shop's id and name plus the tapped rating.
                val openRating = router.push(SparRoute.ShopRating(
                    previousState.shop.id,
                    previousState.shop.name,
                    action.rating
                ))
                previousState to command { openRating() }
            }
        }
        is ShopReview -> {
            // Same guard as for star taps, so the button does nothing without a loaded shop.
            if (previousState.shop == null) {
                previousState to null
            } else {
                analyticsService.logEvent(
                        event = Event.EVENT_STORE_REVIEW_SCREEN,
                        properties = mapOf("source" to "btn")
                )
                // Unlike the star path, no rating is passed, and analytics records the source as
                // "btn" rather than "star".
                val openRating = router.push(SparRoute.ShopRating(
                    previousState.shop.id,
                    previousState.shop.name,
                    null
                ))
                previousState to command { openRating() }
            }
        }
    }

}
