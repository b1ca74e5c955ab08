package ru.ralvodex.friendsclub.repository.sale

import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.sale.PersonalPromotion
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.sale.Sales
import ru.ralvodex.friendsclub.domain.entities.sale.SalesSet

/**
 * Sales and sale sets, kept in the database between loads, and the personal promotions of the
 * signed-in card.
 */
interface SaleRepository {
    fun getAllSales(): Single<Sales>
    fun getSalesWithFallback(): Single<Sales>
    fun getSaleById(id: String): Single<Sale>
    fun getSalesByIds(saleIds: List<String>): Single<List<Sale>>
    fun getSetById(id: String): Single<SalesSet>
    fun toggleLike(sale: Sale, action: Int): Single<Sales>
    fun loadPersonalPromotions(): Single<PersonalPromotion>
}
