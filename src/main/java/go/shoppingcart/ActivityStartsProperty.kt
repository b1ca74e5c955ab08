/*
 * Reads the View's onActivityStarted Observable through a property reference whose signature
 * string names its JVM getter.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

private class ActivityStartsProperty : PropertyReference1Impl(
    GoShoppingCartScreen.View::class.java,
    GoShoppingCartScreen.View::onActivityStarted.name,
    "getOnActivityStarted()Lio/reactivex/Observable;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // The cast throws when the receiver is not a View.
        return (receiver as GoShoppingCartScreen.View).onActivityStarted
    }

    companion object {
        val instance = ActivityStartsProperty()
    }
}
