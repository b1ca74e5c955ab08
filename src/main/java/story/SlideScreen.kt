/*
 * Defines the slide screen's contract: the view reports the ids of loaded slides, ViewState holds
 * the slide and the offline flag, and Params selects the slide.
 */
package story

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.stories.Story

interface SlideScreen {
    interface View: MviView<ViewState> {
        fun slideLoadedIntent(): Observable<Int>
    }

    data class ViewState(
        val slide: Story.Slide?,
        val isOffline: Boolean
    )

    data class Params(
        val id: Int,
        val isOffline: Boolean
    )
}
