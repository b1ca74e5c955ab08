/*
 * Sealed set of commands for the stories domain. They cover fetching the story list, a single
 * story or a slide, and marking stories as viewed or closed. They also cover setting a forced
 * story, fetching and adding shown story ids, and recording or clearing loaded-slide info. Data
 * variants compare by their fields.
 */
package ru.ralvodex.friendsclub.domain.stories

/**
 * Objects carry no data, so every use is the same instance.
 */
sealed class Request {
    /**
     * The loyalty id is nullable, so it may be absent; the scenario string is always required.
     */
    data class FetchStories(val manzanaLoyaltyId: String?, val storyScenario: String) : Request()
    data class FetchStory(val id: Int, val storyScenario: String, val required: Boolean, val withCache: Boolean) : Request()
    data class MarkStoryAsView(val id: Int) : Request()
    object MarkStoryAsViewOrAsCloseIfNecessary : Request()
    data class SetForcedStory(val id: Int) : Request()
    object FetchShownStoriesId : Request()
    data class SetStoryClosed(val id: Int): Request()
    data class AddShownStory(val storyId: Int): Request()
    data class FetchSlide(val id: Int): Request()
    data class AddSlideLoadedInfo(val id: Int): Request()
    object ClearSlideLoadedInfo: Request()
}
