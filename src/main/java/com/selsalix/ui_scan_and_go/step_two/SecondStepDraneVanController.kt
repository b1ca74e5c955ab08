/*
 * Drives the payment step's screen. View listeners, dialog callbacks and a countdown timer push
 * (key, value) pairs into events, and the Observable properties of SecondStepDraneVanScreen.View
 * filter events by key for the presenter. The presenter answers with ViewState objects. On the
 * first state render draws every part; after that it draws only the parts that differ from
 * stateHolder, delegating to the render and show helpers. Text fields are written with their own
 * watchers detached, so a programmatic setText is not sent back as user input. The timer is
 * cancelled on pause, detach, back and destroy, and its last remaining time, kept in a Bundle, is
 * reported when the activity resumes.
 */
package com.selsalix.ui_scan_and_go.step_two

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerModel
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
import com.selsalix.ui_scan_and_go.databinding.DraneVanControllerStTwoBinding
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.DraneVanScreenModule
import com.selsalix.ui_scan_and_go.product.ProductScreenModule
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.BonusesState
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.EmailState
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.PaymentButtonState
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.PriceState
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.TextInputState
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.TimerState
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.ViewState
import com.selsalix.ui_scan_and_go.step_two.dialog.EmailSaveDialog
import com.selsalix.ui_scan_and_go.step_two.models.PaymentMethodUi
import com.selsalix.ui_scan_and_go.step_two.models.PaymentTypeUi
import com.selsalix.ui_scan_and_go.step_two.payment_methods.PaymentMethodItemViewModel_
import com.selsalix.ui_scan_and_go.step_two.payment_methods.PaymentMethodsChooserDialog
import com.selsalix.ui_scan_and_go.utils.ValueFilter
import io.reactivex.Observable
import com.selsalix.domain_scan_and_go.manzana_controller.di.ManzanaControllerDomainModule
import com.selsalix.repository_scan_and_go.manzana_controller.di.ManzanaRepositoryModule
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.isValidEmail
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.getColorCompat
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.views.scan_and_go.ScanGoBottomSheetDialog
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.config.Module

/**
 * Serves both as the MVI controller and as the View the presenter subscribes to, so each
 * Observable below reads from the same events stream that this class writes to.
 */
