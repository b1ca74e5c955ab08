/*
 * Drives the profile input screen as an MVI view: user actions flow out as observables, and view
 * states flow in through render. Toolbar and button clicks are pushed into the shared events
 * stream as index/value pairs and split back out by index. Field edits come from the Epoxy list
 * built in onRootViewCreated. render diffs each new state against stateHolder, rebuilds the list
 * only when field data or save state changed, and toggles the submit button separately. The
 * presenter is assembled from the screen scope, so the scope and the screen key must be ready
 * before createPresenter runs.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import io.reactivex.Observable
import org.threeten.bp.LocalDate

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.entities.profile.Gender
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.authentication.mvi.databinding.ProfileInputControllerBinding
import ru.ralvodex.friendsclub.ui.core.staterenderer.LceStateRenderer
import ru.ralvodex.friendsclub.ui.core.staterenderer.ProgressButtonLceStateRenderer
import toothpick.config.Module

class ProfileInputController :
  ScopedMviController<ProfileInputScreen.ViewState, ProfileInputScreen.View, ProfileInputPresenter>(),
  ProfileInputScreen.View {
  /**
   * Its controller points back at this instance, and render reaches updateContent and viewBinding
   * through it.
   */
  val dispatcher = ViewStateDiffDispatcher().also { it.controller = this }

  /**
   * Both renderers take saveState as their LCE source; the progress button renderer's last
   * callback pushes index 2, which surfaces as toolbarErrorDismissClicks.
   */
  override fun createRenderers() = listOf(
    ProgressButtonLceStateRenderer(
      2131363410,
      { state: ProfileInputScreen.ViewState -> state.saveState },
      { error: Throwable -> error.message },
      { events.accept(2 to Unit) }
    ),
    LceStateRenderer(2131363407, 2131363408, { state: ProfileInputScreen.ViewState -> state.saveState })
  )

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
    ProfileInputControllerBinding.inflate(inflater, container, false)

  override fun onRootViewCreated(rootView: View) {
    // Both leave the screen unsaved; only the toolbar label counts as a skip.
    (viewBinding as ProfileInputControllerBinding).toolbar.setNavigationOnClickListener { events.accept(0 to false) }
    (viewBinding as ProfileInputControllerBinding).actionView.setOnClickListener { events.accept(0 to true) }
    (viewBinding as ProfileInputControllerBinding).submitButton.setOnClickListener { events.accept(1 to Unit) }
    // Must run before any field-change property below, render or updateContent reads
    // epoxyController, because it is lateinit and reading it earlier throws
    // UninitializedPropertyAccessException.
    epoxyController = ProfileInputEpoxyController()
    (viewBinding as ProfileInputControllerBinding).recyclerView.setController(epoxyController)
  }

  lateinit var epoxyController: ProfileInputEpoxyController

  override val firstNameChanges: Observable<String> get() = epoxyController.firstNameChanges()
  override val secondNameChanges: Observable<String> get() = epoxyController.secondNameChanges()
  override val birthdayChanges: Observable<LocalDate> get() = epoxyController.birthDateChanged()
  override val genderChanges: Observable<Gender> get() = epoxyController.genderChanges()
  /**
   * Index 0 carries a Boolean (true from the action view, false from navigation), while indices 1
   * and 2 carry Unit; these streams are built once at construction, unlike the getters above,
   * which read epoxyController on every access.
   */
  override val toolbarSkipClicks: Observable<Boolean> = events.filterMapByIndex(0)
  override val toolbarSaveClicks: Observable<Unit> = events.filterEvents(1)
  override val toolbarErrorDismissClicks: Observable<Unit> = events.filterEvents(2)

  override fun render(viewState: ProfileInputScreen.ViewState) {
    val oldState = stateHolder as ProfileInputScreen.ViewState?
    val controller = dispatcher.controller
    // With no state held yet, everything is pushed unconditionally, including the submit button's
    // enabled flag.
    if (oldState == null) {
          controller.updateContent(viewState.firstNameParams, viewState.secondNameParams, viewState.birthday, viewState.birthdayIsEditable, viewState.gender, viewState.saveState)
      (controller.viewBinding as ProfileInputControllerBinding).submitButton.isEnabled = viewState.isAllowSend
      return
    }

    // Any difference in the list-bound fields triggers one setData; for example, a typed character
    // that changes firstNameParams makes the Epoxy controller rerun buildModels for the whole
    // form.
    val contentChanged =
      (viewState.firstNameParams != oldState.firstNameParams ||
        viewState.secondNameParams != oldState.secondNameParams ||
        viewState.birthday != oldState.birthday ||
        viewState.birthdayIsEditable != oldState.birthdayIsEditable ||
        viewState.gender != oldState.gender ||
        viewState.saveState != oldState.saveState)

    if (contentChanged) {
          controller.updateContent(viewState.firstNameParams, viewState.secondNameParams, viewState.birthday, viewState.birthdayIsEditable, viewState.gender, viewState.saveState)
    }

    // This is checked apart from contentChanged: if only isAllowSend flips from false to true, the
    // list is left alone and only the button is enabled.
    if (viewState.isAllowSend != oldState.isAllowSend) {
      (controller.viewBinding as ProfileInputControllerBinding).submitButton.isEnabled = viewState.isAllowSend
    }
  }

  /**
   * Adds DomainProfileModule to this screen's scope and names ProfileInputPresenter as the
   * presenter class.
   */
  override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
    override val extraModules: List<Module> get() = listOf(DomainProfileModule())
    override val presenterClass: Class<*> = ProfileInputPresenter::class.java
  }


  /**
   * Each dependency is looked up in screenScope; the !! throws NullPointerException if the scope
   * is not yet set, and the cast throws ClassCastException for any screen key other than
   * ProfileInputKey.
   */
  override fun createPresenter(): ProfileInputPresenter =
        ProfileInputPresenter(
          screenScope!!.getInstance(AppSchedulers::class.java),
          screenScope!!.getInstance(ProfileModel::class.java),
          screenScope!!.getInstance(ResourceReader::class.java),
          screenScope!!.getInstance(Router::class.java) as Router<Route, RouteContext>,
          screenScope!!.getInstance(AnalyticsService::class.java),
          getScreenKey() as ProfileInputKey
        )

  /**
   * The last EpoxyListState argument is !saveState.isLoading, so it is false while a save is
   * loading and true otherwise.
   */
  fun updateContent(firstNameParams: ProfileInputScreen.NameParams, secondNameParams: ProfileInputScreen.NameParams, birthday: LocalDate?, birthdayIsEditable: Boolean, gender: Gender?, saveState: LceStateGeneric<*, *>) {
    epoxyController.setData(ProfileInputScreen.EpoxyListState(firstNameParams, secondNameParams, birthday, birthdayIsEditable, gender, !saveState.isLoading))
  }
}
