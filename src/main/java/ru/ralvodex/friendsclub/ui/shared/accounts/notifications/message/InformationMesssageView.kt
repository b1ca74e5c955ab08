/*
 * Defines the screen's contract: the immutable state the presenter reduces, and the two event
 * streams it turns into actions.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.message

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.notifications.InformationNotification
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot

interface InformationMesssageView {
  data class ViewState(
    val notification: InformationNotification?,
    val copyToClipBoard: String?,
    val copyToClipBoardNotification: Oneshot<String>?,
    val url: String?,
    val inChrome: Boolean
  )

  interface View : MviView<ViewState> {
    val onActionClick: Observable<Unit>
    /**
     * Mapped by the presenter to ClipboardCopied, which clears copyToClipBoard and sets the copied
     * message.
     */
    val onClipboardCopied: Observable<Unit>
  }
}
