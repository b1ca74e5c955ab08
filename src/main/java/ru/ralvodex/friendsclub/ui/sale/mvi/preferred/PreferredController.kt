/*
 * Shows the preferred-sales screen as an MVI view. User actions are pushed as (id, payload) pairs
 * into the shared events stream, and each presenter intent method filters that stream by one of
 * the ids in the companion object. The presenter sends back ViewState objects, and render passes
 * their fields on to showSales, openUrl, showPromotion and shareText. The list is drawn by a
 * PreferredEpoxyController that is created in onRootViewCreated and released in onDestroyView, so
 * list updates only take effect between those two calls. One-shot actions arrive as SingleEvent
 * values whose content is cleared on first read.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.parseColorOrDefault
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getParentScope
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.domain.core.TabChangeModel
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.sale.Backdrop
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletBanners
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.epoxy.decorator.MarginIgnoreDecorator
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.sale.mvi.R
import ru.ralvodex.friendsclub.ui.sale.mvi.databinding.PromotionBackdropBinding
import ru.ralvodex.friendsclub.ui.sale.mvi.databinding.SalesPreferredControllerBinding
import ru.ralvodex.friendsclub.ui.sale.mvi.items.SaleItemModel_
import ru.ralvodex.friendsclub.ui.sale.mvi.items.SaleView
import ru.ralvodex.friendsclub.ui.sale.mvi.list.backdrop.PromotionBottomSheetDialog
import ru.ralvodex.friendsclub.ui.sale.mvi.list.backdrop.applyTextStyle
import ru.ralvodex.friendsclub.ui.sale.mvi.list.backdrop.bindElement
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model.SaleListEpoxy
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.list.PreferredEpoxyController
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.list.model.PreferredHeaderModelViewModel_

class PreferredController : ScopedMviController<PreferredScreen.ViewState, PreferredScreen.View, PreferredPresenter>(), PreferredScreen.View {
	/**
	 * Holds the object whose controller property render uses as the target of every UI call; it is
	 * set to this controller as soon as the instance is built.
	 */
	private val viewStateDispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher().also { it.controller = this }
	/**
	 * The backdrop dialog currently shown, kept so that showPromotion can dismiss it before it
	 * opens a new one.
	 */
	var promotionDialog: PromotionBottomSheetDialog? = null
	/**
	 * Set in onRootViewCreated and cleared in onDestroyView; while it is null, showSales does not
	 * touch the list.
	 */
	var controller: PreferredEpoxyController? = null

	/**
	 * Backdrop button taps are debounced for 325 ms, so a quick burst of them reaches the presenter
	 * only as the last one.
	 */
	override fun onPromotionBackdropClicked(): Observable<Int> =
		events.filterMapDebounce(EVENT_BACKDROP_CLICKED, 325).map { it as Int }

	/**
	 * Emitted by the dismiss listener of each backdrop dialog, including when showPromotion
	 * replaces an open dialog.
	 */
	override fun onPromotionBackdropDismissed(): Observable<Unit> = events.filterEvents(EVENT_BACKDROP_DISMISSED)

	override fun onAuthorizedClicked(): Observable<Unit> = events.filterEvents(EVENT_LOGIN)

	/**
	 * Sale taps and favourite taps come from the list items, which share this stream through
	 * PreferredEpoxyController.
	 */
	override fun showDetailsIntent(): Observable<Sale> = events.filterMapByIndex(EVENT_SALE_CLICKED)

	override fun favouriteIntent(): Observable<Sale> = events.filterMapByIndex(EVENT_FAVOURITE_CLICKED)

	override fun onBannerClicked(): Observable<Int> = events.filterMapByIndex(EVENT_BANNER_CLICKED)

	override fun onAnalyticsScroll(): Observable<Unit> = events.filterEvents(EVENT_SCROLL)

	/**
	 * The first refresh loads the list; pull-to-refresh sends the later ones.
	 */
	override fun refreshIntent(): Observable<Unit> = events.filterEvents(EVENT_REFRESH).startWith(Unit)

	override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding =
		SalesPreferredControllerBinding.inflate(inflater, container, false)

	override fun onRootViewCreated(rootView: View) {
		requireBinding().saleList.addItemDecoration(
			MarginIgnoreDecorator(
				resources!!.getDimensionPixelSize(R.dimen.screen_item_margin_vertical),
				PreferredHeaderModelViewModel_::class,
				SaleItemModel_::class,
				CarouselModel_::class
			)
		)
		requireBinding().saleList.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
			if (oldScrollY != 0 || scrollY != 0) events.accept(EVENT_SCROLL to Unit)
		}
		// The epoxy controller gets the same events relay, so list items can emit ids 1, 2 and 4
		// into the stream the intents read.
		controller = PreferredEpoxyController(events, resources!!)
		requireBinding().saleList.setController(controller!!)
		requireBinding().salesPreferredRecyclerSwipe.setOnRefreshListener { events.accept(EVENT_REFRESH to Unit) }
	}


	override fun render(viewState: PreferredScreen.ViewState) {
		val previousState = stateHolder as PreferredScreen.ViewState?
		val target = viewStateDispatcher.controller
		// The first state is applied whole, later ones only where they differ from the previous one
		if (previousState == null) {
			viewState.apply {
				target.showSales(sales, walletBanners, isAuthorized)
				target.openUrl(linkUrl)
				target.showPromotion(promotionBackdrop)
				target.shareText(shareData)
			}
			return
		}
		viewState.apply {
			// A change in any one of these three fields rebuilds the whole list, because showSales
			// needs all three together.
			if (sales != previousState.sales || walletBanners != previousState.walletBanners ||
				isAuthorized != previousState.isAuthorized
			) {
				target.showSales(sales, walletBanners, isAuthorized)
			}
			if (linkUrl != previousState.linkUrl) target.openUrl(linkUrl)
			if (promotionBackdrop != previousState.promotionBackdrop) target.showPromotion(promotionBackdrop)
			if (shareData != previousState.shareData) target.shareText(shareData)
		}
	}

	override fun createPresenter() =
		PreferredPresenter(
			screenScope!!.getInstance(AppSchedulers::class.java),
			getParentScope(),
			screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
			screenScope!!.getInstance(SaleModel::class.java),
			screenScope!!.getInstance(ResourceReader::class.java),
			screenScope!!.getInstance(AnalyticsService::class.java),
			screenScope!!.getInstance(TabChangeModel::class.java),
			screenScope!!.getInstance(DeeplinksModel::class.java)
		)

	fun requireBinding() = viewBinding as SalesPreferredControllerBinding

	/**
	 * A null sales list leaves the screen untouched. If isAuthorized is null, only emptiness
	 * decides whether the list is visible; false shows the login prompt and skips the list
	 * rebuild.
	 */
	fun showSales(sales: List<Sale>?, banners: WalletBanners?, isAuthorized: Boolean?) {
		if (sales != null) {
			requireBinding().salesPreferredRecyclerSwipe.isVisible = sales.isNotEmpty()
			if (isAuthorized != null) {
				if (!isAuthorized) {
					requireBinding().salesPreferredNotAuthorized.isVisible = true
					requireBinding().salesPreferredRecyclerSwipe.isVisible = false
					requireBinding().salesPreferredNotAuthorized.setOnClick {
						events.accept(EVENT_LOGIN to Unit)
					}
					return
				} else {
					requireBinding().salesPreferredNotAuthorized.isVisible = false
					requireBinding().salesPreferredRecyclerSwipe.isVisible = true
				}
			}
			// One extra SaleView with no sale is put at index 0, so 3 sales give a model list of 4
			// entries.
			val salesList = sales.map { SaleView(false, it, null, !it.isFavourite, false, true, 0) }.toMutableList()
			salesList.add(0, SaleView(false, null, null, false, false, false, 1))
			val model = SaleListEpoxy(salesList, banners, null, true)
			// The controller is copied into a local so the listener removes itself from the same
			// instance it was added to, even if the field changes later.
			val epoxyController = controller
			epoxyController?.addModelBuildListener(object : OnModelBuildFinishedListener {
				override fun onModelBuildFinished(result: DiffResult) {
					// The listener removes itself on the first build, so only this setData call
					// scrolls the list back to the top.
					epoxyController.removeModelBuildListener(this)
					requireBinding().saleList.scrollToPosition(0)
				}
			})
			controller?.setData(model)
		}
	}


	fun shareText(event: SingleEvent<String>?) {
		// The text is cleared once read, so re-rendering the same state never opens the chooser
		// again.
		val text = event?.content
		event?.content = null
		text?.let {
			val sendIntent: Intent = Intent().apply {
				action = Intent.ACTION_SEND
				putExtra(Intent.EXTRA_TEXT, it)
				type = "text/plain"
			}
			startActivity(Intent.createChooser(sendIntent, resources!!.getString(R.string.share_chooser_title)))
		}
	}

	fun showPromotion(event: SingleEvent<Backdrop>?) {
		// If the old dialog is still showing, dismissing it fires its dismiss listener, so
		// EVENT_BACKDROP_DISMISSED is sent before the replacement is built. With a null or
		// already-read event, promotionDialog becomes null and nothing is shown.
		promotionDialog?.dismiss()
		val backdrop = event?.content
		event?.content = null
		promotionDialog = backdrop?.let { promotion ->
			PromotionBottomSheetDialog(activity!!).apply {
				val dialogView = PromotionBackdropBinding.inflate(layoutInflater, null, false)
				setContentView(dialogView.root)

				// Setting the peek height to the measured sheet height and expanding it makes the
				// sheet open fully instead of half-collapsed.
				setOnShowListener { dialogInterface ->
					dialogView.run {
						val dialog = dialogInterface as? BottomSheetDialog
						val bottomSheet =
							dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
						bottomSheet?.let {
							BottomSheetBehavior.from(it).apply {
								peekHeight = it.measuredHeight
								state = BottomSheetBehavior.STATE_EXPANDED
							}
						}
					}
				}

				dialogView.apply {
					header.bindElement(promotion.header)
					label.bindElement(promotion.label)

					// The placeholder is shown while the header image loads, and a different
					// drawable is shown if the load fails.
					Picasso.get()
						.load(promotion.headerBackground.nullIfBlank())
						.transform(ResizeTransformation())
						.placeholder(R.drawable.ic_shop_placeholder_foreground)
						.error(R.drawable.ic_sale_placeholder_foreground)
						.into(promotionImage, null)

					// The suggestion row is hidden when the backdrop has no suggestion, and its
					// icon, colour, style and HTML text are bound only when there is one.
					suggestionContent.isVisible = promotion.suggestion != null
					promotion.suggestion?.let { model ->
						Picasso.get()
							.load(model.leftIcon.nullIfBlank())
							.transform(ResizeTransformation())
							.placeholder(R.drawable.ic_promotion)
							.error(R.drawable.ic_promotion)
							.into(infoIcon, null)
						infoText.setTextColor(model.text.textColor.parseColorOrDefault())
						infoText.applyTextStyle(model.text.type)
						infoText.text = Html.fromHtml(model.text.value, Html.FROM_HTML_MODE_COMPACT)
					}

					description.bindElement(promotion.description)

					// The footer button is hidden when there is none. Its tap sends the promotion
					// id, which onPromotionBackdropClicked debounces.
					footer.isVisible = promotion.button != null
					promotion.button?.let { model ->
						footer.setText(model.text.value)
						footer.setTextColor(model.text.textColor.parseColorOrDefault())
						footer.setOnClickListener {
							events.accept(EVENT_BACKDROP_CLICKED to promotion.id)
						}
					}

					// This resolves to the dialog's listener, not the binding's, so any dismissal,
					// whether by the user or by the code, reports back to the presenter.
					setOnDismissListener {
						events.accept(EVENT_BACKDROP_DISMISSED to Unit)
					}
				}
			}
		}
		promotionDialog?.show()
	}

	override fun onDestroyView(view: View) {
		// The refresh listener, adapter and epoxy controller are dropped before super so that none
		// of them keeps the destroyed views reachable.
		requireBinding().salesPreferredRecyclerSwipe.setOnRefreshListener(null)
		requireBinding().saleList.setAdapter(null)
		controller = null
		super.onDestroyView(view)
	}

	override val scopedConfig = object : ScopedMviController.ScopedConfig {
		override val presenterClass: Class<*> get() = PreferredPresenter::class.java
	}

	/**
	 * Nothing happens when no installed activity can handle the URL, so a bad or unhandled link
	 * fails silently.
	 */
	fun openUrl(event: SingleEvent<String>?) {
		val link = event?.content
		event?.content = null
		link?.let { url ->
			val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
			// The new-task flag is added because the browser is started as a separate task.
			browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			// Only start the intent if some installed app can handle it
			val resInfos = activity!!.packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
			if (resInfos.isNotEmpty()) {
				activity!!.startActivity(browserIntent)
			}
		}
	}

	companion object {
		// 1, 2 and 4 come from the list, 3 from the scroll listener.
		const val EVENT_SALE_CLICKED = 1
		const val EVENT_FAVOURITE_CLICKED = 2
		const val EVENT_SCROLL = 3
		const val EVENT_BANNER_CLICKED = 4
		/**
		 * Ids 5 to 8 are sent by this class itself: the login prompt, pull-to-refresh, the
		 * backdrop button and the backdrop dismissal.
		 */
		const val EVENT_LOGIN = 5
		const val EVENT_REFRESH = 6
		const val EVENT_BACKDROP_CLICKED = 7
		const val EVENT_BACKDROP_DISMISSED = 8
	}
}
