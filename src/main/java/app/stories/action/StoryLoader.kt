/*
 * Supplies one story to a stream. The input is the copy read from local storage, returned
 * unchanged when it is not empty and otherwise replaced by a network fetch. On the network path,
 * the saved card is read and ignored if empty, and the story is requested. StoryResponseMapper
 * kind 0 then handles the raw response on the io scheduler, writing it to the database only when
 * shouldCache is set. Finally the stream switches to the main-thread scheduler and maps the
 * response to a Story.
 */
package app.stories.action

import app.rx.RxFunction
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.domain.entities.stories.isEmpty
import ru.ralvodex.friendsclub.repository.datamappers.story.toStory
import ru.ralvodex.friendsclub.repository.stories.StoriesRepositoryImpl
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers
import timber.log.Timber

class StoryLoader(
    private val storyId : Int,
    private val shouldCache : Boolean,
    private val storyRep : StoriesRepositoryImpl,
    private val payToken : String,
    private val locale : String,
    private val isPreview : Boolean
) : Function1<Story,Single<*>> {
    override fun invoke(localStory: Story): Single<*> {
        return if(localStory.isEmpty()){
            Timber.tag("picasso_sync").i("load story $storyId from network; shouldCache = $shouldCache")
            val card = (storyRep.cardPersistence as CardPersistenceImpl).loadCard().takeIf { !it.isEmpty() }
            // Without a stored card, an empty string is sent as the card number. isPreview is sent
            // as 1 or 0.
            storyRep.kdPayServer.getStory(storyId,card?.fullNumber ?: "",payToken,1,locale,if(isPreview)1 else 0)
                .observeOn((storyRep.schedulers as DefaultAppSchedulers).ioScheduler)
                .doOnSuccess(RxFunction(StoryResponseMapper(0, storyRep, shouldCache), 15))
                .observeOn((storyRep.schedulers as DefaultAppSchedulers).mainThreadScheduler)
                .map { it.toStory() }
        }else{
            Timber.tag("picasso_sync").i("load story $storyId from database; shouldCache = $shouldCache")
            // The local copy is emitted as is, so shouldCache has no effect on this path.
            Single.just(localStory)

        }
    }
}
