package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import org.threeten.bp.LocalDate
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.domain.shop.shipping.di.ShippingModule
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.setRequiredHint
import ru.ralvodex.friendsclub.ui.core.utils.showMessage
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ControllerShippingBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.LayoutSelfPickupStoreBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.LayoutShippingAddressBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.LayoutShippingDateBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.LayoutShippingMethodBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.AddressToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.AddressToStringTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.di.ShippingPresentationModule
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.createHistoryAddressDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.createShippingAlertDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.LocalDateToShippingDateUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.LocalDateToShippingDateUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.ShippingMethodToShippingMethodUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.ShippingMethodToShippingMethodUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.ShippingTimeToShippingTimeUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.ShippingTimeToShippingTimeUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.dialog.UnavailableProductsBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.dialog.getAvailableHeight
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.CartItemToUnavailableProductTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.CartItemToUnavailableProductTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.ProductQuantityToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.ProductQuantityToStringTransformerImpl

class ShippingController :
    ScopedMviController<ShippingScreen.ViewState, ShippingScreen.View, ShippingPresenter>(), ShippingScreen.View {
    override fun getScopedConfig() = object : ScopedMviController.ScopedConfig {
        // These transformer bindings are singletons within this controller's scope, so the
        // presenter and its dependencies share one instance of each.
        override fun getExtraModules() = listOf(
            ShippingModule(),
            ShippingPresentationModule().apply {
                bind(LocalDateToShippingDateUiTransformer::class.java).to(LocalDateToShippingDateUiTransformerImpl::class.java)
                    .singleton()
                bind(ShippingTimeToShippingTimeUiTransformer::class.java).to(ShippingTimeToShippingTimeUiTransformerImpl::class.java)
                    .singleton()
                bind(MoneyToTextTransformer::class.java).to(MoneyToTextTransformerImpl::class.java).singleton()
                bind(ShippingMethodToShippingMethodUiTransformer::class.java).to(
                    ShippingMethodToShippingMethodUiTransformerImpl::class.java
                )
                    .singleton()
                bind(ProductQuantityToStringTransformer::class.java).to(ProductQuantityToStringTransformerImpl::class.java)
                    .singleton()
                bind(CartItemToUnavailableProductTransformer::class.java).to(CartItemToUnavailableProductTransformerImpl::class.java).singleton()
                bind(AddressToStringTransformer::class.java).to(AddressToStringTransformerImpl::class.java)
                    .singleton()
            }
        )

        override fun getPresenterClass() = ShippingPresenter::class.java
    }

    /**
     * Valid only after createViewBinding, because viewBinding holds the ControllerShippingBinding
     * inflated there.
     */
    val binding get() = viewBinding as ControllerShippingBinding

    var shippingMethodBinding: LayoutShippingMethodBinding? = null
    var selfPickupStoreBinding: LayoutSelfPickupStoreBinding? = null
    var shippingAddressBinding: LayoutShippingAddressBinding? = null
    var shippingDateBinding: LayoutShippingDateBinding? = null

    var shippingMethodDialog: AlertDialog? = null
    var shippingDateDialog: AlertDialog? = null
    var shippingTimeDialog: AlertDialog? = null
    var minPriceDialog: AlertDialog? = null
    var addressChooserDialog: BottomSheetDialog? = null
    var unavailableProductsDialog: UnavailableProductsBottomSheetDialog? = null

    val viewStateDispatcher = ViewStateDiffDispatcher().also { it.target = this }

    /**
     * Every stream reads `events` by an integer id that must match the id passed to events.accept
     * in the listeners and dialogs below. Clicks and dialog results pass a 325 ms argument, but
     * the text streams (3, 5, 7), the history pick (15), the message ack (17) and the chooser
     * dismiss (18) do not.
     */
    val nextButtonClicks: Observable<Unit> = events.filterMapDebounce(1, 325L).map { }
    val shippingMethodSelections: Observable<ShippingMethodUi> = events.filterMapDebounce(8, 325L).cast(ShippingMethodUi::class.java)
    val shippingDateSelections: Observable<ShippingScreen.ShippingDateUi> = events.filterMapDebounce(9, 325L).cast(ShippingScreen.ShippingDateUi::class.java)
    val shippingTimeSelections: Observable<ShippingScreen.ShippingTimeUi> = events.filterMapDebounce(10, 325L).cast(ShippingScreen.ShippingTimeUi::class.java)
    val unavailableProductsRemoveClicks: Observable<ShippingScreen.UnavailableProductsDialogState> =
        events.filterMapDebounce(23, 325L).cast(ShippingScreen.UnavailableProductsDialogState::class.java)
    val unavailableProductsBackClicks: Observable<ShippingScreen.UnavailableProductsDialogState> =
        events.filterMapDebounce(24, 325L).cast(ShippingScreen.UnavailableProductsDialogState::class.java)
    val shippingMethodDialogDismisses: Observable<Unit> = events.filterMapDebounce(11, 325L).map { }
    val shippingDateDialogDismisses: Observable<Unit> = events.filterMapDebounce(12, 325L).map { }
    val shippingTimeDialogDismisses: Observable<Unit> = events.filterMapDebounce(13, 325L).map { }
    val shippingMethodClicks: Observable<Unit> = events.filterMapDebounce(2, 325L).map { }
    val flatChanges: Observable<String> = events.filterMap(3).cast(String::class.java)
    val addressClicks: Observable<Unit> = events.filterMapDebounce(4, 325L).map { }
    val entranceChanges: Observable<String> = events.filterMap(5).cast(String::class.java)
    val addressChooserClicks: Observable<Unit> = events.filterMapDebounce(6, 325L).map { }
    val floorChanges: Observable<String> = events.filterMap(7).cast(String::class.java)
    val shippingDateClicks: Observable<Unit> = events.filterMapDebounce(14, 325L).map { }
    /**
     * Typed as Any because the value is whatever createHistoryAddressDialog passes to its
     * selection callback.
     */
    val addressHistoryItemSelections: Observable<Any> = events.filterMap(15)
    val shippingTimeClicks: Observable<Unit> = events.filterMapDebounce(16, 325L).map { }
    val messageShown: Observable<Unit> = events.filterMap(17).map { }
    val addressChooserDismisses: Observable<Unit> = events.filterMap(18).map { }
    val minPriceConfirmations: Observable<Unit> = events.filterMapDebounce(20, 325L).map { }
    val unavailableProductsDialogDismisses: Observable<Unit> = events.filterMapDebounce(25, 325L).map { }
    val retryClicks: Observable<Unit> = events.filterMapDebounce(19, 325L).map { }
    val selfPickupStoreInfoClicks: Observable<Unit> = events.filterMapDebounce(21, 325L).map { }
    val floorInputBackPresses: Observable<Unit> = events.filterMapDebounce(22, 325L).map { }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return ControllerShippingBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        // All four layout bindings bind to the same root view, so their views live inside the
        // controller's own binding.
        shippingMethodBinding = LayoutShippingMethodBinding.bind(rootView)
        selfPickupStoreBinding = LayoutSelfPickupStoreBinding.bind(rootView)
        shippingAddressBinding = LayoutShippingAddressBinding.bind(rootView)
        shippingDateBinding = LayoutShippingDateBinding.bind(rootView)
        binding.shippingControllerToolbar.setNavigationOnClickListener { router.handleBack() }
        // The retry button on the error view sends event 19, which is read as retryClicks.
        binding.shippingControllerErrorView.button.setOnClickListener { events.accept(19 to Unit) }
        // The same orange is used for the required marks here and in setFieldEndIcon.
        val errorColor = ContextCompat.getColor(activity!!, R.color.orange_main)
        setRequiredHint(shippingMethodBinding!!.shippingMethodLayout, errorColor)
        setRequiredHint(shippingAddressBinding!!.shippingAddressLayout, errorColor)
        // The method, address, date and time inputs act as buttons and only send click events. The
        // address text comes from state at 187 and 240.
        shippingMethodBinding!!.shippingMethodInput.setOnClickListener { events.accept(2 to Unit) }
        shippingAddressBinding!!.shippingAddressInput.setOnClickListener { events.accept(4 to Unit) }
        shippingAddressBinding!!.shippingAddressChooserBtn.setOnClickListener { events.accept(6 to Unit) }
        shippingDateBinding!!.shippingDateInput.setOnClickListener { events.accept(14 to Unit) }
        shippingDateBinding!!.shippingTimeInput.setOnClickListener { events.accept(16 to Unit) }
        binding.shippingControllerNextBtn.setOnClickListener { events.accept(1 to Unit) }
        shippingAddressBinding!!.shippingFlatInput.setOnTextChangedListener { flat ->
            events.accept(
                3 to flat
            )
        }
        shippingAddressBinding!!.shippingEntranceInput.setOnTextChangedListener { entrance ->
            events.accept(
                5 to entrance
            )
        }
        shippingAddressBinding!!.shippingFloorInput.setOnTextChangedListener { floor ->
            events.accept(
                7 to floor
            )
        }
        // Any key event with the back key code sends event 22. Returning false leaves the key
        // unconsumed, so the IME and the view still handle back as usual.
        shippingAddressBinding!!.shippingFloorInput.setKeyPreImeListener { _, _, event ->
            when (event.keyCode == KeyEvent.KEYCODE_BACK) {
                true -> {
                    events.accept(22 to Unit)
                    false
                }
                false -> false
            }
        }
        // Done only clears focus. Returning false leaves the default editor action handling in
        // place.
        shippingAddressBinding!!.shippingFloorInput.setOnEditorActionListener { textView, actionId, _ ->
            when (actionId == EditorInfo.IME_ACTION_DONE) {
                true -> {
                    textView.clearFocus()
                    false
                }
                else -> false
            }
        }
        selfPickupStoreBinding!!.selfPickupStoreInfoBtn.setOnClickListener { events.accept(21 to Unit) }
    }

    // Applies the whole state on the first render, afterwards only the parts that changed.
    override fun render(viewState: ShippingScreen.ViewState) {
        val previousState = previousViewState
        // All view updates go through the dispatcher's target, which is set to this controller at
        // 93.
        val target = viewStateDispatcher.target
        // A null previous state means this is the first render after the view was created, so
        // every field is applied once. After that, only fields that differ from the previous state
        // are applied.
        if (previousState == null) {
            target.binding.shippingControllerNextBtn.isEnabled = viewState.isNextButtonEnabled
            target.binding.shippingControllerNextBtn.showProgress = viewState.isNextInProgress
            target.renderShippingMethod(viewState.shippingMethod)
            // The address input uses plain setText because no text listener is attached to it.
            target.shippingAddressBinding!!.shippingAddressInput.setText(viewState.address)
            // Flat, floor and entrance are written without firing their text listeners, so
            // rendering state does not send events 3, 5 and 7 back to the presenter and restart
            // the cycle.
            target.shippingAddressBinding!!.shippingFlatInput.setTextWithoutTriggeringListener(viewState.flat)
            target.shippingAddressBinding!!.shippingFloorInput.setTextWithoutTriggeringListener(viewState.floor)
            target.shippingAddressBinding!!.shippingEntranceInput.setTextWithoutTriggeringListener(viewState.entrance)
            // A null date or time clears the field text.
            target.shippingDateBinding!!.shippingDateInput.setText(viewState.shippingDate?.name)
            target.shippingDateBinding!!.shippingTimeInput.setText(viewState.shippingTime?.name)
            target.showShippingMethodDialog(
                viewState.isShippingMethodDialogVisible,
                viewState.shippingMethod,
                viewState.shippingMethodList
            )
            target.showShippingDateDialog(
                viewState.isShippingDateDialogVisible,
                viewState.shippingDate,
                viewState.shippingDateList
            )
            target.showShippingTimeDialog(
                viewState.isShippingTimeDialogVisible,
                viewState.shippingTime,
                viewState.shippingDate,
                viewState.shippingTimeMap
            )
            target.showAddressChooser(viewState.isAddressChooserVisible, viewState.address, viewState.addressList)
            target.setAddressChooserProgress(viewState.isAddressChooserLoading)
            target.shippingAddressBinding!!.shippingAddressChooserBtn.isEnabled = viewState.isAddressChooserEnabled
            target.renderContentState(viewState.contentState, viewState.isShoppingCartLoaded)
            target.shippingDateBinding!!.shippingDateTimeProgressBar.isVisible = viewState.isShippingDateTimeLoading
            target.setShippingDateDescription(viewState.shippingDateDescription)
            target.shippingDateBinding!!.shippingDateLayout.isEnabled = viewState.isShippingDateEnabled
            target.shippingDateBinding!!.shippingTimeLayout.isEnabled = viewState.isShippingTimeEnabled
            target.setDateTimeFieldsHighlight(viewState.isDateTimeHighlighted)
            target.shippingDateBinding!!.root.isVisible = viewState.isShippingDateVisible
            target.setAddressFieldsVisible(viewState.isAddressVisible)
            target.selfPickupStoreBinding!!.selfPickupStoreLayoutHeader.isVisible =
                viewState.isSelfPickupStoreHeaderVisible
            target.selfPickupStoreBinding!!.selfPickupStoreLayoutContent.isVisible =
                viewState.isSelfPickupStoreContentVisible
            target.renderSelfPickupStore(viewState.deliveryShop)
            target.showErrorMessage(viewState.errorMessage)
            target.showUnavailableProductsDialog(viewState.unavailableProductsDialogState)
            target.showMinPriceDialog(viewState.minPrice, viewState.isMinPriceDialogVisible)
            return
        }
        if (viewState.isNextButtonEnabled != previousState.isNextButtonEnabled) {
            target.binding.shippingControllerNextBtn.isEnabled = viewState.isNextButtonEnabled
        }
        if (viewState.isNextInProgress != previousState.isNextInProgress) {
            target.binding.shippingControllerNextBtn.showProgress = viewState.isNextInProgress
        }
        if (viewState.shippingMethod != previousState.shippingMethod) {
            target.renderShippingMethod(viewState.shippingMethod)
        }
        if (viewState.address != previousState.address) {
            target.shippingAddressBinding!!.shippingAddressInput.setText(viewState.address)
        }
        if (viewState.flat != previousState.flat) {
            target.shippingAddressBinding!!.shippingFlatInput.setTextWithoutTriggeringListener(viewState.flat)
        }
        if (viewState.floor != previousState.floor) {
            target.shippingAddressBinding!!.shippingFloorInput.setTextWithoutTriggeringListener(viewState.floor)
        }
        if (viewState.entrance != previousState.entrance) {
            target.shippingAddressBinding!!.shippingEntranceInput.setTextWithoutTriggeringListener(viewState.entrance)
        }
        if (viewState.shippingDate != previousState.shippingDate) {
            target.shippingDateBinding!!.shippingDateInput.setText(viewState.shippingDate?.name)
        }
        if (viewState.shippingTime != previousState.shippingTime) {
            target.shippingDateBinding!!.shippingTimeInput.setText(viewState.shippingTime?.name)
        }
        // The method dialog is refreshed when its visibility, the selected method or the method
        // list changes, so it shows the current selection.
        if (viewState.isShippingMethodDialogVisible != previousState.isShippingMethodDialogVisible ||
            viewState.shippingMethod != previousState.shippingMethod ||
            viewState.shippingMethodList != previousState.shippingMethodList
        ) {
            target.showShippingMethodDialog(
                viewState.isShippingMethodDialogVisible,
                viewState.shippingMethod,
                viewState.shippingMethodList
            )
        }
        if (viewState.isShippingDateDialogVisible != previousState.isShippingDateDialogVisible ||
            viewState.shippingDate != previousState.shippingDate ||
            viewState.shippingDateList != previousState.shippingDateList
        ) {
            target.showShippingDateDialog(
                viewState.isShippingDateDialogVisible,
                viewState.shippingDate,
                viewState.shippingDateList
            )
        }
        // The time dialog also depends on shippingDate, since its rows come from shippingTimeMap
        // for that date.
        if (viewState.isShippingTimeDialogVisible != previousState.isShippingTimeDialogVisible ||
            viewState.shippingTime != previousState.shippingTime ||
            viewState.shippingDate != previousState.shippingDate ||
            viewState.shippingTimeMap != previousState.shippingTimeMap
        ) {
            target.showShippingTimeDialog(
                viewState.isShippingTimeDialogVisible,
                viewState.shippingTime,
                viewState.shippingDate,
                viewState.shippingTimeMap
            )
        }
        // The chooser is passed the current address as well as the list, so it is refreshed when
        // either changes.
        if (viewState.isAddressChooserVisible != previousState.isAddressChooserVisible ||
            viewState.address != previousState.address ||
            viewState.addressList != previousState.addressList
        ) {
            target.showAddressChooser(viewState.isAddressChooserVisible, viewState.address, viewState.addressList)
        }
        if (viewState.isAddressChooserLoading != previousState.isAddressChooserLoading) {
            target.setAddressChooserProgress(viewState.isAddressChooserLoading)
        }
        if (viewState.isAddressChooserEnabled != previousState.isAddressChooserEnabled) {
            target.shippingAddressBinding!!.shippingAddressChooserBtn.isEnabled = viewState.isAddressChooserEnabled
        }
        // Both inputs of renderContentState are compared, because content is shown only when both
        // allow it.
        if (viewState.contentState != previousState.contentState ||
            viewState.isShoppingCartLoaded != previousState.isShoppingCartLoaded
        ) {
            target.renderContentState(viewState.contentState, viewState.isShoppingCartLoaded)
        }
        if (viewState.isShippingDateTimeLoading != previousState.isShippingDateTimeLoading) {
            target.shippingDateBinding!!.shippingDateTimeProgressBar.isVisible = viewState.isShippingDateTimeLoading
        }
        if (viewState.shippingDateDescription != previousState.shippingDateDescription) {
            target.setShippingDateDescription(viewState.shippingDateDescription)
        }
        if (viewState.isShippingDateEnabled != previousState.isShippingDateEnabled) {
            target.shippingDateBinding!!.shippingDateLayout.isEnabled = viewState.isShippingDateEnabled
        }
        if (viewState.isShippingTimeEnabled != previousState.isShippingTimeEnabled) {
            target.shippingDateBinding!!.shippingTimeLayout.isEnabled = viewState.isShippingTimeEnabled
        }
        if (viewState.isDateTimeHighlighted != previousState.isDateTimeHighlighted) {
            target.setDateTimeFieldsHighlight(viewState.isDateTimeHighlighted)
        }
        if (viewState.isShippingDateVisible != previousState.isShippingDateVisible) {
            target.shippingDateBinding!!.root.isVisible = viewState.isShippingDateVisible
        }
        if (viewState.isAddressVisible != previousState.isAddressVisible) {
            target.setAddressFieldsVisible(viewState.isAddressVisible)
        }
        if (viewState.isSelfPickupStoreHeaderVisible != previousState.isSelfPickupStoreHeaderVisible) {
            target.selfPickupStoreBinding!!.selfPickupStoreLayoutHeader.isVisible =
                viewState.isSelfPickupStoreHeaderVisible
        }
        if (viewState.isSelfPickupStoreContentVisible != previousState.isSelfPickupStoreContentVisible) {
            target.selfPickupStoreBinding!!.selfPickupStoreLayoutContent.isVisible =
                viewState.isSelfPickupStoreContentVisible
        }
        if (viewState.deliveryShop != previousState.deliveryShop) {
            target.renderSelfPickupStore(viewState.deliveryShop)
        }
        if (viewState.errorMessage != previousState.errorMessage) {
            target.showErrorMessage(viewState.errorMessage)
        }
        if (viewState.unavailableProductsDialogState != previousState.unavailableProductsDialogState) {
            target.showUnavailableProductsDialog(viewState.unavailableProductsDialogState)
        }
        // minPrice is compared as well, but see 357: an open dialog keeps the text it was built
        // with.
        if (viewState.isMinPriceDialogVisible != previousState.isMinPriceDialogVisible ||
            viewState.minPrice != previousState.minPrice
        ) {
            target.showMinPriceDialog(viewState.minPrice, viewState.isMinPriceDialogVisible)
        }
    }

    override fun createPresenter(): ShippingPresenter {
        // The presenter comes from the controller's scope, which is set up with the modules from
        // getExtraModules.
        return scope!!.getInstance(ShippingPresenter::class.java)
    }

    fun showMinPriceDialog(minPrice: String?, show: Boolean) {
        minPriceDialog = when {
            // The dialog is built only while none exists, so later renders with show still true
            // keep the first dialog. A minPrice that changes while it is open does not update the
            // message.
            show && minPriceDialog == null -> {
                val context = activity!!
                MaterialAlertDialogBuilder(context)
                    .setMessage(context.getString(R.string.shipping_min_price_dialog_message, minPrice ?: ""))
                    .setPositiveButton(R.string.shipping_min_price_dialog_button) { _, _ -> events.accept(20 to Unit) }
                    .setCancelable(false)
                    .create()
                    .also { it.show() }
            }
            else -> {
                minPriceDialog?.dismiss()
                null
            }
        }
    }

    fun setAddressChooserProgress(loading: Boolean) {
        shippingAddressBinding!!.apply {
            shippingAddressChooserProgressBar.isVisible = loading
            // INVISIBLE rather than GONE keeps the button's space in the layout while the progress
            // bar is shown.
            shippingAddressChooserBtn.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Only the house zone, the address layout and its header are toggled. The flat, entrance and
     * floor inputs are not touched here.
     */
    fun setAddressFieldsVisible(visible: Boolean) {
        listOf(
            shippingAddressBinding!!.shippingHouseZone,
            shippingAddressBinding!!.shippingAddressLayout,
            shippingAddressBinding!!.shippingAddressLayoutHeader,
        ).forEach { it.isVisible = visible }
    }

    /**
     * Content and the next button are shown only when contentState is content and the cart is
     * loaded. An error shows the error view with contentState.error. Any other case shows
     * progress. For example, isContent true with isShoppingCartLoaded false still shows progress.
     */
    fun renderContentState(contentState: LceStateGeneric<*, String>, isShoppingCartLoaded: Boolean) {
        val contentLoaded = contentState.isContent && isShoppingCartLoaded
        val contentError: String?
        val contentProgress = when {
            contentLoaded -> {
                contentError = null
                false
            }
            contentState.isError -> {
                contentError = contentState.error
                false
            }
            else -> {
                contentError = null
                true
            }
        }
        val contentVisible = when {
            contentLoaded -> true
            contentState.isError -> false
            else -> false
        }
        val contentErrorVisible = when {
            contentLoaded -> false
            contentState.isError -> true
            else -> false
        }
        binding.shippingControllerProgressBar.isVisible = contentProgress
        binding.shippingControllerContent.isVisible = contentVisible
        binding.shippingControllerNextBtn.isVisible = contentVisible
        binding.shippingControllerErrorView.apply {
            isVisible = contentErrorVisible
            // Error text is reset to null whenever no error is shown.
            textView.text = contentError
        }
    }

    fun setShippingDateDescription(description: String?) {
        shippingDateBinding!!.shippingDateTimeDescription.apply {
            // Null, empty or blank descriptions hide the view, and the text is still assigned.
            isVisible = description?.isNotBlank() == true
        }
        shippingDateBinding!!.shippingDateTimeDescription.text = description
    }

    /**
     * The same highlight flag marks both the date and the time field as required.
     */
    fun setDateTimeFieldsHighlight(highlighted: Boolean) {
        shippingDateBinding!!.shippingDateLayout.setFieldEndIcon(
            highlighted,
            resources!!.getString(R.string.shipping_date_date_input_label)
        )
        shippingDateBinding!!.shippingTimeLayout.setFieldEndIcon(
            highlighted,
            resources!!.getString(R.string.shipping_date_time_input_label)
        )
    }

    /**
     * A null store clears the name, street and opening hours.
     */
    fun renderSelfPickupStore(ui: ShippingScreen.DeliveryShopUi?) {
        selfPickupStoreBinding!!.apply {
            selfPickupStoreName.text = ui?.name
            selfPickupStoreStreet.text = ui?.street
            selfPickupStoreOpeningHours.text = ui?.openingHours
        }
    }

    fun renderShippingMethod(method: ShippingMethodUi?) {
        shippingMethodBinding!!.shippingMethodInput.text = method?.name
        shippingMethodBinding!!.shippingMethodDescription.apply {
            // Same rule as 426: a null or blank description hides the view.
            isVisible = method?.description?.isNotBlank() == true
            text = method?.description
        }
    }

    fun showUnavailableProductsDialog(unavailableProductsDialogState: ShippingScreen.UnavailableProductsDialogState) {
        unavailableProductsDialog = when {
            unavailableProductsDialogState.isVisible -> {

                // The sheet is sized to activity!!.getAvailableHeight(). Both buttons send the
                // whole dialog state with events 23 and 24.
                UnavailableProductsBottomSheetDialog(
                    view!!.context,
                    activity!!.getAvailableHeight(),
                    unavailableProductsDialogState.unavailableProducts,
                    unavailableProductsDialogState.title,
                    unavailableProductsDialogState.description,
                    { events.accept(23 to unavailableProductsDialogState) },
                    unavailableProductsDialogState.removeButtonText,
                    { events.accept(24 to unavailableProductsDialogState) },
                    unavailableProductsDialogState.backButtonText
                ).apply {
                    // Dialog.dismiss() runs the dismiss listener too, so closing this dialog from
                    // state at 478 also sends event 25, not only a user dismissal.
                    setOnDismissListener { events.accept(25 to Unit) }
                    show()
                }
            }
            else -> {
                unavailableProductsDialog?.dismiss()
                null
            }
        }
    }

    fun showErrorMessage(errorMessage: Oneshot<String>?) {
        // The message is shown only when getOrNull returns a value. Event 17 then tells the
        // presenter it was shown.
        val message = errorMessage?.getOrNull()

        if (message != null) {
            // The dismiss callback does nothing, so only event 17 reports the message.
            showMessage(message = message, onDismiss = {})
            events.accept(17 to Unit)
        }
    }

    fun showAddressChooser(
        visible: Boolean,
        address: String?,
        addressUiList: List<String>
    ) {
        addressChooserDialog = when {
            // As at 357, the chooser is built only while none exists. Changes to address or
            // addressUiList while it is open do not rebuild it.
            visible && addressChooserDialog == null -> createHistoryAddressDialog(activity!!,
                addressUiList, address,
                { events.accept(15 to it) },
                { events.accept(18 to Unit) })
                .also { it.show() }
            else -> {
                addressChooserDialog?.dismiss()
                null
            }
        }
    }

    fun showShippingDateDialog(
        isDateDialogVisible: Boolean,
        currentDate: ShippingScreen.ShippingDateUi?,
        shippingDateUiList: List<ShippingScreen.ShippingDateUi>
    ) {
        shippingDateDialog = when {
            // A new dialog is built on every call while the flag is true, and 267 calls this
            // whenever the flag, the selection or the list changes.
            isDateDialogVisible -> {
                MaterialAlertDialogBuilder(activity!!)
                    .setTitle(R.string.shipping_date_dialog_title)
                    .setSingleChoiceItems(
                        shippingDateUiList.map { it.name }.toTypedArray(),
                        shippingDateUiList.indexOf(currentDate)
                    ) { _, which ->
                        events.accept(9 to shippingDateUiList[which])
                    }
                    .setOnDismissListener { events.accept(12 to Unit) }
                    .create().also { it.show() }
            }
            else -> {
                shippingDateDialog?.dismiss()
                null
            }
        }
    }

    fun showShippingTimeDialog(
        isTimeDialogVisible: Boolean,
        currentTime: ShippingScreen.ShippingTimeUi?,
        currentDate: ShippingScreen.ShippingDateUi?,
        shippingTimeUiMap: Map<LocalDate, List<ShippingScreen.ShippingTimeUi>>
    ) {
        // Times are looked up by the selected date and sorted by start, and the click handler
        // indexes this same sorted list, so `which` always maps to the row the user saw. A null
        // date or a date missing from the map gives an empty list and an empty dialog.
        val times = currentDate?.date?.let { shippingTimeUiMap[it] }?.sortedBy { it.time.start } ?: emptyList()
        shippingTimeDialog = when {
            isTimeDialogVisible -> {
                MaterialAlertDialogBuilder(activity!!)
                    .setTitle(R.string.shipping_date_time_dialog_title)
                    .setSingleChoiceItems(times.map { it.name }.toTypedArray(), times.indexOf(currentTime)) { _, which ->
                        events.accept(10 to times[which])
                    }
                    .setOnDismissListener { events.accept(13 to Unit) }
                    .create().also { it.show() }
            }
            else -> {
                shippingTimeDialog?.dismiss()
                null
            }
        }
    }

    fun showShippingMethodDialog(
        isShippingMethodDialogVisible: Boolean,
        currentShippingMethod: ShippingMethodUi?,
        shippingMethodList: List<ShippingMethodUi>
    ) {
        shippingMethodDialog = when {
            // Built on every call while visible, as at 517. Selection sends event 8 and dismissal
            // sends event 11.
            isShippingMethodDialogVisible -> createShippingAlertDialog(activity!!,
                shippingMethodList, currentShippingMethod,
                { events.accept(8 to it) },
                { events.accept(11 to Unit) })
                .also { it.show() }
            else -> {
                shippingMethodDialog?.dismiss()
                null
            }
        }
    }

    /**
     * The layout bindings refer to views of the destroyed root and are cleared before the base
     * class tears down the view. Every later `!!` access needs onRootViewCreated to run again
     * first.
     */
    override fun onDestroyView(view: View) {
        shippingAddressBinding = null
        shippingMethodBinding = null
        selfPickupStoreBinding = null
        shippingDateBinding = null
        super.onDestroyView(view)
    }

    /**
     * Shows the required icon and orange hint when required is true. Otherwise it clears the icon
     * (resource 0, END_ICON_NONE) and leaves the plain hint.
     */
    fun TextInputLayout.setFieldEndIcon(
        required: Boolean,
        hint: String
    ) {
        setEndIconDrawable(
            when (required) {
                true -> {
                    R.drawable.ic_required_field_24px
                }
                false -> {
                    0
                }
            }
        )
        endIconMode = when (required) {
            true -> {
                TextInputLayout.END_ICON_CUSTOM
            }
            else -> {
                TextInputLayout.END_ICON_NONE
            }
        }
        // The hint is reassigned on every call, so the required styling is applied only when
        // required is true.
        this.hint = hint

        if (required) {
            setRequiredHint(
                this,
                ContextCompat.getColor(activity!!, R.color.orange_main)
            )
        }
    }
}
