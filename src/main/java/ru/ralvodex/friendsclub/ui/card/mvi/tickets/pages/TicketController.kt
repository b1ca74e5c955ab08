/*
 * Shows the tickets page: a balance header, filter chips, the user's tickets list and a short
 * showcase list, plus the dialogs the page can open. The presenter pushes view states into render.
 * The first state is drawn fully, and later ones only where a field changed, each field going to
 * one setter or dialog method. User actions travel the other way: views and dialogs put code-value
 * pairs on the shared events relay, and the TicketScreen.View methods at the bottom select them by
 * code into the streams the presenter reads. Dialog fields hold the open instance of each kind, so
 * a new state can replace it and onDestroyView can dismiss it.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.CompoundButton
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.bluelinelabs.conductor.Controller
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.textview.MaterialTextView
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.BaseMviConductorLifecycleListener
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.domain.onboardings.di.DomainOnboardingsModule
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.tickets.di.DomainTicketsModule
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ControllerTicketPageBinding
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.dialog.PurchaseCouponResultBottomSheetDialog
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.CardBarcodeTicketsController
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.EpoxyTicketsPlaceholderController
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.ShowcaseShortEpoxyController
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model.PlaceholderView
import ru.ralvodex.friendsclub.ui.card.mvi.utils.createChipView
import ru.ralvodex.friendsclub.ui.card.mvi.utils.mapNotificationType
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView
import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi
import ru.ralvodex.friendsclub.ui.core.tickets.entities.TicketUi
import ru.ralvodex.friendsclub.ui.core.utils.BarcodeRenderer
import ru.ralvodex.friendsclub.ui.core.utils.BarcodeRendererImpl
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.createAlertDialogBuilder
import ru.ralvodex.friendsclub.ui.core.utils.createMessageDialog
import ru.ralvodex.friendsclub.ui.core.utils.resolveColor
import ru.ralvodex.friendsclub.ui.core.views.SparTicketsDialog
import tickets.entities.Chip
import tickets.entities.PlaceholderState
import tickets.entities.PurchaseTicketResultDialogState
import tickets.entities.ShowcaseUi
import toothpick.config.Module

/**
 * Acts as its own TicketScreen.View, so render and every intent stream below run on this one
 * controller.
 */
class TicketController : ScopedMviController<TicketScreen.ViewState, TicketScreen.View, TicketPresenter>(), TicketScreen.View {

  /**
   * Casts the binding that createViewBinding returned; it has nothing to cast before the view
   * exists.
   */
  val binding: ControllerTicketPageBinding
    get() = viewBinding as ControllerTicketPageBinding

  /**
   * Feeds the tickets list and is also the source of the ticket click, play and go-to-showcase
   * streams. It keeps its data while render swaps a placeholder controller in during loading.
   */
  val barcodeController = CardBarcodeTicketsController()

  /**
   * Built on the same events relay, which is how the showcase list's codes 4, 5 and 19 reach
   * showcaseAction, showcaseItemClick and refreshShowcase.
   */
  val showcaseController = ShowcaseShortEpoxyController(events)

  /**
   * Added after each showcase setData so the list returns to its first item once the new models
   * are built. render removes it before adding it, so it is registered at most once.
   */
  private val showcaseScrollListener = OnModelBuildFinishedListener { binding.showcaseList.scrollToPosition(0) }
  /**
   * render draws through diffDispatcher.controller, which is set here to this same controller.
   */
  val diffDispatcher = ViewStateDiffDispatcher().apply {
    controller = this@TicketController
  }

