/*
 * Reads the View's onShareClicked Observable through a property reference with one companion
 * instance.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

private class ShareClicksProperty : PropertyReference1Impl(
    GoShoppingCartScreen.View::class.java,
    GoShoppingCartScreen.View::onShareClicked.name,
    "getOnShareClicked()Lio/reactivex/Observable;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // The cast fails for a non-View receiver.
        return (receiver as GoShoppingCartScreen.View).onShareClicked
    }

    companion object {
        val instance = ShareClicksProperty()
    }
}
