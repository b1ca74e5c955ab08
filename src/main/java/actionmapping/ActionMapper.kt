/*
 * Turns one input value into a screen action, a derived value or a Boolean filter result, with the
 * constructor's index choosing which branch runs. Each branch first casts the input to the type it
 * expects, so a caller must pair the index with the right input type or a ClassCastException is
 * thrown. Results cover wallet and payment-method screen actions, biometric actions and commands,
 * a middleware user-setting entity and sale-details events. Some branches return Booleans for use
 * as stream filters, and any index outside 0 to 28 falls to the else branch.
 */
package actionmapping

import go.common.PaymentMethodUi
import go.orderdetail.ScreenAction
import io.reactivex.Observable
import java.util.TimeZone
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewareUserSetting
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.isCritical
import ru.ralvodex.friendsclub.repository.datamappers.timezone.toOffsetHoursString
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareUserSettingsResponseNM
import ru.ralvodex.friendsclub.ui.sale.mvi.details.ActionClick
import ru.ralvodex.friendsclub.ui.sale.mvi.details.ProfileLoaded
import ru.ralvodex.friendsclub.ui.sale.mvi.details.UpdateFavourite
import ru.ralvodex.friendsclub.ui.sale.mvi.details.UpdateHavePurchase
import ru.ralvodex.friendsclub.ui.sale.mvi.details.UpdateSale
import ru.ralvodex.friendsclub.ui.sale.mvi.details.UpdateSaleError

/** Maps screen inputs to actions and checks; [index] selects the mapping. */
class ActionMapper(@JvmField val index: Int) : (Any) -> Any? {
    /**
     * Input and result are both untyped; the result may be an action, a Boolean, an Observable or
     * another value depending on index, so callers cast it back themselves.
     */
    override fun invoke(p0: Any): Any? {
        return when (index) {
            // Unit-triggered branches (0, 7, 10, 21) ignore the value and return a fixed singleton
            // action.
            0 -> (p0 as Unit).let { ScreenAction.WalletDialogButton }
            // True only when the state is not loading, so a filter passes only non-loading states.
            1 -> (p0 as LceState<*>).let { !it.isLoading }
            // Replaces a loaded list with Unit, keeping the loading flag and the error
            2 -> (p0 as LceState<*>).let { state ->
                LceStateGeneric(state.isLoading, state.content?.let { content -> content as List<*>; Unit }, state.error)
            }
            // Generic arguments are erased, so this cast checks only that the input is an
            // LceState; the element type is not verified.
            3 -> (p0 as LceState<PaymentMethodUi>).let { ScreenAction.PaymentMethodsStateUpdated(it) }
            4 -> (p0 as LceState<Unit>).let { ScreenAction.PayResult(it) }
            // True for a version that isCritical reports as non-critical, letting such versions
            // through a filter.
            5 -> (p0 as VersionInfo).let { !it.isCritical() }
            6 -> (p0 as List<PaymentMethodUi>).let { ScreenAction.PaymentMethodsUpdated(it) }
            7 -> (p0 as Unit).let { ScreenAction.WalletDialogDismissed }
            8 -> (p0 as PaymentMethodUi).let { ScreenAction.PaymentMethodDelete(it) }
            9 -> (p0 as String).let { ScreenAction.DeleteBoundCardDialogConfirmed(it) }
            10 -> (p0 as Unit).let { ScreenAction.DeleteBoundCardDialogDeclined }
            // Wraps the single action in an Observable, so the result is a source rather than a
            // plain value.
            11 -> (p0 as Boolean).let { Observable.just(BiometricModelImpl.Action.AutoLoginStateUpdate(it)) }
            12 -> (p0 as Int).let { BiometricModelImpl.Action.CheckPinExistResult(it) }
            // False only when the command is Pass, so a filter drops Pass states.
            13 -> (p0 as BiometricModelImpl.State).let { it.command != BiometricScreenCommand.Pass }
            14 -> (p0 as BiometricModelImpl.State).let { it.command }
            // Only -1 means confirmation is needed; any other value, e.g. 0 or 3, yields Ok.
            15 -> (p0 as Int).let { if (it == -1) BiometricModelImpl.Action.NeedBiometricConfirmation else BiometricModelImpl.Action.Ok }
            16 -> (p0 as BiometricScreenCommand).let { BiometricModelImpl.Action.SendCommand(it) }
            // Only allow_notifications equal to 1 gives true; 0, 2 or any other value gives false.
            // The time zone comes from the device default, not from the response.
            17 -> (p0 as MiddlewareUserSettingsResponseNM).let { MiddlewareUserSetting(
                sleepStart = it.sleep_start,
                sleepEnd = it.sleep_end,
                allowNotifications = it.allow_notifications == 1,
                timeZone = TimeZone.getDefault().toOffsetHoursString()
            ) }
            // Branches 18, 25, 27 and else all return whether the state holds content.
            18 -> (p0 as LceState<*>).isContent
            19 -> (p0 as LceState<Sale>)
                .let { it.isContent }
            // The error must be a non-null String or the cast throws; a Throwable error, for
            // example, fails here.
            20 -> (p0 as LceState<Sale>)
                .let { it.error }
                .let { it as String }
                .let { UpdateSaleError(it) }
            21 -> (p0 as Unit)
                .let { ActionClick }
            // Branches 22 and 24 are identical: the sale is wrapped in an UpdateSale event.
            22 -> (p0 as Sale)
                .let { UpdateSale(it) }
            23 -> (p0 as LceState<*>)
                .let { ProfileLoaded(it) }
            24 -> (p0 as Sale)
                .let { UpdateSale(it) }
            25 -> (p0 as LceState<*>).isContent
            // Reads the favourite flag from the sale through requireContent, so this branch
            // expects a state that carries content.
            26 -> (p0 as LceState<Sale>)
                .let { it.requireContent().isFavourite }
                .let { UpdateFavourite(it) }
            27 -> (p0 as LceState<*>).isContent
            28 -> (p0 as Boolean)
                .let { UpdateHavePurchase(it) }
            else -> (p0 as LceState<*>).isContent
        }
    }
}
