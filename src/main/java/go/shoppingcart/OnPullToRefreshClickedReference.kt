/*
 * Gives one shared property reference for the onPullToRefreshClicked Observable, declared against
 * GoShoppingCartScreen.View.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

internal class OnPullToRefreshClickedReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        /**
         * The getter signature names a no-argument method returning an io.reactivex Observable.
         */
        @JvmField
        val INSTANCE = OnPullToRefreshClickedReference(
            GoShoppingCartScreen.View::class.java,
            "onPullToRefreshClicked",
            "getOnPullToRefreshClicked()Lio/reactivex/Observable;",
            0
        )
    }

    override fun get(receiver: Any?): Any? {
        // Only a GoShoppingCartController receiver works; any other value makes the cast throw.
        return (receiver as GoShoppingCartController).onPullToRefreshClicked
    }
}
