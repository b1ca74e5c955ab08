/*
 * Runs the information-message screen as an MVI presenter. View events become ActionClick or
 * ClipboardCopied actions, and reduce turns each action into a state plus an optional deferred
 * effect. The state starts from the notification in the InformationMessageKey. A button click
 * branches on the notification's innerButtonAction: a deeplink marks it read and navigates inside
 * the app, a URL marks it read, goes back and yields OpenUrl, and anything else just goes back.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.message

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.notifications.MessageAction
import ru.ralvodex.friendsclub.domain.entities.toLinkMapper
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class InformationMessagePresenter @Inject constructor(
  appSchedulers: AppSchedulers,
  private val key: InformationMessageKey,
  private val router: Router<SparRoute, RouteContext>,
  private val model: ModelSharedAccount,
  private val deeplinksModel: DeeplinksModel,
  private val resourceReader: ResourceReader,
  private val analyticsService: AnalyticsService
): BaseDispatchingMviPresenter<InformationMesssageView.View, InformationMesssageView.ViewState, Action>(appSchedulers)
{
  /**
   * The copy text comes from the notification's detailsCopyText. url stays null until an OpenUrl
   * action arrives.
   */
  override fun initialState() = InformationMesssageView.ViewState(
    notification = key.informationNotification,
    copyToClipBoard = key.informationNotification.model.detailsCopyText,
    copyToClipBoardNotification = null,
    url = null,
    inChrome = false
  )

  override fun getIntents(): List<Observable<out Action>> {
    return listOf(
      intent { it.onActionClick }.map { ActionClick },
      intent { it.onClipboardCopied }.map { ClipboardCopied }
    )
  }

  /**
   * No intent emits OpenUrl. It only arises as the value returned by the URL branch's effect in
   * processActionClick.
   */
  override fun reduce(
    previousState: InformationMesssageView.ViewState,
    action: Action
  ): Pair<InformationMesssageView.ViewState, (() -> Action?)?> {
    return when (action) {
      is ActionClick -> processActionClick(previousState, action)
      is ClipboardCopied -> processClipboardCopied(previousState, action)
      is OpenUrl -> processOpenUrl(previousState, action)
    }
  }

  private fun processActionClick(
    previousState: InformationMesssageView.ViewState,
    action: ActionClick
  ): Pair<InformationMesssageView.ViewState, (() -> Action?)?> {
    // If notification or model is null, the safe-call chain gives null and the else branch is
    // taken. So the DEEPLINK and URL branches always have a non-null notification, and the !!
    // inside them cannot throw.
    return when (previousState.notification?.model?.innerButtonAction) {
      MessageAction.DEEPLINK -> Pair(previousState, fun(): Action? {
        (model as ModelSharedAccountImpl).markNotificationRead(previousState.notification!!.id)
        // With no innerButtonUrl, the effect only marks the notification read and does not
        // navigate.
        val innerButtonUrl = previousState.notification?.model?.innerButtonUrl
        if (innerButtonUrl != null) {
          val deeplink = innerButtonUrl.toLinkMapper()
          if (deeplink is Deeplink.CardLink.Wallet.Root) {
            analyticsService.logEventWithoutProperties(Event.EVENT_TRANSITION_DEEPLINK_WALLET_FC_NOTIFICATION_CENTER)
          }
          // Links that this app version cannot handle lead to the upgrade screen
          if (deeplink is Deeplink.PendingLink) {
            // This returns before setRoot, so the current back stack is kept and the link is never
            // passed to deeplinksModel.
            router.push(SparRoute.UpgradeApp).invoke()
            return null
          }
          // The root is reset to the authorized tabs before the link is handled, with
          // TimeUnit.SECONDS and 1L as the timing arguments.
          router.setRoot(SparRoute.AuthorizedTabs).invoke()
          deeplinksModel.handleDeeplink(innerButtonUrl, TimeUnit.SECONDS, 1L)
        }
        return null
      })
      MessageAction.URL -> {
        // This is computed when reducing, not when the effect runs. If innerButtonUrl is null, the
        // effect returns null and no OpenUrl follows.
        val openUrl = previousState.notification?.model?.innerButtonUrl?.let { OpenUrl(it) }
        Pair(previousState, fun(): Action? {
          (model as ModelSharedAccountImpl).markNotificationRead(previousState.notification!!.id)
          router.back().invoke()
          return openUrl
        })
      }
      else -> {
        // The back command is built now and run only when the effect is invoked. Unlike the other
        // branches, this one does not mark the notification read.
        val backCommand = router.back()
        Pair(previousState, fun(): Action? {
          backCommand()
          return null
        })
      }
    }
  }

  private fun processClipboardCopied(
    previousState: InformationMesssageView.ViewState,
    action: ClipboardCopied
  ): Pair<InformationMesssageView.ViewState, (() -> Action?)?> {
    // Message telling the user that the text was copied
    val copiedMessage = resourceReader.getString(2131953517)
    // Clearing copyToClipBoard leaves no copy text in later states. The message is wrapped in a
    // Oneshot.
    return Pair(
      previousState.copy(copyToClipBoard = null, copyToClipBoardNotification = Oneshot(copiedMessage)),
      null
    )
  }

  private fun processOpenUrl(
    previousState: InformationMesssageView.ViewState,
    action: OpenUrl
  ): Pair<InformationMesssageView.ViewState, (() -> Action?)?> {
    // inChrome is always reset to false here.
    return Pair(previousState.copy(url = action.url, inChrome = false), null)
  }
}
