/*
 * Builds and renders the invitation success screen on a scoped MVI controller. createViewBinding
 * inflates the layout and checks every required child view. The presenter is created from the
 * screen scope with the SuccessKey that opened this controller. The view exposes complete-button
 * clicks and switch changes as streams that the presenter turns into Actions. render compares each
 * new ViewState with the one kept in stateHolder and redraws only the description and progress
 * that changed, while the toolbar's navigation pops this controller.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.success

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.checkedChanges
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.shared.accounts.di.DomainSharedAccountModule
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.R
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding.InvitationSuccessControllerBinding
import toothpick.config.Module

class SuccessController : ScopedMviController<SuccessView.ViewState, SuccessView.View, SuccessPresenter>(), SuccessView.View {

  /**
   * Created with its controller set to this; render reads the target controller back from it.
   */
  val dispatcher = ViewStateDiffDispatcher().also { it.controller = this }

  override val onComplete: Observable<Unit>
    get() = binding.successControllerComplete.clicks().map<Any> { it }.debounceEvents().map { Unit }

  override val onCheckChange: Observable<Boolean>
    get() = binding.successControllerCheckDetails.checkedChanges()

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
    val view = inflater.inflate(2131558663, container, false)
    // Required child views are looked up in turn; the first missing one is reported by name
    var missingId = 2131363853
    val completeButton = ViewBindings.findChildViewById(view, 2131363853) as ProgressButton?
    if (completeButton != null) {
      missingId = 2131363854
      val checkDetails = ViewBindings.findChildViewById(view, 2131363854) as SwitchMaterial?
      if (checkDetails != null) {
        missingId = 2131363858
        // This TextView and the next two are required but only checked; the binding receives none
        // of them.
        if (ViewBindings.findChildViewById(view, 2131363858) as TextView? != null) {
          missingId = 2131363860
          val buyButton = ViewBindings.findChildViewById(view, 2131363860) as ImageView?
          if (buyButton != null) {
            missingId = 2131363861
            if (ViewBindings.findChildViewById(view, 2131363861) as TextView? != null) {
              missingId = 2131363862
              if (ViewBindings.findChildViewById(view, 2131363862) as TextView? != null) {
                missingId = 2131363865
                val description = ViewBindings.findChildViewById(view, 2131363865) as TextView?
                if (description != null) {
                  missingId = 2131363866
                  val toolbar = ViewBindings.findChildViewById(view, 2131363866) as Toolbar?
                  if (toolbar != null) {
                    // Reached only when all eight lookups succeeded; the root is cast to
                    // ConstraintLayout.
                    return InvitationSuccessControllerBinding(
                      view as ConstraintLayout,
                      completeButton,
                      checkDetails,
                      buyButton,
                      description,
                      toolbar
                    )
                  }
                }
              }
            }
          }
        }
      }
    }
    // missingId still holds the id whose lookup returned null (for example the description id if
    // only that child is absent), so the message names that view's resource.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onRootViewCreated(rootView: View) {
    binding.buyButton.setOnClickListener {}
    binding.successControllerToolbar.setNavigationOnClickListener { router.popCurrentController() }
  }

  override fun render(viewState: SuccessView.ViewState) {
    val target = dispatcher.controller
    // stateHolder keeps the last rendered state; null means this is the first render, which draws
    // everything.
    val previousState = stateHolder as SuccessView.ViewState?
    stateHolder = viewState
    when (previousState) {
      null -> {
        target.binding.successControllerDescription.text =
          target.resources!!.getString(R.string.invitation_success_description, viewState.sender)
        val registerState = viewState.registerState
        val completeButton = target.binding.successControllerComplete
        // Progress is set only for a non-null register state; a null state leaves the button as it
        // was.
        if (registerState != null) {
          completeButton.showProgress = registerState.isLoading
        }
      }
      else -> {
        val newSender = viewState.sender
        val newRegisterState = viewState.registerState

        // Fields are compared with !=, that is equals, so an unchanged sender or register state
        // skips the view update.
        if (newSender != previousState.sender) {
          target.binding.successControllerDescription.text =
            target.resources!!.getString(R.string.invitation_success_description, viewState.sender)
        }
        if (newRegisterState != previousState.registerState) {
          val completeButton = target.binding.successControllerComplete
          if (newRegisterState != null) {
            completeButton.showProgress = newRegisterState.isLoading
          }
        }
      }
    }
  }

  override val scopedConfig: ScopedConfig = object : ScopedConfig {
    override val extraModules: List<Module>
      get() {
        return listOf(DomainSharedAccountModule())
      }

    override val presenterClass: Class<*>
      get() = SuccessPresenter::class.java
  }

  val binding: InvitationSuccessControllerBinding
    get() = viewBinding as InvitationSuccessControllerBinding

  /**
   * Dependencies come from the screen scope, which !! requires to exist; the screen key must be a
   * SuccessKey or the cast throws.
   */
  override fun createPresenter(): SuccessPresenter {
    return SuccessPresenter(
      screenScope!!.getInstance(AppSchedulers::class.java),
      screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
      screenScope!!.getInstance(ResourceReader::class.java),
      screenScope!!.getInstance(ModelSharedAccount::class.java),
      getScreenKey() as SuccessKey,
      screenScope!!.getInstance(AnalyticsService::class.java)
    )
  }
}
