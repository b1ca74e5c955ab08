/*
 * Turns one input value into an intent, a flag, a profile or a logging side effect, and the
 * integer [action] fixed at construction chooses which. Each branch either casts the untyped input
 * to the type it needs and wraps it, or ignores it and returns a singleton intent. Callers get
 * Any? back, so they must know which action they built to use the result.
 */
package app.mvi.glue

import com.selsalix.ui_price_checker.BackDropCanceled
import com.selsalix.ui_price_checker.BackdropClickContinue
import com.selsalix.ui_price_checker.BackdropClickCreateNew
import com.selsalix.ui_price_checker.BackdropDismissed
import com.selsalix.ui_price_checker.CantFindShown
import com.selsalix.ui_price_checker.CheckingIsDraneVanExist
import com.selsalix.ui_price_checker.GeoPermissionsGranted
import com.selsalix.ui_price_checker.GoBack
import com.selsalix.ui_price_checker.GoToScanWithExistDraneVan
import com.selsalix.ui_price_checker.LocationUpdated
import com.selsalix.ui_price_checker.NearPressed
import com.selsalix.ui_price_checker.NearestShopShown
import com.selsalix.ui_price_checker.RequestShops
import com.selsalix.ui_price_checker.ScanPressed
import com.selsalix.ui_price_checker.ShowCantFind
import com.selsalix.ui_price_checker.ViewCreated
import com.selsalix.ui_price_checker.ViewDestroyed
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.shop.deliverycontact.DeliveryAction
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.ClearPicture
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.DismissCloseScreenDialog
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.EditImage
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.ShowCloseScreenDialog
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.UpdateProfile
import ru.ralvodex.friendsclub.ui.shared.accounts.invitee.OnNextIntent
import ru.ralvodex.friendsclub.ui.shared.accounts.invitee.UpdateState
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.success.ScreenAction
import timber.log.Timber

// Maps view events and loaded states to screen intents; [action] selects the mapping
class IntentMapper(val action: Int) : Function1<Any?, Any?> {
    /**
     * Needed for the casts to LceStateGeneric<Nothing, Nothing>: erasure means the type arguments
     * cannot be checked at runtime, and only the LceStateGeneric class itself is checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Any action outside 0 to 28, negatives included, falls to the else branch, which wraps
        // the input in DeliveryAction.CustomerApplied.
        return when (action) {
            28 -> true;
            // Each cast throws if the input is null or of another type, for example a String
            // passed to action 0.
            0 -> EditImage(value as Int);
            1 -> ShowCloseScreenDialog;
            2 -> ClearPicture(value as Int);
            // True once loading has finished, so a state with isLoading true maps to false.
            3 -> !(value as LceStateGeneric<*, *>).isLoading;
            // Yields null when the state has no content and throws if the content is not a
            // Profile.
            4 -> (value as LceStateGeneric<*, *>).content as Profile?
            5 -> UpdateProfile(value as Profile);
            6 -> DismissCloseScreenDialog;
            7 -> OnNextIntent;
            8 -> UpdateState(value as LceStateGeneric<Nothing, Nothing>);
            9 -> ScreenAction.Close;
            10 -> ViewCreated;
            11 -> ViewDestroyed;
            12 -> NearPressed;
            13 -> ScanPressed;
            14 -> NearestShopShown;
            15 -> RequestShops(value as Boolean);
            16 -> CantFindShown;
            17 -> CheckingIsDraneVanExist(value as LceStateGeneric<Nothing, Nothing>);
            18 -> GeoPermissionsGranted(value as Boolean);
            19 -> GoToScanWithExistDraneVan;
            20 -> LocationUpdated(value as GeoPoint);
            21 -> ShowCantFind;
            22 -> GoBack;
            23 -> BackdropClickContinue;
            24 -> BackdropClickCreateNew;
            25 -> BackdropDismissed;
            26 -> BackDropCanceled;
            27 -> {
                // Logs the throwable at error level, and null is accepted; the branch value, and
                // so the result, is Unit.
                Timber.e(value as Throwable?);
            }
            else -> DeliveryAction.CustomerApplied(value as LceStateGeneric<Nothing, Nothing>);
        }
    }

}
