/*
 * Kinds 0 and 1, and any kind not listed, return a Single that loads bonuses, purchases or
 * partners. Each of these Singles falls back to the list passed in. Kinds 2 to 5 work
 * synchronously: each clears one table, writes the mapped rows and returns its input. That lets
 * them sit inside a map step of a loading chain. The bonus and partner loads go through
 * AuthorizedFetchFunction, which in turn calls kinds 5 and 4 to save. The purchase load calls kind
 * 3 directly.
 */
package app.history.sync

import app.mappers.ActionMapper
import app.mappers.FunctionAdapter
import ru.ralvodex.friendsclub.data.storage.db.models.BonusDB
import ru.ralvodex.friendsclub.data.storage.db.models.PartnerDB
import ru.ralvodex.friendsclub.data.storage.db.models.PurchaseDB
import ru.ralvodex.friendsclub.data.storage.db.models.PurchaseOfflineDB
import ru.ralvodex.friendsclub.domain.entities.history.Bonus
import ru.ralvodex.friendsclub.domain.entities.history.Purchase
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.domain.entities.toServer
import ru.ralvodex.friendsclub.repository.history.HistoryRepositoryImpl
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.data.network.api.SparApi
import io.reactivex.Single
import io.reactivex.functions.Function

// Loads history from the server with the cached list as fallback, or stores loaded lists in the database
class CacheSaveFunction(val repository: HistoryRepositoryImpl, val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        val fallback = p1 as List<Bonus>
        // onlyAuthorized hands the session state and API to AuthorizedFetchFunction kind 1, which
        // fetches bonus history and saves it through kind 5.
        return repository.sparApiGate
          .onlyAuthorized(AuthorizedFetchFunction(repository, 1) as (AuthorizedState, SparApi) -> Single<Any>)
          .onErrorReturn(FallbackOnError(fallback, 2))
      }
      1 -> {
        val fallback = p1 as List<Purchase>

        // Purchases come from middlewareServer without the authorization gate. Kind 3 stores the
        // mapped list, and errors fall back to p1.
        return repository.middlewareServer.getPurchaseHistory()
          .map(FunctionAdapter(ActionMapper(9), 25))
          .map(FunctionAdapter(CacheSaveFunction(repository, 3), 26) as Function<Any?, Any?>)
          .onErrorReturn(FallbackOnError(fallback, 0))
      }
      2 -> {
        val purchases = p1 as List<Purchase>
        val offlinePurchases = purchases.map {
          // Copies every Purchase field in order into PurchaseOfflineDB. The date is stored in its
          // server string form.
          PurchaseOfflineDB(
            it.id,
            it.date.toServer(),
            it.orgUnitName,
            it.orgUnitAddress,
            it.sum,
            it.bonus,
            it.paidByBonus,
            it.discount,
            it.discountedSum,
            it.operationTypeName,
            it.partnerId,
            it.partnerName,
            it.canViewDetails,
            it.isMyCard,
            it.cardNumber,
            it.ownerName,
            it.showHeader,
            it.evaluation,
            it.isOffline,
            it.chequeItemCount,
            it.allRated
          )
        }
        // Clearing before adding leaves the table holding only this list, with no rows from an
        // earlier save.
        repository.appDatabase.purchasesOffline.clear()
        repository.appDatabase.purchasesOffline.add(offlinePurchases)
        return purchases
      }
      3 -> {
        val purchases = p1 as List<Purchase>
        // Same clear-then-add pattern as the offline table, but written to the purchases table.
        repository.appDatabase.purchases.clear()
        repository.appDatabase.purchases.add(
          purchases.map {
            PurchaseDB(
              it.id,
              it.date.toServer(),
              it.orgUnitName,
              it.orgUnitAddress,
              it.sum,
              it.bonus,
              it.paidByBonus,
              it.discount,
              it.discountedSum,
              it.operationTypeName,
              it.partnerId,
              it.partnerName,
              it.canViewDetails,
              it.isMyCard,
              it.cardNumber,
              it.ownerName,
              it.showHeader,
              it.evaluation,
              it.isOffline,
              it.chequeItemCount,
              it.allRated
            )
          }
        )
        return purchases

      }
      4 -> {
        @Suppress("UNCHECKED_CAST")
        val partners = p1 as List<Shop.Partner>
        repository.appDatabase.partners.clear()
        // Only id and name of each partner are stored.
        repository.appDatabase.partners.add(partners.map { PartnerDB(it.id, it.name) })
        return partners
      }
      5 -> {
        @Suppress("UNCHECKED_CAST")
        val bonuses = p1 as List<Bonus>
        repository.appDatabase.bonuses.clear()
        repository.appDatabase.bonuses.add(
          bonuses.filter { !it.id.isNullOrBlank() }.map {
            BonusDB(
              it.id!!,
              it.dateCreated?.toServer(),
              it.plusBonuses,
              it.minusBonuses,
              it.chequeId,
              it.campaignName,
              it.partnerId,
              it.actualStart?.toServer()
            )
          }
        )
        return bonuses
      }
      else -> {
        val fallback = p1 as List<Shop.Partner>
        // Partner load, following the same gate-and-fallback pattern as kind 0 but with
        // AuthorizedFetchFunction kind 0.
        return repository.sparApiGate
          .onlyAuthorized(AuthorizedFetchFunction(repository, 0) as (AuthorizedState, SparApi) -> Single<Any>)
          .onErrorReturn(FallbackOnError(fallback, 1))
      }
    }
  }
}
