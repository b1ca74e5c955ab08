/*
 * Schedules one request on the presenter's sale model; kind selects which one. The requests are
 * all sales from the database, one sale by id, the sales of a set, or the set itself.
 */
package sale.details

import ru.ralvodex.friendsclub.domain.sale.SaleModelImpl
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.DetailPagerPresenter

class SaleLoadAction(@JvmField val presenter: DetailPagerPresenter, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        when(kind) {
            0 -> (presenter.saleModel as SaleModelImpl).scheduleRequest(SaleModelImpl.Request.GetSalesFromDb)
            1 -> (presenter.saleModel as SaleModelImpl).scheduleRequest(SaleModelImpl.Request.GetSaleById(presenter.params.saleId))
            // Kind 2, and every kind other than 0 and 1, requires params.setId to be non-null.
            2 -> (presenter.saleModel as SaleModelImpl).scheduleRequest(SaleModelImpl.Request.GetSetSalesById(presenter.params.setId!!))
            else -> (presenter.saleModel as SaleModelImpl).scheduleRequest(SaleModelImpl.Request.GetSetById(presenter.params.setId!!))
        }
    }
}
