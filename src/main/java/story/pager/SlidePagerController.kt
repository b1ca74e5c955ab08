/*
 * Hosts a paged story screen. It builds one child controller per slide inside a ViewPager2 and
 * draws a row of segment progress bars above them. Taps, holds, close and action-button clicks
 * become keyed pairs on the shared events relay, which the presenter reads through the view
 * streams. Presenter output arrives in render, which applies every part on the first state and
 * afterwards redraws only the fields that changed. bindSlides must run before updateProgress,
 * because it creates the animators array and the bars that updateProgress walks.
 */
package story.pager

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.round
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import io.reactivex.Observable
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.stories.di.DomainStoriesModule
import ru.ralvodex.friendsclub.ui.core.common.RouterStatePagerAdapter
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.getColorCompat
import ru.ralvodex.friendsclub.ui.core.utils.openCustomTab
import ru.ralvodex.friendsclub.ui.core.utils.openInBrowser
import ru.ralvodex.friendsclub.ui.stories.mvi.R
import ru.ralvodex.friendsclub.ui.stories.mvi.databinding.SlidePagerControllerBinding
import story.SlideKey
import story.touch.TouchUserEvent
import toothpick.config.Module

class SlidePagerController :
  ScopedMviController<SlidePagerScreen.ViewState, SlidePagerScreen.View, SlidePagerPresenter>(),
  SlidePagerScreen.View {
  /**
   * Tells the scoped base class which presenter to build and which Toothpick modules to install
   * for this screen's scope.
   */
  override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
    override val presenterClass: Class<*> = SlidePagerPresenter::class.java

    // This is a getter, so each access builds a fresh binding object, and it reads the current
    // screen key only when the module is filled.
    override val moduleBindings: ToothpickModuleBindings get() =
      object : ToothpickModuleBindings {
        override fun bindInto(module: Module) {
          // The cast throws if the screen was opened with any key other than SlidePagerKey.
          val key = (getScreenKey() as SlidePagerKey)
          // storyId becomes id, storyGroup becomes deeplinkExit and autoStart becomes isRequired;
          // no scenario is passed.
          module.bind(SlidePagerScreen.Params::class.java)
            .toInstance(
              SlidePagerScreen.Params(
                id = key.storyId,
                screenScopeName = defaultScopeName(),
                deeplinkExit = key.storyGroup,
                isRequired = key.autoStart,
                storyScenario = null
              )
            )
        }
      }

    override val extraModules: List<Module> get() = listOf(
      DomainProfileModule(), DomainStoriesModule()
    )
  }

  /**
   * The cast runs on every access and only works while the binding made in createViewBinding
   * exists.
   */
  val binding get() = viewBinding as SlidePagerControllerBinding

  /**
   * The dispatcher's controller points back at this instance, so render's calls through it land on
   * this controller's own private methods.
   */
  private val dispatcher = ViewStateDiffDispatcher().apply { controller = this@SlidePagerController }

  private fun setListeners() {
    // Keeps up to three neighbouring slides on each side of the current one attached.
    binding.viewPager.offscreenPageLimit = 3
    binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
    binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    binding.leftTouchArea.setOnTouchListener(leftTouchListener)
    binding.rightTouchArea.setOnTouchListener(rightTouchListener)
    binding.screenError.setClickListener {
      onErrorRetryClick()
    }
    // Swallows clicks so they don't reach the slides below the loader
    binding.screenLoader.setOnClickListener { }
    binding.closeButton.setOnClickListener { events.accept(EVENT_CLOSE to Unit) }
    // The action type comes from the last rendered state; if the state, button, action or type is
    // null, the click emits nothing.
    binding.actionButton.setOnClickListener {
      (stateHolder as SlidePagerScreen.ViewState?)?.actionButton?.action?.type?.let {
        events.accept(EVENT_ACTION to it)
      }
    }
  }

  /**
   * Each stream below is taken from the shared events relay by its EVENT constant; the action
   * stream also carries the pair's payload.
   */
  override fun onAttached(): Observable<Unit> = events.filterEvents(EVENT_ATTACHED)

  override fun onDetached(): Observable<Unit> = events.filterEvents(EVENT_DETACHED)

  override fun prevClick(): Observable<Unit> = events.filterEvents(EVENT_PREV)

  override fun nextClick(): Observable<Unit> = events.filterEvents(EVENT_NEXT)

  override fun onTouchDown(): Observable<Unit> = events.filterEvents(EVENT_TOUCH_DOWN)

  override fun onTouchUp(): Observable<Unit> = events.filterEvents(EVENT_TOUCH_UP)

  override fun onCloseClick(): Observable<Unit> = events.filterEvents(EVENT_CLOSE)

  override fun actionClick(): Observable<Story.Slide.ButtonStory.ActionType> = events.filterMapByIndex(EVENT_ACTION)

  /**
   * Rebuilds the pager and progress row from scratch; a null story hides the pager and leaves an
   * empty animators array.
   */
  private fun bindSlides(story: Story?, bottomSheet: Story.Slide.ButtonStory?) {
    binding.viewPager.visibility = if (story != null) View.VISIBLE else View.GONE
    // The array is sized by all slides, not only those with an id, so bar index i matches both
    // animators[i] and slides[i].
    animators = arrayOfNulls<ObjectAnimator?>(story?.slides?.size ?: 0)
    val slides = story?.slides
    if (story != null && slides != null) {
      // Slides without an id get no page, and every key carries the bottom-sheet flag and the
      // story's isRequired flag.
      val slidesKeys = slides
        .filter { it.id != null }
        .map { SlideKey(it.id ?: 0, bottomSheet != null, story.isRequired) }
      // Child controllers are built under the screen scope's name, and the adapter keeps saved
      // state for at most three pages.
      binding.viewPager.adapter = RouterStatePagerAdapter(
        this,
        ArrayList(slidesKeys.map { it.buildController(screenScope!!.name) }),
        screenScope!!.name as String
      ).apply { maxPagesToStateSave = 3 }
      // A new adapter always starts at slide 0, so render selects the wanted index right after
      // this call.
      binding.viewPager.setCurrentItem(0, false)
      // Drops the previous story's bars before one bar per slide is added.
      binding.progressContainer.removeAllViews()

      val paddingEnd = resources!!.getDimensionPixelSize(R.dimen.padding_medium_2)
      val paddingStart = resources!!.getDimensionPixelSize(R.dimen.padding_small)

      // Only the index is used here; the entries are still null and are filled later by
      // updateProgress.
      animators.forEachIndexed { i: Int, _: ObjectAnimator? ->
        val slide = slides[i]
        val progressBar =
          ProgressBar(activity!!, null, android.R.attr.progressBarStyleHorizontal)
        val params =
          LinearLayout.LayoutParams(
            0,
            resources!!.getDimensionPixelSize(R.dimen.progress_bar_height)
          )

        // Width 0 with weight 1 shares the row evenly, so four slides give each bar a quarter of
        // the width.
        params.weight = 1.0f
        progressBar.id = i
        // Outer edges get the small padding and inner edges the medium one; a single slide matches
        // the first branch and gets a small start and a medium end.
        when (i) {
          0 -> progressBar.setPadding(paddingStart, 0, paddingEnd, 0)
          slides.size - 1 -> progressBar.setPadding(paddingEnd, 0, paddingStart, 0)
          else -> progressBar.setPadding(paddingEnd, 0, paddingEnd, 0)
        }
        progressBar.progress = 0

        progressBar.progressDrawable = ContextCompat.getDrawable(
          progressBar.context,
          R.drawable.progress_drawable
        )
        // A string that Color.parseColor rejects falls back to the shown-progress color, and a
        // missing string keeps the drawable's own tint.
        slide.progress?.progressColor?.let {
          progressBar.progressTintList =
            ColorStateList.valueOf(
              try {
                Color.parseColor(it)
              } catch (e: Exception) {
                progressBar.context.getColorCompat(R.color.slide_progress_shown_color)
              }
            )
        }

        // The unfilled track uses the same fallback with the hidden-progress color.
        slide.progress?.backgroundColor?.let {
          progressBar.progressBackgroundTintList =
            ColorStateList.valueOf(
              try {
                Color.parseColor(it)
              } catch (e: Exception) {
                progressBar.context.getColorCompat(R.color.slide_progress_hidden_color)
              }
            )
        }
        progressBar.layoutParams = params
        binding.progressContainer.addView(progressBar)
      }
    }
  }


  /**
   * In the left area a click steps back, while press and release emit the touch down and touch up
   * events.
   */
  private val leftTouchListener: TouchUserEvent =
    TouchUserEvent(
      clickCallback = { onLastButtonClicked() },
      touchCallback = { onSlidePressed() },
      untouchCallback = { onSlideReleased() }
    )
  /**
   * In the right area a click steps forward; press and release are reported the same way as on the
   * left.
   */
  private val rightTouchListener: TouchUserEvent =
    TouchUserEvent(
      clickCallback = { onNextButtonPressed() },
      touchCallback = { onSlidePressed() },
      untouchCallback = { onSlideReleased() }
    )

  /**
   * Listeners are attached once the root view exists, since they reach every view through binding.
   */
  override fun onRootViewCreated(rootView: View) {
    setListeners()
  }

  override fun createViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup
  ): ViewBinding {
    return SlidePagerControllerBinding.inflate(inflater, container, false)
  }


  /**
   * Each attach sends EVENT_ATTACHED, which onAttached exposes to the presenter.
   */
  override fun onAttach(view: View) {
    events.accept(EVENT_ATTACHED to Unit)
  }

  override fun createPresenter(): SlidePagerPresenter =
    screenScope!!.getInstance(SlidePagerPresenter::class.java)

  /**
   * A null stateHolder means nothing has been drawn yet, so every part is applied once; later
   * states are compared with the previous one field by field.
   */
  override fun render(viewState: SlidePagerScreen.ViewState) {
    val previousState = stateHolder as SlidePagerScreen.ViewState?
    val renderer = dispatcher.controller
    if (previousState == null) {
      // bindSlides comes first because it creates the animators array and the bars that
      // updateProgress needs.
      renderer.bindSlides(viewState.story, viewState.actionButton)
      renderer.showCurrentSlide(viewState.index)
      renderer.setLoaderVisible(viewState.isLoading)
      renderer.setErrorVisible(viewState.isError)
      renderer.bindActionButton(viewState.actionButton)
      renderer.setCloseIconColor(viewState.closeButtonColor)
      renderer.updateProgress(viewState.duration, viewState.remainingTime, viewState.index)
      renderer.openExternalLink(viewState.actionExternalLink)
      renderer.openWebView(viewState.actionWebView)
    } else {
      // Only the parts that changed since the previous state are rendered again
      if (viewState.story != previousState.story || viewState.actionButton != previousState.actionButton) {
        renderer.bindSlides(viewState.story, viewState.actionButton)
        renderer.showCurrentSlide(viewState.index)
      }
      if (viewState.index != previousState.index) {
        renderer.showCurrentSlide(viewState.index)
      }
      if (viewState.isLoading != previousState.isLoading) {
        renderer.setLoaderVisible(viewState.isLoading)
      }
      if (viewState.isError != previousState.isError) {
        renderer.setErrorVisible(viewState.isError)
      }
      if (viewState.actionButton != previousState.actionButton) {
        renderer.bindActionButton(viewState.actionButton)
      }
      if (viewState.closeButtonColor != previousState.closeButtonColor) {
        renderer.setCloseIconColor(viewState.closeButtonColor)
      }
      // The index is part of this check because moving to another slide changes which bars are
      // full, animated or empty.
      if (viewState.duration != previousState.duration ||
        viewState.remainingTime != previousState.remainingTime ||
        viewState.index != previousState.index
      ) {
        renderer.updateProgress(viewState.duration, viewState.remainingTime, viewState.index)
      }
      // A SingleEvent already consumed has a null value, so openExternalLink then does nothing.
      if (viewState.actionExternalLink != previousState.actionExternalLink) {
        renderer.openExternalLink(viewState.actionExternalLink)
      }
      if (viewState.actionWebView != previousState.actionWebView) {
        renderer.openWebView(viewState.actionWebView)
      }
    }
  }

  /**
   * A null index leaves the pager where it is, and the jump is never animated.
   */
  private fun showCurrentSlide(currentSlide: Int?) {
    if (currentSlide != null) {
      binding.viewPager.setCurrentItem(currentSlide, false)
    }
  }

  /**
   * A null color removes any filter, so the icon shows its own color.
   */
  private fun setCloseIconColor(color: String?) {
    if (color != null) {
      try {
        binding.closeButton.setColorFilter(Color.parseColor(color))
      } catch (e: Exception) {
        // An unparsable color leaves the icon as it is
      }
    } else {
      binding.closeButton.setColorFilter(null)
    }
  }

  /**
   * The value is cleared before the link opens, so rendering the same event again cannot open it
   * twice.
   */
  private fun openExternalLink(actionExternalLink: SingleEvent<String>) {
    val url = actionExternalLink.value
    actionExternalLink.value = null
    if (url != null) {
      activity!!.openInBrowser(url)
    }
  }

  /**
   * Uses the same read-and-clear step as openExternalLink, but opens the URL in a custom tab.
   */
  private fun openWebView(actionWebView: SingleEvent<String>) {
    val url = actionWebView.value
    actionWebView.value = null
    if (url != null) {
      activity!!.openCustomTab(url)
    }
  }

  /**
   * Text and colors are set only when a button is given; the visibility line runs either way and
   * hides the button for null.
   */
  private fun bindActionButton(bottomSheet: Story.Slide.ButtonStory?) {
    bottomSheet?.let { sheet ->
      binding.actionButton.apply {
        text = sheet.value
        sheet.backgroundColor?.let {
          try {
            // toString lets any value type be parsed as its text form.
            backgroundTintList = ColorStateList.valueOf(Color.parseColor(it.toString()))
          } catch (e: Exception) {
            // An unparsable color leaves the background as it is
          }
        }
        sheet.textColor?.let {
          try {
            setTextColor(Color.parseColor(it.toString()))
          } catch (e: Exception) {
            // An unparsable color leaves the text as it is
          }
        }
      }
    }
    binding.actionButton.visibility = if (bottomSheet != null) View.VISIBLE else View.GONE
  }

  private fun onErrorRetryClick() {
  }

  /**
   * The back press goes through the same close event as the close button; returning true tells
   * Conductor the press was handled here.
   */
  override fun handleBack(): Boolean {
    events.accept(EVENT_CLOSE to Unit)
    return true
  }

  private fun onSlidePressed() {
    events.accept(EVENT_TOUCH_DOWN to Unit)
  }

  private fun onSlideReleased() {
    events.accept(EVENT_TOUCH_UP to Unit)
  }

  private fun onLastButtonClicked() {
    events.accept(EVENT_PREV to Unit)
  }

  private fun onNextButtonPressed() {
    events.accept(EVENT_NEXT to Unit)
  }

  /**
   * Hiding waits 300 ms in a posted runnable, while showing takes effect at once; showing also
   * removes the progress bars, which return only when bindSlides runs again.
   */
  private fun setLoaderVisible(isVisible: Boolean) {
    if (isVisible) {
      binding.screenLoader.visibility = View.VISIBLE
    } else {
      binding.screenLoader.postDelayed(
        { binding.screenLoader.visibility = View.INVISIBLE }, 300
      )
    }
    if (isVisible) {
      binding.progressContainer.removeAllViews()
    }
  }

  /**
   * Showing the error also removes the progress bars, as the loader does.
   */
  private fun setErrorVisible(isVisible: Boolean) {
    binding.screenError.visibility = if (isVisible) View.VISIBLE else View.GONE
    if (isVisible) {
      binding.progressContainer.removeAllViews()
    }
  }

  /**
   * Runs only when duration, remaining time and index are all non-null. Progress is counted in
   * thousandths: duration 5000 and remaining 2000 give 1000 * 3000 / 5000 = 600. With index 2 and
   * four bars, bars 0 and 1 are set to 1000, bar 2 animates to 600 and bar 3 is set to 0.
   */
  private fun updateProgress(duration: Long?, remainingTime: Long?, currentSlideIndex: Int?) {
    if (duration != null && remainingTime != null && currentSlideIndex != null) {
      val progressIndex = currentSlideIndex
      val result = 1000 * ((duration.toFloat() - remainingTime) / duration)
      for (i in 0 until binding.progressContainer.childCount) {
        val progressBar = binding.progressContainer.getChildAt(i) as ProgressBar
        progressBar.max = 1000
        // An empty array, from a null story, ends the whole method at the first bar.
        if (animators.isEmpty()) return
        when {
          // Bars before the current one are filled, and the previous slide's animator is paused so
          // it cannot move that bar afterwards.
          i < currentSlideIndex -> {
            animators[progressIndex - 1]?.pause()
            progressBar.progress = 1000
          }
          // Elapsed time at or past the duration fills the current bar without animating.
          i == currentSlideIndex && result >= 1000 -> {
            progressBar.progress = 1000
          }
          i == currentSlideIndex && result < 1000 -> {
            // Each update starts a new 300 ms linear animation from the bar's current value to the
            // target and stores it under the current index, replacing the earlier one.
            animators[progressIndex] = ObjectAnimator.ofInt(
              progressBar,
              "progress",
              round(result).toInt()
            ).apply {
              this.duration = 300
              interpolator = LinearInterpolator()
              start()
            }
          }
          else -> {
            // Bars after the current one are emptied, and the next slide's animator is paused.
            animators[progressIndex + 1]?.pause()
            progressBar.progress = 0
          }
        }
      }
    }
  }

  /**
   * The bars are removed before the base class tears the view down.
   */
  override fun onDestroyView(view: View) {
    binding.progressContainer.removeAllViews()
    super.onDestroyView(view)
  }

  override fun onDetach(view: View) {
    events.accept(EVENT_DETACHED to Unit)
  }

  private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
    object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
      }
    }

  /**
   * Holds one entry per slide, filled by updateProgress; bindSlides sets it, so reading it before
   * the first render throws.
   */
  lateinit var animators: Array<ObjectAnimator?>

  /**
   * Keys for the pairs pushed into events; each view stream picks one of them.
   */
  companion object {
    const val EVENT_ATTACHED = 1
    const val EVENT_DETACHED = 2
    const val EVENT_PREV = 3
    const val EVENT_NEXT = 4
    const val EVENT_TOUCH_DOWN = 5
    const val EVENT_TOUCH_UP = 6
    const val EVENT_CLOSE = 7
    const val EVENT_ACTION = 8
  }
}
