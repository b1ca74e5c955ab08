/*
 * Runs a coupon list screen as an MVI controller. Clicks, back presses, pull-to-refresh and dialog
 * dismissals are pushed into the shared events relay under integer keys, and the View streams
 * filter those keys back out for the presenter. render compares each new ViewState with the saved
 * one and updates only the widgets whose fields changed. The coupon detail dialog and the
 * no-internet sheet are built from state, and onDestroyView takes them down after replacing their
 * dismiss listeners, so teardown does not send more events.
 */
package com.selsalix.ui_scan_and_go.coupons

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerModel
import com.selsalix.domain_scan_and_go.manzana_controller.di.ManzanaControllerDomainModule
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
import com.selsalix.repository_scan_and_go.manzana_controller.di.ManzanaRepositoryModule
import com.selsalix.ui_scan_and_go.R
import com.selsalix.ui_scan_and_go.coupons.DraneVanCouponsScreen.ViewState
import com.selsalix.ui_scan_and_go.coupons.dialog.coupon.BackdropCouponDialog
import com.selsalix.ui_scan_and_go.coupons.list.DraneVanCouponsEpoxyController
import com.selsalix.ui_scan_and_go.coupons.models.CouponUM
import com.selsalix.ui_scan_and_go.databinding.CouponControllerBinding
import com.selsalix.ui_scan_and_go.databinding.DialogCouponInfoItemBinding
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.DraneVanScreenModule
import com.selsalix.ui_scan_and_go.product.ProductScreenModule
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanModule
import com.selsalix.ui_scan_and_go.utils.TimerRX
import epoxy.listener.ScrollToTopChangeItemPositionAdapterListener
import io.reactivex.Observable
import app.relay.RelayEvents.sendEvent as sendResult
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.entities.localDateToCouponEndDate
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.ui.core.views.scan_and_go.ScanGoBottomSheetDialog
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import toothpick.config.Module

/**
 * Acts as both the controller and the View contract. The presenter it builds from the screen scope
 * reads the input streams below and calls render.
 */
