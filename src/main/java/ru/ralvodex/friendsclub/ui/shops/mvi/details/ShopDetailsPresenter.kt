package ru.ralvodex.friendsclub.ui.shops.mvi.details

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.shops.ShopsModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM

/**
 * Drives the shop details screen: loads one shop by params.shopId, mirrors its load status and
 * handles call, back and rating taps.
 */
class ShopDetailsPresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val shopsModel: ShopsModel,
    private val params: ShopDetailsScreen.Params,
    private val resourceReader: ResourceReader,
    private val router: Router<Route, RouteContext>,
    private val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<ShopDetailsScreen.View, ShopDetailsScreen.ViewState, ScreenAction>(schedulers) {

    override fun initialState(): ShopDetailsScreen.ViewState = ShopDetailsScreen.ViewState(
        shop = null,
        phoneCall = null,
        lceState = LceStateGeneric.idle(Unit)
    )

    override fun getIntents(): List<Observable<*>?> = listOf(
        shopsModel.observeDeliveryShops()
            .map { UpdateLceState(it) }
            .mergeWithAction { shopsModel.loadShop(params.shopId) },

        intent(call).map { CallClicked(it) },
        intent(gotoMenu).map { BackPressed },
        intent(gotoRatingEdit).map { ShopRating(it) },

        intent(gotoRating).withLatestFrom(
            shopsModel.observeDeliveryShops()
                .filterLceContent()) { _, _ ->
            ShopReview
        }
    )

    override fun reduce(
        previousState: ShopDetailsScreen.ViewState,
        action: ScreenAction
    ): Pair<ShopDetailsScreen.ViewState, (() -> ScreenAction?)?> = when (action) {
        is UpdateLceState -> {
            val lceState = action.lceState
            // The screen keeps only the loading status; the loaded shop is delivered by UpdateShop
            val uiState = LceStateGeneric(lceState.status, lceState.content?.let { Unit }, lceState.error)
            // content!! holds only because this lambda runs just when isContent is true.
            val lazyAction = { UpdateShop(ShopUM.fromDOM(lceState.content!!)) }
            val nextAction: (() -> ScreenAction?)? = if (lceState.isContent) {
                // The ShopUM mapping runs here, inside reduce; the returned lambda only hands back
                // the prebuilt action.
                lazyAction().let { shopAction -> { shopAction } }
            } else {
                null
            }
            // Error text is localized before it reaches the view state.
            previousState.copy(lceState = uiState.localizeErrorState(resourceReader)) to nextAction
        }
        is CallClicked -> {
            // A null phone clears any pending call event rather than keeping the previous one.
            previousState.copy(phoneCall = action.phone?.let { SingleEvent(it) }) to null
        }
        is UpdateShop -> {
            previousState.copy(shop = action.shop) to null
        }
        is BackPressed -> {
            // Requires the injected router to be a ConductorAppRouter; any other implementation
            // throws ClassCastException here.
            previousState to command((router as ConductorAppRouter).createRouterWrapper())
        }
        is ShopRating -> {
            // Rating taps before the shop has loaded are ignored, with no analytics and no
            // navigation.
            if (previousState.shop == null) {
                previousState to null
            } else {
                // The "star" source tells this path apart from the button path, which logs "btn".
                analyticsService.logEvent(
                        event = Event.EVENT_STORE_REVIEW_SCREEN,
                        params = mapOf("source" to "star")
                )
                previousState to command(router.pushCommand(SparRoute.ShopRating(
                    previousState.shop.id,
                    previousState.shop.name,
                    action.rating
                )))
            }
        }
        is ShopReview -> {
            if (previousState.shop == null) {
                previousState to null
            } else {
                analyticsService.logEvent(
                        event = Event.EVENT_STORE_REVIEW_SCREEN,
                        params = mapOf("source" to "btn")
                )
                // Unlike ShopRating, the button path passes no rating value.
                previousState to command(router.pushCommand(SparRoute.ShopRating(
                    previousState.shop.id,
                    previousState.shop.name,
                    null
                )))
            }
        }
    }

}
