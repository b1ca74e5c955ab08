package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.util.StoriesServiceConnection

class UpdateStoriesPreviewCommand(private val update: UpdateStoriesPreview, private val presenter: CardPresenter) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        val storiesState = update.storiesState
        // Takes the first required preview; null previews, none required, or hidden stories mean
        // nothing loads.
        val storyId = storiesState.previews
            ?.firstOrNull { preview -> preview.isRequired }
            ?.id

        if (storiesState.isVisible && storyId != null) {
            (presenter.storiesService as StoriesServiceConnection).loadStories(storyId, null)
        }
        return null
    }
}
