/*
 * Routes one untyped input to one of several presenter-backed operations, chosen by a case index
 * fixed at construction, so that a single class can serve many stream callbacks. Most cases turn
 * an LceState error into a localized one using the presenter's resource reader. The other cases
 * filter the wallet by partner, expose the content of the transfer-status stream, turn a QR string
 * into an encrypted pair, or map payment methods to UI models. All collaborators come from the
 * presenter.
 */
package actionmapping

import go.orderdetail.GoOrderDetailPresenter
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.PaymentMethodToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.PaymentMethodToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.QrToEncryptedSignTransformerImpl

/**
 * The runtime type of the input must match what the chosen case casts it to. Otherwise invoke
 * throws ClassCastException.
 */
class PresenterFunction(
  val presenter: GoOrderDetailPresenter,
  val caseIndex: Int
) : Function1<Any, Any> {

  override fun invoke(value: Any): Any =
    when (caseIndex) {
      // Cases 0–3, 7, 8 and every index outside 0–9 run this same localization.
      0 -> (value as LceState<*>).localizeErrorState(presenter.resourceReader)
      1 -> (value as LceState<*>).localizeErrorState(presenter.resourceReader)
      2 -> (value as LceState<*>).localizeErrorState(presenter.resourceReader)
      3 -> (value as LceState<*>).localizeErrorState(presenter.resourceReader)
      4 -> {
        val partner = value as String
        presenter.walletModel.filterByPartner(partner)
        // Unit is returned because this case only has a side effect. Its result is not needed.
        Unit
      }
      5 -> {
        // The cast only checks that the input is a String. The returned observable does not depend
        // on that value.
        value as String
        (presenter.walletModel.observeTransferStatus() as Observable<LceState<Any?>>).filterLceContent()
      }
      6 -> (presenter.qrToEncryptedSign as QrToEncryptedSignTransformerImpl).invoke(value as String) as Pair<*, *>
      7 -> (value as LceState<*>).localizeErrorState(presenter.resourceReader)
      8 -> (value as LceState<*>).localizeErrorState(presenter.resourceReader)
      9 -> {
        // Every element must be a PaymentMethod. An empty list maps to an empty list.
        val iterable = value as List<*>
        val transformer: PaymentMethodToUiTransformer = presenter.paymentMethodToUiTransformer
        iterable.map { paymentMethod ->
          (transformer as PaymentMethodToUiTransformerImpl).invoke(paymentMethod as PaymentMethod)
        }
      }
      else -> (value as LceState<*>).localizeErrorState(presenter.resourceReader)
    }
}
