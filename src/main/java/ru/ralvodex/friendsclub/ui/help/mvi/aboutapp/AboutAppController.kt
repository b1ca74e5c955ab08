/*
 * Hosts the about-app screen: it inflates the layout, makes the toolbar's navigation button go
 * back, and fills the list with rows whose taps push numbered events into the shared events
 * stream. Those same events, filtered by number, become the three click streams the presenter
 * subscribes to. The presenter comes from the screen scope, and render does nothing because the
 * state is Unit.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.aboutapp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.ui.help.mvi.databinding.AboutAppControllerBinding
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterEvents

class AboutAppController :
    ScopedMviController<Unit, AboutAppScreen.View, AboutAppPresenter>(),
    AboutAppScreen.View {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return AboutAppControllerBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        (viewBinding as AboutAppControllerBinding).toolbar.setNavigationOnClickListener { router.handleBack() }
        // The keys 0, 1 and 2 must match the keys passed to filterEvents below, or a tap ends up
        // on the wrong stream.
        val epoxyController = AboutAppEpoxyController(
            onShowRulesClick = { events.accept(0 to Unit) },
            onShowTermsClick = { events.accept(1 to Unit) },
            onRateAppClick = { events.accept(2 to Unit) }
        )
        (viewBinding as AboutAppControllerBinding).recyclerView.setController(epoxyController)
        // The rows never change, so building the models once here is enough.
        epoxyController.requestModelBuild()
    }

    override val scopedConfig: ScopedMviController.ScopedConfig =
        object : ScopedMviController.ScopedConfig {
            override val presenterClass: Class<*>
                get() = AboutAppPresenter::class.java
        }

    override val showRulesClicks: Observable<Unit> = events.filterEvents(0)

    override val showTermsClicks: Observable<Unit> = events.filterEvents(1)

    override val rateAppClicks: Observable<Unit> = events.filterEvents(2)

    override fun createPresenter(): AboutAppPresenter {
        // Throws NullPointerException if the screen scope is not set when the presenter is
        // requested.
        return screenScope!!.getInstance(AboutAppPresenter::class.java)
    }

    override fun render(viewState: Unit) {}
}
