/*
 * Reads the View's onClearanceNotAvailableDialogDismiss Observable through a property reference,
 * with the companion holding the one shared instance.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

private class ClearanceNotAvailableDismissesProperty : PropertyReference1Impl(
    GoShoppingCartScreen.View::class.java,
    GoShoppingCartScreen.View::onClearanceNotAvailableDialogDismiss.name,
    "getOnClearanceNotAvailableDialogDismiss()Lio/reactivex/Observable;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // The cast throws for a null receiver or any non-View object.
        return (receiver as GoShoppingCartScreen.View).onClearanceNotAvailableDialogDismiss
    }

    companion object {
        val instance = ClearanceNotAvailableDismissesProperty()
    }
}
