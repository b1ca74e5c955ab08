/*
 * Implements WalletHistoryModel by delegating each call to the "wallet_history" model, while
 * BaseInterceptor receives the "wallet" model, deeplinks model, router and schedulers.
 * setOperationStatus, setOperationType, setCashbackParams and saveDraftFields pass their arguments
 * through untouched. The four observe streams are wrapped with observeOnAppSchedulers. No state is
 * kept here beyond the delegate reference.
 */
package ru.ralvodex.friendsclub.domain.wallet.interceptor

import javax.inject.Inject
import javax.inject.Named

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationStatus
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationType
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackMonth
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackScenario
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackSource
import ru.ralvodex.friendsclub.domain.wallet.WalletHistoryModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel

class WalletHistoryInterceptor @Inject constructor(
  appSchedulers: AppSchedulers,
  deeplinksModel: DeeplinksModel,
  router: Router<Route, RouteContext>,
  @Named("wallet") walletModel: WalletModel,
  @Named("wallet_history") walletHistoryModel: WalletHistoryModel
) : BaseInterceptor(appSchedulers, walletModel, deeplinksModel, router), WalletHistoryModel {

  /**
   * Exposed as a plain JVM field. It is the only target of forwarded calls and is separate from
   * the "wallet" model held by BaseInterceptor.
   */
  @JvmField
  val walletHistoryDelegate: WalletHistoryModel = walletHistoryModel

  /**
   * Returns the delegate's result unchanged. Unlike the observe streams below, it is not passed
   * through observeOnAppSchedulers. pageSize is forwarded as given, with no range check here.
   */
  override fun getOperations(walletId: String?, status: OperationStatus?, pageSize: Int) =
    walletHistoryDelegate.getOperations(walletId, status, pageSize)

  override fun setOperationStatus(status: OperationStatus?) {
    walletHistoryDelegate.setOperationStatus(status)
  }

  /**
   * The map is handed over as given; this class neither copies it nor validates its keys.
   */
  override fun saveDraftFields(parameters: Map<String, Any>) {
    walletHistoryDelegate.saveDraftFields(parameters)
  }

  override fun observeState() = walletHistoryDelegate.observeState()
    .observeOnAppSchedulers()

  /**
   * Forwards id and type together; nothing here ties the id to an operation already loaded.
   */
  override fun setOperationType(id: Int, type: OperationType) {
    walletHistoryDelegate.setOperationType(id, type)
  }

  override fun setCashbackParams(prevMonth: CashbackMonth, scenario: CashbackScenario, enabled: Boolean, source: CashbackSource) {
    walletHistoryDelegate.setCashbackParams(prevMonth, scenario, enabled, source)
  }

  override fun observeOperations() = walletHistoryDelegate.observeOperations()
    .observeOnAppSchedulers()

  override fun observeCashback() = walletHistoryDelegate.observeCashback()
    .observeOnAppSchedulers()

  override fun observeStatus() = walletHistoryDelegate.observeStatus()
    .observeOnAppSchedulers()
}
