/*
 * Gives one shared property reference for the onPickAddressBackButton Observable; get reads that
 * property from a controller.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

internal class OnPickAddressBackButtonReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val INSTANCE = OnPickAddressBackButtonReference(
            GoShoppingCartScreen.View::class.java,
            "onPickAddressBackButton",
            "getOnPickAddressBackButton()Lio/reactivex/Observable;",
            0
        )
    }

    override fun get(receiver: Any?): Any? {
        // Other receiver types make this cast throw.
        return (receiver as GoShoppingCartController).onPickAddressBackButton
    }
}
