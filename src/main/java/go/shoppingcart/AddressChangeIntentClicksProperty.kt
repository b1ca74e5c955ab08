/*
 * Reads the View's onAddressChangeIntentButtonClicked Observable through a property reference,
 * with one shared instance kept in the companion.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

private class AddressChangeIntentClicksProperty : PropertyReference1Impl(
    GoShoppingCartScreen.View::class.java,
    GoShoppingCartScreen.View::onAddressChangeIntentButtonClicked.name,
    "getOnAddressChangeIntentButtonClicked()Lio/reactivex/Observable;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // Any receiver other than a View, including null, fails at this cast.
        return (receiver as GoShoppingCartScreen.View).onAddressChangeIntentButtonClicked
    }

    companion object {
        val instance = AddressChangeIntentClicksProperty()
    }
}
