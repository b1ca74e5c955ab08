/*
 * Applies presenter-backed transformations chosen by kind: localizing LceState errors through the
 * presenter's resource reader, mapping payment methods to UI models, turning a QR string into a
 * Pair, filtering the wallet model by partner, and exposing transfer status filtered to content.
 * Functions taken from the presenter are cast to (Any?) -> Any? before use.
 */
package app.mapping3

import io.reactivex.Observable
import go.ordering.OrderCreationPresenter
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState

/**
 * Mappings backed by the order creation presenter; [kind] picks the one [invoke] applies.
 */
class OrderCreationMapper(
    val presenter: OrderCreationPresenter,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> (input as LceState<*>).localizeErrorState(presenter.resourceReader)
            1 -> {
                // payment methods to their ui models
                @Suppress("UNCHECKED_CAST")
                val paymentMethodToUiTransformer = presenter.paymentMethodToUiTransformer as (Any?) -> Any?
                (input as List<*>).map { paymentMethodToUiTransformer(it) }
            }
            // The presenter's transformer is invoked unchecked; its result must be a Pair or the
            // cast throws.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val qrDataToEncryptedSignString = presenter.qrToEncryptedSign as (Any?) -> Any?
                qrDataToEncryptedSignString(input as String) as Pair<*, *>
            }
            3 -> {
                // A null input throws NullPointerException through the !!. The branch returns
                // Unit, so it is used for its effect on the wallet model.
                presenter.walletModel.filterByPartner((input as String?)!!)
                Unit
            }
            4 -> (presenter.walletModel.observeTransferStatus() as Observable<LceState<Any?>>).filterLceContent()
            else -> (input as LceState<*>).localizeErrorState(presenter.resourceReader)
        }
    }
}
