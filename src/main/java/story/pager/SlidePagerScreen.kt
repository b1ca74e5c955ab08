/*
 * Groups the slide pager's contract: the Params the presenter reads from its scope, the ViewState
 * the view renders, and the View whose click, touch and attach streams feed the presenter.
 */
package story.pager

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

object SlidePagerScreen {
  data class Params(
      val id: Int,
      val screenScopeName: String,
      val deeplinkExit: String?,
      val isRequired: Boolean,
      val storyScenario: String?
  ) {
    // Hash and text list isRequired before deeplinkExit, unlike the constructor order.
    override fun hashCode(): Int {
      // Uses the same five fields as the generated equals, so equal Params still hash alike. Only
      // the mixing order differs: swapping isRequired and deeplinkExit changes the hash value but
      // not equality.
      var result = id.hashCode()
      result = 31 * result + screenScopeName.hashCode()
      result = 31 * result + isRequired.hashCode()
      result = 31 * result + (deeplinkExit?.hashCode() ?: 0)
      result = 31 * result + (storyScenario?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Params(id=$id, screenScopeName=$screenScopeName, isRequired=$isRequired, " +
          "deeplinkExit=$deeplinkExit, storyScenario=$storyScenario)"
    }
  }

  /**
   * Story, index, actionButton and both timing fields are nullable, so a state can exist with no
   * story or slide chosen yet, alongside the isLoading and isError flags.
   */
  data class ViewState(
      val story: Story?,
      val index: Int?,
      val offlinePrevId: Int?,
      val isLoading: Boolean,
      val isError: Boolean,
      val actionButton: Story.Slide.ButtonStory?,
      val closeButtonColor: String?,
      val actionExternalLink: SingleEvent<String>,
      val actionWebView: SingleEvent<String>,
      val duration: Long?,
      val remainingTime: Long?
  )

  interface View : MviView<ViewState> {
    fun nextClick(): Observable<Unit>
    fun prevClick(): Observable<Unit>
    fun actionClick(): Observable<Story.Slide.ButtonStory.ActionType>
    fun onCloseClick(): Observable<Unit>
    fun onAttached(): Observable<Unit>
    fun onDetached(): Observable<Unit>
    fun onTouchDown(): Observable<Unit>
    fun onTouchUp(): Observable<Unit>
  }
}
