/*
 * Runs a camera scanning screen that reads either shop QR codes or product barcodes and reports
 * the results and user actions to SAGScannerPresenter. The presenter pushes view states into
 * render, which applies every field on the first call and later only the fields that differ from
 * the previous state, calling the setters below on this same controller. Those setters swap the
 * decoder factory and activeCallback, and resumeScanning registers that callback with the barcode
 * view before resuming the camera. Outgoing signals go through emitEvent with a numeric index on
 * the shared events stream, and each Observable property filters that stream by one index for the
 * presenter.
 */
package com.selsalix.ui_price_checker.shop_scan

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.google.zxing.client.android.BeepManager
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.selsalix.domain_price_checker.shop_scan.ProductScannerModel
import com.selsalix.domain_price_checker.shop_scan.ShopScanDomainBindings
import com.selsalix.domain_scan_and_go.cheking_scan_and_go.ScanGoCheckingModel
import com.selsalix.domain_scan_and_go.cheking_scan_and_go.di.ScanGoCheckingDomainModule
import com.selsalix.domain_scan_and_go.onboarding.ScanGoOnboardingModel
import com.selsalix.domain_scan_and_go.onboarding.di.ScanGoOnboardingDomainModule
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
import com.selsalix.repositories_price_checker.shop_scan.ShopScanBindings
import com.selsalix.repositories_price_checker.shop_select.ShopSelectBindings
import com.selsalix.repository_scan_and_go.checking_scan_and_go.di.ScanGoCheckingRepositoryModule
import com.selsalix.repository_scan_and_go.onboarding.di.ScanGoOnboardingRepositoryModule
import com.selsalix.ui_price_checker.R
import com.selsalix.ui_price_checker.databinding.SagScannerControllerBinding
import com.selsalix.ui_scan_and_go.onboarding.ScanGoOnboardingModule
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.DraneVanScreenModule
import com.selsalix.ui_scan_and_go.product.ProductScreenModule
import app.rx.adapters.DialogDismissListener
import app.relay.RelayEvents.emitEvent
import permissions.Permissions
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.core.views.scan_and_go.ScanGoBottomSheetDialog
import app.dallabex.scan.BarcodeScanCallback
import app.dallabex.scan.ScannerClickListener
import app.dallabex.scan.ScannerLazyProvider
import app.dallabex.scan.ScannerRunnable
import toothpick.config.Module

/**
 * Acts as its own ScannerScreen.View, so the presenter both reads the event properties below and
 * sends its ViewState objects back to render.
 */
