/*
 * Turns stories requests into actions and folds those actions into one State, then exposes single
 * fields of that state as streams. act maps each Request to an Observable of Actions, mostly by
 * calling a repository operation and wrapping its result as an LCE value. reduce then copies each
 * Action's payload into the matching State field. The observe methods and shownStoriesIds read the
 * responses stream, keep one field, skip nulls and drop repeats. stopSignal is the shared link
 * that lets each FetchStory cut off the story loads started before it.
 */
package ru.ralvodex.friendsclub.domain.stories

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.core.util.device.DeviceInfo
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.domain.entities.stories.StoryPreview
import ru.ralvodex.friendsclub.repository.stories.StoriesRepository
import ru.ralvodex.friendsclub.repository.stories.StoriesRepositoryImpl
import ru.ralvodex.friendsclub.util.AndroidDeviceInfo

/**
 * act casts deviceInfo to AndroidDeviceInfo and repository to StoriesRepositoryImpl, so it expects
 * both concrete types. All six State fields start as null, so no field stream emits until an
 * action fills its field.
 */
class StoriesModelImpl @Inject constructor(
  appSchedulers: AppSchedulers,
  val repository: StoriesRepository,
  private val deviceInfo: DeviceInfo
) : ReactiveModel<State, Request, Action>(
  initialState = State(null, null, null, null, null, null),
  schedulers = appSchedulers
), StoriesModel {
  /**
   * A PublishRelay does not replay, so an accept ends only the takeUntil streams already
   * subscribed. A FetchStory stream subscribes after its own accept, so its own signal does not
   * stop it.
   */
  val stopSignal = PublishRelay.create<Any>()

  /**
   * FetchSlide pairs every slide in the current story with a flag that is true only at index 0.
   * For example, with slides 7 and 9, id 9 yields (slide 9, false). An unknown id or a missing
   * story yields null, which clears the slide field.
   */
  override fun act(request: Request, state: State): Observable<out Action> {
    return when (request) {
      is Request.FetchStories -> {
        // If there is no Android id, the request becomes Action.Nothing and leaves the state
        // unchanged.
        val deviceId = (deviceInfo as AndroidDeviceInfo).getAndroidId()
          ?: return Observable.just(Action.Nothing)

        (repository as StoriesRepositoryImpl).getStories(request.manzanaLoyaltyId, deviceId, request.storyScenario)
          .map { stories -> stories }
          .singleToLceState { Action.UpdateStories(it) }
      }

      is Request.FetchStory -> {
        // This early return comes before stopSignal.accept, so a FetchStory without a device id
        // leaves earlier loads running.
        val deviceId = (deviceInfo as AndroidDeviceInfo).getAndroidId()
          ?: return Observable.just(Action.Nothing)

        // A new story load ends the ones still running before it starts.
        stopSignal.accept(Unit)
        (repository as StoriesRepositoryImpl).getStory(
          id = request.id, deviceId = deviceId, storyScenario = request.storyScenario,
          withCache = request.withCache, loadSlides = request.required
        )
          .map { story -> story }
          .singleToLceState { Action.UpdateStory(it) }
          .takeUntil(stopSignal)
      }

      is Request.FetchSlide -> Observable.just(
        Action.UpdateSlide(state.story?.content?.slides?.mapIndexed { i, slide -> slide to (i == 0) }
          ?.firstOrNull { (slide, _) -> slide.id == request.id })
      )

      is Request.MarkStoryAsView -> {
        val deviceId = (deviceInfo as AndroidDeviceInfo).getAndroidId()
          ?: return Observable.just(Action.Nothing)

        (repository as StoriesRepositoryImpl).markStoryShown(request.id, deviceId)
          .completableToLceState { Action.Nothing }
      }

      is Request.FetchShownStoriesId -> {
        (repository as StoriesRepositoryImpl).fetchShownStoriesId()
          .toObservable().map { Action.UpdateShownStories(it) }
      }

      is Request.AddShownStory -> {
        // The returned Action.Nothing leaves shownStoriesId as it was. The new id shows up in
        // state only after a later FetchShownStoriesId.
        val fetchShownStories = (repository as StoriesRepositoryImpl).addShownStoryId(request.storyId)
          .andThen(Observable.just<Action>(Action.Nothing))

        return fetchShownStories
      }

      is Request.SetStoryClosed -> {
        (repository as StoriesRepositoryImpl).markStoryClosed(request.id)
          .completableToLceState { Action.Nothing }
      }

      is Request.SetForcedStory -> {
        // The second action sets forcedStoryId back to null, so the field only holds a value for
        // the moment between the two actions.
        Observable.just(Action.UpdateForcedStoryId(request.id), Action.UpdateForcedStoryId(null))
      }

      Request.MarkStoryAsViewOrAsCloseIfNecessary -> {
        val deviceId = (deviceInfo as AndroidDeviceInfo).getAndroidId()
          ?: return Observable.just(Action.Nothing)

        (repository as StoriesRepositoryImpl).markStoryAsViewOrAsCloseIfNecessary(deviceId)
          .completableToLceState { Action.Nothing }
      }

      is Request.AddSlideLoadedInfo -> {
        // This appends to the list and keeps duplicates. For example, [3] plus id 3 gives [3, 3],
        // and a null list starts as [id].
        Observable.just(
          Action.UpdateSlideLoadedInfo(state.slideLoadedInfo?.plus(request.id) ?: listOf(request.id))
        )
      }

      // Sets the field to null rather than to an empty list, so SlideLoadedInfoFieldPresent
      // becomes false.
      Request.ClearSlideLoadedInfo -> {
        Observable.just(Action.ClearSlideLoadedInfo)
      }
    }
  }

  /**
   * Each action replaces exactly one field through copy. Action.Nothing returns the previous state
   * itself.
   */
  override fun reduce(previousState: State, action: Action): State = when (action) {
    is Action.UpdateStories -> previousState.copy(storiesPreview = action.stories)
    is Action.UpdateStory -> previousState.copy(story = action.story)
    is Action.UpdateSlide -> previousState.copy(slide = action.slide)
    is Action.UpdateShownStories -> previousState.copy(shownStoriesId = action.shownStoriesId)
    Action.Nothing -> previousState
    is Action.UpdateForcedStoryId -> previousState.copy(forcedStoryId = action.forcedStoryId)
    Action.ClearSlideLoadedInfo -> previousState.copy(slideLoadedInfo = null)
    is Action.UpdateSlideLoadedInfo -> previousState.copy(slideLoadedInfo = action.list)
  }

  /**
   * The null reset in between is seen by distinctUntilChanged before nulls are filtered out, so a
   * repeat of the same id is emitted again. For example, forcing story 5 twice emits 5 twice.
   */
  override fun observeForcedStoryId(): Observable<Int> {
    return responses
      .distinctUntilChanged { a, b -> a.forcedStoryId == b.forcedStoryId }
      .filter { it.forcedStoryId != null }
      .map { it.forcedStoryId!! }
  }

  override fun observeStories(): Observable<LceStateGeneric<List<StoryPreview>, Throwable>> {
    // distinctUntilChanged compares the LCE values with equals, so changes to other State fields
    // do not emit the stories again.
    return responses
      .filter { it.storiesPreview != null }
      .map { it.storiesPreview!! }
      .distinctUntilChanged()
  }

  /**
   * Emits once FetchShownStoriesId has filled the list, and again only when it changes.
   */
  override val shownStoriesIds: Observable<List<Int>> = responses
    .filter(ShownStoriesFieldPresent)
    .map(ShownStoriesFieldValue)
    .distinctUntilChanged()

  override fun observeStory(): Observable<LceStateGeneric<Story, Throwable>> {
    // A state whose story value is unchanged is suppressed. A new FetchStory result emits only if
    // it differs from the stored one.
    return responses
      .filter { it.story != null }
      .map { it.story!! }
      .distinctUntilChanged()
  }
}
