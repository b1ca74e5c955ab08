package ru.ralvodex.friendsclub.repository.stories

import db.AppDatabase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.UUID
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.models.story.StoriesDataNM
import ru.ralvodex.friendsclub.data.network.models.story.StoriesRequestNM
import ru.ralvodex.friendsclub.data.network.models.story.StoryClosedRequestNM
import ru.ralvodex.friendsclub.data.network.servers.KdPayServer
import ru.ralvodex.friendsclub.data.storage.db.models.ShownStoryDB
import ru.ralvodex.friendsclub.data.storage.db.models.StoryDB
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.ShownStoriesPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.ShownStoriesPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.StoriesInMemoryPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.StoriesInMemoryPersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.domain.entities.stories.StoryPreview
import ru.ralvodex.friendsclub.repository.datamappers.story.toStory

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
    val isStoryWasShownInThisSession = (shownStoriesPersistence as ShownStoriesPersistenceImpl).pendingStories.toList().contains(storyId.toString())
    if (isStoryWasShownInThisSession) {
      return Completable.complete()
    }

    val request = StoriesRequestNM(data = StoriesRequestNM.Data(listOf(StoriesRequestNM.StoriesId(storyId))))
    val requestId = UUID.randomUUID().toString()
    // An empty card, or a null fullNumber, sends an empty string.
    val fullNumber = loadFullNumber()

    val request1 = kdPayServer.setShownStories(
      idempotancyId = requestId,
      manzanaLoyaltyId = fullNumber,
      deviceId = deviceId,
      buyerId = 1,
      storiesRequestNM = request
    )

    // The story is marked read only on success. Errors still reach the caller after the request is
    // saved as pending, and that save runs on the io scheduler.
    val completable = request1.doOnComplete {
      (storiesInMemoryPersistence as StoriesInMemoryPersistenceImpl).stories[storyId] = true
    }
      .observeOn(schedulers.ioScheduler)
      .doOnError {
        // Kept until a later MarkStoryAsViewOrAsCloseIfNecessary sends it again.
        appDatabase.shownStories.add(ShownStoryDB(storyId, true))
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
        appDatabase.shownStories.add(ShownStoryDB(storyId, false))
      }
      .observeOn(schedulers.ioScheduler)
  }

  /**
   * A missing loyalty id asks for the stories of an unknown buyer.
   */
  fun getStories(manzanaLoyaltyId: String?, deviceId: String, storyScenario: String): Single<List<StoryPreview>> {
    return kdPayServer.getStories(manzanaLoyaltyId.orEmpty(), deviceId, 1, storyScenario)
      .map { it.toStoryPreviews() }
  }

  /**
   * With withCache, a story already in the database is returned without a request, and a
   * fetched one is stored.
   */
  fun getStory(id: Int, deviceId: String, storyScenario: String, withCache: Boolean, loadSlides: Boolean): Single<Story> = Single.defer {
    // The database is read on the io scheduler, when the story is asked for.
    val cached = if (withCache) appDatabase.stories.getStory(id) else null
    if (cached != null) {
      return@defer Single.just(cached.story)
    }
    kdPayServer.getStory(id, loadFullNumber(), deviceId, 1, storyScenario, if (loadSlides) 1 else 0)
      .doOnSuccess { if (withCache) appDatabase.stories.add(StoryDB(it.data.story.id, it.toStory())) }
      .map { it.toStory() }
  }.subscribeOn(schedulers.ioScheduler)

  fun fetchShownStoriesId(): Single<List<Int>> {
    return Single.fromCallable {
      (shownStoriesPersistence as ShownStoriesPersistenceImpl).shownStories.mapNotNull { it.toIntOrNull() }
    }
  }

  fun addShownStoryId(storyId: Int): Completable {
    return Completable.fromAction {
      (shownStoriesPersistence as ShownStoriesPersistenceImpl).shownStories.add(storyId.toString())
    }
  }

  /**
   * Sends again what failed before: a shown story is reported as shown, a closed one as closed.
   * Each is removed from the database once sent; an empty list completes at once.
   */
  fun markStoryAsViewOrAsCloseIfNecessary(deviceId: String): Completable {
    return appDatabase.shownStories.fetch()
      .flatMapCompletable { stories ->
        Observable.fromIterable(stories).flatMapCompletable { story ->
          val send = if (story.shown_story) markStoryShown(story.id, deviceId) else markStoryClosed(story.id)
          send.doOnComplete { appDatabase.shownStories.remove(story.id) }
        }
      }
  }

  /**
   * An empty card sends an empty string.
   */
  private fun loadFullNumber(): String =
    (cardPersistence as CardPersistenceImpl).loadCard().takeUnless { it.isEmpty() }?.fullNumber ?: ""

  /**
   * Each preview takes text and colour from the first param named title and its value from the
   * first param named background. A missing preview gives nulls.
   */
  private fun StoriesDataNM.toStoryPreviews(): List<StoryPreview> = data.stories.map { nm ->
    StoryPreview(
      nm.id,
      nm.type,
      nm.required,
      nm.is_shown,
      nm.preview?.params?.firstOrNull { it.name == "title" }?.value,
      nm.preview?.params?.firstOrNull { it.name == "title" }?.text_color,
      nm.preview?.params?.firstOrNull { it.name == "background" }?.value
    )
  }
}