class DraneVanCouponsController :
    ScopedMviController<ViewState, DraneVanCouponsScreen.View, DraneVanCouponsPresenter>(),
    DraneVanCouponsScreen.View {

    /**
     * Every dependency comes from screenScope, so this must run only after the scope exists;
     * otherwise the !! throws. The key is read from getScreenKey() and must be a
     * DraneVanCouponsKey, or the cast fails.
     */
    override fun createPresenter(): DraneVanCouponsPresenter = DraneVanCouponsPresenter(
        screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>,
        screenScope!!.getInstance(ProductScreenModel::class.java),
        screenScope!!.getInstance(ManzanaControllerModel::class.java),
        key = getScreenKey() as DraneVanCouponsKey,
        schedulers = screenScope!!.getInstance(AppSchedulers::class.java)
    )

    /**
     * The getter builds a new config object, with a new module list, every time it is read; it
     * names the Toothpick modules and the presenter class the scoped base controller uses.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig
        get() = object : ScopedMviController.ScopedConfig {
            override val extraModules: List<Module>
                get() = listOf(
                    ProductScreenModule(), DraneVanScreenModule(),
                    DomainProfileModule(), SecondStepDraneVanModule(), ManzanaControllerDomainModule(),
                    ManzanaRepositoryModule()
                )

            override val presenterClass: Class<*>
                get() = DraneVanCouponsPresenter::class.java
        }

    /**
     * Returning true consumes the back press here. The press is turned into event 10038, which
     * onConfirm emits, so the presenter decides where to go.
     */
    override fun handleBack(): Boolean {
        sendResult(10038, Unit, events)
        return true
    }

    /**
     * Coupon taps come from the epoxy list controller, not from the events relay.
     */
    override val onCouponClick: Observable<CouponUM>
        get() = epoxyController.getItemPosition()

    override val onCouponButtonClick: Observable<String>
        get() = epoxyController.couponButtonClick()

    /**
     * Emits when the no-internet sheet is dismissed, since that dismiss listener pushes
     * INTERNET_ERROR_CONFIRM.
     */
    override val onInternetErrorConfirm: Observable<Unit>
        get() = events.filterEvents(INTERNET_ERROR_CONFIRM)

    // Back, the toolbar arrow and the coupon dialog dismiss all return to the second step
    override val onConfirm: Observable<Unit>
        get() = events.filterEvents(10038)

    /**
     * Filters the relay for UPDATE_LIST_COUPONS; nothing in this controller pushes that key.
     */
    override val onUpdateListCoupons: Observable<Unit>
        get() = events.filterEvents(UPDATE_LIST_COUPONS)

    override val onClearCouponState: Observable<Unit>
        get() = events.filterEvents(CLEAR_COUPON_STATE)

    /**
     * Fed by both pull-to-refresh and the no-internet sheet's retry button.
     */
    override val onRefresh: Observable<Unit>
        get() = events.filterEvents(REFRESH_SCREEN)

    /**
     * Holds the no-internet sheet that is showing, so onDestroyView can dismiss it.
     */
    private var scanGoBottomSheetDialog: ScanGoBottomSheetDialog? = null
    /**
     * Exposed as a plain Java field, without accessors; it holds the most recently opened coupon
     * dialog.
     */
    @JvmField
    var backdropCouponDialog: BackdropCouponDialog? = null

    /**
     * Created once for each controller instance, so it outlives the view. Its adapter observer
     * must therefore be removed in onDestroyView.
     */
    private val epoxyController = DraneVanCouponsEpoxyController()
    private var scrollToTopListener: ScrollToTopChangeItemPositionAdapterListener? = null
    /**
     * Casts viewBinding each time it is read, so it is usable only while the view exists.
     */
    val binding get(): CouponControllerBinding = viewBinding as CouponControllerBinding
    /**
     * Its disposable is disposed when the view is destroyed, which stops the timer started for the
     * internet sheet.
     */
    private val timerRx = TimerRX()
    /**
     * Holds a back-reference to this controller.
     */
    private val viewStateDiffDispatcher: ViewStateDiffDispatcher =
        ViewStateDiffDispatcher().apply {
            controller = this@DraneVanCouponsController
        }

    /**
     * stateHolder is passed in as the previous state. When it is null, every field is applied;
     * otherwise only the changed fields are applied.
     */
    override fun render(viewState: ViewState) {
        viewStateDiffDispatcher.dispatchViewState(
            newViewState = viewState,
            savedViewState = stateHolder as ViewState?
        )
    }

    /**
     * attachToParent is false, so the base controller decides when the root view is attached.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return CouponControllerBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: android.view.View) {
        // The toolbar arrow sends the same 10038 event as the back press.
        binding.toolbar.setNavigationOnClickListener {
            sendResult(10038, Unit, events)
        }
        binding.couponControllerRv.setController(epoxyController)
        // With no item animator, list changes apply without animation.
        binding.couponControllerRv.itemAnimator = null
        // The observer is kept in scrollToTopListener so that it can be unregistered from the
        // long-lived adapter later.
        epoxyController.adapter.registerAdapterDataObserver(ScrollToTopChangeItemPositionAdapterListener(binding.couponControllerRv).also { scrollToTopListener = it })
        binding.swipeRefreshLayout.setOnRefreshListener {
            events.accept(REFRESH_SCREEN to Unit)
        }
    }

    /**
     * Listeners are cleared before each dismiss. Otherwise the coupon dialog would send 10038 and
     * the sheet would send INTERNET_ERROR_CONFIRM just because the view is being torn down.
     */
    override fun onDestroyView(view: android.view.View) {
        timerRx.disposable?.dispose()
        scrollToTopListener?.let { epoxyController.adapter.unregisterAdapterDataObserver(it) }
        scrollToTopListener = null
        backdropCouponDialog?.setOnDismissListener { }
        backdropCouponDialog?.dismiss()
        backdropCouponDialog = null
        scanGoBottomSheetDialog?.setOnDismissListener { }
        scanGoBottomSheetDialog?.dismiss()
        scanGoBottomSheetDialog = null
    }

    /**
     * Example: the saved state has coupon null, the new state has coupon X, and every other field
     * is equal. Only showCoupon runs, so the dialog opens once and does not open again on later
     * renders of the same coupon.
     */
    private fun ViewStateDiffDispatcher.dispatchViewState(
        newViewState: ViewState,
        savedViewState: ViewState?
    ) {
        if (savedViewState == null) {
            // Only an explicit false stops the spinner. A null or true value leaves it as it is.
            if (newViewState.isRefresh?.not() == true) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
            epoxyController.setData(newViewState.couponList)
            showInternetErrorSheet(newViewState.internetError)
            setCouponErrorVisible(newViewState.couponError)
            showCoupon(newViewState.coupon)
            showErrorText(newViewState.errorText)
        } else {

            // This is checked against the saved value so that an unchanged isRefresh does not
            // reset the spinner.
            if (newViewState.isRefresh != savedViewState.isRefresh) {
                if (newViewState.isRefresh?.not() == true) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }

            if (newViewState.couponList != savedViewState.couponList) {
                epoxyController.setData(newViewState.couponList)
            }

            if (newViewState.internetError != savedViewState.internetError) {
                showInternetErrorSheet(newViewState.internetError)
            }

            if (newViewState.couponError != savedViewState.couponError) {
                setCouponErrorVisible(newViewState.couponError)
            }

            if (newViewState.coupon != savedViewState.coupon) {
                showCoupon(newViewState.coupon)
            }

            if (newViewState.errorText != savedViewState.errorText) {
                showErrorText(newViewState.errorText)
            }

        }
    }

    /**
     * A null coupon does nothing; it does not close a dialog that is already open. Each non-null
     * coupon creates a new dialog and overwrites backdropCouponDialog.
     */
    private fun showCoupon(state: CouponUM?) {
        if (state != null) {
            // activity!! throws if the controller is not attached to an activity.
            val context = activity!!
            backdropCouponDialog = BackdropCouponDialog(context).apply {

                val dialogBinding =
                    DialogCouponInfoItemBinding.inflate(LayoutInflater.from(context))
                setContentView(dialogBinding.root)

                dialogBinding.couponName.text = state.broadcastName
                // A null actualEnd leaves the end date text null.
                dialogBinding.tvEndDate.text = state.actualEnd?.localDateToCouponEndDate()
                dialogBinding.couponDescription.text = state.description
            }

            // Closing the dialog sends 10038, the same event as back, which onConfirm emits.
            backdropCouponDialog?.setOnDismissListener {
                sendResult(10038, Unit, events)
            }

            backdropCouponDialog?.show()
        }

    }

    /**
     * null and false both hide the toast. true shows it and then hides it after 2000 ms. This
     * toast view is shared with showErrorText.
     */
    private fun setCouponErrorVisible(couponError: Boolean?) {
        binding.errorToast.isVisible = couponError == true

        if (couponError == true) {
            binding.errorToast.postDelayed({
                binding.errorToast.isVisible = false
            }, 2000)
        }
    }

    private fun showErrorText(errorText: String?) {
        // A null or empty text does nothing, so a toast already showing is not hidden here.
        if (!errorText.isNullOrEmpty()) {
            binding.errorToast.text = errorText

            binding.errorToast.isVisible = true

            binding.errorToast.postDelayed({
                binding.errorToast.isVisible = false
            }, 2000)
        }
    }

    private fun showInternetErrorSheet(internetError: Boolean?) {
        // false or null does not dismiss a sheet already showing; that happens only when the user
        // dismisses it or the view is destroyed.
        if (internetError == true) {

            val presetData = ScanGoBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.modal_wistia_on_bad_internet_connect)
                titleGravity = Gravity.LEFT
                titleAppearance = R.style.TextKame_subitle_1
                description = resources!!.getString(R.string.no_internet_message)
                messageGravity = Gravity.LEFT
                // The negative button asks for a refresh through the same REFRESH_SCREEN key as
                // pull-to-refresh.
                setNegativeButton(resources!!.getString(R.string.no_internet_neutral_btn)) {
                    events.accept(REFRESH_SCREEN to Unit)
                }
                negativeIconRes = R.drawable.ic_refresh_accent
                orientation = LinearLayout.HORIZONTAL
            }.build()

            presetData.show()
            // Dismissing the sheet confirms the error, which hides it in the state.
            presetData.setOnDismissListener { events.accept(INTERNET_ERROR_CONFIRM to Unit) }
            scanGoBottomSheetDialog = presetData
            // The timer receives the dialog itself; its subscription is disposed in onDestroyView.
            timerRx.startTimer(scanGoBottomSheetDialog!!)
        }
    }

    /**
     * These keys share the events relay with 10038, so each value must stay distinct from the
     * others.
     */
    private companion object {
        const val REFRESH_SCREEN = 10039
        const val INTERNET_ERROR_CONFIRM = 10040
        const val UPDATE_LIST_COUPONS = 10041
        const val CLEAR_COUPON_STATE = 10042
    }
}
