/*
 * Lists the actions that the story pager can handle, coming from view intents, stories model
 * updates and the slide timer.
 */
package story.pager

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.stories.Story

sealed class ScreenActions {
    object OnAttached : ScreenActions()
    object OnDetached : ScreenActions()
    data class FetchStories(val storyId: Int, val isRequired: Boolean): ScreenActions()
    /**
     * fromPrev is true when the story's id matches the id that a PrevSlide path asked for.
     */
    data class UpdateStory(val lceState: LceState<Story>, val fromPrev: Boolean): ScreenActions()
    data class MarkStoryAsView(val id: Int): ScreenActions()
    data class OpenDeeplink(val link: String?) : ScreenActions()
    object NextSlide : ScreenActions()
    object PrevSlide : ScreenActions()
    data class ActionStartTimer(val curentSlideId: Int) : ScreenActions()
    data class ActionStopTimer(val curentSlideId: Int) : ScreenActions()
    object ActionClicked : ScreenActions()
    object RefreshClicked : ScreenActions()
    /**
     * Carries the milliseconds elapsed per tick, which is TIMER_INTERVAL (100) for each tick of
     * timerInterval.
     */
    data class UpdateDuration(val timerInterval: Long) : ScreenActions()
    object CloseClicked : ScreenActions()
}
