package ru.ralvodex.friendsclub.ui.help.mvi.aboutapp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.ui.help.mvi.databinding.AboutAppControllerBinding

/**
 * Screen with no state (Unit). It only forwards three taps to the presenter as view events.
 */
class AboutAppController :
    ScopedMviController<Unit, AboutAppScreen.View, AboutAppPresenter>(),
    AboutAppScreen.View {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return AboutAppControllerBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        (binding as AboutAppControllerBinding).toolbar.setNavigationOnClickListener { showPreviousScreen() }
        val epoxyController = AboutAppEpoxyController(
            onShowRulesClick = { emitViewEvent(ShowRules) },
            onShowTermsClick = { emitViewEvent(ShowTerms) },
            onRateAppClick = { emitViewEvent(RateApp) }
        )
        (binding as AboutAppControllerBinding).recyclerView.setController(epoxyController)
        // The list never changes, so this single build is the only one the screen makes.
        epoxyController.requestModelBuild()
    }

    override fun createScopedConfig(): ScopedMviController.ScopedConfig {
        return object : ScopedMviController.ScopedConfig {
            override val presenterClass: Class<*>
                get() = AboutAppPresenter::class.java
        }
    }

    override fun createPresenter(): AboutAppPresenter {
        // The presenter comes from the screen scope. The !! throws if that scope has not been
        // created yet.
        return screenScope!!.getInstance(AboutAppPresenter::class.java)
    }

    /**
     * Nothing to draw, because the state is always Unit.
     */
    override fun render(viewState: Unit) {}
}
