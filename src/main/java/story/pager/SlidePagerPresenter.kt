/*
 * Turns view intents and story-model emissions into ScreenActions, and reduce folds each action
 * into a new ViewState plus an optional side-effect lambda that may return a follow-up action.
 * Relays link the reducer back to the intent streams. pendingRelay and slideIndexRelay hold the
 * story to fetch next, timerRelay carries (slideId, remaining time) pairs that drive the slide
 * countdown, and shownStoryRelay reports finished stories. Navigation between slides and stories,
 * fetch requests, analytics and leaving the screen through the Conductor router all run inside
 * those lambdas rather than in the state computation itself.
 */
package story.pager

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.stories.Story.Slide.ButtonStory.ActionType
import ru.ralvodex.friendsclub.domain.entities.toLinkMapper
import ru.ralvodex.friendsclub.domain.stories.Request
import ru.ralvodex.friendsclub.domain.stories.StoriesModel
import ru.ralvodex.friendsclub.domain.stories.StoriesModelImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import timber.log.Timber
import javax.inject.Inject

/**
 * The reducer casts storiesModel to StoriesModelImpl to read responses and schedule requests, and
 * casts router to ConductorAppRouter to pop controllers, so both must be those implementations.
 * params supplies deeplinkExit and storyScenario.
 */
