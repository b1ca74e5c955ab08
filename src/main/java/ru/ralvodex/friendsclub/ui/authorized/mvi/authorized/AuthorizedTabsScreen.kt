/*
 * Defines the contract of the authorized tabs screen. View exposes each user or lifecycle event as
 * an Observable stream, and ViewState is the immutable snapshot rendered back to it.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.authorized

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.AuthorizedTab
import ru.ralvodex.friendsclub.domain.entities.ShopTabContent
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewarePopup
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

class AuthorizedTabsScreen {

  interface View : MviView<ViewState> {
    val tabSelections: Observable<AuthorizedTab>
    val tabReselections: Observable<AuthorizedTab>
    val popupActionClicks: Observable<Unit>
    val popupCloseClicks: Observable<Unit>
    val urlOpenedEvents: Observable<Unit>
    val activityResumes: Observable<Unit>
    val attaches: Observable<Unit>
  }

  /**
   * Apart from areTabsVisible, every field is nullable and may be absent. shopTabContent is
   * wrapped in SingleEvent.
   */
  data class ViewState(
    val tab: AuthorizedTab?,
    val areTabsVisible: Boolean,
    val popup: MiddlewarePopup?,
    val url: String?,
    val checkState: LceStateGeneric<*, *>?,
    val shopTabContent: SingleEvent<ShopTabContent>?
  )
}
