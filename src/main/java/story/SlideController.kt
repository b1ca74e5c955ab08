/*
 * Shows one story slide: a background image loaded with Picasso, plus a title and description with
 * optional colors. The SlideKey from the screen key supplies slide id and preview flag to the
 * presenter through a Toothpick module, and its padding flag is read directly. render compares
 * each new view state with the one held in stateHolder and redraws only when the slide or the
 * offline flag changes. When the image load ends, successfully or not, the slide id is pushed into
 * events under key 10001, which slideLoadedIntent exposes to the presenter.
 */
package story

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.stories.mvi.R
import ru.ralvodex.friendsclub.ui.stories.mvi.databinding.SlideControllerBinding
import toothpick.config.Module
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex

@Suppress("LeakingThis")
internal class SlideController : ScopedMviController<
    SlideScreen.ViewState,
    SlideScreen.View,
    SlidePresenter>(), SlideScreen.View {

  /**
   * render calls renderSlide through this back-reference, which apply sets to this controller when
   * the controller is built.
   */
  private val viewStateDiffDispatcher = ViewStateDiffDispatcher().apply { slideController = this@SlideController }

  override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
    override val moduleBindings: ToothpickModuleBindings get() = object : ToothpickModuleBindings {
      override fun bindInto(module: Module) {
        // The cast assumes the screen was opened with a SlideKey. Only slideId and isPreview go
        // into Params, and hasBottomPadding is read later in renderSlide.
        val params = (getScreenKey() as SlideKey)
        module.bind(SlideScreen.Params::class.java).toInstance(SlideScreen.Params(params.slideId, params.isPreview))
      }
    }

    override val presenterClass: Class<*> = SlidePresenter::class.java
  }

  /**
   * Pairs with the events renderSlide accepts under the same 10001 key after an image load ends.
   */
  override fun slideLoadedIntent(): Observable<Int> = events.filterMapByIndex(10001)

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): SlideControllerBinding {
    return SlideControllerBinding.inflate(inflater, container, false)
  }

  /**
   * Throws ClassCastException if the inflated binding is not a SlideControllerBinding.
   */
  val binding: SlideControllerBinding
    get() = this.viewBinding as SlideControllerBinding

  /**
   * The first state always renders. For example, a later state with the same slide but isOffline
   * changing from true to false reloads the image with normal network access.
   */
  override fun render(viewState: SlideScreen.ViewState) {
    val oldVS = stateHolder as SlideScreen.ViewState?
    stateHolder = viewState
    val slideController = viewStateDiffDispatcher.slideController!!

    if (oldVS == null) {
      slideController.renderSlide(viewState.slide, viewState.isOffline)
      return
    }

    // Re-render only when the slide or the offline flag changed
    if (viewState.slide != oldVS.slide || (viewState.isOffline != oldVS.isOffline)) {
      slideController.renderSlide(viewState.slide, viewState.isOffline)
    }
  }

  /**
   * A null slide returns early, leaving the loader and the views as they were.
   */
  private fun renderSlide(slide: Story.Slide?, isOffline: Boolean) {
    slide ?: return

    // The loader stays visible until one of the Picasso callbacks hides it.
    binding.screenLoader.visibility = View.VISIBLE

    // A blank background becomes null before loading. In offline mode Picasso may serve the image
    // only from its cache, with no network request.
    Picasso.get()
        .load(slide.background?.nullIfBlank())
        .fit()
        .run { if (isOffline) networkPolicy(NetworkPolicy.OFFLINE) else this }
        .transform(ResizeTransformation())
        .centerCrop(Gravity.TOP)
        .into(binding.slideImageView, object : Callback {
          // On success, the loaded event and the hiding of the loader both wait 100 ms. A slide
          // without an id still hides the loader but sends no event.
          override fun onSuccess() {
            binding.screenLoader
                .postDelayed(
                    {
                      slide.id?.let { events.accept(10001 to it.toInt()) }
                      binding.screenLoader.visibility = View.GONE
                    },
                    100
                )
          }

          // A failed load still reports the slide as loaded, with no delay, so subscribers of
          // slideLoadedIntent get the same event for both outcomes.
          override fun onError(e: Exception?) {
            binding.screenLoader.visibility = View.GONE
            slide.id?.toInt()?.also { slideId ->
              events.accept(10001 to slideId)
            }
          }
        })

    // Slides whose key asks for bottom padding use the stories margin, and all others use the 12dp
    // app padding.
    val bottomPadding = if ((getScreenKey() as SlideKey).hasBottomPadding) R.dimen.stories_slide_bottom_margin else R.dimen.app_padding_12dp

    binding.paddingView.setPadding(
        0,
        0,
        0,
        resources!!.getDimensionPixelSize(bottomPadding)
    )

    binding.slideTitleTextView.text = slide.titleStory?.value

    // An unrecognised color string is skipped. Without a usable color,
    // the previous text color stays.
    slide.titleStory?.color?.let { runCatching { Color.parseColor(it) }.getOrNull() }?.let { binding.slideTitleTextView.setTextColor(it) }

    binding.slideDescriptionTextView.text = slide.descriptionStory?.value

    // The description color uses the same parse-or-skip rule as the title.
    slide.descriptionStory?.color?.let { runCatching { Color.parseColor(it) }.getOrNull() }?.let { binding.slideDescriptionTextView.setTextColor(it) }
  }

  /**
   * Requires screenScope to exist by now, where the Params bound in scopedConfig are available to
   * the presenter.
   */
  override fun createPresenter(): SlidePresenter = screenScope!!.getInstance(SlidePresenter::class.java)

}
