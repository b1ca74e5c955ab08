/*
 * Stories model contract: consumers read forced story ids, story previews, the current story and
 * shown story ids as RxJava Observables, and submit Request values through scheduleRequest.
 */
package ru.ralvodex.friendsclub.domain.stories

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.domain.entities.stories.StoryPreview

interface StoriesModel {
    fun observeForcedStoryId(): Observable<Int>
    fun observeStories(): Observable<LceStateGeneric<List<StoryPreview>, Throwable>>
    fun observeStory(): Observable<LceStateGeneric<Story, Throwable>>
    val shownStoriesIds: Observable<List<Int>>
    fun scheduleRequest(request: Request)
}
