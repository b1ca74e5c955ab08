/*
 * Shows the gaming home screen: a game list, a progress indicator, an error view with retry, and
 * launches of a game activity or an external link. User input is sent as numbered events on the
 * shared events relay, which are filtered into the streams exposed through GamingScreen.View; game
 * selection comes from the Epoxy list controller instead. render keeps the last ViewState in
 * stateHolder and applies only the fields that changed, except on the first render, where every
 * field is applied. The presenter is taken from a Toothpick scope built with the gaming domain
 * module and the ticket bindings.
 */
package ru.ralvodex.friendsclub.ui.gaming.mvi.home

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.friendsclub.domain.gaming.ModelGaming
import ru.ralvodex.friendsclub.domain.gaming.ModelGamingImpl
import ru.ralvodex.friendsclub.domain.gaming.di.DomainGamingModule
import ru.ralvodex.friendsclub.repository.tickets.di.TicketsModuleBindings
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.showMessage
import ru.ralvodex.friendsclub.ui.gaming.mvi.GamingActivity
import ru.ralvodex.friendsclub.ui.gaming.mvi.R
import ru.ralvodex.friendsclub.ui.gaming.mvi.databinding.ControllerGamingBinding
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.list.GamingEpoxyController
import toothpick.config.Module
import ru.ralvodex.friendsclub.domain.entities.tickets.GameModel

class GamingController : ScopedMviController<GamingScreen.ViewState, GamingScreen.View, GamingPresenter>(),
  GamingScreen.View {

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
    return ControllerGamingBinding.inflate(inflater, container, false)
  }

  /**
   * Attached to the list in onRootViewCreated, and the source of gameSelected.
   */
  val epoxyController = GamingEpoxyController()

  /**
   * Points the dispatcher back at this controller, so the target that render reads from it is this
   * same instance.
   */
  val dispatcher = ViewStateDiffDispatcher().apply { gamingController = this@GamingController }

  /**
   * These ids must match the ones sent on events below: 5544 retry, 5547 back, 5549 game
   * started, 5550 game result.
   */
  override val retryClicks = events.filterEvents(5544)
  override val backPressed = events.filterEvents(5547)
  /**
   * Unlike the other streams, this one does not pass through the events relay.
   */
  override val gameSelected = epoxyController.gameSelected
  override val gamingActivityStarted = events.filterEvents(5549)
  override val gameActivityReults = events.filterEvents(5550)

  /**
   * Valid only while viewBinding holds the ControllerGamingBinding made in createViewBinding.
   */
  val binding: ControllerGamingBinding
    get() = viewBinding as ControllerGamingBinding

  override fun onRootViewCreated(rootView: View) {
    // A toolbar click finishes the host activity directly, without emitting an event.
    binding.gamingControllerToolbar.setOnClickListener { activity?.finish() }
    binding.gamingControllerList.setController(epoxyController)

    binding.gamingControllerError.setButtonClickListener { events.accept(5544 to Unit) }
  }

  override fun render(viewState: GamingScreen.ViewState) {
    // Null on the first render, which then applies every field; later renders compare against this
    // value.
    val previousState = (stateHolder as GamingScreen.ViewState?)
    stateHolder = viewState
    val target = dispatcher.gamingController
    if (previousState == null) {
      target.openGame(viewState.gameStateUi)
      target.binding.gamingControllerProgress.isVisible = viewState.isLoading
      target.binding.gamingControllerError.isVisible = viewState.isError
      target.showGames(viewState.gamesList)
      target.openExternalLink(viewState.externalLink)
      return
    }
    // Only the parts that changed since the previous state are applied
    if (viewState.gameStateUi != previousState.gameStateUi) {
      target.openGame(viewState.gameStateUi)
    }
    if (viewState.isLoading != previousState.isLoading) {
      target.binding.gamingControllerProgress.isVisible = viewState.isLoading
    }
    if (viewState.isError != previousState.isError) {
      target.binding.gamingControllerError.isVisible = viewState.isError
    }
    if (viewState.gamesList != previousState.gamesList) {
      target.showGames(viewState.gamesList)
    }
    if (viewState.externalLink != previousState.externalLink) {
      target.openExternalLink(viewState.externalLink)
    }
  }

  override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedConfig {
    override val presenterClass: Class<*> = GamingPresenter::class.java
    // Built anew on each read: a single module with the gaming domain bindings and the ticket
    // bindings, plus ModelGaming mapped to ModelGamingImpl as a singleton.
    override val extraModules: List<Module> get() {
      val module: Module = DomainGamingModule()
      TicketsModuleBindings.bindInto(module)
      module.bind(ModelGaming::class.java).to(ModelGamingImpl::class.java).singleton()
      return listOf(module)
    }
  }

  /**
   * Does nothing for a null state or a detached controller; otherwise it passes the game arguments
   * as a bundle under data_game.
   */
  fun openGame(gameStateUi: GamingScreen.GameStateUi?) {
    if (gameStateUi != null) {
      val args = gameStateUi.gameArgs
      val activity = activity
      val intent = if (activity != null) {
        Intent(activity, GamingActivity::class.java).apply {
          putExtra(
            "data_game",
            bundleOf(
              "gameUrl" to args.gameUrl,
              "finishedGameUrl" to args.finishedGameUrl,
              "gameName" to args.gameName,
              "orientation" to args.orientation
            )
          )
        }
      } else {
        null
      }
      if (intent != null) {
        // Event 5549 is sent before the launch, and onActivityResult matches request code 10 to
        // send 5550.
        events.accept(5549 to Unit)
        startActivityForResult(intent, 10)
      }
    }
  }

  fun showGames(games: List<GameModel>?) {
    // The placeholder shows only for an empty, non-null list: a null list hides it, as does a list
    // with even one game.
    binding.gamingControllerNoGamesPlaceholder.isVisible = games?.isEmpty() == true
    epoxyController.setData(games)
  }

  fun openExternalLink(externalLink: SingleEvent<String?>) {
    // The link is consumed so that it is opened only once
    val link = externalLink.value
    externalLink.value = null
    if (link != null) {
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      }
      val context = activity!!
      // The link is opened only when at least one activity can handle it; otherwise the
      // gaming_error_open text is shown.
      val activities = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
      if (activities.isNotEmpty()) {
        activity!!.startActivity(intent)
      } else {
        val message = resources!!.getString(R.string.gaming_error_open)
        showMessage(message)
      }
    }
  }

  override fun createPresenter(): GamingPresenter {
    // Resolved from the screen scope that scopedConfig sets up, so that scope must exist before
    // this is called.
    return screenScope!!.getInstance(GamingPresenter::class.java)
  }

  /**
   * Returning true stops the back press here; it then reaches the presenter side through
   * backPressed.
   */
  override fun handleBack(): Boolean {
    events.accept(5547 to Unit)
    return true
  }

  /**
   * Other request codes are ignored, and the result code and data are never read.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      // Request code the game activity was started with
      10 -> events.accept(5550 to Unit)
    }
  }
}
