package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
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

class TicketController : ScopedMviController<TicketScreen.ViewState, TicketScreen.View, TicketPresenter>(), TicketScreen.View {

  val binding: ControllerTicketPageBinding
    get() = viewBinding as ControllerTicketPageBinding

  val barcodeController = CardBarcodeTicketsController()

  val showcaseController = ShowcaseShortEpoxyController(events)
  val diffDispatcher = ViewStateDiffDispatcher().apply {
    controller = this@TicketController
  }

  var showcaseDialog: SparTicketsDialog? = null
  var alertDialog: AlertDialog? = null
  var promoDialog: SparTicketsDialog? = null
  var couponResultDialog: PurchaseCouponResultBottomSheetDialog? = null
  var partnerDialog: SparTicketsDialog? = null
  /**
   * BarcodeRenderer is a singleton within this screen's scope, and the screen arguments reach the
   * presenter as TicketScreen.Params.
   */
  override val scopedConfig = object : ScopedMviController.ScopedConfig {
    override val presenterClass: Class<*> = TicketPresenter::class.java
    override val extraModules: List<Module> get() = listOf(DomainTicketsModule(), DomainOnboardingsModule(), DomainProfileModule())
    override val moduleBindings: ToothpickModuleBindings get() = object : ToothpickModuleBindings {
      override fun bindInto(module: Module) = with(module) {
        bind(BarcodeRenderer::class.java).to(BarcodeRendererImpl::class.java).singleton()
        bind(TicketScreen.Params::class.java).toInstance(TicketScreen.Params(screenArgs()))
      }
    }
  }

