/*
 * Lists the screen actions for a story slide: show a given slide, marking whether it is first, or
 * report a slide as loaded by id.
 */
package story

import ru.ralvodex.friendsclub.domain.entities.stories.Story

sealed class ScreenActions {

  data class UpdateSlide(val slide: Story.Slide, val isFirst: Boolean) : ScreenActions()

  data class SlideLoaded(val slideId: Int) : ScreenActions()

}
