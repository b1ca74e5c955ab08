/*
 * Defines the shipping screen's MVI contract: the View turns each user gesture into an RxJava
 * Observable and, through MviView, receives one ViewState to draw. The nested data classes are
 * display-ready values, mostly pairing a domain value such as a LocalDate or ShippingTime with a
 * label. Dialog visibility lives in ViewState as booleans, so opening, choosing in and dismissing
 * a dialog arrive on separate streams of the View.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import io.reactivex.Observable
import org.threeten.bp.LocalDate
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingTime
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.AddressUi
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.dialog.UnavailableProductModel

/**
 * Holds no state of its own; it only groups the screen's nested types under one name.
 */
class ShippingScreen {

    /**
     * Every field has a default, so the no-argument instance is a hidden, empty dialog whose
     * button texts stay null until they are set.
     */
    data class UnavailableProductsDialogState(
        val isVisible: Boolean = false,
        val title: String = "",
        val description: String = "",
        val backButtonText: String? = null,
        val removeButtonText: String? = null,
        val unavailableProducts: List<UnavailableProductModel> = emptyList(),
        val isAlcoholState: Boolean = false
    )

    /**
     * Every field is nullable, so a shop that lacks any of these values can still be built and
     * shown.
     */
    data class DeliveryShopUi(
        val name: String?,
        val street: String?,
        val openingHours: String?
    )

    /**
     * The date has the same type as the keys of ViewState.shippingTimeUiMap, so a chosen date can
     * be used to look up its list of time labels there.
     */
    data class ShippingDateUi(
        val date: LocalDate,
        val name: String
    )

    /**
     * Keeps the domain ShippingTime beside its label, so a selection can be handed on without
     * parsing the displayed text.
     */
    data class ShippingTimeUi(
        val time: ShippingTime,
        val name: String
    )

    /**
     * The shipping method, date and time dialogs each have three separate streams: a click that
     * opens the dialog, a selection inside it and a dismissal.
     */
    interface View : MviView<ViewState> {
        val onNextClicked: Observable<Unit>
        val onShippingMethodClicked: Observable<Unit>
        val onShippingMethodDialogSelected: Observable<ShippingMethodUi>
        val onShippingMethodDialogDismissed: Observable<Unit>
        val onDateClicked: Observable<Unit>
        val onDateDialogSelected: Observable<ShippingDateUi>
        val onDateDialogDismissed: Observable<Unit>
        val onTimeClicked: Observable<Unit>
        val onTimeDialogSelected: Observable<ShippingTimeUi>
        val onTimeDialogDismissed: Observable<Unit>
        val onShopChooserClicked: Observable<Unit>
        val onAddAddressClicked: Observable<Unit>
        val onAddressChooserClicked: Observable<Unit>
        /**
         * Emits the domain Address, not the AddressUi items that ViewState.addressUiList holds for
         * display.
         */
        val onHistoryAddressDialogSelected: Observable<Address>
        val onHistoryAddressDialogDismissed: Observable<Unit>
        /**
         * The flat, entrance and floor streams carry the raw text strings of their input fields,
         * with no parsing.
         */
        val onFlatChanged: Observable<String>
        val onEntranceChanged: Observable<String>
        val onFloorChanged: Observable<String>
        /**
         * Signals that the newsError held in ViewState as a Oneshot has been displayed.
         */
        val onNewsErrorShown: Observable<Unit>
        val onRefreshClicked: Observable<Unit>
        val onMinPriceConfirmed: Observable<Unit>
        val onGoToShoppingCartClicked: Observable<Unit>
        val onUnavailableProductsDismissed: Observable<Unit>
        val onUnavailableProductsDeleted: Observable<Unit>
        val onAlcoholProductsDeleted: Observable<Unit>
    }

    /**
     * The whole screen state as one immutable value, so a change means copying with new fields.
     * shippingTimeUiMap holds the time labels of each date.
     */
    data class ViewState(
        val isValidForm: Boolean,
        val isShippingMethodDialogVisible: Boolean,
        val shippingMethod: ShippingMethodUi?,
        val isCartContainsEnoughProducts: Boolean,
        val shippingMethodList: List<ShippingMethodUi>,

        val isDateDialogVisible: Boolean,
        val shippingDateUi: ShippingDateUi?,
        val shippingDateUiList: List<ShippingDateUi>,

        val isTimeDialogVisible: Boolean,
        val shippingTimeUi: ShippingTimeUi?,
        val shippingTimeUiMap: Map<LocalDate, List<ShippingTimeUi>>,
        val isDateTimeLoading: Boolean,

        val address: String?,
        val addressUiList: List<AddressUi>,
        val isHistoryAddressDialogVisible: Boolean,
        val flat: String?,
        val floor: String?,
        val entrance: String?,

        val newsError: Oneshot<String>?,
        val contentState: LceStateGeneric<*, *>,
        val isShoppingCartLoaded: Boolean,
        val isContentProgressVisible: Boolean,
        val isAddressHistoryLoading: Boolean,
        val isAddressHistoryEnabled: Boolean,
        val isDateTimeEdited: Boolean,
        val isDateTimeVisible: Boolean,
        val isDateEnabled: Boolean,
        val isTimeEnabled: Boolean,
        val isAddressSectionVisible: Boolean,
        val isStoreSectionHeaderVisible: Boolean,
        val isStoreSectionContentVisible: Boolean,
        val deliveryShop: DeliveryShopUi?,
        val dateTimeDescription: String?,
        val isMinPriceDialogVisible: Boolean,
        val minPrice: String?,
        val unavailableProductsDialogState: UnavailableProductsDialogState
    )
}
