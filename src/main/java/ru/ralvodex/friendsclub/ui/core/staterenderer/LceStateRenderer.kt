/*
 * Shows or hides a screen's loading, content and error views, driven by a loading/content/error
 * state that lceStateProvider extracts from each screen state. bindView must run first so the
 * views can be looked up under the root. render then compares the previous and current extracted
 * states. It changes visibilities only when the loading flag or the error differs, creating an
 * ErrorView on the first error and reusing it afterwards. dispose drops every held view reference.
 */
package ru.ralvodex.friendsclub.ui.core.staterenderer

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import ru.ralvodex.friendsclub.ui.core.common.ErrorView

class LceStateRenderer<E, S>(
    @IdRes private val contentId: Int,
    @IdRes private val loadingId: Int,
    private val lceStateProvider: (S) -> LceStateGeneric<E, *>,
    private val errorViewBinder: ((view: ErrorView, data: E?) -> Unit)? = null,
    @IdRes private val visibilityViewIds: IntArray? = null,
    /** Used to inflate [ErrorView] into placeholder node. If not set defaults to view containing
     * contentView in binded view. */
    @IdRes private val errorContainerId: Int = 0
) : StateRenderer<S> {
    private var contentView: ViewGroup? = null
    private var visibilityViews: List<View>? = null
    private var loadingView: View? = null
    private var errorView: ErrorView? = null
    private var rootView: View? = null

    override fun render(
        previousState: S,
        state: S
    ) {
        // A null previous state, as on a first render, forces a full update; if only the content
        // changes while the loading flag and error stay equal, every visibility is left as it was.
        val previousLceState = previousState?.let { lceStateProvider(it) }
        val lceState = lceStateProvider(state)
        if (previousLceState == null || previousLceState.isLoading != lceState.isLoading ||
            previousLceState.error != lceState.error
        ) {
            // An error takes priority over loading: a state that is loading and also has an error
            // hides the loading view.
            loadingView?.visibility =
                if (lceState.error == null && lceState.isLoading) View.VISIBLE else View.GONE
            contentView?.visibility =
                if (lceState.content != null) View.VISIBLE else View.GONE
            visibilityViews?.forEach {
                it.visibility =
                    if (lceState.content != null) View.VISIBLE else View.GONE
            }

            errorViewBinder?.let { binder ->
                if (lceState.isError && errorView == null) {
                    // With errorContainerId left at 0, the error view is added to the content
                    // view's parent so it sits beside the content; both branches need bindView to
                    // have run.
                    val errorContainer = if (errorContainerId == 0) {
                        contentView!!.parent as ViewGroup
                    } else {
                        rootView!!.findViewById<ViewGroup>(errorContainerId)!!
                    }

                    errorView = ErrorView(contentView!!.context).also { errorContainer.addView(it) }
                }
                errorView?.visibility =
                    if (lceState.isError) View.VISIBLE else View.GONE
                if (lceState.isError) {
                    binder(errorView!!, lceState.content)
                }
            }
        }
    }

    override fun dispose() {
        rootView = null
        loadingView = null
        contentView = null
        errorView = null
        visibilityViews = null
    }

    override fun bindView(view: View) {
        rootView = view
        loadingView = view.findViewById(loadingId)
        contentView = view.findViewById(contentId)
        // Every id in visibilityViewIds must resolve under the bound view or the !! throws;
        // missing loading or content views are allowed and render then skips them.
        visibilityViews = visibilityViewIds?.map { view.findViewById<View>(it)!! }
    }

}
