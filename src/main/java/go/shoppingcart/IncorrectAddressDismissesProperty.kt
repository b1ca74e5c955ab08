/*
 * Reads the View's onIncorrectAddressDialogDismiss Observable through a property reference. The
 * string argument holds the getter's JVM name and its Observable return type.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

private class IncorrectAddressDismissesProperty : PropertyReference1Impl(
    GoShoppingCartScreen.View::class.java,
    GoShoppingCartScreen.View::onIncorrectAddressDialogDismiss.name,
    "getOnIncorrectAddressDialogDismiss()Lio/reactivex/Observable;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // Non-View receivers fail at this cast.
        return (receiver as GoShoppingCartScreen.View).onIncorrectAddressDialogDismiss
    }

    companion object {
        val instance = IncorrectAddressDismissesProperty()
    }
}