class SlidePagerPresenter @Inject constructor(
  appSchedulers: AppSchedulers,
  private val router: Router<Route, RouteContext>,
  private val storiesModel: StoriesModel,
  val params: SlidePagerScreen.Params,
  private val deeplinksModel: DeeplinksModel,
  private val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<SlidePagerScreen.View, SlidePagerScreen.ViewState, ScreenActions>(appSchedulers) {


  /**
   * ActionsReducer gets this presenter and supplies the mapping functions that turn intents and
   * model emissions into ScreenActions in getIntents.
   */
  private val actionsReducer = ActionsReducer(this)

  /**
   * Holds (storyId, invalidateCache) for the story being requested. As a BehaviorRelay its latest
   * value is read synchronously by RefreshClicked and UpdateStory, and every new value is mapped
   * through loadMoreStories.
   */
  internal val pendingRelay: BehaviorRelay<Pair<Int, Boolean>> = BehaviorRelay.create()
  /**
   * Carries ids of stories whose last slide was reached while still unshown; each id becomes a
   * markShownStory action.
   */
  private val shownStoryRelay: PublishRelay<Int> = PublishRelay.create()
  /**
   * Starts at -1. PrevSlide writes the previous story's id here, and every observeStory emission
   * is combined with its latest value.
   */
  internal val slideIndexRelay: BehaviorRelay<Int> = BehaviorRelay.createDefault(-1)
  /**
   * Pairs of (slideId, remaining time) that restart the countdown. The pair -1 to 0L is what
   * detaching and touch-down send to halt it.
   */
  internal val timerRelay: PublishRelay<Pair<Int, Long>> = PublishRelay.create()
  /**
   * Starts at -1, and every write in this class is -1; touch-down and touch-up pass its latest
   * value on as the slide id.
   */
  internal val timerResetRelay: BehaviorRelay<Int> = BehaviorRelay.createDefault(-1)


  /**
   * No story and isLoading true, so the screen shows loading until the first UpdateStory arrives.
   */
  override fun initialState() = SlidePagerScreen.ViewState(
    story = null,
    index = 0,
    offlinePrevId = null,
    isLoading = true,
    isError = false,
    actionButton = null,
    closeButtonColor = null,
    duration = null,
    remainingTime = null,
    actionExternalLink = SingleEvent(null),
    actionWebView = SingleEvent(null)
  )

  /**
   * Both actionClick streams subscribe to the same intent and are split by filters into an
   * external-link branch and a web-view branch. Touch-down and touch-up become stop and start
   * timer actions for the slide id held in timerResetRelay.
   */
  override fun getIntents(): List<Observable<out ScreenActions>> {
    return listOf(
      intent(SlidePagerScreen.View::nextClick).map(actionsReducer::nextClick),
      intent(SlidePagerScreen.View::prevClick).map(actionsReducer::previousClick),
      intent(SlidePagerScreen.View::actionClick)
        .filter(actionsReducer::isExternalLinkActionClick)
        .map(actionsReducer::actionExternalLinkClick),
      intent(SlidePagerScreen.View::actionClick)
        .filter(actionsReducer::isWebViewActionClick)
        .map(actionsReducer::actionExternalLink),
      intent(SlidePagerScreen.View::onCloseClick).map(actionsReducer::closeClick),
      intent(SlidePagerScreen.View::onAttached).map(actionsReducer::onAttached),
      intent(SlidePagerScreen.View::onDetached).map(actionsReducer::onDetached),
      intent(SlidePagerScreen.View::onTouchDown)
        .withLatestFrom(timerResetRelay) { _, currentSlideId ->
          ScreenActions.ActionStopTimer(currentSlideId)
        },
      intent(SlidePagerScreen.View::onTouchUp)
        .withLatestFrom(timerResetRelay) { _, currentSlideId ->
          ScreenActions.ActionStartTimer(currentSlideId)
        },
      storiesModel.observeStory()
        .withLatestFrom(slideIndexRelay, actionsReducer::currentSlide)
        .doOnError { Timber.e(it) }
        .map(actionsReducer::updateStory)
        .mergeWithAction(actionsReducer::fetchStories),
      pendingRelay.map(actionsReducer::loadMoreStories),
      (storiesModel as StoriesModelImpl).responses
        .filter(actionsReducer::onlyGetStoryRequests)
        .map(actionsReducer::requestOnly)
        .distinctUntilChanged()
        .let { requestOnlyObservable ->
          val slideTimerObservable = timerRelay.debounceEvents()
          // combineLatest emits again when either the distinct request state or a debounced timer
          // pair changes. Pairs rejected by isValidDuration are dropped, and the rest are expanded
          // by timerInterval into UpdateDuration actions.
          Observable.combineLatest(requestOnlyObservable, slideTimerObservable, actionsReducer::conductDuration)
        }
        .filter(actionsReducer::isValidDuration)
        .flatMap(actionsReducer::timerInterval)
        .map(actionsReducer::updateDuration),
      shownStoryRelay.map(actionsReducer::markShownStory)
    )
  }


  /**
   * Each branch returns the new state and an optional lambda. The lambda performs relay, model,
   * router or analytics work and may return another action, such as OpenDeeplink or NextSlide.
   */
  override fun reduce(
    state: SlidePagerScreen.ViewState,
    actions: ScreenActions
  ): Pair<SlidePagerScreen.ViewState, (() -> ScreenActions?)?> {
    return when (actions) {
      is ScreenActions.OnAttached -> {
        // A null index falls back to the first slide.
        val id = state.index ?: 0
        val story = state.story
        if (story != null) {
          val slide = story.slides?.getOrNull(id)
          val slideId = slide?.id
          if (slideId != null) {
            // On reattach the countdown resumes from remainingTime rather than from the slide's
            // full duration. Nothing happens if there is no story, no slide id or no remaining
            // time.
            state.remainingTime?.let {
              timerResetRelay.accept(-1)
              timerRelay.accept(slideId to it)
            }
          }
          state to null
        } else {
          state to null
        }
      }
      is ScreenActions.OnDetached -> state to {
        // Halts the countdown while the view is detached.
        timerRelay.accept(-1 to 0L)
        null
      }
      is ScreenActions.NextSlide -> {
        // While a story is loading, next taps leave the state unchanged.
        if (!state.isLoading) {
          val story = state.story
          val index = state.index ?: 0
          val maxSize = (state.story?.slides?.size ?: 0)
          val tempIndex = index + 1
          val nextStoryId = story?.nextStoryId
          // With 3 slides at index 1, tempIndex 2 < 3, so the pager moves to slide 2. At index 2,
          // tempIndex 3 fails, the index stays put and the story is dropped from state.
          val validation = tempIndex < maxSize
          val newIndex = if (validation) {
            tempIndex
          } else index
          val slide = story?.slides?.getOrNull(newIndex).also {
            it?.let {
              analyticsService.logEvent(
                Event.EVENT_STORIES,
                mapOf(
                  "ID_stories" to story?.id.toString(),
                  "ID_slides" to it.id.toString(),
                  "event_type" to "next"
                )
              )
            }
          }
          val duration = slide?.duration

          // Past the last slide, the state shows loading only if a next story exists. In either
          // case resultStory becomes null.
          val isLoading = !validation && nextStoryId != null
          val resultStory = if (validation) {
            story
          } else null
          val currentAction = slide?.button
          val closeButtonColor = slide?.closeColor
          val newState = state.copy(
            story = resultStory,
            index = newIndex,
            isLoading = isLoading,
            actionButton = currentAction,
            closeButtonColor = closeButtonColor,
            duration = duration,
            remainingTime = duration
          )

          // The lambda below returns this as its follow-up action. It is non-null only when
          // deeplinkExit is not blank.
          val deeplinkExit = params.deeplinkExit.takeUnless { value -> value.isNullOrBlank() }
            ?.let(ScreenActions::OpenDeeplink)

          val nextSlideSideEffects: (() -> ScreenActions?)? = {
            val slideId = slide?.id ?: -1
            if (validation) {
              // A valid move restarts the countdown with the new slide's full duration.
              slide?.duration?.let { timerRelay.accept(slideId to it) }

              // Reaching the last slide reports the story as shown once, only while isShown is
              // false. The looked-stories event is logged on every arrival there.
              val isLastSlide = newIndex == (maxSize - 1)
              if (isLastSlide && story?.isShown == false) {
                story.id?.let(shownStoryRelay::accept)
              }

              if (isLastSlide) {

                analyticsService.logEvent(
                  Event.EVENT_LOOKED_STORIES,
                  mapOf("ID_stories" to story?.id.toString())
                )
              }
            }

            if (!validation && nextStoryId != null) {
              // Requests the next story without cache invalidation. The false value later keeps
              // isLoading driven by the model in UpdateStory.
              pendingRelay.accept(nextStoryId to false)
            }

            if (!validation && nextStoryId == null) {
              // Without an exit deeplink the pager leaves the screen itself
              if ((params.deeplinkExit).isNullOrBlank()) {
                (router as ConductorAppRouter).conductorRouter.apply {
                  // popCurrentController() runs only while the backstack holds more than one entry.
                  if (backstackSize > 1) {
                    popCurrentController()
                  }
                }
              }
            }

            deeplinkExit
          }
          newState to nextSlideSideEffects
        } else {
          state to null
        }
      }

      is ScreenActions.PrevSlide -> {
        // While loading, back jumps to offlinePrevId, the id of the last story UpdateStory
        // received. That id is requested and also written to slideIndexRelay.
        if (state.isLoading) {
          state to {
            state.offlinePrevId?.let {
              pendingRelay.accept(it to false)
              slideIndexRelay.accept(it)
            }
            null
          }
        } else {
          val story = state.story
          val index = state.index ?: 0
          val tempIndex = index - 1
          val prevStoryId = story?.prevStoryId
          // At index 0, tempIndex -1 fails. If a previous story exists, it is requested and the
          // state drops the current story; otherwise the pager stays on slide 0.
          val validation = tempIndex >= 0
          val newIndex = if (validation) {
            tempIndex
          } else index
          val slide = story?.slides?.getOrNull(newIndex).also {
            it?.let {
              analyticsService.logEvent(
                Event.EVENT_STORIES,
                mapOf(
                  "ID_stories" to story?.id.toString(),
                  "ID_slides" to it.id.toString(),
                  "event_type" to "previous"
                )
              )
            }
          }
          val isLoading = !validation && prevStoryId != null
          val duration = slide?.duration

          val slideId = slide?.id ?: -1
          // Unlike NextSlide, the story is kept when there is nothing earlier to load.
          val resultStory = if (isLoading) {
            null
          } else story
          val currentAction = slide?.button
          val closeButtonColor = slide?.closeColor
          val newState = state.copy(
            story = resultStory,
            index = newIndex,
            isLoading = isLoading,
            actionButton = currentAction,
            closeButtonColor = closeButtonColor,
            duration = duration,
            remainingTime = duration
          )
          newState to {
            if (validation) {
              slide?.duration?.let { timerRelay.accept(slideId to it) }
            }
            if (isLoading && prevStoryId != null) {
              pendingRelay.accept(prevStoryId to false)
              slideIndexRelay.accept(prevStoryId)
            }
            // On the first slide with no previous story, the countdown restarts from that slide's
            // full duration.
            if (!validation && prevStoryId == null) {
              duration?.let {
                timerResetRelay.accept(-1)
                timerRelay.accept(slideId to it)
              }
            }

            null
          }
        }
      }
      is ScreenActions.RefreshClicked -> {
        // Re-issues the fetch for the story last put in pendingRelay, if any.
        var post: (() -> ScreenActions?)? = null
        // An empty relay destructures to (null, null), so no fetch is scheduled but the state
        // still shows loading.
        val (tempIndex, invalidateCache) = pendingRelay.value ?: null to null
        if (tempIndex != null) {
          post = {
            ScreenActions.FetchStories(tempIndex, invalidateCache ?: false)
          }
        }
        // For a pending value of (5, false), the result is FetchStories(5, false) with isLoading
        // true. For (5, true), loading stays hidden.
        val validation = invalidateCache == null || !invalidateCache
        val newState = state.copy(
          isLoading = validation,
          isError = false
        )
        newState to post
      }
      is ScreenActions.CloseClicked -> {
        // Logs a close event for the current slide when a story is present.
        val index = state.index ?: 0
        state.story?.let { story ->
          val slide = story.slides?.getOrNull(index).also {
            if (it != null) {
              analyticsService.logEvent(
                Event.EVENT_STORIES,
                mapOf(
                  "ID_stories" to story.id.toString(),
                  "ID_slides" to it.id.toString(),
                  "event_type" to "close"
                )
              )
            }
          }
        }

        val deeplink = params.deeplinkExit.takeUnless { value -> value.isNullOrBlank() }?.let(ScreenActions::OpenDeeplink)
        state to {
          val story = state.story

          // A story closed before its last slide is reported as closed. With 4 slides at index 3,
          // size 4 equals 4, so nothing is sent.
          if (story?.slides?.size != (index + 1)) {
            story?.id?.let {
              (storiesModel as StoriesModelImpl).scheduleRequest(Request.SetStoryClosed(it))
            }
          }

          // As in NextSlide, the controller is popped only when no exit deeplink is set; otherwise
          // that deeplink is returned as the follow-up action.
          if ((params.deeplinkExit).isNullOrBlank()) {
            (router as ConductorAppRouter).conductorRouter.apply {
              if (backstackSize > 1) {
                popCurrentController()
              }
            }
          }
          deeplink
        }
      }
      is ScreenActions.UpdateStory -> {
        val lce = actions.lceState
        val fromPrev = actions.fromPrev
        val story = lce.content
        val maxSize = story?.slides?.size ?: 0
        // Arriving from the previous story lands on its last slide, otherwise on the first. For 4
        // slides with fromPrev, newOne is 3; for 0 slides it is null.
        val newOne = if (fromPrev) {
          (story?.slides?.size
            ?.takeIf { it != 0 }
            ?.minus(1))
        } else {
          0
        }
        val slide = if (fromPrev) {
          story?.slides?.lastOrNull()
        } else {
          story?.slides?.firstOrNull()
        }
        // A pending request made with invalidateCache true forces isShown to true and suppresses
        // the loading flag.
        val invalidateCache = pendingRelay.value?.second ?: false
        val duration = slide?.duration
        val slideId: Int = slide?.id ?: -1
        val resultStory = story?.copy(isShown = invalidateCache || story?.isShown == true)
        val prevStoryId = story?.id ?: state.offlinePrevId
        val isLoading = lce.isLoading && !invalidateCache
        val isError = lce.isError
        val currentAction = slide?.button
        // On error the close button colour is forced to white, whatever the slide says.
        val closeButtonColor = if (lce.isError) "#FFFFFF" else slide?.closeColor
        val newState = state.copy(
          story = resultStory,
          index = newOne,
          offlinePrevId = prevStoryId,
          isLoading = isLoading,
          isError = isError,
          actionButton = currentAction,
          closeButtonColor = closeButtonColor,
          duration = duration,
          remainingTime = duration
        )
        newState to {
          (storiesModel as StoriesModelImpl).scheduleRequest(Request.ClearSlideLoadedInfo)
          slide?.let {
            it.duration?.let { duration ->
              timerRelay.accept(slideId to duration)
              // The landing slide counts as last for a single-slide story or when arriving on the
              // final slide from the previous story. The looked event here is logged only for
              // single-slide stories.
              val lastSlide = maxSize == 1 || (newOne != null && newOne == maxSize - 1)
              if (lastSlide && story?.isShown == false) {
                story.id?.let(shownStoryRelay::accept)
              }
              if (maxSize == 1) {

                analyticsService.logEvent(
                  Event.EVENT_LOOKED_STORIES,
                  mapOf("ID_stories" to story?.id.toString())
                )
              }
            }
          }

          null
        }
      }
      is ScreenActions.UpdateDuration -> {
        // Each tick subtracts its interval, and a null remaining time counts as 1. For example,
        // 5000 minus a 1000 interval gives 4000; 1000 minus 1000 gives 0, which triggers
        // NextSlide.
        val currentDuration = state.remainingTime ?: 1L
        val newDuration = currentDuration - actions.timerInterval
        val newState = state.copy(
          remainingTime = newDuration
        )
        val action = if (newDuration <= 0) {
          ScreenActions.NextSlide
        } else null
        // The follow-up lambda simply returns NextSlide; there is no other side effect.
        newState to action?.let { nextAction -> { nextAction } }
      }
      is ScreenActions.FetchStories -> {
        state to {
          // Signals stopSignal, then schedules the fetch. A required fetch skips the cache, and a
          // missing scenario defaults to "main_screen".
          val tempIndex = actions.storyId
          val storyScenario = params.storyScenario
          val invalidateCache = actions.isRequired
          (storiesModel as StoriesModelImpl).apply {
            stopSignal.accept(Unit)
            scheduleRequest(
              Request.FetchStory(
                id = tempIndex,
                storyScenario = storyScenario ?: "main_screen",
                required = invalidateCache,
                withCache = !invalidateCache
              )
            )
          }
          null
        }
      }
      is ScreenActions.OpenDeeplink -> {
        state to {
          // A null link is passed on as the fixed string "baddeeplink". Every link except
          // UserCardUniversal also pops the router to its root.
          deeplinksModel.handleDeeplink(actions.link ?: "baddeeplink")
          if (actions.link.toLinkMapper() !is Deeplink.CardLink.UserCardUniversal) {
            (router as ConductorAppRouter).popToRoot()
          }
          null
        }
      }
      is ScreenActions.ActionStartTimer -> {
        state to {
          // Touch-up resumes the countdown from remainingTime, using the slide id carried by the
          // action.
          state.remainingTime?.let {
            timerResetRelay.accept(-1)
            timerRelay.accept(actions.curentSlideId to it)
          }

          null
        }
      }
      is ScreenActions.ActionStopTimer -> {
        state to {
          // Touch-down halts the countdown with the same pair used on detach.
          timerRelay.accept(-1 to 0L)

          null
        }
      }
      is ScreenActions.MarkStoryAsView -> {
        state to {
          (storiesModel as StoriesModelImpl).apply {
            // Marking a story as viewed schedules two requests for the same id: MarkStoryAsView,
            // then AddShownStory.
            scheduleRequest(Request.MarkStoryAsView(actions.id))
            scheduleRequest(Request.AddShownStory(actions.id))
          }

          null
        }
      }
      is ScreenActions.ActionClicked -> {
        val index = state.index
        if (index != null) {
          val story = state.story
          val currentSlide = story?.slides?.getOrNull(index)
          val currentAction = currentSlide?.button
          val buttonAction = currentAction?.action
          // A slide without a button or without a button action ignores the click.
          if (currentSlide == null || currentAction == null || buttonAction == null) return state to null

          analyticsService.logEvent(
            Event.EVENT_STORIES,
            mapOf(
              "ID_stories" to story?.id.toString(),
              "ID_slides" to currentSlide.id.toString(),
              "event_type" to "button"
            )
          )

          val currentSlideId: Int = currentSlide.id ?: -1
          // DEEPLINK returns an OpenDeeplink follow-up and also logs a wallet event for the wallet
          // root link. EXTERNAL_LINK and WEB_VIEW set a one-shot event for the view and send a
          // zero remaining time for the slide to timerRelay. Any other type is ignored.
          when (buttonAction.type) {
            ActionType.DEEPLINK -> {
              if (buttonAction.value.toLinkMapper() is Deeplink.CardLink.Wallet.Root) {

                analyticsService.logEventWithoutProperties(Event.EVENT_TRANSITION_DEEPLINK_WALLET_FC_STORIES)
              }

              state to { ScreenActions.OpenDeeplink(buttonAction.value) }
            }
            ActionType.EXTERNAL_LINK -> {
              state.copy(actionExternalLink = SingleEvent(buttonAction.value)) to {
                timerRelay.accept(currentSlideId to 0L)
                null
              }
            }
            ActionType.WEB_VIEW -> {
              state.copy(actionWebView = SingleEvent(buttonAction.value)) to {
                timerRelay.accept(currentSlideId to 0L)
                null
              }
            }
            else -> state to null
          }
        } else state to null
      }
    }
  }
}
