package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.di.AddressSuggestModule
import ru.ralvodex.friendsclub.domain.shop.catalog.main.di.CatalogMainModule
import ru.ralvodex.friendsclub.domain.shop.catalog.main.di.SparGoMarketPlaceModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.GoShoppingCartCatalogModule
import ru.ralvodex.friendsclub.ui.core.common.SearchBottomSheetDialog
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.mappers.address.buildAddressModels
import ru.ralvodex.friendsclub.ui.core.mappers.address.buildAddressSuggestModels
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.createSnackBar
import ru.ralvodex.friendsclub.ui.core.utils.getColorCompat
import ru.ralvodex.friendsclub.ui.core.utils.requestPermissions
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoControllerCatalogBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.entities.WelcomeLoader
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.GoCatalogEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.dialog.AdsBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.BannersEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.di.CatalogPresentationModule
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.utils.showConfirmationDialog

import rx.acceptThrottled

import util.getScreenHeight

/**
 * Screen controller for the Go catalog. It applies only the changed parts of each ViewState and
 * turns every click into a GoCatalogEvent on events.
 */
class GoCatalogController : ScopedMviController<GoCatalogScreen.ViewState, GoCatalogScreen.View, GoCatalogPresenter>(),
    GoCatalogScreen.View {

    private var catalogController: GoCatalogEpoxyController? = null
    private var bannersController: BannersEpoxyController? = null
    private var descriptionDialog: SparBottomSheetDialog? = null
    private var searchDialog: SearchBottomSheetDialog? = null
    private var bonusDialog: SparBottomSheetDialog? = null
    private var listDialog: SparBottomSheetDialog? = null
    private var messageDialog: SparBottomSheetDialog? = null
    private var loadingDialog: AlertDialog? = null
    private var adsDialog: AdsBottomSheetDialog? = null

    private val diffDispatcher = ViewStateDiffDispatcher().apply { target = this@GoCatalogController }

    private val binding: GoControllerCatalogBinding
        get() = viewBinding as GoControllerCatalogBinding

    override fun createScopedConfig(): ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        // hashCode() goes into the scope name, so two instances of this controller get differently
        // named scopes, barring a hash collision.
        override val scopeName = "goCatalogScope${hashCode()}"
        override val presenterClass get() = GoCatalogPresenter::class.java
        // This is a getter, so a new module list is built on each read. The address suggest module
        // always starts with HouseZone.EMPTY.
        override val extraModules get() = listOf(
            GoShoppingCartCatalogModule(),
            DomainProfileModule(),
            CatalogMainModule(),
            SparGoMarketPlaceModule(),
            CatalogPresentationModule(),
            AddressSuggestModule(HouseZone.EMPTY)
        )
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // attachToParent is false, so container only supplies the layout params.
        return GoControllerCatalogBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        // This is a local copy of events, captured by every listener below.
        val events = events
        catalogController = GoCatalogEpoxyController(events).also {
            binding.content.setController(it)
        }
        val controller = BannersEpoxyController(events)
        val padding = resources!!.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        binding.banners.setController(controller)
        // 1.1f shows one full banner plus a tenth of the next one.
        binding.banners.setNumViewsToShowOnScreen(1.1f)
        binding.banners.setItemSpacingPx(resources!!.getDimensionPixelSize(R.dimen.subitem_spacing))
        // The carousel is inset by activity_horizontal_margin on both sides.
        binding.banners.setPadding(padding, 0, padding, 0)
        bannersController = controller
        binding.serviceButtons.catalogButton.setOnClickListener { events.accept(GoCatalogEvent.CatalogClick) }
        binding.serviceButtons.shopInfoButton.setOnClickListener { events.accept(GoCatalogEvent.InfoClick) }
        binding.serviceButtons.addressButton.setOnClickListener { events.accept(GoCatalogEvent.AddressClick) }
        binding.serviceButtons.bonusButton.setOnClickListener { events.accept(GoCatalogEvent.BonusClick) }
        binding.toolbar.setOnClickListener { events.accept(GoCatalogEvent.AboutClick) }
        binding.toolbar.setButtonBackClickListener { events.accept(GoCatalogEvent.Back) }
        binding.searchBar.searchView.setOnPlaceholderClickListener { events.accept(GoCatalogEvent.SearchClick) }
        binding.searchBar.searchView.setOnBarcodeSearchButtonListener { events.accept(GoCatalogEvent.BarcodeClick) }
        binding.searchBar.shoppingCart.setOnClickListener { events.accept(GoCatalogEvent.SelectedCartClick) }
        binding.errorView.setRetryButtonClickListener { events.accept(GoCatalogEvent.RetryLoad) }
    }

    override fun render(viewState: GoCatalogScreen.ViewState) {
        // stateHolder holds the last rendered state and is null before the first render.
        val previousState = stateHolder
        with(diffDispatcher.target) {
            // First render: every part of the state is applied
            if (previousState == null) {
                binding.toolbar.setAddress(viewState.address)
                binding.toolbar.setName(viewState.shopName)
                binding.errorView.isVisible = viewState.error.isError
                renderContent(viewState.isLoading, viewState.content)
                binding.serviceButtons.shopInfoButton.text = viewState.shopInfoButtonTitle
                showSnackBar(viewState.snackbarMessage)
                updateShoppingCart(viewState.shoppingCartState)
                requestCameraPermission(viewState.isPermissionDialogVisible)
                showLoadingDialog(viewState.isCameraPermissionSettingsDialogVisible)
                viewState.externalUrl?.let { event ->
                    val url = event.content
                    // The SingleEvent is emptied before the activity starts. Re-rendering the same
                    // event object therefore never opens the URL a second time.
                    event.content = null
                    if (url != null) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
                showAdsDialog(viewState.adsState)
                bannersController?.setData(viewState.isBannerLoading, viewState.banners)
                showItemsDialog(viewState.addresses)
                showDescriptionDialog(viewState.specifyAddressDialogText)
                showAddressSearch(viewState.addressSearchState)
                showBonusDialog(viewState.skuOverspending)
                showMessageDialog(viewState.incorrectAddress)
                updateWelcomeLoader(viewState.isLoading, viewState.welcomeLoader, viewState.content)
                // Every field was just applied, so the diff checks below are skipped.
                return
            }
            if (viewState.address != previousState.address) {
                binding.toolbar.setAddress(viewState.address)
            }
            if (viewState.shopName != previousState.shopName) {
                binding.toolbar.setName(viewState.shopName)
            }
            if (viewState.error != previousState.error) {
                binding.errorView.isVisible = viewState.error.isError
            }
            // The list depends on both isLoading and content, so a change in either redraws it.
            if (viewState.isLoading != previousState.isLoading || viewState.content != previousState.content) {
                renderContent(viewState.isLoading, viewState.content)
            }
            if (viewState.shopInfoButtonTitle != previousState.shopInfoButtonTitle) {
                binding.serviceButtons.shopInfoButton.text = viewState.shopInfoButtonTitle
            }
            if (viewState.snackbarMessage != previousState.snackbarMessage) {
                showSnackBar(viewState.snackbarMessage)
            }
            if (viewState.shoppingCartState != previousState.shoppingCartState) {
                updateShoppingCart(viewState.shoppingCartState)
            }
            if (viewState.isPermissionDialogVisible != previousState.isPermissionDialogVisible) {
                requestCameraPermission(viewState.isPermissionDialogVisible)
            }
            if (viewState.isCameraPermissionSettingsDialogVisible != previousState.isCameraPermissionSettingsDialogVisible) {
                showLoadingDialog(viewState.isCameraPermissionSettingsDialogVisible)
            }
            // The comparison is on the event object. An event that was already consumed gives a
            // null url and opens nothing.
            if (viewState.externalUrl != previousState.externalUrl) {
                viewState.externalUrl?.let { event ->
                    val url = event.content
                    event.content = null
                    if (url != null) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
            }
            if (viewState.adsState != previousState.adsState) {
                showAdsDialog(viewState.adsState)
            }
            if (viewState.isBannerLoading != previousState.isBannerLoading || viewState.banners != previousState.banners) {
                bannersController?.setData(viewState.isBannerLoading, viewState.banners)
            }
            if (viewState.addresses != previousState.addresses) {
                showItemsDialog(viewState.addresses)
            }
            if (viewState.specifyAddressDialogText != previousState.specifyAddressDialogText) {
                showDescriptionDialog(viewState.specifyAddressDialogText)
            }
            if (viewState.addressSearchState != previousState.addressSearchState) {
                showAddressSearch(viewState.addressSearchState)
            }
            if (viewState.skuOverspending != previousState.skuOverspending) {
                showBonusDialog(viewState.skuOverspending)
            }
            if (viewState.incorrectAddress != previousState.incorrectAddress) {
                showMessageDialog(viewState.incorrectAddress)
            }
            // Loader visibility is derived from isLoading and content, and its images and title
            // come from welcomeLoader. A change in any of the three reapplies it.
            if (viewState.isLoading != previousState.isLoading ||
                viewState.welcomeLoader != previousState.welcomeLoader ||
                viewState.content != previousState.content
            ) {
                updateWelcomeLoader(viewState.isLoading, viewState.welcomeLoader, viewState.content)
            }
        }
    }

    override fun createPresenter(): GoCatalogPresenter {
        // This throws if screenScope has not been created yet.
        return screenScope!!.getInstance(GoCatalogPresenter::class.java)
    }

    fun renderContent(isLoading: Boolean, content: GoCatalogScreen.ListState?) {
        if (!isLoading) {
            // Once loading has finished, the same data is set now and again 1000 ms later. The
            // posted call reads catalogController when it runs, so after onDestroyView nulls it,
            // it does nothing.
            binding.content.postDelayed({
                catalogController?.setData(isLoading, content)
            }, 1000)
        }
        catalogController?.setData(isLoading, content)
    }

    fun showBonusDialog(spend: Int?) {
        // Dismissing the old dialog fires its dismiss listener. Replacing a visible dialog
        // therefore also sends BonusDismissed. A null spend leaves no dialog.
        bonusDialog?.dismiss()
        bonusDialog = if (spend != null) {
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.go_catalog_activate_bonuses_dialog_title)
                setMessage(
                    Html.fromHtml(
                        resources!!.getString(
                            R.string.go_catalog_activate_bonuses_dialog_message,
                            spend.toString()
                        ), Html.FROM_HTML_MODE_LEGACY
                    )
                )
                setPositiveButtonResource(R.string.go_catalog_activate_bonuses_dialog_positive_button_title, { events.accept(GoCatalogEvent.ActivateBonuses) })
                setNegativeButtonResource(R.string.go_catalog_activate_bonuses_dialog_negative_button_title, { events.accept(GoCatalogEvent.RejectBonuses) })
            }.build().apply {
                setOnDismissListener { events.accept(GoCatalogEvent.BonusDismissed) }
            }.also {
                it.show()
            }
        } else null
    }

    fun showItemsDialog(items: List<GoAuthorizeAddressModel>?) {
        if (items != null) {
            val models = buildAddressModels(items) {
                events.accept(GoCatalogEvent.AddressSelected(it))
            }
            val dialog = listDialog
            // An open list is updated in place instead of being rebuilt. A new dialog is built
            // only when none is showing.
            if (dialog != null && dialog.isShowing) {
                dialog.updateModels(models)
            } else {
                listDialog = SparBottomSheetDialog.Builder(activity!!)
                    .apply {
                        title = resources!!.getString(R.string.address_dialog_title)
                        setPositiveButtonResource(R.string.catalog_add_address_button_title, { events.accept(GoCatalogEvent.AddAddressClick) })
                        setModels(models)
                        setCloseListener({ events.accept(GoCatalogEvent.CloseAddressesDialogClick) })
                    }.build()
                listDialog?.setOnDismissListener { events.accept(GoCatalogEvent.AddressesDialogDismissed) }
                listDialog?.show()
            }
        } else {
            // A null list closes the sheet. Its dismiss listener then sends
            // AddressesDialogDismissed.
            listDialog?.dismiss()
            listDialog = null
        }
    }

    fun updateShoppingCart(state: GoCatalogScreen.ShoppingCartState) = with(binding) {
        searchBar.shoppingCart.setState(when {
            state.showPlaceholder -> ShoppingCartView.State.Placeholder(state.totalPrice)
            else -> ShoppingCartView.State.Price(state.totalPrice)
        })
    }

    fun showDescriptionDialog(description: String?) {
        // A null description means no dialog. Replacing a visible one fires
        // AddressDescriptionDialogDismissed for the old one.
        descriptionDialog?.dismiss()
        descriptionDialog = if (description != null) {
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.description_dialog_title)
                setDescription(description)
                setPositiveButtonResource(R.string.done, { events.accept(GoCatalogEvent.CancelSetAddressInStoreClick) })
                setNegativeButtonResource(R.string.specify_address_shop_dialog_cancel_button, { events.accept(GoCatalogEvent.ConfirmSetAddressInStoreClick) })
                setOrientation(LinearLayout.HORIZONTAL)
            }.build().apply {
                setOnDismissListener { events.accept(GoCatalogEvent.AddressDescriptionDialogDismissed) }
            }.also {
                it.show()
            }
        } else null
    }

    fun showSnackBar(snackbarMessage: SingleEvent<GoCatalogScreen.SnackBarMessage>?) {
        snackbarMessage?.let { event ->
            event.content.also { event.content = null }
        }?.let { message ->
            message.message?.let {
                createSnackBar(
                    message = it,
                    duration = message.durationMills ?: Snackbar.LENGTH_LONG,
                    maxLines = 5,
                    iconRes = 2131231519,
                    backgroundColor = activity!!.getColorCompat(R.color.blue_dark)
                ).show()
            }
        }
    }

    fun updateWelcomeLoader(
        isLoading: Boolean,
        welcomeLoader: WelcomeLoader,
        content: GoCatalogScreen.ListState?
    ) = with(binding) {
        // The full-screen loader shows only while loading with no content yet. Loading over
        // existing content keeps it hidden, but the animations still start.
        welcomeLoaderView.isVisible = isLoading && content == null
        welcomeLoaderView.setBackgroundImage(welcomeLoader.backgroundImage)
        welcomeLoaderView.setContentImage(welcomeLoader.contentImage)
        welcomeLoaderView.setTitle(welcomeLoader.title)
        val animation = welcomeLoaderView.loadingAnimation
        welcomeLoaderView.binding.apply {
            if (isLoading) {
                // Both views start the same animation object.
                firstView.startAnimation(animation)
                secondView.startAnimation(animation)
            } else {
                firstView.clearAnimation()
                secondView.clearAnimation()
            }
        }
    }

    fun showMessageDialog(message: String?) {
        // Replacing a visible dialog fires MessageDialogDismissed for the old one. A null message
        // leaves no dialog.
        messageDialog?.dismiss()
        messageDialog = if (message != null) {
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.incorrect_address_dialog_title)
                setMessage(resources!!.getString(R.string.incorrect_address_dialog_message))
                setNegativeButtonResource(R.string.cancel, { events.accept(GoCatalogEvent.RejectChangingAddress) })
                setPositiveButtonResource(R.string.incorrect_address_dialog_button_title, { events.accept(GoCatalogEvent.ActivateChangingAddress) })
                setLayoutResource(R.layout.layout_incorrect_address_confirm_dialog)
            }.build().apply {
                setBackPressedAction { events.accept(GoCatalogEvent.ActivateDelete) }
                ((contentContainer.getChildAt(0) as ViewGroup)
                    .getChildAt(0) as MaterialTextView).text = message
                setOnDismissListener { events.accept(GoCatalogEvent.MessageDialogDismissed) }
            }.also {
                it.show()
            }
        } else null
    }

    fun requestCameraPermission(requestPermission: SingleEvent<Boolean>?) {
        // This consumes the event. Only content equal to true asks for the camera permission. A
        // null event, null content or false does nothing.
        val isRequested = if (requestPermission != null) {
            val value = requestPermission.content
            requestPermission.content = null
            value == true
        } else {
            false
        }
        if (isRequested) {
            requestPermissions(
                permissions = arrayOf(Manifest.permission.CAMERA),
                doOnGranted = {
                    events.accept(GoCatalogEvent.CameraPermissionGranted)
                },
                doOnDenied = {
                    events.accept(GoCatalogEvent.CameraPermissionDenied)
                })
        }
    }

    fun showLoadingDialog(isDialogVisible: Boolean) {
        // This is the dialog shown when isCameraPermissionSettingsDialogVisible is true. Any
        // earlier one is dismissed first.
        loadingDialog?.dismiss()
        loadingDialog = if (isDialogVisible) {
            showConfirmationDialog(
                positiveAction = { events.accept(GoCatalogEvent.PermissionSettingsDialogConfirmed) },
                negativeAction = { events.accept(GoCatalogEvent.PermissionSettingsDialogRejected) },
                dismissListener = { events.accept(GoCatalogEvent.LoadingDialogDismissed) }
            )
        } else null
    }

    fun showAdsDialog(adsState: AdsBottomSheetDialog.AdsState) {
        // One AdsBottomSheetDialog is reused across states. Empty only dismisses it and keeps the
        // instance, so the next non-empty state shows the same dialog again.
        if (adsState !is AdsBottomSheetDialog.AdsState.Empty) {
            val context = activity!!
            adsDialog = (adsDialog ?: AdsBottomSheetDialog(
                context = context,
                peekHeight = context.getScreenHeight() -
                        resources!!.getDimensionPixelSize(R.dimen.catalog_addresses_list_bottom_sheet_dialog_padding)
            )
            ).apply {
                if (!isShowing) show()
                // Listeners are set again on every non-empty render, so each one replaces the
                // previous listener.
                binding.button.setButtonClickListener { events.accept(GoCatalogEvent.AcceptClick) }
                setOnDismissListener { events.accept(GoCatalogEvent.AdsClosed) }
                renderState(adsState)
            }
        } else {
            adsDialog?.dismiss()
        }
    }

    fun showAddressSearch(addressSearch: AddressSearchState?) {
        if (addressSearch != null) {
            val models = buildAddressSuggestModels(addressSearch) {
                events.accept(GoCatalogEvent.AddressSuggestClicked(it))
            }
            val dialog = searchDialog
            // An open search sheet is updated in place, and the query and cursor position are
            // reapplied from state. A new sheet is built only when none is showing.
            if (dialog != null && dialog.isShowing) {
                dialog.submitModels(models)
                dialog.showMessage(addressSearch.messageState)
                dialog.setSearchText(addressSearch.query)
                dialog.setCursorPosition(addressSearch.selection)
            } else {
                searchDialog = SearchBottomSheetDialog(
                    root = binding.root,
                    hint = resources!!.getString(R.string.delivery_select_address_hint),
                    onTextChanged = { events.accept(GoCatalogEvent.AddressSearchQueryEntered(it)) },
                    onAddressClick = { events.accept(GoCatalogEvent.AddressSearch) },
                    context = activity!!
                ).apply {
                    setOnDismissListener { events.accept(GoCatalogEvent.DismissAddressSearch) }
                    show()
                }
            }
        } else {
            // A null search state closes the sheet. DismissAddressSearch is then sent through its
            // dismiss listener.
            searchDialog?.dismiss()
            searchDialog = null
        }
    }

    override fun handleBack(): Boolean {
        // Back is always consumed here. The press is passed on through acceptThrottled with a 1000
        // ms window.
        acceptThrottled(1000, Unit, events)
        return true
    }

    override fun onDestroyView(view: View) {
        catalogController = null
        descriptionDialog = null
        listDialog = null
        searchDialog = null
        bonusDialog = null
        messageDialog = null
        // Only the loading and ads dialogs are dismissed here. The other dialog fields are only
        // cleared.
        loadingDialog?.dismiss()
        loadingDialog = null
        adsDialog?.dismiss()
        adsDialog = null
        super.onDestroyView(view)
    }
}
