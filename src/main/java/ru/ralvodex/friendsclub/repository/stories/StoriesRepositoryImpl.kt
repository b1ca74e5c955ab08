package ru.ralvodex.friendsclub.repository.stories

import db.AppDatabase
import io.reactivex.Completable
import java.util.UUID
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.models.story.StoriesRequestNM
import ru.ralvodex.friendsclub.data.network.models.story.StoryClosedRequestNM
import ru.ralvodex.friendsclub.data.network.servers.KdPayServer
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.ShownStoriesPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.StoriesInMemoryPersistence

class StoriesRepositoryImpl @Inject constructor(
  val schedulers: AppSchedulers,
  val kdPayServer: KdPayServer,
  val appDatabase: AppDatabase,
  val shownStoriesPersistence: ShownStoriesPersistence,
  val cardPersistence: CardPersistence,
  val storiesInMemoryPersistence: StoriesInMemoryPersistence
) : StoriesRepository {

  fun markStoryShown(storyId: Int, deviceId: String): Completable {
    // A story already pending in this session completes at once and sends no request.
    val isStoryWasShownInThisSession = shownStoriesPersistence.pendingStories.toList().contains(storyId)
    if (isStoryWasShownInThisSession) {
      return Completable.complete()
    }

    val request = StoriesRequestNM(data = StoriesRequestNM.Data(listOf(StoriesRequestNM.StoriesId(storyId))))
    val requestId = UUID.randomUUID().toString()
    // An empty card, or a null fullNumber, sends an empty string.
    val fullNumber = cardPersistence.loadCard().takeUnless { it.isEmpty }?.fullNumber ?: ""

    val request1 = kdPayServer.setShownStories(
      requestId = requestId,
      fullNumber = fullNumber,
      systemId = deviceId,
      role = 1,
      storiesRequestNM = request
    )

    // The story is marked read only on success. Errors still reach the caller after the request is
    // saved as pending, and that save runs on the io scheduler.
    val completable = request1.doOnComplete {
      storiesInMemoryPersistence.markStoryRead(storyId)
    }
      .observeOn(schedulers.ioScheduler)
      .doOnError {
        storiesInMemoryPersistence.savePendingRequest(request)
      }

    return completable
  }

  /**
   * The closed state is recorded locally only when the server call fails, and the error is still
   * passed on.
   */
  fun markStoryClosed(storyId: Int): Completable {
    val request = StoryClosedRequestNM(data = StoryClosedRequestNM.Data(storyId))
    return kdPayServer.setStoryClosed(request)
      .doOnError {
        storiesInMemoryPersistence.markStoryClosed(storyId)
      }
      .observeOn(schedulers.ioScheduler)
  }
}
