/*
 * Renders the category screen and turns user input into the Observable intents of
 * GoCategoryScreen.View. render compares each new ViewState with the previous one in stateHolder
 * and updates only the widgets whose fields changed. Clicks, permission results and dialog buttons
 * are pushed into the shared events stream as (id, payload) pairs, and each intent method selects
 * one id from the companion object. The camera flow starts from a one-shot SingleEvent in the
 * state, goes to a system permission request, and comes back as a granted or denied event. A
 * separate settings dialog, shown from state, reports its closing as a dismissed event.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.shop.catalog.main.di.SparGoMarketPlaceModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.GoShoppingCartCatalogModule
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.requestPermissions
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoControllerCategoryBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.list.GoCategoryListEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.utils.showConfirmationDialog
import toothpick.config.Module

class GoCategoryController :
	ScopedMviController<GoCategoryScreen.ViewState, GoCategoryScreen.View, GoCategoryPresenter>(), GoCategoryScreen.View {

	/**
	 * Tells the scoped base class which presenter type to build and which extra Toothpick modules
	 * to add to the screen scope.
	 */
	override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {

		override val presenterClass: Class<*>
			get() = GoCategoryPresenter::class.java

		override val extraModules: List<Module>
			get() {
				// Returns a new list with new module instances on every read of the getter.
				return listOf(
					GoShoppingCartCatalogModule(),
					SparGoMarketPlaceModule()
				)
			}
	}

	/**
	 * Holds the settings dialog currently shown, or null; at most one is kept because
	 * showPermissionDialog dismisses the old one first.
	 */
	private var dialog: AlertDialog? = null

	/**
	 * Resolves the presenter from the screen scope; the !! throws NullPointerException if
	 * screenScope is still null when this is called.
	 */
	override fun createPresenter(): GoCategoryPresenter = screenScope!!.getInstance(GoCategoryPresenter::class.java)

	/**
	 * The dispatcher's controller is set to this instance, so in render the controller in apply is
	 * this same screen.
	 */
	private val viewStateDiffDispatcher = ViewStateDiffDispatcher().also {
		it.controller = this
	}

	override fun render(viewState: GoCategoryScreen.ViewState) {
		// Null on the first render, when no earlier state is held; otherwise it is the state that
		// the comparisons below use.
		val previousViewState = stateHolder as GoCategoryScreen.ViewState?
		val controller = viewStateDiffDispatcher.controller
		controller.apply {
			// The first state is applied in full, later ones only where they differ from the previous one
			if (previousViewState == null) {
				binding.shimmer.apply {
					visibility = if (viewState.isLoading) View.VISIBLE else View.GONE
					if (viewState.isLoading) startShimmer() else stopShimmer()
				}
				showError(viewState.error)
				binding.categoryList.visibility = if (viewState.isContent) View.VISIBLE else View.GONE
				updateShoppingCart(viewState.shoppingCartState)
				listController.setData(viewState.categories)
				// Passes the SingleEvent itself; handleCameraPermissionEvent clears it, so a later
				// full render with the same object does not request the permission again.
				handleCameraPermissionEvent(viewState.isPermissionDialogVisible)
				showPermissionDialog(viewState.isCameraPermissionSettingsDialogVisible)
			} else {
				if (viewState.isLoading != previousViewState.isLoading) {
					binding.shimmer.apply {
						visibility = if (viewState.isLoading) View.VISIBLE else View.GONE
						if (viewState.isLoading) startShimmer() else stopShimmer()
					}
				}
				if (viewState.error != previousViewState.error) {
					showError(viewState.error)
				}
				if (viewState.isContent != previousViewState.isContent) {
					binding.categoryList.visibility = if (viewState.isContent) View.VISIBLE else View.GONE
				}
				if (viewState.shoppingCartState != previousViewState.shoppingCartState) {
					updateShoppingCart(viewState.shoppingCartState)
				}
				// Uses equals, so a new list that is equal to the previous one is not pushed to
				// the list controller again.
				if (viewState.categories != previousViewState.categories) {
					listController.setData(viewState.categories)
				}
				if (viewState.isPermissionDialogVisible != previousViewState.isPermissionDialogVisible) {
					handleCameraPermissionEvent(viewState.isPermissionDialogVisible)
				}
				// Only a change of the flag reopens or closes the dialog, so repeated states with
				// true do not stack dialogs.
				if (viewState.isCameraPermissionSettingsDialogVisible != previousViewState.isCameraPermissionSettingsDialogVisible) {
					showPermissionDialog(viewState.isCameraPermissionSettingsDialogVisible)
				}
			}
		}
	}

	/**
	 * Built on first access; LazyThreadSafetyMode.NONE skips locking, so the first access must not
	 * race between threads.
	 */
	val listController by lazy(LazyThreadSafetyMode.NONE) {
		GoCategoryListEpoxyController()
	}

	/**
	 * Casts to the type inflated in createViewBinding; any other binding type would throw
	 * ClassCastException.
	 */
	private val binding: GoControllerCategoryBinding
		get() = viewBinding as GoControllerCategoryBinding

	/**
	 * Passes false for attachToParent, so inflate returns the layout without adding it to
	 * container.
	 */
	override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
		return GoControllerCategoryBinding.inflate(inflater, container, false)
	}

	/**
	 * Connects each widget to the helper that sends its event id, and attaches the list controller
	 * that feeds productClickedIntent.
	 */
	override fun onRootViewCreated(rootView: View) {
		with (binding) {
			toolbar.shoppingCart.setOnClickListener { onBasketClick() }
			toolbar.searchView.setOnPlaceholderClickListener { onSearchPlaceholderClick() }
			toolbar.searchView.setOnBarcodeSearchButtonListener { onBarcodeScanButtonClick() }
			errorPage.setRefreshButtonClickListener { onRefreshClicked() }
			categoryList.setController(listController)
			toolbar.navigationBackListener = { onNavigationBackButtonClick() }
		}
	}

	/**
	 * Dismisses the open dialog and drops the reference before the base class destroys the view,
	 * so no dialog stays on screen after it.
	 */
	override fun onDestroyView(view: android.view.View) {
		dialog?.dismiss()
		dialog = null
		super.onDestroyView(view)
	}

	private fun onNavigationBackButtonClick() {
		events.accept(EVENT_BACK to Unit)
	}

	/**
	 * The message is set even when the page is hidden, so the page always holds the latest error
	 * text.
	 */
	private fun showError(error: GoCategoryScreen.ErrorState) {
		binding.errorPage.apply {
			visibility = if (error.isError) View.VISIBLE else View.GONE
			setMessage(error.errorMessage)
		}
	}

	/**
	 * Passing false only closes the current dialog. With true, the negative button and the dismiss
	 * listener both send the same dismissed event, and the positive button opens settings.
	 */
	private fun showPermissionDialog(show: Boolean) {
		dialog?.dismiss()
		dialog = if (show) {
			showConfirmationDialog(
				positiveButtonListener = { _, _ -> openSettings() },
				negativeButtonListener = { _, _ -> events.accept(EVENT_CAMERA_PERMISSION_DIALOG_DISMISSED to Unit) },
				dismissListener = { _ -> events.accept(EVENT_CAMERA_PERMISSION_DIALOG_DISMISSED to Unit) }
			)
		} else {
			null
		}
	}

	private fun onSearchPlaceholderClick() {
		events.accept(EVENT_SEARCH_CLICKED to Unit)
	}

	private fun onBarcodeScanButtonClick() {
		events.accept(EVENT_BARCODE_SEARCH_CLICKED to Unit)
	}

	private fun handleCameraPermissionEvent(singleEvent: SingleEvent<Boolean>?) {
		// The event is consumed on read so the permission is requested only once
		val isDialogVisible = if (singleEvent != null) {
			// Example: a value of true is read, the field is set to null, and the permission is
			// requested; reading the same event again yields null, so the result is false.
			val value = singleEvent.value
			singleEvent.value = null
			value == true
		} else {
			false
		}
		if (isDialogVisible) {
			// The first callback sends the granted event (1004); the second sends the denied event
			// (1007) with the payload true.
			requestPermissions(
				this,
				arrayOf(Manifest.permission.CAMERA),
				{ startBarcodeScan() },
				{ requestCameraPermission(true) }
			)
		}
	}

	private fun startBarcodeScan() {
		events.accept(EVENT_CAMERA_PERMISSION_GRANTED to Unit)
	}

	/**
	 * The Boolean travels as the pair's payload and comes back out of
	 * cameraPermissionDeniedIntent.
	 */
	private fun requestCameraPermission(isCameraPermissionAsked: Boolean) {
		events.accept(EVENT_CAMERA_PERMISSION_DENIED to isCameraPermissionAsked)
	}

	private fun onBasketClick() {
		events.accept(EVENT_SHOPPING_CART_CLICKED to Unit)
	}

	private fun onRefreshClicked() {
		events.accept(EVENT_REFRESH to Unit)
	}

	/**
	 * Both states get the same totalPrice; showPlaceholder only chooses which ShoppingCartView
	 * state shows it.
	 */
	private fun updateShoppingCart(shoppingCartState: GoCategoryScreen.ShoppingCartState) {
		binding.toolbar.shoppingCart.setState(
			if (shoppingCartState.showPlaceholder) {
				ShoppingCartView.State.Placeholder(shoppingCartState.totalPrice)
			} else {
				ShoppingCartView.State.Price(shoppingCartState.totalPrice)
			}
		)
	}

	override fun handleBack(): Boolean {
		// Reports the back press as event 1006
		events.accept(EVENT_BACK to Unit)
		// Returning true marks the press as handled, so the default back handling does not run for
		// this screen.
		return true
	}

	/**
	 * Opens the system details page for this app's package. The !! requires the controller to be
	 * attached to an activity. The dismissed event is sent afterwards so the state can drop the
	 * dialog flag.
	 */
	private fun openSettings() {
		startActivity(Intent().apply {
			val packageUri = Uri.fromParts("package", activity!!.packageName, null)
			action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
			data = packageUri
		})
		events.accept(EVENT_CAMERA_PERMISSION_DIALOG_DISMISSED to Unit)
	}

	/**
	 * The refresh button on the error page drives this intent through EVENT_REFRESH.
	 */
	override fun selectStoreIntent(): Observable<Unit> = events.filterEvents(EVENT_REFRESH)

	/**
	 * Comes from the list controller rather than the events stream.
	 */
	override fun productClickedIntent(): Observable<SimpleCategory> = listController.itemSelected()

	override fun searchClickedIntent(): Observable<Unit> = events.filterEvents(EVENT_SEARCH_CLICKED)

	override fun barcodeSearchClickedIntent(): Observable<Unit> = events.filterEvents(EVENT_BARCODE_SEARCH_CLICKED)

	override fun cameraPermissionGrantedIntent(): Observable<Unit> = events.filterEvents(EVENT_CAMERA_PERMISSION_GRANTED)

	override fun shoppingCartClickedIntent(): Observable<Unit> = events.filterEvents(EVENT_SHOPPING_CART_CLICKED)

	override fun backIntent(): Observable<Unit> = events.filterEvents(EVENT_BACK)

	/**
	 * The only intent with a payload: it carries the Boolean sent by requestCameraPermission
	 * instead of Unit.
	 */
	override fun cameraPermissionDeniedIntent(): Observable<Boolean> = events.filterMapByIndex(EVENT_CAMERA_PERMISSION_DENIED)

	override fun cameraPermissionDialogDismissedIntent(): Observable<Unit> = events.filterEvents(EVENT_CAMERA_PERMISSION_DIALOG_DISMISSED)

	/**
	 * Each id links one emitter to one intent method, so ids must stay distinct or one intent
	 * would receive another's events.
	 */
	companion object {
		private const val EVENT_REFRESH = 1001
		private const val EVENT_SEARCH_CLICKED = 1002
		private const val EVENT_BARCODE_SEARCH_CLICKED = 1003
		private const val EVENT_CAMERA_PERMISSION_GRANTED = 1004
		private const val EVENT_SHOPPING_CART_CLICKED = 1005
		// handleBack and the toolbar back button share this id.
		private const val EVENT_BACK = 1006
		private const val EVENT_CAMERA_PERMISSION_DENIED = 1007
		private const val EVENT_CAMERA_PERMISSION_DIALOG_DISMISSED = 1008
	}
}
