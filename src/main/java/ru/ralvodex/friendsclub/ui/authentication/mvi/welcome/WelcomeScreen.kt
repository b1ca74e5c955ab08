/*
 * Declares the welcome screen contract: an immutable view state and a view that exposes the two
 * login-button clicks as streams.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.welcome

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

class WelcomeScreen {

    /**
     * Replaced through copy in reduce; the two text lists are read by page index.
     */
    data class ViewState(
        val onboardingPageIndex: Int,
        val onboardinsToShow: Int?,
        val onboardingText: List<CharSequence>,
        val onboardingDescription: List<CharSequence>,
        val buttonText: CharSequence
    )

    interface View : MviView<ViewState> {
        val showPhoneAuthButtonClick: Observable<Unit>
        val showVkAuthButtonClick: Observable<Unit>
    }

}
