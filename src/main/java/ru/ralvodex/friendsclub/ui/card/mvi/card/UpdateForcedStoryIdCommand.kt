/*
 * Pushes the update's id into the presenter's forced story relay and returns no screen action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

class UpdateForcedStoryIdCommand(private val presenter: CardPresenter, private val update: UpdateForcedStoryId) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        presenter.forcedStoryIdRelay.accept(update.id)
        return null
    }
}
