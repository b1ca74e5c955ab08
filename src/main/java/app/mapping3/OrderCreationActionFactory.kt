/*
 * Builds order creation screen actions and a few helper values from one untyped input, chosen by
 * kind. Payload kinds cast the input to the expected type (PaymentMethodUi, String, Customer,
 * Pair, Boolean, LceState) and wrap it. The other kinds ignore the input and return a fixed
 * action, and any unlisted kind returns Refresh. Some kinds return values that are not actions: a
 * suffixed string, a Boolean or a reshaped LceStateGeneric. A wrong input type throws
 * ClassCastException.
 */
package app.mapping3

import go.common.GooglePayResult
import go.common.PaymentMethodUi
import go.ordering.OrderCreationScreen
import go.ordering.ScreenAction
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer

/**
 * [ScreenAction] factory for the order creation screen; [kind] picks what [invoke] builds.
 */
class OrderCreationActionFactory(
    val kind: Int
) : (Any) -> Any {

    override fun invoke(input: Any): Any {
        return when (kind) {
            0 -> ScreenAction.PaymentMethodDelete(input as PaymentMethodUi)
            1 -> ScreenAction.PaymentMethodDialogButton
            2 -> ScreenAction.PaymentMethodDialogDismissed
            3 -> ScreenAction.PaymentMethodDialogErrorRetry
            4 -> ScreenAction.ReplacementOptionSelected(input as OrderCreationScreen.ReplacementOptionUi)
            5 -> ScreenAction.ReplacementOptionsButtonClicked
            // Kinds 6 to 9 all append the same suffix to the input string, so "base" becomes
            // "base/authorized/tabs".
            6 -> (input as String) + "/authorized/tabs"
            7 -> (input as String) + "/authorized/tabs"
            8 -> (input as String) + "/authorized/tabs"
            9 -> (input as String) + "/authorized/tabs"
            10 -> ScreenAction.CustomerDialogErrorRetry
            11 -> ScreenAction.CustomerNameInput(input as String)
            12 -> ScreenAction.CustomerPhoneInput(input as String)
            13 -> ScreenAction.CustomerEmailInput(input as String)
            14 -> ScreenAction.AddCustomerButton
            15 -> ScreenAction.CustomerDialogButton
            16 -> {
                // Expects a Pair of two Strings, whose first and second fill the two WalletPay
                // arguments in that order; a non-String element throws.
                val pair = input as Pair<*, *>
                ScreenAction.WalletPay(pair.first as String, pair.second as String)
            }
            17 -> ScreenAction.CustomerDialogDismissed
            18 -> ScreenAction.CustomerDialogBack
            19 -> ScreenAction.ReplacementOptionsDialogDismissed
            20 -> ScreenAction.CustomerSelected(input as Customer)
            21 -> ScreenAction.DeleteBoundCardDialogConfirmed(input as String)
            22 -> ScreenAction.DeleteBoundCardDialogDeclined
            23 -> ScreenAction.GooglePayResult(input as GooglePayResult)
            // Returns a Boolean, true once the state is no longer loading.
            24 -> !(input as LceState<*>).isLoading
            25 -> ScreenAction.SbpPayResult
            26 -> ScreenAction.UpdateMinimalPackageValue
            27 -> ScreenAction.ShowInfoDialog(input as Boolean)
            28 -> {
                // keeps status and error, a loaded list becomes Unit content
                val state = input as LceState<*>
                val content = state.content
                // The content is cast to List only to check its type and is then discarded.
                // Non-list content throws, and null content stays null, so the result tells only
                // whether something loaded.
                val unitContent = if (content != null) {
                    content as List<*>
                    Unit
                } else {
                    null
                }
                LceStateGeneric(state.isLoading, unitContent, state.error)
            }
            else -> ScreenAction.Refresh
        }
    }
}