class ScannerController : ScopedMviController<ScannerScreen.ViewState, ScannerScreen.View, SAGScannerPresenter>(), ScannerScreen.View {
    override fun render(viewState: ScannerScreen.ViewState) {
        // Read as the last rendered state; null means nothing has been rendered yet and selects
        // the branch that applies every field.
        val previousState = stateHolder as ScannerScreen.ViewState?
        val target = diffDispatcher.scannerController!!
        if (previousState == null) {
            // First render: apply every part of the state
            if (viewState.error) {
                Toast.makeText(target.activity!!, "not found", Toast.LENGTH_SHORT).show()
            }
            target.setLoading(viewState.isLoading)
            target.showError(viewState.notFoundError)
            target.setScanMode(viewState.isScanningShopQR)
            // Pausing clears scanning before stopping decoding, so later calls to setScanMode,
            // setDraneVanMode or showRationaleDialog do not restart the camera; resumeScanning
            // sets the flag back to true.
            if (viewState.isScanPaused) {
                target.scanning = false
                target.binding.barcodeView.barcodeView.stopDecoding()
            } else {
                target.resumeScanning()
            }
            // stopScanner is passed as the isSAG argument, which makes a found product emit event
            // 5 instead of opening a dialog.
            target.showProductDialog(viewState.foundProduct, viewState.stopScanner)
            target.setDraneVanMode(viewState.isFlashEnabled)
            target.showRationaleDialog(viewState.isPurchaseConfirmation)
            target.setManualEnterVisible(viewState.isManualEnterEnabled, viewState.isScanningShopQR)
            // This check comes last because setDraneVanMode and showRationaleDialog call
            // resumeScanning while scanning is true. Stopping here means a completed scan still
            // ends decoding.
            if (viewState.stopScanner) {
                target.scanning = false
                target.binding.barcodeView.barcodeView.stopDecoding()
            }
        } else {
            // Later renders: apply only the parts that changed
            if (viewState.error != previousState.error && viewState.error) {
                Toast.makeText(target.activity!!, "not found", Toast.LENGTH_SHORT).show()
            }
            if (viewState.isLoading != previousState.isLoading) {
                target.setLoading(viewState.isLoading)
            }
            if (viewState.notFoundError != previousState.notFoundError) {
                target.showError(viewState.notFoundError)
            }
            if (viewState.isScanningShopQR != previousState.isScanningShopQR) {
                target.setScanMode(viewState.isScanningShopQR)
            }
            if (viewState.isScanPaused != previousState.isScanPaused) {
                if (viewState.isScanPaused) {
                    target.scanning = false
                    target.binding.barcodeView.barcodeView.stopDecoding()
                } else {
                    target.resumeScanning()
                }
            }
            // Either field changing runs showProductDialog again; if only stopScanner changed
            // while foundProduct stayed non-null, the same product is handled a second time.
            if (viewState.foundProduct != previousState.foundProduct || viewState.stopScanner != previousState.stopScanner) {
                target.showProductDialog(viewState.foundProduct, viewState.stopScanner)
            }
            if (viewState.isFlashEnabled != previousState.isFlashEnabled) {
                target.setDraneVanMode(viewState.isFlashEnabled)
            }
            if (viewState.isPurchaseConfirmation != previousState.isPurchaseConfirmation) {
                target.showRationaleDialog(viewState.isPurchaseConfirmation)
            }
            // Manual entry visibility depends on both fields, so a change in either one recomputes
            // it.
            if (viewState.isScanningShopQR != previousState.isScanningShopQR || viewState.isManualEnterEnabled != previousState.isManualEnterEnabled) {
                target.setManualEnterVisible(viewState.isManualEnterEnabled, viewState.isScanningShopQR)
            }
            // Decoding stops only when stopScanner turns true. Turning false does not restart
            // it; that happens only through isScanPaused or a mode change.
            if (viewState.stopScanner != previousState.stopScanner && viewState.stopScanner) {
                target.scanning = false
                target.binding.barcodeView.barcodeView.stopDecoding()
            }
        }
    }

    /**
     * handleBack emits index 12, so each back press reaches the presenter through this stream.
     */
    override val onBackPressed: Observable<Unit>
        get() = events.filterEvents(12)
    // The other-shop dialog's agree button, and any dismissal of it
    override val backDropCanceled: Observable<Unit>
        get() = events.filterEvents(8)
    override val onQrOrCodeScanned: Observable<String>
        get() = events.filterMapByIndex(0)
    // Scanned barcodes and codes entered in ProductCodeDialog
    override val onProductScanned: Observable<String>
        get() = events.filterMapByIndex(1)
    /**
     * showError emits index 3 each time it displays a non-empty error text.
     */
    override val onErrorShown: Observable<Unit>
        get() = events.filterEvents(3)
    // The product dialog closed, or no dialog was needed in scan-and-go mode
    override val onFoundProductShown: Observable<Unit>
        get() = Observable.merge(events.filterEvents(2), events.filterEvents(5))
    /**
     * Each property filters the shared events stream by its own index, and an index matches only
     * the emitEvent calls that use it.
     */
    override val onGoHomePressed: Observable<Unit>
        get() = events.filterEvents(4)
    override val onGoToDraneVanScreen: Observable<Unit>
        get() = events.filterEvents(10)
    // The other-shop dialog's decline button: go on with the open bucket
    override val onGoToScanWithExistDraneVan: Observable<Unit>
        get() = events.filterEvents(7)
    override val onGoToFirstStep: Observable<String>
        get() = events.filterMapByIndex(6)
    override val onReturnToMainScreen: Observable<Unit>
        get() = events.filterEvents(9)
    override val onReturnToGeolocation: Observable<Unit>
        get() = events.filterEvents(11)

