/*
 * Reads the View's onGoToSparOnline Observable through a property reference, kept as one shared
 * companion instance.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

private class GoToSparOnlineClicksProperty : PropertyReference1Impl(
    GoShoppingCartScreen.View::class.java,
    GoShoppingCartScreen.View::onGoToSparOnline.name,
    "getOnGoToSparOnline()Lio/reactivex/Observable;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // The cast throws when the receiver is not a View.
        return (receiver as GoShoppingCartScreen.View).onGoToSparOnline
    }

    companion object {
        val instance = GoToSparOnlineClicksProperty()
    }
}
