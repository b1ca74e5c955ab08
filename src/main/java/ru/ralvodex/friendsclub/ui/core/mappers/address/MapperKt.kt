/*
 * Builds flat lists of Epoxy models for two address screens. Saved shipping addresses become
 * selectable items with spacers between them, and search suggestions become clickable items each
 * followed by a divider. Each click wraps the listener in KeyedClickListener keyed by the address
 * it reports.
 */
package ru.ralvodex.friendsclub.ui.core.mappers.address

import com.airbnb.epoxy.EpoxyModel
import common.entities.ShippingAddressUi
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.items.Divider1ModelGray10_
import ru.ralvodex.friendsclub.ui.core.views.AddressSuggestItemViewModel_
import ru.ralvodex.friendsclub.ui.core.views.BlankSpaceModelViewModel_
import ru.ralvodex.friendsclub.ui.core.views.SelectableItemViewModel_

/**
 * Builds epoxy models for the list of shipping addresses
 */
fun List<ShippingAddressUi>.buildAddressModels(
    addressClickListener: (ShippingAddressUi) -> Unit
): ArrayList<EpoxyModel<*>> {

    // The leading spacer is always present, so an empty address list still yields one model.
    val models = arrayListOf<EpoxyModel<*>>()

    models.add(
        BlankSpaceModelViewModel_()
            .id("top_space")
            .heightResId(R.dimen.small_padding)
    )

    // The id comes from fullAddress's hash, so two addresses with the same full text get the same
    // id.
    map { address ->
        SelectableItemViewModel_()
            .id(address.fullAddress.hashCode().toLong())
            .title(address.fullAddress)
            .description(address.addressDetails)
            .clickListener(KeyedClickListener(address) { addressClickListener(address) })
            .selected(address.isSelected)
    }.forEachIndexed { index, itemViewModel ->
        models.add(itemViewModel)

        // Spacers go only between items: three addresses give top space, A, space_0, B, space_1,
        // C, six models in all.
        if (index < size - 1) {
            models.add(
                BlankSpaceModelViewModel_()
                    .id("space_$index")
                    .heightResId(R.dimen.normal_padding)
            )
        }
    }
    return models
}

fun AddressSearchState.buildAddressSuggestModels(
    addressSelectedListener: (AddressSuggestDetails) -> Unit,
): ArrayList<EpoxyModel<*>> {
    val models = arrayListOf<EpoxyModel<*>>()
    // Folding into the pre-built list appends each suggestion and then its divider, so a divider
    // also follows the last one; no addresses gives an empty list.
    return addresses
        .mapIndexed { index, address ->
            var addressLine1 = address.street.orEmpty()
            val house = address.house.orEmpty()
            val city = address.city
            // A blank street drops the house too: street "Main" with house "5" gives "Main, 5",
            // while a blank street with house "5" gives "".
            if (addressLine1.isBlank()) {
                addressLine1 = ""
            } else if (house.isNotBlank()) {
                addressLine1 = "$addressLine1, $house"
            }
            // A null or blank city hides the city line.
            val visibleCity = city?.isNotBlank() ?: false
            val addressModel = AddressSuggestItemViewModel_()
                .id("Address_$index")
                .addressLine1(addressLine1)
                .city(city)
                .visibleCity(visibleCity)
                .clickListener(KeyedClickListener(address) { addressSelectedListener(address) })
            addressModel to Divider1ModelGray10_().id("divider_$index")
        }.fold(models) { list, (addressModel, divider) ->
            list.add(addressModel)
            list.add(divider)
            list
        }
}
