/*
 * Sealed set of actions for this screen, so a when over ScreenAction can be checked for
 * exhaustiveness. Data classes wrap load states, cart snapshots and list content, while the
 * objects stand for events that carry no data.
 */
package go.evrevel

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OverloadItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities.EvreVelUiItem

sealed class ScreenAction {

    /**
     * The star projections let an LceStateGeneric with any type arguments be wrapped, but readers
     * see those types only as unknown.
     */
    data class EvreVelState(val state: LceStateGeneric<*, *>) : ScreenAction()

    data class CartItemsUpdateState(val state: LceStateGeneric<*, *>) : ScreenAction()

    data class ContentLoadingState(val state: LceStateGeneric<*, *>) : ScreenAction()

    data class ShoppingCartLiveUpdated(val shoppingCart: ShoppingCartLive) : ScreenAction()

    data class ShoppingCartLoadingUpdated(val lce: LceStateGeneric<*, *>) : ScreenAction()

    data class EvreVelContent(val list: List<EvreVelUiItem>) : ScreenAction()

    data class OverloadItemsState(
        val overloadItems: List<OverloadItem>,
    ) : ScreenAction()

    data class SelectAllCheckboxChanged(val isChecked:Boolean) : ScreenAction()

    /**
     * Has the same Int and Boolean shape as the Pair from View.productCheckboxChanges.
     */
    data class ProductCheckboxChanged(val id: Int, val isChecked:Boolean) : ScreenAction()

    /**
     * Objects are singletons, so each of these actions has one instance and no payload.
     */
    object CloseButtonClicked : ScreenAction()

    object EvreVelOptionDialog : ScreenAction()

    object InformationDialogDismissed : ScreenAction()

    object EvreVelOptionDialogPositiveButton : ScreenAction()

    object EvreVelOptionDialogNegativeButton : ScreenAction()

    object SyncProducts : ScreenAction()

    /**
     * Carries a ShoppingCart, unlike ShoppingCartLiveUpdated, which carries a ShoppingCartLive.
     */
    data class ConfirmButton(val shoppingCart: ShoppingCart) : ScreenAction()
}
