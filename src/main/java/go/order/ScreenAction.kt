/*
 * Lists every event the order history screen handles as one sealed hierarchy, so a when over
 * ScreenAction can be checked for exhaustiveness. Data classes carry payloads, and the three
 * objects carry none.
 */
package go.order

import go.order.entity.GoOrderListItemUi
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.Deeplink

sealed class ScreenAction {
    data class LoadPage(val page: Int): ScreenAction()
    /**
     * The LCE state's type parameters are star-projected, so handlers must cast its content before
     * use.
     */
    data class OrdersUpdated(val state: LceStateGeneric<*, *>): ScreenAction()
    data class NextPageLoadingState(val state: LceStateGeneric<*, *>): ScreenAction()
    data class TabSelected(val isActive: Boolean): ScreenAction()
    data class OrderClicked(val order: GoOrderListItemUi, val showEvaluation: Boolean): ScreenAction()
    data class OrderPayClicked(val order: GoOrderListItemUi): ScreenAction()
    data class RateClicked(val order: GoOrderListItemUi): ScreenAction()
    data class DeeplinkEvent(val deeplink: Deeplink): ScreenAction()
    object Reload: ScreenAction()
    object GoToCatalog: ScreenAction()
    object BackPressed: ScreenAction()
}
