/*
 * Maps order-detail inputs to presenter-backed results, with kind choosing the mapping. The
 * mappings localize error states, filter payments by partner, expose the transfer-status stream,
 * convert payment methods to UI items and build an OrderInfoUpdated. Each branch reads from the
 * held presenter, so results depend on its current models and transformers.
 */
package orderdetail.ui

import go.common.PaymentMethodUi
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrderInfo
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailPresenter
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderInfoUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformerImpl

class OrderDetailStateMapper(
    val presenter: OrderDetailPresenter,
    val kind: Int
) : (Any?) -> Any? {
  override fun invoke(o: Any?): Any? {
    when (kind) {
      0 -> return (o as LceState<Unit>).localizeErrorState(presenter.resourceReader)
      1 -> {
        val it = o as String
        // Side effect only: the partner filter is applied to the payments model and Unit is
        // returned.
        presenter.paymentsModel.filterByPartner(it)
        return Unit
      }
      2 -> {
        // The String input is cast but otherwise unused; the result is the transfer-status stream
        // with only content states kept.
        o as String
        @Suppress("UNCHECKED_CAST")
        return (presenter.paymentsModel.observeTransferStatus() as Observable<LceState<Any?>>).filterLceContent()
      }
      3 -> return (presenter.qrToEncryptedSign)(o as String)
      4 -> {
        val it = o as List<PaymentMethod>
        return it.map { presenter.paymentMethodToUiTransformer(it) }
      }
      5 -> return (o as LceState<Unit>).localizeErrorState(presenter.resourceReader)
      6 -> return (o as LceState<Unit>).localizeErrorState(presenter.resourceReader)
      7 -> return (o as LceState<Unit>).localizeErrorState(presenter.resourceReader)
      else -> {
        val it = o as OrderInfo
        val detailPresenter = presenter
        val paymentMethod = it.paymentMethod
        val statusCode = it.statusCode
        // A null payment method gives a null UI item. The first flag is true for status codes 100
        // to 199 or exactly 1001, and the second for 100 to 299. For example, 150 gives true,
        // true; 250 gives false, true; and 1001 gives true, false.
        return OrderInfoUpdated(
            detailPresenter.orderInfoToComponentUiListTransformer(it),
            (detailPresenter.moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(it.total, it.currency),
            if (paymentMethod == null)
                null else detailPresenter.paymentMethodToUiTransformer(paymentMethod) as PaymentMethodUi,
            100 <= statusCode && statusCode < 200 || statusCode == 1001,
            100 <= statusCode && statusCode < 300
        )
      }
    }
  }
}
