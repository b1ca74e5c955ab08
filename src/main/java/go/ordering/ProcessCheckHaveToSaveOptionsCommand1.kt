package go.ordering

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModelImpl
import ru.ralvodex.friendsclub.domain.shop.ordercreation.Request
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank

class ProcessCheckHaveToSaveOptionsCommand1(
	public val presenter: OrderCreationPresenter,
	public val viewState: OrderCreationScreen.ViewState,
	public val address: ShippingAddress?
): Function0<ScreenAction.PaymentMethodCheck?> {
	/**
	 * Saves the options and the address in one request. With no option selected an empty type is
	 * sent, and a blank comment becomes null.
	 */
	override public fun invoke(): ScreenAction.PaymentMethodCheck? {
		(presenter.orderCreationModel as OrderCreationModelImpl).scheduleRequest(
            Request.ChangeAddressAndReplacementOption(
                type = viewState.listState.replacementAndCommentState.replacementOption?.type ?: "",
                description = viewState.listState.replacementAndCommentState.comment.nullIfBlank(),
                minPackage = viewState.listState.packageState.minPackage,
                address = address
            )
        )
		return null
	}
}
