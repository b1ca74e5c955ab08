/*
 * Shows the success texts from the presenter's state and sends the button and back as one coded
 * event, which the presenter reads and turns into leaving the screen. The presenter comes from the
 * screen scope.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.success

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.AccountBindingSuccessControllerBinding

/**
 * Identification success screen. It shares the layout of the bank binding success screen; the
 * action button and back both emit 1001, the close button is not used here.
 */
class SelvaNexController : ScopedMviController<SelvaNexScreen.ViewState, SelvaNexScreen.View, SelvaNexPresenter>(),
    SelvaNexScreen.View {

    /**
     * The dispatcher points back at this controller, and render writes to the binding through it.
     */
    private val dispatcher = ViewStateDiffDispatcher().also { it.upReadController = this }

    val binding: AccountBindingSuccessControllerBinding
        get() = viewBinding as AccountBindingSuccessControllerBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
        AccountBindingSuccessControllerBinding.inflate(inflater, container, false)

    override fun onRootViewCreated(rootView: View) {
        binding.actionButton.setOnClickListener { events.accept(1001 to Unit) }
        binding.closeButton.isVisible = false
    }

    override fun render(state: SelvaNexScreen.ViewState) {
        // Texts are applied on the first render and afterwards only when they change.
        val target = dispatcher.upReadController
        // stateHolder keeps the last rendered state. It is null on the first render, so the texts
        // are always written then.
        val previousState = stateHolder as SelvaNexScreen.ViewState?
        stateHolder = state
        if (previousState == null || state.textsOnScreen != previousState.textsOnScreen) {
            with(target.binding) {
                title.text = state.textsOnScreen.title
                description.text = state.textsOnScreen.description
                actionButton.text = state.textsOnScreen.button
            }
        }
    }

    override fun handleBack(): Boolean {
        events.accept(1001 to Unit)
        // Returning true stops the default back handling; leaving happens only through the
        // presenter's route.
        return true
    }

    override val scopedConfig: ScopedConfig = object : ScopedConfig {
        override val presenterClass: Class<*>
            get() = SelvaNexPresenter::class.java
    }

    /**
     * Throws a null error if the screen scope has not been set up yet.
     */
    override fun createPresenter(): SelvaNexPresenter =
        screenScope!!.getInstance(SelvaNexPresenter::class.java)
}
