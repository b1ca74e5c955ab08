package ru.ralvodex.friendsclub.domain.stories

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Every part is nullable, so a state may leave any part unset.
 */
data class State(
        val storiesPreview: LceStateGeneric?,
        val story: LceStateGeneric?,
        val slide: Pair<*, *>?,
        val shownStoriesId: List<*>?,
        val forcedStoryId: Int?,
        val slideLoadedInfo: List<*>?
)
