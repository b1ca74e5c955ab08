/*
 * Runs the sale gallery screen as an MVI presenter: each intent stream emits a ScreenAction, and
 * reduce turns it into the next ViewState plus an optional command to run afterwards. Close-button
 * clicks become OnBackPressed, whose command performs the router's back navigation. Weekly catalog
 * load states become WeeklyCatalogState actions, and that stream is merged with an action that
 * schedules a FetchWeeklyCatalog request. The reducer maps each load state to either gallery
 * pages, a loading flag, or a visible error message read from resources.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.gallery

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.sale.WeeklyCatalog
import ru.ralvodex.friendsclub.domain.sale.WeeklyCatalogModel
import ru.ralvodex.friendsclub.domain.sale.WeeklyCatalogModelImpl
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.sale.mvi.gallery.SaleGalleryScreen.ErrorState
import ru.ralvodex.friendsclub.ui.sale.mvi.gallery.SaleGalleryScreen.View
import ru.ralvodex.friendsclub.ui.sale.mvi.gallery.SaleGalleryScreen.ViewState

class SaleGalleryPresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val router: Router<SparRoute, RouteContext>,
    private val resourceReader: ResourceReader,
    val weeklyCatalogModel: WeeklyCatalogModel
) : BaseDispatchingMviPresenter<SaleGalleryScreen.View, ViewState, ScreenAction>(schedulers) {

    /**
     * The screen starts empty, not loading and with the error hidden, so nothing shows until the
     * first catalog state arrives.
     */
    override fun initialState(): ViewState = ViewState(
        pages = listOf(),
        isLoading = false,
        errorState = ErrorState(
            isVisible = false,
            error = null
        )
    )

    private val actionsReducer = ActionsReducer(this)

    /**
     * The injected model must be a WeeklyCatalogModelImpl, because the cast throws
     * ClassCastException for any other implementation.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
        intent { it.click }.map { ScreenAction.OnBackPressed },
        (weeklyCatalogModel as WeeklyCatalogModelImpl)
            .catalogStates
            .map { ScreenAction.WeeklyCatalogState(it) }
            .mergeWithAction {
                (weeklyCatalogModel as WeeklyCatalogModelImpl).scheduleRequest(WeeklyCatalogModelImpl.Request.FetchWeeklyCatalog)
            }
    )

    /**
     * The when is exhaustive over the sealed ScreenAction, so adding a new action subclass
     * requires a branch here.
     */
    override fun reduce(
        previousState: ViewState,
        action: ScreenAction
    ): Pair<ViewState, (() -> ScreenAction?)?> =
        when (action) {
            is ScreenAction.OnBackPressed -> processOnBackPressed(previousState)
            is ScreenAction.WeeklyCatalogState -> processWeeklyCatalogState(previousState, action)
        }

    private fun processOnBackPressed(
        previousState: ViewState
    ): Pair<ViewState, (() -> ScreenAction?)?> {
        // router.back() only builds the navigation command here; the navigation happens when the
        // returned function is invoked after the reduce step.
        val backCommand = router.back()
        // The command yields null, so no follow-up action comes out of a back press, and the state
        // stays unchanged.
        val command: () -> ScreenAction? = {
            backCommand.invoke()
            null
        }
        return previousState to command
    }

    private fun processWeeklyCatalogState(
        previousState: ViewState,
        action: ScreenAction.WeeklyCatalogState
    ): Pair<ViewState, (() -> ScreenAction?)?> {
        val lceState = action.state
        // LceStateGeneric is star-projected, so content must be cast; null content gives a null
        // catalog and a picture count of 0.
        val catalog = lceState.content as WeeklyCatalog?
        val pictureCount = catalog?.pictures?.size ?: 0
        // Branch order matters: content with pictures is checked first, and loading is checked
        // before empty content. For example, content with 3 pictures yields 3 (number, url) pages
        // and clears loading, while the previous errorState is carried over unchanged.
        val newState = when {
            lceState.isContent && pictureCount > 0 -> previousState.copy(
                pages = catalog?.pictures?.map { it.number to it.url } ?: emptyList(),
                isLoading = false
            )
            // Loading hides the error but keeps its previous text.
            lceState.isLoading -> previousState.copy(
                isLoading = true,
                errorState = ErrorState(
                    isVisible = false,
                    error = previousState.errorState.error
                )
            )
            // content arrived, but the catalog has no pictures
            lceState.isContent && pictureCount == 0 -> previousState.copy(
                isLoading = false,
                errorState = ErrorState(
                    isVisible = true,
                    error = resourceReader.getString(2131953227)
                )
            )
            else -> previousState.copy(
                isLoading = false,
                errorState = ErrorState(
                    isVisible = true,
                    error = resourceReader.getString(2131953226)
                )
            )
        }
        // Catalog states only change the view state and never return a command.
        return newState to null
    }
}
