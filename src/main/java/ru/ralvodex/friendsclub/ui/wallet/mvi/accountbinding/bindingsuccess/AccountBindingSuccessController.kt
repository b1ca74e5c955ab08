/*
 * Shows the screen displayed after an account is bound. The controller inflates its view binding
 * and takes its presenter from the screen scope. It wires both buttons to
 * AccountBindingClickListener, and it turns back presses into an event. Each render compares the
 * new state with the stored one. Texts are pushed only on the first render or when they change.
 * After that, the action button is returned to an idle, enabled state.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.bindingsuccess

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.accountbinding.bindingsuccess.AccountBindingClickListener
import app.crypto.helpers.ProviderHelpers
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.AccountBindingSuccessControllerBinding

/**
 * The action button emits 1002 with the key's message id, the close button and back emit 1001.
 */
class AccountBindingSuccessController : ScopedMviController<AccountBindingSuccessScreen.ViewState,
    AccountBindingSuccessScreen.View, AccountBindingSuccessPresenter>(),
    AccountBindingSuccessScreen.View {

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
    return AccountBindingSuccessControllerBinding.inflate(inflater, container, false)
  }

  override fun createPresenter(): AccountBindingSuccessPresenter {
    // screenScope must already be set when this runs, or the !! throws.
    return screenScope!!.getInstance(AccountBindingSuccessPresenter::class.java)
  }

  /**
   * This reports the same presenter class that createPresenter requests from the scope.
   */
  override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
    override val presenterClass: Class<*>
      get() = AccountBindingSuccessPresenter::class.java
  }

  /**
   * The cast assumes viewBinding holds the binding created in createViewBinding. It throws if the
   * binding is null or of another type.
   */
  val binding: AccountBindingSuccessControllerBinding
    get() = viewBinding as AccountBindingSuccessControllerBinding

  override fun onRootViewCreated(rootView: View) {
    // The second argument, 0 for the action button and 1 for close, is the only thing that tells
    // the two listeners apart.
    binding.actionButton.setOnClickListener(AccountBindingClickListener(this, 0))
    binding.closeButton.setOnClickListener(AccountBindingClickListener(this, 1))
  }

  override fun render(viewState: AccountBindingSuccessScreen.ViewState) {
    // Texts are applied on the first render and afterwards only when they change
    val previousState = stateHolder as AccountBindingSuccessScreen.ViewState?
    stateHolder = viewState
    // dispatcher.controller was set to this controller at construction, so setTexts runs on this
    // instance.
    val target = dispatcher.controller
    if (previousState == null) {
      target.setTexts(viewState.textsOnScreen)
    } else if (viewState.textsOnScreen != previousState.textsOnScreen) {
      target.setTexts(viewState.textsOnScreen)
    }
    with(binding as AccountBindingSuccessControllerBinding) {
      // Every render clears the progress indicator and re-enables the button. A progress state
      // left by a click is therefore undone by the next state.
      actionButton.run {
        showProgress = false
        isEnabled = true
      }
    }
  }

  override fun handleBack(): Boolean {
    ProviderHelpers.emitIntegerUnitPair(1001, Unit, events)
    // Returning true marks the back press as handled, so the controller does not pop itself here.
    return true
  }

  fun setTexts(textsOnScreen: AccountBindingSuccessScreen.TextOnScreen) {
    with(binding as AccountBindingSuccessControllerBinding) {
      title.text = textsOnScreen.title
      description.text = textsOnScreen.description
      actionButton.text = textsOnScreen.button
    }
  }

  /**
   * This is created during construction, before any render, with its controller pointing back at
   * this instance.
   */
  private val dispatcher = ViewStateDiffDispatcher().apply { controller = this@AccountBindingSuccessController }
}
