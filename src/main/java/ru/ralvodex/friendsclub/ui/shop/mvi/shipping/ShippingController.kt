/*
 * Drives the checkout shipping screen in an MVI loop. View listeners and dialog callbacks push
 * (id, payload) pairs into events, and each observable property below picks one id out of that
 * stream for the presenter. The presenter answers with ViewState objects. render compares each one
 * against the previous state read from stateHolder and touches only the widgets whose inputs
 * changed. Dialogs live in nullable fields that the show functions create, keep or dismiss
 * according to visibility flags in the state, so the state decides when a dialog is open. Section
 * bindings are created in onRootViewCreated and cleared, with every dialog closed silently, in
 * onDestroyView, so render and the show functions expect to run between those two calls.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import android.app.Dialog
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
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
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
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.AddressUi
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

/**
 * Acts as both the controller and its own View interface: the presenter reads the event
 * observables from this object and feeds states back into render.
 */
class ShippingController :
    ScopedMviController<ShippingScreen.ViewState, ShippingScreen.View, ShippingPresenter>(), ShippingScreen.View {
    /**
     * Tells the base controller how to build this screen's dependency scope, which presenter to
     * resolve from it and which layout the screen uses.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        // This is a getter, so each read builds a new list with fresh module instances. The
        // presentation module binds every transformer interface to its implementation as a
        // singleton within the scope.
        override val extraModules get() = listOf(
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

        override val presenterClass get() = ShippingPresenter::class.java

        override fun getLayoutId() = R.layout.controller_shipping
    }

    /**
     * Valid only while a view exists. The cast relies on createViewBinding returning a
     * ControllerShippingBinding.
     */
    val binding get() = viewBinding as ControllerShippingBinding

    /**
     * Bindings for the included sections are set in onRootViewCreated and reset to null in
     * onDestroyView, and the !! reads elsewhere assume a live view.
     */
    var shippingMethodBinding: LayoutShippingMethodBinding? = null
    var selfPickupStoreBinding: LayoutSelfPickupStoreBinding? = null
    var shippingAddressBinding: LayoutShippingAddressBinding? = null
    var shippingDateBinding: LayoutShippingDateBinding? = null

    /**
     * A non-null field holds the dialog built for the current view. The show functions keep it
     * while the state says visible, and dismiss and clear it otherwise.
     */
    var shippingMethodDialog: AlertDialog? = null
    var shippingDateDialog: AlertDialog? = null
    var shippingTimeDialog: AlertDialog? = null
    var minPriceDialog: AlertDialog? = null
    var addressChooserDialog: BottomSheetDialog? = null
    var unavailableProductsDialog: UnavailableProductsBottomSheetDialog? = null

    /**
     * The dispatcher is handed this controller and render draws through it, so the target in
     * render is this same object.
     */
    val viewStateDispatcher = ViewStateDiffDispatcher().also { it.shippingController = this }

    /**
     * Every id below must match the number passed to events.accept by the matching listener or
     * dialog callback. For example, 1 comes from the next button, 2 from the method field, and 14
     * and 16 from the date and time fields.
     */
    override val onNextClicked: Observable<Unit> = events.filterMapDebounce(1, 325L).map { }
    /**
     * Payloads of the dialog pick events are cast to the UI type the dialog callback sends: 8
     * carries the method, 9 the date and 10 the time.
     */
    override val onShippingMethodDialogSelected: Observable<ShippingMethodUi> = events.filterMapDebounce(8, 325L).cast(ShippingMethodUi::class.java)
    override val onDateDialogSelected: Observable<ShippingScreen.ShippingDateUi> = events.filterMapDebounce(9, 325L).cast(ShippingScreen.ShippingDateUi::class.java)
    override val onTimeDialogSelected: Observable<ShippingScreen.ShippingTimeUi> = events.filterMapDebounce(10, 325L).cast(ShippingScreen.ShippingTimeUi::class.java)
    /**
     * The remove button of the products sheet: the alcohol variant of the sheet deletes the
     * alcohol items, the other one the unavailable items.
     */
    override val onUnavailableProductsDeleted: Observable<Unit> =
        events.filterMapDebounce(23, 325L).cast(ShippingScreen.UnavailableProductsDialogState::class.java).filter { !it.isAlcoholState }.map { }
    /**
     * Shares id 23 with onUnavailableProductsDeleted. The payload is the dialog state captured
     * when the sheet was built, so isAlcoholState routes each press to exactly one of the two
     * streams.
     */
    override val onAlcoholProductsDeleted: Observable<Unit> =
        events.filterMapDebounce(23, 325L).cast(ShippingScreen.UnavailableProductsDialogState::class.java).filter { it.isAlcoholState }.map { }
    override val onGoToShoppingCartClicked: Observable<Unit> = events.filterMapDebounce(24, 325L).map { }
    /**
     * Ids 12 and 13 come from the dismiss listeners of the date and time dialogs, which also fire
     * right after a pick closes the dialog, so a selection there is followed by a dismissal event.
     */
    override val onShippingMethodDialogDismissed: Observable<Unit> = events.filterMapDebounce(11, 325L).map { }
    override val onDateDialogDismissed: Observable<Unit> = events.filterMapDebounce(12, 325L).map { }
    override val onTimeDialogDismissed: Observable<Unit> = events.filterMapDebounce(13, 325L).map { }
    override val onShippingMethodClicked: Observable<Unit> = events.filterMapDebounce(2, 325L).map { }
    /**
     * Unlike the click streams, the text streams 3, 5 and 7 use filterMap without the 325
     * argument. Their payload is the field text cast to String.
     */
    override val onFlatChanged: Observable<String> = events.filterMap(3).cast(String::class.java)
    override val onAddAddressClicked: Observable<Unit> = events.filterMapDebounce(4, 325L).map { }
    override val onEntranceChanged: Observable<String> = events.filterMap(5).cast(String::class.java)
    override val onAddressChooserClicked: Observable<Unit> = events.filterMapDebounce(6, 325L).map { }
    override val onFloorChanged: Observable<String> = events.filterMap(7).cast(String::class.java)
    override val onDateClicked: Observable<Unit> = events.filterMapDebounce(14, 325L).map { }
    /**
     * Carries the Address taken from the list the history dialog was built with, indexed by the
     * row the user picked.
     */
    override val onHistoryAddressDialogSelected: Observable<Address> = events.filterMap(15).cast(Address::class.java)
    override val onTimeClicked: Observable<Unit> = events.filterMapDebounce(16, 325L).map { }
    /**
     * Sent by showErrorMessage only after a message was actually shown.
     */
    override val onNewsErrorShown: Observable<Unit> = events.filterMap(17).map { }
    override val onHistoryAddressDialogDismissed: Observable<Unit> = events.filterMap(18).map { }
    override val onMinPriceConfirmed: Observable<Unit> = events.filterMapDebounce(20, 325L).map { }
    override val onUnavailableProductsDismissed: Observable<Unit> = events.filterMapDebounce(25, 325L).map { }
    /**
     * Id 19 is also sent by the retry button of the error view, so retry and refresh reach the
     * presenter as the same event.
     */
    override val onRefreshClicked: Observable<Unit> = events.filterMapDebounce(19, 325L).map { }
    override val onShopChooserClicked: Observable<Unit> = events.filterMapDebounce(21, 325L).map { }

    /**
     * Inflated without attaching to the container.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return ControllerShippingBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        // Three layout bindings bind to the controller's root view, so their views live inside its
        // own binding. The date binding binds to its own section, whose root the state hides.
        shippingMethodBinding = LayoutShippingMethodBinding.bind(rootView)
        selfPickupStoreBinding = LayoutSelfPickupStoreBinding.bind(rootView)
        shippingAddressBinding = LayoutShippingAddressBinding.bind(rootView)
        shippingDateBinding = LayoutShippingDateBinding.bind(rootView.findViewById(R.id.shippingDateSection))
        binding.shippingControllerToolbar.setNavigationOnClickListener { router.handleBack() }
        binding.shippingControllerErrorView.button.setOnClickListener { events.accept(19 to Unit) }
        // Needs an attached activity. The same orange is used for the required-field hints below
        // and in setFieldEndIcon.
        val errorColor = ContextCompat.getColor(activity!!, R.color.orange_main)
        shippingMethodBinding!!.shippingMethodLayout.setRequiredHint(errorColor)
        shippingAddressBinding!!.shippingAddressLayout.setRequiredHint(errorColor)
        // The method, address, chooser, date and time fields react to clicks rather than typing.
        // Each click only emits an id, and the presenter decides through the next state which
        // dialog opens.
        shippingMethodBinding!!.shippingMethodInput.setOnClickListener { events.accept(2 to Unit) }
        shippingAddressBinding!!.shippingAddressInput.setOnClickListener { events.accept(4 to Unit) }
        shippingAddressBinding!!.shippingAddressChooserBtn.setOnClickListener { events.accept(6 to Unit) }
        shippingDateBinding!!.shippingDateInput.setOnClickListener { events.accept(14 to Unit) }
        shippingDateBinding!!.shippingTimeInput.setOnClickListener { events.accept(16 to Unit) }
        binding.shippingControllerNextBtn.setOnClickListener { events.accept(1 to Unit) }
        // Each text change emits the new text with its field's id (3 flat, 5 entrance, 7 floor).
        // render writes these fields with setTextWithoutTriggeringListener rather than setText.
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
        // On the back key, before the keyboard handles it, emits event 22. Returning false leaves
        // the key unconsumed, so the keyboard still reacts to it.
        shippingAddressBinding!!.shippingFloorInput.setKeyPreImeListener { _, event ->
            when (event.keyCode == KeyEvent.KEYCODE_BACK) {
                true -> {
                    events.accept(22 to Unit)
                    false
                }
                false -> false
            }
        }
        // On Done the floor field loses focus. Returning false leaves the action to its default
        // handling.
        shippingAddressBinding!!.shippingFloorInput.setOnEditorActionListener { textView, actionId, _ ->
            when (actionId == EditorInfo.IME_ACTION_DONE) {
                true -> {
                    textView.clearFocus()
                    false
                }
                else -> false
            }
        }
        // The layout's shared "Choose a shop" button, the one the delivery form listens on too.
        selfPickupStoreBinding!!.button.setOnClickListener { events.accept(21 to Unit) }
    }

    // Applies the whole state on the first render, afterwards only the parts that changed.
    override fun render(viewState: ShippingScreen.ViewState) {
        // stateHolder is read as the state from the previous render. Null means nothing has been
        // drawn yet, so every widget is set in the block below.
        val previousState = stateHolder as ShippingScreen.ViewState?
        val target = viewStateDispatcher.shippingController!!
        if (previousState == null) {
            target.binding.shippingControllerNextBtn.isEnabled = viewState.isValidForm
            target.binding.shippingControllerNextBtn.showProgress = viewState.isContentProgressVisible
            target.renderShippingMethod(viewState.shippingMethod)
            target.shippingAddressBinding!!.shippingAddressInput.setText(viewState.address)
            // The flat, floor and entrance fields carry text listeners, so they are written with
            // setTextWithoutTriggeringListener. The address and date fields have only click
            // listeners and use setText.
            target.shippingAddressBinding!!.shippingFlatInput.setTextWithoutTriggeringListener(viewState.flat)
            target.shippingAddressBinding!!.shippingFloorInput.setTextWithoutTriggeringListener(viewState.floor)
            target.shippingAddressBinding!!.shippingEntranceInput.setTextWithoutTriggeringListener(viewState.entrance)
            target.shippingDateBinding!!.shippingDateInput.setText(viewState.shippingDateUi?.name)
            target.shippingDateBinding!!.shippingTimeInput.setText(viewState.shippingTimeUi?.name)
            // On the first render the dialog functions run with whatever flags the state holds, so
            // a state that already marks a dialog visible opens it at once.
            target.showShippingMethodDialog(
                viewState.isShippingMethodDialogVisible,
                viewState.shippingMethod,
                viewState.shippingMethodList
            )
            target.showShippingDateDialog(
                viewState.isDateDialogVisible,
                viewState.shippingDateUi,
                viewState.shippingDateUiList
            )
            target.showShippingTimeDialog(
                viewState.isTimeDialogVisible,
                viewState.shippingTimeUi,
                viewState.shippingDateUi,
                viewState.shippingTimeUiMap
            )
            target.showAddressChooser(viewState.isHistoryAddressDialogVisible, viewState.address, viewState.addressUiList)
            target.setAddressChooserProgress(viewState.isAddressHistoryLoading)
            target.shippingAddressBinding!!.shippingAddressChooserBtn.isEnabled = viewState.isAddressHistoryEnabled
            target.renderContentState(viewState.contentState, viewState.isShoppingCartLoaded)
            target.shippingDateBinding!!.shippingDateTimeProgressBar.isVisible = viewState.isDateTimeLoading
            target.setShippingDateDescription(viewState.dateTimeDescription)
            target.shippingDateBinding!!.shippingDateLayout.isEnabled = viewState.isDateEnabled
            target.shippingDateBinding!!.shippingTimeLayout.isEnabled = viewState.isTimeEnabled
            target.setDateTimeFieldsHighlight(viewState.isDateTimeEdited)
            target.shippingDateBinding!!.root.isVisible = viewState.isDateTimeVisible
            target.setAddressFieldsVisible(viewState.isAddressSectionVisible)
            target.selfPickupStoreBinding!!.selfPickupStoreLayoutHeader.isVisible =
                viewState.isStoreSectionHeaderVisible
            target.selfPickupStoreBinding!!.selfPickupStoreLayoutContent.isVisible =
                viewState.isStoreSectionContentVisible
            target.renderSelfPickupStore(viewState.deliveryShop)
            target.showErrorMessage(viewState.newsError)
            target.showUnavailableProductsDialog(viewState.unavailableProductsDialogState)
            target.showMinPriceDialog(viewState.minPrice, viewState.isMinPriceDialogVisible)
            // Returns here so the first render does not also run the comparison against a null
            // previous state.
            return
        }
        // From here each widget group is redrawn only when one of the state fields it reads
        // differs from the previous state, compared with != (equals).
        if (viewState.isValidForm != previousState.isValidForm) {
            target.binding.shippingControllerNextBtn.isEnabled = viewState.isValidForm
        }
        if (viewState.isContentProgressVisible != previousState.isContentProgressVisible) {
            target.binding.shippingControllerNextBtn.showProgress = viewState.isContentProgressVisible
        }
        // A method change also reruns showShippingMethodDialog below. An open dialog is kept
        // there, so only the field and its description change.
        if (viewState.shippingMethod != previousState.shippingMethod) {
            target.renderShippingMethod(viewState.shippingMethod)
        }
        // A new address also reruns showAddressChooser below, which keeps an already open chooser
        // as it was built.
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
        if (viewState.shippingDateUi != previousState.shippingDateUi) {
            target.shippingDateBinding!!.shippingDateInput.setText(viewState.shippingDateUi?.name)
        }
        if (viewState.shippingTimeUi != previousState.shippingTimeUi) {
            target.shippingDateBinding!!.shippingTimeInput.setText(viewState.shippingTimeUi?.name)
        }
        // The method dialog is refreshed when its visibility, the selected method or the method
        // list changes; an open dialog is kept as it was built.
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
        if (viewState.isDateDialogVisible != previousState.isDateDialogVisible ||
            viewState.shippingDateUi != previousState.shippingDateUi ||
            viewState.shippingDateUiList != previousState.shippingDateUiList
        ) {
            target.showShippingDateDialog(
                viewState.isDateDialogVisible,
                viewState.shippingDateUi,
                viewState.shippingDateUiList
            )
        }
        // The time dialog also depends on shippingDate, since its rows come from shippingTimeUiMap
        // for that date.
        if (viewState.isTimeDialogVisible != previousState.isTimeDialogVisible ||
            viewState.shippingTimeUi != previousState.shippingTimeUi ||
            viewState.shippingDateUi != previousState.shippingDateUi ||
            viewState.shippingTimeUiMap != previousState.shippingTimeUiMap
        ) {
            target.showShippingTimeDialog(
                viewState.isTimeDialogVisible,
                viewState.shippingTimeUi,
                viewState.shippingDateUi,
                viewState.shippingTimeUiMap
            )
        }
        if (viewState.isHistoryAddressDialogVisible != previousState.isHistoryAddressDialogVisible ||
            viewState.address != previousState.address ||
            viewState.addressUiList != previousState.addressUiList
        ) {
            target.showAddressChooser(viewState.isHistoryAddressDialogVisible, viewState.address, viewState.addressUiList)
        }
        if (viewState.isAddressHistoryLoading != previousState.isAddressHistoryLoading) {
            target.setAddressChooserProgress(viewState.isAddressHistoryLoading)
        }
        if (viewState.isAddressHistoryEnabled != previousState.isAddressHistoryEnabled) {
            target.shippingAddressBinding!!.shippingAddressChooserBtn.isEnabled = viewState.isAddressHistoryEnabled
        }
        // Both inputs feed renderContentState, so a change in either one redraws progress, content
        // and error view together.
        if (viewState.contentState != previousState.contentState ||
            viewState.isShoppingCartLoaded != previousState.isShoppingCartLoaded
        ) {
            target.renderContentState(viewState.contentState, viewState.isShoppingCartLoaded)
        }
        if (viewState.isDateTimeLoading != previousState.isDateTimeLoading) {
            target.shippingDateBinding!!.shippingDateTimeProgressBar.isVisible = viewState.isDateTimeLoading
        }
        if (viewState.dateTimeDescription != previousState.dateTimeDescription) {
            target.setShippingDateDescription(viewState.dateTimeDescription)
        }
        if (viewState.isDateEnabled != previousState.isDateEnabled) {
            target.shippingDateBinding!!.shippingDateLayout.isEnabled = viewState.isDateEnabled
        }
        if (viewState.isTimeEnabled != previousState.isTimeEnabled) {
            target.shippingDateBinding!!.shippingTimeLayout.isEnabled = viewState.isTimeEnabled
        }
        if (viewState.isDateTimeEdited != previousState.isDateTimeEdited) {
            target.setDateTimeFieldsHighlight(viewState.isDateTimeEdited)
        }
        if (viewState.isDateTimeVisible != previousState.isDateTimeVisible) {
            target.shippingDateBinding!!.root.isVisible = viewState.isDateTimeVisible
        }
        if (viewState.isAddressSectionVisible != previousState.isAddressSectionVisible) {
            target.setAddressFieldsVisible(viewState.isAddressSectionVisible)
        }
        if (viewState.isStoreSectionHeaderVisible != previousState.isStoreSectionHeaderVisible) {
            target.selfPickupStoreBinding!!.selfPickupStoreLayoutHeader.isVisible =
                viewState.isStoreSectionHeaderVisible
        }
        if (viewState.isStoreSectionContentVisible != previousState.isStoreSectionContentVisible) {
            target.selfPickupStoreBinding!!.selfPickupStoreLayoutContent.isVisible =
                viewState.isStoreSectionContentVisible
        }
        if (viewState.deliveryShop != previousState.deliveryShop) {
            target.renderSelfPickupStore(viewState.deliveryShop)
        }
        // Only a newsError that compares unequal to the previous one reaches showErrorMessage.
        if (viewState.newsError != previousState.newsError) {
            target.showErrorMessage(viewState.newsError)
        }
        // Any change in the sheet state, including its product list, rebuilds the sheet while it
        // is visible; see showUnavailableProductsDialog.
        if (viewState.unavailableProductsDialogState != previousState.unavailableProductsDialogState) {
            target.showUnavailableProductsDialog(viewState.unavailableProductsDialogState)
        }
        if (viewState.isMinPriceDialogVisible != previousState.isMinPriceDialogVisible ||
            viewState.minPrice != previousState.minPrice
        ) {
            // minPrice is part of the check, but an already open min-price dialog is kept, so a
            // new price appears only after the dialog is hidden and reopened.
            target.showMinPriceDialog(viewState.minPrice, viewState.isMinPriceDialogVisible)
        }
    }

    override fun createPresenter(): ShippingPresenter {
        // Resolves the presenter from the screen scope, so it needs the scope built from
        // scopedConfig and receives the transformer singletons bound there.
        return screenScope!!.getInstance(ShippingPresenter::class.java)
    }

    /**
     * Example: show true with no dialog builds and shows one with the formatted minimum price,
     * using empty text when minPrice is null. A second show true keeps the same dialog, even if
     * minPrice changed. show false dismisses it and clears the field.
     */
    fun showMinPriceDialog(minPrice: String?, show: Boolean) {
        minPriceDialog = when {
            show && minPriceDialog == null -> {
                val context = activity!!
                // The dialog is not cancelable, so back presses and outside taps do not close it.
                // Only the positive button does, and it sends event 20.
                MaterialAlertDialogBuilder(context)
                    .setMessage(context.getString(R.string.shipping_min_price_dialog_message, minPrice ?: ""))
                    .setPositiveButton(R.string.shipping_min_price_dialog_button) { _, _ -> events.accept(20 to Unit) }
                    .setCancelable(false)
                    .create()
                    .also { it.show() }
            }
            show -> minPriceDialog
            else -> {
                minPriceDialog?.dismiss()
                null
            }
        }
    }

    fun setAddressChooserProgress(loading: Boolean) {
        shippingAddressBinding!!.apply {
            shippingAddressChooserProgressBar.isVisible = loading
            // INVISIBLE rather than GONE keeps the button's space, so the row does not shift while
            // the progress bar shows.
            shippingAddressChooserBtn.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        }
    }

    fun setAddressFieldsVisible(visible: Boolean) {
        listOf(
            shippingAddressBinding!!.shippingHouseZone,
            shippingAddressBinding!!.shippingAddressLayout,
            shippingAddressBinding!!.shippingAddressLayoutHeader,
        ).forEach { it.isVisible = visible }
    }

    /**
     * Example: with loading false, error false and cart not loaded, only the progress bar shows.
     * With error true, the error view shows with contentState.error as its text. With loading
     * false, error false and cart loaded, the content and the next button show with no progress
     * bar.
     */
    fun renderContentState(contentState: LceStateGeneric<*, *>, isShoppingCartLoaded: Boolean) {
        // The model reports a finished load as idle (no content of its own): loaded once neither
        // loading nor failed.
        val contentLoaded = !contentState.isLoading && !contentState.isError && isShoppingCartLoaded
        // Assigned in every branch of the when below, so it can stay a val.
        val contentError: String?
        val contentProgress = when {
            contentLoaded -> {
                contentError = null
                false
            }
            contentState.isError -> {
                contentError = contentState.error as String?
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
        // The next button follows the content, so it is hidden while loading or on error.
        binding.shippingControllerNextBtn.isVisible = contentVisible
        binding.shippingControllerErrorView.apply {
            isVisible = contentErrorVisible
            textView.text = contentError
        }
    }

    /**
     * A null or blank description hides the view. The text is still written, so a hidden view
     * holds the blank value.
     */
    fun setShippingDateDescription(description: String?) {
        shippingDateBinding!!.shippingDateTimeDescription.apply {
            isVisible = description?.isNotBlank() == true
        }
        shippingDateBinding!!.shippingDateTimeDescription.text = description
    }

    /**
     * Applies the same required marker to both the date and the time field and resets their hints
     * to the plain labels.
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
     * A null shop clears the name, street and opening hours.
     */
    fun renderSelfPickupStore(ui: ShippingScreen.DeliveryShopUi?) {
        selfPickupStoreBinding!!.apply {
            selfPickupStoreName.text = ui?.name
            selfPickupStoreStreet.text = ui?.street
            selfPickupStoreOpeningHours.text = ui?.openingHours
        }
    }

    /**
     * A null method empties the field and hides the description. A blank description is written
     * but hidden.
     */
    fun renderShippingMethod(method: ShippingMethodUi?) {
        shippingMethodBinding!!.shippingMethodInput.setText(method?.name)
        shippingMethodBinding!!.shippingMethodDescription.apply {
            isVisible = method?.description?.isNotBlank() == true
            text = method?.description
        }
    }

    /**
     * Unlike the other dialogs, a visible state always rebuilds the sheet. The old sheet is
     * dismissed quietly, so no event 25 is sent for it, and a new one is shown with the current
     * products and texts.
     */
    fun showUnavailableProductsDialog(unavailableProductsDialogState: ShippingScreen.UnavailableProductsDialogState) {
        unavailableProductsDialog = when {
            unavailableProductsDialogState.isVisible -> {
                unavailableProductsDialog.dismissQuietly()
                // Both button callbacks carry the state this sheet was built from, which
                // onUnavailableProductsDeleted and onAlcoholProductsDeleted filter on.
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
                    // Any dismissal, whether by the user or by the hidden branch below, sends
                    // event 25.
                    setOnDismissListener { events.accept(25 to Unit) }
                    show()
                }
            }
            else -> {
                // A plain dismiss, so the listener set above reports event 25 when the state hides
                // the sheet.
                unavailableProductsDialog?.dismiss()
                null
            }
        }
    }

    /**
     * A null Oneshot or a null consume result shows nothing and sends no event 17.
     */
    fun showErrorMessage(errorMessage: Oneshot<String>?) {
        val message = errorMessage?.consume()

        if (message != null) {
            showMessage(message, onDismiss = {})
            events.accept(17 to Unit)
        }
    }

    /**
     * Follows the same lifecycle as the other dialogs: built while visible and absent, kept while
     * visible, dismissed and cleared otherwise. The pick callback maps the row index to the
     * Address in the list the dialog was built with. Closing the dialog sends event 18.
     */
    fun showAddressChooser(
        visible: Boolean,
        address: String?,
        addressUiList: List<AddressUi>
    ) {
        addressChooserDialog = when {
            visible && addressChooserDialog == null -> activity!!.createHistoryAddressDialog(
                addressUiList, address,
                { events.accept(15 to addressUiList[it].address) },
                { events.accept(18 to Unit) })
                .also { it.show() }
            visible -> addressChooserDialog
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
            // Built only while none is open, so a render while it shows (the pick changes the
            // selection) keeps it; a pick closes it, as the method dialog does.
            isDateDialogVisible -> shippingDateDialog ?: run {
                // The checked row is the index of currentDate in the list. indexOf gives -1 when
                // the date is null or absent, and the dialog then starts with no row checked.
                MaterialAlertDialogBuilder(activity!!)
                    .setTitle(R.string.shipping_date_dialog_title)
                    .setSingleChoiceItems(
                        shippingDateUiList.map { it.name }.toTypedArray(),
                        shippingDateUiList.indexOf(currentDate)
                    ) { dialog, which ->
                        events.accept(9 to shippingDateUiList[which])
                        // Dismissing after the pick makes the dismiss listener send event 12 after
                        // event 9.
                        dialog.dismiss()
                    }
                    .setOnDismissListener { events.accept(12 to Unit) }
                    .create().also { it.show() }
            }
            else -> {
                // If the dialog is still showing, this dismiss fires its listener and also sends
                // event 12.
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
        // Rows are the times listed for the selected date, ordered by start. Example: with entries
        // 14-16 and 10-12 for that date, the rows read 10-12 then 14-16, and picking the second
        // sends the 14-16 entry. With no date, or no entry for it, the dialog has no rows.
        val times = currentDate?.date?.let { shippingTimeUiMap[it] }?.sortedBy { it.time.start } ?: emptyList()
        shippingTimeDialog = when {
            // As for the date: one dialog at a time, closed by a pick.
            isTimeDialogVisible -> shippingTimeDialog ?: run {
                MaterialAlertDialogBuilder(activity!!)
                    .setTitle(R.string.shipping_date_time_dialog_title)
                    .setSingleChoiceItems(times.map { it.name }.toTypedArray(), times.indexOf(currentTime)) { dialog, which ->
                        events.accept(10 to times[which])
                        // As with the date dialog, the pick is followed by event 13 from the
                        // dismiss listener.
                        dialog.dismiss()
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
            // Built only while none is open; a pick dismisses it. Selection sends event 8 and
            // dismissal sends event 11.
            isShippingMethodDialogVisible -> shippingMethodDialog ?: activity!!.createShippingAlertDialog(
                shippingMethodList, currentShippingMethod,
                { events.accept(8 to shippingMethodList[it]) },
                { events.accept(11 to Unit) })
                .also { it.show() }
            else -> {
                shippingMethodDialog?.dismiss()
                null
            }
        }
    }

    /**
     * Clears the section bindings and closes every dialog without firing its dismiss listener, so
     * tearing down the view sends no dismissal events to the presenter. Each dialog field is set
     * to null, so no reference to this view's dialogs remains.
     */
    override fun onDestroyView(view: View) {
        shippingAddressBinding = null
        shippingMethodBinding = null
        selfPickupStoreBinding = null
        shippingDateBinding = null
        shippingMethodDialog = shippingMethodDialog.dismissQuietly()
        shippingDateDialog = shippingDateDialog.dismissQuietly()
        shippingTimeDialog = shippingTimeDialog.dismissQuietly()
        minPriceDialog = minPriceDialog.dismissQuietly()
        addressChooserDialog = addressChooserDialog.dismissQuietly()
        unavailableProductsDialog = unavailableProductsDialog.dismissQuietly()
        super.onDestroyView(view)
    }

    /**
     * Removes the listener before dismissing, so the dismissal is not reported through it. Returns
     * null so callers can dismiss and clear a field in one assignment. A null receiver just
     * returns null.
     */
    private fun Dialog?.dismissQuietly(): Nothing? {
        this?.setOnDismissListener(null)
        this?.dismiss()
        return null
    }

    /**
     * Example: required true sets the required icon, END_ICON_CUSTOM and the plain hint, then
     * applies setRequiredHint in orange. false removes the icon with drawable id 0, sets
     * END_ICON_NONE and leaves the hint plain.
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
        // The hint is replaced before setRequiredHint runs, so the required styling is applied to
        // the new label.
        this.hint = hint

        if (required) {
            setRequiredHint(
                ContextCompat.getColor(activity!!, R.color.orange_main)
            )
        }
    }
}
