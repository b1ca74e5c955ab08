/*
 * Post-processes values for DeliveryPresenter streams. Kind 2 maps a list of shipping methods
 * through the presenter's transformer. Every other kind passes an LceStateGeneric to
 * localizeErrorState with the presenter's resourceReader.
 */
package delivery

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.DeliveryPresenter

class DeliveryStateMapper(val presenter: DeliveryPresenter, val kind: Int) : Function1<Any, Any> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(data: Any): Any {
    when (kind) {
      0 -> return (data as LceStateGeneric<Any?, Throwable>).localizeErrorState(presenter.resourceReader)
      1 -> return (data as LceStateGeneric<Any?, Throwable>).localizeErrorState(presenter.resourceReader)
      // Builds a new list of the same size and order as the input, so an empty list gives an empty
      // list.
      2 -> {
        // The transformer is a function from a shipping method to its UI model
        @Suppress("UNCHECKED_CAST")
        val transformer = presenter.shippingMethodTransformer as (Any?) -> Any?
        return (data as List<*>).map { transformer(it) }
      }
      3 -> return (data as LceStateGeneric<Any?, Throwable>).localizeErrorState(presenter.resourceReader)
      4 -> return (data as LceStateGeneric<Any?, Throwable>).localizeErrorState(presenter.resourceReader)
      else -> return (data as LceStateGeneric<Any?, Throwable>).localizeErrorState(presenter.resourceReader)
    }
  }
}
