/*
 * Maps one AddressSuggestDetails into an AddressSuggestUi. It joins street and house into the
 * first line, passes the city through unchanged and sets the city visibility flag from whether the
 * city has text.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

import javax.inject.Inject
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails

class AddressSuggestToUiTransformerImpl @Inject constructor() : AddressSuggestToUiTransformer {

    override fun invoke(details: AddressSuggestDetails): AddressSearchScreen.AddressSuggestUi {

        val rawStreet = details.street
        val house = details.house
        val city = details.city

        // Street alone when the house is missing, empty when the street is missing
        val street = if (!rawStreet.isNullOrBlank()) {
            // A street of "Main St" with house "5" gives "Main St, 5"; a blank house leaves "Main
            // St".
            if (!house.isNullOrBlank()) "$rawStreet, $house" else rawStreet
        } else ""

        return AddressSearchScreen.AddressSuggestUi(
            addressLine1 = street,
            city = city,
            fullAddress = details.fullAddress ?: "",
            isVisibleCity = !city.isNullOrBlank()
        )
    }
}
