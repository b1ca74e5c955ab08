/*
 * Turns view events and ShopsModel streams into ScreenAction values, then folds each action into
 * the list screen's ViewState. getIntents merges the view's intents with the model's observables.
 * reduce returns the next state together with an optional deferred effect. Data actions (load
 * state, location, shops) only change state and carry no effect. User commands keep the state
 * unchanged and return a lambda that dispatches a wish to ShopsModel or runs navigation, and that
 * lambda yields null so no follow-up action is produced. Shop distances depend on the last known
 * location, so each location update re-measures and re-sorts the list already held.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.list

import entities.Params
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.domain.shops.ShopsModel
import ru.ralvodex.friendsclub.domain.shops.di.SettingsShops
import ru.ralvodex.friendsclub.domain.shops.di.SettingsShopsValue
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shops.mvi.distanceMeters
import ru.ralvodex.friendsclub.ui.shops.mvi.toShopUM
import ru.ralvodex.friendsclub.ui.shops.mvi.list.ShopsListScreen.View
import ru.ralvodex.friendsclub.ui.shops.mvi.list.ShopsListScreen.ViewState

class ShopsListPresenter @Inject constructor(
    schedulers: AppSchedulers,
    @SettingsShops private val settingsShopsValue: SettingsShopsValue,
    private val params: Params,
    private val shopsModel: ShopsModel,
    val resourceReader: ResourceReader,
    private val router: Router<Route, RouteContext>
) : BaseDispatchingMviPresenter<View, ViewState, ScreenAction>(schedulers) {

    private val reducer = ActionsReducer(this)

    /**
     * Starts not loading and with no shop list yet. The location and the delivery flag are read
     * once, when the initial state is built.
     */
    override fun initialState(): ViewState {
        return ViewState(
            isLoading = false,
            error = null,
            shops = null,
            location = shopsModel.location,
            isDelivery = settingsShopsValue.isDelivery
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun getIntents(): List<Observable<out ScreenAction>> {
            // Changes to the checked partners trigger a list refresh just as the view's
            // pull-to-refresh does. Shop-by-id load states are localized before they become
            // UpdateLceState. Location and shop emissions are cast to GeoPoint and List<Shop>.
            return listOf(
                intent { it.applyShopsFilter }.map { ApplyShopsFilter },
                intent { it.refreshShopsList }.map { RefreshShopList(true) },
                intent { it.shopPicked }.map { ShowShopDetails(it) },
                intent { it.shopChosen }.map { SaveSelectedShop(it) },
                shopsModel.observeCheckedPartners().map { RefreshShopList(false) },
                shopsModel.observeShopById()
                    .map { lceState -> (lceState as LceStateGeneric<Any?, Throwable>).localizeErrorState(resourceReader) }
                    .map { UpdateLceState(it) },
                shopsModel.observeLocation().map { UpdateLocation(it as GeoPoint) },
                shopsModel.observeShops().map { UpdateShops(it as List<Shop>) }
            )
        }

    /**
     * The second element of the pair is an effect to run after the state is applied; its return
     * value would be the next action, and every branch here returns null.
     */
    override fun reduce(
        previousState: ViewState,
        action: ScreenAction
    ): Pair<ViewState, (() -> ScreenAction?)?> {
        return when (action) {
            is UpdateLceState -> {
                // Loading clears any earlier error, and an error stops loading. Any other state,
                // such as content, clears both.
                val state = when {
                    action.lceState.isLoading -> {
                        previousState.copy(
                            error = null,
                            isLoading = true
                        )
                    }

                    action.lceState.isError -> {
                        // The cast relies on localizeErrorState having replaced the Throwable with
                        // a String message.
                        previousState.copy(
                            error = action.lceState.error as String,
                            isLoading = false
                        )
                    }

                    else -> {
                        previousState.copy(
                            error = null,
                            isLoading = false
                        )
                    }
                }
                state to null
            }

            is UpdateLocation -> {
                // If no list has arrived yet, shops stays null and only the location is stored.
                // Otherwise every shop gets a new distance from the new point and the list is
                // ordered nearest first.
                val updatedShops = previousState.shops?.map {
                    it.copy(
                        distance = distanceMeters(action.location, it.latitude, it.longitude)
                    )
                }?.sortedBy {
                    it.distance
                }
                val state = previousState.copy(
                    shops = updatedShops,
                    location = action.location
                )
                state to null
            }

            is UpdateShops -> {
                val shops = action.shops.map {
                    // Uses the location already in state, so shops that arrive after an
                    // UpdateLocation are measured from that point.
                    it.toShopUM(previousState.location)
                }.sortedBy {
                    it.distance
                }
                val state = previousState.copy(
                    shops = shops
                )
                state to null
            }

            is ApplyShopsFilter -> {
                previousState to {
                    // skipCache = false lets the model answer from its cache. RefreshShopList
                    // below passes true to force a fresh load.
                    shopsModel.dispatch(ShopsModel.Wish.GetShopsByPartners(skipCache = false))
                    null
                }
            }

            is RefreshShopList -> {
                previousState to {
                    shopsModel.dispatch(ShopsModel.Wish.GetShopsByPartners(skipCache = true))
                    null
                }
            }

            is SaveSelectedShop -> {
                previousState to {
                    shopsModel.dispatch(ShopsModel.Wish.SaveSelectedShop(action.shopId))
                    null
                }
            }

            is ShowShopDetails -> {
                // push is called while reducing, but the navigation it returns runs only when the
                // effect executes. The route is scoped to the parent scope named in params.
                val navigation = router.push(
                    SparRoute.ShopDetails(action.shopId),
                    RouteContext(params.parentScopeName)
                )

                previousState to {
                    navigation()
                    null
                }
            }
        }

    }
}
