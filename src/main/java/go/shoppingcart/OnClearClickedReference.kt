/*
 * Gives one shared property reference for the onClearClicked Observable, declared against
 * GoShoppingCartScreen.View.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

internal class OnClearClickedReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val INSTANCE = OnClearClickedReference(
            GoShoppingCartScreen.View::class.java,
            "onClearClicked",
            "getOnClearClicked()Lio/reactivex/Observable;",
            0
        )
    }

    override fun get(receiver: Any?): Any? {
        // The receiver must be a GoShoppingCartController; any other value makes the cast throw.
        return (receiver as GoShoppingCartController).onClearClicked
    }
}
