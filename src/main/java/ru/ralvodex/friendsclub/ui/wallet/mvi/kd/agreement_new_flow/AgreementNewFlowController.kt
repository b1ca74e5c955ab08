/*
 * Shows the agreement screen of the new flow. It inflates the layout, turns toolbar navigation and
 * both button clicks into id-tagged events, and draws the screen texts. render keeps the last
 * state in stateHolder so it can compare states. The controller builds its presenter from its
 * screen scope and gives it the same per-instance scope name that it reports as parentScopeName.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.agreement_new_flow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup


import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ControllerKdpayAgreementNewFlowBinding

import toothpick.config.Module

class AgreementNewFlowController : ScopedMviController<AgreementScreenNewFlow.ViewState, AgreementScreenNewFlow.View, AgreementNewFlowPresenter>(), AgreementScreenNewFlow.View {

    /**
     * render calls showTexts through this dispatcher's controller, which is set here to this
     * instance, so the texts are always drawn on this controller.
     */
    private val viewStateDispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher().apply {
        controller = this@AgreementNewFlowController
    }

    private val binding: ControllerKdpayAgreementNewFlowBinding
        get() = viewBinding as ControllerKdpayAgreementNewFlowBinding

    /**
     * hashCode is appended so that separate instances normally get separate names; the same string
     * goes to the presenter and to parentScopeName.
     */
    private val scopeName = "NEW_FLOW_AGREEMENT_SCOPE_NAME${this.hashCode()}"

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ControllerKdpayAgreementNewFlowBinding {
        return ControllerKdpayAgreementNewFlowBinding.inflate(inflater, container, false)
    }

    /**
     * Each listener sends a pair of event id and Unit, and the presenter maps the ids to the
     * Cancel, Enter and Plug actions.
     */
    override fun onRootViewCreated(rootView: View) {
        (binding as ControllerKdpayAgreementNewFlowBinding).toolbar.setNavigationOnClickListener {
            events.accept(AgreementScreenNewFlow.EVENT_ID_CANCEL to Unit)
        }

        (binding as ControllerKdpayAgreementNewFlowBinding).enterButton.setOnClickListener {
            events.accept(AgreementScreenNewFlow.EVENT_ID_ENTER to Unit)
        }

        (binding as ControllerKdpayAgreementNewFlowBinding).createButton.setOnClickListener {
            // The create button sends the PLUG id, which the presenter turns into the Plug action.
            events.accept(AgreementScreenNewFlow.EVENT_ID_PLUG to Unit)
        }
    }

    /**
     * stateHolder keeps the previous state between calls and is null before the first call. Since
     * reduce always returns previousState, the texts are drawn once, and later renders with equal
     * texts draw nothing.
     */
    override fun render(viewState: AgreementScreenNewFlow.ViewState) {
        val previousState = stateHolder as AgreementScreenNewFlow.ViewState?
        stateHolder = viewState
        val target = viewStateDispatcher.controller
        // Texts are redrawn on the first render and whenever they change
        if (previousState == null) {
            target.showTexts(viewState.textsOnScreen)
            return
        }
        if (viewState.textsOnScreen != previousState.textsOnScreen) {
            target.showTexts(viewState.textsOnScreen)
        }
    }

    /**
     * Copies each text into its view; the secondary text goes on the enter button.
     */
    fun showTexts(textsOnScreen: AgreementScreenNewFlow.TextOnScreen) {
        val viewBinding = binding as ControllerKdpayAgreementNewFlowBinding
        viewBinding.toolbar.title = textsOnScreen.title
        viewBinding.info1Text.text = textsOnScreen.info1
        viewBinding.info2Text.text = textsOnScreen.info2
        viewBinding.info3Text.text = textsOnScreen.info3
        viewBinding.createButton.text = textsOnScreen.createButtonText
        viewBinding.enterButton.text = textsOnScreen.secondaryButtonText
    }

    /**
     * Supplies the presenter class and the parent scope name; no extra modules are added.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val presenterClass: Class<*>
            get() = AgreementNewFlowPresenter::class.java

        override val parentScopeName: String
            get() = scopeName

        override val extraModules: List<Module>
            get() = emptyList()
    }

    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): AgreementNewFlowPresenter {
        return AgreementNewFlowPresenter(
            appSchedulers = screenScope!!.getInstance(AppSchedulers::class.java),
            scopeName = scopeName,
            router = screenScope!!.getInstance(Router::class.java) as Router<Route, RouteContext>,
            dynamicResourceReader = screenScope!!.getInstance(DynamicResourceReader::class.java),
            analyticsService = screenScope!!.getInstance(AnalyticsService::class.java)
        )
    }

}
