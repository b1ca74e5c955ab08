/*
 * Shows the payment error screen and turns its clicks into tagged events for the presenter. A
 * click on the card button and a back press both push tag 1, and a click on the QR image pushes
 * tag 2. The two close streams the view exposes filter those tags. The controller also supplies
 * the screen's scope config and builds its presenter from that scope and the screen key. Rendering
 * passes each state to a dispatcher that changes nothing on screen.
 */
package com.selsalix.ui_scan_and_go.payment_result.error

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.selsalix.ui_scan_and_go.databinding.ScanGoErrorPaymentControllerBinding
import com.selsalix.ui_scan_and_go.payment_result.error.ErrorPayScreen.View
import com.selsalix.ui_scan_and_go.payment_result.error.ErrorPayScreen.ViewState
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.DraneVanScreenModule
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.config.Module

class ErrorPayController : ScopedMviController<ViewState, View, ErrorPayPresenter>(), View {

    private val dispatcher = ViewStateDiffDispatcher()

    /**
     * Emits for card button clicks and for back presses, since both push tag 1.
     */
    override val onCloseClicked
        get() = events.filterEvents(1)

    /**
     * Emits only for clicks on the QR image, which push tag 2.
     */
    override val onCloseClicked2
        get() = events.filterEvents(2)

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return ScanGoErrorPaymentControllerBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: android.view.View) {
        // This cast holds because createViewBinding always inflates this binding type.
        val binding = viewBinding as ScanGoErrorPaymentControllerBinding
        binding.ivQr.setOnClickListener {
            events.accept(2 to Unit)
        }
        binding.cardButton.setOnClickListener {
            events.accept(1 to Unit)
        }
    }

    override fun render(viewState: ViewState) {
        // The previous state may be null, and the dispatcher accepts that.
        dispatcher.dispatch(viewState, stateHolder as ViewState?)
    }

    override val scopedConfig: ScopedMviController.ScopedConfig
        get() = object : ScopedMviController.ScopedConfig {
            override val presenterClass: Class<ErrorPayPresenter>
                get() = ErrorPayPresenter::class.java

            // Adds DraneVanScreenModule to the modules installed in this screen's scope.
            override val extraModules: List<Module>
                get() = listOf(DraneVanScreenModule())
        }

    /**
     * This needs screenScope to exist and the screen key to be an ErrorPayKey, or the `!!` or the
     * cast throws. The router cast is unchecked because its generic arguments are erased at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): ErrorPayPresenter = ErrorPayPresenter(
        schedulers = screenScope!!.getInstance(AppSchedulers::class.java),
        router = screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
        key = getScreenKey() as ErrorPayKey
    )

    /**
     * Returning true marks the back press as handled, so it goes through the same close event as
     * the card button instead of the default handling.
     */
    override fun handleBack(): Boolean {
        events.accept(1 to Unit)
        return true
    }
}
