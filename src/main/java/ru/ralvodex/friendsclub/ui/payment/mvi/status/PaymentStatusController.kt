/*
 * Hosts the payment status screen. It inflates a_payment_status, adds PaymentStatusModule to the
 * screen scope, and builds the presenter from that scope plus the order id and shop-flow flag in
 * the screen key. The view draws nothing itself; every visible change comes from the navigation
 * the presenter triggers.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.status

import android.view.View

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.shop.paymentstatus.PaymentStatusModel
import ru.ralvodex.friendsclub.domain.shop.paymentstatus.di.PaymentStatusModule

import toothpick.config.Module

class PaymentStatusController :
        ScopedMviController<PaymentStatusScreen.ViewState, MviView<PaymentStatusScreen.ViewState>, PaymentStatusPresenter>(),
        MviView<PaymentStatusScreen.ViewState> {
    /**
     * Supplies this screen's layout, its extra Toothpick modules and the presenter class.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {

        override fun getLayoutId(): Int = R.layout.a_payment_status

        override val extraModules: List<Module>
            get() = listOf(PaymentStatusModule())

        override val presenterClass: Class<out PaymentStatusPresenter>
            get() = PaymentStatusPresenter::class.java
    }

    override fun createPresenter(): PaymentStatusPresenter {
        // The cast assumes the controller was made from a PaymentStatusKey, as
        // PaymentStatusKey.createController does; any other key type throws.
        val key = getScreenKey() as PaymentStatusKey
        // screenScope has to be set up before the presenter is created, otherwise these lookups
        // throw.
        val schedulers = screenScope!!.getInstance(AppSchedulers::class.java)
        val router = screenScope!!.getInstance(Router::class.java)
        val resourceReader = screenScope!!.getInstance(ResourceReader::class.java)
        val paymentStatusModel = screenScope!!.getInstance(PaymentStatusModel::class.java)
        return PaymentStatusPresenter(
                schedulers = schedulers,
                router = router,
                resourceReader = resourceReader,
                paymentStatusModel = paymentStatusModel,
                orderId = key.orderId,
                isShopFlow = key.isShopFlow
        )
    }

    override fun onRootViewCreated(rootView: View) {
    }

    /**
     * Nothing to draw, since the view state carries no data.
     */
    override fun render(viewState: PaymentStatusScreen.ViewState) {
    }

}
