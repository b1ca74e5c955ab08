/*
 * Builds one display line for a shipping address. The full address comes first, then flat,
 * entrance and floor, each as a localized fragment preceded by a comma and a space. Null or blank
 * parts are skipped, so an address with only the full address comes back unchanged.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers

import javax.inject.Inject
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.util.AndroidResourceReader

class AddressToStringTransformerImpl @Inject constructor(
    val resourceReader: ResourceReader
) : AddressToStringTransformer {
    override fun invoke(shippingAddress: ShippingAddress): String {
        return StringBuilder().apply {
            append(shippingAddress.fullAddress)
            // Each fragment casts resourceReader to AndroidResourceReader, so the injected reader
            // must be that class or a ClassCastException is thrown. Example: flat "12", a blank
            // entrance and floor "3" add two fragments, and the entrance adds nothing.
            shippingAddress.flat?.takeIf { it.isNotBlank() }?.let { flat ->
                append(
                    ", ${(resourceReader as AndroidResourceReader).getFormattedString(
                        R.string.address_format_flat,
                        flat
                    )}"
                )
            }
            shippingAddress.entrance?.takeIf { it.isNotBlank() }?.let { entrance ->
                append(
                    ", ${(resourceReader as AndroidResourceReader).getFormattedString(
                        R.string.address_format_entrance,
                        entrance
                    )}"
                )
            }
            shippingAddress.floor?.takeIf { it.isNotBlank() }?.let { floor ->
                append(
                    ", ${(resourceReader as AndroidResourceReader).getFormattedString(
                        R.string.address_format_floor,
                        floor
                    )}"
                )
            }
        }.toString()
    }
}
