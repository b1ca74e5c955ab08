package ru.ralvodex.friendsclub.domain.wallet.interceptor

import javax.inject.Inject
import javax.inject.Named

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.wallet.UpreadModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel

class UpreadInterceptor @Inject constructor(
  appSchedulers: AppSchedulers,
  deeplinksModel: DeeplinksModel,
  router: Router<Route, RouteContext>,
  @Named("wallet") walletModel: WalletModel,
  @Named("upread") upreadModel: UpreadModel
) : BaseInterceptor(appSchedulers, walletModel, deeplinksModel, router), UpreadModel {

  @JvmField
  val upreadDelegate: UpreadModel = upreadModel

  override fun observeUpreads() = upreadDelegate.observeUpreads()
    .observeOnAppSchedulers()

  override fun saveDraft(type: String, upreadId: Int, value: Int?, draftFields: Map<String, Any>) {
    upreadDelegate.saveDraft(type, upreadId, value, draftFields)
  }

  override fun updateDraft(type: String, draftFields: Map<String, Any>) {
    upreadDelegate.updateDraft(type, draftFields)
  }

  override fun applyUpread(upreadId: Int?, value: Int?, comment: String?) {
    upreadDelegate.applyUpread(upreadId, value, comment)
  }

  override fun observeDrafts() = upreadDelegate.observeDrafts()
    .observeOnAppSchedulers()

  override fun createUpread(type: String, minValue: Int?, maxValue: Int?, draftFields: Map<String, Any>) {
    upreadDelegate.createUpread(type, minValue, maxValue, draftFields)
  }

  /**
   * Unlike the other observe methods here, errors are returned as the delegate emits them, without
   * observeOnAppSchedulers.
   */
  override fun observeErrors() = upreadDelegate.observeErrors()

  override fun setUpreadValue(upreadId: Int, value: String) {
    upreadDelegate.setUpreadValue(upreadId, value)
  }

  override fun observeUpreadHistory() = upreadDelegate.observeUpreadHistory()
    .observeOnAppSchedulers()

  override fun observeUpreadLimits() = upreadDelegate.observeUpreadLimits()
    .observeOnAppSchedulers()
}
