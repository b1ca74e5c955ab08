/*
 * Defines the delivery screen's MVI contract: an immutable ViewState the view renders, the View's
 * intent streams and a small UI model for the delivery shop. The view exposes each user gesture as
 * an RxJava Observable and renders ViewState through MviView. ViewState and DeliveryShopUi are
 * data classes, so equals, hashCode and copy cover every constructor field, and a changed state is
 * produced by copying with new values.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.AddressUi

interface DeliveryScreen {
    /**
     * The nullable text and selection fields allow an unset value, while both lists are non-null
     * and express "nothing" as empty. Each Boolean flag maps to one visibility, enabled or
     * progress state, and newsError is wrapped in Oneshot.
     */
    data class ViewState(
            val isValidForm: Boolean,
            val isShippingMethodDialogVisible: Boolean,
            val shippingMethod: ShippingMethodUi?,
            val shippingMethodList: List<ShippingMethodUi>,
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
            val isDateEnabled: Boolean,
            val isTimeEnabled: Boolean,
            val isAddressSectionVisible: Boolean,
            val isStoreSectionHeaderVisible: Boolean,
            val isStoreSectionContentVisible: Boolean,
            val deliveryShop: DeliveryShopUi?,
            val dateTimeDescription: String?,
            val isAlcoholDeliveryRestrictionDialogVisible: Boolean,
            val shippingMethodLabel: String?
    )

    /**
     * The flat, floor and entrance streams emit String values, and the two dialog-selection
     * streams emit the chosen ShippingMethodUi or Address. Every other stream emits Unit as a bare
     * click or dismiss signal.
     */
    interface View : MviView<ViewState> {
        fun onNextClicked(): Observable<Unit>
        fun onShippingMethodClicked(): Observable<Unit>
        fun onAddAddressClicked(): Observable<Unit>
        fun onFlatChanged(): Observable<String>
        fun onFloorChanged(): Observable<String>
        fun onEntranceChanged(): Observable<String>
        fun onAddressChooserClicked(): Observable<Unit>
        fun onShippingMethodDialogSelected(): Observable<ShippingMethodUi>
        fun onShippingMethodDialogDismissed(): Observable<Unit>
        fun onHistoryAddressDialogDismissed(): Observable<Unit>
        fun onHistoryAddressDialogSelected(): Observable<Address>
        fun onShopChooserClicked(): Observable<Unit>
        fun onNewsErrorShown(): Observable<Unit>
        fun onRefreshClicked(): Observable<Unit>
        fun onDeliveryRestrictionDialogPositiveButton(): Observable<Unit>
        fun onDeliveryRestrictionDialogDismissed(): Observable<Unit>
    }

    /**
     * All three fields are nullable, so a shop lacking a name, street or opening hours can still
     * be represented.
     */
    data class DeliveryShopUi(
            val name: String?,
            val street: String?,
            val openingHours: String?
    )
}
