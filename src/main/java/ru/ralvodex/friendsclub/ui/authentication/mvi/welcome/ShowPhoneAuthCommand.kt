package ru.ralvodex.friendsclub.ui.authentication.mvi.welcome

import androidx.appcompat.widget.a_2
import ru.ralvodex.friendsclub.domain.core.TabChangeModelImpl
import ru.ralvodex.friendsclub.domain.core.Tabs
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.ui.authentication.mvi.welcome.WelcomeScreen.ViewState

class ShowPhoneAuthCommand(
    val presenter: WelcomePresenter,
    val state: ViewState
) : () -> ScreenAction? {
    /**
     * Logs the exit event with the page index, then switches to the phone tab. Null means no
     * follow-up action.
     */
    override fun invoke(): ScreenAction? {
        a_2.B(
            "swipe",
            state.onboardingPageIndex.toString(),
            presenter.analyticsService,
            Event.EVENT_FIRST_SCREEN_EXIT
        )
        (presenter.tabChangeModel as TabChangeModelImpl).changeTab(Tabs.PHONE)
        return null
    }
}
