/*
 * When called, saves a purchase list through the repository's persistence, cast to
 * PurchaseListPersistenceImpl, and returns the saved list. Mode 0 first copies every purchase with
 * updated set to now, and other modes save the list as given.
 */
package app.purchases

import java.util.concurrent.Callable
import org.threeten.bp.LocalDateTime
import ru.ralvodex.friendsclub.data.storage.persistence.PurchaseListPersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurshase
import ru.ralvodex.friendsclub.repository.purchases.PurchasesRepositoryImpl

class PurchaseListSaveCallable(
  val repository: PurchasesRepositoryImpl,
  val list: FuturePurchaseList,
  val mode: Int
) : Callable<FuturePurchaseList> {

  override fun call() = when (mode) {
    0 -> {
      // Each item is rebuilt field by field, so only updated changes; the copy, not the input, is
      // saved and returned.
      val newData = list.copy(purchases = list.purchases.map {
        FuturePurshase(
          id = it.id,
          name = it.name,
          updated = LocalDateTime.now(),
          isPurchased = it.isPurchased,
          isHidden = it.isHidden,
          saleInfo = it.saleInfo,
          order = it.order
        )
      }.toMutableList())
      (repository.persistence as PurchaseListPersistenceImpl).savePurchases(newData)
      newData
    }
    else -> {
      (repository.persistence as PurchaseListPersistenceImpl).run {
        val data = list
        // The input list is saved and returned unchanged.
        savePurchases(data)
        data
      }
    }
  }
}
