/*
 * Sealed set of state-change messages for stories. Each variant carries a new value for one piece
 * of state: the story list or a single story as LceStateGeneric, shown story ids, the forced story
 * id, a slide or the list of loaded slides.
 */
package ru.ralvodex.friendsclub.domain.stories

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.domain.entities.stories.StoryPreview

sealed class Action {
    object ClearSlideLoadedInfo: Action()
    /**
     * The pair is nullable, so an update may carry no slide.
     */
    data class UpdateSlide(val slide: Pair<Story.Slide, Boolean>?): Action()
    data class UpdateShownStories(val shownStoriesId: List<Int>): Action()
    data class UpdateForcedStoryId(val forcedStoryId: Int?): Action()
    /**
     * Inside Action, this name refers to this object rather than Kotlin's Nothing type.
     */
    object Nothing: Action()
    data class UpdateSlideLoadedInfo(val list: List<Int>): Action()
    data class UpdateStories(val stories: LceStateGeneric<List<StoryPreview>, Throwable>): Action()
    data class UpdateStory(val story: LceStateGeneric<Story, Throwable>): Action()
}