  /**
   * Each dialog field holds at most one open dialog. Its show method dismisses the previous dialog
   * before storing the new one, or null when the state has none.
   */
  var showcaseDialog: SparTicketsDialog? = null
  var alertDialog: AlertDialog? = null
  var promoDialog: SparTicketsDialog? = null
  var couponResultDialog: PurchaseCouponResultBottomSheetDialog? = null
  var partnerDialog: SparTicketsDialog? = null
  /**
   * Sets up the presenter's scope: the tickets, onboardings and profile domain modules, one
   * BarcodeRenderer per scope, and Params carrying this controller's default scope name.
   */
  override val scopedConfig = object : ScopedMviController.ScopedConfig {
    override val presenterClass: Class<*> = TicketPresenter::class.java
    override val extraModules: List<Module> get() = listOf(DomainTicketsModule(), DomainOnboardingsModule(), DomainProfileModule())
    override val moduleBindings: ToothpickModuleBindings get() = object : ToothpickModuleBindings {
      override fun bindInto(module: Module) = with(module) {
        bind(BarcodeRenderer::class.java).to(BarcodeRendererImpl::class.java).singleton()
        bind(TicketScreen.Params::class.java).toInstance(TicketScreen.Params(this@TicketController.defaultScopeName()))
      }
    }
  }

  /**
   * The presenter comes from screenScope, which must already exist here; getInstance resolves it
   * with the bindings from scopedConfig.
   */
  override fun createPresenter(): TicketPresenter = screenScope!!.getInstance(TicketPresenter::class.java)

  /**
   * An applied coupon's success screen is pushed over the tabs from the tickets model's state,
   * which a new presenter would read again on the way back and push the success once more: the
   * presenter stays with the controller, not the view.
   */
  override fun getMosbyLifecycleListener(): Controller.LifecycleListener =
    BaseMviConductorLifecycleListener<TicketScreen.View, TicketPresenter>(this).apply { keepsPresenter = true }

  /**
   * Looks up each required child by id, in order. The first missing one ends the run block with id
   * still holding its value, so the exception below names that view. Three lookups only check that
   * a view is present and are not passed to the binding. The root view is the MotionLayout and
   * fills both the root slot and the motionLayout slot.
   */
  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
    val view = inflater.inflate(2131558532, container, false)
    var id = 2131362032
    run {
      val balance = ViewBindings.findChildViewById(view, id) as MaterialTextView? ?: return@run
      id = 2131362036
      val balanceShimmer = ViewBindings.findChildViewById(view, id) as ShimmerFrameLayout? ?: return@run
      id = 2131362234
      ViewBindings.findChildViewById(view, id) as HorizontalScrollView? ?: return@run
      id = 2131362235
      val chipsContainer = ViewBindings.findChildViewById(view, id) as LinearLayoutCompat? ?: return@run
      id = 2131362391
      val header = ViewBindings.findChildViewById(view, id) as LinearLayoutCompat? ?: return@run
      id = 2131362573
      val error = ViewBindings.findChildViewById(view, id) as ErrorPageView? ?: return@run
      id = 2131363131
      ViewBindings.findChildViewById(view, id) as MaterialTextView? ?: return@run
      id = 2131363320
      val placeholder = ViewBindings.findChildViewById(view, id) as PlaceholderView? ?: return@run
      val motionLayout = view as MotionLayout
      id = 2131363769
      val showcaseAll = ViewBindings.findChildViewById(view, id) as MaterialTextView? ?: return@run
      id = 2131363770
      ViewBindings.findChildViewById(view, id) as RelativeLayout? ?: return@run
      id = 2131363771
      val showcaseList = ViewBindings.findChildViewById(view, id) as EpoxyRecyclerView? ?: return@run
      id = 2131363773
      ViewBindings.findChildViewById(view, id) as MaterialTextView? ?: return@run
      id = 2131363949
      val swipeRefresh = ViewBindings.findChildViewById(view, id) as SwipeRefreshLayout? ?: return@run
      id = 2131363950
      val ticketsList = ViewBindings.findChildViewById(view, id) as EpoxyRecyclerView? ?: return@run
      id = 2131363957
      val title = ViewBindings.findChildViewById(view, id) as MaterialTextView? ?: return@run
      return ControllerTicketPageBinding(
        motionLayout,
        balance,
        balanceShimmer,
        chipsContainer,
        header,
        error,
        placeholder,
        motionLayout,
        showcaseAll,
        showcaseList,
        swipeRefresh,
        ticketsList,
        title
      )
    }
    // Reached only when one of the lookups above returned null.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onRootViewCreated(rootView: View) {
    // Both colours are read once here and captured by the transition listener below, which swaps
    // them between the header background and the balance text.
    val statusBarColorDefault: Int = activity!!.resolveColor(2131100507)
    val statusBarColorCollapse: Int = activity!!.resolveColor(2131100584)
    activity!!.also {
      it.window.statusBarColor = statusBarColorDefault
    }

