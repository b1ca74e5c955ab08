/*
 * Drives the screen that lists the bucket's products with their count and subtotal. It turns
 * clicks, refresh, back and list-item actions into the intent streams the presenter subscribes to,
 * and draws each new ViewState. View callbacks push id-tagged pairs into the base class's events
 * relay, and each intent method filters one id back out, so the ids in accept calls and in
 * filterEvents calls must match. Rendering goes through ViewStateDiffDispatcher, which calls the
 * show and update methods below only for fields that changed. Dialogs, the timer and the adapter
 * observer made while a view exists are released in onDestroyView.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket

import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
import com.selsalix.ui_scan_and_go.R
import com.selsalix.ui_scan_and_go.databinding.DraneVanControllerBinding
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.PreliminaryEpoxyController
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState
import com.selsalix.ui_scan_and_go.product.ProductScreenModule
import com.selsalix.ui_scan_and_go.utils.TimerRX
import epoxy.listener.ScrollToTopChangeItemPositionAdapterListener
import app.relay.RelayEvents.emitEvent
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.core.views.scan_and_go.ScanGoBottomSheetDialog
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.config.Module

class DraneVanScreenController :
    ScopedMviController<DraneVanScreen.ViewState, DraneVanScreen.View, DraneVanScreenPresenter>(), DraneVanScreen.View {

    /**
     * The delete-all menu item, found in onRootViewCreated; until then it is null and
     * updateEmptyState skips it.
     */
    private var menuItem: MenuItem? = null
    /**
     * Open dialogs are kept here so onDestroyView can dismiss them together with the view.
     */
    @JvmField
    var confirmDialog: ScanGoBottomSheetDialog? = null
    @JvmField
    var clearDialog: ScanGoBottomSheetDialog? = null

    /**
     * The cast holds because createViewBinding always inflates DraneVanControllerBinding. Use
     * it only while the view exists.
     */
    val binding: DraneVanControllerBinding get() = viewBinding as DraneVanControllerBinding
    /**
     * Gets this controller so it can call the show and update methods and reach binding.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)
    /**
     * Lives as long as the controller, not the view, so its adapter and the item-action streams
     * below persist across view re-creation.
     */
    @JvmField
    val epoxyController = PreliminaryEpoxyController()
    /**
     * Kept so the observer registered in onRootViewCreated can be unregistered in onDestroyView;
     * the adapter outlives the view, so without this each new view would add another observer
     * still tied to an old RecyclerView.
     */
    private var scrollToTopListener: ScrollToTopChangeItemPositionAdapterListener? = null
    /**
     * Started for the error dialog in showConfirmDialog; its disposable is disposed in
     * onDestroyView.
     */
    private val timer = TimerRX()

    /**
     * attachToParent is false, so the container is not changed here.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DraneVanControllerBinding.inflate(inflater, container, false)
    }

    /**
     * Names the presenter class and the extra Toothpick modules that supply what createPresenter
     * takes from screenScope.
     */
    override val scopedConfig =
        object : ScopedMviController.ScopedConfig {
            override val presenterClass: Class<*>
                get() = DraneVanScreenPresenter::class.java

            override val extraModules: List<Module>
                get() = listOf(ProductScreenModule(), DraneVanScreenModule())

        }

    /**
     * Event 2 comes from swipe-to-refresh.
     */
    override fun refreshIntent(): Observable<Unit> = events.filterEvents(2)

    // Clearing from the clear dialog, or finishing the session from the error dialog
    override fun clearDraneVanIntent(): Observable<Unit> = events.filterEvents(6)

    /**
     * Event 1 comes from the delete-all menu item.
     */
    override fun showClearDialogIntent(): Observable<Unit> = events.filterEvents(1)

    /**
     * Event 7 comes from the clear dialog's cancel button.
     */
    override fun closeClearDialogIntent(): Observable<Unit> = events.filterEvents(7)

    /**
     * Event 8 comes from the clear dialog's dismiss listener.
     */
    override fun dismissBucketClearDialogIntent(): Observable<Unit> = events.filterEvents(8)

    /**
     * Event 3 comes from the scan-more button and, while no error is shown, from btnNext.
     */
    override fun goToNextStepIntent(): Observable<Unit> = events.filterEvents(3)

    /**
     * Item actions come straight from the epoxy controller's streams rather than from events.
     */
    override fun decrementProductQuantityIntent(): Observable<Long> =
        epoxyController.productQuantityDecrement()

    override fun incrementProductQuantityIntent(): Observable<Long> =
        epoxyController.productQuantityIncrement()

    override fun removeTypeFromBucketIntent(): Observable<DraneVanState.Product> =
        epoxyController.productDeleteClick()

    // The navigation icon and back both return to the scanner
    override fun goToScannerIntent(): Observable<Unit> =
        Observable.merge(events.filterEvents(4), events.filterEvents(10017))

    override fun goToProductScreenIntent(): Observable<DraneVanState.Product> =
        epoxyController.goToDraneVanScreen()

    /**
     * Event 5 comes from the empty-list view and, while the error state is on, from btnNext; the
     * list's own scan-again stream is merged in.
     */
    override fun scanAgainIntent(): Observable<Unit> =
        Observable.merge(events.filterEvents(5), epoxyController.scanAgain())

    /**
     * Runs for each new view, so the menu, the adapter observer and every listener are set up
     * again each time.
     */
    override fun onRootViewCreated(rootView: android.view.View) {
        binding.run {
            productTopBar.run {
                inflateMenu(R.menu.product_bucket_top_menu)
                menuItem = menu.findItem(R.id.itemDeleteAll)
                // Returning true marks the menu click as handled.
                setOnMenuItemClickListener {
                    events.accept(1 to Unit)
                    true
                }
            }

            draneVanRecyclerView.setController(epoxyController)
            epoxyController.adapter.registerAdapterDataObserver(
                ScrollToTopChangeItemPositionAdapterListener(
                    draneVanRecyclerView
                ).also { scrollToTopListener = it }
            )

            refreshLayout.setOnRefreshListener { events.accept(2 to Unit) }
            // btnNext gets no listener here; showConfirmDialog sets it, and the first render
            // always calls that method.
            scanMore.scanMoreButton.setOnClickListener { events.accept(3 to Unit) }
            productTopBar.setNavigationOnClickListener { events.accept(4 to Unit) }
            emptyList.setListener { events.accept(5 to Unit) }
        }
    }

    /**
     * Passes the state held by the base class as the old state; when that is null, the dispatcher
     * draws every field.
     */
    override fun render(viewState: DraneVanScreen.ViewState) {
        viewStateDispatcher.updateViewState(stateHolder as DraneVanScreen.ViewState?, viewState)
    }

    /**
     * Back becomes event 10017, which goToScannerIntent merges in; returning true marks back as
     * consumed, so leaving the screen is up to whatever reacts to that intent.
     */
    override fun handleBack(): Boolean {
        emitEvent(10017, Unit, events)
        return true
    }

    override fun onDestroyView(view: android.view.View) {
        // Dismissed and cleared so no dialog outlives the view it was built for.
        confirmDialog?.let { it.dismiss(); confirmDialog = null }
        // The dismiss listener is removed first; otherwise this dismissal would emit event 8 as if
        // the user had closed the dialog.
        clearDialog?.let { it.setOnDismissListener(null); it.dismiss(); clearDialog = null }
        // Stops the timer started for the error dialog; the safe call covers a timer that never
        // started.
        timer.disposable?.dispose()
        scrollToTopListener?.let { epoxyController.adapter.unregisterAdapterDataObserver(it) }
        scrollToTopListener = null
    }

    /**
     * null counts as not empty. Empty shows the outline icon and the empty view and disables
     * delete-all, so the clear dialog cannot be opened from the menu; otherwise the filled icon, a
     * hidden empty view and an enabled item. Reads binding, so the view must exist.
     */
    fun updateEmptyState(empty: Boolean?) {
        if (empty == true) {
            menuItem?.setIcon(R.drawable.ic_baseline_delete_outline_24)
        } else {
            menuItem?.setIcon(R.drawable.ic_baseline_delete_24)
        }

        binding.emptyList.isVisible = empty == true
        menuItem?.isEnabled = !(empty == true)

    }

    /**
     * true builds and shows the error dialog, whose finish-session button emits 6, and switches
     * btnNext to event 5; false or null only switches btnNext back to event 3 and leaves an open
     * dialog as it is. The !! on activity and resources throws unless the controller is attached.
     */
    fun showConfirmDialog(show: Boolean?) {
        if (show == true) {
            ScanGoBottomSheetDialog.Builder(activity!!).run {
                title = resources!!.getString(R.string.position_not_recognized)
                titleGravity = Gravity.LEFT
                titleAppearance = R.style.GilroySemiBoldTextAppearance17sp

                setDescription(resources!!.getString(R.string.cannot_recognize_description))
                messageGravity = Gravity.LEFT

                setNegativeButton(resources!!.getString(R.string.finish_session)) { events.accept(6 to Unit) }
                negativeIconRes = R.drawable.ic_star_button

                orientation = LinearLayout.HORIZONTAL
                confirmDialog = build().also { it.show() }

                binding.btnNext.setOnClickListener { events.accept(5 to Unit) }

                // The timer gets the shown dialog; its subscription is disposed in onDestroyView.
                confirmDialog?.let { dialog ->
                    timer.startTimer(dialog)
                }
            }
        } else {
            binding.btnNext.setOnClickListener { events.accept(3 to Unit) }
        }
    }

    /**
     * Only true acts: it builds a dialog whose confirm button emits 6 and cancel emits 7, then
     * shows it; false and null do nothing here.
     */
    fun showClearDialog(show: Boolean?) {
        if (show == true) {
            ScanGoBottomSheetDialog.Builder(activity!!).run {
                title = resources!!.getString(R.string.clear_your_cart_header)
                titleGravity = Gravity.LEFT
                titleAppearance = R.style.GilroySemiBoldTextAppearance17sp

                setDescription(resources!!.getString(R.string.clear_your_cart_description))

                setPositiveButton(resources!!.getString(R.string.clear_your_cart)) { events.accept(6 to Unit) }
                setNegativeButton(resources!!.getString(R.string.cancel_button)) { events.accept(7 to Unit) }

                orientation = LinearLayout.HORIZONTAL
                clearDialog = build()

                // The dismiss listener is set before show(), so every way the dialog closes
                // reports event 8.
                clearDialog!!.apply {
                    setOnDismissListener { events.accept(8 to Unit) }
                    show()
                }
            }
        }
    }

    /**
     * null is ignored, keeping the previous list, count and subtotal. Otherwise the epoxy
     * controller gets the whole state, and the title shows the number of product entries, not
     * summed quantities: 3 entries give "3", null or empty gives "0". The subtotal shows finalSum
     * as text.
     */
    fun showBucketState(value: DraneVanState?) {
        if (value != null) {
            val products = value.products
            epoxyController.run {
                setData(value)
            }
            val countProducts = if (!products.isNullOrEmpty()) products.count().toString() else "0"
            binding.titleBucketSize.text = resources!!.getString(R.string.item_count, countProducts)

            binding.subtotalPrice.subtotalValue.text =
                resources!!.getString(R.string.product_subtotal_price, "${value.finalSum}")

        }
    }

    /**
     * Pulls the four dependencies from screenScope, which must exist or the !! throws; the Router
     * cast is unchecked because generic types are erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createPresenter() = DraneVanScreenPresenter(
        draneVanScreenModel = screenScope!!.getInstance(DraneVanScreenModel::class.java),
        productScreenModel = screenScope!!.getInstance(ProductScreenModel::class.java),
        router = screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
        schedulers = screenScope!!.getInstance(AppSchedulers::class.java)
    )
}
