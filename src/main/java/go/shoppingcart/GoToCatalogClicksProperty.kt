/*
 * Reads the View's onGoToCatalog Observable through a property reference whose signature string
 * names the JVM getter.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

private class GoToCatalogClicksProperty : PropertyReference1Impl(
    GoShoppingCartScreen.View::class.java,
    GoShoppingCartScreen.View::onGoToCatalog.name,
    "getOnGoToCatalog()Lio/reactivex/Observable;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // Casting fails for any receiver besides a View.
        return (receiver as GoShoppingCartScreen.View).onGoToCatalog
    }

    companion object {
        val instance = GoToCatalogClicksProperty()
    }
}