    /**
     * The lazy delegate defers ScannerLazyProvider until first access; the result is cast to
     * BeepManager, so any other return type fails at that access.
     */
    val lazyComponent = lazy { ScannerLazyProvider(this, 2).invoke() as BeepManager }
    /**
     * Points the dispatcher back at this controller so render can call its setters.
     */
    val diffDispatcher = ViewStateDiffDispatcher().apply { scannerController = this@ScannerController }
    /**
     * True after resumeScanning and false after render stops decoding. The mode setters read it to
     * decide whether a newly chosen callback must be registered at once.
     */
    var scanning=false
    /**
     * The extraModules getter builds a new module list on every access, and fills the shop scan
     * module with three sets of bindings before returning it.
     */
    override val scopedConfig = object : ScopedMviController.ScopedConfig {
        override val extraModules: List<Module> get() {
            val shopScanModule=ShopScanModule().apply {
                ShopSelectBindings.bindInto(this)
                ShopScanBindings.bindInto(this)
                ShopScanDomainBindings.bindInto(this)
            }

            return listOf(
                shopScanModule,
                ProductScreenModule(),
                DraneVanScreenModule(),
                ScanGoCheckingDomainModule(),
                ScanGoCheckingRepositoryModule(),
                ScanGoOnboardingDomainModule(),
                ScanGoOnboardingRepositoryModule(),
                ScanGoOnboardingModule(),
            )
        }
        override val presenterClass: Class<*> get() = SAGScannerPresenter::class.java
    }

    /**
     * Passing false leaves adding the root view to the caller, while container still supplies the
     * layout parameters.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return SagScannerControllerBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {


        // Each listener carries an index that picks the action it performs for this controller.
        binding.stopScanner.setOnClickListener(ScannerClickListener(this, 5))
        binding.manualEnterBtn.setOnClickListener(ScannerClickListener(this, 6))
        binding.errorToast.setOnClickListener(ScannerClickListener(this, 7))

        // The block is configured with the CAMERA permission, main-thread delivery and a refusal
        // handler before request is called with a second ScannerRunnable.
        val block = Permissions.blockFor(activity!!)
        block.permissions = arrayOf(Manifest.permission.CAMERA)
        block.mainThread = true
        block.onDenied = ScannerRunnable(this, 1)
        block.request(ScannerRunnable(this, 2))

        // doOnPreDraw waits until layout is done, so the frame's size and position are real
        // values. For example, a frame at left 48 and top 300 measuring 600 by 400 produces a mask
        // with those same four numbers.
        binding.cameraMaskOverlay.doOnPreDraw {
            binding.cameraMaskOverlay.maskHeight=binding.frame.height.toFloat()
            binding.cameraMaskOverlay.maskWidth=binding.frame.width.toFloat()
            binding.cameraMaskOverlay.maskLeft=binding.frame.left.toFloat()
            binding.cameraMaskOverlay.maskTop=binding.frame.top.toFloat()
            binding.cameraMaskOverlay.cornerRadius=resources!!.getDimension(R.dimen.sag_barcodeCornerRadius)
            binding.cameraMaskOverlay.invalidate()
        }
    }

    /**
     * The cast is to a non-null type, so this getter can only be used while viewBinding is set;
     * the activity callbacks below use a nullable cast instead.
     */
    val binding get() = viewBinding as SagScannerControllerBinding

    /**
     * The activity must be a FragmentActivity, because showProductDialog shows its dialog through
     * this manager.
     */
    val  activityFragmentManager: FragmentManager get()  {
        return (activity!! as FragmentActivity).supportFragmentManager
    }

    /**
     * Every dependency is fetched from screenScope, and the ScannerKey comes from getScreenKey.
     * The unchecked cast is needed only for the generic Router.
     */
    override fun createPresenter(): SAGScannerPresenter {
        @Suppress("UNCHECKED_CAST")
        return SAGScannerPresenter(
                schedulers = screenScope!!.getInstance(AppSchedulers::class.java),
                resourceReader = screenScope!!.getInstance(ResourceReader::class.java),
                router = screenScope!!.getInstance(Router::class.java) as Router<Route, RouteContext>,
                scanGoCheckingModel = screenScope!!.getInstance(ScanGoCheckingModel::class.java),
                productScannerModel = screenScope!!.getInstance(ProductScannerModel::class.java),
                scanGoOnboardingModel = screenScope!!.getInstance(ScanGoOnboardingModel::class.java),
                productScreenModel = screenScope!!.getInstance(ProductScreenModel::class.java),
                key = getScreenKey() as ScannerKey
        )
    }
    /**
     * Returning true consumes the back press here, and the presenter decides what happens through
     * onBackPressed.
     */
    override fun handleBack(): Boolean {
        emitEvent(12, Unit, events)
        return true
    }
    // A scanner left in the back stack has no view; the camera is then neither resumed nor paused.
    override fun onActivityResumed(activity: Activity) {
        (viewBinding as SagScannerControllerBinding?)?.barcodeView?.resume()
    }

