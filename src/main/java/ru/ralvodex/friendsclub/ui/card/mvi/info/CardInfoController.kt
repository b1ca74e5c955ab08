/*
 * Shows card info as an Epoxy list, together with a loading indicator and a privileges error block
 * that has a retry button. The presenter comes from a Toothpick screen scope, whose Params is
 * built from the card status code in the CardInfoKey. User actions reach the presenter as
 * Observable intents: retry clicks go through the shared events stream under the REFRESH key, and
 * list clicks come from the Epoxy controller. render compares each new ViewState with the stored
 * previous one and touches only the views whose inputs changed.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.onboardings.di.DomainOnboardingsModule
import ru.ralvodex.friendsclub.domain.shared.accounts.di.DomainSharedAccountModule
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.ListButtonModelViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.CardInfoControllerBinding
import ru.ralvodex.friendsclub.ui.card.mvi.info.list.CardInfoEpoxyController
import ru.ralvodex.friendsclub.ui.card.mvi.info.list.model.AdvantageListModelViewModel_
import ru.ralvodex.friendsclub.ui.card.mvi.info.list.model.BonusesHistoryModelViewModel_
import ru.ralvodex.friendsclub.ui.core.epoxy.decorator.MarginIgnoreDecorator

import toothpick.config.Module

class CardInfoController : ScopedMviController<CardInfoScreen.ViewState, CardInfoScreen.View, CardInfoPresenter>(),
    CardInfoScreen.View {

  /**
   * Points back at this controller; render reaches the views through it rather than directly.
   */
  private val viewStateDiffDispatcher = ViewStateDiffDispatcher().also {
    it.controller = this
  }

  /**
   * Created together with the controller, so it survives view recreation and is attached to the
   * new list in onRootViewCreated.
   */
  val epoxyController = CardInfoEpoxyController()

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
      CardInfoControllerBinding.inflate(inflater, container)

  override fun onRootViewCreated(rootView: View) {
    // No detached view holders are cached
    binding.list.setItemViewCacheSize(0)
    binding.list.setController(epoxyController)
    // Passes spacing_22 in pixels and three model classes to the decorator; resources must be
    // non-null here, or the !! throws.
    binding.list.addItemDecoration(
        MarginIgnoreDecorator(
            resources!!.getDimensionPixelSize(R.dimen.spacing_22),
            BonusesHistoryModelViewModel_::class, AdvantageListModelViewModel_::class, ListButtonModelViewModel_::class
        )
    )
    // Retry pushes a (REFRESH, Unit) pair onto events, which onRefresh filters back out for the
    // presenter.
    binding.privilegesError.retryButton.setOnClickListener { events.accept(REFRESH to Unit) }
  }

  /**
   * Example: if only isLoading flips from true to false, the list data and the error visibility
   * are left alone and only the loading view is hidden.
   */
  override fun render(viewState: CardInfoScreen.ViewState) {
    // The cast assumes stateHolder only ever holds this screen's ViewState or null.
    val previousState = stateHolder as CardInfoScreen.ViewState?
    stateHolder = viewState
    val controller = viewStateDiffDispatcher.controller
    // With no previous state, every view is set unconditionally, and the method returns before any
    // diffing.
    if (previousState == null) {
      controller.epoxyController.setData(viewState.cardInfo)
      controller.binding.privilegesError.priveledgesError.visibility =
          if (viewState.errorVisible) View.VISIBLE else View.GONE
      controller.binding.loading.visibility = if (viewState.isLoading) View.VISIBLE else View.GONE
      return
    }
    // The check uses equals, so a new but equal cardInfo does not reset the list data.
    if (viewState.cardInfo != previousState.cardInfo) {
      controller.epoxyController.setData(viewState.cardInfo)
    }
    if (viewState.errorVisible != previousState.errorVisible) {
      controller.binding.privilegesError.priveledgesError.visibility =
          if (viewState.errorVisible) View.VISIBLE else View.GONE
    }
    if (viewState.isLoading != previousState.isLoading) {
      controller.binding.loading.visibility = if (viewState.isLoading) View.VISIBLE else View.GONE
    }
  }

  /**
   * screenScope must exist by the time the presenter is created, otherwise the !! throws.
   */
  override fun createPresenter(): CardInfoPresenter = screenScope!!.getInstance(CardInfoPresenter::class.java)

  override fun onRefresh(): Observable<Unit> = events.filterEvents(REFRESH)

  /**
   * These list intents are forwarded straight from the Epoxy controller's click streams.
   */
  override fun onGotoHistoryClick(): Observable<Unit> = epoxyController.onFriendshipHistoryButtonClicked()

  override fun onGotoMoreClick(): Observable<Unit> = epoxyController.onCardDetailsButtonClicked()

  override fun onExpandedClicked(): Observable<Unit> = epoxyController.onExpandedClicked()

  override fun onHideFillProfileClick(): Observable<Unit> = epoxyController.onBannerClosed()

  override fun onFillProfileClick(): Observable<Unit> = epoxyController.onBannerClicked()

  /**
   * Usable only while a view binding exists; the cast matches the binding inflated in
   * createViewBinding.
   */
  private val binding: CardInfoControllerBinding
    get() = viewBinding as CardInfoControllerBinding

  /**
   * Supplies the setup for the screen scope: the Params binding, two extra domain modules and the
   * presenter class.
   */
  override val scopedConfig = object : ScopedMviController.ScopedConfig {

    // Implemented as a getter, so each read builds a new bindings object.
    override val moduleBindings: ToothpickModuleBindings get() = object : ToothpickModuleBindings {
      override fun bindInto(module: Module) {
        // The screen key must be a CardInfoKey, or the cast throws; only its card status code
        // reaches Params.
        module.bind(CardInfoScreen.Params::class.java).toInstance(
            CardInfoScreen.Params((getScreenKey() as CardInfoKey).sharedCardData.cardStatusCode)
        )
      }
    }

    // Also a getter, so each read creates fresh module instances.
    override val extraModules: List<Module> get() = listOf(DomainOnboardingsModule(), DomainSharedAccountModule())

    override val presenterClass: Class<*> get() = CardInfoPresenter::class.java
  }

  override fun onDestroyView(view: View) {
    // Drops the list's views and pooled view holders
    binding.list.removeAllViews()
    binding.list.recycledViewPool.clear()
    // Unregisters the list from the adapter held by epoxyController, which lives on after this
    // view is gone.
    binding.list.adapter = null
    // super runs last, so the binding is still usable for the cleanup above.
    super.onDestroyView(view)
  }

  companion object {
    /**
     * Event key shared by the retry click and the onRefresh filter; both must use the same value.
     */
    private const val REFRESH = 1
  }
}
