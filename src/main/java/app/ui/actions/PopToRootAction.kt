/*
 * Navigates back toward the root of a Conductor backstack. Mode 0 pops a single controller, and
 * any other mode trims the backstack down to its bottom entry using a horizontal change.
 */
package app.ui.actions

import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import timber.log.Timber

class PopToRootAction(
  private val router: ConductorAppRouter,
  private val mode: Int
) : () -> Unit {

  override fun invoke() {
    // Mode 0 pops one level, and every other mode jumps straight to the root.
    if (mode == 0) {
      // never pops the root controller
      if (router.conductorRouter.backstackSize > 1)
        router.conductorRouter.popCurrentController()
    } else
      router.conductorRouter.backstack
        .run {
          // dropLast(size - 1) keeps only the bottom entry. For example, a size of 4 drops 3 and
          // leaves [root]. An empty backstack is logged instead of being changed.
          if (size > 0) this
            .dropLast(size - 1)
            .takeIf { it.isNotEmpty() }
            ?.let { router.conductorRouter.setBackstack(it, HorizontalChangeHandler(200, true)) }
            ?: Timber.d("failed to popToRoot")
          else Timber.d("failed to popToRoot")
        }
  }
}
