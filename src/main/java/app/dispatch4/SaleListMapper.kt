/*
 * Runs one step of the sales loading chain against the repository, with the step chosen by the
 * index given at construction. Input and output are untyped, so each step casts its own argument,
 * and a wrong argument type throws ClassCastException. Step 3 is the only one that writes: it
 * replaces the stored sales and sets with a fresh network response and returns them merged and
 * sorted.
 */
package app.dispatch4

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareSalesNM
import ru.ralvodex.friendsclub.data.network.models.sale.SaleNM
import ru.ralvodex.friendsclub.data.storage.db.models.SaleDB
import ru.ralvodex.friendsclub.data.storage.db.models.SetDB
import ru.ralvodex.friendsclub.domain.entities.sale.Sales
import ru.ralvodex.friendsclub.repository.datamappers.sale.toSale
import ru.ralvodex.friendsclub.repository.datamappers.sale.toSaleDB
import ru.ralvodex.friendsclub.repository.datamappers.sale.toSalesSet
import ru.ralvodex.friendsclub.repository.sale.SaleRepositoryImpl
import timber.log.Timber

class SaleListMapper(
    val index: Int,
    val repository: SaleRepositoryImpl
) : Function1<Any?, Any?> {
    // [index] selects which repository step this function performs
    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> repository.getSalesWithFallback()
            1 -> with(repository) { database }.sales.saleById(p1 as String)
            2 -> repository.getAllSales()
            3 -> {
                val salesResponse = p1 as MiddlewareSalesNM
                with(repository) {
                    // Only these campaigns decide set membership below; personal sales do not. For
                    // example, a set listing campaigns 1 and 2 while only 1 is active keeps [1],
                    // and a set listing only 2 is dropped.
                    val activeSalesDb = salesResponse.Campaigns
                        ?.filter { it.hasRequiredFields }
                        ?.map(SaleNM::toSaleDB) ?: emptyList()
                    val personalSalesBd = salesResponse.Personal
                        ?.map(SaleNM::toSaleDB) ?: emptyList()
                    // Sets keep only campaigns that are among the active sales
                    val refreshedSets = salesResponse.Sets
                        ?.filter { it.hasRequiredFields }
                        ?.map { salesSetNM ->
                            salesSetNM.copy(Campaigns = salesSetNM.Campaigns
                                ?.filter { salesIds -> activeSalesDb.any { it.Id == salesIds } } ?: emptyList())
                        }?.filter { !it.Campaigns.isNullOrEmpty() }
                        ?.map { set ->
                            set.run {
                                // A missing priority becomes 0, and the id lists are stored as
                                // comma-joined strings, so ["a", "b"] becomes "a,b".
                                SetDB(
                                    Id = Id!!,
                                    Priority = Priority ?: 0L,
                                    Campaigns = Campaigns?.joinToString(","),
                                    Partners = Partners?.joinToString(","),
                                    Name = Name,
                                    LogoUrl = LogoUrl,
                                    LogoUrlBanner = LogoUrlBanner,
                                    LogoUrlSet = LogoUrlSet,
                                    Description = Description
                                )
                            }
                        }
                        ?: emptyList()

                    // Clearing before saving means sales absent from this response do not remain,
                    // and personal sales are added after the same clear.
                    database.sales.clear()
                    database.sales.save(activeSalesDb)
                    database.sales.save(personalSalesBd)
                    database.sets.clear()
                    database.sets.insert(refreshedSets)

                    // The result is built from the models just written, not read back from the
                    // database.
                    Sales()
                        .addSales(activeSalesDb.map(SaleDB::toSale))
                        .addSales(personalSalesBd.map(SaleDB::toSale))
                        .addSets(refreshedSets.map(SetDB::toSalesSet))
                        .sort()
                }
            }
            else -> {
                // Any index other than 0 to 3 expects a Throwable, logs it and falls back to the
                // stored sales.
                Timber.e(p1 as Throwable)
                repository.getAllSales()
            }
        }
    }

}
