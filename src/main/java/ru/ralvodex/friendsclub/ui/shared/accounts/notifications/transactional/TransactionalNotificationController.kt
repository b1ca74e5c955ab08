/*
 * Shows one transactional notification screen: the HTML title and text, the amounts and, depending
 * on the notification type, either a rate button or a coupon ticket. createPresenter builds the
 * presenter from screen-scope instances and the screen key. Each incoming view state goes to
 * render, which keeps the last state in stateHolder and redraws through showNotification only when
 * the notification changes. Clicks push integer event ids into events. onRateIntent and
 * onGotoCouponsIntent filter those ids back out as the presenter's intent streams.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.transactional

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.core.TabChangeModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.notifications.TransactionNotification
import ru.ralvodex.friendsclub.domain.entities.notifications.TransactionalNotificationType
import ru.ralvodex.friendsclub.domain.shared.accounts.di.DomainSharedAccountModule
import ru.ralvodex.friendsclub.ui.core.tickets.InextinguishableTicketView
import ru.ralvodex.friendsclub.ui.core.tickets.PositionalTicketView
import ru.ralvodex.friendsclub.ui.core.tickets.TicketView
import ru.ralvodex.friendsclub.ui.core.utils.formatAmount
import ru.ralvodex.friendsclub.ui.core.utils.formatDate
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.R
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding.TransactionNotificationControllerBinding
import toothpick.config.Module

import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel

class TransactionalNotificationController :
    ScopedMviController<TransactionalNotificationView.ViewState,
        TransactionalNotificationView.View,
        TransactionalNotificationPresenter>(),
    TransactionalNotificationView.View {

	/**
	 * Points back at this controller, and render reaches showNotification through it, so the
	 * assignment in apply must happen before the first render.
	 */
	val diffDispatcher = ViewStateDiffDispatcher().apply { controller = this@TransactionalNotificationController }

	override fun createViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup): TransactionNotificationControllerBinding {
		return TransactionNotificationControllerBinding.inflate(inflater, viewGroup, false)
	}

	/**
	 * extraModules builds a new list holding a fresh DomainSharedAccountModule on every read, and
	 * presenterClass names the presenter type for the scoped controller.
	 */
	override val scopedConfig = object : ScopedMviController.ScopedConfig {
		override val extraModules: List<Module> get() = listOf(DomainSharedAccountModule())
		override val presenterClass: Class<*>
			get() = TransactionalNotificationPresenter::class.java
	}

	/**
	 * Casts on each access, so it throws if viewBinding is null or of another binding type.
	 */
	val binding: TransactionNotificationControllerBinding
		get() = viewBinding as TransactionNotificationControllerBinding

	/**
	 * Back navigation does nothing when activity is null; the rate click emits EVENT_RATE paired
	 * with Unit, which onRateIntent picks up.
	 */
	override fun onRootViewCreated(rootView: View) {
		binding.transactionaNotificationToolbar.setNavigationOnClickListener { activity?.onBackPressed() }
		binding.transactionaNotificationRate.setOnClickListener { events.accept(EVENT_RATE to Unit) }
	}

	override fun render(viewState: TransactionalNotificationView.ViewState) {
		// Show the notification on the first render and whenever it differs from the previous state
		val previousState = stateHolder as TransactionalNotificationView.ViewState?
		stateHolder = viewState
		// A null previous state means this is the first render, so the notification is always
		// drawn once.
		if (previousState == null) {
			diffDispatcher.controller!!.showNotification(viewState.notification)
			return
		}

		// Uses TransactionNotification's equals, so a state change that leaves the notification
		// equal skips the redraw.
		if (viewState.notification != previousState.notification) {
			diffDispatcher.controller!!.showNotification(viewState.notification)
		}
	}

	/**
	 * Fills every text field first and then shows the part chosen by the notification type. The
	 * COUPON case may return early from this whole method.
	 */
	fun showNotification(notification: TransactionNotification) {
		// The title and text are parsed as HTML in legacy mode, so markup in them is rendered
		// rather than shown raw.
		binding.transactionaNotificationTitle.text = Html.fromHtml(notification.model.messageTitle, Html.FROM_HTML_MODE_LEGACY)
		binding.transactionaNotificationText.text = Html.fromHtml(notification.model.messageText, Html.FROM_HTML_MODE_LEGACY)

		// Each amount goes through formatAmount into the R.string.rub template. resources!! throws
		// when the controller has no resources.
		binding.transactionaNotificationSum.text = resources!!.getString(R.string.rub, notification.model.summ.formatAmount())
		binding.transactionaNotificationDiscount.text = resources!!.getString(R.string.rub, notification.model.discount.formatAmount())
		binding.transactionaNotificationTotal.text = resources!!.getString(R.string.rub, notification.model.total.formatAmount())
		// Paid bonuses get a "- " prefix and earned bonuses get a "+ " prefix, with no currency
		// template.
		binding.transactionaNotificationPaidBonuses.text = "- ${notification.model.paidBonuses.formatAmount()}"
		binding.transactionaNotificationBonuses.text = "+ ${notification.model.bonuses.formatAmount()}"
		// The content block is hidden only for PLAIN; RATE and COUPON both show it.
		binding.transactionaNotificationContent.isVisible = notification.model.type != TransactionalNotificationType.PLAIN

		// PLAIN adds nothing, RATE reveals the rate button, and COUPON builds and inserts a ticket
		// view.
		when (notification.model.type) {
			TransactionalNotificationType.PLAIN -> {
			}
			TransactionalNotificationType.RATE -> {
				binding.transactionaNotificationRate.isVisible = true
			}
			TransactionalNotificationType.COUPON -> {
				// Without coupon info the method returns here, so the coupon block is not made
				// visible and no ticket is added.
				val info = notification.model.couponInfo ?: return

				binding.transactionaNotificationCoupon.isVisible = true

				// Arguments are positional, so their order must match the TicketModel constructor.
				val model = TicketModel(
					info.couponId,
					info.couponName,
					info.couponStatus,
					info.couponType,
					info.couponExpireDate,
					info.couponNumber,
					info.couponDescription,
					info.couponImageUrl,
					info.textColor,
					info.separateColor
				)

				// A generic ticket only receives the model. The two special kinds below set their
				// fields one by one and restyle themselves.
				fun processTicketView(ticketView: TicketView) {
					ticketView.setModel(model)
				}

				// Sets status and date, then overwrites tvDate with a status string. Status 5 and
				// 6 each get a fixed string; any other status gets a template filled with the
				// formatted ActualEnd.
				fun processInextinguishableView(ticketView: InextinguishableTicketView) {
					ticketView.setStatus(model.StatusType)
					ticketView.setDate(model.ActualEnd)

					fun initStatus() = ticketView.run {
						when (model.StatusType) {
							5 -> context.getString(2131952578)
							6 -> context.getString(2131952577)
							else -> context.getString(2131952579, model.ActualEnd.formatDate())
						}
					}

					val status = initStatus()
					with(ticketView.binding) {
						tvDate.text = status
						// Status 3 clears the colour filters and uses one card image. Every other
						// status tints the line and rect, sets another image and changes the date
						// colour.
						if (model.StatusType != 3) {
							tvDate.setTextColor(ContextCompat.getColor(ticketView.context, 2131100493))
							lineView.setColorFilter(ContextCompat.getColor(ticketView.context, 2131100584))
							cardView.setImageResource(2131231787)
							rectView.setColorFilter(ContextCompat.getColor(ticketView.context, 2131099746))
						} else {
							lineView.clearColorFilter()
							cardView.setImageResource(2131231786)
							rectView.clearColorFilter()
							tvDate.setTextColor(ContextCompat.getColor(ticketView.context, 2131100584))
						}
					}
				}

				// Same flow as the inextinguishable case, plus a title. Here the style difference
				// goes through tvLabel's left drawable rather than a card image.
				fun processPositionalView(ticketView: PositionalTicketView) {
					ticketView.setTitle(model.Name)
					ticketView.setStatus(model.StatusType)
					ticketView.setDate(model.ActualEnd)

					fun initStatus() = ticketView.run {
						when (model.StatusType) {
							5 -> context.getString(2131952578)
							6 -> context.getString(2131952577)
							else -> context.getString(2131952579, model.ActualEnd.formatDate())
						}
					}

					val status = initStatus()
					with(ticketView.binding) {
						tvDate.text = status
						if (model.StatusType != 3) {
							tvDate.setTextColor(ContextCompat.getColor(ticketView.context, 2131100493))
							tvLabel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ticketView.context, 2131231609), null, null, null)
							lineView.setColorFilter(ContextCompat.getColor(ticketView.context, 2131100584))
							rectView.setColorFilter(ContextCompat.getColor(ticketView.context, 2131099746))
						} else {
							lineView.clearColorFilter()
							rectView.clearColorFilter()
							tvLabel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ticketView.context, 2131231608), null, null, null)
							tvDate.setTextColor(ContextCompat.getColor(ticketView.context, 2131100584))
						}
					}
				}

				// Coupon type 1 is shown as a positional ticket, 99 as an inextinguishable one
				val ticketView = when (info.couponType) {
					// Each call builds a new view from view!!.context, which throws if the
					// controller has no view.
					1 -> PositionalTicketView(view!!.context).apply { processPositionalView(this) }
					99 -> InextinguishableTicketView(view!!.context).apply { processInextinguishableView(this) }
					else -> TicketView(view!!.context).apply { processTicketView(this) }
				}

				// The ticket is appended to the container. Tapping the container emits
				// EVENT_GOTO_COUPONS for onGotoCouponsIntent.
				binding.transactionaNotificationCouponContainer.addView(ticketView)
				binding.transactionaNotificationCouponContainer.setOnClickListener {
					events.accept(EVENT_GOTO_COUPONS to Unit)
				}
			}
		}
	}

	/**
	 * Pulls dependencies from screenScope!! and casts the screen key to
	 * TransactionalNotificationKey. It fails if the scope is missing or the screen was opened with
	 * another key type.
	 */
	override fun createPresenter(): TransactionalNotificationPresenter = TransactionalNotificationPresenter(
		screenScope!!.getInstance(AppSchedulers::class.java),
		getScreenKey() as TransactionalNotificationKey,
		screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
		screenScope!!.getInstance(TabChangeModel::class.java),
		screenScope!!.getInstance(DeeplinksModel::class.java))

	/**
	 * Both intents read the same events relay and split it by the event id.
	 */
	override val onGotoCouponsIntent: Observable<Unit>
		get() = events.filterEvents(EVENT_GOTO_COUPONS)

	override val onRateIntent: Observable<Unit>
		get() = events.filterEvents(EVENT_RATE)

	/**
	 * The ids must stay distinct, because filterEvents routes each event by its id alone.
	 */
	companion object {
		const val EVENT_GOTO_COUPONS = 1
		const val EVENT_RATE = 2
	}
}
