/*
 * Shows a pickable list of shops, offers geolocation to find the nearest one, and asks how to
 * handle an existing Scan & Go bucket. Every user action and dialog callback is pushed into
 * `events` as a pair of an event number and a value, and each presenter-facing observable is a
 * filter on one or two of those numbers. The presenter answers with view states, and `render`
 * applies only the fields that differ from the last rendered state, so dialogs and permission
 * requests fire once per change. Views, the list controller and the status bar colour are set up
 * in `onRootViewCreated` and torn down in `onDestroyView`, which also closes every open dialog.
 */
package com.selsalix.ui_price_checker.shop_select

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.selsalix.domain_price_checker.shop_select.ShopSelectDomainBindings
import com.selsalix.domain_scan_and_go.cheking_scan_and_go.di.ScanGoCheckingDomainModule
import com.selsalix.domain_scan_and_go.product_bucket.di.DraneVanDomainModule
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenDomainBinding
import com.selsalix.domain_scan_and_go.product_screen.di.ProductScreenDomainModule
import com.selsalix.repositories_price_checker.shop_select.ShopSelectBindings
import com.selsalix.repository_scan_and_go.checking_scan_and_go.di.ScanGoCheckingRepositoryModule
import com.selsalix.repository_scan_and_go.manzana_controller.di.ManzanaRepositoryModule
import com.selsalix.repository_scan_and_go.payment.RepositoryPaymentBindings
import com.selsalix.repository_scan_and_go.payment.di.PaymentDomainRepositoryModule
import com.selsalix.repository_scan_and_go.product_bucket_screen.di.DraneVanRepositoryModule
import com.selsalix.repository_scan_and_go.product_screen.di.ProductScreenRepositoryModule
import com.selsalix.ui_price_checker.R
import com.selsalix.ui_price_checker.ShopSelectPresenter
import com.selsalix.ui_price_checker.databinding.SagShopSelectInputControllerBinding
import com.selsalix.ui_scan_and_go.onboarding.ScanGoOnboardingModule
import epoxy.listener.ScrollToTopChangeItemPositionAdapterListener
import io.reactivex.Observable
import permissions.Permissions
import ru.ralvodex.base.ui.core.util.getColorCompat
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.ui.core.views.scan_and_go.ScanGoBottomSheetDialog
import toothpick.config.Module

