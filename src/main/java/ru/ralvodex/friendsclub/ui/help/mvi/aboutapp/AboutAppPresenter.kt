/*
 * Maps each of the view's three click streams to an action. Reduce hands each action to
 * ActionsReducer, which calls back into the matching process method here. Every process method
 * keeps the Unit state and returns a side effect that opens a page through the context of the
 * injected opener. Each side effect returns null, so no follow-up action is dispatched.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.aboutapp

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.friendsclub.ui.core.utils.AndroidSiteOpener
import ru.ralvodex.friendsclub.ui.core.utils.SiteOpener
import ru.ralvodex.friendsclub.ui.core.utils.openInBrowser
import ru.ralvodex.friendsclub.ui.core.utils.openWebPage

class AboutAppPresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val siteOpener: SiteOpener
) : BaseDispatchingMviPresenter<AboutAppScreen.View, Unit, ScreenAction>(schedulers) {

    override fun initialState(): Unit = Unit

    override fun getIntents(): List<Observable<out ScreenAction>> =
        listOf(
            intent { it.showRulesClicks }
                .map { ShowRules },
            intent { it.showTermsClicks }
                .map { ShowTerms },
            intent { it.rateAppClicks }
                .map { RateApp }
        )

    override fun reduce(previousState: Unit, action: ScreenAction): Pair<Unit, () -> ScreenAction?> {
        return actionsReducer.reduce(previousState, action)
    }

    /**
     * The side effect runs only when the base class invokes it. The injected SiteOpener must be an
     * AndroidSiteOpener, or the cast throws ClassCastException at that point.
     */
    fun processRateApp(previousState: Unit, action: RateApp): Pair<Unit, () -> ScreenAction?> {
        return Unit to {
            (siteOpener as AndroidSiteOpener).context.openInBrowser("https://play.google.com/store/apps/details?id=com.example.app")
            // No follow-up action
            null
        }
    }

    /**
     * Opens the rules page inside the app with openWebPage, unlike the rate action, which uses
     * openInBrowser.
     */
    fun processShowRules(previousState: Unit, action: ShowRules): Pair<Unit, () -> ScreenAction?> {
        return Unit to {
            (siteOpener as AndroidSiteOpener).context.openWebPage("https://site.example/pravila?hide_banner=1")
            null
        }
    }

    fun processShowTerms(previousState: Unit, action: ShowTerms): Pair<Unit, () -> ScreenAction?> {
        return Unit to {
            (siteOpener as AndroidSiteOpener).context.openWebPage("https://site.example/politika-konfidenczialnosti?hide_banner=1")
            null
        }
    }

    /**
     * Property initializers run in declaration order, so this field stays null until construction
     * reaches it; reduce only works after that.
     */
    private val actionsReducer = ActionsReducer(this)
}