  /**
   * The scope must already be built from createScopedConfig when the presenter is requested.
   */
  override fun createPresenter(): TicketPresenter = scope!!.getInstance(TicketPresenter::class.java)

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
    // Each lookup stores its id in `id` before trying it, so when one returns null and the run
    // block exits early, `id` names the first missing view for the exception below.
    val view = inflater.inflate(2131558532, container, false)
    var id = 2131362032
    run {
      val balance = ViewBindings.findChildViewById(view, id) as MaterialTextView? ?: return@run
      id = 2131362036
      val balanceShimmer = ViewBindings.findChildViewById(view, id) as ShimmerFrameLayout? ?: return@run
      id = 2131362234
      // This lookup and the others whose result is dropped only check that the view exists; the
      // binding constructor takes no argument for them.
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
      // The root view is the MotionLayout itself and is passed twice, once as the binding root and
      // once as the motionLayout field.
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
    // Reached only when a lookup failed; `id` still holds the id of the view that was not found.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun initializeView(rootView: View) {
    // Both colors are resolved once here and reused by the transition listener below.
    val statusBarColorDefault: Int = activity!!.resolveColor(2131100507)
    val statusBarColorCollapse: Int = activity!!.resolveColor(2131100584)
    activity!!.also {
      it.window.statusBarColor = statusBarColorDefault
    }

    binding.showcaseAll.setOnClickListener { ref.onEvent(TicketScreen.Event.ShowcaseAllClick) }

    binding.ticketsList.itemAnimator = null

    // motion and color
    binding.motionLayout.addTransitionListener(object : MotionLayout.TransitionListener {
      // Leaving ticket_start applies the collapsed look as soon as the transition begins. The
      // default look comes back only when a transition completes at ticket_end.
      override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {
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

      override fun onTransitionCompleted(motionLayout: MotionLayout, completedId: Int) {
        when (completedId) {
          R.id.ticket_end -> {
            changeColorAndDrawables(
              statusBarColorDefault,
              2132017825,
              2131231202,
              statusBarColorCollapse
            )
          }
        }
      }

      // The header background and the balance text color always get opposite colors of the pair,
      // so the two swap between the two states.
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
    binding.ticketsList.setController(barcodeController)
    binding.swipeRefresh.setOnRefreshListener { ref.onEvent(TicketScreen.Event.Toggle) }

    binding.showcaseList.setController(showcaseController)
  }

  override fun onAttach(view: View) {
    events.accept(20 to true)
  }

  override fun onDetach(view: View) {
    events.accept(20 to false)
  }

  /**
   * Every dialog is dismissed and dropped before the view goes away, so none is left attached to a
   * destroyed view. The status bar color set in initializeView is also replaced before super runs.
   */
  override fun onDestroyView(view: View) {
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

    activity!!.also {
      val statusBarColor = activity!!.resolveColor(2131099725)
      it.window.statusBarColor = statusBarColor
    }

    super.onDestroyView(view)
  }

  // the first state is rendered completely, later ones only where they differ from the previous one
  override fun render(viewState: TicketScreen.ViewState) {

    // A null previous state means this is the first render, so every part is applied; after that
    // only fields that differ from the previous state are pushed to the views.
    val old = stateHolder
    val target = diffDispatcher.controller
    if (old == null) {
      target.setBalance(viewState.balance, viewState.isBalanceLoading)
      val ticketsController = target.barcodeController
      ticketsController.setData(viewState.tickets)
      val showcase = target.showcaseController
      showcase.setData(viewState.isShowcaseLoading, viewState.hasShowcaseError, viewState.showcase)
      // After the showcase models are rebuilt, the list scrolls back to the first item so new data
      // is not shown from an old scroll offset.
      showcase.addModelBuildListener { target.binding.showcaseList.scrollToPosition(0) }
      // While tickets load, the list is driven by a placeholder controller. Ticket data still goes
      // to barcodeController, so it is current when it is attached again.
      if (viewState.isTicketsLoading) {
        target.binding.ticketsList.setController(EpoxyTicketsPlaceholderController())
      } else {
        target.binding.ticketsList.setController(ticketsController)
      }
      target.setPlaceholder(viewState.placeholderState)
      target.setChips(viewState.chips)
      target.showTicketDialog(viewState.ticket)
      target.showPartnerTicketDialog(viewState.partnerTicket)
      target.setError(viewState.errorMessage)
      target.showShowcaseDialog(viewState.showcaseItem)
      target.showBuyTicketDialog(viewState.buyTicket)
      target.showApplyTicketDialog(viewState.applyTicketId)
      target.showPromoDialog(viewState.newTicketPromoDialogState)
      target.showMessage(viewState.message)
      target.showCouponResultDialog(viewState.purchaseResult)
      return
    }
    if (viewState.isBalanceLoading != old.isBalanceLoading || viewState.balance != old.balance) {
      target.setBalance(viewState.balance, viewState.isBalanceLoading)
    }
    if (viewState.tickets != old.tickets) {
      target.barcodeController.setData(viewState.tickets)
    }
    if (viewState.isShowcaseLoading != old.isShowcaseLoading ||
      viewState.hasShowcaseError != old.hasShowcaseError ||
      viewState.showcase != old.showcase
    ) {
      val showcase = target.showcaseController
      showcase.setData(viewState.isShowcaseLoading, viewState.hasShowcaseError, viewState.showcase)
      showcase.addModelBuildListener { target.binding.showcaseList.scrollToPosition(0) }
    }
    // The controller is swapped only when the loading flag flips. Data changes alone go through
    // barcodeController.setData above.
    if (viewState.isTicketsLoading != old.isTicketsLoading) {
      if (viewState.isTicketsLoading) {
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
    // showTicketDialog and showPartnerTicketDialog both use partnerDialog, so whichever runs later
    // replaces the other's dialog.
    if (viewState.ticket != old.ticket) {
      target.showTicketDialog(viewState.ticket)
    }
    if (viewState.partnerTicket != old.partnerTicket) {
      target.showPartnerTicketDialog(viewState.partnerTicket)
    }
    if (viewState.errorMessage != old.errorMessage) {
      target.setError(viewState.errorMessage)
    }
    if (viewState.showcaseItem != old.showcaseItem) {
      target.showShowcaseDialog(viewState.showcaseItem)
    }
    if (viewState.buyTicket != old.buyTicket) {
      target.showBuyTicketDialog(viewState.buyTicket)
    }
    if (viewState.applyTicketId != old.applyTicketId) {
      target.showApplyTicketDialog(viewState.applyTicketId)
    }
    if (viewState.newTicketPromoDialogState != old.newTicketPromoDialogState) {
      target.showPromoDialog(viewState.newTicketPromoDialogState)
    }
    if (viewState.message != old.message) {
      target.showMessage(viewState.message)
    }
    if (viewState.purchaseResult != old.purchaseResult) {
      target.showCouponResultDialog(viewState.purchaseResult)
    }
  }

  /**
   * The apply and buy dialogs share alertDialog, so at most one is open. Dismissing the old one
   * fires its dismiss listener, so replacing or clearing a dialog also sends that dialog's dismiss
   * event. A button click also dismisses the dialog, so the confirm or cancel event is followed by
   * the dismiss event.
   */
  fun showApplyTicketDialog(ticketId: String?) {
    alertDialog?.dismiss()
    alertDialog = ticketId?.let {
      activity!!.createAlertDialogBuilder()
        .setTitle(2131951857)
        .setMessage(2131951858)
        .setCancelable(false)
        .setPositiveButton(2131953655) { _, _ -> ref.onEvent(TicketScreen.Event.ApplyTicketConfirm) }
        .setNegativeButton(2131951685) { _, _ -> ref.onEvent(TicketScreen.Event.ApplyTicketCancel) }
        .setOnDismissListener { ref.onEvent(TicketScreen.Event.ApplyTicketDialogDismiss) }
        .show()
    }
  }

  /**
   * While loading, the balance view gets a fixed width so the shimmer has an area to cover. Once
   * loaded, the width wraps the text and the height stays the same.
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
   * Chips are rebuilt from scratch on every call, and an empty list leaves the container empty.
   * The first chip gets no start margin and every later one gets startMargin.
   */
  fun setChips(chips: List<Chip>) {
    binding.chipsContainer.removeAllViews()
    val startMargin: Int = resources!!.getDimensionPixelSize(2131165378)
    val chipMargin: Int = resources!!.getDimensionPixelSize(2131165362)
    chips.forEachIndexed(action = { index, chip ->
      val view = createChipView(chip, if (index == 0) 0 else startMargin, chipMargin, { selected ->
        ref.onEvent(TicketScreen.Event.Filter(selected))
      })
      binding.chipsContainer.addView(view)
    })
  }

  /**
   * A null message hides the error view; the null is still passed on to setMessage.
   */
  fun setError(errorMessage: String?) {
    binding.error.isVisible = errorMessage != null
    binding.error.setMessage(errorMessage)
  }

  fun showBuyTicketDialog(buyTicket: TicketScreen.BuyTicket?) {
    alertDialog?.dismiss()
    alertDialog = buyTicket?.let {
      activity!!.createAlertDialogBuilder()
        .setTitle(2131952070)
        .setMessage(2131952071)
        .setCancelable(false)
        .setPositiveButton(2131953655) { _, _ -> ref.onEvent(TicketScreen.Event.ApplyTicket(ticketId = null, result = true)) }
        .setNegativeButton(2131951685) { _, _ -> ref.onEvent(TicketScreen.Event.ApplyTicket(ticketId = null, result = false)) }
        .setOnDismissListener { ref.onEvent(TicketScreen.Event.BuyTicketDialogDismiss) }
        .show()
    }
  }

  /**
   * Null only closes the current dialog. The success flag selects the icon. The dismiss listener
   * is attached after construction, so it is set before show().
   */
  fun showCouponResultDialog(newTicketPromoDialogState: PurchaseTicketResultDialogState?) {
    couponResultDialog?.dismiss()
    couponResultDialog = newTicketPromoDialogState?.run {
      val icon = if (newTicketPromoDialogState.isSuccess) 2131231723 else 2131231718
      PurchaseCouponResultBottomSheetDialog(activity!!,
        icon,
        newTicketPromoDialogState.title,
        newTicketPromoDialogState.description,
        newTicketPromoDialogState.button to { ref.onEvent(TicketScreen.Event.PurchaseResultConfirm) })
    }
    couponResultDialog?.also {
      it.setOnDismissListener { ref.onEvent(TicketScreen.Event.PurchaseResultDialogDismiss) }
      it.show()
    }
  }

  /**
   * The content is cleared on the event object after it is read, so rendering the same event again
   * shows nothing.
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
   * Null closes the dialog without opening a new one. Closing it fires the old dismiss listener.
   */
  fun showPartnerTicketDialog(partnerTicket: PartnerTicketUi?) {
    partnerDialog?.dismiss()
    partnerDialog = partnerTicket?.let {
      SparTicketsDialog.Builder(activity!!).also {
        it.applyTitle(partnerTicket.title)
        it.description = partnerTicket.description
        it.tagSpec = Triple(partnerTicket.notification, null, null)
        it.buttonSpec = partnerTicket.buttonTitle to { ref.onEvent(TicketScreen.Event.PartnerTicketUse(partnerTicket)) }
        it.cancelable = true
      }.build().also {
        it.setOnDismissListener { ref.onEvent(TicketScreen.Event.PartnerTicketDialogDismiss) }
        it.show()
      }
    }
  }

  /**
   * Only null closes the promo dialog. A new non-null state that arrives while one is showing is
   * ignored rather than replacing it. No dismiss listener is set, so closing it sends no event.
   */
  fun showPromoDialog(newTicketPromoDialogState: TicketScreen.NewTicketPromoDialogState?) {
    if (newTicketPromoDialogState == null) {
      promoDialog?.dismiss()
    }
    if (promoDialog?.isShowing == true) return

    promoDialog = newTicketPromoDialogState?.run {
      SparTicketsDialog.Builder(activity!!).also {
        it.setIcon(null)
        it.applyTitle(newTicketPromoDialogState.title)
        it.description = newTicketPromoDialogState.description
        it.tagSpec = Triple(newTicketPromoDialogState.notification, null, null)
        it.checkBoxSpec = Triple(newTicketPromoDialogState.isChecked, newTicketPromoDialogState.checkboxTitle, { checked -> ref.onEvent(TicketScreen.Event.SkipNewTicketsDialog(checked)) })
        it.buttonSpec = newTicketPromoDialogState.buttonTitle to { ref.onEvent(TicketScreen.Event.TicketBuyShowDialog) }
        it.cancelable = true
      }.build().also {
        it.show()
      }
    }
  }

  fun showShowcaseDialog(showcaseItem: ShowcaseUi?) {
    showcaseDialog?.dismiss()
    showcaseDialog = showcaseItem?.let {
      val notificationType = showcaseItem.notification
      SparTicketsDialog.Builder(activity!!).also {
        it.tag = showcaseItem.partnerName
        it.title = showcaseItem.title
        it.description = showcaseItem.description
        it.extraInfo = Triple(showcaseItem.validity, showcaseItem.couponType, showcaseItem.discount)
        it.tagSpec = mapNotificationType(notificationType)
        // With insufficient funds the dialog cannot be closed by back or outside touch, only
        // through its own controls.
        val cancelableBySystem = notificationType !is ShowcaseUi.NotificationType.InsufficientFunds
        it.buttonSpec = showcaseItem.buttonTitle to { ref.onEvent(TicketScreen.Event.TicketBuy(showcaseItem)) }
        it.cancelable = cancelableBySystem
      }.build().also {
        it.setOnDismissListener { ref.onEvent(TicketScreen.Event.ShowcaseDialogDismiss) }
        it.show()
      }
    }
  }

  fun showTicketDialog(ticket: TicketUi?) {
    partnerDialog?.dismiss()
    partnerDialog = ticket?.let {
      SparTicketsDialog.Builder(activity!!).also {
        it.applyTitle(ticket.title)
        it.description = ticket.description
        it.imageSpec = Triple(2131231089, 2131165362, 2131165354)
        it.setIcon(ticket.bitmap)
      }.build().also {
        it.setOnDismissListener { ref.onEvent(TicketScreen.Event.TicketDialogDismiss) }
        it.show()
      }
    }
  }

  /**
   * Null hides the placeholder. Error and Empty each set their own drawable, and their buttons
   * send different events.
   */
  fun setPlaceholder(placeholderState: PlaceholderState?) = with(binding.placeholder) {
    isVisible = placeholderState != null
    if (placeholderState != null) {
      setTitle(placeholderState.title)
      setDescription(placeholderState.description)
      when (placeholderState) {
        is PlaceholderState.Error -> {
          setPlaceholderDrawable(2131231718)
          setButton(placeholderState.buttonTitle) { ref.onEvent(TicketScreen.Event.Try) }
        }
        is PlaceholderState.Empty -> {
          setPlaceholderDrawable(2131231435)
          setButton(placeholderState.buttonTitle) { ref.onEvent(TicketScreen.Event.PlaceholderEmptyClick) }
        }
      }
    }
  }
}
