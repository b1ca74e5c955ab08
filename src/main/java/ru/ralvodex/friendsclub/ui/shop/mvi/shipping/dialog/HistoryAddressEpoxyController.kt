/*
 * Turns a nullable list of address strings into one row each. A row is marked checked when its
 * text equals the selected address, and a tap forwards that row's index.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog

import com.airbnb.epoxy.Typed2EpoxyController
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedEventListener

class HistoryAddressEpoxyController(
    private val onPositionSelected: (Int) -> Unit
) : Typed2EpoxyController<String?, List<String>?>() {
    override fun buildModels(selectedAddress: String?, addresses: List<String>?) {
        // A null list builds no rows.
        addresses?.forEachIndexed { i, s ->
            historyAddressModel {
                // Ids come from the index, so they stay unique even if two addresses share the
                // same text.
                id("Address_$i")
                address(s)
                checkedSilent(s == selectedAddress)
                selectedListener(KeyedEventListener(i) {
                    onPositionSelected(i)
                })
            }
        }
    }
}
