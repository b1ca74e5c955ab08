/*
 * Both commands emit false on the onboarding-shown relay. The card click then returns the
 * CardClick object, while the story variant also writes to the forced story relay and returns its
 * own story.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

class UserCardClickCommand(private val presenter: CardPresenter) : () -> CardClick {

    override fun invoke(): CardClick {
        presenter.onboardingShownRelay.accept(false)
        return CardClick
    }
}

class UserCardClickStoryCommand(
    val forcedStory: ForcedStory,
    private val presenter: CardPresenter
) : () -> ForcedStory {
    override fun invoke(): ForcedStory {
        presenter.onboardingShownRelay.accept(false)
        presenter.forcedStoryIdRelay.accept(-1)
        return forcedStory
    }
}
