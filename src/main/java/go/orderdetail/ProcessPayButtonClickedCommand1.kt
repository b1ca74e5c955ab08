/*
 * Opens the order detail route for this order with its flag set to false, then calls getCard on
 * the profile model.
 */
package go.orderdetail

import ru.ralvodex.friendsclub.domain.profile.getCard
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class ProcessPayButtonClickedCommand1(
    val presenter: GoOrderDetailPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        with(presenter) {
            // push returns an action, and the trailing invoke runs it right away.
            router.push(SparRoute.GoOrderDetail(params.orderId, false)).invoke()
            profileModel.getCard()
        }
        return null
    }
}
