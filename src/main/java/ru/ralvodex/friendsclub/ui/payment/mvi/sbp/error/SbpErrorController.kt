/*
 * The view of the SBP error screen. The system back press, the back button and the progress button
 * each push the same event, keyed 1, into `events`. `onCloseClicked` is derived from that shared
 * stream using the same key, so every one of the three sources becomes a close intent for
 * `SbpErrorPresenter`. The scoped configuration supplies the layout, the presenter class and an
 * extra `PaymentStatusModule`, which are used to build the screen scope the presenter is taken
 * from.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.sbp.error

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.domain.shop.paymentstatus.di.PaymentStatusModule
import ru.ralvodex.friendsclub.ui.payment.mvi.R
import ru.ralvodex.friendsclub.ui.payment.mvi.databinding.ControllerSbpErrorBinding
import toothpick.config.Module

class SbpErrorController :
    ScopedMviController<SbpErrorScreen.ViewState, SbpErrorScreen.View, SbpErrorPresenter>(),
    SbpErrorScreen.View {
    override val scopedConfig: ScopedConfig =
        object : ScopedConfig {
            override val presenterClass: Class<SbpErrorPresenter>
                get() = SbpErrorPresenter::class.java
            override fun getLayoutId(): Int = R.layout.controller_sbp_error
            override val extraModules: List<Module>
                get() = listOf(PaymentStatusModule())
        }

    /**
     * Requires `screenScope` to exist when this runs; `!!` throws otherwise.
     */
    override fun createPresenter(): SbpErrorPresenter =
        screenScope!!.getInstance(SbpErrorPresenter::class.java)

    /**
     * Returning true tells Conductor the back press is consumed, so closing happens only through
     * the presenter's close command.
     */
    override fun handleBack(): Boolean {
        events.accept(1 to Unit)
        return true
    }

    //region ===================================== View ========================================

    private val viewStateDiffDispatcher = ViewStateDiffDispatcher()

    override fun render(viewState: SbpErrorScreen.ViewState) {
        // On the first render `stateHolder` is still null, so the dispatcher gets null as the
        // previous state.
        viewStateDiffDispatcher.diffDispatch(stateHolder as SbpErrorScreen.ViewState?, viewState)
        stateHolder = viewState
    }

    /**
     * Uses key 1, the same key the click and back handlers push, with 325L passed to the debounce.
     */
    override val onCloseClicked: Observable<Unit> = events.filterMapDebounce(1, 325L).map { Unit }

    //endregion

    //region ======================================= Binding ===================================

    private var binding: ControllerSbpErrorBinding? = null

    override fun onRootViewCreated(rootView: android.view.View) {
        val b = ControllerSbpErrorBinding.bind(rootView)
        binding = b

        // Both buttons trigger the same close path as the back press.
        b.errorStateBack.setOnClickListener { events.accept(1 to Unit) }
        b.progressButton.setOnClickListener { events.accept(1 to Unit) }
    }

    override fun onDestroyView(view: android.view.View) {
        // Drops the binding before the view goes away, so the destroyed view is not kept
        // referenced.
        binding = null
        super.onDestroyView(view)
    }
    //endregion
}
