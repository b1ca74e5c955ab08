package ru.ralvodex.friendsclub.ui.profile.mvi.attachcard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.redmadrobot.inputmask.MaskedTextChangedListener
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.ui.core.utils.showCloseSnackbar
import ru.ralvodex.friendsclub.ui.profile.mvi.databinding.ProfileAttachCardControllerBinding
import toothpick.config.Module

class ProfileAttachCardController :
  ScopedMviController<ProfileAttachCardScreen.ViewState, ProfileAttachCardScreen.View,
      ProfileAttachCardPresenter>(), ProfileAttachCardScreen.View {

  var maskListener: MaskedTextChangedListener? = null

  /**
   * Points back at this controller, so render applies state to this instance.
   */
  private val viewStateDiffDispatcher = ViewStateDiffDispatcher().apply {
    controller = this@ProfileAttachCardController
  }

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
    return ProfileAttachCardControllerBinding.inflate(inflater, container, false)
  }

  private val binding: ProfileAttachCardControllerBinding
    get() = viewBinding as ProfileAttachCardControllerBinding

  override fun initializeView(rootView: View) {
    // The toolbar navigation click and handleBack both emit event 3.
    binding.attachCardToolbar.setNavigationOnClickListener { eventsRelay.accept(3 to Unit) }

    val attachCardEditText = binding.attachCardEditText
    // Two groups of four digits. Typing 12345678 shows "1234 5678", extractedValue is "12345678",
    // and maskFilled is true.
    maskListener = MaskedTextChangedListener(
        "[0000] [0000]",
        attachCardEditText,
        object : MaskedTextChangedListener.ValueListener {
          override fun onTextChanged(
            maskFilled: Boolean,
            extractedValue: String,
            formattedValue: String,
            tailPlaceholder: String
          ) {
            // Sent on every change, including partial input. The value goes out before the filled
            // flag.
            eventsRelay.accept(0 to extractedValue)
            eventsRelay.accept(1 to maskFilled)
          }
        }
    )
    // The same listener is both text watcher and focus listener, and the hint shows its
    // placeholder.
    binding.attachCardEditText.addTextChangedListener(maskListener)
    binding.attachCardEditText.onFocusChangeListener = maskListener
    binding.attachCardEditText.hint = maskListener!!.placeholder()
  }

  override fun render(viewState: ProfileAttachCardScreen.ViewState) {
    val previousState = previousViewState
    val target = viewStateDiffDispatcher.controller
    // The first render has no previous state, so it applies unconditionally.
    if (previousState == null) {
      target.applyState(viewState.attachCardState, viewState.isAttachCardEnabled)
      return
    }
    // Re-applies the state only when one of its rendered parts changed
    if (viewState.attachCardState == previousState.attachCardState &&
        viewState.isAttachCardEnabled == previousState.isAttachCardEnabled) {
      return
    }
    target.applyState(viewState.attachCardState, viewState.isAttachCardEnabled)
  }

  override fun createScopedConfig(): ScopedMviController.ScopedConfig {
    return object : ScopedMviController.ScopedConfig {
      override val screenBindings: ToothpickModuleBindings
        get() = object : ToothpickModuleBindings {
          override fun bindInto(module: Module) {
            // Throws ClassCastException if the screen key is not a ProfileAttachCardKey.
            val minimalKey = getScreenKey(this@ProfileAttachCardController) as ProfileAttachCardKey
            module.bind(ProfileAttachCardScreen.Params::class.java).toInstance(
                ProfileAttachCardScreen.Params(
                    minimalKey.attachCard
                ))
          }
        }

      override val screenModules: List<Module>
        get() = listOf(DomainProfileModule())

      override val presenterClass: Class<*>
        get() = ProfileAttachCardPresenter::class.java
    }
  }

  fun applyState(state: LceState<String>, isButtonEnabled: Boolean) {
    binding.attachCardButton.isEnabled = isButtonEnabled
    binding.attachCardButton.showProgress = state.isLoading
    // Input is locked while loading, so the text cannot change mid-request.
    binding.attachCardEditText.isEnabled = !state.isLoading

    // A snackbar shows on each call with an error state. render skips unchanged states, so the
    // same error is not shown again.
    if (state.isError) {
      showCloseSnackbar(state.errorMessage()) {
        eventsRelay.accept(2 to Unit)
      }
    }
  }

  override fun createPresenter(): ProfileAttachCardPresenter {
    // screenScope must be set before the presenter is created, or the !! throws.
    return screenScope!!.getInstance(ProfileAttachCardPresenter::class.java)
  }

  override fun handleBack(): Boolean {
    // Emits event 3 before the default back handling runs.
    eventsRelay.accept(3 to Unit)
    return super.handleBack()
  }
}
