package story.pager

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.domain.entities.stories.Story.Slide.ButtonStory.ActionType
import ru.ralvodex.friendsclub.domain.stories.SlideLoadedInfoFieldPresent
import ru.ralvodex.friendsclub.domain.stories.SlideLoadedInfoFieldValue
import ru.ralvodex.friendsclub.domain.stories.State
import java.util.concurrent.TimeUnit

/**
 * Maps the pager's intents and the stories model's updates to screen actions, and runs the slide
 * timer for the presenter.
 */
class ActionsReducer(val presenter: SlidePagerPresenter) {

  /**
   * The timer pair the running countdown was started for. A repeat of the same pair (the loaded
   * slides changed while it runs) starts no second countdown.
   */
  private var startedTimer: Pair<Int, Long>? = null

  fun nextClick(unit: Unit): ScreenActions = ScreenActions.NextSlide

  fun previousClick(unit: Unit): ScreenActions = ScreenActions.PrevSlide

  fun closeClick(unit: Unit): ScreenActions = ScreenActions.CloseClicked

  fun onAttached(unit: Unit): ScreenActions = ScreenActions.OnAttached

  fun onDetached(unit: Unit): ScreenActions = ScreenActions.OnDetached

  // Deep links go the same way as external links: the reducer tells them apart by the slide's button.
  fun isExternalLinkActionClick(type: ActionType): Boolean = type != ActionType.WEB_VIEW

  fun isWebViewActionClick(type: ActionType): Boolean = type == ActionType.WEB_VIEW

  fun actionExternalLinkClick(type: ActionType): ScreenActions = ScreenActions.ActionClicked

  fun actionExternalLink(type: ActionType): ScreenActions = ScreenActions.ActionClicked

  /**
   * Pairs the story with whether it was requested by going back: slideIndex holds the id of the
   * previous story the PrevSlide paths asked for.
   */
  fun currentSlide(lceState: LceState<Story>, slideIndex: Int): Pair<LceState<Story>, Boolean> =
    lceState to (lceState.content?.id != null && lceState.content?.id == slideIndex)

  fun updateStory(story: Pair<LceState<Story>, Boolean>): ScreenActions =
    ScreenActions.UpdateStory(story.first, story.second)

  /**
   * The first load, for the story the screen was opened with: it goes through the pending pair
   * like every later one.
   */
  fun fetchStories() {
    presenter.pendingRelay.accept(presenter.params.id to presenter.params.isRequired)
  }

  fun loadMoreStories(pending: Pair<Int, Boolean>): ScreenActions =
    ScreenActions.FetchStories(pending.first, pending.second)

  fun onlyGetStoryRequests(state: State): Boolean = SlideLoadedInfoFieldPresent(state)

  fun requestOnly(state: State): List<Int> = SlideLoadedInfoFieldValue(state)

  /**
   * The timer pair (slide id, remaining time) with whether that slide's image has loaded.
   */
  fun conductDuration(loadedSlides: List<Int>, timer: Pair<Int, Long>): Pair<Pair<Int, Long>, Boolean> =
    timer to (timer.first in loadedSlides)

  fun isValidDuration(duration: Pair<Pair<Int, Long>, Boolean>): Boolean =
    duration.second && duration.first.second > 0

  /**
   * Ticks every TIMER_INTERVAL ms until the next timer pair (a new slide, a stop or a restart).
   */
  fun timerInterval(duration: Pair<Pair<Int, Long>, Boolean>): Observable<Long> {
    val timer = duration.first
    if (timer === startedTimer) return Observable.empty()
    startedTimer = timer
    // The touch handlers pause and resume this slide.
    presenter.timerResetRelay.accept(timer.first)
    return Observable.interval(TIMER_INTERVAL, TimeUnit.MILLISECONDS)
      .map { TIMER_INTERVAL }
      .takeUntil(presenter.timerRelay)
  }

  fun updateDuration(timerInterval: Long): ScreenActions = ScreenActions.UpdateDuration(timerInterval)

  fun markShownStory(id: Int): ScreenActions = ScreenActions.MarkStoryAsView(id)

  companion object {
    const val TIMER_INTERVAL = 100L
  }
}
