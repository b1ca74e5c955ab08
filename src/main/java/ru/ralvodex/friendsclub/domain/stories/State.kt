/*
 * Immutable holder of stories state; every field is nullable, and the preview list and current
 * story are LceStateGeneric values that carry Throwable errors.
 */
package ru.ralvodex.friendsclub.domain.stories

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.domain.entities.stories.StoryPreview

data class State(
        val storiesPreview: LceStateGeneric<List<StoryPreview>, Throwable>?,
        val story: LceStateGeneric<Story, Throwable>?,
        val slide: Pair<Story.Slide, Boolean>?,
        val shownStoriesId: List<Int>?,
        val forcedStoryId: Int?,
        val slideLoadedInfo: List<Int>?
)
