package ru.ralvodex.friendsclub.ui.card.mvi.card

/**
 * Calling this has side effects: each call resets the presenter's loading and selection relays.
 */
class UserCardClickCommand(
    val forcedStory: ForcedStory,
    private val presenter: CardPresenter
) : () -> ForcedStory {
    override fun invoke(): ForcedStory {
        presenter.loadingRelay.accept(false)
        // Order matters: both relays update before the story is returned to the caller.
        presenter.selectedIndexRelay.accept(-1)
        return forcedStory
    }
}
