/*
 * Handles a tap on the phone-login button on the welcome screen. It logs an exit analytics event,
 * then switches the app's tab model to the phone tab.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.welcome

import ru.ralvodex.friendsclub.domain.core.TabChangeModelImpl
import ru.ralvodex.friendsclub.domain.core.Tabs
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.ui.authentication.mvi.welcome.WelcomeScreen.ViewState

class ShowPhoneAuthCommand(
    val presenter: WelcomePresenter,
    val state: ViewState
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        // The state captured at creation supplies the onboarding page index, sent as a string
        // under the "swipe" key.
        presenter.analyticsService.logEvent(Event.EVENT_FIRST_SCREEN_EXIT, mapOf("swipe" to state.onboardingPageIndex.toString()))
        (presenter.tabChangeModel as TabChangeModelImpl).changeTab(Tabs.PHONE)
        // Returns null rather than a further screen action; its only effects are the analytics
        // event and the tab change.
        return null
    }
}
