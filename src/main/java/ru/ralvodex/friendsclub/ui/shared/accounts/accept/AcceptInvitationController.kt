/*
 * Screen that shows a shared-account invitation and lets the user accept it. The presenter is
 * built in createPresenter from objects in the screen scope, and scopedConfig adds the
 * shared-account domain module to that scope. Debounced taps on the accept button become the
 * accept intent. Each view state the presenter emits comes back through render, which compares it
 * with the previous one kept in stateHolder and redraws only the fields that changed.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.accept

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.shared.accounts.di.DomainSharedAccountModule
import ru.ralvodex.friendsclub.ui.core.utils.showMessage
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.R
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding.AcceptInvitationControllerBinding
import toothpick.config.Module

class AcceptInvitationController :
  ScopedMviController<AcceptInvitationScreen.ViewState,
      AcceptInvitationScreen.View,
      AcceptInvitationPresenter>(), AcceptInvitationScreen.View {

  override val scopedConfig: ScopedMviController.ScopedConfig =
    object : ScopedMviController.ScopedConfig {
      override val presenterClass: Class<*>
        get() = AcceptInvitationPresenter::class.java
      override val extraModules: List<Module>
        get() = listOf(DomainSharedAccountModule())
    }

  /**
   * The dispatcher only holds a reference back to this controller, and render calls renderName and
   * renderLceState through it.
   */
  private val dispatcher: ViewStateDiffDispatcher =
    ViewStateDiffDispatcher().apply { controller = this@AcceptInvitationController }

  val binding: AcceptInvitationControllerBinding
    get() = viewBinding as AcceptInvitationControllerBinding

  override val onAcceptIntent: Observable<Any>
    get() = binding.accept.clicks().map<Any> { it }.debounceEvents()

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
    return AcceptInvitationControllerBinding.inflate(inflater, container, false)
  }

  override fun onRootViewCreated(rootView: View) {
    binding.toolbar.setNavigationOnClickListener { router.popCurrentController() }
    // The button starts enabled and idle, and a loading accept state passed to render later turns
    // progress on.
    binding.accept.isEnabled = true
    binding.accept.showProgress = false
  }

  override fun render(viewState: AcceptInvitationScreen.ViewState) {
    // stateHolder is null before the first render, which makes that pass draw every field.
    val previousState = stateHolder as AcceptInvitationScreen.ViewState?
    stateHolder = viewState
    val target = dispatcher.controller
    // Everything is rendered on the first pass, afterwards only the parts that changed
    if (previousState == null) {
      target.renderName(viewState.name)
      target.renderLceState(viewState.acceptState)
      return
    }
    if (viewState.name != previousState.name) {
      target.renderName(viewState.name)
    }
    if (viewState.acceptState != previousState.acceptState) {
      target.renderLceState(viewState.acceptState)
    }
  }

  fun renderLceState(acceptState: LceStateGeneric<*, *>?) {
    // A null state, such as the presenter's initial one, leaves the button untouched.
    acceptState ?: return
    with(binding.accept) {
      showProgress = acceptState.isLoading
      if (acceptState.isError) {
        // The error has to be a String here, because the presenter localizes error states before
        // they reach the view state.
        showMessage(acceptState.error as String)
      }
    }
  }

  fun renderName(name: String) {
    binding.name.text = name
    binding.description.text = applicationContext!!.getString(
      R.string.accept_account_invitation_description,
      name
    )
  }

  @Suppress("UNCHECKED_CAST")
  override fun createPresenter(): AcceptInvitationPresenter {
    // Every dependency comes from screenScope, which must be open when this runs. The Router cast
    // is unchecked, which is why the warning is suppressed.
    val mainThreadScheduler = screenScope!!.getInstance(AppSchedulers::class.java)
    // This is the AcceptInvitationKey the screen was created from, and it carries the invitation
    // id and sender.
    val key = this.getScreenKey() as AcceptInvitationKey
    val resourceReader = screenScope!!.getInstance(ResourceReader::class.java)
    val model = screenScope!!.getInstance(ModelSharedAccount::class.java)
    val router = screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
    return AcceptInvitationPresenter(mainThreadScheduler, key, resourceReader, model, router)
  }
}