class ShopSelectController : ScopedMviController<ShopSelectScreen.ViewState, ShopSelectScreen.View, ShopSelectPresenter>(),
    ShopSelectScreen.View {

    /**
     * Resolved from the screen scope, which is built from the modules in `scopedConfig`;
     * `screenScope` must already exist when this is called.
     */
    override fun createPresenter(): ShopSelectPresenter =
        screenScope!!.getInstance(ShopSelectPresenter::class.java)

    /**
     * Created in `onRootViewCreated`, so `shopChosen` and `setLoading` throw if used before the
     * view exists.
     */
    lateinit var epoxyController: ShopsEpoxyController
    /**
     * The dispatcher keeps a back-reference to this controller, and `render` uses it as the target
     * of every update.
     */
    val viewStateDispatcher = ViewStateDiffDispatcher().also { it.shopSelectController = this }

    override val viewCreated: Observable<Unit>
        get() = events.filterEvents(2)
    override val viewDestroyed: Observable<Unit>
        get() = events.filterEvents(3)
    override val geoPermissionsResult: Observable<Boolean>
        get() = events.filterMapByIndex(1)
    override val nearPressed: Observable<Unit>
        get() = events.filterEvents(5)
    override val nearestShopShown: Observable<Unit>
        get() = events.filterEvents(7)
    override val cantFindShown: Observable<Unit>
        get() = events.filterEvents(8)
    override val refresh: Observable<Unit>
        get() = Observable.merge(events.filterEvents(10), events.filterEvents(28))
    // Shops tapped in the list, and the detected shop confirmed in its dialog (event 6)
    override val shopChosen: Observable<ShopUM>
        get() = Observable.merge(epoxyController.chooseShopIntent(), events.filterMapByIndex<Pair<Int, Any>, ShopUM>(6))
    override val backPressed: Observable<Unit>
        get() = events.filterEvents(12)
    /**
     * Continue comes from the positive button of the existing-bucket dialog (31) or the negative
     * button of the prompt dialog (29).
     */
    override val backdropContinue: Observable<Unit>
        get() = Observable.merge(events.filterEvents(31), events.filterEvents(29))
    /**
     * Create-new comes from the negative button of the existing-bucket dialog (27) or the positive
     * button of the prompt dialog (30).
     */
    override val backdropCreateNew: Observable<Unit>
        get() = Observable.merge(events.filterEvents(27), events.filterEvents(30))
    /**
     * Sent when the existing-bucket dialog closes (32); closing the prompt dialog sends 26, which
     * feeds `backdropCanceled` instead.
     */
    override val backdropDismissed: Observable<Unit>
        get() = events.filterEvents(32)
    override val backdropCanceled: Observable<Unit>
        get() = events.filterEvents(26)

    /**
     * Colour the window had before this screen changed it, so `onDestroyView` can put it back; it
     * stays null if the view was never created.
     */
    var statusBarColor: Int? = null

    override val scopedConfig = object : ScopedMviController.ScopedConfig {
        // The getter builds a new list on each read; `ShopSelectModule` is empty until the two
        // `bindInto` calls add their bindings to it.
        override val extraModules: List<Module>
            get() = listOf(
                ShopSelectModule().also {
                    ShopSelectDomainBindings.bindInto(it)
                    ShopSelectBindings.bindInto(it)
                },
                ScanGoCheckingDomainModule(),
                ScanGoCheckingRepositoryModule(),
                ProductScreenDomainModule().also { ProductScreenDomainBinding.bindInto(it) },
                ProductScreenRepositoryModule(),
                DraneVanRepositoryModule(),
                DraneVanDomainModule(),
                ScanGoOnboardingModule(),
                ProductScreenRepositoryModule(),
                DraneVanRepositoryModule(),
                DraneVanDomainModule(),
                PaymentDomainRepositoryModule().also { RepositoryPaymentBindings.bindInto(it) },
                ManzanaRepositoryModule()
            )
        override val presenterClass: Class<*>
            get() = ShopSelectPresenter::class.java
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return SagShopSelectInputControllerBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        // The current colour is saved before it is overwritten two lines below.
        statusBarColor = activity!!.window.statusBarColor
        val windowInsetsController = WindowInsetsControllerCompat(activity!!.window, activity!!.window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
        activity!!.window.statusBarColor = resources!!.getColorCompat(R.color.sag_nav_status_bar)
        binding.backButton.setOnClickListener {
            handleBack()
        }
        binding.errorView.setButtonClickListener { events.accept(28 to Unit) }
        binding.geoButton.setOnClickListener { events.accept(5 to Unit) }
        epoxyController = ShopsEpoxyController(resources!!)
        binding.epoxyRecycler.setController(epoxyController)
        // With no item animator, list updates are applied without change animations.
        binding.epoxyRecycler.setItemAnimator(null)
        binding.swipeRefresh.setOnRefreshListener { events.accept(10 to Unit) }
        // Registered after `setController`, so it observes the adapter owned by this list
        // controller.
        epoxyController.adapter.registerAdapterDataObserver(ScrollToTopChangeItemPositionAdapterListener(binding.epoxyRecycler))
        // Posting with zero delay sends event 2 on a later pass of the main loop, after this
        // method and its caller have returned, rather than during view creation.
        rootView.postDelayed({ events.accept(2 to Unit) }, 0)
    }

    var scanGoDialog: ScanGoBottomSheetDialog? = null
    var scanGoPromptDialog: ScanGoBottomSheetDialog? = null

    override fun render(viewState: ShopSelectScreen.ViewState) {
        // Null before the first render, which makes the whole state be applied.
        val previousState = stateHolder as ShopSelectScreen.ViewState?
        val target = viewStateDispatcher.shopSelectController
        if (previousState == null) {
            // Nothing rendered yet: apply the whole state
            target.epoxyController.setData(viewState.shops)
            // `setLoading` reads the list controller's current data, so the shops must be set
            // first, as they are here and in the diff branch below.
            target.setLoading(viewState.isLoading)
            target.showError(viewState.error)
            if (viewState.askGeoPermissions) {
                target.requestLocationPermission()
            }
            target.showShopInfoDialog(viewState.nearestShopFoundPopup)
            target.showGeoPrompt(viewState.cantFindGeoPopup)
            target.showScanGoDialog(viewState.isAlreadyExistBucketAvailable)
            target.showScanGoPromptDialog(viewState.isDifferentShop)
            return
        }
        // Only the parts that changed since the last render are applied
        if (viewState.shops != previousState.shops) {
            target.epoxyController.setData(viewState.shops)
        }
        if (viewState.isLoading != previousState.isLoading) {
            target.setLoading(viewState.isLoading)
        }
        if (viewState.error != previousState.error) {
            target.showError(viewState.error)
        }
        // Only a change to true asks for the permission; a repeated true does not ask again, and a
        // change to false does nothing.
        if (viewState.askGeoPermissions != previousState.askGeoPermissions) {
            if (viewState.askGeoPermissions) {
                target.requestLocationPermission()
            }
        }
        if (viewState.nearestShopFoundPopup != previousState.nearestShopFoundPopup) {
            target.showShopInfoDialog(viewState.nearestShopFoundPopup)
        }
        if (viewState.cantFindGeoPopup != previousState.cantFindGeoPopup) {
            target.showGeoPrompt(viewState.cantFindGeoPopup)
        }
        if (viewState.isAlreadyExistBucketAvailable != previousState.isAlreadyExistBucketAvailable) {
            target.showScanGoDialog(viewState.isAlreadyExistBucketAvailable)
        }
        if (viewState.isDifferentShop != previousState.isDifferentShop) {
            target.showScanGoPromptDialog(viewState.isDifferentShop)
        }
    }

    /**
     * Valid only while the view exists, since it casts the base class's current view binding.
     */
    val binding: SagShopSelectInputControllerBinding
        get() = viewBinding as SagShopSelectInputControllerBinding

    /**
     * One slot shared by the nearest-shop dialog and the geo prompt, so opening either one first
     * closes the other.
     */
    var geoDialog: GeoDialog? = null

    /**
     * With loading on and no shops, the full-screen loader shows; with loading on and shops
     * already listed, only the pull-to-refresh spinner shows. Loading off hides both.
     */
    fun setLoading(isLoading: Boolean) {
        val isNoInfo = epoxyController.currentData.isNullOrEmpty()
        binding.swipeRefresh.isRefreshing = isLoading && !isNoInfo
        binding.loader.isVisible = isLoading && isNoInfo
    }

    fun showError(message: String?) {
        // An empty message hides the error view just as null does.
        binding.errorView.isVisible = !message.isNullOrEmpty()
        binding.errorView.setMessage(message)
    }

    fun showShopInfoDialog(shop: ShopUM?) {
        if (shop == null) return
        val cityName = shop.cityName
        // Event 7 is sent as soon as a shop arrives, before the dialog is built.
        events.accept(7 to Unit)
        geoDialog?.dismiss()
        val d = GeoDialog(
            activity!!,
            resources!!.getString(R.string.shop_found_title),
            shop.address ?: shop.name ?: cityName ?: "",
            cityName ?: "",
            resources!!.getString(R.string.detect_select),
            resources!!.getString(R.string.detect_other),
            false
        )
        d.show()
        // Confirming reports this same shop through event 6, which `shopChosen` merges with taps
        // in the list.
        d.onConfirm = {
            events.accept(6 to shop)
        }
        geoDialog = d
    }

    fun showGeoPrompt(show: Boolean) {
        // False does nothing, so a prompt that is already open stays open.
        if (!show) return
        events.accept(8 to Unit)
        geoDialog?.dismiss()
        val d = GeoDialog(
            activity!!,
            getStringRes(R.string.geo_prompt_title),
            "",
            getStringRes(R.string.geo_prompt_message),
            getStringRes(R.string.geo_prompt_enable),
            getStringRes(R.string.geo_prompt_search),
            true
        )
        d.show()
        // Confirming the prompt starts the same permission request that a state change would
        // start.
        d.onConfirm = {
            requestLocationPermission()
        }
        geoDialog = d
    }

    /**
     * Both denial and grant send event 1, carrying the outcome.
     */
    fun requestLocationPermission() {
        Permissions
            .blockFor(activity!!)
            .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .setMainThread(true)
            .setOnDenied {
                events.accept(1 to false)
            }
            .request {
                events.accept(1 to true)
            }
    }

    override fun handleBack(): Boolean {
        // The presenter decides what back does; returning true marks the press as handled here,
        // and the back button in the layout takes the same path.
        events.accept(12 to Unit)
        return true
    }

    fun showScanGoDialog(show: Boolean) {
        // False does nothing here, so an open dialog stays until the user closes it or the view is
        // destroyed.
        if (show) {
            val dialog = ScanGoBottomSheetDialog.Builder(activity!!)
                .iconResId(R.drawable.icon_scan_tg)
                .title(resources!!.getString(R.string.title_dialog))
                .titleStyleResId(R.style.ScanGoDialog_DialogTitle)
                .titleGravity(Gravity.LEFT)
                .messageText(resources!!.getString(R.string.message_dialog))
                .messageGravity(Gravity.LEFT)
                .negativeButton(
                    resources!!.getString(R.string.negative_button_title),
                    { events.accept(27 to Unit) }
                )
                .positiveButton(
                    resources!!.getString(R.string.positive_button_title),
                    { events.accept(31 to Unit) }
                )
                .bottomPadding(0)
                .build()
            dialog.show()
            scanGoDialog = dialog
            // The dismiss listener is attached only after `show()`, unlike in the prompt dialog.
            dialog.setOnDismissListener { events.accept(32 to Unit) }
        }
    }

    fun showScanGoPromptDialog(show: Boolean) {
        if (show) {
            val dialog = ScanGoBottomSheetDialog.Builder(activity!!)
                .iconResId(R.drawable.icon_scan_tg)
                .title(resources!!.getString(R.string.calsalio_prompt_title))
                .titleGravity(Gravity.LEFT)
                .messageText(resources!!.getString(R.string.calsalio_prompt_description))
                .messageGravity(Gravity.LEFT)
                .titleStyleResId(R.style.ScanGoDialog_DialogTitle_BigSize)
                .negativeButton(
                    resources!!.getString(R.string.calsalio_prompt_no),
                    { events.accept(29 to Unit) }
                )
                .positiveButton(
                    resources!!.getString(R.string.calsalio_prompt_yes),
                    { events.accept(30 to Unit) }
                )
                .bottomPadding(0)
                .build()
            // Kept so that a later false state can close the dialog.
            scanGoPromptDialog = dialog
            dialog.setOnDismissListener { events.accept(26 to Unit) }
            dialog.show()
        } else {
            // A false state closes the prompt if one was opened.
            scanGoPromptDialog?.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // requestCode, resultCode and data are ignored. Only the current location permission
        // decides whether event 1 is sent.
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // permission granted
            events.accept(1 to true)
        }
    }

    /**
     * Works only while the controller is attached, because `resources` is null otherwise.
     */
    fun getStringRes(@StringRes id: Int): String = resources!!.getString(id)

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Each dialog is closed and its reference cleared so none outlives the destroyed view.
        geoDialog?.dismiss()
        geoDialog = null
        scanGoPromptDialog?.dismiss()
        scanGoPromptDialog = null
        scanGoDialog?.dismiss()
        scanGoDialog = null
        // Event 3 is sent after the dialogs are closed and before the window is restored.
        events.accept(3 to Unit)
        WindowInsetsControllerCompat(activity!!.window, activity!!.window.decorView).isAppearanceLightStatusBars = false
        // Restores the colour saved in `onRootViewCreated`; if none was saved, the window keeps
        // this screen's colour.
        statusBarColor?.let { activity!!.window.statusBarColor = it }
    }
}
