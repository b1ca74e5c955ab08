/*
 * Contract for the confirmation screen's view: Unit state plus one finish-click stream.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.successfullyattached

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

interface ProfileCardSuccessfullyAttachedScreen {
    interface View : MviView<Unit> {
        fun userClickedFinish(): Observable<Unit>
    }
}
