/*
 * Defines the closed set of messages for the order-creation screen: user input, button clicks,
 * dialog events, and results of loading, paying and wallet calls. Variants that carry data are
 * data classes, so two messages with equal fields are equal and print their contents. Variants
 * without data are singleton objects. Several messages carry a ShoppingCart together with an Int
 * pinState, so the cart and that value always arrive as a pair.
 */
package go.ordering

import go.common.PaymentMethodUi
import java.math.BigDecimal
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import utils.WalletResponseState

/**
 * Because the class is sealed, a `when` over ScreenAction can list every subtype and needs no else
 * branch. Adding a subtype makes every such `when` fail to compile until the new case is handled.
 */
sealed class ScreenAction {

  data class ShoppingCartUpdated(val shoppingCart: ShoppingCart) : ScreenAction()

  data class PayResult(val state: LceState<Unit>) : ScreenAction()

  data class ShoppingCartLoadingUpdated(val lce: LceState<Unit>) : ScreenAction()

  data class CheckHaveToSaveOptions(val shoppingCart: ShoppingCart, val pinState: Int) : ScreenAction()

  data class CreationAndPayResult(val result: OrderPaymentState.CreationAndPay) : ScreenAction()

  /**
   * The selection here may be null, while CustomerSelected always carries a Customer.
   */
  data class SelectRecipientClicked(val selected: Customer?) : ScreenAction()

  data class PayButtonClicked(val total: BigDecimal) : ScreenAction()

  data class ShowInfoDialog(val isVisible: Boolean) : ScreenAction()

  data class ChangeReplacementOptionAndAddressState(val state: LceState<Unit>, val cart: ShoppingCart, val pinState: Int) : ScreenAction()

  data class CustomerNameInput(val name: String) : ScreenAction()

  data class CustomerPhoneInput(val phone: String) : ScreenAction()

  data class CustomerEmailInput(val email: String) : ScreenAction()

  data class CardUnboundState(val state: LceState<Unit>) : ScreenAction()

  data class CommentInput(val input: String) : ScreenAction()

  /**
   * Carries the load state of the customer list together with the customer currently chosen, which
   * may be null.
   */
  data class CustomersState(val state: LceState<List<Customer>>, val current: Customer?) : ScreenAction()

  data class CustomerSelected(val selected: Customer) : ScreenAction()

  data class PaymentMethodSelected(val paymentMethod: PaymentMethodUi) : ScreenAction()

  data class PaymentMethodsUpdated(val paymentMethods: List<PaymentMethodUi>) : ScreenAction()

  /**
   * The payload type is written with its full package name because, inside this class, the simple
   * name GooglePayResult would resolve to this nested class itself.
   */
  data class GooglePayResult(val googlePayResult: go.common.GooglePayResult) : ScreenAction()

  data class PaymentMethodsStateUpdated(val state: LceState<Unit>) : ScreenAction()

  data class BiometricCheck(val cart: ShoppingCart, val pinState: Int) : ScreenAction()

  data class PaymentMethodCheck(val cart: ShoppingCart, val pinState: Int) : ScreenAction()

  data class PaymentMethodDelete(val paymentMethod: PaymentMethodUi) : ScreenAction()

  data class ReplacementOptionSelected(val replacementOption: OrderCreationScreen.ReplacementOptionUi) : ScreenAction()

  /**
   * Both values are nullable, so anything that receives this message has to handle either one
   * being missing.
   */
  data class WalletPay(val encrypted: String?, val sign: String?) : ScreenAction()

  data class WalletState(val state: WalletResponseState) : ScreenAction()

  data class DeleteBoundCardDialogConfirmed(val id: String) : ScreenAction()

  data class ReplacementOptionsState(val lceState: LceState<Unit>) : ScreenAction()

  data class ReplacementOptionsUpdated(val options: List<ReplacementOption>) : ScreenAction()

  /**
   * The object messages carry no fields, so each one is a single shared instance and is equal only
   * to itself.
   */
  object WalletDialogButton : ScreenAction()

  object BackPressed : ScreenAction()

  object Checkout : ScreenAction()

  object SbpPayResult : ScreenAction()

  object UpdateMinimalPackageValue : ScreenAction()

  object CustomerDialogErrorRetry : ScreenAction()

  object PaymentMethodDialogErrorRetry : ScreenAction()

  object CustomerDialogDismissed : ScreenAction()

  object PaymentMethodDialogDismissed : ScreenAction()

  object PaymentMethodClicked : ScreenAction()

  object CustomerDialogBack : ScreenAction()

  object ReplacementOptionsClicked : ScreenAction()

  object DeleteBoundCardDialogDeclined : ScreenAction()

  object Refresh : ScreenAction()

  object ReplacementOptionsDialogDismissed : ScreenAction()

  object PaymentMethodDialogButton : ScreenAction()

  object CustomerDialogButton : ScreenAction()

  object ReplacementOptionsButtonClicked : ScreenAction()
  object AddCustomerButton : ScreenAction()

  object WalletDialogDismissed : ScreenAction()
  /**
   * The flat, entrance and floor strings travel together, so a change to one field is delivered
   * along with the current values of the other two.
   */
  data class AddressDetailsChanged(val flat: String, val entrance: String, val floor: String) : ScreenAction()
}
