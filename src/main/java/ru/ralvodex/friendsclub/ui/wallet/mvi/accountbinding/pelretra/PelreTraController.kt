/*
 * Conductor controller showing a title, a description and two buttons, which emits taps into
 * events as integer codes. Its presenter comes from a Toothpick screen scope whose module binds
 * PelreTraScreen.Params built from the PelreTraKey instructionUrl. render keeps the last state in
 * stateHolder and updates only the texts that changed.
 */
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
    // The dispatcher's controller is set to this, and render writes through it, so it always
    // targets this controller's binding.
    private val stateDispatcher = ViewStateDiffDispatcher().also { it.controller = this }

    // Valid only while a view binding exists; the cast relies on createViewBinding returning
    // ControllerPelreTraBinding.
    private val binding: ControllerPelreTraBinding
            get() = viewBinding as ControllerPelreTraBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return ControllerPelreTraBinding.inflate(inflater, container, false)
    }

    // only the parts of the state that changed since the previous one are rendered
    override fun render(viewState: PelreTraScreen.ViewState) {
        // With no earlier state, all four texts are set and diffing is skipped. After that, each
        // text is set only when its value differs by !=.
        val previousState = stateHolder as PelreTraScreen.ViewState?
        stateHolder = viewState
        val target = stateDispatcher.controller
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
        // screenScope must exist by the time the presenter is created, or the !! throws.
        return screenScope!!.getInstance(PelreTraPresenter::class.java)
    }

    // The screen key must be a PelreTraKey, or the cast in bindInto throws ClassCastException; its
    // instructionUrl becomes the Params instance the scope provides.
    override val scopedConfig: ScopedMviController.ScopedConfig =
        object : ScopedMviController.ScopedConfig {
            override val moduleBindings: ToothpickModuleBindings
                get() = object : ToothpickModuleBindings {
                    override fun bindInto(module: Module) {
                        module.bind(PelreTraScreen.Params::class.java)
                            .toInstance(
                                PelreTraScreen.Params(
                                    (getScreenKey() as PelreTraKey).instructionUrl
                                )
                            )
                    }
                }

            // Matches the class that createPresenter asks the screen scope for.
            override val presenterClass: Class<*>
                get() = PelreTraPresenter::class.java
        }

    override fun onRootViewCreated(rootView: View) {
        // Confirm emits 1000 and the bank link button 1001; close and back both emit 1002.
        binding.closeButton.setOnClickListener {
            ProviderHelpers.emitIntegerUnitPair(1002, Unit, events)
        }
        binding.confirmButton.setOnClickListener {
            ProviderHelpers.emitIntegerUnitPair(1000, Unit, events)
        }
        binding.bankLinkButton.setOnClickListener {
            ProviderHelpers.emitIntegerUnitPair(1001, Unit, events)
        }
    }

    override fun handleBack(): Boolean {
        ProviderHelpers.emitIntegerUnitPair(1002, Unit, events)
        // Returning true consumes back here. Leaving the screen then depends on how the 1002 event
        // is handled.
        return true
    }
}
