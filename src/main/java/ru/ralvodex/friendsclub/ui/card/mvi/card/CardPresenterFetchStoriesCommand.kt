/*
 * Schedules a stories fetch with the given loyalty id and "main_screen" on the presenter's stories
 * model, which the cast requires to be StoriesModelImpl. It returns no screen action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.stories.Request
import ru.ralvodex.friendsclub.domain.stories.StoriesModelImpl

class CardPresenterFetchStoriesCommand(val presenter: CardPresenter, val fetchStories: FetchStories) : () -> ScreenAction? {

  override fun invoke(): ScreenAction? {
    (presenter.storiesModel as StoriesModelImpl).scheduleRequest(Request.FetchStories(fetchStories.loyaltyId, "main_screen"))
    return null
  }
}
