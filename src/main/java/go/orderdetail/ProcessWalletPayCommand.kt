/*
 * Pays for the presenter's current order with a wallet payment method built from the event's
 * encrypted data and signature, scheduling the request with no token.
 */
package go.orderdetail

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModelImpl
import ru.ralvodex.friendsclub.domain.shop.go.Request

class ProcessWalletPayCommand(
    val presenter: GoOrderDetailPresenter,
    val event: ScreenAction.WalletPay
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        with(presenter) {
            val orderId = params.orderId
            // The event's encrypted and sign values go into the wallet method as given, with no
            // processing here.
            val wallet = PaymentMethod.Wallet(event.encrypted, event.sign)
            (orderHistoryModel as GoOrderHistoryModelImpl).scheduleRequest(
                Request.PayOrder(
                    orderId,
                    wallet,
                    null
                )
            )
        }
        return null
    }
}
