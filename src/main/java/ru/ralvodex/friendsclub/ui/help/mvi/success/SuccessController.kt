package ru.ralvodex.friendsclub.ui.help.mvi.success

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.ui.help.mvi.databinding.SuccessControllerBinding

class SuccessController : ScopedMviController<SuccessScreen.ViewState, Any, SuccessPresenter>(), MviView {

    private val viewStateDiffDispatcher = ViewStateDiffDispatcher()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // Passing false returns the root without attaching it to the container.
        return SuccessControllerBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        (binding as SuccessControllerBinding).buttonGoToMain.setOnClickListener {
            // Going to main clears the whole back stack, while the ticket and rules panels only
            // pop this screen.
            router.popToRoot()
        }
        (binding as SuccessControllerBinding).ticketButton.setOnClickListener {
            router.popCurrentController()
        }
        (binding as SuccessControllerBinding).panelRules.setOnClickListener {
            router.popCurrentController()
        }
    }

    override fun createScopedConfig(): ScopedMviController.ScopedConfig {
        return object : ScopedMviController.ScopedConfig {
            override val presenterClass: Class<*>
                get() = SuccessPresenter::class.java
        }
    }

    override fun render(viewState: SuccessScreen.ViewState) {
        // The view state holds no data to render
    }

    override fun createPresenter(): SuccessPresenter {
        // screenScope must be set before the presenter is created, or this throws a
        // NullPointerException.
        return screenScope!!.getInstance(SuccessPresenter::class.java)
    }
}
