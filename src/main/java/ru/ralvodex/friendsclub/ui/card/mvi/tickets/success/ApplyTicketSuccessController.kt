/*
 * Shows the success screen after a ticket is applied and sends a tap on either button as event 0
 * to a presenter taken from the screen scope. The presenter turns each such event into a close
 * action. Each rendered state is stored in stateHolder and passed, with the one before it, to the
 * diff dispatcher.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.success

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ControllerApplyTicketSuccessBinding

internal class ApplyTicketSuccessController
    : ScopedMviController<ApplyTicketSuccessScreen.ViewState, ApplyTicketSuccessScreen.View, ApplyTicketSuccessPresenter>(),
    ApplyTicketSuccessScreen.View {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding =
        ControllerApplyTicketSuccessBinding.inflate(inflater, container, false)

    override fun render(viewState: ApplyTicketSuccessScreen.ViewState) {
        // The cast reads the state held before this render, which is null on the first render, so
        // the dispatcher can compare the old and new states.
        val previousViewState = stateHolder as ApplyTicketSuccessScreen.ViewState?
        stateHolder = viewState
        diffDispatcher.dispatch(viewState, previousViewState)
    }

    val diffDispatcher = ViewStateDiffDispatcher()

    override val scopedConfig: ScopedMviController.ScopedConfig = object :
        ScopedMviController.ScopedConfig {
        override val presenterClass: Class<*> = ApplyTicketSuccessPresenter::class.java
    }

    override fun onRootViewCreated(rootView: View) {
            (viewBinding as ControllerApplyTicketSuccessBinding).buttonOk.setOnClickListener {
                events.accept(0 to Unit)
            }

            (viewBinding as ControllerApplyTicketSuccessBinding).buttonPinnedCouponInfo.setOnClickListener {
                events.accept(0 to Unit)
            }
    }

    override fun createPresenter(): ApplyTicketSuccessPresenter =
        screenScope!!.getInstance(ApplyTicketSuccessPresenter::class.java)
}
