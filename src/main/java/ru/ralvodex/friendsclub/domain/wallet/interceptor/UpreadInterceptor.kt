/*
 * Implements UpreadModel by forwarding every call to the injected "upread" model, while the
 * "wallet" model, deeplinks model, router and schedulers go up to BaseInterceptor. The four
 * load/save/commit commands and reset reach the delegate with their arguments unchanged. Each of
 * the five state streams is read from the delegate and wrapped with observeOnAppSchedulers before
 * callers see it.
 */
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

  /**
   * A public JVM field with no getter. It holds the same "upread" instance that receives every
   * forwarded call; the "wallet" model goes only to BaseInterceptor.
   */
  @JvmField
  val upreadDelegate: UpreadModel = upreadModel

  override fun loadRequestIdAndVersion(type: String, draftFields: Map<*, *>) {
    upreadDelegate.loadRequestIdAndVersion(type, draftFields)
  }

  override fun loadForm(requestId: Int?, version: Int?, type: String) {
    upreadDelegate.loadForm(requestId, version, type)
  }

  override fun loadFormSuggestions(fieldId: Int, value: String) {
    upreadDelegate.loadFormSuggestions(fieldId, value)
  }

  override fun saveDraftForm(type: String, formId: Int?, version: Int?, draftFields: Map<*, *>) {
    upreadDelegate.saveDraftForm(type, formId, version, draftFields)
  }

  override fun commitForm(type: String, formId: Int, version: Int?, draftFields: Map<*, *>) {
    upreadDelegate.commitForm(type, formId, version, draftFields)
  }

  override fun reset() {
    upreadDelegate.reset()
  }

  /**
   * This is a custom getter, so the delegate's stream is fetched and wrapped again on every read;
   * this class caches no wrapped stream.
   */
  override val formStates get() = upreadDelegate.formStates
    .observeOnAppSchedulers()

  override val formDrafts get() = upreadDelegate.formDrafts
    .observeOnAppSchedulers()

  override val statuses get() = upreadDelegate.statuses
    .observeOnAppSchedulers()

  override val suggestions get() = upreadDelegate.suggestions
    .observeOnAppSchedulers()

  override val requestIdAndVersionStates get() = upreadDelegate.requestIdAndVersionStates
    .observeOnAppSchedulers()
}
