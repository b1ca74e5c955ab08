/*
 * Reads the View's onChangeAddressClicked Observable through a property reference, reused through
 * the companion's single instance.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

private class ChangeAddressClicksProperty : PropertyReference1Impl(
    GoShoppingCartScreen.View::class.java,
    GoShoppingCartScreen.View::onChangeAddressClicked.name,
    "getOnChangeAddressClicked()Lio/reactivex/Observable;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // Casting fails for any receiver that is not a View.
        return (receiver as GoShoppingCartScreen.View).onChangeAddressClicked
    }

    companion object {
        val instance = ChangeAddressClicksProperty()
    }
}
