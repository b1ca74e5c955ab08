/*
 * Conductor controller for the success screen. It inflates its view binding and wires three views
 * to router navigation. It takes its presenter from screenScope, resolving the same class that
 * scopedConfig names. The controller is also its own MviView, so the base class passes states to
 * render, which draws nothing because ViewState carries no data.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.success

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.ui.help.mvi.databinding.SuccessControllerBinding

class SuccessController : ScopedMviController<SuccessScreen.ViewState, MviView<SuccessScreen.ViewState>, SuccessPresenter>(), MviView<SuccessScreen.ViewState> {

    private val viewStateDiffDispatcher = ViewStateDiffDispatcher()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // Passing false for attachToParent leaves it to the caller to add the root view to the
        // container.
        return SuccessControllerBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        (viewBinding as SuccessControllerBinding).buttonGoToMain.setOnClickListener {
            // Clears the back stack down to its root controller.
            router.popToRoot()
        }
        (viewBinding as SuccessControllerBinding).ticketButton.setOnClickListener {
            // The ticket button and the rules panel both only pop this screen, which returns to
            // the previous controller.
            router.popCurrentController()
        }
        (viewBinding as SuccessControllerBinding).panelRules.setOnClickListener {
            router.popCurrentController()
        }
    }

    /**
     * Names the presenter class for the scoped base class; createPresenter must request the same
     * class from screenScope.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig =
        object : ScopedMviController.ScopedConfig {
            override val presenterClass: Class<*>
                get() = SuccessPresenter::class.java
        }

    override fun render(viewState: SuccessScreen.ViewState) {
        // The view state holds no data to render
    }

    override fun createPresenter(): SuccessPresenter {
        // The !! throws if screenScope is still null when the presenter is created.
        return screenScope!!.getInstance(SuccessPresenter::class.java)
    }
}
