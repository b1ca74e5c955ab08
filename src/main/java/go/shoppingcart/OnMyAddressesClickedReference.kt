/*
 * Exposes the onMyAddressesClicked Observable as a shared Kotlin property reference with
 * GoShoppingCartScreen.View as its owner class.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

internal class OnMyAddressesClickedReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val INSTANCE = OnMyAddressesClickedReference(
            GoShoppingCartScreen.View::class.java,
            "onMyAddressesClicked",
            "getOnMyAddressesClicked()Lio/reactivex/Observable;",
            0
        )
    }

    override fun get(receiver: Any?): Any? {
        // The receiver must be a GoShoppingCartController, or the cast throws before the property
        // is read.
        return (receiver as GoShoppingCartController).onMyAddressesClicked
    }
}
