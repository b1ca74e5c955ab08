/*
 * Runs the first step of the scan-and-go cart. It shows a list of scanned products with a
 * subtotal, a transaction countdown, a different-shop notice and two bottom-sheet dialogs. Clicks,
 * timer callbacks and lifecycle callbacks are pushed into the events stream as (id, payload)
 * pairs. The intent methods filter those ids out for FirstStepDraneVanPresenter, which is built
 * from the screen scope. The presenter's ViewState comes back through render, which draws
 * everything on the first call and later redraws only fields that differ from the previous state
 * held in stateHolder. The countdown stores its remaining time in timerState so onActivityResumed
 * can report it.
 */
package com.selsalix.ui_scan_and_go.step_one

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import callbacks.AddToBucketClickListener

import com.selsalix.domain_scan_and_go.price_controller.FendeMexPriceControllerModel
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
import com.selsalix.domain_scan_and_go.price_controller.FendeMexScannerDomainBindings
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanDomainBinding
import com.selsalix.repository_scan_and_go.price_controller.ScanGoPriceControllerRepositoryBinding
import com.selsalix.repository_scan_and_go.product_bucket_screen.DraneVanRepositoryBindings
import com.selsalix.ui_scan_and_go.R
import com.selsalix.ui_scan_and_go.databinding.DraneVanControllerStOneBinding
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.DraneVanScreenModule
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState
import com.selsalix.ui_scan_and_go.product.ProductScreenModule
import com.selsalix.ui_scan_and_go.step_one.FirstStepDraneVanScreen.View
import com.selsalix.ui_scan_and_go.step_one.FirstStepDraneVanScreen.ViewState
import com.selsalix.ui_scan_and_go.step_one.list.FirstStepEpoxyController
import com.selsalix.ui_scan_and_go.utils.TimerRX

import dialogs.CloseClearDialogListener

import epoxy.listener.ScrollToTopChangeItemPositionAdapterListener

import app.cart.mapping.FirstStepBucketClickListener
import app.cart.mapping.FirstStepBucketRefreshListener

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.core.util.getColorCompat
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import io.reactivex.Observable
import ru.ralvodex.friendsclub.ui.core.views.scan_and_go.ScanGoBottomSheetDialog
import ru.ralvodex.friendsclub.ui.routing.SparRoute

import toothpick.config.Module

