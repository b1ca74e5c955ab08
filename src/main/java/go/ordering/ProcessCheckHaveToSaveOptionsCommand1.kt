package go.ordering

import kotlin.jvm.internal.Ref
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModelImpl
import ru.ralvodex.friendsclub.domain.shop.ordercreation.Request
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank

class ProcessCheckHaveToSaveOptionsCommand1(
	public val presenter: OrderCreationPresenter,
	public val viewState: OrderCreationScreen.ViewState,
	public val addressRef: Ref.ObjectRef<ShippingAddress>
): Function0<ScreenAction.PaymentMethodCheck?> {
	/**
	 * Saves the options and the address in one request. The address is read from the ref at call
	 * time. With no option selected an empty type is sent, and a blank comment becomes null.
	 */
	override public fun invoke(): ScreenAction.PaymentMethodCheck? {
		(presenter.orderCreationModel as OrderCreationModelImpl).scheduleRequest(
            Request.ChangeAddressAndReplacementOption(
                replacementOption = viewState.listState.options.selectedItem?.type ?: "",
                comment = viewState.listState.options.comment.nullIfBlank(),
                minimalPackage = viewState.listState.packaging.minPackage,
                shippingAddress = addressRef.element
            )
        )
		return null
	}
}
