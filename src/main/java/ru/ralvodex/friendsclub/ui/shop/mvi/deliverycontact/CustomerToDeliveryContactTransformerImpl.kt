/*
 * Turns a Customer into a DeliveryContact row. The title is the full name. The description joins
 * the formatted phone, a string-resource label and the e-mail, and the original customer is kept
 * alongside them. The label is read once at construction, which requires the injected
 * ResourceReader to be an AndroidResourceReader.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

import javax.inject.Inject

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.util.AndroidResourceReader

internal class CustomerToDeliveryContactTransformerImpl @Inject constructor(
        resourceReader: ResourceReader,
        val phoneFormatter: PhoneFormatter
) : CustomerToDeliveryContactTransformer {

    // String resource placed between the phone and the e-mail
    private val contactLabel = (resourceReader as AndroidResourceReader).getString(2131952163)

    override fun invoke(customer: Customer): DeliveryContactScreen.DeliveryContact {
        val phoneString = phoneFormatter(customer.phone)
        // For example, formatted phone P, label L and e-mail E give "P L E", with single spaces
        // between them.
        val contactString = "$phoneString $contactLabel ${customer.email}"
        return DeliveryContactScreen.DeliveryContact(
                title = customer.fullName,
                description = contactString,
                customer = customer)
    }
}