    override fun onActivityPaused(activity: Activity) {
        (viewBinding as SagScannerControllerBinding?)?.barcodeView?.pause()
    }

    /**
     * The camera stays paused until resumeScanning or onActivityResumed resumes the barcode view.
     */
    override fun onDetach(view: View) {
        binding.barcodeView.pause()
    }

    /**
     * Holds the most recently shown other-shop dialog.
     */
    var scanDialog: ScanGoBottomSheetDialog?=null


    /**
     * This method acts only when the flag is true; false leaves the decoder and callback chosen by
     * setScanMode. Because render calls setScanMode first, a true flag overrides that choice with
     * the QR decoder and bucketCallback.
     */
    fun setDraneVanMode(isInDraneVanMode: Boolean){
        if(isInDraneVanMode){
            binding.barcodeView.decoderFactory = qrDecoderFactory
            activeCallback=bucketCallback
            (binding.stopScanner).setOnClickListener(ScannerClickListener(this, 2))
            // Re-registers the new callback only if the camera is already scanning; otherwise it
            // waits for the next resumeScanning.
            if(scanning){
                resumeScanning()
            }
            binding.draneVanLabel.isVisible=true
            binding.hintText.setText(R.string.sag_qr_code_hint)
        }
    }
    fun setScanMode(isScanningQR: Boolean){

        // Shop QR mode decodes only QR codes through qrCallback, and product mode accepts every
        // listed format through barcodeCallback; the stop button's action index changes along with
        // the mode.
        if(isScanningQR) {
            binding.barcodeView.decoderFactory = qrDecoderFactory
            activeCallback=qrCallback
            (binding.stopScanner).setOnClickListener(ScannerClickListener(this, 0))
        } else{
            binding.barcodeView.decoderFactory = allFormatsDecoderFactory
            activeCallback=barcodeCallback
            binding.stopScanner.setOnClickListener(ScannerClickListener(this, 1))
        }
        // Without this call a running camera would keep feeding the previous callback until
        // decoding restarted.
        if(scanning){
            resumeScanning()
        }
        binding.hintText.setText(if (isScanningQR) R.string.sag_qr_code_hint else R.string.sag_barcode_hint)
    }

    /**
     * The loader and the hint text are never visible together.
     */
    fun setLoading(loading: Boolean) {
        binding.loader.isVisible=loading
        binding.hintText.isVisible=!loading
    }

    /**
     * A false flag shows nothing and does not dismiss a dialog that is already open, but the
     * camera is still resumed if it was scanning.
     */
    fun showRationaleDialog(show: Boolean) {
        if(show){
            ScanGoBottomSheetDialog.Builder(activity!!).apply {
                iconResId = R.drawable.att_probe_vector_warning
                title = resources!!.getString(R.string.sag_another_shop_dialog_title)
                titleGravity = 3
                titleAppearance = R.style.TextAppearance_Dialog_Title
                setDescription(resources!!.getString(R.string.sag_another_shop_dialog_description))
                messageGravity = 3
                setNegativeButton(resources!!.getString(R.string.sag_another_shop_dialog_decline),ScannerClickListener(this@ScannerController, 3))
                setPositiveButton(resources!!.getString(R.string.sag_another_shop_dialog_agree),ScannerClickListener(this@ScannerController, 4))
                orientation = LinearLayout.HORIZONTAL
            }.build().apply {
                // The dialog is kept in scanDialog, and its dismiss listener is attached only
                // after show has been called.
                show()
                scanDialog=this
                setOnDismissListener(DialogDismissListener(this@ScannerController, 23))
            }
        }
        if(scanning){
            resumeScanning()
        }
    }

