/*
 * Shows the payment failure screen. On creation it logs the failed-order analytics event with the
 * payment type from its PaymentErrorKey, picks a description text for that type, and wires the
 * close icon and next button to numbered view events. Those events feed onCloseClicked and
 * onNextClicked, which the presenter, resolved from the screen scope, turns into navigation. The
 * system back press reuses the close event instead of navigating here.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.error

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethodType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.toEvent
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.payment.mvi.R
import ru.ralvodex.friendsclub.ui.payment.mvi.databinding.ControllerPaymentErrorBinding
import toothpick.config.Module

class PaymentErrorController() :
    ScopedMviController<PaymentErrorScreen.ViewState, PaymentErrorScreen.View, PaymentErrorPresenter>(),
    PaymentErrorScreen.View {

    // View event ids: 1 is close, 2 is next
    override val onCloseClicked: Observable<Unit> = events.filterEvents(1)

    override val onNextClicked: Observable<Unit> = events.filterEvents(2)

    /**
     * No extra Toothpick modules are added to the screen scope for this presenter.
     */
    override val scopedConfig: ScopedConfig = object : ScopedConfig {
        override val presenterClass = PaymentErrorPresenter::class.java
        override val extraModules = emptyList<Module>()
    }

    override fun createPresenter(): PaymentErrorPresenter {
        return screenScope!!.getInstance(PaymentErrorPresenter::class.java)
    }

    override fun onRootViewCreated(rootView: View) {
        // Assumes the screen was opened through PaymentErrorKey; any other key type fails this
        // cast.
        val paymentMethodType = (getScreenKey() as PaymentErrorKey).type
        screenScope!!.getInstance(AnalyticsService::class.java)
            .logEvent(
                Event.EVENT_SHOP_MY_ORDER_FAILED,
                mapOf("payment_type" to paymentMethodType.toEvent())
            )
        // The when is exhaustive over PaymentMethodType, so a new enum constant will not compile
        // until it is mapped here.
        when (paymentMethodType) {
            PaymentMethodType.BINDED_CARD,
            PaymentMethodType.GOOGLE_PAY,
            PaymentMethodType.SBP -> R.string.payment_error_description_add_app
            PaymentMethodType.CARD,
            PaymentMethodType.WALLET -> R.string.payment_error_description
            PaymentMethodType.CARD_ON_DELIVERY -> R.string.payment_error_description_offline
            // Null skips setText, leaving whatever text the layout defines.
            PaymentMethodType.UNKNOWN -> null
        }?.let { (viewBinding as ControllerPaymentErrorBinding).tvContent.setText(it) }

        (viewBinding as ControllerPaymentErrorBinding).ivClose.setOnClickListener { events.accept(1 to Unit) }
        (viewBinding as ControllerPaymentErrorBinding).btnNext.setOnClickListener { events.accept(2 to Unit) }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val rootView = inflater.inflate(R.layout.controller_payment_error, container, false)
        return ControllerPaymentErrorBinding.bind(rootView)
    }

    /**
     * Draws nothing; all view content is set once in onRootViewCreated.
     */
    override fun render(viewState: PaymentErrorScreen.ViewState) {
    }

    /**
     * Emits the close event and returns true, so back is consumed here and the presenter performs
     * the navigation.
     */
    override fun handleBack(): Boolean {
        events.accept(1 to Unit)
        return true
    }
}
