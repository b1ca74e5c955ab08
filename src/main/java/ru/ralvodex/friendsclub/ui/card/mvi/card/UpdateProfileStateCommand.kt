/*
 * Requests the card from the profile model and queues a shared account fetch, both with a true
 * flag, then returns no screen action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.profile.getCard
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl

class UpdateProfileStateCommand(private val presenter: CardPresenter) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        profileModel.getCard(true)
        sharedAccountModel.scheduleRequest(ModelSharedAccountImpl.Request.GetAccount(true))
        return null
    }

    private val profileModel get() = presenter.profileModel
    /**
     * The cast throws ClassCastException unless the shared account model is a
     * ModelSharedAccountImpl.
     */
    private val sharedAccountModel get() = presenter.sharedAccountModel as ModelSharedAccountImpl
}