    /**
     * A null product does nothing; in scan-and-go mode, event 5 replaces the dialog entirely.
     */
    fun showProductDialog(foundProduct: ProductUM?, isSAG: Boolean) {
        if(foundProduct!=null){

            if(isSAG){
                emitEvent(5, Unit, events)
                return
            }
            val manager=activityFragmentManager
            // No dialog is shown when the fragment manager has already saved its state.
            if(manager.isStateSaved){
                return
            }
            val name = foundProduct.name
            val unitText = foundProduct.unitText
            val priceText = foundProduct.priceText
            // A missing original price is put into the bundle as an empty string, so the key is
            // always present.
            val originalPriceText = foundProduct.originalPriceText?:""
            val percentText = foundProduct.discountPercent
            ProductDialog().apply {
                arguments = Bundle().apply {
                    putString("ARG_NAME", name)
                    putString("ARG_UNIT_TEXT", unitText)
                    putString("ARG_PRICE_TEXT", priceText)
                    putString("ARG_ORIGINAL_PRICE_TEXT", originalPriceText)
                    putInt("ARG_DISCOUNT_PERCENT", percentText)
                }
                // The tag names the dialog in the activity's fragment manager, and the callbacks
                // are assigned right after show.
                show(manager, "SAGProductDialog")
                primaryActionCallback=ScannerLazyProvider(this@ScannerController, 0)
                dismissCallback=ScannerLazyProvider(this@ScannerController, 1)
            }
        }
    }


    /**
     * Null or empty text does not act at once but posts ScannerRunnable 0 on errorToast after 2000
     * ms. A non-empty text is shown immediately and reported through event 3.
     */
    fun showError(error: String?) {
        if(error.isNullOrEmpty()){
            binding.errorToast.postDelayed(ScannerRunnable(this, 0),2000L)
        }
        else{
            binding.errorToast.isVisible=true
            binding.errorToast.text=error
            emitEvent(3, Unit, events)
        }
    }

    fun setManualEnterVisible(isManualEnterEnabled: Boolean?, isScanningShopQR: Boolean) {
        // The button shows only outside shop QR mode and only when the flag is exactly true. With
        // (null, false) it is hidden, and with (true, false) it is shown.
        binding.manualEnterBtn.isVisible=!isScanningShopQR && isManualEnterEnabled==true
    }

    /**
     * The QR-only factory serves shop codes and the bucket mode; the larger list is used for
     * products in setScanMode.
     */
    val qrDecoderFactory= DefaultDecoderFactory(arrayListOf(BarcodeFormat.QR_CODE))
    val allFormatsDecoderFactory= DefaultDecoderFactory(arrayListOf(BarcodeFormat.AZTEC,
            BarcodeFormat.CODABAR,
            BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128,
            BarcodeFormat.DATA_MATRIX,
            BarcodeFormat.EAN_8,
            BarcodeFormat.EAN_13,
            BarcodeFormat.ITF,
            BarcodeFormat.MAXICODE,
            BarcodeFormat.PDF_417,
            BarcodeFormat.RSS_14,
            BarcodeFormat.RSS_EXPANDED,
            BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E,
            BarcodeFormat.UPC_EAN_EXTENSION,
            BarcodeFormat.ITF))

    /**
     * The three callbacks differ only in their index, and activeCallback points at whichever one
     * the current mode needs.
     */
    val qrCallback=BarcodeScanCallback(this, 1)
    val bucketCallback=BarcodeScanCallback(this, 2)
    val barcodeCallback=BarcodeScanCallback(this, 0)
    /**
     * This starts as the QR callback until setScanMode or setDraneVanMode replaces it.
     */
    var  activeCallback: BarcodeCallback = qrCallback



    /**
     * decodeSingle is called before resume so the callback is registered when the camera starts.
     * The QR callbacks decode on past a code that is not a shop's: they stop decoding themselves
     * once they take one.
     */
    fun resumeScanning(){
        // Set first so that mode setters called while the camera runs re-register their new
        // callback.
        scanning=true
        // The identity check picks single-shot decoding only for product barcodes, so one barcode
        // ends decoding until the next resume. The QR callbacks keep decoding continuously.
        if (activeCallback === barcodeCallback) binding.barcodeView.decodeSingle(activeCallback)
        else binding.barcodeView.decodeContinuous(activeCallback)
        binding.barcodeView.resume()
    }
    
}