    // The header's show-all link sends EVENT_SHOWCASE, one of the three sources that
    // showcaseAction merges.
    binding.showcaseAll.setOnClickListener { events.accept(EVENT_SHOWCASE to Unit) }

    // With no item animator, setData calls and controller swaps redraw the tickets list without
    // item animations.
    binding.ticketsList.itemAnimator = null

    // motion and color
    binding.motionLayout.addTransitionListener(object : MotionLayout.TransitionListener {
      // Leaving ticket_start applies the collapsed look as soon as the transition begins. The
      // default look comes back only when a transition completes at ticket_start.
      override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {
        // Only a transition that starts at ticket_start changes the look. The header takes the
        // collapse colour, and the balance text takes the default colour.
        when (startId) {
          R.id.ticket_start -> {
            changeColorAndDrawables(
              statusBarColorCollapse,
              2132017822,
              2131231135,
              statusBarColorDefault
            )
          }
        }
      }

      override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
      }

      override fun onTransitionChange(
        motionLayout: MotionLayout?,
        startId: Int,
        endId: Int,
        progress: Float
      ) {
      }

      // A transition that completes at any other state leaves the collapsed look in place.
      override fun onTransitionCompleted(motionLayout: MotionLayout, completedId: Int) {
        when (completedId) {
          R.id.ticket_start -> {
            changeColorAndDrawables(
              statusBarColorDefault,
              2132017825,
              2131231202,
              statusBarColorCollapse
            )
          }
        }
      }

      // Applies one look. The arguments pair up as header background, title appearance, balance
      // background and balance text colour.
      fun changeColorAndDrawables(
        statusBarColor: Int,
        appearance: Int,
        backgroundResource: Int,
        textColor: Int
      ) {
        binding.header.setBackgroundColor(statusBarColor)
        binding.title.setTextAppearance(appearance)
        binding.balance.setBackgroundResource(backgroundResource)
        binding.balance.setTextColor(textColor)
      }
    })
    // This is the initial controller; render may swap in the placeholder controller while tickets
    // load.
    binding.ticketsList.setController(barcodeController)
    // Pulling to refresh only emits EVENT_REFRESH, which refreshAction reads.
    binding.swipeRefresh.setOnRefreshListener { events.accept(EVENT_REFRESH to Unit) }

    binding.showcaseList.setController(showcaseController)
  }

  override fun onAttach(view: View) {
    // Sends code 20 with true on attach; onDetach sends it with false, so the relay carries the
    // current attach state.
    events.accept(20 to true)
  }

  override fun onDetach(view: View) {
    events.accept(20 to false)
  }

  override fun onDestroyView(view: View) {
    // Dismisses every dialog and clears its field, so none of them outlives the view or keeps its
    // activity.
    showcaseDialog?.dismiss()
    showcaseDialog = null

    alertDialog?.dismiss()
    alertDialog = null

    promoDialog?.dismiss()
    promoDialog = null

    partnerDialog?.dismiss()
    partnerDialog = null

    couponResultDialog?.dismiss()
    couponResultDialog = null

    // Resets the status bar colour, which onRootViewCreated and the transition listener changed
    // for this page.
    activity!!.also {
      val statusBarColor = activity!!.resolveColor(2131099725)
      it.window.statusBarColor = statusBarColor
    }

    super.onDestroyView(view)
  }

  // the first state is rendered completely, later ones only where they differ from the previous one
  override fun render(viewState: TicketScreen.ViewState) {

    // stateHolder keeps the last rendered state between calls. It is replaced before drawing, so
    // handlers that read it at click time, such as the coupon result button, see this state.
    val old = stateHolder as TicketScreen.ViewState?
    stateHolder = viewState
    val target = diffDispatcher.controller
    // With no previous state every part is drawn. This is also the only path that sets the tickets
    // list controller from the loading flag without comparing it first.
    if (old == null) {
      target.setBalance(viewState.balance, viewState.isLoading)
      val ticketsController = target.barcodeController
      ticketsController.setData(viewState.tickets)
      val showcase = target.showcaseController
      showcase.setData(viewState.showcaseLoading, viewState.showcaseError, viewState.showcase)
      // Removing the listener before adding it keeps it registered once, however many full renders
      // happen.
      showcase.removeModelBuildListener(showcaseScrollListener)
      showcase.addModelBuildListener(showcaseScrollListener)
      // While tickets load, the list shows a new placeholder controller; otherwise it shows
      // barcodeController, which already holds the tickets set above.
      if (viewState.ticketsLoading) {
        target.binding.ticketsList.setController(EpoxyTicketsPlaceholderController())
      } else {
        target.binding.ticketsList.setController(ticketsController)
      }
      target.setPlaceholder(viewState.placeholderState)
      target.setChips(viewState.chips)
      target.showTicketDialog(viewState.sparTicket)
      target.showPartnerTicketDialog(viewState.partnerTicket)
      target.setError(viewState.loadError)
      target.showShowcaseDialog(viewState.showcaseItem)
      target.showBuyTicketDialog(viewState.buyTicketAlertDialogState)
      target.showApplyTicketDialog(viewState.applyTicketId)
      target.showPromoDialog(viewState.ticketPromoDialogState)
      target.showMessage(viewState.error)
      target.showCouponResultDialog(viewState.purchaseTicketResultDialogState)
      // Returns so the diff checks below do not redraw the same state a second time.
      return
    }
    // Each later check compares one field, or one group of fields, with old using equals and
    // redraws only that part. For example, a state that changes only chips calls setChips alone
    // and leaves open dialogs as they are.
    if (viewState.isLoading != old.isLoading || viewState.balance != old.balance) {
      target.setBalance(viewState.balance, viewState.isLoading)
    }
    if (viewState.tickets != old.tickets) {
      // Tickets go to barcodeController even while the placeholder is attached, so switching back
      // shows the current list.
      target.barcodeController.setData(viewState.tickets)
    }
    if (viewState.showcaseLoading != old.showcaseLoading ||
      viewState.showcaseError != old.showcaseError ||
      viewState.showcase != old.showcase
    ) {
      val showcase = target.showcaseController
      showcase.setData(viewState.showcaseLoading, viewState.showcaseError, viewState.showcase)
      showcase.removeModelBuildListener(showcaseScrollListener)
      showcase.addModelBuildListener(showcaseScrollListener)
    }
    // The controller is swapped only when ticketsLoading flips, and each switch into loading
    // builds a new placeholder controller.
    if (viewState.ticketsLoading != old.ticketsLoading) {
      if (viewState.ticketsLoading) {
        target.binding.ticketsList.setController(EpoxyTicketsPlaceholderController())
      } else {
        target.binding.ticketsList.setController(target.barcodeController)
      }
    }
    if (viewState.placeholderState != old.placeholderState) {
      target.setPlaceholder(viewState.placeholderState)
    }
    if (viewState.chips != old.chips) {
      target.setChips(viewState.chips)
    }
    if (viewState.sparTicket != old.sparTicket) {
      target.showTicketDialog(viewState.sparTicket)
    }
    if (viewState.partnerTicket != old.partnerTicket) {
      target.showPartnerTicketDialog(viewState.partnerTicket)
    }
    if (viewState.loadError != old.loadError) {
      target.setError(viewState.loadError)
    }
    if (viewState.showcaseItem != old.showcaseItem) {
      target.showShowcaseDialog(viewState.showcaseItem)
    }
    if (viewState.buyTicketAlertDialogState != old.buyTicketAlertDialogState) {
      target.showBuyTicketDialog(viewState.buyTicketAlertDialogState)
    }
    if (viewState.applyTicketId != old.applyTicketId) {
      target.showApplyTicketDialog(viewState.applyTicketId)
    }
    if (viewState.ticketPromoDialogState != old.ticketPromoDialogState) {
      target.showPromoDialog(viewState.ticketPromoDialogState)
    }
    // error is a SingleEvent whose content showMessage clears, so each event object shows its
    // message at most once.
    if (viewState.error != old.error) {
      target.showMessage(viewState.error)
    }
    if (viewState.purchaseTicketResultDialogState != old.purchaseTicketResultDialogState) {
      target.showCouponResultDialog(viewState.purchaseTicketResultDialogState)
    }
  }

  /**
   * Shares alertDialog with showBuyTicketDialog, so opening one closes the other and fires that
   * dialog's dismiss event. A null id only closes the open dialog. AlertDialog buttons also
   * dismiss the dialog, so a confirm is followed by EVENT_APPLY_DISMISS.
   */
  fun showApplyTicketDialog(ticketId: String?) {
    alertDialog?.dismiss()
    alertDialog = ticketId?.let {
      createAlertDialogBuilder(activity!!)
        .setTitle(2131951857)
        .setMessage(2131951858)
        .setCancelable(false)
        .setPositiveButton(2131953655) { _, _ -> events.accept(EVENT_APPLY_CONFIRM to Unit) }
        .setNegativeButton(2131951685) { _, _ -> events.accept(EVENT_APPLY_DISMISS to Unit) }
        .setOnDismissListener { events.accept(EVENT_APPLY_DISMISS to Unit) }
        .show()
    }
  }

  /**
   * While the balance loads, the text view gets a fixed width and height with an empty text so the
   * shimmer has a shape to cover. When loading ends, the width wraps the balance text and only the
   * height stays fixed.
   */
  fun setBalance(balance: String, balanceLoading: Boolean) {
    if (balanceLoading) {
      binding.balance.layoutParams = FrameLayout.LayoutParams(resources!!.getDimensionPixelSize(2131165360), resources!!.getDimensionPixelSize(2131165374))
      binding.balanceShimmer.showShimmer(true)
      binding.balance.text = null
    } else {
      binding.balance.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, resources!!.getDimensionPixelSize(2131165374))
      binding.balanceShimmer.hideShimmer()
      binding.balance.text = balance
    }
  }

  /**
   * Rebuilds the whole chip row on every call. The first chip gets a start margin of 0, and every
   * other chip gets startMargin; for example, three chips get 0, startMargin and startMargin.
   */
  fun setChips(chips: List<Chip>) {
    binding.chipsContainer.removeAllViews()
    val startMargin: Int = resources!!.getDimensionPixelSize(2131165378)
    val chipMargin: Int = resources!!.getDimensionPixelSize(2131165362)
    chips.forEachIndexed(action = { index, chip ->
      val view = createChipView(chip, if (index == 0) 0 else startMargin, chipMargin, { selected ->
        events.accept(EVENT_CHIP to selected.id)
      })
      binding.chipsContainer.addView(view)
    })
  }

  /**
   * A null message hides the error page, and any non-null message, even an empty one, shows it.
   */
  fun setError(errorMessage: String?) {
    binding.error.isVisible = errorMessage != null
    binding.error.setMessage(errorMessage)
  }

  /**
   * Uses the same alertDialog slot and button handling as showApplyTicketDialog, so a confirm is
   * followed by EVENT_BUY_DECLINE from the dismiss listener.
   */
  fun showBuyTicketDialog(buyTicket: TicketScreen.BuyTicket?) {
    alertDialog?.dismiss()
    alertDialog = buyTicket?.let {
      createAlertDialogBuilder(activity!!)
        .setTitle(2131952070)
        .setMessage(2131952071)
        .setCancelable(false)
        .setPositiveButton(2131953655) { _, _ -> events.accept(EVENT_BUY_CONFIRM to Unit) }
        .setNegativeButton(2131951685) { _, _ -> events.accept(EVENT_BUY_DECLINE to Unit) }
        .setOnDismissListener { events.accept(EVENT_BUY_DECLINE to Unit) }
        .show()
    }
  }

  /**
   * The icon depends only on isSuccess. The dismiss listener and show are applied after the field
   * is set, so a null state only closes the previous dialog.
   */
  fun showCouponResultDialog(newTicketPromoDialogState: PurchaseTicketResultDialogState?) {
    couponResultDialog?.dismiss()
    couponResultDialog = newTicketPromoDialogState?.run {
      val icon = if (newTicketPromoDialogState.isSuccess) 2131231723 else 2131231718
      PurchaseCouponResultBottomSheetDialog(activity!!,
        icon,
        newTicketPromoDialogState.title,
        newTicketPromoDialogState.description,
        newTicketPromoDialogState.button to View.OnClickListener {
          // Reads the state current at click time rather than when the dialog was built; if no buy
          // ticket is pending, the click sends nothing.
          val buyTicket = (stateHolder as TicketScreen.ViewState?)?.buyTicketAlertDialogState
          if (buyTicket != null) events.accept(EVENT_RESULT_BUTTON to (buyTicket.id to buyTicket.notifyAction))
        })
    }
    couponResultDialog?.also {
      it.setOnDismissListener { events.accept(EVENT_RESULT_DISMISS to Unit) }
      it.show()
    }
  }

  /**
   * Takes the content out of the event and clears it before showing it, so rendering the same
   * event object again shows nothing.
   */
  fun showMessage(event: SingleEvent<String?>?) {
  if (event != null) {
  val errorMessage = event.content
  event.content = null
  if (errorMessage != null) {
  val statusBarColorDefault: Int = activity!!.resolveColor(2131100520)
  createMessageDialog(errorMessage, background = statusBarColorDefault, drawable = 2131231519).show()
  }
  }
  }

  /**
   * Builds a cancelable dialog whose button sends the partner ticket id and whose dismissal sends
   * EVENT_TICKET_DIALOG_DISMISS.
   */
  fun showPartnerTicketDialog(partnerTicket: PartnerTicketUi?) {
    partnerDialog?.dismiss()
    partnerDialog = partnerTicket?.let {
      SparTicketsDialog.Builder(activity!!).also {
        it.setTitle(partnerTicket.title)
        it.description = partnerTicket.description
        it.tagSpec = Triple(partnerTicket.notification, null, null)
        it.buttonSpec = partnerTicket.buttonTitle to View.OnClickListener { events.accept(EVENT_TICKET_DIALOG_BUTTON to partnerTicket.id) }
        it.cancelable = true
      }.build().also {
        it.setOnDismissListener { events.accept(EVENT_TICKET_DIALOG_DISMISS to Unit) }
        it.show()
      }
    }
  }

  /**
   * A null state closes the open promo dialog, and the field then becomes null. No dismiss
   * listener is set, so closing this dialog sends no event.
   */
  fun showPromoDialog(newTicketPromoDialogState: TicketScreen.NewTicketPromoDialogState?) {
    if (newTicketPromoDialogState == null) {
      promoDialog?.dismiss()
    }
    // An open promo dialog is kept even when a new non-null state differs from it; a new one is
    // built only once the old one is no longer showing.
    if (promoDialog?.isShowing == true) return

    promoDialog = newTicketPromoDialogState?.run {
      SparTicketsDialog.Builder(activity!!).also {
        it.setIcon(null)
        it.setTitle(newTicketPromoDialogState.title)
        it.description = newTicketPromoDialogState.description
        it.tagSpec = Triple(newTicketPromoDialogState.notification, null, null)
        it.checkBoxSpec = Triple(newTicketPromoDialogState.isChecked, newTicketPromoDialogState.checkboxTitle, CompoundButton.OnCheckedChangeListener { _, checked -> events.accept(EVENT_PROMO_CHECK to checked) })
        it.buttonSpec = newTicketPromoDialogState.buttonTitle to View.OnClickListener { events.accept(EVENT_PROMO_BUTTON to Unit) }
        it.cancelable = true
      }.build().also {
        it.show()
      }
    }
  }

  /**
   * Maps the notification to the dialog's tag and sends EVENT_BUY_CLICK from the button and
   * EVENT_SHOWCASE_DIALOG_DISMISS on dismiss.
   */
  fun showShowcaseDialog(showcaseItem: ShowcaseUi?) {
    showcaseDialog?.dismiss()
    showcaseDialog = showcaseItem?.let {
      val notificationType = showcaseItem.notification
      SparTicketsDialog.Builder(activity!!).also {
        it.tag = showcaseItem.partnerName
        it.setTitle(showcaseItem.title)
        it.description = showcaseItem.description
        it.extraInfo = Triple(showcaseItem.validity, showcaseItem.couponType, showcaseItem.discount)
        it.tagSpec = notificationType?.let { type -> mapNotificationType(type) }
        // For example, InsufficientFunds gives false, so the dialog can't be cancelled; any other
        // type, or a null notification, gives true.
        val cancelableBySystem = notificationType !is ShowcaseUi.NotificationType.InsufficientFunds
        it.buttonSpec = showcaseItem.buttonTitle to View.OnClickListener { events.accept(EVENT_BUY_CLICK to Unit) }
        it.cancelable = cancelableBySystem
      }.build().also {
        it.setOnDismissListener { events.accept(EVENT_SHOWCASE_DIALOG_DISMISS to Unit) }
        it.show()
      }
    }
  }

  /**
   * Keeps its dialog in partnerDialog, the same field showPartnerTicketDialog uses, so at most one
   * of the two is open and showing either one closes the other.
   */
  fun showTicketDialog(ticket: TicketUi?) {
    partnerDialog?.dismiss()
    partnerDialog = ticket?.let {
      SparTicketsDialog.Builder(activity!!).also {
        it.setTitle(ticket.title)
        it.description = ticket.description
        it.imageSpec = Triple(2131231089, 2131165362, 2131165354)
        it.setIcon(bitmap = ticket.bitmap)
      }.build().also {
        it.setOnDismissListener { events.accept(EVENT_TICKET_DIALOG_DISMISS to Unit) }
        it.show()
      }
    }
  }

  /**
   * A null state hides the placeholder. Error and Empty each set their own drawable, and their
   * buttons send EVENT_RELOAD and EVENT_PLACEHOLDER respectively.
   */
  fun setPlaceholder(placeholderState: PlaceholderState?) = with(binding.placeholder) {
    isVisible = placeholderState != null
    if (placeholderState != null) {
      setTitle(placeholderState.title)
      setDescription(placeholderState.description)
      when (placeholderState) {
        is PlaceholderState.Error -> {
          setPlaceholderDrawable(2131231718)
          setButton(placeholderState.buttonTitle) { events.accept(EVENT_RELOAD to Unit) }
        }
        is PlaceholderState.Empty -> {
          setPlaceholderDrawable(2131231435)
          setButton(placeholderState.buttonTitle) { events.accept(EVENT_PLACEHOLDER to Unit) }
        }
      }
    }
  }

  /**
   * The streams below select events from the shared relay by code; filterMapByIndex also yields
   * the value that was sent with the code.
   */
  override fun ticketClicks(): Observable<TicketModel> = barcodeController.onTicketClick()

  override fun showcaseItemClick(): Observable<TicketScreen.ShowcaseShortItem> = events.filterMapByIndex(5)

  override fun refreshShowcase(): Observable<Unit> = events.filterEvents(19)

  override fun doNotShowTicketDialogAgain(): Observable<Boolean> = events.filterMapByIndex(EVENT_PROMO_CHECK)

  override fun ticketDialogDismissed(): Observable<Unit> = events.filterEvents(EVENT_TICKET_DIALOG_DISMISS)

  override fun ticketDialogButton(): Observable<String> = events.filterMapByIndex(EVENT_TICKET_DIALOG_BUTTON)

  override fun applyTicket(): Observable<Unit> = events.filterEvents(EVENT_APPLY_CONFIRM)

  override fun ticketApplyDialogDismissed(): Observable<Unit> = events.filterEvents(EVENT_APPLY_DISMISS)

  /**
   * Dismissing the showcase dialog is the event that feeds this stream.
   */
  override fun buyTicketDialogDismissed(): Observable<Unit> = events.filterEvents(EVENT_SHOWCASE_DIALOG_DISMISS)

  override fun buyTicketDialogConfirmed(): Observable<Unit> = events.filterEvents(EVENT_BUY_CONFIRM)

  override fun buyTicketDialogDeclineButton(): Observable<Unit> = events.filterEvents(EVENT_BUY_DECLINE)

  /**
   * Emits the buy ticket's id and notifyAction pair that the coupon result button sends.
   */
  override fun purchaseCouponResultDialogButton(): Observable<Pair<String, Boolean>> =
    events.filterMapByIndex(EVENT_RESULT_BUTTON)

  override fun purchaseCouponResultDialogDismissed(): Observable<Unit> = events.filterEvents(EVENT_RESULT_DISMISS)

  override fun playAction(): Observable<Unit> = barcodeController.onPlayGames()

  /**
   * Merges three sources: the tickets list's go-to-showcase action, the showcase list's code 4,
   * and the header's show-all link.
   */
  override fun showcaseAction(): Observable<Unit> = Observable.merge(
    barcodeController.onGoToShowcase(),
    events.filterEvents(4),
    events.filterEvents(EVENT_SHOWCASE)
  )

  override fun chipSelected(): Observable<TicketType> = events.filterMapByIndex(EVENT_CHIP)

  override fun ticketDialogConfirmed(): Observable<Unit> = events.filterEvents(EVENT_PROMO_BUTTON)

  override fun buyClicked(): Observable<Unit> = events.filterEvents(EVENT_BUY_CLICK)

  override fun refreshAction(): Observable<Unit> = events.filterEvents(EVENT_REFRESH)

  override fun reloadAction(): Observable<Unit> = events.filterEvents(EVENT_RELOAD)

  override fun placeholderButtonClicks(): Observable<Unit> = events.filterEvents(EVENT_PLACEHOLDER)

  /**
   * Codes 4, 5 and 19 are the showcase list's (ShowcaseShortEpoxyController) and 20 the attach
   * state, all on the same events relay.
   */
  companion object {
    // These codes sit apart from the small codes used by the showcase list and the attach state.
    // Each must stay unique on the relay, because the streams select by code alone.
    const val EVENT_SHOWCASE = 1001
    const val EVENT_REFRESH = 1002
    const val EVENT_APPLY_CONFIRM = 1003
    const val EVENT_APPLY_DISMISS = 1004
    const val EVENT_CHIP = 1005
    const val EVENT_BUY_CONFIRM = 1006
    const val EVENT_BUY_DECLINE = 1007
    const val EVENT_RESULT_BUTTON = 1008
    const val EVENT_RESULT_DISMISS = 1009
    const val EVENT_TICKET_DIALOG_BUTTON = 1010
    const val EVENT_TICKET_DIALOG_DISMISS = 1011
    const val EVENT_PROMO_CHECK = 1012
    const val EVENT_PROMO_BUTTON = 1013
    const val EVENT_BUY_CLICK = 1014
    const val EVENT_SHOWCASE_DIALOG_DISMISS = 1015
    const val EVENT_RELOAD = 1016
    const val EVENT_PLACEHOLDER = 1017
  }
}
