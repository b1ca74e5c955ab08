/*
 * Queues a request for the unread notifications count on the shared account model, which must be a
 * ModelSharedAccountImpl or the cast throws.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl

class RefreshNotificationsCountCommand(private val presenter: CardPresenter) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        (presenter.sharedAccountModel as ModelSharedAccountImpl)
            .scheduleRequest(ModelSharedAccountImpl.Request.GetUnreadNotificationsCount)
        return null
    }
}
