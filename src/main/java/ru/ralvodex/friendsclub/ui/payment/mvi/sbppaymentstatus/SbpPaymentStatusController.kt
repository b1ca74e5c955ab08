/*
 * Shows the status screen for one SBP payment, found by the payment id in its screen key, and
 * connects its buttons to a presenter. Clicks and back presses go into the shared events relay as
 * integer-tagged pairs. The onBackClicked, onCheckStatusClicked and onNewsErrorShown streams
 * filter that relay by tags 1, 2 and 3. View states come back through render, which compares each
 * one with the last stored state and updates the progress indicator and the one-time error
 * message.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus

import android.view.View
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.shop.paymentstatus.PaymentStatusModel
import ru.ralvodex.friendsclub.domain.shop.paymentstatus.di.PaymentStatusModule
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.showMessage
import ru.ralvodex.friendsclub.ui.payment.mvi.R
import ru.ralvodex.friendsclub.ui.payment.mvi.databinding.ControllerSbpPaymentStatusBinding
import toothpick.config.Module

class SbpPaymentStatusController :
	ScopedMviController<SbpPaymentStatusScreen.ViewState, SbpPaymentStatusScreen.View, SbpPaymentStatusPresenter>(),
	SbpPaymentStatusScreen.View {

	private var binding: ControllerSbpPaymentStatusBinding? = null

	/**
	 * Its controller is set to this instance, so render ends up calling this class's private
	 * update methods.
	 */
	private val viewStateDispatcher = ViewStateDiffDispatcher().also { it.controller = this }

	/**
	 * Both the close button and handleBack send tag 1, so both reach the presenter by this one
	 * stream.
	 */
	override val onBackClicked: Observable<Unit> = events.filterMapDebounce(1, 325L).map { Unit }

	override val onCheckStatusClicked: Observable<Unit> = events.filterMapDebounce(2, 325L).map { Unit }

	override val onNewsErrorShown: Observable<Unit> = events.filterMap(3).map { Unit }

	override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
		override fun getLayoutId(): Int = R.layout.controller_sbp_payment_status
		override val presenterClass: Class<SbpPaymentStatusPresenter> = SbpPaymentStatusPresenter::class.java
		override val extraModules: List<Module> get() = listOf(PaymentStatusModule())
	}

	/**
	 * screenScope must already be set, or the !! throws. The screen key must be an
	 * SbpPaymentStatusKey, or the cast fails.
	 */
	override fun createPresenter(): SbpPaymentStatusPresenter {
		val appSchedulers: AppSchedulers = screenScope!!.getInstance(AppSchedulers::class.java)
		val router: Router<*, *> = screenScope!!.getInstance(Router::class.java)
		val resourceReader: ResourceReader = screenScope!!.getInstance(ResourceReader::class.java)
		val paymentStatusModel: PaymentStatusModel = screenScope!!.getInstance(PaymentStatusModel::class.java)
		val paymentId = (getScreenKey() as SbpPaymentStatusKey).paymentId
		return SbpPaymentStatusPresenter(appSchedulers, router, resourceReader, paymentStatusModel, paymentId)
	}

	/**
	 * Reports the press as handled and passes it to the presenter under tag 1.
	 */
	override fun handleBack(): Boolean {
		events.accept(1 to Unit)
		return true
	}

	override fun render(viewState: SbpPaymentStatusScreen.ViewState) {
		val previousState = stateHolder as SbpPaymentStatusScreen.ViewState?
		stateHolder = viewState
		val target = viewStateDispatcher.controller!!
		// First render draws everything, later ones only what changed
		if (previousState == null) {
			target.updateError(viewState.newsError)
			target.updateProgress(viewState.isProgress)
			return
		}
		// For example, if only isProgress changes from false to true, only updateProgress runs.
		if (viewState.newsError != previousState.newsError) {
			target.updateError(viewState.newsError)
		}
		if (viewState.isProgress != previousState.isProgress) {
			target.updateProgress(viewState.isProgress)
		}
	}

	override fun onDestroyView(view: View) {
		// Cleared before super so the views are not held after destruction. Any update that
		// arrives later hits binding!! and throws.
		binding = null
		super.onDestroyView(view)
	}

	override fun onRootViewCreated(rootView: View) {
		binding = ControllerSbpPaymentStatusBinding.bind(rootView)
		binding!!.btnClose.setOnClickListener { events.accept(1 to Unit) }
		binding!!.btnRetry.setOnClickListener { events.accept(2 to Unit) }
		// The payment-complete view sends the same tag 2 as retry, so both feed
		// onCheckStatusClicked.
		binding!!.paymentComplete.setOnClickListener { events.accept(2 to Unit) }
	}

	private fun updateProgress(isProgress: Boolean) {
		binding!!.paymentComplete.showProgress = isProgress
	}

	/**
	 * A null newsError or a null result from consume shows nothing. Otherwise the message is shown
	 * and tag 3 tells the presenter.
	 */
	private fun updateError(newsError: Oneshot<String>?) {
		val message = newsError?.consume()
		if (message != null) {
			showMessage(message)
			events.accept(3 to Unit)
		}
	}
}
