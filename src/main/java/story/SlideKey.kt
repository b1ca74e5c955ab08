/*
 * Describes a slide screen by id, bottom padding and preview flags, and builds a new
 * SlideController when shown.
 */
package story

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
internal class SlideKey(
    val slideId: Int,
    val hasBottomPadding: Boolean,
    val isPreview: Boolean
) : ScreenKey() {

  override fun createController(): Controller = SlideController()

}