class SecondStepDraneVanController :
  ScopedMviController<ViewState, SecondStepDraneVanScreen.View, SecondStepDraneVanPresenter>(),
  SecondStepDraneVanScreen.View {
  /**
   * render calls its helpers through viewStateDispatcher.controller, which is set here to this
   * instance; the !! in render relies on this assignment.
   */
  private val viewStateDispatcher = ViewStateDiffDispatcher().apply {
    controller = this@SecondStepDraneVanController
  }
  /**
   * Only one countdown exists at a time. renderEndTimer cancels the old one before replacing it,
   * and the lifecycle callbacks cancel or restart this reference.
   */
  private var timer: CountDownTimer? = null
  /**
   * Non-null while the chooser is on screen. renderPaymentMethods creates it once, reuses it on
   * later states, then dismisses and clears it.
   */
  private var paymentMethodsDialog: PaymentMethodsChooserDialog? = null
  /**
   * The card deletion sheet built by showPaymentMethodsSheet.
   */
  private var paymentSheet: ScanGoBottomSheetDialog? = null
  /**
   * The confirmation sheet. renderPaymentProgress and showSnackbar also operate on it, so both do
   * nothing until it has been built.
   */
  private var bottomSheet: ScanGoBottomSheetDialog? = null
  /**
   * Holds only ACTUAL_TIME, the remaining milliseconds from the latest tick.
   */
  private val bundle = Bundle()

  /**
   * Forwards every edit with its cursor position as key 10037. renderEmailAndCursor detaches it
   * before setText, so the state it draws is not sent back as a new edit.
   */
  private val emailOnTextChangeListener = object : TextWatcher {
    override fun afterTextChanged(s: Editable) = Unit

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      events.accept(10037 to EmailState(s.toString(), binding.emailEnter.selectionEnd))
    }
  }
  /**
   * Recreated on each renderEmailAndCursor call. The previous instance is removed first, so at
   * most one validation watcher stays attached.
   */
  private var emailValidationWatcher: TextWatcher? = null
  /**
   * renderBonuses unhooks this listener while it sets isChecked from state, so only user toggles
   * reach SWITCH_BONUSES_ACTIVATION.
   */
  private val bonusSwitchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
    events.accept(SWITCH_BONUSES_ACTIVATION to isChecked)
  }

  /**
   * Sends the raw text and cursor position as key 10042. renderBonuses and renderPromoCode detach
   * it around their own setText calls.
   */
  private val bonusesOnTextChangeListener = object : TextWatcher {
    override fun afterTextChanged(s: Editable) = Unit

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      events.accept(10042 to TextInputState(s.toString(), binding.enterBonuses.selectionEnd))
    }
  }

  /**
   * Each stream picks events by key. The same keys are sent by the listeners in
   * onRootViewCreated and the dialogs, for example 10034 from buttonPay and 10031 from the deletion
   * sheet.
   */
  override val onPurchaseClicked: Observable<Unit>
    get() = events.filterMapThrottle(10034, 200L).map { Unit }
  /**
   * Sent by the confirmation sheet's negative button.
   */
  override val onBackToPaymentMethods: Observable<Unit>
    get() = events.filterEvents(CONFIRM_PAYMENT_METHOD_NO)
  /**
   * Key 10030 comes from the payment method card click set in onRootViewCreated.
   */
  override val onPaymentMethodChooserClicked: Observable<Unit>
    get() = events.filterMapDebounce(10030, 325L).map { Unit }
  /**
   * Comes from the chooser's dismiss listener, which also fires when the else branch of
   * renderPaymentMethods dismisses it.
   */
  override val onPaymentMethodsDialogDismissed: Observable<Unit>
    get() = events.filterEvents(CLOSE_PAYMENT_METHODS)
  /**
   * Sent by the chooser's presenter lambda, assigned in renderPaymentMethods.
   */
  override val onPaymentMethodApproved: Observable<Unit>
    get() = events.filterEvents(ADD_PAYMENT_CARD)
  /**
   * Carries the PaymentMethodUi that the chooser's epoxy controller passes to its select listener.
   */
  override val onPaymentMethodSelected: Observable<PaymentMethodUi>
    get() = events.filterMapByIndex(SELECT_PAYMENT_METHOD)
  /**
   * Carries the PaymentMethodUi that the chooser's epoxy controller passes to its remove listener.
   */
  override val onPaymentMethodRemoved: Observable<PaymentMethodUi>
    get() = events.filterMapByIndex(REMOVE_PAYMENT_METHOD)
  /**
   * Emits the remaining milliseconds from every tick of the countdown, once per second.
   */
  override val onTimeToTransaction: Observable<Long>
    get() = events.filterMapByIndex(10026)
  /**
   * Emits the time stored in bundle when the activity resumes.
   */
  override val onTimerResumed: Observable<Long>
    get() = events.filterMapByIndex(10049)
  override val onBonusesActivated: Observable<Boolean>
    get() = events.filterMapByIndex(SWITCH_BONUSES_ACTIVATION)
  /**
   * Typed bonus text arrives here as TextInputState, debounced so each keystroke does not re-patch
   * the bucket.
   */
  override val onBonusesEntered: Observable<TextInputState>
    get() = events.filterMapDebounce(10042, 325L).cast(TextInputState::class.java)
  override val onEmailChanged: Observable<EmailState>
    get() = events.filterMapByIndex(10037)
  /**
   * Carries the card the deletion sheet was built for; the sheet's negative button sends it.
   */
  override val onCardDeletionDialogAccepted: Observable<PaymentMethodUi>
    get() = events.filterMapDebounce(10031, 325L).cast(PaymentMethodUi::class.java)
  /**
   * Merges the sheet's positive button with its dismiss listener, so either one counts as
   * declining.
   */
  override val onCardDeletionDialogDeclined: Observable<Unit>
    get() = Observable.merge(events.filterEvents(CANCEL_DELETE), events.filterEvents(DISCARD_METHOD_DELETION))
  override val onCouponsClicked: Observable<Unit>
    get() = events.filterMapDebounce(10029, 325L).map { Unit }
  // The toolbar arrow and the back button both return to the first step
  override val onFirstStepClicked: Observable<Unit>
    get() = Observable.merge(events.filterMapThrottle(10033, 200L).map { Unit }, events.filterEvents(10027))
  // The countdown running out goes back to the bucket
  override val onDraneVanClicked: Observable<Unit>
    get() = events.filterEvents(10024)
  /**
   * Sent by the confirmation sheet's positive button.
   */
  override val onCheckOrderStatus: Observable<Unit>
    get() = events.filterEvents(CONFIRM_PAYMENT_METHOD_YES)
  /**
   * Sent when the wait-order snackbar is dismissed, for whatever reason.
   */
  override val onWaitOrderSnackbarHidden: Observable<Unit>
    get() = events.filterEvents(10046)
  /**
   * Sent by the EmailSaveDialog save listener.
   */
  override val onEmailSaveProceed: Observable<Unit>
    get() = events.filterMapDebounce(10032, 325L).map { Unit }
  override val onEmailSaveRejected: Observable<Unit>
    get() = events.filterEvents(EMAIL_SAVE_CANCEL)
  /**
   * Emitted by render when needClone becomes true.
   */
  override val onNewBucketRequested: Observable<Unit>
    get() = events.filterEvents(10044)
  /**
   * Emitted by renderPromoCode after it fills the bonus field from state.
   */
  override val onBonusesAtStart: Observable<Unit>
    get() = events.filterEvents(10045)
  override val onBonusesInputDone: Observable<Unit>
    get() = events.filterMapDebounce(10028, 325L).map { Unit }
  /**
   * Emitted by render when checkPaymentEnabledAtStart becomes true.
   */
  override val onPaymentCheckAtStart: Observable<Unit>
    get() = events.filterEvents(10036)

  /**
   * Passes false so that inflation does not attach the root to container.
   */
  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
    DraneVanControllerStTwoBinding.inflate(inflater, container, false)

  /**
   * Every render helper reads its views through this cast of the base viewBinding.
   */
  val binding: DraneVanControllerStTwoBinding
    get() = viewBinding as DraneVanControllerStTwoBinding

  /**
   * Shows one string resource when the list is null or empty, and a formatted count otherwise. For
   * three items, getString receives 3 as its argument. Only the list's size is used, not its
   * contents.
   */
  fun renderProductCount(uiResources: List<*>?) {
    if (uiResources.isNullOrEmpty()) {
      binding.productsCount.text = resources!!.getString(2131953020)
      binding.productsCount.setTextColor(
        resources!!.getColor(
          2131100499,
          resources!!.newTheme()
        )
      )
    } else {
      binding.productsCount.text = resources!!.getString(2131953021, uiResources.size)
      binding.productsCount.setTextColor(resources!!.getColorCompat(2131099689))
    }
  }

  fun renderBonusesBalance(bonusesState: BonusesState?) {
    bonusesState?.bonusesAvailable?.let { bonuses ->
      (resources!!.getString(
        2131953017,
        bonuses.toDouble().toString()
      ))
        .also { binding.bonusBalance.text = it }
    } ?: kotlin.run {
      val placeholder = resources!!.getString(2131953026)
      (resources!!.getString(2131953017, placeholder))
        .also { binding.bonusBalance.text = it }
    }
  }

  /**
   * True builds and shows a horizontal two-button sheet listing only cardForRemove, with its check
   * and remove controls hidden and no-op click listeners. False or null dismisses the sheet and
   * forgets it. The positive button maps to CANCEL_DELETE; the negative button maps to key 10031
   * carrying the card, and sends nothing when there is no card.
   */
  fun showPaymentMethodsSheet(isAvailable: Boolean?, cardForRemove: PaymentMethodUi?) {
    if (isAvailable == true) {
      paymentSheet = ScanGoBottomSheetDialog.Builder(activity!!).run {
        title = resources!!.getString(2131952269)
        titleGravity = Gravity.LEFT
        titleAppearance = 2132017822

        models = listOf(
          PaymentMethodItemViewModel_().apply {
            if (cardForRemove != null) {
              id("item_" + cardForRemove.hashCode())
              iconRes(cardForRemove.iconRes)
              name(cardForRemove.title)
              methodEnabled(cardForRemove.enabled)
              canRemoved(false)
              checkedLayoutVisibility(false)
              clickListener(KeyedClickListener(cardForRemove) { _ -> })
              removeListener(KeyedClickListener(cardForRemove) { _ -> })
            }
          }
        )

        setPositiveButton(resources!!.getString(2131952270)) {
          events.accept(CANCEL_DELETE to Unit)
        }

        setNegativeButton(resources!!.getString(2131952271)) {
          cardForRemove?.let { events.accept(10031 to it) }
        }

        orientation = LinearLayout.HORIZONTAL

        build()
      }
      // The dismiss listener is set after show() and reports DISCARD_METHOD_DELETION whenever the
      // sheet is dismissed.
      paymentSheet?.show()
      paymentSheet?.setOnDismissListener { events.accept(DISCARD_METHOD_DELETION to Unit) }
    } else {
      paymentSheet?.dismiss()
      paymentSheet = null
    }
  }

  /**
   * True builds a vertical sheet whose buttons send CONFIRM_PAYMENT_METHOD_YES
   * (onCheckOrderStatus) and CONFIRM_PAYMENT_METHOD_NO (onBackToPaymentMethods). False or null
   * only dismisses the current sheet.
   */
  fun showConfirmationDialog(isAvailable: Boolean?) {
    if (isAvailable == true) {
      bottomSheet = ScanGoBottomSheetDialog.Builder(activity!!).run {
        iconResId = 2131231274
        title = resources!!.getString(2131952276)
        titleGravity = Gravity.CENTER
        titleAppearance = 2132017814

        setPositiveButton(resources!!.getString(2131952278)) {
          events.accept(CONFIRM_PAYMENT_METHOD_YES to Unit)
        }

        setNegativeButton(resources!!.getString(2131952277)) {
          events.accept(CONFIRM_PAYMENT_METHOD_NO to Unit)
        }

        orientation = LinearLayout.VERTICAL

        build()
      }
      bottomSheet?.show()
      bottomSheet?.setOnDismissListener { events.accept(DISCARD_PAYMENT_STATE to Unit) }
    } else {
      bottomSheet?.dismiss()
    }
  }

  /**
   * Detaches the edit watcher, writes the state's text and cursor, then reattaches the watcher, so
   * a state drawn from the user's own edit does not loop back as key 10037. A null email leaves
   * the field as it is. setSelection throws if cursorPosition is beyond the new text's length.
   */
  fun renderEmailAndCursor(emailState: EmailState?) {
    binding.emailEnter.removeTextChangedListener(emailOnTextChangeListener)
    emailState?.emailEntered?.let { email ->
      binding.emailEnter.setText(email)
      emailState.cursorPosition?.let { cursorPos ->
        binding.emailEnter.setSelection(cursorPos)
      }
    }
    binding.emailEnter.addTextChangedListener(emailOnTextChangeListener)
    // The previous validation watcher is still attached during the setText above, so it colours
    // the drawn text. On the first call none exists yet, and the colours stay as the layout sets
    // them until the next edit.
    emailValidationWatcher?.let { binding.emailEnter.removeTextChangedListener(it) }
    emailValidationWatcher = object : TextWatcher {
      override fun afterTextChanged(email: Editable?) {
        // isValidEmail chooses between two sets of colour and text resources, applied to both the
        // field and its description.
        if (isValidEmail(email.toString())) {
          binding.emailEnter.setTextColor(resources!!.getColorCompat(2131099689))
          binding.emailDescription.setTextColor(resources!!.getColorCompat(2131099692))
          binding.emailDescription.text = resources!!.getText(2131953025)
        } else {
          binding.emailEnter.setTextColor(resources!!.getColorCompat(2131100520))
          binding.emailDescription.setTextColor(resources!!.getColorCompat(2131100520))
          binding.emailDescription.text = resources!!.getText(2131953027)
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }
    emailValidationWatcher?.let { binding.emailEnter.addTextChangedListener(it) }
  }

  /**
   * A null or disabled TimerState stops the running countdown. An enabled one with initialTime
   * replaces it with a new countdown of that many milliseconds. An enabled state with a null
   * initialTime leaves the current timer running.
   */
  fun renderEndTimer(initialTime: TimerState?) {
    if (initialTime == null || initialTime.isEnabled != true) timer?.cancel()
    if (initialTime != null && initialTime.isEnabled == true) initialTime.initialTime?.let { time ->
      timer?.cancel()
      // Ticks every 1000 ms; onFinish sends key 10024, which onDraneVanClicked picks up.
      timer = object : CountDownTimer(time, 1000L) {
        override fun onFinish() = events.accept(10024 to Unit)

        override fun onTick(millisUntilFinished: Long) {
          // For 125000 ms left, seconds is 125 % 60 = 5 and minutes is 125 / 60 % 60 = 2, which is
          // formatted as "02 : 05".
          val seconds = millisUntilFinished / 1000 % 60
          val minutes = millisUntilFinished / 1000 / 60 % 60
          // The remaining time is kept so onActivityResumed can report it. If no tick has run yet,
          // nothing is stored and nothing is reported.
          bundle.putLong(ACTUAL_TIME, millisUntilFinished)
          // Under one minute the text switches to another colour resource. Both branches format
          // the text and report the tick in the same way.
          if (minutes < 1) {
            binding.timer.setTextColor(resources!!.getColorCompat(2131100520))

            binding.timer.text = String.format("%02d : %02d", minutes, seconds)
            events.accept(10026 to millisUntilFinished)
          } else {
            binding.timer.text = String.format("%02d : %02d", minutes, seconds)
            events.accept(10026 to millisUntilFinished)
          }
        }
      }
      timer!!.start()
    }
  }

  /**
   * Colours the input by isValid, shows or hides the bonus-use views by isActivated, and syncs the
   * field text only when its numeric value changed. A null bonusesEntered, or a null state, clears
   * the field.
   */
  fun renderBonuses(bonusesState: BonusesState?) {
    binding.enterBonuses.setTextColor(
      resources!!.getColorCompat((if (bonusesState?.isValid == true) 2131099689 else 2131100520))
    )
    if (bonusesState?.isActivated == true) {
      // Setting isChecked with the listener attached would emit SWITCH_BONUSES_ACTIVATION and feed
      // the state back into onBonusesActivated.
      binding.switchBonuses.setOnCheckedChangeListener(null)
      binding.switchBonuses.isChecked = true
      binding.useBonus.visibility = View.VISIBLE
      binding.bonusDescription.visibility = View.VISIBLE
      binding.switchBonuses.setOnCheckedChangeListener(bonusSwitchListener)
    } else {
      binding.useBonus.visibility = View.GONE
      binding.bonusDescription.visibility = View.GONE
    }
    bonusesState?.bonusesEntered?.let { bonuses ->
      binding.enterBonuses.removeTextChangedListener(bonusesOnTextChangeListener)
      // Reads the field as a number before comparing, so "12.50" reads as 12.5 and an empty or
      // dotted-only field reads as null.
      val prevInputToInt = binding.enterBonuses.text.toString().toDoubleOrNull()
      val cursorAtPrev = bonusesState.cursorPosition
      // Rewrite the field only when the value differs, so typing keeps its cursor
      if (prevInputToInt != bonuses.toDouble()) {
        // With the field at "5" and a state value of 50, the values differ, so the field becomes
        // "50" and the cursor moves to cursorPosition, which must fit within the new text.
        binding.enterBonuses.setText(bonusesState.bonusesEntered.toString())
        cursorAtPrev?.let {
          binding.enterBonuses.setSelection(it)
        }
      }
      binding.enterBonuses.addTextChangedListener(bonusesOnTextChangeListener)
    } ?: run {
      binding.enterBonuses.removeTextChangedListener(bonusesOnTextChangeListener)
      binding.enterBonuses.setText("")
      binding.enterBonuses.addTextChangedListener(bonusesOnTextChangeListener)
    }
  }

  /**
   * Compares against stateHolder, the previously rendered state. With none, every helper runs
   * once; otherwise each helper runs only when its slice changed. Flags that emit events, such as
   * needClone, fire on the change to true, not on every state that keeps them true.
   */
  override fun render(viewState: ViewState) {
    val previousState = stateHolder as ViewState?
    if (previousState == null) {
      // Order matters here. showConfirmationDialog runs before renderPaymentProgress and
      // showSnackbar, which both read the bottomSheet it creates.
      with(viewStateDispatcher.controller!!) {
        renderEmailAndCursor(viewState.emailState)
        renderPrice(viewState.priceState)
        renderEndTimer(viewState.timerState)
        renderPaymentMethods(
          viewState.selectedPaymentMethod,
          viewState.isPaymentMethodsDialogVisible,
          viewState.paymentMethods
        )
        showPaymentMethodsSheet(viewState.cardDeletionDialogVisible, viewState.cardForDeletion)
        renderSelectedPaymentMethod(viewState.selectedPaymentMethod)
        renderPaymentButton(viewState.paymentButtonState)
        showConfirmationDialog(viewState.isPaymentAttemptWas)
        renderBonusesBalance(viewState.bonusesState)
        renderBonuses(viewState.bonusesState)
        renderProductCount(viewState.coupons)
        renderCouponCount(viewState.fullCouponsList)
        // These two flags send keys 10044 and 10036 instead of drawing anything.
        if (viewState.needClone == true) events.accept(10044 to Unit)
        if (viewState.checkPaymentEnabledAtStart == true) events.accept(10036 to Unit)
        renderPromoCode(viewState.enteredBonusesAtStart)
        renderPaymentProgress(viewState.showLoaderInDialog)
        showSnackbar(viewState.showWaitOrderSnackbar)
        showEmailSaveDialog(viewState.showSaveEmailDialog)
        showHint(viewState.errorText)
      }
    } else {
      val lastBonusesState = previousState.bonusesState
      val lastSelectedMethod = previousState.selectedPaymentMethod
      with(viewStateDispatcher.controller!!) {
        if (viewState.emailState != previousState.emailState) {
          renderEmailAndCursor(viewState.emailState)
        }
        if (viewState.priceState != previousState.priceState) {
          renderPrice(viewState.priceState)
        }
        if (viewState.timerState != previousState.timerState) {
          renderEndTimer(viewState.timerState)
        }
        // The chooser is refreshed if the selection, its visibility or the list changes, since all
        // three are passed to renderPaymentMethods.
        if (viewState.selectedPaymentMethod != lastSelectedMethod ||
          viewState.isPaymentMethodsDialogVisible != previousState.isPaymentMethodsDialogVisible ||
          viewState.paymentMethods != previousState.paymentMethods
        ) {
          renderPaymentMethods(
            viewState.selectedPaymentMethod,
            viewState.isPaymentMethodsDialogVisible,
            viewState.paymentMethods
          )
        }
        if (viewState.cardDeletionDialogVisible != previousState.cardDeletionDialogVisible ||
          viewState.cardForDeletion != previousState.cardForDeletion
        ) {
          showPaymentMethodsSheet(
            viewState.cardDeletionDialogVisible,
            viewState.cardForDeletion
          )
        }
        if (viewState.selectedPaymentMethod != lastSelectedMethod) {
          renderSelectedPaymentMethod(viewState.selectedPaymentMethod)
        }
        if (viewState.paymentButtonState != previousState.paymentButtonState) {
          renderPaymentButton(viewState.paymentButtonState)
        }
        if (viewState.isPaymentAttemptWas != previousState.isPaymentAttemptWas) {
          showConfirmationDialog(viewState.isPaymentAttemptWas)
        }
        // Both bonus helpers run on any change to BonusesState.
        if (viewState.bonusesState != lastBonusesState) {
          renderBonusesBalance(viewState.bonusesState)
        }
        if (viewState.bonusesState != lastBonusesState) {
          renderBonuses(viewState.bonusesState)
        }
        if (viewState.coupons != previousState.coupons) {
          renderProductCount(viewState.coupons)
        }
        if (viewState.fullCouponsList != previousState.fullCouponsList) {
          renderCouponCount(viewState.fullCouponsList)
        }
        // Only a change that leaves needClone true sends 10044; a change from true to false sends
        // nothing.
        if (viewState.needClone != previousState.needClone) {
          if (viewState.needClone == true) events.accept(10044 to Unit)
        }
        if (viewState.checkPaymentEnabledAtStart != previousState.checkPaymentEnabledAtStart) {
          if (viewState.checkPaymentEnabledAtStart == true) events.accept(10036 to Unit)
        }
        if (viewState.enteredBonusesAtStart != previousState.enteredBonusesAtStart) {
          renderPromoCode(viewState.enteredBonusesAtStart)
        }
        if (viewState.showLoaderInDialog != previousState.showLoaderInDialog) {
          renderPaymentProgress(viewState.showLoaderInDialog)
        }
        // A change to false does not hide a visible snackbar, because showSnackbar acts only on
        // true.
        if (viewState.showWaitOrderSnackbar != previousState.showWaitOrderSnackbar) {
          showSnackbar(viewState.showWaitOrderSnackbar)
        }
        if (viewState.showSaveEmailDialog != previousState.showSaveEmailDialog) {
          showEmailSaveDialog(viewState.showSaveEmailDialog)
        }
        if (viewState.errorText != previousState.errorText) {
          showHint(viewState.errorText)
        }
      }
    }
  }

  /**
   * Writes enteredBonusesAtStart into the bonus field with the watcher detached, then sends 10045
   * so the presenter handles that starting value. Null does nothing.
   */
  private fun renderPromoCode(bonuses: String?) {
    bonuses?.let {
      binding.enterBonuses.removeTextChangedListener(bonusesOnTextChangeListener)
      binding.enterBonuses.setText(it)
      binding.enterBonuses.addTextChangedListener(bonusesOnTextChangeListener)
      events.accept(10045 to Unit)
    }
  }

  /**
   * Shows a non-empty errorText and sends HINT_SAVE_ANIMATION after 2000 ms. An empty or null text
   * leaves the hint view as it was.
   */
  private fun showHint(hint: String?) {
    if (!hint.isNullOrEmpty()) {
      binding.errorHint.text = hint
      binding.errorHint.visibility = View.VISIBLE
      binding.errorHint.postDelayed(
        {
          events.accept(HINT_SAVE_ANIMATION to Unit)
        },
        2000L
      )
    }
  }

  /**
   * Each amount falls back to the placeholder string when it is absent. The discount and bonus
   * lines are shown only for values above zero, and BigDecimal comparison ignores scale, so a
   * discount of 0.00 keeps them hidden.
   */
  private fun renderPrice(priceState: PriceState?) {
    val pricePlaceholder = resources!!.getString(2131953026)
    priceState?.countOfProducts?.let {
      binding.includeFinalPrice.productCount.text = it.toString()
    } ?: run { binding.includeFinalPrice.productCount.text = pricePlaceholder }

    priceState?.sumWithoutDiscount?.let {
      binding.includeFinalPrice.productSum.text =
        resources!!.getString(2131952958, it.toString())
    } ?: run {
      binding.includeFinalPrice.productSum.text = resources!!.getString(2131952958, pricePlaceholder)
    }
    binding.includeFinalPrice.discountValue.text =
      resources!!.getString(2131952959, priceState?.discountSum.toString())

    val hasDiscount = priceState?.discountSum != null &&
        priceState.discountSum!! > "0.0".toBigDecimal()
    binding.includeFinalPrice.discount.visibility = if (hasDiscount) View.VISIBLE else View.GONE
    binding.includeFinalPrice.discountValue.visibility = if (hasDiscount) View.VISIBLE else View.GONE

    binding.includeFinalPrice.bonusCount.text =
      resources!!.getString(2131952959, priceState?.payByBonuses.toString())

    val payByBonusesVisible = priceState?.payByBonuses != null &&
        priceState.payByBonuses!! > "0.0".toBigDecimal()
    binding.includeFinalPrice.bonusFinalLabel.visibility = if (payByBonusesVisible) View.VISIBLE else View.GONE
    binding.includeFinalPrice.bonusCount.visibility = if (payByBonusesVisible) View.VISIBLE else View.GONE

    // finalSum feeds three views: the subtotal, the sum on the pay button and the total line.
    priceState?.finalSum?.let {
      binding.subtotalPrice.subtotalValue.text = resources!!
        .getString(2131952958, it.toString())
      binding.finalPriceStepTwo.text = resources!!.getString(2131952958, it.toString())
      binding.includeFinalPrice.totalSum.text = resources!!.getString(2131952958, it.toString())
    } ?: run {
      binding.subtotalPrice.subtotalValue.text = resources!!
        .getString(2131952958, pricePlaceholder)
      binding.finalPriceStepTwo.text = resources!!.getString(2131952958, pricePlaceholder)
      binding.includeFinalPrice.totalSum.text = resources!!.getString(2131952958, pricePlaceholder)
    }
  }

  /**
   * Hidden for a null or empty list; otherwise shows the count formatted into a string resource.
   */
  private fun renderCouponCount(coupons: List<*>?) {
    if (coupons.isNullOrEmpty()) {
      binding.couponCount.visibility = View.GONE
    } else {
      binding.couponCount.text = resources!!.getString(2131953022, coupons.size)
      binding.couponCount.visibility = View.VISIBLE
    }
  }

  /**
   * The background uses colorResId, or a fallback colour resource when the state or its colour is
   * null. Text, alignment and sum visibility change only with a non-null state.
   */
  private fun renderPaymentButton(buttonState: PaymentButtonState?) {
    if (buttonState?.colorResId != null) {
      binding.buttonPay.setCardBackgroundColor(resources!!.getColorCompat(buttonState.colorResId))
    } else {
      binding.buttonPay.setCardBackgroundColor(resources!!.getColorCompat(2131100521))
    }

    buttonState?.let {
      binding.buttonPayText.text = resources!!.getText(buttonState.buttonTextResId)
      binding.buttonPayText.gravity = buttonState.textAlignment
      binding.finalPriceStepTwo.visibility = if (buttonState.sumVisibility) View.VISIBLE else View.GONE
    }
  }

  /**
   * Creates the chooser on the first visible state and only feeds it data afterwards. An invisible
   * state dismisses and clears it, so the next visible state builds a new one.
   */
  private fun renderPaymentMethods(
    method: PaymentMethodUi?,
    isVisible: Boolean,
    paymentMethods: List<PaymentMethodUi>
  ) {
    if (isVisible) {
      if (paymentMethodsDialog == null) {
        paymentMethodsDialog = PaymentMethodsChooserDialog(activity!!).apply {
          epoxyController.setOnPositionSelectListener { selected ->
            events.accept(SELECT_PAYMENT_METHOD to selected)
          }
          presenter = { events.accept(ADD_PAYMENT_CARD to Unit) }
          epoxyController.setOnPositionRemoveListener { removed ->
            events.accept(REMOVE_PAYMENT_METHOD to removed)
          }
          setOnDismissListener { events.accept(CLOSE_PAYMENT_METHODS to Unit) }
          show()
        }
      }
      paymentMethodsDialog?.epoxyController?.setData(method, paymentMethods)
      // Sizes the list to fit every row: 56 dp per row plus 8 dp per gap, each rounded to pixels.
      // At density 2.0, three methods give 3 * 112 + 2 * 16 = 368 px.
      val size = paymentMethods.size
      val recycler: RecyclerView? = paymentMethodsDialog?.findViewById(2131362476)
      val scale = activity!!.resources.displayMetrics.density
      val dpAsPixelsPayment = (56 * scale + 0.5f).toInt()
      val dpAsPixelsDivider = (8 * scale + 0.5f).toInt()
      val layoutParams = recycler?.layoutParams
      layoutParams?.height = size * dpAsPixelsPayment + (size - 1) * dpAsPixelsDivider
      recycler?.layoutParams = layoutParams
    } else {
      paymentMethodsDialog?.dismiss()
      paymentMethodsDialog = null
    }
  }

  /**
   * A card shows its icon and a masked number. NewCard and Sbp show their own titles with the icon
   * and number hidden. Null or any other type shows a fallback title in a different colour
   * resource.
   */
  private fun renderSelectedPaymentMethod(method: PaymentMethodUi?) {
    when (method?.type) {
      is PaymentTypeUi.Card -> {
        binding.paymentMethodTitle.text = resources!!.getText(2131952064)
        binding.paymentMethodTitle.setTextColor(
          resources!!.getColor(
            2131099689,
            resources!!.newTheme()
          )
        )
        method.iconRes?.let { binding.paymentCardIcon.setImageResource(it) }
        // Keeps the last four characters of the title; "1234 5678 9012 3456" becomes "**3456".
        binding.paymentCardNumber.text = "**" + method.title?.takeLast(4)
        binding.paymentCardIcon.visibility = View.VISIBLE
        binding.paymentCardNumber.visibility = View.VISIBLE
      }
      is PaymentTypeUi.NewCard -> {
        binding.paymentMethodTitle.text = resources!!.getText(2131952066)
        binding.paymentMethodTitle.setTextColor(
          resources!!.getColor(
            2131099689,
            resources!!.newTheme()
          )
        )
        // INVISIBLE, unlike GONE, keeps the views' space in the layout.
        binding.paymentCardIcon.visibility = View.INVISIBLE
        binding.paymentCardNumber.visibility = View.INVISIBLE
      }
      is PaymentTypeUi.Sbp -> {
        binding.paymentMethodTitle.text = resources!!.getText(2131952067)
        binding.paymentMethodTitle.setTextColor(
          resources!!.getColor(
            2131099689,
            resources!!.newTheme()
          )
        )
        binding.paymentCardIcon.visibility = View.INVISIBLE
        binding.paymentCardNumber.visibility = View.INVISIBLE
      }
      else -> {
        binding.paymentMethodTitle.text = resources!!.getText(2131952065)
        binding.paymentMethodTitle.setTextColor(
          resources!!.getColor(
            2131100499,
            resources!!.newTheme()
          )
        )
        binding.paymentCardIcon.visibility = View.INVISIBLE
        binding.paymentCardNumber.visibility = View.INVISIBLE
      }
    }
  }

  /**
   * Toggles the progress indicator on the confirmation sheet's primary button; does nothing if
   * that sheet was never built.
   */
  private fun renderPaymentProgress(showLoaderInDialog: Boolean?) {
    if (showLoaderInDialog == true) {
      bottomSheet?.primaryButton?.showProgress = true
    } else {
      bottomSheet?.primaryButton?.showProgress = false
    }
  }

  /**
   * Each true value shows a new EmailSaveDialog. render calls this only when the flag changes, so
   * repeated true states do not stack dialogs. The cast requires the host activity to be a
   * FragmentActivity.
   */
  private fun showEmailSaveDialog(isAvailable: Boolean?) {
    if (isAvailable == true) {
      EmailSaveDialog().run {
        onSaveListener = { events.accept(10032 to Unit) }
        onCancelListener = { events.accept(EMAIL_SAVE_CANCEL to Unit) }
        show(
          (this@SecondStepDraneVanController.activity as FragmentActivity).supportFragmentManager,
          "SAGEmailSaveDialog"
        )
      }
    }
  }

  /**
   * Shows a full-width snackbar, 200 px tall and aligned to the top, with an inflated custom
   * layout and a transparent background, inside the confirmation sheet's content. Without that
   * sheet nothing is shown. The cast of its layout params requires the parent that Snackbar.make
   * finds to be a CoordinatorLayout.
   */
  private fun showSnackbar(show: Boolean?) {
    if (show == true) {
      bottomSheet?.contentView?.let { targetView ->
        val snackbar = Snackbar.make(targetView, "", Snackbar.LENGTH_LONG)
        val snackView: View =
          activity!!.layoutInflater.inflate(2131559072, null)
        snackbar.view.setBackgroundColor(Color.TRANSPARENT)
        val snackBarLayout: Snackbar.SnackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val textParams = snackBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        textParams.height = 200
        textParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        textParams.gravity = Gravity.TOP
        snackBarLayout.layoutParams = textParams
        // Index 0 places the custom view before the snackbar's own content.
        snackBarLayout.addView(snackView, 0)
        snackbar.addCallback(object : Snackbar.Callback() {
          override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            super.onDismissed(transientBottomBar, event)
            events.accept(10046 to Unit)
          }
        })
        snackbar.show()
      }
    }
  }

  /**
   * Stops the countdown before sending 10027, so onFinish cannot also fire after leaving.
   * Returning true marks the back press as handled.
   */
  override fun handleBack(): Boolean {
    timer?.cancel()
    events.accept(10027 to Unit)
    return true
  }

  /**
   * Wires each view to its event key. The bonus field's input is passed through a ValueFilter with
   * at most two decimal places.
   */
  override fun onRootViewCreated(rootView: View) {
    binding.productsToolbar.setNavigationOnClickListener { events.accept(10033 to Unit) }
    binding.couponCard.setOnClickListener { events.accept(10029 to Unit) }
    binding.switchBonuses.setOnCheckedChangeListener(bonusSwitchListener)
    binding.paymentMethodCard.setOnClickListener { events.accept(10030 to Unit) }
    binding.buttonPay.setOnClickListener { events.accept(10034 to Unit) }
    binding.emailEnter.addTextChangedListener(emailOnTextChangeListener)
    binding.enterBonuses.addTextChangedListener(bonusesOnTextChangeListener)
    binding.enterBonuses.filters = arrayOf<InputFilter>(ValueFilter(false, true).apply { maxDecimalPlaces = 2 })
  }

  override fun onActivityResumed(activity: Activity) {
    // Reports the last stored remaining time; its ResumedTimer state is rendered before the
    // restart below ticks and replaces it with a countdown from that time. With no tick stored (no
    // timer, a disabled one, or one paused before its first tick) nothing is reported, and only
    // the restart, from the full duration, runs. A step left in the back stack, whose view is gone,
    // restarts nothing.
    if (bundle.containsKey(ACTUAL_TIME)) events.accept(10049 to bundle.getLong(ACTUAL_TIME))
    if (isAttached) timer?.start()
  }

  /**
   * Cancelling leaves the last stored tick in bundle for onActivityResumed.
   */
  override fun onActivityPaused(activity: Activity) {
    timer?.cancel()
  }

  /**
   * Drops the timer reference without cancelling it.
   */
  override fun closeScope() {
    timer = null
    super.closeScope()
  }

  /**
   * Stops the countdown when the view is detached. The timer object is kept, and onActivityResumed
   * restarts it only while the view is attached.
   */
  override fun onDetach(view: View) {
    timer?.cancel()
  }

  override fun onDestroy() {
    timer?.cancel()
    timer = null
    super.onDestroy()
  }

  /**
   * Lists the modules added to this screen's scope; createPresenter reads every presenter
   * dependency from that scope.
   */
  override val scopedConfig = object : ScopedMviController.ScopedConfig {
    override val presenterClass: Class<*>
      get() = SecondStepDraneVanPresenter::class.java
    override val extraModules: List<Module>
      get() = listOf(
        ProductScreenModule(),
        DraneVanScreenModule(),
        SecondStepDraneVanModule(),
        ManzanaControllerDomainModule(),
        ManzanaRepositoryModule()
      )
  }

  /**
   * Router is fetched untyped and cast to its generic form, which is why the unchecked warning is
   * suppressed. The screen key must be a SecondStepDraneVanKey, or the cast throws.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createPresenter(): SecondStepDraneVanPresenter {
    return SecondStepDraneVanPresenter(
      screenScope!!.getInstance(DraneVanScreenModel::class.java),
      screenScope!!.getInstance(ProductScreenModel::class.java),
      screenScope!!.getInstance(ManzanaControllerModel::class.java),
      screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
      screenScope!!.getInstance(ResourceReader::class.java),
      getScreenKey() as SecondStepDraneVanKey,
      screenScope!!.getInstance(DeeplinksModel::class.java),
      screenScope!!.getInstance(AppSchedulers::class.java)
    )
  }

  /**
   * Every key must differ from the others and from the plain numbers used above, since every
   * stream filters the single events stream by key alone.
   */
  private companion object {
    const val ACTUAL_TIME = "ACTUAL_TIME"
    // Keys of the dialog and sheet events; the plain numbers above are the screen's own views
    const val SWITCH_BONUSES_ACTIVATION = 10043
    const val CANCEL_DELETE = 10050
    const val DISCARD_METHOD_DELETION = 10051
    const val CONFIRM_PAYMENT_METHOD_YES = 10052
    const val CONFIRM_PAYMENT_METHOD_NO = 10053
    const val DISCARD_PAYMENT_STATE = 10054
    const val HINT_SAVE_ANIMATION = 10055
    const val SELECT_PAYMENT_METHOD = 10056
    const val ADD_PAYMENT_CARD = 10057
    const val REMOVE_PAYMENT_METHOD = 10058
    const val CLOSE_PAYMENT_METHODS = 10059
    const val EMAIL_SAVE_CANCEL = 10060
  }
}
