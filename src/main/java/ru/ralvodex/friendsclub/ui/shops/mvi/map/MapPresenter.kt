/*
 * Runs the shop map screen as an MVI loop. View intents and three ShopsModel streams become
 * ScreenAction values, and reduce folds each action into a new immutable MapScreen.ViewState. It
 * can also return a Command lambda that runs a side effect, such as sending a wish to ShopsModel
 * or pushing a route. Location updates go to the model, and its shop-list and shop-by-id streams
 * come back as UpdateShops and ShowShopCard actions. The shop card's status, colour, hours text
 * and distance are worked out in reduce from the shop and the last stored location, so a card
 * shown before any location update has no distance.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map

import android.location.Location
import entities.Params
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.domain.shops.ShopsModel
import ru.ralvodex.friendsclub.domain.shops.di.SettingsShops
import ru.ralvodex.friendsclub.domain.shops.di.SettingsShopsValue
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shops.mvi.formatDistance
import ru.ralvodex.friendsclub.ui.shops.mvi.toShopUM
import ru.ralvodex.friendsclub.ui.shops.mvi.map.time.isOpen
import ru.ralvodex.friendsclub.ui.shops.mvi.map.time.minutesUntilClose
import ru.ralvodex.friendsclub.ui.shops.mvi.map.time.parseTime
import ru.ralvodex.friendsclub.util.AndroidResourceReader

/**
 * Its dependencies come from the injection scope through MapPresenter__Factory, and the settings
 * value is picked by the SettingsShops qualifier.
 */
