/*
 * Contract for the SBP error screen: one close stream and an empty state.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.sbp.error

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

object SbpErrorScreen {
    interface View : MviView<ViewState> {
        val onCloseClicked: Observable<Unit>
    }

    data class ViewState(val stub: Unit = Unit)
}
