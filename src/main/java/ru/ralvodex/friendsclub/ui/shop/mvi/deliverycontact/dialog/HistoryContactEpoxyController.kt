/*
 * Turns a list of delivery contacts into one Epoxy row per contact. The row whose customer equals
 * the fixed selected customer is marked, and taps are reported back by list position.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.dialog

import com.airbnb.epoxy.TypedEpoxyController
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.DeliveryContactScreen.DeliveryContact

class HistoryContactEpoxyController(
    val onPositionSelected: (Int) -> Unit,
    private val selectedCustomer: Customer
) : TypedEpoxyController<List<DeliveryContact>>() {
    override fun buildModels(contacts: List<DeliveryContact>) {
        contacts.forEachIndexed { index, item ->
            HistoryContactModelModel_()
                .id("Contact_$index")
                .title(item.title)
                .checkedSilent(item.customer == selectedCustomer)
                .description(item.description)
                .selectedListener { onPositionSelected(index) }
                .addTo(this)
        }
    }
}
