/*
 * Reads the View's onChangeAddressWarningDialogDismissed Observable through a property reference.
 * The string argument gives the getter's JVM name and its Observable return type.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

private class ChangeAddressWarningDismissesProperty : PropertyReference1Impl(
    GoShoppingCartScreen.View::class.java,
    GoShoppingCartScreen.View::onChangeAddressWarningDialogDismissed.name,
    "getOnChangeAddressWarningDialogDismissed()Lio/reactivex/Observable;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // The cast fails for a non-View receiver.
        return (receiver as GoShoppingCartScreen.View).onChangeAddressWarningDialogDismissed
    }

    companion object {
        val instance = ChangeAddressWarningDismissesProperty()
    }
}
