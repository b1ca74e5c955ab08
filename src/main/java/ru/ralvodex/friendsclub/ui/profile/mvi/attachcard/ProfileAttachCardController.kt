/*
 * Runs the card-attach screen. User input is pushed onto the events relay as indexed pairs, and
 * the view methods split those pairs back into typed streams: 0 carries the digits, 1 the
 * mask-filled flag, 2 an error dismissal, 3 back and 4 the attach click. Rendering compares each
 * ViewState with the one kept in stateHolder and updates the widgets through applyState. The
 * screen scope is configured from ProfileAttachCardKey, and the presenter is then taken from that
 * scope.
 */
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
import ru.ralvodex.friendsclub.ui.core.utils.showError
import ru.ralvodex.friendsclub.ui.profile.mvi.databinding.ProfileAttachCardControllerBinding
import toothpick.config.Module
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex

internal class ProfileAttachCardController :
  ScopedMviController<ProfileAttachCardScreen.ViewState, ProfileAttachCardScreen.View,
      ProfileAttachCardPresenter>(), ProfileAttachCardScreen.View {

  /**
   * Null until onRootViewCreated; the same instance then serves as text watcher, focus listener
   * and hint source.
   */
  var maskListener: MaskedTextChangedListener? = null

  /**
   * Points the dispatcher back at this controller so that render reaches the widgets through it.
   */
  private val viewStateDiffDispatcher = ViewStateDiffDispatcher().apply {
    controller = this@ProfileAttachCardController
  }

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
    return ProfileAttachCardControllerBinding.inflate(inflater, container, false)
  }

  val binding: ProfileAttachCardControllerBinding
    get() = viewBinding as ProfileAttachCardControllerBinding

  override fun onRootViewCreated(rootView: View) {
    // The toolbar navigation click goes through handleBack, which emits event 3 and leaves.
    binding.attachCardToolbar.setNavigationOnClickListener { router.handleBack() }

    val attachCardEditText = binding.attachCardEditText
    // Each edit emits the digits without the separating space at index 0, then at index 1 whether
    // all eight digit slots are filled; for example, typing 12345 gives 12345 and false.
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
            events.accept(0 to extractedValue)
            events.accept(1 to maskFilled)
          }
        }
    )
    binding.attachCardEditText.addTextChangedListener(maskListener)
    binding.attachCardEditText.onFocusChangeListener = maskListener
    // The hint shows the mask's placeholder, so the expected format is visible before typing.
    binding.attachCardEditText.hint = maskListener!!.placeholder()
    binding.attachCardButton.setOnClickListener { events.accept(4 to Unit) }
  }

  override fun cardNumberUpdateChange(): Observable<String> = events.filterMapByIndex(0)

  override fun buttonChange(): Observable<Boolean> = events.filterMapByIndex(1)

  override fun dismissErrorClick(): Observable<Unit> = events.filterEvents(2)

  override fun onBackClicked(): Observable<Unit> = events.filterEvents(3)

  override fun attachCardClick(): Observable<Unit> = events.filterEvents(4)

  override fun render(viewState: ProfileAttachCardScreen.ViewState) {
    val previousState = stateHolder as ProfileAttachCardScreen.ViewState?
    stateHolder = viewState
    val target = viewStateDiffDispatcher.controller!!
    // With no earlier state, as on the first render, everything is applied.
    if (previousState == null) {
      target.applyState(viewState.state, viewState.isButtonEnabled)
      return
    }
    // Re-applies the state only when it changed; a button flag change alone updates only the button
    if (viewState.state == previousState.state) {
      target.binding.attachCardButton.isEnabled = viewState.isButtonEnabled
      return
    }
    // A changed state, for example from loading to error, reruns applyState: progress stops, the
    // field unlocks and the error is shown.
    target.applyState(viewState.state, viewState.isButtonEnabled)
  }

  override val scopedConfig: ScopedMviController.ScopedConfig =
    object : ScopedMviController.ScopedConfig {
      override val moduleBindings: ToothpickModuleBindings
        get() = object : ToothpickModuleBindings {
          override fun bindInto(module: Module) {
            // The controller must have been opened through ProfileAttachCardKey, or this cast
            // throws; the key's attachCard flag becomes the bound Params.
            val minimalKey = getScreenKey() as ProfileAttachCardKey
            module.bind(ProfileAttachCardScreen.Params::class.java).toInstance(
                ProfileAttachCardScreen.Params(
                    minimalKey.attachCard
                ))
          }
        }

      override val extraModules: List<Module>
        get() = listOf(DomainProfileModule())

      override val presenterClass: Class<*>
        get() = ProfileAttachCardPresenter::class.java
    }

  /**
   * While loading, the button shows progress and the field is locked. On error, the message must
   * be a String, and dismissing it emits index 2.
   */
  fun applyState(state: LceStateGeneric<*, *>, isButtonEnabled: Boolean) {
    binding.attachCardButton.isEnabled = isButtonEnabled
    binding.attachCardButton.showProgress = state.isLoading
    binding.attachCardEditText.isEnabled = !state.isLoading

    if (state.isError) {
      showError(state.error as String) {
        events.accept(2 to Unit)
      }
    }
  }

  override fun createPresenter(): ProfileAttachCardPresenter {
    // screenScope must already exist; the presenter is resolved from the scope configured above.
    return screenScope!!.getInstance(ProfileAttachCardPresenter::class.java)
  }

  /**
   * Index 3 is emitted before delegating, so onBackClicked subscribers see the press; the base
   * class decides the result.
   */
  override fun handleBack(): Boolean {
    events.accept(3 to Unit)
    return super.handleBack()
  }
}
