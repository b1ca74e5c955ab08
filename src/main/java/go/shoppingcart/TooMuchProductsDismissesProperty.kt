/*
 * Reads the View's onToMuchProductsDialogDismissed Observable through a property reference. The
 * string gives the getter's JVM name and return type.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

private class TooMuchProductsDismissesProperty : PropertyReference1Impl(
    GoShoppingCartScreen.View::class.java,
    GoShoppingCartScreen.View::onToMuchProductsDialogDismissed.name,
    "getOnToMuchProductsDialogDismissed()Lio/reactivex/Observable;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // Non-View receivers fail at this cast.
        return (receiver as GoShoppingCartScreen.View).onToMuchProductsDialogDismissed
    }

    companion object {
        val instance = TooMuchProductsDismissesProperty()
    }
}
