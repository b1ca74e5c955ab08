/*
 * Turns shown-story records into Completable work on the stories repository. Kind 0 takes one
 * ShownStoryDB and calls markStoryShown or markStoryClosed depending on its flag. When that
 * completes, it runs StoryRemoveAction with sub-kind 0 or 1. Any other kind takes a list and sends
 * each element through a new kind-0 mapper.
 */
package app.stories.action

import app.rx.RxFunction
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.ralvodex.friendsclub.data.storage.db.models.ShownStoryDB
import ru.ralvodex.friendsclub.repository.stories.StoriesRepositoryImpl

class ShownStoryMapper(
    val storiesRepositoryImpl: StoriesRepositoryImpl,
    val backToken : String,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val shownStory = p1 as ShownStoryDB
                if(shownStory.shown_story)storiesRepositoryImpl.markStoryShown(shownStory.id,backToken).doOnComplete(StoryRemoveAction(storiesRepositoryImpl,shownStory,0))
                    else storiesRepositoryImpl.markStoryClosed(shownStory.id).doOnComplete(StoryRemoveAction(storiesRepositoryImpl,shownStory,1))
            }
            else -> {
                val list = p1 as List<*>
                // flatMapCompletable subscribes to every item's Completable and completes once all
                // of them finish. An empty list completes at once, and the first error ends the
                // whole result.
                Observable.fromIterable(list).flatMapCompletable(RxFunction(ShownStoryMapper(storiesRepositoryImpl, backToken, 0), 17) as Function<Any?, CompletableSource>)
            }
        }
    }
}
