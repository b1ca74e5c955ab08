/*
 * Pays via wallet: the encrypted payload and sign from the WalletPay action form a
 * PaymentMethod.Wallet for a PayOrder request, sent with no Google Pay token.
 */
package go.ordering

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModelImpl
import ru.ralvodex.friendsclub.domain.shop.ordercreation.Request

class ProcessWalletPayCommand1(
	public val presenter: OrderCreationPresenter,
	public val walletPay: ScreenAction.WalletPay
): Function0<ScreenAction?> {
	override public fun invoke(): ScreenAction? {
		(presenter.orderCreationModel as OrderCreationModelImpl).scheduleRequest(Request.PayOrder(PaymentMethod.Wallet(walletPay.encrypted, walletPay.sign), null))
		return null
	}
}
