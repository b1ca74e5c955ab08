/*
 * Declares the sale domain model's contract: callers push requests through scheduleRequest and
 * read combined state from responses, while narrower streams expose single load states.
 */
package ru.ralvodex.friendsclub.domain.sale

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.sale.Category
import ru.ralvodex.friendsclub.domain.entities.sale.PersonalPromotion
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.sale.Sales

/**
 * Sales, sale sets, personal promotions and favourites; each state arrives on its own stream.
 */
interface SaleModel {
    /**
     * State and Request are nested in SaleModelImpl, so this interface cannot be compiled without
     * that implementation class.
     */
    val responses: Observable<SaleModelImpl.State>
    fun scheduleRequest(request: SaleModelImpl.Request)
    fun favouriteSale(model: Sale, action: Int)
    fun personalPromotionsState(): Observable<LceStateGeneric<PersonalPromotion, Throwable>>
    fun preferredSales(): Observable<List<Sale>>
    fun saleByIdState(): Observable<LceStateGeneric<Sale, Throwable>>
    fun salesState(): Observable<LceStateGeneric<Sales, Throwable>>
    fun setSalesState(): Observable<LceStateGeneric<Sales, Throwable>>
    /**
     * The element type is left open, so callers cannot rely on what each emission holds.
     */
    fun sessionState(): Observable<*>
    fun categories(): Observable<List<Category>>
}
