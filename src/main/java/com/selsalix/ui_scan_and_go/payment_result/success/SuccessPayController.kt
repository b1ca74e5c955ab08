/*
 * Hosts the payment-success screen. It inflates the layout and turns three button taps and the
 * system back press into id-tagged events on one shared relay. It exposes those events as click
 * streams that the presenter maps to actions. The presenter is built from this screen's DI scope.
 * Each render passes the previous and new state to a diff dispatcher.
 */
package com.selsalix.ui_scan_and_go.payment_result.success

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.selsalix.ui_scan_and_go.databinding.ScanGoSuccessPaymentControllerBinding
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.DraneVanScreenModule
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.config.Module

class SuccessPayController : ScopedMviController<SuccessPayScreen.ViewState, SuccessPayScreen.View, SuccessPayPresenter>(), SuccessPayScreen.View {

    /**
     * Render hands every old and new state pair to this dispatcher.
     */
    private val diffDispatcher = ViewStateDiffDispatcher()

    /**
     * Each click stream is the shared events relay filtered to one id, and the getter runs
     * filterEvents again on every access.
     */
    override val goBackClicks
        get() = events.filterEvents(GO_BACK)

    override val goToHistoryClicks
        get() = events.filterEvents(GO_TO_HISTORY)

    override val goToMoreClicks
        get() = events.filterEvents(GO_TO_MORE)

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
        ScanGoSuccessPaymentControllerBinding.inflate(inflater, container, false)

    /**
     * Each button pushes its own event id into events. The presenter picks up each stream through
     * the View's click streams in getIntents.
     */
    override fun onRootViewCreated(rootView: View) = with(viewBinding as ScanGoSuccessPaymentControllerBinding) {
        payHistory.setOnClickListener { events.accept(GO_BACK to Unit) }
        payMainScreen.setOnClickListener { events.accept(GO_TO_HISTORY to Unit) }
        payHisMoreScreen.setOnClickListener { events.accept(GO_TO_MORE to Unit) }
    }

    override fun render(viewState: SuccessPayScreen.ViewState) {
        // stateHolder is the state rendered before, and it is null on the first render.
        diffDispatcher(stateHolder as SuccessPayScreen.ViewState?, viewState)
    }

    /**
     * A new config object is built on each access, and it names the presenter class for this
     * screen's scope.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig
        get() = object : ScopedMviController.ScopedConfig {
            override val presenterClass: Class<SuccessPayPresenter>
                get() = SuccessPayPresenter::class.java

            // DraneVanScreenModule is added to this screen's scope alongside the default
            // modules.
            override val extraModules: List<Module>
                get() = listOf(
                    DraneVanScreenModule()
                )
        }

    /**
     * Resolves schedulers, router and deeplinks model from screenScope, which must already exist
     * because each !! throws otherwise. SuccessPayPresenter__Factory builds the presenter the same
     * way.
     */
    override fun createPresenter(): SuccessPayPresenter {
        val schedulers = screenScope!!.getInstance(AppSchedulers::class.java)
        // Generic erasure leaves this cast unchecked at runtime, so a router with other type
        // arguments is not caught here.
        @Suppress("UNCHECKED_CAST")
        val router = screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
        val deeplinksModel = screenScope!!.getInstance(DeeplinksModel::class.java)
        return SuccessPayPresenter(
            schedulers = schedulers,
            router = router,
            deeplinksModel = deeplinksModel
        )
    }

    /**
     * Returns true on every press, so back is always reported as handled here.
     */
    override fun handleBack(): Boolean =
        true.also { events.accept(BACK to Unit) }

    /**
     * These ids tag events on the shared relay, and each click stream filters by exactly one of
     * them, so the values must stay distinct.
     */
    private companion object {
        const val GO_BACK = 1
        const val GO_TO_HISTORY = 2
        const val GO_TO_MORE = 3
        // No intent reads it, so back is only consumed
        const val BACK = 4
    }
}
