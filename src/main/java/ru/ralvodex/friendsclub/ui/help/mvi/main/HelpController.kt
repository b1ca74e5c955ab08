/*
 * Hosts the help screen as a scoped MVI controller: it inflates the binding, feeds the Epoxy list
 * and exposes click streams from HelpEpoxyController as the view's intents. scopedConfig binds
 * screen params from the HelpKey, an AppReloader, a PhoneCallManager built from the hosting
 * activity, and DomainProfileModule into the screen scope, and createPresenter then takes
 * HelpPresenter from that scope. Each rendered state goes through ViewStateDiffDispatcher, which
 * compares it with the stored previous state and updates the list and the toolbar or title
 * visibility only when guest mode changes.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.ui.core.phone.AndroidPhoneCallManager
import ru.ralvodex.friendsclub.ui.core.phone.PhoneCallManager
import ru.ralvodex.friendsclub.ui.help.mvi.databinding.HelpControllerBinding
import timber.log.Timber
import toothpick.config.Module
import io.reactivex.Observable

internal class HelpController : ScopedMviController<HelpScreen.ViewState, HelpScreen.View, HelpPresenter>(), HelpScreen.View {

  private lateinit var viewStateDiffDispatcher: ViewStateDiffDispatcher
  lateinit var epoxyController: HelpEpoxyController

  init {
    // The dispatcher reads stateHolder and epoxyController back through this reference.
    viewStateDiffDispatcher = ViewStateDiffDispatcher(this)
    // Gives the list the base controller's events relay, so item clicks land on the relay that the
    // click properties below filter.
    epoxyController = HelpEpoxyController(events)
  }

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
    HelpControllerBinding.inflate(inflater, container, false)

  private val binding: HelpControllerBinding
    get() = viewBinding as HelpControllerBinding

  /**
   * Each access builds a new filtered, debounced stream over the shared relay; every stream sees
   * all events and keeps only its own index.
   */
  override val callClicks: Observable<Unit>
    get() = epoxyController.callIntent()

  override val writeMessageClicks: Observable<Unit>
    get() = epoxyController.writeMessageIntent()

  override val aboutAppClicks: Observable<Unit>
    get() = epoxyController.showAboutAppIntent()

  override fun onRootViewCreated(rootView: View) {
    binding.helpToolbar.setNavigationOnClickListener { router.handleBack() }
    binding.helpEpoxyView.setController(epoxyController)
  }

  override fun render(viewState: HelpScreen.ViewState) {
    viewStateDiffDispatcher.dispatch(viewState)
    // Stored after dispatch because the dispatcher compares against the previous value; in the
    // reverse order every update would look unchanged.
    stateHolder = viewState
  }

  override fun createPresenter(): HelpPresenter {
    // screenScope must already be open, or the !! throws.
    Timber.d(screenScope!!.toString())
    return screenScope!!.getInstance(HelpPresenter::class.java)
  }

  override val scopedConfig: ScopedConfig =
    object : ScopedConfig {
      override val moduleBindings: ToothpickModuleBindings =
        object : ToothpickModuleBindings {
          override fun bindInto(module: Module) {
            // Throws ClassCastException if the screen was opened with a key other than HelpKey.
            val screenKey = getScreenKey() as HelpKey
            module.bind(HelpScreen.Params::class.java).toInstance(HelpScreen.Params(screenKey.showAboutApp))
            // activity!! requires the controller to be attached when the bindings run; both
            // managers receive that activity.
            module.bind(AppReloader::class.java).toInstance(AppReloaderImpl(activity!!))
            module.bind(PhoneCallManager::class.java).toInstance(AndroidPhoneCallManager(activity!!))
          }
        }

      override val extraModules: List<Module>
        get() = listOf(
          DomainProfileModule()
        )

      override val presenterClass: Class<*> = HelpPresenter::class.java
    }

  private class ViewStateDiffDispatcher(private val controller: HelpController) {
    fun dispatch(viewState: HelpScreen.ViewState) {
      val oldState = controller.stateHolder as HelpScreen.ViewState?

      if (oldState == null) {
        controller.epoxyController.setData(HelpScreen.EpoxyListState(viewState.isGuestMode))

        controller.updateVisibility(viewState.isGuestMode)
        return
      }

      // only changed parts of the state are rendered again
      val wasGuestMode = oldState.isGuestMode
      val isGuestMode = viewState.isGuestMode

      // Example: old isGuestMode true, new false rebuilds the list without the about-app row and
      // shows the toolbar; equal flags leave both untouched.
      if (isGuestMode != wasGuestMode) {
        controller.epoxyController.setData(HelpScreen.EpoxyListState(isGuestMode))
      }

      if (isGuestMode != wasGuestMode) {
        controller.updateVisibility(isGuestMode)
      }
    }
  }

  private fun updateVisibility(isGuestMode: Boolean) {
    // Toolbar and title are never both visible: guest mode shows the title, otherwise the toolbar
    // with its back button shows.
    binding.helpToolbar.isVisible = !isGuestMode
    binding.helpTitle.isVisible = isGuestMode
  }
}
