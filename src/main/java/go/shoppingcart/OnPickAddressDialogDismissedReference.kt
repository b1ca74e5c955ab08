/*
 * Provides a single property reference for the onPickAddressDialogDismissed Observable, read from
 * a controller through get.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

internal class OnPickAddressDialogDismissedReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        /**
         * The property name and getter signature here must agree with the property that get reads.
         */
        @JvmField
        val INSTANCE = OnPickAddressDialogDismissedReference(
            GoShoppingCartScreen.View::class.java,
            "onPickAddressDialogDismissed",
            "getOnPickAddressDialogDismissed()Lio/reactivex/Observable;",
            0
        )
    }

    override fun get(receiver: Any?): Any? {
        // Any receiver that isn't a GoShoppingCartController makes this cast throw.
        return (receiver as GoShoppingCartController).onPickAddressDialogDismissed
    }
}
