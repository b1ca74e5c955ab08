/*
 * Turns purchase data into Rx steps on PurchasesRepositoryImpl, with mode picking the step. Mode 0
 * sends a whole list to the server. Mode 1 sends the network diff, and any other mode persists it
 * through TaskCallable. Both diff modes return a Single that re-emits the same DiffData, so the
 * steps can be chained.
 */
package app.purchases

import io.reactivex.Completable
import io.reactivex.Single
import app.purchases.sync.TaskCallable
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.repository.purchases.DiffData
import ru.ralvodex.friendsclub.repository.purchases.PurchasesRepositoryImpl

class PurchaseDiffMapper(
  val repository: PurchasesRepositoryImpl,
  val mode: Int
) : Function1<Any?, Any?> {

  override fun invoke(p1: Any?): Any {
    when (mode) {
      0 -> {
        val list = p1 as FuturePurchaseList
        return repository.server.updatePurchases(list.purchases)
      }
      1 -> {
        // Server sync errors are ignored so the diff is still passed on
        val diffInfo = p1 as DiffData
        // A null netDiff skips the server call and completes at once.
        return with(repository) {
          (diffInfo.netDiff?.let { syncDiff ->
            server.updatePurchases(syncDiff.purchases)
          } ?: Completable.complete()).onErrorComplete().andThen(Single.just(diffInfo))
        }
      }
      else -> {
        val diffInfo = p1 as DiffData
        return with(repository) {
          (diffInfo.persistenceDiff?.let {
            // Runs only when persistenceDiff is non-null; unlike mode 1, an error here is not
            // swallowed and fails the Single.
            Completable.fromCallable(TaskCallable(5, this, diffInfo))
          }
              ?: Completable.complete()).andThen(Single.just(diffInfo))
        }
      }
    }
  }
}
