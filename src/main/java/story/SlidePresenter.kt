/*
 * Runs the MVI loop of one story slide's screen: slide-loaded ids from the view and responses from
 * the stories model become ScreenActions, and reduce maps each one to a new ViewState plus an
 * optional command. Only responses whose slide field holds the slide with id params.id get
 * through, and that stream is merged with an action that schedules a FetchSlide request for it.
 * Both paths cast storiesModel to StoriesModelImpl, so any other StoriesModel implementation
 * throws ClassCastException.
 */
package story

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.friendsclub.domain.stories.Request
import ru.ralvodex.friendsclub.domain.stories.StoriesModel
import ru.ralvodex.friendsclub.domain.stories.StoriesModelImpl
import ru.ralvodex.friendsclub.domain.stories.SlideFieldPresent
import ru.ralvodex.friendsclub.domain.stories.SlideFieldValue

class SlidePresenter @Inject constructor(
    appSchedulers: AppSchedulers,
    val storiesModel: StoriesModel,
    val params: SlideScreen.Params
): BaseDispatchingMviPresenter<SlideScreen.View, SlideScreen.ViewState, ScreenActions>(appSchedulers) {
    /**
     * The reducer extensions below read params and storiesModel back through its slidePresenter
     * property.
     */
    val actionsReducer: ActionsReducer = ActionsReducer(this)

    override fun initialState(): SlideScreen.ViewState = SlideScreen.ViewState(
        slide = null,
        isOffline = false
    )

    override fun getIntents(): List<Observable<out ScreenActions>> {
        // For example, with params.id 5 a response whose slide has id 7 is dropped, while one with
        // id 5 becomes UpdateSlide(slide, isFirst).
        return listOf(
            intent { it.slideLoadedIntent() }
                .map { ScreenActions.SlideLoaded(it) },
            (storiesModel as StoriesModelImpl).responses
                .filter { SlideFieldPresent(it) }
                .map { SlideFieldValue(it) }
                .filter { (slide, _) -> slide.id == params.id }
                .map { (slide, isFirst) -> ScreenActions.UpdateSlide(slide, isFirst) }
                .mergeWithAction { (storiesModel as StoriesModelImpl).scheduleRequest(Request.FetchSlide(params.id)) }
        )
    }

    override fun reduce(
        previousState: SlideScreen.ViewState,
        action: ScreenActions
    ): Pair<SlideScreen.ViewState, (() -> ScreenActions?)?> {
        return with(actionsReducer) {
            when (action) {
                is ScreenActions.UpdateSlide -> reduceUpdateSlide(previousState, action)
                is ScreenActions.SlideLoaded -> processSlideLoaded(previousState, action)
            }
        }
    }

    private fun ActionsReducer.reduceUpdateSlide(
        previousState: SlideScreen.ViewState,
        action: ScreenActions.UpdateSlide
    ): Pair<SlideScreen.ViewState, (() -> ScreenActions?)?> {
        // isOffline is taken from params, not from the response, so each update sets it to the
        // value the screen was opened with.
        return previousState.copy(slide = action.slide, isOffline = slidePresenter.params.isOffline) to null
    }

    // Reports the loaded slide to the stories model; the state is left unchanged
    private fun ActionsReducer.processSlideLoaded(
        previousState: SlideScreen.ViewState,
        action: ScreenActions.SlideLoaded
    ): Pair<SlideScreen.ViewState, (() -> ScreenActions?)?> {
        return previousState to command {
            (slidePresenter.storiesModel as StoriesModelImpl).scheduleRequest(Request.AddSlideLoadedInfo(action.slideId))
        }
    }
}
