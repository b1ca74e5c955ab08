/*
 * Drives a ProgressButton's progress indicator and reports errors in a long Snackbar, based on a
 * loading/content/error state extracted from each screen state. After bindView, render acts only
 * when there is no previous state or when the loading flag or error differs from the previous one.
 */
package ru.ralvodex.friendsclub.ui.core.staterenderer

import android.view.View
import androidx.annotation.IdRes
import com.google.android.material.snackbar.Snackbar
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton
import ru.ralvodex.friendsclub.ui.core.utils.showThemedErrorWithCallback

/**
 * The error may already be localized text; only a Throwable goes through [errorDetailsProvider].
 */
class ProgressButtonLceStateRenderer<S>(
    @IdRes private val buttonId: Int,
    private val lceStateProvider: (S) -> LceStateGeneric<*, *>,
    private val errorDetailsProvider: (Throwable) -> String?,
    private val snackErrorDismissListener: () -> Unit
) : StateRenderer<S> {
    private var progressButton: ProgressButton? = null
    private var rootView: View? = null

    override fun render(
        previousState: S,
        state: S
    ) {
        val previousLceState = previousState?.let { lceStateProvider(it) }
        val lceState = lceStateProvider(state)
        if (previousLceState == null || previousLceState.isLoading != lceState.isLoading ||
            previousLceState.error != lceState.error
        ) {
            progressButton?.showProgress = lceState.isLoading

            // Nothing is shown before bindView or after dispose, because rootView is then null; a
            // null details string becomes empty Snackbar text.
            if (lceState.isError) {
                rootView?.let { view ->
                    val error = lceState.error
                    // A new Snackbar appears on every qualifying change while an error is set, for
                    // example when the loading flag flips and the same error is still present.
                    val details = if (error is Throwable) errorDetailsProvider(error) else error.toString()
                    Snackbar.make(view, details.orEmpty(), Snackbar.LENGTH_LONG)
                        .showThemedErrorWithCallback(snackErrorDismissListener)
                }
            }
        }
    }

    override fun dispose() {
        rootView = null
        progressButton = null
    }

    override fun bindView(view: View) {
        rootView = view
        progressButton = view.findViewById(buttonId)
    }
}
