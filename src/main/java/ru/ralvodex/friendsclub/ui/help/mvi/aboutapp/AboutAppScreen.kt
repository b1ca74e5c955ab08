/*
 * The view contract the presenter reads: three tap streams that each emit Unit, and Unit as the
 * render state.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.aboutapp

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

interface AboutAppScreen {

    interface View : MviView<Unit> {
        val showRulesClicks: Observable<Unit>
        val showTermsClicks: Observable<Unit>
        val rateAppClicks: Observable<Unit>
    }
}
