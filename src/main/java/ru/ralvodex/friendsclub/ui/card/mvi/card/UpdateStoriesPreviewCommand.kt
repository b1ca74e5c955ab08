/*
 * Loads stories for the first preview marked required in a stories update, but only when the
 * stories state reports content.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.entities.stories.StoryPreview
import ru.ralvodex.friendsclub.util.StoriesServiceConnection

class UpdateStoriesPreviewCommand(private val update: UpdateStoriesPreview, private val presenter: CardPresenter) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        val storiesState = update.storiesState
        // Takes the first required preview; null previews, none required, or no loaded content
        // mean nothing loads.
        val storyId = (storiesState.content as? List<*>)
            ?.filterIsInstance<StoryPreview>()
            ?.firstOrNull { preview -> preview.isRequired }
            ?.id

        // Both the content flag and an id are needed; for example, content [optional preview,
        // required preview with id 7] loads story 7 with a null second argument. The cast requires
        // a StoriesServiceConnection.
        if (storiesState.isContent && storyId != null) {
            (presenter.storiesService as StoriesServiceConnection).loadStories(storyId, null)
        }
        return null
    }
}
