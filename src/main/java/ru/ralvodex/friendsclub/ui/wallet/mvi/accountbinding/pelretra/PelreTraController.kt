package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.pelretra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import app.crypto.helpers.ProviderHelpers

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ControllerPelreTraBinding

import toothpick.config.Module

class PelreTraController :
  ScopedMviController<
    PelreTraScreen.ViewState,
    PelreTraScreen.View,
    PelreTraPresenter
    >(),
  PelreTraScreen.View {
    private val stateDispatcher = ViewStateDiffDispatcher(this)

    private val binding: ControllerPelreTraBinding
            get() = viewBinding as ControllerPelreTraBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return ControllerPelreTraBinding.inflate(inflater, container, false)
    }

    // only the parts of the state that changed since the previous one are rendered
    override fun renderViewState(viewState: PelreTraScreen.ViewState) {
        // A null previous state means this is the first render, so all four texts are set without
        // comparing.
        val previousState = previousViewState as PelreTraScreen.ViewState?
        val target = stateDispatcher.target
        if (previousState == null) {
            target.binding.titleText.setText(viewState.title)
            target.binding.descriptionText.setText(viewState.description)
            target.binding.bankLinkButton.setText(viewState.bankLinkButtonTitle)
            target.binding.confirmButton.setText(viewState.confirmButtonTitle)
            return
        }
        if (viewState.title != previousState.title) {
            target.binding.titleText.setText(viewState.title)
        }
        if (viewState.description != previousState.description) {
            target.binding.descriptionText.setText(viewState.description)
        }
        if (viewState.bankLinkButtonTitle != previousState.bankLinkButtonTitle) {
            target.binding.bankLinkButton.setText(viewState.bankLinkButtonTitle)
        }
        if (viewState.confirmButtonTitle != previousState.confirmButtonTitle) {
            target.binding.confirmButton.setText(viewState.confirmButtonTitle)
        }
    }

    override fun createPresenter(): PelreTraPresenter {
        // The screen scope must exist before the presenter is requested. The presenter comes from
        // the scope, not from a constructor call.
        return screenScope!!.getInstance(PelreTraPresenter::class.java)
    }

    override fun createScopedConfig(): ScopedMviController.ScopedConfig {
        return object : ScopedMviController.ScopedConfig {
            override val screenBindings: ToothpickModuleBindings
                get() = object : ToothpickModuleBindings {
                    override fun bindInto(module: Module) {
                        // The instruction URL is read from the screen key and bound as Params, so
                        // the presenter can receive it by injection.
                        module.bind(PelreTraScreen.Params::class.java)
                            .toInstance(
                                PelreTraScreen.Params(
                                    (getScreenKey<PelreTraKey>().instructionUrl)
                                )
                            )
                    }
                }

            override val presenterClass: Class<*>
                get() = PelreTraPresenter::class.java
        }
    }

    override fun onRootViewCreated(rootView: View) {
        // Close, confirm and back all emit 1000, so they are handled as one action. Only the bank
        // link button emits 1001.
        binding.closeButton.setOnClickListener {
            ProviderHelpers.emitIntegerUnitPair(1000, Unit, events)
        }
        binding.confirmButton.setOnClickListener {
            ProviderHelpers.emitIntegerUnitPair(1000, Unit, events)
        }
        binding.bankLinkButton.setOnClickListener {
            ProviderHelpers.emitIntegerUnitPair(1001, Unit, events)
        }
    }

    override fun handleBack(): Boolean {
        ProviderHelpers.emitIntegerUnitPair(1000, Unit, events)
        // Returning true consumes back here. Leaving the screen then depends on how the 1000 event
        // is handled.
        return true
    }
}
