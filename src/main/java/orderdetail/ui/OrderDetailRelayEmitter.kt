/*
 * Pushes payment inputs onto the controller's events relay as (code, value) pairs, with kind
 * choosing the code. For kind 0, a Boolean becomes a GooglePayStatus under code 9. A
 * PaymentMethodUi goes under code 4 for kind 1 and under code 5 otherwise.
 */
package orderdetail.ui

import go.common.PaymentMethodUi
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailController
import utils.GooglePayStatus

class OrderDetailRelayEmitter(
    val controller: OrderDetailController,
    val kind: Int
) : (Any?) -> Any? {

  override fun invoke(o: Any?): Any? {
    when (kind) {
      0 -> {
        val paired = if (o as Boolean) GooglePayStatus.READY else GooglePayStatus.NOT_AVAILABLE
        controller.events.accept(9.to(paired))
        return Unit
      }
      1 -> {
        val it = o as PaymentMethodUi
        controller.events.accept(4.to(it))
        return Unit
      }
      else -> {
        val it = o as PaymentMethodUi
        controller.events.accept(5.to(it))
        return Unit
      }
    }
  }
}
