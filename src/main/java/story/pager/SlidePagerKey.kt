/*
 * Screen key that carries a story's id, title, group and auto-start flag and opens a
 * SlidePagerController.
 */
package story.pager

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class SlidePagerKey(
  val storyId: Int,
  val storyTitle: String,
  val storyGroup: String,
  val autoStart: Boolean
) : ScreenKey() {
  override fun createController(): Controller {
    return SlidePagerController()
  }
}