class MapPresenter @Inject constructor(
    schedulers: AppSchedulers,
    @SettingsShops private val settingsShopsValue: SettingsShopsValue,
    private val params: Params,
    private val shopsModel: ShopsModel,
    val resourceReader: ResourceReader,
    private val router: Router<Route, RouteContext>
) : BaseDispatchingMviPresenter<MapScreen.View, MapScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * reduce reaches the model, router, resource reader and params through this holder's presenter
     * property.
     */
    private val actionsReducer = ActionsReducer(this)

    override fun initialState(): MapScreen.ViewState {
        // needAskForMapPermission starts true so the first render requests map permission; isDelivery
        // comes from settings and is never changed by reduce.
        return MapScreen.ViewState(
            shops = null,
            selectedShop = null,
            location = null,
            needAskForMapPermission = true,
            isDelivery = settingsShopsValue.isDelivery,
            moveToMyLocation = false,
            myLocation = null,
            error = null,
            isLoading = false
        )
    }

    /**
     * Each source emits exactly one ScreenAction type; view intents and ShopsModel streams are
     * listed side by side.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
        intent { it.askForMapPermissionIntent() }.map { AskForMapPermission },
        intent { it.hideShopCardIntent() }.map { HideShopCard },
        intent { it.updateLocationIntent() }.map { UpdateLocation(it) },
        intent { it.shopsLoadingIntent() }.map { UpdateLceState(it) },
        intent { it.openShopDetailsIntent() }.map { OpenSelectedShopDetails },
        intent { it.saveSelectedShopIntent() }.map { SaveSelectedShop },
        intent { it.mapPermissionAskedIntent() }.map { MapPermissionAsked },
        shopsModel.observeCheckedPartners().map { ApplyShopsFilter },
        // Both models give an Lce state here; only a loaded shop opens the card.
        shopsModel.observeShopById().filter { (it as LceStateGeneric<*, *>).content is Shop }
            .map { ((it as LceStateGeneric<*, *>).content as Shop).toShopUM(null) }.map { ShowShopCard(it) },
        shopsModel.observeShops()
            .map { shops ->
                (shops as List<*>?).orEmpty()
                    .map { it as Shop }
                    .filter { it.isActive && it.longitude != null && it.latitude != null }
                    .map { it.toShopUM(null) }
            }
            .map { UpdateShops(it) },
        intent { it.myLocationOnMapChangedIntent() }.map { MyLocationOnMapChanged }
    )

    /**
     * Returns the next state and an optional Command; every effect lambda here ends with null, and
     * the state half never waits on the effect.
     */
    override fun reduce(
        previousState: MapScreen.ViewState,
        action: ScreenAction
    ): Pair<MapScreen.ViewState, Command<ScreenAction>?> {
        val presenter = actionsReducer.presenter
        return when (action) {
            is UpdateLocation -> {
                previousState.run {
                    // AskForMapPermission sets moveToMyLocation, and the first location update
                    // after it clears that flag and also stores the location in myLocation; later
                    // updates change only location.
                    if (moveToMyLocation) copy(
                        location = action.location,
                        moveToMyLocation = false,
                        myLocation = action.location
                    ) else copy(location = action.location)
                } to {
                    // Every location update is also dispatched to ShopsModel, regardless of the
                    // moveToMyLocation branch.
                    presenter.shopsModel.dispatch(ShopsModel.Wish.UpdateLocation(action.location))
                    null
                }
            }
            is ApplyShopsFilter -> {
                previousState to {
                    // A partner filter change leaves the state as it is and only asks the model
                    // for shops by partners with skipCache = false.
                    presenter.shopsModel.dispatch(ShopsModel.Wish.GetShopsByPartners(skipCache = false))
                    null
                }
            }
            is AskForMapPermission -> {
                // Setting moveToMyLocation here is what makes the next UpdateLocation fill
                // myLocation.
                previousState.copy(needAskForMapPermission = true, moveToMyLocation = true) to null
            }
            is HideShopCard -> {
                previousState.copy(selectedShop = null) to null
            }
            is ShowShopCard -> {
                val shop = action.shop
                val reader = presenter.resourceReader
                val openTime = shop.openingTime
                val longitude = shop.longitude
                val latitude = shop.latitude
                val closeTime = shop.closingTime
                // Example: a shop open until closeTime with 300 minutes left gets the open text,
                // the action colour and an hours text formatted with closeTime; with 45 minutes
                // left it gets the warning colour and a text holding 45. If either time is null or
                // blank, status is an empty string and there is no hours text.
                val (status, statusColor, workTime) =
                    if (!openTime.isNullOrBlank() && !closeTime.isNullOrBlank()) {
                        // equal opening and closing times get their own status text
                        val sameOpenAndCloseTime =
                            if (openTime.isBlank() || closeTime.isBlank()) false
                            else openTime.parseTime() == closeTime.parseTime()
                        // When opening and closing times parse to the same value, a fixed status
                        // string with the action colour is shown and the hours text stays null.
                        if (sameOpenAndCloseTime) {
                            Triple(
                                (reader as AndroidResourceReader).getString(2131952186),
                                MapScreen.ShopUi.StatusColor.action,
                                null
                            )
                        } else {
                            val open = isOpen(shop)
                            val minutes = minutesUntilClose(shop)
                            // At 60 or more minutes the plain open or closed texts are used; the
                            // formatted time is the closing time while open and the opening time
                            // while closed.
                            if (minutes >= 60) {
                                val statusText = (reader as AndroidResourceReader).getString(
                                    if (open) 2131952187 else 2131952185
                                )
                                val color = if (open) MapScreen.ShopUi.StatusColor.action
                                else MapScreen.ShopUi.StatusColor.primary
                                val timeText = reader.getFormattedString(2131952189, if (open) closeTime else openTime)
                                Triple(statusText, color, timeText)
                            } else {
                                val statusText = (reader as AndroidResourceReader).getString(
                                    if (open) 2131952192 else 2131952193
                                )
                                val color = MapScreen.ShopUi.StatusColor.warning
                                // Below 60 minutes the hours text shows the minute count instead
                                // of a clock time.
                                val timeText = reader.getFormattedString(2131952188, minutes)
                                Triple(statusText, color, timeText)
                            }
                        }
                    } else {
                        Triple("", MapScreen.ShopUi.StatusColor.action, null)
                    }
                val location = previousState.location
                // Distance needs both the stored location and the shop's coordinates;
                // Location.distanceBetween writes the distance in metres into results[0], which
                // formatDistance turns into display text.
                val distance = if (location != null && latitude != null && longitude != null) {
                    val results = FloatArray(1)
                    Location.distanceBetween(latitude, longitude, location.lat, location.lng, results)
                    formatDistance((reader as AndroidResourceReader).resources, results[0])
                } else {
                    null
                }
                // Only selectedShop changes, so a new ShowShopCard replaces any card already
                // shown.
                previousState.copy(
                    selectedShop = MapScreen.ShopUi(
                        shop.id,
                        workTime,
                        shop.name,
                        shop.address,
                        statusColor,
                        status,
                        distance
                    )
                ) to null
            }
            is MapPermissionAsked -> {
                // Clears the flag set at start and by AskForMapPermission, so the view does not
                // ask again until another AskForMapPermission.
                previousState.copy(needAskForMapPermission = false) to null
            }
            is SaveSelectedShop -> {
                previousState to {
                    // Needs a shop card to be open: the id is read from selectedShop as it was
                    // when this action was reduced.
                    presenter.shopsModel.dispatch(ShopsModel.Wish.SaveSelectedShop(previousState.selectedShop!!.id))
                    null
                }
            }
            is OpenSelectedShopDetails -> {
                // The push is built during reduce but only invoked inside the Command, so
                // navigation happens when the command runs; the target id is taken from the
                // currently selected shop.
                val openShopDetails = (presenter.router as ConductorAppRouter).push(
                    SparRoute.ShopDetails(shopId = previousState.selectedShop!!.id),
                    RouteContext(presenter.params.parentScopeName),
                    false
                )
                previousState to {
                    openShopDetails()
                    null
                }
            }
            is MyLocationOnMapChanged -> previousState.copy(
                myLocation = null
            ) to null
            is UpdateShops -> {
                previousState.copy(shops = action.shops) to null
            }
            is UpdateLceState -> {
                // Loading takes priority over error. On error, a new SingleEvent is made only when
                // the error value is non-null, otherwise error becomes null. On success, isLoading
                // clears and any earlier error is kept.
                val lceState = action.lceState
                previousState.run {
                    when {
                        (lceState.isLoading) -> copy(isLoading = true)
                        (lceState.isError) -> copy(
                            error = lceState.error?.let { SingleEvent(Unit) },
                            isLoading = false
                        )
                        else -> copy(isLoading = false)
                    }
                } to null
            }
        }
    }
}
