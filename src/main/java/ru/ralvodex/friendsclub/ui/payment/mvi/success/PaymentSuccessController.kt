/*
 * Shows the payment-success screen. It reads the total and payment method from the screen key,
 * logs an analytics event, picks a message for the method and plays an entry animation. Close,
 * next and system back push numbered pairs into events, and the view observables filter them by
 * the same numbers for the presenter. The presenter gets its schedulers and router from the screen
 * scope.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.success

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethodType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.toEvent
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.animation.AnimatorEndListener
import ru.ralvodex.friendsclub.ui.payment.mvi.R
import ru.ralvodex.friendsclub.ui.payment.mvi.databinding.ControllerPaymentSuccessBinding
import toothpick.config.Module

class PaymentSuccessController : ScopedMviController<PaymentSuccessScreen.ViewState, PaymentSuccessScreen.View, PaymentStatusPresenter>(), PaymentSuccessScreen.View {
  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ControllerPaymentSuccessBinding {
    return ControllerPaymentSuccessBinding.inflate(inflater, container, false)
  }

  /**
   * Key 1 covers both close and system back, and key 2 covers next. These numbers must match the
   * pairs accepted in onRootViewCreated and handleBack.
   */
  override val onCloseClicked: Observable<Unit> = events.filterMap(1).map { Unit }
  override val onNextClicked: Observable<Unit> = events.filterMap(2).map { Unit }

  val binding: ControllerPaymentSuccessBinding
    get() = viewBinding as ControllerPaymentSuccessBinding

  override fun onRootViewCreated(rootView: View) {
    // The cast fails unless this controller was opened through PaymentSuccessKey.
    binding.controllerPaymentSuccessTotal.text = (getScreenKey() as PaymentSuccessKey).total

    val type = (getScreenKey() as PaymentSuccessKey).type
    val analyticsService = screenScope!!.getInstance(AnalyticsService::class.java)
    // This is logged each time the root view is created, with the method converted by toEvent.
    analyticsService.logEvent(Event.EVENT_SHOP_MY_ORDER_SUCCESS, mapOf("payment_type" to type.toEvent()))

    // The when is exhaustive over the enum, so a new payment method must be added here; UNKNOWN
    // keeps the layout's default message text.
    val paymentResID = when (type) {
      PaymentMethodType.CARD -> R.string.payment_success_card
      PaymentMethodType.SBP  -> R.string.payment_success_sbp
      PaymentMethodType.GOOGLE_PAY, PaymentMethodType.WALLET, PaymentMethodType.BINDED_CARD -> R.string.payment_success_wallet
      PaymentMethodType.UNKNOWN -> null
      PaymentMethodType.CARD_ON_DELIVERY -> R.string.payment_success_cash
    }

    if (paymentResID != null) binding.controllerPaymentSuccessMessage.setText(paymentResID)

    binding.controllerPaymentSuccessClose.setOnClickListener { events.accept(1 to Unit) }
    binding.controllerPaymentSuccessNextBtn.setOnClickListener { events.accept(2 to Unit) }

    // start with the voucher above its place and the message and button hidden
    val voucher = binding.controllerPaymentSuccessVoucher
    // Moves the voucher up by its layout height, which needs a fixed height in the layout, because
    // wrap or match values are negative.
    voucher.translationY = -voucher.layoutParams.height.toFloat()
    binding.controllerPaymentSuccessNextBtn.alpha = 0f
    binding.controllerPaymentSuccessMessageContainer.alpha = 0f

    // The voucher slides in from 300 to 800 ms, then the success animation plays. The message
    // fades in from 1700 to 2200 ms and the button from 1800 to 2300 ms. All three start together
    // and are staggered only by startDelay.
    val voucherAnimator = ObjectAnimator.ofFloat(binding.controllerPaymentSuccessVoucher, View.TRANSLATION_Y, 0f).apply {
      duration = 500L
      startDelay = 300L
      addListener(AnimatorEndListener { binding.controllerPaymentSuccessAnimation.playAnimation() })
    }
    val messageAnimator = ObjectAnimator.ofFloat(binding.controllerPaymentSuccessMessageContainer, View.ALPHA, 1f).apply {
      duration = 500L
      startDelay = 1700L
    }
    val nextButtonAnimator = ObjectAnimator.ofFloat(binding.controllerPaymentSuccessNextBtn, View.ALPHA, 1f).apply {
      duration = 500L
      startDelay = 1800L
    }
    voucherAnimator.start()
    messageAnimator.start()
    nextButtonAnimator.start()
  }

  /**
   * Reuses the close event so back acts like close, and returns true to mark the press as
   * consumed.
   */
  override fun handleBack(): Boolean {
    events.accept(1 to Unit)
    return true
  }

  /**
   * There is nothing to draw, because ViewState holds only a stub.
   */
  override fun render(viewState: PaymentSuccessScreen.ViewState) {
    return Unit
  }

  override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
    override val extraModules: List<Module>
      get() = emptyList()

    override val presenterClass: Class<*>
      get() = PaymentStatusPresenter::class.java
  }

  /**
   * screenScope must be set before this is called, or the non-null assertions throw.
   */
  override fun createPresenter(): PaymentStatusPresenter = PaymentStatusPresenter(
    schedulers = screenScope!!.getInstance(AppSchedulers::class.java),
    router = screenScope!!.getInstance(Router::class.java)
  )
}
