/*
 * Turns raw Rx and Play Services callback values into MVI actions and states by forwarding each
 * value to a function object given at construction. In the one-argument apply, the integer kind
 * picks the target type. It also picks whether the adapter returns the target's result cast to an
 * expected type, or drops that result and returns a fixed action object. The two-argument apply,
 * onSuccess and accept give the same outcome for every kind, so one instance can back any of the
 * four interfaces as long as target has the matching type.
 */
package app.callbacks

import app.mvi.callbacks.ControllerAction
import app.card.listeners.StateCombiner
import profilesettings.ProfileSettingsAnalyticsTracker
import profilesettings.SettingsEventFactory
import com.google.android.gms.tasks.OnSuccessListener
import go.FirstButtonClicked
import go.SecondButtonClicked
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.success.ScreenAction
import ru.ralvodex.friendsclub.ui.profile.mvi.main.FcmTokenChanged
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ServicesEnabledState
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ShowPurchaseHistory
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ShowScanGo
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.OpenNotificationsSettings
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.SaveProfile
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ToolbarBackButtonPressed
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.UpdateFirstName
import ru.ralvodex.friendsclub.ui.shops.mvi.map.ApplyShopsFilter
import ru.ralvodex.friendsclub.ui.shops.mvi.map.AskForMapPermission
import ru.ralvodex.friendsclub.ui.shops.mvi.map.HideShopCard
import ru.ralvodex.friendsclub.ui.shops.mvi.map.MapPermissionAsked
import ru.ralvodex.friendsclub.ui.shops.mvi.map.MyLocationOnMapChanged
import ru.ralvodex.friendsclub.ui.shops.mvi.map.OpenSelectedShopDetails
import ru.ralvodex.friendsclub.ui.shops.mvi.map.SaveSelectedShop
import ru.ralvodex.friendsclub.ui.shops.mvi.map.ShowShopCard
import ru.ralvodex.friendsclub.ui.shops.mvi.map.UpdateLceState
import ru.ralvodex.friendsclub.ui.shops.mvi.map.UpdateLocation
import ru.ralvodex.friendsclub.ui.shops.mvi.map.UpdateShops

/**
 * One adapter serves several Rx and Play Services callback interfaces; the target is cast to
 * whatever type the called method and kind need, so a target and kind that do not match throw
 * ClassCastException. The merged class also held the router's own back-callback update, which
 * Conductor keeps to itself and is not kept here.
 */
class ActionAdapter(
    private val target: Any,
    private val kind: Int
) : Function<Any, Any>, BiFunction<Any, Any, Any>, OnSuccessListener<Any>, Consumer<Any> {

    override fun apply(t: Any): Any {
        // Kinds that return a fixed object still invoke the target first, so its side effects run.
        // Kinds that pass the target's result on cast it, so a result of another type throws
        // ClassCastException even when the target cast succeeds.
        when(kind) {
            // For example, kind 0 calls the mapper with t and emits ShowScanGo, whatever the
            // mapper returned.
            0 -> {(target as MviActionMapper).invoke(t); return ShowScanGo}
            1 -> {(target as MviActionMapper).invoke(t); return ShowPurchaseHistory}
            2 -> return (target as MviActionMapper).invoke(t) as FcmTokenChanged
            // Kind 3 emits a plain Boolean rather than an action object.
            3 -> return (target as MviActionMapper).invoke(t) as Boolean
            5 -> {(target as MviActionMapper).invoke(t); return MyLocationOnMapChanged}
            6 -> return (target as MviActionMapper).invoke(t) as UpdateShops
            // Kind 7 is the only kind in this method that expects a ControllerAction target; it
            // passes a generic LCE state through.
            7 -> return (target as ControllerAction).invoke(t) as LceStateGeneric<*, *>
            8 -> return (target as MviActionMapper).invoke(t) as UpdateLceState
            9 -> {(target as MviActionMapper).invoke(t); return ApplyShopsFilter}
            10 -> return (target as MviActionMapper).invoke(t) as ShowShopCard
            11 -> {(target as MviActionMapper).invoke(t); return SaveSelectedShop}
            12 -> {(target as MviActionMapper).invoke(t); return HideShopCard}
            13 -> {(target as MviActionMapper).invoke(t); return MapPermissionAsked}
            14 -> return (target as MviActionMapper).invoke(t) as UpdateLocation
            15 -> {(target as MviActionMapper).invoke(t); return OpenSelectedShopDetails}
            16 -> {(target as MviActionMapper).invoke(t); return AskForMapPermission}
            17 -> return (target as MviActionMapper).invoke(t) as ShoppingCartLive
            18 -> {(target as MviActionMapper).invoke(t); return ScreenAction.Close}
            // Kinds 21 and 23 produce the same action.
            21, 23 -> {(target as MviActionMapper).invoke(t); return SecondButtonClicked}
            22 -> {(target as MviActionMapper).invoke(t); return FirstButtonClicked}

            // Kinds 24, 26 and 28 use a SettingsEventFactory target, and so does every unlisted
            // kind such as 4, 19, 25 or 27; those fall to the last branch and must yield
            // UpdateFirstName.
            24 -> {(target as SettingsEventFactory).invoke(t); return SaveProfile}
            26 -> {(target as SettingsEventFactory).invoke(t); return OpenNotificationsSettings}
            28 -> {(target as SettingsEventFactory).invoke(t); return ToolbarBackButtonPressed}
            else -> return (target as SettingsEventFactory).invoke(t) as UpdateFirstName
        }
    }

    /**
     * Merges two values through StateCombiner into a ServicesEnabledState without consulting kind.
     */
    override fun apply(t: Any, u: Any): Any {
        return (target as StateCombiner).invoke(t, u) as ServicesEnabledState
    }

    /**
     * The ControllerAction runs for its effect, and its return value is dropped.
     */
    override fun onSuccess(result: Any) {
        (target as ControllerAction).invoke(result)
    }

    /**
     * Every kind, 25 or any other, passes the value to the tracker.
     */
    override fun accept(t: Any) {
        when(kind) {
            25 -> (target as ProfileSettingsAnalyticsTracker).invoke(t)
            else -> (target as ProfileSettingsAnalyticsTracker).invoke(t)
        }
    }
}
