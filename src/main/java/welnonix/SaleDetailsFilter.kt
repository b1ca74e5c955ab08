/*
 * Runs checks and mappings on sale details data, picked by the construction code. Most compare
 * against presenter.params.sale.id, the presenter's current sale id. Casts and requireContent run
 * before any comparison, so an unexpected value type throws.
 */
package welnonix

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.history.anniversary.Anniversary
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.sale.Sales
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.sale.mvi.details.SaleDetailsPresenter

class SaleDetailsFilter(
    val presenter: SaleDetailsPresenter,
    startFrom: Int
) : (Any?) -> Any?{
    // Selects which check or mapping this instance performs.
    val event = startFrom

    override fun invoke(value: Any?): Any? {
        when (event) {
            0 -> return (value as LceState<Any>).localizeErrorState(presenter.resourceReader)
            1 -> return ((value as LceState<Any?>).requireContent() as Sale).id == presenter.params.sale.id
            // Ignores the value and compares the shared Anniversary.saleId with the current sale
            // id.
            2 -> return Anniversary.saleId != presenter.params.sale.id
            // True when any not-purchased item is a sale whose required sale has the current id.
            3 -> return ((value as LceState<Any?>).requireContent() as FuturePurchaseList).getNotPurchased().any { it.isSale() && (it.getRequiredSale().saleId == presenter.params.sale.id)}
            // The current sale passes even if it is invalid. Any other sale passes only when
            // isValid() is false, so an invalid sale with another id gives true.
            4 -> return if((value as Sale).id == presenter.params.sale.id){
                true
            }else !value.isValid()
            5 -> return ((value as LceState<Any?>).requireContent() as Sales).getOnlySales().any {
                it.id == presenter.params.sale.id }
            else ->{
                // Kotlin's first throws NoSuchElementException when no sale from getOnlySales has
                // the current id. Code 5 runs the same match as a Boolean test.
                return ((value as LceState<Any?>).requireContent() as Sales).getOnlySales().first {
                    it.id == presenter.params.sale.id }
            }
        }
    }
}