class FirstStepDraneVanController :
    ScopedMviController<ViewState, View, FirstStepDraneVanPresenter>(),
    View {
  override val scopedConfig: ScopedMviController.ScopedConfig =
    object : ScopedMviController.ScopedConfig {
      // A getter, so each read builds new module instances; the four bindInto calls fill
      // FirstStepDraneVanModule, which declares no bindings of its own.
      override val extraModules: List<Module>
        get() = listOf(
          ProductScreenModule(),
          DraneVanScreenModule(),
          FirstStepDraneVanModule().also {
            DraneVanDomainBinding.bindInto(it)
            DraneVanRepositoryBindings.bindInto(it)
            ScanGoPriceControllerRepositoryBinding.bindInto(it)
            FendeMexScannerDomainBindings.bindInto(it)
          }
        )

      override val presenterClass: Class<*>
        get() = FirstStepDraneVanPresenter::class.java
    }

  override fun createViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup
  ): DraneVanControllerStOneBinding {
    // Passing false keeps inflation from attaching the view to container.
    return DraneVanControllerStOneBinding.inflate(inflater, container, false)
  }


  override fun onRootViewCreated(rootView: android.view.View) {

    with(binding) {

      toolbar.inflateMenu(R.menu.calsalio_bucket_menu)
      toolbar.menu.findItem(R.id.update_first_step)
      toolbar.setOnMenuItemClickListener(
        FirstStepBucketRefreshListener(
          this@FirstStepDraneVanController
        )
      )
      toolbar.setNavigationOnClickListener(
        FirstStepBucketClickListener(this@FirstStepDraneVanController, 2)
      )

      draneVanRv.setController(epoxyController)
      draneVanRv.itemAnimator = null
      // The observer is kept in scrollToTopListener so onDestroyView can unregister it, because
      // the adapter belongs to epoxyController, a field that outlives the view.
      epoxyController.adapter.registerAdapterDataObserver(
        ScrollToTopChangeItemPositionAdapterListener(
          draneVanRv
        ).also { scrollToTopListener = it }
      )


      refreshLayout.run {
        setOnRefreshListener(FirstStepBucketRefreshListener(this@FirstStepDraneVanController))
      }

      // The id 15 given here is the id that scanAgainIntent filters from events.
      emptyListView.setListener(AddToBucketClickListener(this@FirstStepDraneVanController, 15))

      progressButton.setOnClickListener(
        FirstStepBucketClickListener(this@FirstStepDraneVanController, 0)
      )

      toolbar.setNavigationOnClickListener(
        FirstStepBucketClickListener(this@FirstStepDraneVanController, 1)
      )

    }


  }

  var countDownTimer: CountDownTimer? = null

  val binding: DraneVanControllerStOneBinding
    get() = viewBinding as DraneVanControllerStOneBinding

  override fun render(viewState: ViewState) {
    // stateHolder holds the previously rendered state, and null means nothing has been drawn yet,
    // so every part is rendered. target is this controller, because viewStateDispatcher.controller
    // is set to this when the field is created.
    val state = stateHolder as ViewState?
    val target = viewStateDispatcher.controller

    if (state == null) {
      target.renderBucket(viewState.draneVanState)
      target.showDifferentShopDialog(viewState.isError)
      target.binding.progressButton.showProgress = viewState.isLoading
      // Only false acts here, stopping the spinner and refreshing its drawable state; true or null
      // leaves refreshLayout as it is.
      if (viewState.isRefreshing == false) {
        target.binding.refreshLayout.isRefreshing = false
        target.binding.refreshLayout.refreshDrawableState()
      }
      target.showRemovalDialog(viewState.isClearDialogVisible)
      // The returned timer is already running, and it is stored so later renders, handleBack and
      // the lifecycle callbacks can cancel it.
      target.countDownTimer = target.renderTimerStart(viewState.timeToTransaction)
      target.updateShopAttention(
        viewState.remainingTime,
        viewState.isDifferentShop
      )
    } else {

      // only the parts that changed since the previous state are rendered again
      if (viewState.draneVanState != state.draneVanState) {
        target.renderBucket(viewState.draneVanState)
      }

      if (viewState.isError != state.isError) {
        target.showDifferentShopDialog(viewState.isError)
      }

      if (viewState.isLoading != state.isLoading) {
        target.binding.progressButton.showProgress = viewState.isLoading
      }

      if (viewState.isRefreshing != state.isRefreshing) {
        if (viewState.isRefreshing == false) {
          target.binding.refreshLayout.isRefreshing = false
          target.binding.refreshLayout.refreshDrawableState()
        }
      }

      if (viewState.isClearDialogVisible != state.isClearDialogVisible) {
        target.showRemovalDialog(viewState.isClearDialogVisible)
      }

      if (viewState.timeToTransaction != state.timeToTransaction) {
        // The old timer is cancelled before the new one starts; otherwise both would tick, both
        // would emit 10026, and both would send 10024 when they finish.
        target.countDownTimer?.cancel()
        target.countDownTimer = target.renderTimerStart(viewState.timeToTransaction)
      }

      // remainingTime is passed as updateShopAttention's timeToTransaction parameter, so the
      // 177000 ms check there runs on remainingTime.
      if (viewState.remainingTime != state.remainingTime
        || viewState.isDifferentShop != state.isDifferentShop
      ) {
        target.updateShopAttention(
          viewState.remainingTime,
          viewState.isDifferentShop
        )
      }


    }


  }


  /**
   * Needs the screen scope to exist and the screen key to be a FirstStepDraneVanKey,
   * otherwise the cast throws.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createPresenter(): FirstStepDraneVanPresenter {
    return FirstStepDraneVanPresenter(
      screenScope!!.getInstance(DraneVanScreenModel::class.java),
      screenScope!!.getInstance(ProductScreenModel::class.java),
      screenScope!!.getInstance(FendeMexPriceControllerModel::class.java),
      screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
      getScreenKey() as FirstStepDraneVanKey,
      screenScope!!.getInstance(AppSchedulers::class.java)
    )
  }


  // The toolbar's navigation, back, and the end of the countdown
  override fun backClickIntent(): Observable<Unit> = events.filterEvents(10024)

  // Pull to refresh and the retry buttons
  override fun refreshIntent(): Observable<Unit> = events.filterEvents(10021)

  /**
   * onActivityResumed emits this with the milliseconds saved at the latest tick, or 0 when no tick
   * has run, because Bundle.getLong defaults to 0.
   */
  override fun transactionTimeResumedIntent(): Observable<Long> =
    events.filterMapByIndex(10043)

  // Each tick of the countdown, with the milliseconds left
  override fun transactionTimeCanceledIntent(): Observable<Long> =
    events.filterMapByIndex(10026)

  /**
   * The quantity, package, delete, product and scan-more intents come straight from
   * epoxyController rather than from the events stream.
   */
  override fun incrementQuantityIntent(): Observable<Long> =
    epoxyController.productQuantityIncrement()

  override fun decrementQuantityIntent(): Observable<Long> =
    epoxyController.productQuantityDecrement()

  override fun showClearDialogIntent(): Observable<Unit> = events.filterEvents(10018)

  override fun closeClearDialogIntent(): Observable<Unit> = events.filterEvents(10020)

  override fun clearBucketIntent(): Observable<Unit> = events.filterEvents(10019)

  override fun addPackageIntent(): Observable<Unit> = epoxyController.addPackage()

  override fun removePackageIntent(): Observable<Unit> = epoxyController.removePackage()

  override fun removeTypeIntent(): Observable<DraneVanState.Product> =
    epoxyController.productDeleteClick()

  override fun productScreenIntent(): Observable<DraneVanState.Product> =
    epoxyController.goToDraneVanScreen()

  /**
   * In this class only updateShopAttention emits 10041, and it emits it only with false.
   */
  override fun differentShopIntent(): Observable<Boolean> = events.filterMapByIndex(10041)

  // The empty list's button and the list's scan-more row
  override fun scanAgainIntent(): Observable<Unit> =
    Observable.merge(events.filterEvents(15), epoxyController.scanAgain())

  override fun goToSecondStepIntent(): Observable<Unit> = events.filterEvents(10025)

  /**
   * Id 7 is the id given to the removal dialog's dismiss listener in showRemovalDialog.
   */
  override fun dismissIntent(): Observable<Unit> = events.filterEvents(7)

  /**
   * Returning true marks the back press as handled here; what back does is left to the presenter
   * through backClickIntent.
   */
  override fun handleBack(): Boolean {
    countDownTimer?.cancel()
    // events are sent as (event id, payload) pairs
    events.accept(10024 to Unit)
    return true
  }

  val viewStateDispatcher = ViewStateDiffDispatcher().also { it.controller = this }

  val epoxyController = FirstStepEpoxyController()
  private var scrollToTopListener: ScrollToTopChangeItemPositionAdapterListener? = null


  /**
   * Holds ACTUAL_TIME, the milliseconds left at the latest tick, which RenderTimerStartTimer
   * writes and onActivityResumed reads.
   */
  val timerState = Bundle()
  val timerRx = TimerRX()

  override fun onActivityResumed(activity: Activity) {
    events.accept(10043 to timerState.getLong("ACTUAL_TIME"))
    // CountDownTimer.start restarts from the full millisInFuture; after onActivityPaused the field
    // is null, so this call does nothing.
    countDownTimer?.start()
  }

  override fun closeScope() {
    countDownTimer = null
    // Disposes the subscription that timerRx holds.
    timerRx.disposable?.dispose()
  }

  override fun onActivityPaused(activity: Activity) {
    // The timer is cancelled and dropped, so it neither ticks nor sends 10024 while the activity
    // is paused.
    countDownTimer?.cancel()
    countDownTimer = null
  }

  /**
   * The dialogs are built from the activity, so they are dismissed and their references dropped
   * together with the view.
   */
  override fun onDestroyView(view: android.view.View) {
    countDownTimer?.cancel()
    attentionDialog?.dismiss()
    removalDialog?.dismiss()
    attentionDialog = null
    removalDialog = null
    scrollToTopListener?.let { epoxyController.adapter.unregisterAdapterDataObserver(it) }
    scrollToTopListener = null
  }

  var attentionDialog: ScanGoBottomSheetDialog? = null
  var removalDialog: ScanGoBottomSheetDialog? = null

  /**
   * A null state is ignored. Otherwise the list gets the state and the subtotal text is
   * st_one_updated_result formatted with finalSum.toString().
   */
  fun renderBucket(state: DraneVanState?) {
    state?.let {
      epoxyController.setData(it)
      val updateResult =
        resources!!.getString(R.string.st_one_updated_result, it.finalSum.toString())
      binding.subtotalBinding.subtotalValue.text = updateResult
    }

  }


  /**
   * Acts only on true: each call builds a new dialog, replaces attentionDialog, shows it and then
   * hands it to timerRx.startTimer. False or null leaves any open dialog as it is.
   */
  fun showDifferentShopDialog(isError: Boolean?) {
    if (isError == true) {
      attentionDialog = ScanGoBottomSheetDialog.Builder(activity!!).run {
        this.title = resources!!.getString(R.string.first_step_bucket_dialog_title)
        this.titleGravity = Gravity.LEFT
        this.description = resources!!.getString(
          R.string.first_step_bucket_dialog_description
        )
        this.messageGravity = Gravity.LEFT
        this.titleAppearance = ru.ralvodex.friendsclub.ui.core.R.style.bottom_sheet_button_text
        this.setNegativeButton(
          resources!!.getString(R.string.first_step_bucket_dialog_close_button),
          FirstStepBucketClickListener(this@FirstStepDraneVanController, 3)
        )
        this.negativeIconRes = R.drawable.ic_cancel_red
        this.orientation = LinearLayout.HORIZONTAL
        this.build()
      }
      attentionDialog?.show()
      timerRx.startTimer(attentionDialog!!)
    }
  }


  fun showRemovalDialog(isShow: Boolean?) {
    if (isShow == true) {
      // The positive button carries id 4 and the negative button id 5; the dismiss listener
      // carries 7, the id that dismissIntent filters. False or null leaves any open dialog as it
      // is.
      removalDialog = ScanGoBottomSheetDialog.Builder(activity!!).run {
        this.title = resources!!.getString(R.string.first_step_bucket_clear_title)
        this.titleGravity = Gravity.LEFT
        this.titleAppearance = ru.ralvodex.friendsclub.ui.core.R.style.bottom_sheet_button_text
        this.description =
          resources!!.getString(R.string.first_step_bucket_clear_description_some)
        this.setPositiveButton(
          resources!!.getString(R.string.first_step_bucket_clear_positive),
          FirstStepBucketClickListener(this@FirstStepDraneVanController, 4)
        )
        this.setNegativeButton(
          resources!!.getString(R.string.first_step_bucket_clear_negative),
          FirstStepBucketClickListener(this@FirstStepDraneVanController, 5)
        )
        this.orientation = LinearLayout.HORIZONTAL
        this.build()
      }
        .also { it.setOnDismissListener(CloseClearDialogListener(this@FirstStepDraneVanController, 7)) }
      removalDialog?.show()
    }
  }


  /**
   * Ticks every 1000 ms and reports both the ticks and the finish into the controller's events.
   */
  private class RenderTimerStartTimer(
      millisInFuture: Long,
      private val controller: FirstStepDraneVanController
  ) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
      // Sent as 10024, the same id that handleBack sends.
      controller.events.accept(10024 to Unit)
    }

    override fun onTick(millisUntilFinished: Long) {
      // For 125000 ms, minutes is 125 % 60 = 5 and hours is 125 / 60 % 60 = 2, so the text reads
      // "02 : 05". hours drops below 1, switching to the timeNotEnough colour, once fewer than
      // 60000 ms remain.
      val minutes = millisUntilFinished / 1000 % 60
      val hours = millisUntilFinished / 1000 / 60 % 60
      // Saved on every tick so onActivityResumed reports the latest value.
      controller.timerState.putLong("ACTUAL_TIME", millisUntilFinished)
      if (hours < 1) {
        controller.binding.timerText.setTextColor(controller.resources!!.getColorCompat(com.selsalix.ui_core.R.color.timeNotEnough))
        controller.binding.timerText.text =
          String.format("%02d : %02d", hours, minutes)
      } else {
        controller.binding.timerText.text =
          String.format("%02d : %02d", hours, minutes)
      }
      controller.events.accept(10026 to millisUntilFinished)
    }
  }

  /**
   * Returns a timer that has already been started; the callers in render store it in
   * countDownTimer.
   */
  private fun renderTimerStart(time: Long): RenderTimerStartTimer {
    return RenderTimerStartTimer(time, this).apply {
      this.start()
    }
  }

  /**
   * Does nothing when timeToTransaction is null. Visibility follows isDifferentShop, and the
   * threshold check runs for either value, so 176000 ms sends (10041, false) on every call.
   */
  fun updateShopAttention(timeToTransaction: Long?, isDifferentShop: Boolean) {
    timeToTransaction?.let {
      with(binding.differentShopBinding.differentShopAttention) {
        visibility = if (isDifferentShop) {
          android.view.View.VISIBLE
        } else {
          android.view.View.GONE
        }
        // less than 2 min 57 s left
        if (it < 177000) {
          events
            .accept(10041 to false)
        }

      }
    }
  }

}
